/*
 * Time helpers built on System.currentTimeMillis. They produce Chinese relative labels for past
 * timestamps, countdown values and labels for future end times, and age or gap checks against
 * minute, hour and day thresholds. The isOlderThan checks and isGapExceedingHours all compare with
 * a strict greater-than. Most of them answer false for a non-positive timestamp, but
 * isOlderThanOneMinute answers true, and isGapExceedingHours rejects only negative values.
 */
package com.pelrotia.matchmaker.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 3600 * 1000;
    /**
     * 24 * 3600 * 1000 is 86,400,000, which fits in an int before widening to long. The longer
     * spans use an L suffix because 31 days of milliseconds already exceeds Integer.MAX_VALUE.
     */
    private static final long DAY_MILLIS = 24 * 3600 * 1000;
    private static final long MONTH_MILLIS = 31 * 24 * 3600 * 1000L;
    private static final long YEAR_MILLIS = 365 * 24 * 3600 * 1000L;
    public static final long SECOND_MILLIS = 1000;

    /**
     * Labels the time since start. Over a year gives yyyy-MM-dd. Over a day gives "N天前" (N days
     * ago) up to 7 days and MM-dd beyond that. Below a day it shows whole hours (小时前), then whole
     * minutes (分钟前), then 刚刚 (just now). Counts are truncated. Example: 3.5 days gives "3天前",
     * exactly 24 hours is not over a day and gives "24小时前", and a future start gives 刚刚.
     */
    public static String formatRelativeTime(long start) {
        long now = System.currentTimeMillis();
        long lastTime = now - start;
        if (lastTime > YEAR_MILLIS) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // SimpleDateFormat.format accepts the boxed long as a Number of epoch milliseconds and
            // uses the default time zone.
            return simpleDateFormat.format(start);
        } else if (lastTime > DAY_MILLIS) {
            long day = lastTime / DAY_MILLIS;
            if (day > 7) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                return simpleDateFormat.format(start);
            } else {
                return day + "天前";
            }
        } else if (lastTime > HOUR_MILLIS) {
            long hour = lastTime / HOUR_MILLIS;
            return hour + "小时前";
        } else if (lastTime > MINUTE_MILLIS) {
            long minute = lastTime / MINUTE_MILLIS;
            return minute + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * Milliseconds left until endTime as a double, negative once endTime has passed. A value of 0
     * or less means unset and gives 0.
     */
    public static double remainingMillis(long endTime) {
        if (endTime <= 0) {
            return 0;
        }
        double remainingMillis = (endTime - System.currentTimeMillis()) * 1.0;
        return remainingMillis;
    }


    public static String remainingSeconds(long endTime) {

        if (endTime <= 0) {
            return "0";
        }
        long remainingSeconds = endTime - System.currentTimeMillis();
        // Integer division truncates toward zero: 2,500 ms left gives "2", and 2,500 ms overdue
        // gives "-2".
        remainingSeconds = remainingSeconds / 1000;
        return remainingSeconds + "";
    }


    /**
     * True only when createTime lies in the future by at most second seconds, both ends inclusive.
     * Example with second 5: now + 3,000 ms is true, now + 6,000 ms is false, and any past time is
     * false.
     */
    public static boolean isWithinSeconds(int second , long createTime) {
        if (createTime <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long dValue = createTime - currentTime;
        if (dValue > (second * 1000L)) {
            return false;
        } else if (dValue >= 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * day * DAY_MILLIS is computed in long, so large day counts do not overflow. A time exactly
     * day days old is still false.
     */
    public static boolean isOlderThanDays(long createTime, int day) {
        if (createTime <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - createTime) > (day * DAY_MILLIS)) {
            return true;
        }
        return false;
    }

    public static boolean isOlderThanMinutes(long createTime, int minutes) {
        if (createTime <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - createTime) > (minutes * MINUTE_MILLIS)) {
            return true;
        }
        return false;
    }

    public static boolean isOlderThanSeconds(long createTime, int second) {
        if (createTime <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - createTime) > (second  * SECOND_MILLIS)) {
            return true;
        }

        return false;
    }

    /**
     * Unlike most of these checks, an unset time (0 or negative) counts as old and returns true.
     */
    public static boolean isOlderThanOneMinute(long createTime) {
        if (createTime <= 0) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - createTime) > MINUTE_MILLIS) {
            return true;
        }
        return false;
    }

    /**
     * Compares laseTime - createTime with hours. Zero timestamps are accepted here, and a laseTime
     * before createTime gives a negative gap and false. Example: a 2.5-hour gap with hours 2 is
     * true.
     */
    public static boolean isGapExceedingHours(long createTime, long laseTime, int hours) {
        if (createTime < 0 || laseTime < 0) {
            return false;
        }
        long i = laseTime - createTime;
        if (i > (hours * HOUR_MILLIS)) {
            return true;
        }
        return false;
    }

    public static boolean isOlderThanThreeMinutes(long createTime) {
        if (createTime <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - createTime) > (3 * MINUTE_MILLIS)) {
            return true;
        }
        return false;
    }

    /**
     * duration is in seconds. Both fields are zero-padded to two digits but minutes are not
     * capped, so 125 gives "02:05" and 6,000 gives "100:00". A null argument throws
     * NullPointerException when unboxed.
     */
    public static String formatMinutesSeconds(Long duration) {

        long min = duration / 60;
        long sencond = duration % 60;

        StringBuilder builder = new StringBuilder();

        if (min < 10) {
            builder.append("0");
            builder.append(min);
        } else {
            builder.append(min);
        }

        builder.append(":");

        if (sencond < 10) {
            builder.append("0");
            builder.append(sencond);
        } else {
            builder.append(sencond);
        }
        return builder.toString();

    }

    public static String currentTimestamp() {
        // Formats the current local time to the millisecond. A new formatter on each call keeps
        // the non-thread-safe SimpleDateFormat unshared.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String timestampString = mSimpleDateFormat.format(new Date());
        return timestampString;
    }

    /**
     * millis is taken as an end timestamp and passed to remainingMillis, so the label is the time
     * left until it. At an hour or more it shows hours plus either minutes or, if under a minute
     * remains, seconds; seconds are dropped when minutes are shown. Examples: 3,726 s gives
     * "1小时2分钟", 3,630 gives "1小时30秒", 90 gives "1分钟30秒", and an unset time gives "0秒".
     */
    public static String formatDuration(long millis) {
        StringBuilder sc = new StringBuilder();
        double remainingMillis = remainingMillis(millis);
        double dSeconds = remainingMillis / 1000;
        // Math.ceil makes any partial second count: 0.2 s left shows "1秒", 3,725.4 s becomes
        // 3,726, and a past end time gives negative seconds such as "-5秒".
        int seconds = (int) Math.ceil(dSeconds);
        if (seconds >= 3600) {
            int remainningSeconds = seconds % 3600;
            if (remainningSeconds == 0) {
                sc.append(seconds / 3600);
                sc.append("小时");
            } else {
                sc.append(seconds / 3600);
                sc.append("小时");
                if (remainningSeconds >= 60) {
                    sc.append(remainningSeconds / 60);
                    sc.append("分钟");
                } else {
                    sc.append(remainningSeconds);
                    sc.append("秒");
                }
            }

        } else if (seconds >= 60) {
            int minutes = seconds / 60;
            seconds = seconds % 60;
            sc.append(minutes);
            sc.append("分钟");
            sc.append(seconds);
            sc.append("秒");
        } else {
            sc.append(seconds);
            sc.append("秒");
        }
        return sc.toString();
    }



    /** More than the given minutes have passed since time (0 or less means never, so false). */
    public static boolean hasElapsed(long time, int minutes) {
        return isOlderThanMinutes(time, minutes);
    }

    /**
     * Same rule as isOlderThanDays: false for an unset time, otherwise true only when strictly
     * more than days days have passed.
     */
    public static boolean isOverDays(long time, int days) {
        return isOlderThanDays(time, days);
    }
}
