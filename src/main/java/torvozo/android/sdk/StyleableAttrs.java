/*
 * Maps the ad view's XML attributes to resource IDs; each index constant selects that attribute's
 * slot when reading the styled array.
 */
package torvozo.android.sdk;

public final class StyleableAttrs {
    public static final int[] BCADAdView = new int[] {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
    };
    public static final int BCADAdView_adSize = 3;
    public static final int BCADAdView_adType = 2;
    public static final int BCADAdView_applicationID = 1;
    public static final int BCADAdView_autoLoadRequest = 5;
    public static final int BCADAdView_customAdSize = 4;
    public static final int BCADAdView_partnerID = 0;
}
