package model;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A geostationary satellite: a name and an orbital position on the equator, in degrees east
 * (west negative). toString gives "Astra 1KR/1L/1M/1N (19.2°E)", which fromString reads back.
 */
public class Satellite implements Serializable {
    private static final long serialVersionUID = 1L;
    /** Earth radius over the geostationary orbit radius (6378.137 km / 42164.2 km). */
    private static final double EARTH_TO_ORBIT = 6378.137 / 42164.2;
    private static final Pattern FORMAT = Pattern.compile("(.+) \\((\\d+(?:\\.\\d+)?)°([EW])\\)");

    private final String name;
    private final double longitude;

    public Satellite(String name, double longitude) {
        this.name = name;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Degrees clockwise from true north (0 to 360) in which the satellite is seen from the given
     * point: the direction of the great circle to the point under the satellite.
     */
    public double getAzimuth(double latitude, double longitude) {
        double dLon = Math.toRadians(this.longitude - longitude);
        double lat = Math.toRadians(latitude);
        double azimuth = Math.toDegrees(Math.atan2(Math.sin(dLon), -Math.sin(lat) * Math.cos(dLon)));
        return (azimuth + 360) % 360;
    }

    /**
     * Degrees above the horizon at which the satellite is seen from the given point; negative
     * when it is below the horizon.
     */
    public double getElevation(double latitude, double longitude) {
        double cosBeta = Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(this.longitude - longitude));
        return Math.toDegrees(Math.atan2(cosBeta - EARTH_TO_ORBIT, Math.sqrt(1 - cosBeta * cosBeta)));
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s (%.1f°%s)", name, Math.abs(longitude), longitude < 0 ? "W" : "E");
    }

    /**
     * Reads the form toString writes.
     *
     * @throws IllegalArgumentException when the text is not in that form
     */
    public static Satellite fromString(String text) {
        Matcher m = FORMAT.matcher(text.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("Not a satellite: " + text);
        }
        double position = Double.parseDouble(m.group(2));
        return new Satellite(m.group(1), "W".equals(m.group(3)) ? -position : position);
    }
}
