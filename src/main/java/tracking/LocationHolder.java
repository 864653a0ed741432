package tracking;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import exceptions.NoPositionException;
import geo.Coordinate;
import model.Satellite;

/**
 * Keeps the compass heading (from accelerometer and magnetometer), the observer's position and
 * the chosen satellite, and tells its listeners what changed. Angles are whole degrees.
 */
public class LocationHolder implements SensorEventListener, LocationListener, PositionProvider, UpdateSource {
    private final List<PositionListener> positionListeners = new ArrayList<>();
    private final List<SensorUpdateListener> updateListeners = new ArrayList<>();
    private float[] gravity;
    private float[] geomagnetic;
    private int heading;
    private boolean hasHeading;
    // Reads 0,0 until the first fix.
    private Location position = new Location(LocationManager.PASSIVE_PROVIDER);
    private boolean hasPosition;
    private Satellite satellite;
    private int accuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
    private boolean cameraAxis;

    /** Heading along the back camera of an upright phone (AR) instead of the top of a flat one. */
    public void setCameraAxis(boolean cameraAxis) {
        this.cameraAxis = cameraAxis;
    }

    @Override
    public void addListener(PositionListener listener) {
        if (!positionListeners.contains(listener))
            positionListeners.add(listener);
    }

    @Override
    public void addListener(SensorUpdateListener listener) {
        if (!updateListeners.contains(listener))
            updateListeners.add(listener);
    }

    private void notifyListeners(PositionProvider.UpdateType type, UpdateSource.ChangeType change) {
        if (type != null) {
            for (PositionListener l : new ArrayList<>(positionListeners))
                l.onPositionUpdate(this, type);
        }
        for (SensorUpdateListener l : new ArrayList<>(updateListeners))
            l.onSensorUpdate(this, change);
    }

    /**
     * Requests GPS and network fixes from whichever of them is on.
     *
     * @throws NoPositionException when neither is on or location may not be read
     */
    public void startLocationUpdates(LocationManager locationManager) throws NoPositionException {
        boolean started = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 1000, 1, this);
                    started = true;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission, or no such provider on this device.
            }
        }
        if (!started)
            throw new NoPositionException("No location provider is on");
    }

    @Override
    public void onLocationChanged(Location location) {
        position = location;
        hasPosition = true;
        notifyListeners(PositionProvider.UpdateType.Position, UpdateSource.ChangeType.Position);
        // The satellite's look angles depend on the position, so its listeners redraw too.
        if (satellite != null)
            notifyListeners(PositionProvider.UpdateType.Satellite, UpdateSource.ChangeType.Satellite);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER)
            gravity = event.values.clone();
        else if (type == Sensor.TYPE_MAGNETIC_FIELD)
            geomagnetic = event.values.clone();
        else
            return;
        float[] rotation = new float[9];
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic))
            return;
        if (cameraAxis)
            SensorManager.remapCoordinateSystem(rotation.clone(), SensorManager.AXIS_X, SensorManager.AXIS_Z, rotation);
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        int newHeading = (Math.round((float) Math.toDegrees(orientation[0])) + 360) % 360;
        if (hasHeading && newHeading == heading)
            return;
        heading = newHeading;
        hasHeading = true;
        notifyListeners(PositionProvider.UpdateType.MageticPosition, UpdateSource.ChangeType.MageticPosition);
    }

    /** Android reports the accuracy on registering and on each change: every report is passed on. */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor != null && sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = accuracy;
            notifyListeners(null, UpdateSource.ChangeType.Accuracy);
        }
    }

    public Satellite getSatellite() {
        return satellite;
    }

    public void setSatellite(Satellite satellite) {
        this.satellite = satellite;
        notifyListeners(PositionProvider.UpdateType.Satellite, UpdateSource.ChangeType.Satellite);
    }

    /**
     * Compass heading, 0 to 359 degrees clockwise from magnetic north; 0 before the first reading.
     */
    public Integer getHeading() {
        return heading;
    }

    /**
     * Azimuth of the satellite from north, 0 to 359; 0 while there is no satellite or no fix.
     */
    public Integer getAzimuth() {
        if (satellite == null || !hasPosition)
            return 0;
        return (int) Math.round(satellite.getAzimuth(position.getLatitude(), position.getLongitude())) % 360;
    }

    /**
     * The heading the antenna must face: the satellite's azimuth (the compass heading is used
     * as read, without correcting for magnetic declination).
     */
    public Integer getTargetAzimuth() {
        return getAzimuth();
    }

    /**
     * Heading minus target azimuth, brought into -180..179: positive means turn left,
     * negative turn right.
     */
    public Integer getTurnAngle() {
        return ((heading - getTargetAzimuth()) % 360 + 540) % 360 - 180;
    }

    /**
     * Elevation of the satellite above the horizon; 0 while there is no satellite or no fix.
     */
    public Integer getElevation() {
        if (satellite == null || !hasPosition)
            return 0;
        return (int) Math.round(satellite.getElevation(position.getLatitude(), position.getLongitude()));
    }

    /**
     * The magnetometer's last reported accuracy (SensorManager.SENSOR_STATUS_*).
     */
    public int getAccuracy() {
        return accuracy;
    }

    public Location getPosition() {
        return position;
    }

    public Coordinate getCoordinate() {
        return new Coordinate(position.getLatitude(), position.getLongitude());
    }

    /**
     * The compass heading for the map camera; null until both a heading and a fix are known.
     */
    public Float getBearing() {
        if (!hasHeading || !hasPosition)
            return null;
        return (float) heading;
    }
}
