// Stand-in for the obvavio device SDK's support utilities (not served): log through android.util.Log.
package com.obvavio.support;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void logException(String tag, Throwable e) {
        Log.w(tag, e);
    }
}
