// Stand-in for the Momo mmutil library (not served): brand checks from android.os.Build.
package com.talvetra.mmutil;

import android.os.Build;

public class MobileBrandUtil {
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.BRAND);
    }
}
