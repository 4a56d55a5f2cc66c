/*
 * Per-user key-value storage on SharedPreferences. Every getter and putter lazily builds a file
 * name from the current user's HiID plus "_user", opens that file in private mode, and caches both
 * in static fields. Later calls reuse the cached file even if the current user changes, until
 * clear() drops the cache so the next call reopens the file for whoever is current then. Writes
 * use apply(). putInt, putLong and putBoolean forward to the numbered variants.
 */
package com.pelrotia.matchmaker.util;

import android.content.SharedPreferences;

import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.hongniang.HiGameKit;

public class SpUserUtil {
    private static String tag = SpUserUtil.class.getSimpleName();
    /**
     * Cached handle to the user's preference file; null until the first access and after clear().
     */
    private static SharedPreferences prefs;
    /**
     * Name of the cached file; empty means it must be rebuilt from the current user's ID.
     */
    private static String userPrefsName = "";

    /**
     * Must be called when the signed-in user changes, otherwise later calls keep reading and
     * writing the previous user's file.
     */
    public static void clear() {
        userPrefsName = "";
        prefs = null;
    }


    public static void putInt2(String key, int value) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            // For a user ID of 42 the file is named 42_user.
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after already sees the value.
        prefs.edit().putInt(key, value).apply();
    }

    public static void putFloat2(String key, float value) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        prefs.edit().putFloat(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }

        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString2(String key, String value) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        prefs.edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {

        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        // A missing key returns defValue. A key stored under another type makes the typed getter
        // throw ClassCastException.
        return prefs.getLong(key, defValue);
    }


    public static int getInt(String key, int defValue) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        return prefs.getString(key, defValue);
    }


    public static boolean getBoolean(String key, boolean defValue) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        return prefs.getBoolean(key, defValue);
    }


    public static float getFloat(String key, float defValue) {
        if (!StringUtils2.isEmpty(userPrefsName)) {
        } else {
            userPrefsName = HiGameKit.getInstance().getCurrentUserHiID() + "_user";
        }
        if (null != prefs) {
        } else {
            prefs = GameApplication.getContext().getSharedPreferences(userPrefsName, 0);
        }
        return prefs.getFloat(key, defValue);
    }

    /**
     * Forwards to putInt2; putLong and putBoolean below do the same for their types.
     */
    public static void putInt(String key, int value) {
        putInt2(key, value);
    }

    public static void putLong(String key, long value) {
        putLong2(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }
}
