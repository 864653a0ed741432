/*
 * Robolectric tests for two sensor screens: the compass, fed a flat heading toward east, and the
 * accelerometer readout, fed one sample. Two public static helpers register shadow accelerometer
 * and magnetometer sensors and send the east-facing readings; sensors must run before the activity
 * is built so it can find both sensors, and faceEast after setup so listeners are registered.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.mitanor.satellitefinder.weatherradar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Adds the phone's sensors and returns the manager's shadow. */
    public static ShadowSensorManager sensors() {
        // Both helpers fetch the manager from the application, so they act on the same manager the
        // activity uses.
        ShadowSensorManager sm = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        sm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        return sm;
    }

    /** Lying flat with the top towards east: gravity straight down, north to the left. */
    public static void faceEast(ShadowSensorManager sm) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // Flat on its back: gravity along +z only, so tilt plays no part in the heading.
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[]{0f, 0f, 9.81f})
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).build());
        // Field x = -20 and y = 0 put magnetic north to the device's left, a heading of 90°.
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[]{-20f, 0f, -40f})
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).build());
    }

    @Test
    public void compassShowsHeadingAndTurnsDial() {
        ShadowSensorManager sm = sensors();
        CompassActivitySatteliteDirector activity =
                Robolectric.buildActivity(CompassActivitySatteliteDirector.class).setup().get();
        // Sent after setup, when the compass has registered its listeners; earlier events would
        // reach no one.
        faceEast(sm);

        // Heading 90° is shown as the degrees plus the direction letter from R.string.O.
        assertEquals("90\u00B0 " + activity.getString(R.string.O),
                ((TextView) activity.findViewById(R.id.txtHeading)).getText().toString());
        // The dial turns opposite to the heading, so 90° rotates it to -90°.
        assertEquals(-90f, activity.findViewById(R.id.scaleView).getRotation(), 0.01f);
        // the dial's labels are drawn as text alone, with no filled boxes
        int[] boxes = {0};
        // An anonymous canvas counts drawRect(Rect, Paint) calls; other rect overloads are not
        // counted.
        activity.findViewById(R.id.scaleView).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(Rect r, Paint paint) {
                // A one-element array lets the inner class change the count, since captured locals
                // must be effectively final.
                boxes[0]++;
            }
        });
        assertEquals(0, boxes[0]);
    }

    @Test
    public void accelerometerShowsReadingAndStopsOnPause() {
        ShadowSensorManager sm = sensors();
        ActivityController<AcceleroMeterSatteliteDirector> controller =
                Robolectric.buildActivity(AcceleroMeterSatteliteDirector.class).setup();
        AcceleroMeterSatteliteDirector activity = controller.get();
        // The event is built with the activity's own accelerometer field so it reaches that
        // listener.
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(activity.accelerometer)
                .setValues(new float[]{1.5f, -2.25f, 9.81f}).build());

        // Each axis is printed with two decimals and the unit, so 1.5 reads as 1.50.
        assertEquals("X: 1.50 m/s²", ((TextView) activity.findViewById(R.id.txtX)).getText().toString());
        assertEquals("Y: -2.25 m/s²", ((TextView) activity.findViewById(R.id.txtY)).getText().toString());
        assertEquals("Z: 9.81 m/s²", ((TextView) activity.findViewById(R.id.txtZ)).getText().toString());
        controller.pause();
        // After pause the activity is no longer a listener, so sensor events stop reaching it.
        assertFalse(sm.hasListener(activity));
    }
}
