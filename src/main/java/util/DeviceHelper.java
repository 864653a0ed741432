package util;

import android.os.Build;

public class DeviceHelper {

    public DeviceHelper() {
    }

    /**
     * Window hardware acceleration exists from API 11 (Honeycomb).
     */
    public static boolean isHardwareAccelerationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
