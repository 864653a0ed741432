/*
 * Shows the live accelerometer reading on three text views, one per axis. The listener is
 * registered in onResume and removed in onPause, so readings arrive only while the screen is in
 * the foreground. The sensorManager and accelerometer fields come from BaseActivity's onCreate,
 * which must run before either lifecycle method.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.mitanor.satellitefinder.weatherradar.R;

public class AcceleroMeterSatteliteDirector extends BaseActivity implements SensorEventListener {

    TextView xText;
    TextView yText;
    TextView zText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accelerometer);
        xText = findViewById(R.id.txtX);
        yText = findViewById(R.id.txtY);
        zText = findViewById(R.id.txtZ);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_UI limits updates to a rate suited to redrawing text rather than the
        // sensor's fastest rate.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause stops readings from reaching the views of a screen
        // that is going away.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Values are in m/s², gravity included.
        xText.setText(getString(R.string.accel_x, event.values[0]));
        yText.setText(getString(R.string.accel_y, event.values[1]));
        zText.setText(getString(R.string.accel_z, event.values[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
