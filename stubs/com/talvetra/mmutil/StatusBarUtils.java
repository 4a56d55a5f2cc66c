// Stand-in for the Momo mmutil library (not served): status-bar icon colour on the system's own flag.
package com.talvetra.mmutil;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {
    public static boolean isCompatStatusBarSupported() {
        return false;
    }

    public static boolean setStatusBarCompat(Activity activity, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
