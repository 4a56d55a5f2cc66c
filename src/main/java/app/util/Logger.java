/*
 * Static wrappers over Log under one tag. d accepts any object, including null, through
 * String.valueOf.
 */
package app.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "app";

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Throwable e) {
        Log.w(TAG, e);
    }
}
