/*
 * Stores and reads app-wide settings in the private shared-preferences file kv_sys. Every call
 * fetches the file again through AppContext.getContext(). Writes go through apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.talvetra.framework.storage.kv;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvetra.mmutil.app.AppContext;

public class KV {
    private static final String SYS_NAME = "kv_sys";

    private static SharedPreferences sys() {
        return AppContext.getContext().getSharedPreferences(SYS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSysStr(String key, String def) {
        return sys().getString(key, def);
    }

    public static long getSysLong(String key, long def) {
        return sys().getLong(key, def);
    }

    public static boolean getSysBool(String key, boolean def) {
        return sys().getBoolean(key, def);
    }

    public static void saveSysBool(String key, boolean value) {
        sys().edit().putBoolean(key, value).apply();
    }

    public static void saveSysValue(String key, Object value) {
        SharedPreferences.Editor editor = sys().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Long || value instanceof Integer) {
            // Integer and Long both become long values, so read them back with getSysLong; an
            // Integer saved here as 5 comes back as 5L.
            editor.putLong(key, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
