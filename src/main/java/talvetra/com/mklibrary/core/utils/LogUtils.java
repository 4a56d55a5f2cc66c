/*
 * Thin static wrappers that write debug and error messages to the Android log under a given tag.
 */
package talvetra.com.mklibrary.core.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
