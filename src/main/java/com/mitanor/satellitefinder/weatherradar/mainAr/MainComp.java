/*
 * Runs an AR view whose parts start and stop with the screen. The camera preview needs both an
 * open camera and a ready surface, which arrive in either order, so onResume and surfaceCreated
 * each start it once the other is in place; onPause releases the camera. Sensors and location
 * updates feed the LocationHolder between onResume and onPause. onCreate sets the holder to camera
 * axis and gives it the saved satellite; the holder then calls onSensorUpdate, which rewrites the
 * heading, satellite and hint texts.
 */
package com.mitanor.satellitefinder.weatherradar.mainAr;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.mitanor.satellitefinder.weatherradar.R;
import com.mitanor.satellitefinder.weatherradar.activities.BaseActivity;
import com.mitanor.satellitefinder.weatherradar.activities.CompassActivitySatteliteDirector;

import java.io.IOException;

import exceptions.NoPositionException;
import model.Satellite;
import tracking.SensorUpdateListener;
import tracking.UpdateSource;

/**
 * AR screen: the camera's preview under the live heading, the satellite last chosen in the
 * finder with its azimuth and elevation here, and the finder's turn hint. MainActivity opens it
 * only once camera and location are granted.
 */
public class MainComp extends BaseActivity implements SurfaceHolder.Callback, SensorUpdateListener {

    SurfaceView preview;
    Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it tells onResume whether to start
     * the preview now or leave that to surfaceCreated.
     */
    boolean surfaceReady;
    TextView headingText;
    TextView satelliteText;
    TextView hintText;

    /** The finder's turn bands: negative turn angles turn right, positive ones left. */
    static int turnHint(int turn) {
        // Bands by example: -20 gives nach_rechts, -5 gives lagnsam_nach_rechts, -1, 0 and 1 give
        // perfekt, 5 gives langsam_nach_links, and 20 gives nach_links.
        if (turn < -10) return R.string.nach_rechts;
        if (turn < -1) return R.string.lagnsam_nach_rechts;
        if (turn <= 1) return R.string.perfekt;
        if (turn <= 10) return R.string.langsam_nach_links;
        return R.string.nach_links;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, matching the 90° display orientation set on the camera in onResume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_ar);
        preview = findViewById(R.id.cameraPreview);
        headingText = findViewById(R.id.txtArHeading);
        satelliteText = findViewById(R.id.txtArSatellite);
        hintText = findViewById(R.id.txtArHint);
        preview.getHolder().addCallback(this);
        // The finder saves its satellite with getPreferences, whose file is named after its
        // local class name.
        String saved = getSharedPreferences("activities.SatteliteDirectorActivity", MODE_PRIVATE)
                .getString(getString(R.string.last_satellite), "");
        // Any exception from parsing the saved text is caught; the holder then gets no satellite
        // here, and the text shows ar_no_satellite.
        try {
            locationHolder.setSatellite(Satellite.fromString(saved));
        } catch (Exception e) {
            satelliteText.setText(R.string.ar_no_satellite);
        }
        locationHolder.setCameraAxis(true);
        locationHolder.addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(locationHolder, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(locationHolder, magnetometer, SensorManager.SENSOR_DELAY_UI);
        // If the holder cannot start updates, the hint shows the no-position message; the last
        // known fix below may still supply a position.
        try {
            locationHolder.startLocationUpdates(locationManager);
        } catch (NoPositionException e) {
            hintText.setText(R.string.error_msg_no_pos);
        }
        // A last known GPS fix is preferred, with network as the fallback. Passing it straight to
        // the holder gives a position before the first live update arrives.
        Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (loc == null) {
            loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (loc != null) {
            locationHolder.onLocationChanged(loc);
        }
        // Camera.open returns null on a device with no back-facing camera and throws when the
        // camera cannot be opened; either way camera stays null and the preview is skipped.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // Camera denied or in use: MainActivity opens this screen once location is granted.
            camera = null;
        }
        if (camera != null) {
            // Turning the display 90° shows the camera's landscape image upright in the portrait
            // layout.
            camera.setDisplayOrientation(90);
            if (surfaceReady) {
                startPreview();
            }
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause so other apps can open it, and onResume opens it
        // again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        sensorManager.unregisterListener(locationHolder);
        locationManager.removeUpdates(locationHolder);
        super.onPause();
    }

    void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; releasing the camera is left to onPause.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onSensorUpdate(UpdateSource sender, UpdateSource.ChangeType changeType) {
        Integer heading = locationHolder.getHeading();
        if (changeType == UpdateSource.ChangeType.MageticPosition) {
            headingText.setText(heading + "\u00B0 "
                    + getString(CompassActivitySatteliteDirector.pointOf(heading)));
        }
        // The satellite line is rewritten on every update, whichever value changed.
        Satellite satellite = locationHolder.getSatellite();
        if (satellite != null) {
            satelliteText.setText(getString(R.string.ar_satellite, satellite.toString(),
                    locationHolder.getAzimuth(), locationHolder.getElevation()));
        }
        // As in the finder, a target azimuth of 0 means no satellite or no position yet.
        if (locationHolder.getTargetAzimuth() > 0) {
            // The hint word gives the direction and the absolute angle gives the amount; for
            // example, a turn of -15 reads as nach_rechts followed by 15°.
            Integer turn = locationHolder.getTurnAngle();
            hintText.setText(getString(turnHint(turn)) + " " + Math.abs(turn) + "\u00B0");
        }
    }
}
