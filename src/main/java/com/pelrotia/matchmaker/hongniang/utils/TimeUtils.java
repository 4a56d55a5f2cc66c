package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.util.NumberUtils;
import com.pelrotia.matchmaker.util.TimeUtil;

public class TimeUtils {

    /**
     * A server time (seconds or milliseconds since 1970) as "刚刚" / "5分钟前" / … (see
     * {@link TimeUtil#formatRelativeTime}); "" when there is none.
     */
    public static String formatTime(String time) {
        long value = NumberUtils.parseLong(time);
        if (value <= 0) {
            return "";
        }
        if (value < 100000000000L) {
            value *= 1000;
        }
        return TimeUtil.formatRelativeTime(value);
    }
}
