package com.pelrotia.matchmaker.util.library;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** Whether the package is installed on the device (and visible to this app). */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
