package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Context;

import com.pelrotia.matchmaker.util.SpUtil;

/**
 * Flags kept between runs (shown once, confirmed once), in the app's preference file.
 */
public class AppConfigStore {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SpUtil.getBoolean(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SpUtil.putBoolean3(context, key, value);
    }
}
