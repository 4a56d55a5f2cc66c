/*
 * Each method passes context, key and value straight on to SpUtil.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;

/**
 * Small flags and marks kept between runs, in the app's shared preference file ({@link SpUtil}).
 */
public class LogHelper {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SpUtil.getBoolean(context, key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return SpUtil.getString(context, key, defValue);
    }

    /**
     * Writes go to SpUtil's putBoolean3, putLong3 and putString3 variants, while reads use the
     * plain getBoolean and getString. No getLong is offered here.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SpUtil.putBoolean3(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        SpUtil.putLong3(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        SpUtil.putString3(context, key, value);
    }
}
