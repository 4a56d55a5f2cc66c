/*
 * Reads and writes int settings. Each call reopens the file through getSharedPreferences in
 * private mode, and putInt saves with apply, so the new value is visible at once while the disk
 * write finishes in the background.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preference file ("&lt;package&gt;_preferences").
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
