package config;

import com.mitanor.satellitefinder.weatherradar.R;

/**
 * Fixed settings of the finder screen.
 */
public class AppConfig {

    /**
     * The map only follows the position; the compass around it does the turning.
     */
    public static boolean isCentered() {
        return true;
    }

    /**
     * The marker drawn at the satellite's azimuth on the compass ring.
     */
    public static int getMarkerResId() {
        return R.drawable.sat_marker;
    }
}
