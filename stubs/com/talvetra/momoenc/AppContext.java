// Stand-in for the momoenc SDK's context holder (not served): answers the running application.
package com.talvetra.momoenc;

import android.content.Context;

public final class AppContext {
    private AppContext() {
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
