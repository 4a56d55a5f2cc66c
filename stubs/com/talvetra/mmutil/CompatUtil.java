// Stand-in for the Momo mmutil library (not served): API-level checks.
package com.talvetra.mmutil;

import android.os.Build;

public class CompatUtil {
    public static boolean supportsActivityOptions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
