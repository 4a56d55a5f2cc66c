/*
 * Sends tag and message to EventLogUtil as one line, "tag : message".
 */
package com.pelrotia.matchmaker.util;

import com.pelrotia.matchmaker.eventlog.EventLogUtil;

public class LogUtil {

    public static void log(String tag, String message) {
        EventLogUtil.log(tag + " : " + message);
    }
}
