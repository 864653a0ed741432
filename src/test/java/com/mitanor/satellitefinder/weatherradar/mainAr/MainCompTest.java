/*
 * End-to-end Robolectric test of the camera compass screen. Astra 19.2°E is chosen in the finder
 * screen. MainComp is then built with no intent extras, so it can learn of Astra only from what
 * the finder stored. The test fires the preview surface callbacks, sends a Berlin GPS fix and one
 * accelerometer and one magnetometer reading, and checks the heading, satellite and turn-hint
 * texts. Pausing alone must then release the camera and leave no sensor or location listener
 * registered.
 */
package com.mitanor.satellitefinder.weatherradar.mainAr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.mitanor.satellitefinder.weatherradar.R;
import com.mitanor.satellitefinder.weatherradar.activities.SatteliteDirectorActivity;
import com.mitanor.satellitefinder.weatherradar.activities.ScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView;

import model.Satellite;

@RunWith(RobolectricTestRunner.class)
public class MainCompTest {

    /**
     * Reads a TextView's text as a plain String, so it can be compared with assertEquals.
     */
    private String text(MainComp activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Held upright, the back camera towards east: gravity along y, north to the left, the field dipping down. */
    private static void uprightFacingEast(ShadowSensorManager sm, SensorManager manager) {
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[]{0f, 9.81f, 0f})
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).build());
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[]{-20f, -40f, 0f})
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).build());
    }

    @Test
    public void previewUnderHeadingSatelliteAndTurnHint() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before either activity is built, so neither one starts without location or
        // camera access.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowSensorManager sm = ScreensTest.sensors();

        // Astra is picked in the finder's list, and the finder saves it when it is left.
        ActivityController<SatteliteDirectorActivity> finder = Robolectric.buildActivity(SatteliteDirectorActivity.class).setup();
        finder.get().findViewById(R.id.btnSatSelect).performClick();
        // Takes the request that the select button started for a result, and answers it below with
        // RESULT_OK and a Satellite extra.
        Intent request = shadowOf(finder.get()).getNextStartedActivityForResult().intent;
        shadowOf(finder.get()).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("MESSAGE_SELECTED_SATELLITE", new Satellite("Astra", 19.2)));
        finder.pause().stop().destroy();

        ActivityController<MainComp> controller = Robolectric.buildActivity(MainComp.class).setup();
        MainComp activity = controller.get();
        // The fake holder does not call surfaceCreated by itself, so the loop below calls it on
        // every registered callback; the camera preview is expected to be running only after that.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = activity.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());

        // Berlin, the camera facing east: Astra 19.2°E stands at azimuth 173°, elevation 30°, 83° to the right.
        Location berlin = new Location(LocationManager.GPS_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.40);
        lm.simulateLocation(berlin);
        // Runs any delivery queued on the main looper, so the Berlin fix is in place before the
        // sensor readings arrive.
        ShadowLooper.idleMainLooper();
        uprightFacingEast(sm, (SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

        // Heading 90° is east; the text is the degrees, a degree sign, a space and the R.string.O
        // text.
        assertEquals("90\u00B0 " + activity.getString(R.string.O), text(activity, R.id.txtArHeading));
        assertEquals("Astra (19.2°E)\nAzimuth 173° · Elevation 30°", text(activity, R.id.txtArSatellite));
        // The turn is heading minus target, 90 − 173 = −83. A negative turn means right, so the
        // hint shows the right-turn text and 83°.
        assertEquals(activity.getString(R.string.nach_rechts) + " 83\u00B0", text(activity, R.id.txtArHint));

        // Only pause is called, not destroy, so the release and unregistering checked below must
        // already happen in onPause.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(sm.getListeners().isEmpty());
        assertTrue(lm.getLocationUpdateListeners().isEmpty());
    }
}
