/*
 * Robolectric tests drive the satellite-finder screen through simulated permissions, a GPS fix and
 * faked accelerometer and magnetometer readings, then read back the views it updates. A shared
 * helper opens the screen with a given permission and GPS state and keeps its controller, so tests
 * can later pause or destroy it. Each test sets position and target satellite before sending
 * headings, because turn guidance is only checked after both exist. Dialog clicks and delayed work
 * run only once the main looper is idled, which is why idling follows most actions.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mitanor.satellitefinder.weatherradar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.concurrent.TimeUnit;

import model.Satellite;
import models.SatelliteItem;

@RunWith(RobolectricTestRunner.class)
public class SatFinderTest {
    /**
     * Target satellite used throughout; from the fix below the screen shows it at azimuth 170° and
     * elevation 34°.
     */
    private static final Satellite ASTRA = new Satellite("Astra 1KR/1L/1M/1N", 19.2);
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final LocationManager locations = app.getSystemService(LocationManager.class);
    /**
     * Shadow sensors must be added to the manager before the activity starts, so that its sensor
     * lookups find them.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    /**
     * Kept from the last open call so tests can drive lifecycle steps such as pause and resume on
     * that same screen.
     */
    private ActivityController<SatteliteDirectorActivity> controller;

    @Before
    public void sensors() {
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
    }

    /**
     * Permission and provider state are set before setup, which runs create, start and resume, so
     * the screen sees them on its first checks.
     */
    private SatteliteDirectorActivity open(boolean permitted, boolean locationOn) {
        if (permitted)
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        else
            shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        // With the network provider off, GPS is the only source of fixes, so GPS alone decides
        // whether the screen treats location as on.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        controller = Robolectric.buildActivity(SatteliteDirectorActivity.class).setup();
        return controller.get();
    }

    /** A fix in Munich. */
    private void fixMunich() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.14);
        fix.setLongitude(11.58);
        // Location listeners are called back through the main looper, so the fix only reaches the
        // screen once the looper is idled.
        shadowOf(locations).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    /** The phone lies flat with its top toward the given compass heading. */
    private void heading(int degrees) {
        // Worked case: 90° gives magnetometer x = -20 and y = 0, so north lies to the device's
        // left and its top points east; 0° gives y = 20, north straight ahead.
        double r = Math.toRadians(degrees);
        // Gravity along +z alone means the phone lies flat, so only the magnetometer sets the
        // heading.
        send(accelerometer, 0f, 0f, 9.81f);
        send(magnetometer, (float) (-20 * Math.sin(r)), (float) (20 * Math.cos(r)), -40f);
    }

    private void send(Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The angle the compass's rotate animation holds it at, in -180..180. */
    private static float compassRotation(SatteliteDirectorActivity finder) {
        // Reads the compass's current rotate animation; the test fails if no animation has been
        // set yet.
        Animation rotate = finder.compassView.getAnimation();
        rotate.initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        // Samples the transformation at time 0 after initialize gives the animation its view and
        // parent sizes.
        rotate.getTransformation(0, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a rotation by θ the matrix holds scaleX = cos θ and skewY = sin θ, so atan2 recovers
        // θ in -180..180 whatever the pivot translation.
        return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    @Test
    public void showsTheTargetAndGuidesTheTurn() {
        SatteliteDirectorActivity finder = open(true, true);
        fixMunich();
        finder.locationHolder.setSatellite(ASTRA);
        assertEquals(finder.getString(R.string.azimuth) + "\n170°", text(finder, R.id.azimuth_value));
        // The azimuth pointer is rotated by the azimuth itself, 170° here.
        assertEquals(170f, finder.azimuthDisplay.getRotation(), 0.01f);
        assertEquals(ASTRA.toString(), text(finder, R.id.btnSatSelect));
        // the elevation view got the satellite and draws its elevation (34° in Munich), and a draw
        // asks for no further draw
        View elevation = finder.findViewById(R.id.elevationView);
        // Clears the invalidation flag so the check after drawing sees only invalidations caused
        // by that draw.
        shadowOf(elevation).clearWasInvalidated();
        assertEquals("34°", elevationText(finder));
        assertFalse(shadowOf(elevation).wasInvalidated());

        // Facing 190° against a target at 170° leaves a 20° gap, so the screen says to turn left
        // by 20°.
        heading(190);
        assertEquals("190°", text(finder, R.id.txtGrad));
        // Checked to within half a degree, since the angle comes back through the sine and cosine
        // of the animation matrix.
        assertEquals(170f, compassRotation(finder), 0.5f);
        assertEquals(finder.getString(R.string.nach_links), text(finder, R.id.txtWohin));
        assertEquals("20°", text(finder, R.id.txtdrehen));
        // A 5° gap to the left (175 - 170) gives the slow-left hint instead of plain left.
        heading(175);
        assertEquals(finder.getString(R.string.langsam_nach_links), text(finder, R.id.txtWohin));
        // Heading equal to the azimuth counts as on target: one 100 ms vibration and exactly one
        // tone.
        heading(170);
        assertEquals(finder.getString(R.string.perfekt), text(finder, R.id.txtWohin));
        assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        // The gap is now -5°, so the hint flips to slow right, and at 150° (-20°) to plain right.
        heading(165);
        assertEquals(finder.getString(R.string.lagnsam_nach_rechts), text(finder, R.id.txtWohin));
        heading(150);
        assertEquals(finder.getString(R.string.nach_rechts), text(finder, R.id.txtWohin));
    }

    /** The text the elevation view draws. */
    private static String elevationText(SatteliteDirectorActivity finder) {
        // A real bitmap-backed canvas is needed so the shadow canvas records the text the view
        // draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        finder.findViewById(R.id.elevationView).draw(canvas);
        // Only the first text drawn is read, so the elevation label is taken to be the first text
        // the view draws.
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    @Test
    public void picksASatelliteFromTheFilteredList() {
        SatteliteDirectorActivity finder = open(true, true);
        fixMunich();
        // The select button starts the list screen for a result, carrying the current fix as
        // extras.
        finder.findViewById(R.id.btnSatSelect).performClick();
        Intent request = shadowOf(finder).getNextStartedActivityForResult().intent;
        assertEquals(48.14, request.getDoubleExtra("MESSAGE_LATITUDE", 0), 1e-9);
        assertEquals(11.58, request.getDoubleExtra("MESSAGE_LONGITUDE", 0), 1e-9);

        // The list screen is built with the same intent the finder sent, so it gets the Munich
        // coordinates and can compute each satellite's direction from there.
        SatSelectActivity list = Robolectric.buildActivity(SatSelectActivity.class, request).setup().get();
        ListView rows = list.findViewById(R.id.satList);
        int all = rows.getAdapter().getCount();
        // The filter is case-insensitive: "astra 1" here and "ASTRA 1" below both leave the single
        // Astra row.
        list.searchView.setQuery("astra 1", false);
        assertEquals(1, rows.getAdapter().getCount());
        SatelliteItem astra = (SatelliteItem) rows.getAdapter().getItem(0);
        assertEquals(170, astra.getAzimuth());
        assertEquals(34, astra.getElevation());
        // An empty query brings back every row counted before filtering.
        list.searchView.setQuery("", false);
        assertEquals(all, rows.getAdapter().getCount());
        list.searchView.setQuery("ASTRA 1", false);
        // Clicks the first row of the filtered list, which after the uppercase query is Astra.
        rows.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());

        // Feeds the list's result intent back into the finder as its activity result, as the
        // system would on return.
        shadowOf(finder).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(ASTRA.toString(), finder.locationHolder.getSatellite().toString());
        assertEquals(finder.getString(R.string.azimuth) + "\n170°", text(finder, R.id.azimuth_value));

        // A fresh list screen checks that cancel returns RESULT_CANCELED with no data.
        SatSelectActivity cancelled = Robolectric.buildActivity(SatSelectActivity.class, request).setup().get();
        cancelled.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent());
    }

    @Test
    public void restoresTheSatelliteSavedOnPause() {
        open(true, true).locationHolder.setSatellite(ASTRA);
        // Runs the full teardown; the reopened screen is built with no saved-instance bundle, so
        // the satellite can only come back from what the activity stored during these steps.
        controller.pause().stop().destroy();
        SatteliteDirectorActivity reopened = open(true, true);
        assertEquals(ASTRA.toString(), reopened.locationHolder.getSatellite().toString());
    }

    @Test
    public void asksForLocationPermissionAndCalibration() {
        // Permission granted but GPS off: the screen shows the no-position error and a settings
        // dialog.
        SatteliteDirectorActivity off = open(true, false);
        assertEquals(View.VISIBLE, off.findViewById(R.id.idErrorText).getVisibility());
        assertEquals(off.getString(R.string.error_msg_no_pos), text(off, R.id.idErrorText));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_seting).performClick();
        Intent settings = shadowOf(off).getNextStartedActivity();
        // The screen is paused before GPS is switched on and resumed after the settings result, so
        // the resume step is what finds GPS enabled.
        controller.pause();
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(off).receiveResult(settings, Activity.RESULT_CANCELED, null);
        controller.resume();
        fixMunich();
        off.locationHolder.setSatellite(ASTRA);
        assertEquals(View.GONE, off.findViewById(R.id.idErrorText).getVisibility());
        assertEquals(off.getString(R.string.azimuth) + "\n170°", text(off, R.id.azimuth_value));

        // Each further scenario reopens the screen; the newest dialog belongs to that screen.
        SatteliteDirectorActivity refused = open(true, false);
        Dialog gps = ShadowDialog.getLatestDialog();
        gps.findViewById(R.id.no_thanks).performClick();
        assertTrue(refused.isFinishing());

        // With permissions denied, the screen asks via an AlertDialog, and its negative button
        // finishes the activity.
        SatteliteDirectorActivity denied = open(false, true);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's click effects are posted to the main looper, so they land only after
        // idling.
        ShadowLooper.idleMainLooper();
        assertTrue(denied.isFinishing());

        // The calibration checks use a screen opened with permission and GPS on.
        SatteliteDirectorActivity finder = open(true, true);
        // the first report, of a compass already accurate, hides the calibration hint
        finder.locationHolder.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(View.INVISIBLE, finder.calibrateView.getVisibility());
        finder.locationHolder.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_UNRELIABLE);
        // An unreliable report opens the calibration screen only after a delay, covered here by
        // idling the looper one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent calibrate = shadowOf(finder).getNextStartedActivity();
        assertEquals(CalibrateActivitySatteliteDirector.class.getName(), calibrate.getComponent().getClassName());
        // A later low-accuracy report after the first launch starts nothing more within the same
        // second.
        finder.locationHolder.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(finder).getNextStartedActivity());
        // a tap on the hint (down, move, up) opens the calibration screen once
        long now = SystemClock.uptimeMillis();
        // Down, move and up at the same point make up a tap, which the hint turns into one start
        // of the calibration screen.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            finder.findViewById(R.id.txtCalibrate).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(CalibrateActivitySatteliteDirector.class.getName(),
                shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
        // A second start would show up here; none is expected.
        assertNull(shadowOf(finder).getNextStartedActivity());
    }
}
