/*
 * Reads a string setting by passing context, key and default straight to SpUtil.getString.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Context;

import com.pelrotia.matchmaker.util.SpUtil;

public class PrefUtils {

    public static String getString(Context context, String key, String defValue) {
        return SpUtil.getString(context, key, defValue);
    }
}
