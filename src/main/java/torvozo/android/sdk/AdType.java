/*
 * Selects whether an ad loads as an image or as text.
 */
package torvozo.android.sdk;

public enum AdType {
	BCAD_TYPE_IMAGE, BCAD_TYPE_TEXT
}
