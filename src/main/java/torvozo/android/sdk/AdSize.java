/*
 * Ad sizes: a fixed 320 by 50 banner or a custom size.
 */
package torvozo.android.sdk;

public enum AdSize {
	BCAD_SIZE_320x50, BCAD_SIZE_CUSTOM
}
