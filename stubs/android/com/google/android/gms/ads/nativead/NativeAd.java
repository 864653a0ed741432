// Stand-in for the Google Mobile Ads SDK: no ad request ever fills.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    private NativeAd() {
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
