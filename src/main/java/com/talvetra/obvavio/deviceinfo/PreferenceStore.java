/*
 * Reads and writes string values in private shared preferences (mode 0), returning null or false
 * instead of throwing and printing the error only when DebugLog is enabled.
 */
package com.talvetra.obvavio.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static String getPrefFromContext(Context context, String prefName, String key) {
        try {
            return context.getSharedPreferences(prefName, 0).getString(key, null);
        } catch (Exception e) {
            DebugLog.printIfEnabled(e);
            return null;
        }
    }

    /**
     * Uses the context in AppContextHolder; if none is set, the resulting exception is caught and
     * null is returned.
     */
    public static String getPref(String prefName, String key) {
        try {
            return AppContextHolder.getContext().getSharedPreferences(prefName, 0).getString(key, null);
        } catch (Exception e) {
            DebugLog.printIfEnabled(e);
            return null;
        }
    }

    public static boolean putPref(String prefName, String key, String value) {
        try {
            SharedPreferences.Editor edit = AppContextHolder.getContext().getSharedPreferences(prefName, 0).edit();
            edit.putString(key, value);
            // commit writes synchronously and returns whether the write was stored.
            return edit.commit();
        } catch (Exception e) {
            DebugLog.printIfEnabled(e);
            return false;
        }
    }
}
