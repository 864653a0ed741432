/*
 * Loads and shows one Ad Manager interstitial at a time, kept in a static field shared by every
 * instance. loadInterstitial() fills that field asynchronously unless ConsentUtils reports ads
 * disabled. The show methods display the ad if one is held, clear it once it is on screen and
 * start the next load. showInterstitialOrStart() also opens a given screen after the ad closes or
 * fails to show, or at once when no ad is ready.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import utils.ConsentUtils;

public class InterstitialAdManager {
    private static InterstitialAdManager instance=new InterstitialAdManager();
    private static AdManagerInterstitialAd interstitialAd;
    private Context ctx;

    public InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance==null){
            instance=new InterstitialAdManager();
        }
        return instance;
    }

    public void setContext(Context ctx){
        this.ctx=ctx;
    }


    public void loadInterstitial(Activity activity){



        // When ads are disabled no request is made and any ad already held stays in place.
        if (!ConsentUtils.isAdsDisabled()){
            try {
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                // The load is asynchronous: this returns at once and the outcome arrives in one of
                // the callbacks below.
                AdManagerInterstitialAd.load(activity, AdUnitIds.interstitialAdUnitId, adRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AdManagerInterstitialAd ad) {
                                // Replaces any previously held ad, so only the latest loaded one
                                // is shown.
                                interstitialAd=ad;



                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed load clears the field, so the next show call starts
                                // another load instead of showing.
                                interstitialAd=null;
                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
            }
        }



    }

    public void showInterstitial(Activity activity){

        try {
            // With no ad ready nothing is shown; the load started in the else branch lets a later
            // call show one.
            if (interstitialAd!=null){

                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                // Set the ad reference to null so you don't show the ad a second time.

                                interstitialAd=null;

                                // Starts fetching the next ad as soon as this one is on screen.
                                loadInterstitial(activity);

                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("TAG", "The ad was dismissed.");


                            }
                        });


                // The callback must be set before show() so the shown event clears the field and
                // reloads.
                interstitialAd.show(activity);
            }else {



                loadInterstitial(activity);


            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The intent starts after dismissal, after a failed show, or at once when no ad is held; if an
     * exception is thrown in this block it is only printed and the intent does not start.
     */
    public void showInterstitialOrStart(Activity activity , Intent intent){

        try {
            if (interstitialAd!=null){

                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                // Set the ad reference to null so you don't show the ad a second time.

                                interstitialAd=null;

                                loadInterstitial(activity);

                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("TAG", "The ad failed to show.");

                                // Without this start the user would stay on the current screen
                                // when the ad cannot be displayed.
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                activity.startActivity(intent);

                            }
                        });


                interstitialAd.show(activity);
            }else {

                // Navigation comes first so the user does not wait; the load then prepares an ad
                // for the next call.
                activity.startActivity(intent);

                loadInterstitial(activity);


            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
