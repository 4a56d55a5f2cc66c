package com.pelrotia.matchmaker.util;

/**
 * Preferences of the signed-in user ({@link SpUserUtil}).
 */
public class SpUtils {

    public static boolean getBoolean(String key, boolean defValue) {
        return SpUserUtil.getBoolean(key, defValue);
    }
}
