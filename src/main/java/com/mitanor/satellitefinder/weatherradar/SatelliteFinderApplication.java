package com.mitanor.satellitefinder.weatherradar;

import android.app.Application;

import app.ads.AdUnitIds;
import app.ads.RemoteAdsConfig;

/**
 * The app's start: the ad unit ids are set before any ad manager builds a request, the stored
 * remote values are loaded, and fresh ones are requested.
 */
public class SatelliteFinderApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdUnitIds.init();
        RemoteAdsConfig.getInstance().loadFromPreferences(this);
        RemoteAdsConfig.getInstance().requestRemoteAds(this);
    }
}
