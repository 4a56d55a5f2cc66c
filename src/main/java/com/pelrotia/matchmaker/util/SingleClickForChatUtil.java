/*
 * Debounces taps against a 700 ms window kept in static state that both methods share.
 */
package com.pelrotia.matchmaker.util;

public class SingleClickForChatUtil {

    private static final int CLICK_INTERVAL_MS = 700; // 防止重复点击
    private static long lastClickTime;

    public static boolean isFastClick() {

        boolean flag;

        long currentTime = System.currentTimeMillis();

        if ((currentTime - lastClickTime) < CLICK_INTERVAL_MS) {
            flag = true;
        } else {
            flag = false;
            // Only accepted clicks move the window: with clicks at 0, 400 and 800 ms the third
            // passes, 800 ms after the first.
            lastClickTime = currentTime;
        }

        return flag;

    }

    public static boolean isFastClickAndRefresh() {

        boolean flag;

        long currentTime = System.currentTimeMillis();

        if ((currentTime - lastClickTime) < CLICK_INTERVAL_MS) {
            flag = true;
        } else {
            flag = false;
        }

        // Refreshing on every call extends the block: with clicks at 0, 400 and 800 ms the third
        // is rejected, only 400 ms after the second.
        lastClickTime = currentTime;

        return flag;

    }

}
