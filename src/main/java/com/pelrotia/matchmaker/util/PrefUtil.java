package com.pelrotia.matchmaker.util;

/**
 * Preferences of the signed-in user ({@link SpUserUtil}).
 */
public class PrefUtil {

    public static boolean getBoolean(String key, boolean defValue) {
        return SpUserUtil.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUserUtil.putBoolean2(key, value);
    }
}
