/*
 * Static holder for an application-wide Context and a model string, readable from anywhere.
 */
package telemetry.info;

import android.content.Context;

public class AppContext {
    private static Context context;
    private static String model;

    public static void setContext(Context c) {
        if (c != null) {
            // The application context is kept in preference to the one given, falling back to the
            // given one if it is null. A null argument is ignored.
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setModel(String m) {
        model = m;
    }

    public static String getModel() {
        return model;
    }
}
