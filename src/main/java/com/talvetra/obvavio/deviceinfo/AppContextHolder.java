/*
 * Keeps one process-wide Context in a static field; DeviceInfoCollector.buildPayload sets it and
 * PreferenceStore reads it.
 */
package com.talvetra.obvavio.deviceinfo;

import android.content.Context;

/**
 * 缓存应用全局context
 */
public class AppContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
