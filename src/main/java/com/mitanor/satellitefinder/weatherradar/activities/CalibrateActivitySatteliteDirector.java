/*
 * Shows how reliable the motion sensors are while the user calibrates, by listening for accuracy
 * changes from both the magnetometer and the accelerometer. Each change updates a quality text,
 * fades to one of three face images and shows or hides a button. Reaching high accuracy stops
 * listening and closes the screen two seconds later. Sensor readings themselves are ignored;
 * listeners are registered in onResume and removed in onPause.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mitanor.satellitefinder.weatherradar.R;

public class CalibrateActivitySatteliteDirector extends AppCompatActivity implements SensorEventListener {
    protected Sensor accelerometer = null;
    protected Sensor magnetometer = null;
    protected SensorManager sensorManager = null;
    protected ImageView goodFace;
    protected ImageView mediumFace;
    protected ImageView badFace;

    public void OnClick(View view) {
        finish();
    }

    /**
     * Exactly one face ends up opaque: bad for no contact, unreliable or low, medium for medium,
     * and good for high or any other value.
     */
    void updateFaces(int accuracy) {
        float goodAlpha;
        float mediumAlpha;
        float badAlpha;

        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                goodAlpha   = 0f;
                mediumAlpha = 0f;
                badAlpha    = 1f;
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                goodAlpha   = 0f;
                mediumAlpha = 1f;
                badAlpha    = 0f;
                break;
            default:
                goodAlpha   = 1f;
                mediumAlpha = 0f;
                badAlpha    = 0f;
                break;
        }

        // Each face fades from its current alpha to the target over 500 ms, and all three
        // animations run together.
        ObjectAnimator badFade   =
                ObjectAnimator.ofFloat(badFace, View.ALPHA, badAlpha);

        ObjectAnimator mediumFade   =
                ObjectAnimator.ofFloat(mediumFace, View.ALPHA, mediumAlpha);

        ObjectAnimator goodFade   =
                ObjectAnimator.ofFloat(goodFace, View.ALPHA, goodAlpha);

        badFade.setDuration(500);
        mediumFade.setDuration(500);
        goodFade.setDuration(500);

        badFade.start();
        mediumFade.start();
        goodFade.start();
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {

        TextView qualityText = findViewById(R.id.txtQuality);

        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
            case SensorManager.SENSOR_STATUS_UNRELIABLE: {
                qualityText.setText(R.string.accuracy_bad);
                break;
            }
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW: {
                qualityText.setText(R.string.accuracy_sufficient);
                break;
            }

            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM: {
                qualityText.setText(R.string.accuracy_ok);
                break;
            }

            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH: {
                qualityText.setText(R.string.accuracy_perfect);
                // At high accuracy both sensors are unregistered at once and the screen closes
                // after 2 seconds; the handler posts to the looper of the thread that created it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);

                sensorManager.unregisterListener(this);
                break;
            }
        }

        updateFaces(accuracy);
        Button button = findViewById(R.id.button3);

        // Accuracy constants are ordered, so values below medium (low, unreliable and no contact)
        // hide the button, while medium and high show it.
        int vis = accuracy < SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM
                ? View.INVISIBLE : View.VISIBLE;
        button.setVisibility(vis);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        goodFace   = findViewById(R.id.smiliyGut);
        mediumFace = findViewById(R.id.smiliyMittel);
        badFace    = findViewById(R.id.smiliySchlecht);

        // The faces start in the bad state until the first accuracy callback arrives.
        goodFace.setAlpha(0f);
        mediumFace.setAlpha(0f);
        badFace.setAlpha(1f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With both sensors registered, accuracy callbacks can come from either one; onPause
        // removes both with a single unregister call.
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
