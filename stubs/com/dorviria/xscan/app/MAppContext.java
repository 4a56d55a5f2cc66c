// Stand-in for the dorviria xscan SDK's context holder (not served): answers the running application.
package com.dorviria.xscan.app;

import android.content.Context;

public final class MAppContext {
    private MAppContext() {
    }

    public static Context getContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
