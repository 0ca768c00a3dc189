package com.cynetia.ads.types;

/**
 * AdLoadTask maps the server string to these values. "CYNETIA" becomes TYPE_MONGOLEE.
 */
public enum AdType {

	TYPE_ADMOB,
	TYPE_INMOBI,
	TYPE_TORVOZO,
	TYPE_MONGOLEE

	;
	
	
}
