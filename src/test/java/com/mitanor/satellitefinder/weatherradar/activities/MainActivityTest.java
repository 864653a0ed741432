/*
 * Exercises the home screen under Robolectric. Clicks on the tool buttons and drawer items are
 * checked through the intents read from the activity's shadow. The AR permission flow is driven by
 * calling onRequestPermissionsResult by hand, and back must open an exit screen. A local stub HTTP
 * server feeds remote ad settings to test the forced-update dialog; its address lives in the
 * system property remote.ads.url, which the stub test sets and the after-method resets.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.mitanor.satellitefinder.weatherradar.R;
import com.mitanor.satellitefinder.weatherradar.SatelliteFinderApplication;
import com.mitanor.satellitefinder.weatherradar.alititudemeter.AltitudeActivitySatteliteDirector;
import com.mitanor.satellitefinder.weatherradar.frequency.MainActivityFrequency;
import com.mitanor.satellitefinder.weatherradar.mainAr.MainComp;
import com.mitanor.satellitefinder.weatherradar.weatherApi.activities.WeatherActivitySatteliteDirector;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.ads.AdUnitIds;
import app.ads.RemoteAdsConfig;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Resets the address whether or not a server was started, so no test leaves the stub's
        // port behind for the next one.
        System.setProperty("remote.ads.url", "http://localhost:1/docs/ads");
        if (server != null) {
            server.stop(0);
        }
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the next intent the activity started, or null if the click started nothing; reading
     * it removes it from the shadow's queue.
     */
    private Intent clickAndGetStarted(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appStartsOnTheHomeScreen() {
        MainActivity activity = home();
        assertNotNull(AdUnitIds.interstitialAdUnitId);
        // 11 is the version code the test expects before any remote answer has arrived.
        assertEquals(11, RemoteAdsConfig.getInstance().getVersionCode());
        assertNotNull(activity.findViewById(R.id.satellite_finder));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachToolButtonOpensItsScreen() {
        MainActivity activity = home();
        // buttons and screens are parallel arrays: the i-th button must open the i-th activity
        // class, so both change together.
        int[] buttons = {R.id.satellite_finder, R.id.compass_btn, R.id.altitude_btn, R.id.frequency_btn,
                R.id.accelero_btn, R.id.level_btn, R.id.weather_btn, R.id.live_btn};
        Class<?>[] screens = {SatteliteDirectorActivity.class, CompassActivitySatteliteDirector.class,
                AltitudeActivitySatteliteDirector.class, MainActivityFrequency.class,
                AcceleroMeterSatteliteDirector.class, BubbleActivitySatteliteDirector.class,
                WeatherActivitySatteliteDirector.class, LiveTrafficActivitySatteliteDirector.class};
        for (int i = 0; i < buttons.length; i++) {
            Intent started = clickAndGetStarted(activity, buttons[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void arAsksForCameraAndLocationThenOpensOrShowsTheDenial() {
        MainActivity activity = home();
        // Without the permissions, the click starts the system permission request instead of the
        // AR screen; fine location is asked first and camera second, and the result arrays below
        // follow that order.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, clickAndGetStarted(activity, R.id.ar_btn).getAction());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        assertEquals(Manifest.permission.CAMERA, asked[1]);

        // Results are delivered by hand under request code 25, index for index with asked.
        activity.onRequestPermissionsResult(25, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("You Denied Permission..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // location without the camera is not enough
        activity.onRequestPermissionsResult(25, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(25, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Only with both permissions granted does the result start the AR activity.
        assertEquals(MainComp.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once the application holds both permissions, a click opens the AR screen directly, with
        // no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        assertEquals(MainComp.class.getName(), clickAndGetStarted(activity, R.id.ar_btn).getComponent().getClassName());
    }

    @Test
    public void drawerOpensClosesAndItsItemsDoTheirPart() {
        MainActivity activity = home();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.drawer_btn).performClick();
        // The drawer slides by animation, so its state is only checked after settle has run the
        // slide to its end.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.drawer_btn).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // More opens a market search and rate opens the app's own market page; share wraps an
        // ACTION_SEND intent in a chooser, so the inner intent is read from EXTRA_INTENT.
        assertTrue(clickAndGetStarted(activity, R.id.nav_more).getData().toString().startsWith("market://search"));
        assertEquals("market://details?id=com.mitanor.satellitefinder.weatherradar",
                clickAndGetStarted(activity, R.id.rate_nav).getData().toString());
        Intent chooser = clickAndGetStarted(activity, R.id.nav_share);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.mitanor.satellitefinder.weatherradar"));

        activity.findViewById(R.id.nav_privacy).performClick();
        // Privacy shows a dialog rather than starting an activity; its full button starts the
        // privacy screen and its back button dismisses it.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_full).performClick();
        assertEquals(PrivacyActivitySatteliteDirector.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        privacy.findViewById(R.id.back_privacy).performClick();
        assertFalse(privacy.isShowing());
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing would. */
    private static void settle(DrawerLayout drawer) {
        // 50 steps of 20 ms give the drawer a full second of looper time.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void backOpensTheExitScreenWhereYesAndNoBothClose() {
        MainActivity activity = home();
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackActivitySatteliteDirector.class.getName(), exit.getComponent().getClassName());
        // Back starts the exit screen but does not finish the home screen itself.
        assertFalse(activity.isFinishing());

        // The exit screen is built from the started intent; yes and no must each finish it, so
        // each runs on its own instance.
        BackActivitySatteliteDirector yes = Robolectric.buildActivity(BackActivitySatteliteDirector.class, exit).setup().get();
        yes.findViewById(R.id.exit_yes).performClick();
        assertTrue(yes.isFinishing());
        BackActivitySatteliteDirector no = Robolectric.buildActivity(BackActivitySatteliteDirector.class, exit).setup().get();
        no.findViewById(R.id.exit_no).performClick();
        assertTrue(no.isFinishing());
    }

    /**
     * PUTs the body to the stub at remote.ads.url and expects 204, then reruns the application's
     * onCreate so it fetches again, and pumps the main looper until the version code changes.
     */
    private void serveVersion(String body) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(System.getProperty("remote.ads.url")).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(204, put.getResponseCode());
        int before = RemoteAdsConfig.getInstance().getVersionCode();
        // The app's start requests the remote values; Volley answers on the main looper.
        ((SatelliteFinderApplication) RuntimeEnvironment.getApplication()).onCreate();
        // At most 100 rounds of 50 ms, about five seconds; when an answer leaves the version
        // unchanged, as 11 or a malformed body does, the loop just runs out.
        for (int i = 0; i < 100 && RemoteAdsConfig.getInstance().getVersionCode() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private AlertDialog updateDialogOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and resuming runs onResume again after the remote answer is in, which is where
        // the test looks for the update dialog.
        controller.pause().resume();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNewerRemoteVersionShowsTheBlockingUpdateDialog() throws Exception {
        server = StubServer.start(0);
        System.setProperty("remote.ads.url", "http://localhost:" + server.getAddress().getPort() + "/docs/ads");
        String answer = "{\"INTERSTITIAL_LOAD\":5,\"INTERSTITIAL_SHOW\":3,\"BANNER_S\":4,\"NATIVE_S\":4,"
                + "\"VERSION_CODE\":%d,\"SIDE_LOADED\":0}";

        // 11 matches the version the test treats as current, so no dialog appears; 12 is newer, so
        // the update dialog shows.
        serveVersion(String.format(answer, 11));
        assertNull(updateDialogOnResume());

        serveVersion(String.format(answer, 12));
        assertEquals(12, RemoteAdsConfig.getInstance().getVersionCode());
        AlertDialog dialog = updateDialogOnResume();
        assertTrue(dialog.isShowing());
        assertEquals("Update Alert !!", shadowOf(dialog).getTitle().toString());

        // A non-numeric VERSION_CODE must leave the stored 12 in place.
        serveVersion("{\"VERSION_CODE\":\"oops\"}");
        assertEquals(12, RemoteAdsConfig.getInstance().getVersionCode());
    }

    @Test
    public void noUpdateStartsNoFlowAndADownloadedUpdateShowsTheRestartSnackbar() throws Exception {
        MainActivity activity = home();
        ShadowLooper.idleMainLooper();
        // No update flow is expected to start, so no activity is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // installStateListener is private, so reflection fetches it in order to feed it a
        // DOWNLOADED state directly.
        Field field = MainActivity.class.getDeclaredField("installStateListener");
        field.setAccessible(true);
        ((InstallStateUpdatedListener) field.get(activity)).onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
        ShadowLooper.idleMainLooper();
        // The restart prompt is found by searching the content view tree for its text.
        assertTrue(showsText(activity.findViewById(android.R.id.content), "Restart to update"));
    }

    /**
     * A depth-first search that returns at the first TextView containing the text; unlike the walk
     * in StartApp, it does not skip hidden views.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
