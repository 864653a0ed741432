/*
 * Each public method logs one fixed analytics event name, with no parameters, through Firebase
 * Analytics for the given activity. Only the name differs between them, so renaming one changes
 * what shows up in analytics.
 */
package events;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events for the screens the home screen opens.
 */
public class ActivityEvents {

    public static void onArOpened(Activity activity) {
        log(activity, "ar_opened");
    }

    public static void onFinderOpened(Activity activity) {
        log(activity, "finder_opened");
    }

    public static void onToolOpened(Activity activity) {
        log(activity, "tool_opened");
    }

    public static void onAltitudeOrBack(Activity activity) {
        log(activity, "altitude_or_back");
    }

    private static void log(Activity activity, String event) {
        FirebaseAnalytics.getInstance(activity).logEvent(event, null);
    }
}
