// Stand-in for the Facebook Audience Network SDK: holds no ad.
package com.facebook.ads;

public class InterstitialAd {

    public void destroy() {
    }
}
