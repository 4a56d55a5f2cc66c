/*
 * Error-level logging under the Coverage tag; a null message prints as "null".
 */
package com.mm.coverage.network;

import android.util.Log;

public class CoverageLog {
    private static final String TAG = "Coverage";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
