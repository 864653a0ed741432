package utils;

/**
 * Whether the user is ad-free. Nothing in the app buys or sets ad-free, so ads are always shown.
 */
public class ConsentUtils {

    public static boolean isAdsDisabled() {
        return false;
    }
}
