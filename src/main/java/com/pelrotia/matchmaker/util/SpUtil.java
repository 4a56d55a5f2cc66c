/*
 * App-wide key-value storage in one SharedPreferences file named simple_gift. Each method opens
 * the file in private mode the first time it runs and caches it in a static field. After that the
 * Context argument is no longer used. Writes use commit(), which stores to disk synchronously on
 * the calling thread. putInt, putLong, putBoolean and putString forward to the numbered variants,
 * and clear2 empties the whole file.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static String tag = SpUtil.class.getSimpleName();
    /**
     * Opened once and never reset, so the same handle serves every later call in the process.
     */
    private static SharedPreferences prefs;

    private static final String PREFS_NAME = "simple_gift";

    /**
     * Removes every key in the file, not only keys written through this class. The cached handle
     * stays usable afterwards.
     */
    public static void clear2(Context context) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().clear().commit();
    }


    public static void putInt3(Context context, String key, int value) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        // commit() blocks until the write is stored and returns a success flag, which is discarded
        // here, as in the other putters.
        prefs.edit().putInt(key, value).commit();
    }

    public static void putFloat3(Context context, String key, float value) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putFloat(key, value).commit();
    }

    public static void putLong3(Context context, String key, long value) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putLong(key, value).commit();
    }

    public static void putBoolean3(Context context, String key, boolean value) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putString3(Context context, String key, String value) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putString(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        // A missing key returns defValue. A key stored with a different type makes the typed
        // getter throw ClassCastException.
        return prefs.getLong(key, defValue);
    }


    public static int getInt(Context context, String key, int defValue) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getString(key, defValue);
    }


    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getBoolean(key, defValue);
    }


    public static float getFloat(Context context, String key, float defValue) {
        if (null != prefs) {
        } else {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getFloat(key, defValue);
    }


    /**
     * Forwards to putInt3; the putLong, putBoolean and putString wrappers below do the same for
     * their types.
     */
    public static void putInt(Context context, String key, int value) {
        putInt3(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        putLong3(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean3(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        putString3(context, key, value);
    }
}
