/*
 * Logs an event by button id through LogEventUtils.logEventSimple.
 */
package com.pelrotia.matchmaker.util;

public class StatisticsHelper {

    public static void logEvent(String btnId) {
        LogEventUtils.logEventSimple(btnId);
    }
}
