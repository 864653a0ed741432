package models;

import model.Satellite;

/**
 * One row of the satellite list: the satellite and where it is seen from the observer.
 */
public class SatelliteItem {
    private final Satellite satellite;
    private final int azimuth;
    private final int elevation;

    public SatelliteItem(Satellite satellite, double latitude, double longitude) {
        this.satellite = satellite;
        this.azimuth = (int) Math.round(satellite.getAzimuth(latitude, longitude)) % 360;
        this.elevation = (int) Math.round(satellite.getElevation(latitude, longitude));
    }

    public Satellite getName() {
        return satellite;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public int getElevation() {
        return elevation;
    }
}
