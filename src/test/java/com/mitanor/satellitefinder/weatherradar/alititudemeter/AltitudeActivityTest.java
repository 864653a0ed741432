/*
 * Robolectric tests for the altitude screen, where a GPS fix is placed on a map, reverse-geocoded
 * and sent to an elevation service answered by a local stub server. Each test opens the screen
 * through one helper that sets permissions and providers, keeps the activity in a field, and lets
 * locateInDenver stub the screen's private geocoder and fetch its private map by reflection.
 * Altitude answers arrive off the main thread, so a polling helper idles the main looper until the
 * expected label text appears. Other tests follow the permission dialog, the settings dialog, map
 * controls and sharing.
 */
package com.mitanor.satellitefinder.weatherradar.alititudemeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.mitanor.satellitefinder.weatherradar.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import api.ApiClient;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AltitudeActivityTest {

    private HttpServer server;
    /**
     * Set by open and read by the helpers, so they always act on the most recently opened screen.
     */
    private AltitudeActivitySatteliteDirector activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The elevation base URL is set before any screen opens, pointing at the stub server's
        // chosen port.
        System.setProperty("elevation.api.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty("elevation.api.url");
        server.stop(0);
    }

    private AltitudeActivitySatteliteDirector open(boolean permission, boolean locationOn) {
        // With false nothing is granted or denied, so the screen sees its permissions as not held.
        if (permission) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        // Both providers follow the same flag, so false turns location off fully.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        activity = Robolectric.buildActivity(AltitudeActivitySatteliteDirector.class).setup().get();
        return activity;
    }

    /** The geocoder knows Denver, and a GPS fix there arrives. */
    private GoogleMap locateInDenver() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Denver, CO");
        // Reaches the screen's own private geocoder by reflection and stubs its reverse-lookup
        // answer with one address.
        Shadows.shadowOf(ReflectionHelpers.<Geocoder>getField(activity, "geocoder"))
                .setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.7392);
        fix.setLongitude(-104.9903);
        // Gives the fix the current time before it is sent to listeners.
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // Returns the screen's private map field, read after idling has delivered the fix.
        return ReflectionHelpers.getField(activity, "googleMap");
    }

    private String label(String expected) throws InterruptedException {
        TextView label = activity.findViewById(R.id.address_in_alitude);
        // Polls up to 100 times at 50 ms (5 s), idling the looper so posted results are applied;
        // returns whatever text is there, so a timeout fails the caller's assertEquals.
        for (int i = 0; i < 100 && !label.getText().toString().equals(expected); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return label.getText().toString();
    }

    @Test
    public void foundPositionGetsCircleCameraAndServiceElevation() throws Exception {
        open(true, true);
        GoogleMap map = locateInDenver();
        // The fix draws exactly one circle centred on it and moves the camera there at zoom 18.
        assertEquals(1, map.getCircles().size());
        assertEquals(39.7392, map.getCircles().get(0).getCenter().latitude, 1e-6);
        assertEquals(-104.9903, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(18f, map.getCameraPosition().zoom, 0.01f);
        // Passing the expected text makes label wait for it, and the equality check then fails
        // only on timeout.
        assertEquals("1609m", label("1609m"));
        // the fix and the camera move each asked for Denver: let both answers land before moving on
        OkHttpClient client = (OkHttpClient) ApiClient.INSTANCE.getRetrofit().callFactory();
        // Waits until the client's dispatcher has no running calls (at most 5 s), so a late Denver
        // answer cannot overwrite the next label.
        for (int i = 0; i < 100 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        // over a place with no address the label still shows that place's altitude
        Shadows.shadowOf(ReflectionHelpers.<Geocoder>getField(activity, "geocoder")).setFromLocation(Collections.emptyList());
        // Moving the camera triggers a new altitude lookup for the new centre, here with the
        // geocoder returning no address.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-0.1807, -78.4678), 10));
        assertEquals("2850m", label("2850m"));
    }

    @Test
    public void controlsActOnTheMap() {
        open(true, true);
        GoogleMap map = locateInDenver();
        // Zoom in goes 18 to 19; two zoom-outs then leave 17.
        activity.findViewById(R.id.zoom_in_alitude).performClick();
        assertEquals(19f, map.getCameraPosition().zoom, 0.01f);
        activity.findViewById(R.id.zoom_out_alitude).performClick();
        activity.findViewById(R.id.zoom_out_alitude).performClick();
        assertEquals(17f, map.getCameraPosition().zoom, 0.01f);
        // Each of the three buttons sets its own map type, checked in turn.
        activity.findViewById(R.id.satellite_in_alitude).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        activity.findViewById(R.id.terrain_in_alitude).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        activity.findViewById(R.id.default_in_alitude).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        // The camera is moved away first, so the current-location button has to bring it back to
        // the fix at zoom 18.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.8566, 2.3522), 5));
        activity.findViewById(R.id.current_location_alitude).performClick();
        assertEquals(39.7392, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(18f, map.getCameraPosition().zoom, 0.01f);
    }

    @Test
    public void shareSendsTheAltitudeOnlyOnceThereIsOne() throws Exception {
        // Before any fix there is no altitude, so share only toasts and starts no activity.
        open(true, true).findViewById(R.id.pick_loc_btn).performClick();
        assertEquals("No Altitude found", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        locateInDenver();
        assertEquals("1609m", label("1609m"));
        activity.findViewById(R.id.pick_loc_btn).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the send intent with the text.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the text's start is checked; the first line carries the altitude.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Altitude = 1609m\n"));
    }

    @Test
    public void grantOnTheDialogStartsLocating() throws Exception {
        open(false, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's effect is posted, so idling is needed before the permission
        // request is recorded.
        ShadowLooper.idleMainLooper();
        String[] asked = Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Grants exactly the permissions the screen asked for, so later permission checks pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not call back on its own, so the test passes request code 101 and the
        // grant result directly.
        activity.onRequestPermissionsResult(101, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        GoogleMap map = locateInDenver();
        assertEquals(39.7392, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals("1609m", label("1609m"));
    }

    @Test
    public void withoutPermissionOrLocationTheScreenAsksThenLeaves() {
        open(false, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The permission request is made with code 101, the same code the callback below is given.
        assertEquals(101, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(101, Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // When the user denies, no location finder is created.
        assertNull(activity.locationFinder);
        // Reopens without permission to test the negative button, which finishes the screen.
        open(false, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // Permission granted but location off: the screen shows a settings dialog instead.
        open(true, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_seting).performClick();
        // The settings button starts the location-source settings screen for a result.
        Intent settings = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Returning with location still off finishes the screen.
        Shadows.shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
