package com.pelrotia.matchmaker.util;

/**
 * Client-side diagnostics; same as {@link MULog#logImMessage}.
 */
public class ClientLogHelper {

    public static void log(String tag, String message, String type, boolean toScLogFile) {
        MULog.INSTANCE.logImMessage(tag, message, type, toScLogFile);
    }
}
