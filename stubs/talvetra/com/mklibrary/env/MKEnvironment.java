// Stand-in for the MK web container SDK's environment set-up (not served): keeps the application context.
package talvetra.com.mklibrary.env;

import android.content.Context;

public final class MKEnvironment {
    private static Context context;

    private MKEnvironment() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
