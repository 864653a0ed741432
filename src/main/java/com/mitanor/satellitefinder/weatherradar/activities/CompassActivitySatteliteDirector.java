/*
 * Shows a compass: the dial turns with the device heading, and a text gives the heading in degrees
 * with its compass point. The accelerometer and magnetometer feed the screen's LocationHolder only
 * between onResume and onPause. The holder then calls onSensorUpdate, which acts only on
 * magnetic-position changes. The AR screen also uses pointOf to name its heading.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.mitanor.satellitefinder.weatherradar.Allviews.ScaleView;
import com.mitanor.satellitefinder.weatherradar.R;

import tracking.SensorUpdateListener;
import tracking.UpdateSource;

public class CompassActivitySatteliteDirector extends BaseActivity implements SensorUpdateListener {

    // The 16 points of the compass in 22.5° steps from N, in the order ScaleView draws them.
    static final int[] POINTS = {R.string.N, R.string.NNO, R.string.NO, R.string.ONO,
            R.string.O, R.string.OSO, R.string.SO, R.string.SSO,
            R.string.S, R.string.SSW, R.string.SW, R.string.WSW,
            R.string.W, R.string.WNW, R.string.NW, R.string.NNW};

    ScaleView scaleView;
    TextView headingText;

    /** The point whose 22.5° sector holds the heading, e.g. 350° to 11° is N. */
    public static int pointOf(int heading) {
        // Rounding to the nearest step and taking the result mod 16 folds the top half-step back
        // onto N. For example, 350 / 22.5 = 15.56 rounds to 16, and 16 % 16 = 0 gives N; 100 /
        // 22.5 = 4.44 rounds to 4, which gives O.
        return POINTS[Math.round(heading / 22.5f) % 16];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        scaleView = findViewById(R.id.scaleView);
        headingText = findViewById(R.id.txtHeading);
        // The listener is added once here, while sensor registration follows onResume and onPause.
        locationHolder.addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(locationHolder, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(locationHolder, magnetometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(locationHolder);
        super.onPause();
    }

    @Override
    public void onSensorUpdate(UpdateSource sender, UpdateSource.ChangeType changeType) {
        Integer heading = locationHolder.getHeading();
        if (changeType == UpdateSource.ChangeType.MageticPosition) {
            // The dial turns against the heading so that its N stays on north.
            scaleView.setRotation(-heading);
            headingText.setText(heading + "\u00B0 " + getString(pointOf(heading)));
        }
    }
}
