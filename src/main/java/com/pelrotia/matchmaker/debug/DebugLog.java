package com.pelrotia.matchmaker.debug;

import com.pelrotia.matchmaker.eventlog.EventLogUtil;

/**
 * Debug traces, kept in the app's event log ({@link EventLogUtil}).
 */
public class DebugLog {

    public static void log(String message) {
        EventLogUtil.log(message);
    }
}
