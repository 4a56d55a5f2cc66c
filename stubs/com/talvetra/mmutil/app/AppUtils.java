// Stand-in for the Momo mmutil library (not served): context and main-thread checks.
package com.talvetra.mmutil.app;

import android.content.Context;
import android.os.Looper;

public class AppUtils {
    public static Context getContext() {
        return AppContext.getContext();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
