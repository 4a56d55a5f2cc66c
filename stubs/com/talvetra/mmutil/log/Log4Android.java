// Stand-in for the Momo mmutil library (not served): logger writing to android.util.Log.
package com.talvetra.mmutil.log;

import android.util.Log;

public class Log4Android {
    private static final String TAG = "Log4Android";
    private static final Log4Android INSTANCE = new Log4Android();

    public static Log4Android getInstance() {
        return INSTANCE;
    }

    public void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void warn(Object msg) {
        if (msg instanceof Throwable) {
            Log.w(TAG, (Throwable) msg);
        } else {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public void error(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, "", (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public void logError(Object msg) {
        error(msg);
    }

    public void logException(Throwable t) {
        error(t);
    }
}
