/*
 * Builds a fresh calibration screen for each accuracy level and reports that accuracy straight to
 * its onAccuracyChanged. It then checks the quality text, which face image is fully opaque, and
 * whether button3 is shown. Each report is followed by 600 ms of main looper time, so anything the
 * report posts with a delay up to that has run before the checks.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.mitanor.satellitefinder.weatherradar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalibrateActivityTest {

    private CalibrateActivitySatteliteDirector report(int accuracy) {
        CalibrateActivitySatteliteDirector activity =
                Robolectric.buildActivity(CalibrateActivitySatteliteDirector.class).setup().get();
        // Passes the activity's own magnetometer field as the sensor, so the report is for the
        // sensor the screen uses.
        activity.onAccuracyChanged(activity.magnetometer, accuracy);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return activity;
    }

    private String quality(CalibrateActivitySatteliteDirector activity) {
        return ((TextView) activity.findViewById(R.id.txtQuality)).getText().toString();
    }

    @Test
    public void eachAccuracyShowsItsTextFaceAndButton() {
        CalibrateActivitySatteliteDirector bad = report(SensorManager.SENSOR_STATUS_UNRELIABLE);
        assertEquals(bad.getString(R.string.accuracy_bad), quality(bad));
        assertEquals(1f, bad.badFace.getAlpha(), 0.01f);
        assertEquals(View.INVISIBLE, bad.findViewById(R.id.button3).getVisibility());

        CalibrateActivitySatteliteDirector low = report(SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertEquals(low.getString(R.string.accuracy_sufficient), quality(low));
        // Low accuracy still shows the bad face, though its text differs from the unreliable case.
        assertEquals(1f, low.badFace.getAlpha(), 0.01f);

        CalibrateActivitySatteliteDirector medium = report(SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
        assertEquals(medium.getString(R.string.accuracy_ok), quality(medium));
        assertEquals(1f, medium.mediumFace.getAlpha(), 0.01f);
        // Medium accuracy turns the bad face fully transparent and shows button3, which the
        // unreliable case hides.
        assertEquals(0f, medium.badFace.getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, medium.findViewById(R.id.button3).getVisibility());
        assertFalse(medium.isFinishing());
    }

    @Test
    public void highAccuracyShowsPerfectAndClosesItself() {
        CalibrateActivitySatteliteDirector activity = report(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(activity.getString(R.string.accuracy_perfect), quality(activity));
        assertEquals(1f, activity.goodFace.getAlpha(), 0.01f);
        // High accuracy is expected to finish the activity once two more seconds of main looper
        // time have passed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
