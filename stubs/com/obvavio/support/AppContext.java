// Stand-in for the obvavio device SDK's support utilities (not served): holds the application context.
package com.obvavio.support;

import android.content.Context;

public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static Context getContext() {
        return context;
    }
}
