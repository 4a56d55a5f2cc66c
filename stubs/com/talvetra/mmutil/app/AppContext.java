// Stand-in for the Momo mmutil library (not served): application context, found from the running process.
package com.talvetra.mmutil.app;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = ((Context) app).getApplicationContext();
                    if (context == null) {
                        context = (Context) app;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return context;
    }

    public static String getPackageName() {
        Context c = getContext();
        return c == null ? null : c.getPackageName();
    }
}
