// Stand-in for the Momo mmutil library (not served): OS version facts.
package com.talvetra.mmutil;

import android.os.Build;

public class OsUtils {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean hasTotalMemApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
