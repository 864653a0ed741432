/*
 * Unit tests of the tracking math. They check the azimuth and elevation of geostationary
 * satellites seen from cities on both hemispheres, and the heading and turn angle LocationHolder
 * derives from synthetic sensor readings and a Sydney fix. They also check that Satellite's text
 * form parses back, both for a single satellite and for every entry in the shipped satellites
 * array.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.hardware.Sensor;
import android.location.Location;

import com.mitanor.satellitefinder.weatherradar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import model.Satellite;

@RunWith(RobolectricTestRunner.class)
public class TrackingRulesTest {

    @Test
    public void lookAnglesOfGeostationarySatellites() {
        Satellite astra19 = new Satellite("Astra 1", 19.2);
        // Each look angle is allowed to be off by 0.1°.
        assertEquals(169.8, astra19.getAzimuth(48.14, 11.58), 0.1);   // Munich: south, a little east
        assertEquals(34.2, astra19.getElevation(48.14, 11.58), 0.1);
        assertEquals(145.4, new Satellite("Astra 2", 28.2).getAzimuth(51.5, -0.13), 0.1);  // London
        assertEquals(25.4, new Satellite("Astra 2", 28.2).getElevation(51.5, -0.13), 0.1);
        assertEquals(213.1, new Satellite("Galaxy 19", -97).getAzimuth(40.71, -74.0), 0.1); // New York: south-west
        assertEquals(15.5, new Satellite("Optus D1", 160).getAzimuth(-33.87, 151.21), 0.1); // Sydney: north
        // A satellite 107.3°W lies below the horizon from Munich, so its elevation comes out
        // negative.
        assertTrue(new Satellite("Anik F1R", -107.3).getElevation(48.14, 11.58) < 0);   // below Munich's horizon
    }

    @Test
    public void turnAngleIsHeadingMinusTargetWrappedToHalfCircle() {
        LocationHolder holder = new LocationHolder();
        Location sydney = new Location("gps");
        sydney.setLatitude(-33.87);
        sydney.setLongitude(151.21);
        holder.onLocationChanged(sydney);
        holder.setSatellite(new Satellite("Optus D1", 160));
        // The cast truncates, so this passes for a target azimuth anywhere from 16 up to just
        // under 17.
        assertEquals(16, (int) holder.getTargetAzimuth());
        heading(holder, 40);
        // 40 − 16 = 24; a positive turn means turning left.
        assertEquals(24, (int) holder.getTurnAngle());   // left
        heading(holder, 350);
        // 350 − 16 = 334, which is wrapped into ±180 as 334 − 360 = −26; a negative turn means
        // right, here across north.
        assertEquals(-26, (int) holder.getTurnAngle());  // right, across north
        heading(holder, 359.7);
        // A cast of 359.7 would give 359, so reading 0 shows that a heading just short of a full
        // turn comes back as about 0.
        assertEquals(0, (int) holder.getHeading());
    }

    /**
     * Simulates the device lying flat, with gravity along z. The 20-unit horizontal field is
     * turned by the heading, and −40 makes it dip downward. At 0° the field is (0, 20, −40), so
     * north lies along +y. At 90° it is (−20, 0, −40), so north lies to the left and +y points
     * east.
     */
    private static void heading(LocationHolder holder, double degrees) {
        double r = Math.toRadians(degrees);
        holder.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{0f, 0f, 9.81f}).build());
        holder.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
                .setValues(new float[]{(float) (-20 * Math.sin(r)), (float) (20 * Math.cos(r)), -40f}).build());
    }

    @Test
    public void satelliteTextReadsBack() {
        // Round trip: toString, then fromString, must give back the same name and longitude,
        // including a negative longitude and slashes in the name.
        Satellite thor = Satellite.fromString(new Satellite("Thor 5/6/7", -0.8).toString());
        assertEquals("Thor 5/6/7", thor.getName());
        assertEquals(-0.8, thor.getLongitude(), 1e-9);
        // the shipped list is in the same form
        for (String item : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.satellites))
            assertEquals(item, Satellite.fromString(item).toString());
        // Empty text must raise IllegalArgumentException; if nothing is thrown, fail() ends the
        // test.
        try {
            Satellite.fromString("");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
