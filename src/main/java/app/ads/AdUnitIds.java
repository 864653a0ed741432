/*
 * Keeps the ad unit IDs, Facebook placement IDs and three app keys as shared static strings that
 * the ad managers read directly. Loading the class sets only the app keys, to empty strings; the
 * other six fields stay null until init() assigns all nine.
 */
package app.ads;

public class AdUnitIds {

    public static String appKeyOne;
    public static String appKeyTwo;
    public static String appKeyThree;
    public static String nativeAdUnitId;
    public static String nativeFacebookPlacementId;
    public static String interstitialAdUnitId;
    public static String interstitialFacebookPlacementId;
    public static String bannerAdUnitId;
    public static String bannerFacebookPlacementId;

    static {
        appKeyOne ="";
        appKeyTwo ="";
        appKeyThree ="";
    }

    /**
     * Must run before a BannerAdManager is built or an interstitial loads, since both read these
     * fields as they stand.
     */
    public static void init(){
        nativeAdUnitId ="YOUR_NATIVE_AD_UNIT_ID";
        nativeFacebookPlacementId ="YOUR_NATIVE_FACEBOOK_PLACEMENT_ID";
        interstitialAdUnitId ="YOUR_INTERSTITIAL_AD_UNIT_ID";
        interstitialFacebookPlacementId ="YOUR_INTERSTITIAL_FACEBOOK_PLACEMENT_ID";

        bannerAdUnitId ="YOUR_BANNER_AD_UNIT_ID";
        bannerFacebookPlacementId ="YOUR_BANNER_FACEBOOK_PLACEMENT_ID";
        appKeyOne ="YOUR_APP_KEY_ONE";
        appKeyTwo ="YOUR_APP_KEY_TWO";
        appKeyThree ="YOUR_APP_KEY_THREE";
    }
}
