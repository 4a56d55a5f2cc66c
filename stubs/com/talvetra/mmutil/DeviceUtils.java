// Stand-in for the Momo mmutil library (not served): device facts from android.os.Build.
package com.talvetra.mmutil;

import android.os.Build;

public class DeviceUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static boolean supportsActivityOptions() {
        return CompatUtil.supportsActivityOptions();
    }
}
