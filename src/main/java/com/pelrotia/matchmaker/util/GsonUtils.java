/*
 * One Gson instance is created lazily on first use and then shared by all callers.
 */
package com.pelrotia.matchmaker.util;

import com.google.gson.Gson;

public class GsonUtils {

    /**
     * Being volatile lets the double-checked lock publish a fully built instance to other threads.
     */
    private static volatile Gson gson = null;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
