package com.talvetra.obvavio.deviceinfo;

import com.talvetra.obvavio.StringDecoder;

/**
 * The log methods produce no output; only stack traces are printed, and only when enabled.
 */
public class DebugLog {
    private static boolean enabled = false;
    private static String tag = StringDecoder.decode(new byte[]{});

    public static void logVerbose(String log) {
    }

    public static void logInfo(String log) {
    }

    public static void logWarning(String log) {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void printIfEnabled(Throwable throwable) {
        if (enabled) {
            throwable.printStackTrace();
        }
    }
    
    public static void disable(boolean flag) {
        enabled = false;
    }
}
