/*
 * Logs an event by button id through LogEventUtils.logEventSimple.
 */
package com.pelrotia.matchmaker.util;

public class SensorsUtils {

    public static void logEventSimple(String btnId) {
        LogEventUtils.logEventSimple(btnId);
    }
}
