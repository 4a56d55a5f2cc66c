/*
 * Debounces taps against a 500 ms window kept in static state that both methods share, separate
 * from the chat variant's window.
 */
package com.pelrotia.matchmaker.util;

public class SingleClickUtil {

    private static final int CLICK_INTERVAL_MS = 500; // 防止重复点击
    private static long lastClickTime;

    public static boolean isFastClick() {

        boolean flag;

        long currentTime = System.currentTimeMillis();

        if ((currentTime - lastClickTime) < CLICK_INTERVAL_MS) {
            flag = true;
        } else {
            flag = false;
            // Only accepted clicks move the window: with clicks at 0, 300 and 600 ms the third
            // passes, 600 ms after the first.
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

        // Refreshing on every call extends the block: with clicks at 0, 300 and 600 ms the third
        // is rejected, only 300 ms after the second.
        lastClickTime = currentTime;

        return flag;

    }

}
