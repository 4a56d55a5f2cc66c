// Stand-in for the resource downloader SDK's log (not served): writes to the Android log when switched on.
package com.talvetra.resdownloader.log;

import android.util.Log;

public final class MLog {
    private static volatile boolean enable;

    private MLog() {
    }

    public static void setEnable(boolean on) {
        enable = on;
    }

    public static void e(String tag, String msg) {
        if (enable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
