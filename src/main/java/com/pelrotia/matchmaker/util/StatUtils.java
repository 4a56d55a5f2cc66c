/*
 * Logs a click with its inner source through LogEventUtils.logEventWithInner.
 */
package com.pelrotia.matchmaker.util;

public class StatUtils {

    public static void logClick(String btnId, String innerSource) {
        LogEventUtils.logEventWithInner(btnId, innerSource);
    }
}
