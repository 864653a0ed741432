/*
 * Holds a static Facebook interstitial and releases it through destroy(), which does nothing while
 * the field is null.
 */
package app.ads;

import com.facebook.ads.InterstitialAd;

public class FacebookInterstitialHolder {
    private static InterstitialAd facebookInterstitial;

    public static void destroy(){
        if (facebookInterstitial!=null){
            facebookInterstitial.destroy();
        }
    }
}
