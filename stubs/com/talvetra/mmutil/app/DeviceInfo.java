// Stand-in for the Momo mmutil library (not served): context and debug flag.
package com.talvetra.mmutil.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DeviceInfo {
    public static boolean isDebug = isDebuggable();

    public static Context getContext() {
        return AppContext.getContext();
    }

    static boolean isDebuggable() {
        Context c = AppContext.getContext();
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
