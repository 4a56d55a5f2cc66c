package com.pelrotia.matchmaker.util;

import java.util.concurrent.TimeUnit;

public class TimeFormatUtils {

    /** The current time as "yyyy-MM-dd HH:mm:ss.SSS", for logs. */
    public static String now() {
        return TimeUtil.currentTimestamp();
    }

    /** More than the given minutes have passed since time (never set, 0, counts as expired). */
    public static boolean isExpired(long time, int minutes) {
        return System.currentTimeMillis() - time > TimeUnit.MINUTES.toMillis(minutes);
    }

    public static boolean matches(int state, int expected) {
        return state == expected;
    }

    public static boolean matches(String state, int expected) {
        return StringUtils2.isNotBlank(state) && StringUtils2.parseInt(state) == expected
                && StringUtils2.isNumeric(state);
    }
}
