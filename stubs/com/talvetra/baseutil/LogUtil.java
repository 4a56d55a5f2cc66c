// Stand-in for the talvetra baseutil library (not served): logs via android.util.Log.
package com.talvetra.baseutil;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
