/*
 * Forwards each event string unchanged to EventLogUtil.log and adds nothing else.
 */
package com.pelrotia.matchmaker.eventlog;

public class EventLogUtils {

    public static void log(String event) {
        EventLogUtil.log(event);
    }
}
