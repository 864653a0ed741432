/*
 * Robolectric tests for the weather and live-traffic screens: a local stub HTTP server answers
 * weather requests, and a simulated GPS fix gives each screen its position. The weather base URL
 * goes into a system property before the screen opens, and the server and property are torn down
 * after each test. Because the weather answer comes back off the main thread, the helper polls the
 * screen's message text while idling the main looper until the answer shows or five seconds pass.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mitanor.satellitefinder.weatherradar.R;
import com.mitanor.satellitefinder.weatherradar.weatherApi.activities.WeatherActivitySatteliteDirector;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherAndTrafficTest {

    /**
     * A new stub server per test, stopped in stop(); the weather test also stops it early to force
     * a failure.
     */
    private HttpServer server;

    @Before
    public void grantLocation() throws Exception {
        // Port 0 lets the system choose a free port; the URLs are then built from the port
        // actually bound.
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS is switched on so the screens accept the simulated fix.
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stop() {
        server.stop(0);
        // Clearing the property keeps one test's URL from reaching later tests.
        System.clearProperty("weather.api.url");
    }

    /** Opens the screen, then the GPS finds (lat, lon). */
    private <T extends Activity> T openAt(Class<T> screen, double lat, double lon) {
        // setup runs create, start and resume, so the screen listens for location before the fix
        // is sent.
        T activity = Robolectric.buildActivity(screen).setup().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        Shadows.shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        // Idling delivers the fix to listeners called back through the main looper.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The weather screen once the service has answered (waits at most 5 s). */
    private WeatherActivitySatteliteDirector weatherAt(String baseUrl) throws InterruptedException {
        // Set before openAt, so the URL is already in place when the fix arrives and the screen
        // asks for weather.
        System.setProperty("weather.api.url", baseUrl);
        WeatherActivitySatteliteDirector activity = openAt(WeatherActivitySatteliteDirector.class, 52.4, 13.3);
        String finding = activity.getString(R.string.weather_finding_position);
        // Up to 100 rounds of 50 ms (5 s); each round idles the looper so results posted from the
        // network thread get applied, and the loop ends as soon as the finding-position text is
        // replaced.
        for (int i = 0; i < 100 && finding.equals(text(activity, R.id.weather_message)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Returned even if the wait ran out, so a timeout shows up as a failed text check rather
        // than a hang.
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void weatherShowsTheAnswerForThePositionOrAMessageWhenTheServiceFails() throws Exception {
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        WeatherActivitySatteliteDirector activity = weatherAt(url);
        // On success the message text is cleared to an empty string.
        assertEquals("", text(activity, R.id.weather_message));
        assertEquals("Berlin", text(activity, R.id.weather_place));
        assertEquals("9.0 °C", text(activity, R.id.weather_temperature));
        assertEquals("Cloudy", text(activity, R.id.weather_conditions));
        assertEquals("Humidity: 70%", text(activity, R.id.weather_humidity));
        assertEquals("Wind: 15.0 km/h", text(activity, R.id.weather_wind));

        String failed = activity.getString(R.string.weather_failed);
        // A path the stub server does not serve yields the failure message.
        assertEquals(failed, text(weatherAt(url + "missing/"), R.id.weather_message));
        // With the server stopped, the request cannot connect; the screen shows the failure text
        // and leaves the place empty.
        server.stop(0);
        activity = weatherAt(url);
        assertEquals(failed, text(activity, R.id.weather_message));
        assertEquals("", text(activity, R.id.weather_place));
    }

    @Test
    public void liveTrafficShowsTrafficAndMovesToTheFoundPosition() {
        LiveTrafficActivitySatteliteDirector activity = openAt(LiveTrafficActivitySatteliteDirector.class, 48.86, 2.35);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.traffic_map)).getMapAsync(m -> map[0] = m);
        // The map callback runs on the main looper, so idling is needed before the array holds the
        // map.
        ShadowLooper.idleMainLooper();
        // The camera target must equal the simulated fix exactly (to 1e-9), so the screen moves
        // there unchanged.
        assertTrue(map[0].isTrafficEnabled());
        LatLng target = map[0].getCameraPosition().target;
        assertEquals(48.86, target.latitude, 1e-9);
        assertEquals(2.35, target.longitude, 1e-9);
    }
}
