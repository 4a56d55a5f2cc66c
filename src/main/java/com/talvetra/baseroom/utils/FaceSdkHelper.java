/*
 * init does no setup work. It clears initialized and, given a listener, reports STATUS_UNAVAILABLE
 * and then onResult(false) on the caller's thread, so isInitialized stays false.
 */
package com.talvetra.baseroom.utils;

import android.content.Context;

import com.talvetra.baseutil.SdkInitListener;

public class FaceSdkHelper {

    public static final int STATUS_UNAVAILABLE = 0;

    private static boolean initialized;

    private FaceSdkHelper() {
    }

    public static void init(Context context, SdkInitListener listener) {
        initialized = false;
        if (listener != null) {
            listener.onStatus(STATUS_UNAVAILABLE);
            listener.onResult(false);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
