/*
 * Ad placements: a 320x50 banner slot or a full-screen interstitial.
 */
package com.cynetia.ads.types;

public enum AdGroup {
	GROUP_320_50,
	GROUP_INTERSTITIAL

	;
	
	
}
