/*
 * Shared base for the app's screens. Its onCreate looks up the sensor and location system services
 * and creates a fresh LocationHolder, so subclasses may use these fields only after calling
 * super.onCreate. Each screen gets its own holder. The other methods are helpers for subclasses: a
 * direct screen start, analytics events with an empty parameter bundle, and store and share links
 * built from the package name and the developer_name resource.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mitanor.satellitefinder.weatherradar.R;

import tracking.LocationHolder;

/**
 * Common ground of the app's screens: sensors, location and a LocationHolder ready after
 * super.onCreate, event logging and the store links.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected SensorManager sensorManager;
    protected Sensor accelerometer;
    protected Sensor magnetometer;
    protected LocationManager locationManager;
    protected LocationHolder locationHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without that sensor, so accelerometer or
        // magnetometer can be null.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationHolder = new LocationHolder();
    }

    /** Starts a screen directly, with no interstitial. */
    public void openActivity(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    public void logEvent(String name) {
        // Each call logs the named event with no parameters.
        FirebaseAnalytics.getInstance(this).logEvent(name, new Bundle());
    }

    public void showMoreApps() {
        // Both the market link and the web fallback are built from the developer_name string
        // resource.
        openStore("market://search?q=pub:" + getString(R.string.developer_name),
                "https://play.google.com/store/apps/developer?id=" + getString(R.string.developer_name));
    }

    public void rateApp() {
        openStore("market://details?id=" + getPackageName(), storeLink());
    }

    public void shareApp() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" + storeLink());
        // The chooser is titled with share_app, while the message itself carries the app name and
        // its store page.
        startActivity(Intent.createChooser(send, getString(R.string.share_app)));
    }

    private String storeLink() {
        // The store page for this build, keyed on its package name; both rateApp and shareApp use
        // it.
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    /** Opens the store app, or the store's web page where there is no store app. */
    private void openStore(String marketUri, String webUri) {
        // ActivityNotFoundException is thrown when no installed app handles market links; the web
        // link is then opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
