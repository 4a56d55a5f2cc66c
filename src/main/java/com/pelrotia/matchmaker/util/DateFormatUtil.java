package com.pelrotia.matchmaker.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time labels of lists and chats, in the device's time zone.
 */
public class DateFormatUtil {

    /**
     * Chat style: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier this year,
     * "yyyy-MM-dd HH:mm" before; "" for 0 or less.
     */
    public static String formatChatTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (sameDay(now, then)) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(yesterday, then)) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(then.getTime());
            }
            pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
    }

    public static String format(Date date) {
        return date == null ? "" : formatChatTime(date.getTime());
    }

    /** How long ago: "刚刚", "5分钟前", "3小时前", "2天前", then the date ({@link TimeUtil#formatRelativeTime}). */
    public static String formatDate(Date date) {
        return date == null ? "" : TimeUtil.formatRelativeTime(date.getTime());
    }

    /** The moment the given number of days before millis. */
    public static long minusDays(long millis, int days) {
        return millis - TimeUnit.DAYS.toMillis(days);
    }

    /**
     * A play time in seconds as "amount_unit": under an hour whole minutes ("45_分钟"), from an
     * hour on hours cut to one decimal ("1.5_小时").
     */
    public static String formatMatchMakerTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        if (seconds < 3600) {
            return (seconds / 60) + "_分钟";
        }
        long tenths = seconds / 360;
        long whole = tenths / 10;
        long decimal = tenths % 10;
        return (decimal == 0 ? String.valueOf(whole) : whole + "." + decimal) + "_小时";
    }

    public static String formatMatchMakerTime(String seconds) {
        return formatMatchMakerTime(NumberUtils.parseLong(seconds));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
