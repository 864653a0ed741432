/*
 * Gets one location fix for a caller by listening to whichever of the GPS and network providers
 * are enabled. The first update from either is reported, and then both listeners are removed. If
 * no update arrives within five seconds, a TimerTask removes the listeners and reports the newer
 * of the providers' last known locations, or null when neither has one. The callback, listeners
 * and timer are shared fields, so a new startLocating call replaces the callback and cancels the
 * pending timer.
 */
package com.mitanor.satellitefinder.weatherradar.alititudemeter;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class LocationFinder {
    LocationManager locationManager;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    Timer timer;
    LocationCallback callback;

    /**
     * The first GPS fix cancels the fallback timer, reports the fix and removes both listeners,
     * which makes the lookup one-shot; networkListener mirrors this.
     */
    LocationListener gpsListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocationFound(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(networkListener);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

    LocationListener networkListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocationFound(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };


    public boolean startLocating(Context context, LocationCallback callback) {
        this.callback = callback;

        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {

        }

        // With no provider on it returns false, and the callback is never called.
        if (!gpsEnabled && !networkEnabled)
            return false;

        // A minimum time and distance of zero ask for an update as soon as the provider has one.
        if (gpsEnabled)
            locationManager
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            0, 0, gpsListener);
        if (networkEnabled)
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
        // Cancelling the previous timer keeps an earlier call's fallback from firing into the new
        // callback.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new FallbackLocationTask(), 5000);
        return true;
    }

    /**
     * Runs on the Timer's own thread, so callbacks from here reach the caller off the main thread.
     * The timer is cancelled first, so its thread ends once this task has run.
     */
    class FallbackLocationTask extends TimerTask {
        public void run() {
            timer.cancel();

            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);

            Location netLoc = null, gpsLoc = null;
            if (gpsEnabled)
                gpsLoc = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (networkEnabled)
                netLoc = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            //if there are both values use the latest one
            if (gpsLoc != null && netLoc != null) {
                // The fix with the newer timestamp wins, and on equal times the network fix is
                // used. For example, GPS time 1000 and network time 2000 report the network fix.
                if (gpsLoc.getTime() > netLoc.getTime())
                    callback.onLocationFound(gpsLoc);
                else
                    callback.onLocationFound(netLoc);
                return;
            }

            if (gpsLoc != null) {
                callback.onLocationFound(gpsLoc);
                return;
            }
            if (netLoc != null) {
                callback.onLocationFound(netLoc);
                return;
            }
            callback.onLocationFound(null);


        }
    }


    public static abstract class LocationCallback {
        public abstract void onLocationFound(Location location);

    }
}
