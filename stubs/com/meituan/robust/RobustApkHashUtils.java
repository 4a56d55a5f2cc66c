// Stand-in for the Robust hot-fix library (not served): the build writes no APK hash, so it is empty.
package com.meituan.robust;

import android.content.Context;

public final class RobustApkHashUtils {
    private RobustApkHashUtils() {
    }

    public static String readRobustApkHash(Context context) {
        return "";
    }
}
