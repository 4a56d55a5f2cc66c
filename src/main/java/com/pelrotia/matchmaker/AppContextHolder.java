/*
 * Static access point. Both context getters return MomoKit.getContext(), and openFile delegates to
 * MomoKit.installApk. The two volatile maps hold shared configuration that any thread may replace,
 * with each new reference visible to other threads.
 */
package com.pelrotia.matchmaker;

import android.content.Context;

import java.io.File;
import java.util.Map;

public class AppContextHolder {

    public static volatile Map<String, Object> configMap;

    public static volatile Map<String, Object> appConfig;

    public static Context getContext() {
        return MomoKit.getContext();
    }

    public static Context getAppContext() {
        return MomoKit.getContext();
    }

    public static boolean openFile(Context context, File file, String mimeType) {
        return MomoKit.installApk(context, file, mimeType);
    }
}
