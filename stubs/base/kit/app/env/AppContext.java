// Stand-in for the base.kit.app.env helper (not served): application context, found from the running process.
package base.kit.app.env;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
            }
        }
        return context;
    }
}
