/*
 * Drives the level screen with fake accelerometer readings sent through Robolectric's sensor
 * shadow. It checks where the bubble drawable lands on a recorded canvas and what the two axis
 * labels say. The helpers all act on the one activity field, so tests that rebuild the activity
 * reassign it before calling them again.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SubMenu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mitanor.satellitefinder.weatherradar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class BubbleActivityTest {

    private final SensorManager sensors =
            (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    private BubbleActivitySatteliteDirector activity;

    @Before
    public void start() {
        // Added before the activity is built, so the sensor already exists while the activity
        // starts up.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        activity = Robolectric.buildActivity(BubbleActivitySatteliteDirector.class).setup().get();
    }

    /** Sends one accelerometer reading, then draws a frame and returns what it drew. */
    private String tilt(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, 9.8f}).build());
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888));
        ((ViewGroup) activity.findViewById(R.id.bubble_container)).getChildAt(0).draw(canvas);
        // The shadow canvas records draw calls as text, which the tests search for the drawable's
        // name and position.
        return shadowOf(canvas).getDescription();
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SharedPreferences tare() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("BubblePrefsCalibration", Context.MODE_PRIVATE);
    }

    private void calibrate(int button) {
        activity.findViewById(R.id.show_calibrate).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("calibrate");
        // The dialog is found by its fragment tag; after either button the fragment must be gone.
        dialog.getDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("calibrate"));
    }

    /**
     * Worked from level: x = 1 gives 260 + 17 = 277, and y = 2 gives 368 - 2 × 17 = 334.
     */
    @Test
    public void readingMovesBubbleAndSetsLabels() {
        // level would be (260,368): the bubble moves 17 px per unit, right with x and up with y
        assertTrue(tilt(1f, 2f).contains("drawable/bubble_normal at (277,334)"));
        assertEquals("x=6.2°", label(R.id.x_axix));
        assertEquals("y=12.4°", label(R.id.y_axix));
    }

    /**
     * Clamped to 7 down, the bubble is drawn at 368 + 7 × 17 = 487.
     */
    @Test
    public void bubbleIsClampedToDiskSmoothedAndLabelsKeptPastRange() {
        // 7.5 down is past the disk's edge (7): drawn at 7; y = -46.2 is out of range, so its label stays
        assertTrue(tilt(0f, -7.5f).contains("drawable/bubble_normal at (260,487)"));
        assertEquals("x=0.0°", label(R.id.x_axix));
        // Empty because this first reading in a fresh activity is out of range, so the y label was
        // never set.
        assertEquals("", label(R.id.y_axix));
        // each frame closes a sixth of the gap: -7.5 towards -1.5 gives -6.5, shown as -40.0
        tilt(0f, -1.5f);
        assertEquals("y=-40.0°", label(R.id.y_axix));
    }

    /**
     * Set stores the raw reading as the tare, and a rebuilt activity subtracts it, so the same
     * tilt reads zero; reset stores zeros. The options menu's first submenu does the same, with
     * set as item 1 and reset as item 2.
     */
    @Test
    public void calibrateSetStoresReadingAsTareAndResetClearsIt() {
        tilt(1f, 2f);
        calibrate(R.id.button_set);
        // -1 is the default returned for a missing key, so a pass means the key was written.
        assertEquals(1f, tare().getFloat("XTare", -1f), 0f);
        assertEquals(2f, tare().getFloat("YTare", -1f), 0f);
        // opened again at the same tilt, the level reads zero on both axes
        activity = Robolectric.buildActivity(BubbleActivitySatteliteDirector.class).setup().get();
        tilt(1f, 2f);
        assertEquals("x=0.0°", label(R.id.x_axix));
        assertEquals("y=0.0°", label(R.id.y_axix));
        calibrate(R.id.button_reset);
        assertEquals(0f, tare().getFloat("XTare", -1f), 0f);
        assertEquals(0f, tare().getFloat("YTare", -1f), 0f);

        tilt(3f, 4f);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        SubMenu calibrate = menu.getItem(0).getSubMenu();
        assertTrue(activity.onOptionsItemSelected(calibrate.findItem(1)));
        assertEquals(3f, tare().getFloat("XTare", -1f), 0f);
        assertEquals(4f, tare().getFloat("YTare", -1f), 0f);
        // Reset through the menu writes 0 over the 4 just stored.
        assertTrue(activity.onOptionsItemSelected(calibrate.findItem(2)));
        assertEquals(0f, tare().getFloat("YTare", -1f), 0f);
    }
}
