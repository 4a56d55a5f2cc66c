package com.pelrotia.matchmaker.util;

/**
 * Lenient number parsing, as {@link NumberUtil}: blank or bad text gives 0.
 */
public class NumberUtils {

    public static int toInt(String s) {
        return StringUtils2.parseInt(s);
    }

    public static long parseLong(String s) {
        if (StringUtils2.isBlank(s)) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return (long) StringUtils2.parseDouble(s);
        }
    }
}
