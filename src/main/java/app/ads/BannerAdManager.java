/*
 * Builds an Ad Manager banner view inside a given container and loads it right away, sized to the
 * screen width in density-independent pixels. The constructor creates the view, attaches it, then
 * calls loadBanner(), which gets an anchored adaptive size from getAdSize().
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class BannerAdManager {
    /**
     * Static, so each new BannerAdManager replaces the view and destroy() reaches only the most
     * recent one.
     */
    private static AdManagerAdView adView;
    private Activity activity;
    private FrameLayout container;

    public BannerAdManager(Activity activity, FrameLayout container) {
        this.activity=activity;
        this.container=container;

        adView = new AdManagerAdView(activity);
        adView.setAdUnitId(AdUnitIds.bannerAdUnitId);

        container.addView(adView);
        loadBanner();
    }

    public static void destroy(){
        if (adView!=null){
            adView.destroy();
        }
    }

    private AdSize getAdSize() {

        Display display =activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive size call, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth);
    }
    private void loadBanner() {
        // Create an ad request.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdSize adSize = getAdSize();

        // Offers both the adaptive size and the standard banner size as accepted sizes for this
        // request.
        adView.setAdSizes(adSize,AdSize.BANNER);
        adView.loadAd(adRequest);

    }
}
