/*
 * Shortens counts for display. Below WAN they print as plain digits, below YI in units of WAN, and
 * otherwise in units of YI, with one truncated decimal and the unit suffix. For example, 123456
 * gives 12.3 and 10000 gives 1.
 */
package com.talvetra.baseroom.utils.format;

public class CountFormatUtil {

    private static final long WAN = 10000L;
    private static final long YI = 100000000L;

    public static String getFeedDisplayValue(long count) {
        if (count < WAN) {
            return String.valueOf(count);
        }
        if (count < YI) {
            return oneDecimal(count, WAN) + "万";
        }
        return oneDecimal(count, YI) + "亿";
    }

    private static String oneDecimal(long count, long unit) {
        long whole = count / unit;
        long tenth = (count % unit) * 10 / unit;
        return tenth == 0 ? String.valueOf(whole) : whole + "." + tenth;
    }
}
