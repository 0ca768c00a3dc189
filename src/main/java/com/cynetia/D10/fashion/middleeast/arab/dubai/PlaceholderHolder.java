/*
 * Declares an empty final class with no fields or methods.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai;

public final class PlaceholderHolder {
}
