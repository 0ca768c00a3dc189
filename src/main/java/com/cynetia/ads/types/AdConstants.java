/*
 * Empty public class in the types package; it declares no members.
 */
package com.cynetia.ads.types;

public class AdConstants  {  
          
}
