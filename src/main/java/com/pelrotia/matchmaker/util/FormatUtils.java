/*
 * Stateless string formatters for numbers, durations and province ids, plus a decoder for
 * percent-u escaped text. The number methods build a new DecimalFormat on every call, which avoids
 * sharing one formatter across threads. The duration methods split a second count into hours,
 * minutes and seconds by division and subtraction.
 */
package com.pelrotia.matchmaker.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtils {
    /**
     * Percent signs become backslashes, then each chunk after a backslash-u marker is parsed as
     * hex into one char, e.g. "%u0041%u0042" gives "AB". The input must start with such a marker,
     * since the first chunk is read from index 2, and each chunk must be pure hex or parseInt
     * throws NumberFormatException.
     */
    public static String unescape(String s) {
        String escaped = s.replace("%", "\\");
        StringBuffer unicodeStr = new StringBuffer();
        int lastPoint = 0;
        while (lastPoint > -1) {
            int nextPoint = escaped.indexOf ("\\u", lastPoint + 2); // 计算起点
            String hex = "";
            char ch;
            if (nextPoint == -1) {
                hex = escaped.substring( lastPoint + 2, escaped.length());
            }else {
                hex = escaped.substring( lastPoint + 2 , nextPoint);
            }
            // The loop ends once no further marker is found, after the last chunk has been
            // appended.
            lastPoint = nextPoint;
            ch = (char) Integer.parseInt (hex, 16); // 字符组成
            unicodeStr.append (new Character (ch).toString());
        }
        return unicodeStr.toString ();
    }


    /**
     *  取数字绝对值
     *
     * @param f
     * @return
     */
    public static String formatAbsFloat(float f) {
        // Values of 100 or more drop decimals, 123.4 gives "123"; smaller ones keep two, 3.1 gives
        // "3.10". Rounding is half-even. DecimalFormat formats a float as a double anyway.
        return formatAbsDouble(f);
    }

    /**
     *  保留2位小数不四舍五入
     *
     * @param f
     * @return
     */
    public static String formatFloatDown(float f) {
        // RoundingMode.DOWN truncates toward zero, so 3.149 gives "3.14" and -1.239 gives "-1.23".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(f);
    }

    /**
     *  取数字绝对值
     *
     * @param f
     * @return
     */
    public static String formatAbsDouble(double f) {
        DecimalFormat decimalFormat = null;
        // The threshold is checked on the absolute value, so -250.5 takes the whole-number pattern
        // and gives "250" under the default half-even rounding.
        if (Math.abs(f)>=100) {
            decimalFormat = new DecimalFormat("0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }


        return decimalFormat.format(Math.abs(f));//format 返回的是字符串
    }

    /**
     *  取数字绝对值
     *
     * @param f
     * @return
     */
    public static String formatAbsDoubleOneDecimal(double f) {
        // Optional digits drop a trailing zero, so 2.0 gives "2" while -3.46 gives "3.5".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(Math.abs(f));//format 返回的是字符串
    }

    /**
     * 将秒转化成 分:秒 格式
     *
     * @param sec
     * @return
     */
    public static String formatMinuteSecond(int sec) {
        // Minutes are not padded and zero seconds are dropped, so 125 gives "2:5" and 120 gives
        // "2".
        int minute = sec / 60;
        int second = sec - minute * 60;

        String res = "" + minute;

        if (second > 0) {
            res += (":" + second);
        }

        return res;
    }

    /**
     * 将整型秒数时间转成 [时:]分:秒，如：10秒——>00:10
     *
     * @param sec
     * @return
     */
    public static String formatHmsFromSeconds(int sec) {
        // The hour field appears only when non-zero, and each shown field is padded to at least
        // two digits: 65 gives "01:05", 3725 gives "01:02:05", 36000 gives "10:00:00".
        int hour = sec / 3600;
        sec -= hour * 3600;

        int minute = sec / 60;
        sec -= minute * 60;

        int second = sec;

        String res = "";

        if (hour > 0) {
            if (hour < 10) {
                res += "0";
            }

            res += (hour + ":");
        }

        if (minute < 10) {
            res += "0";
        }

        res += (minute + ":");

        if (second < 10) {
            res += "0";
        }

        res += second;

        return res;
    }

    /**
     * This works the same as formatHmsFromSeconds on a long count, with each field cast to int
     * after division.
     */
    public static String formatHmsFromLong(long sec) {
        int hour = (int) (sec / 3600);
        sec -= hour * 3600;

        int minute = (int) (sec / 60);
        sec -= minute * 60;

        int second = (int) sec;

        String res = "";

        if (hour > 0) {
            if (hour < 10) {
                res += "0";
            }

            res += (hour + ":");
        }

        if (minute < 10) {
            res += "0";
        }

        res += (minute + ":");

        if (second < 10) {
            res += "0";
        }

        res += second;

        return res;
    }

    /**
     * 根据省份ID获取省份名字
     * @param provinceId 省份ID
     * @return
     */
    public static String getProvinceName(int provinceId) {
        // Ids not listed, such as 16, fall through to the empty string.
        switch (provinceId) {
            case 11:
                return "北京市";
            case 12:
                return "天津市";
            case 13:
                return "河北省";
            case 14:
                return "山西省";
            case 15:
                return "内蒙古自治区";
            case 21:
                return "辽宁省";
            case 22:
                return "吉林省";
            case 23:
                return "黑龙江省";
            case 31:
                return "上海市";
            case 32:
                return "江苏省";
            case 33:
                return "浙江省";
            case 34:
                return "安徽省";
            case 35:
                return "福建省";
            case 36:
                return "江西省";
            case 37:
                return "山东省";
            case 41:
                return "河南省";
            case 42:
                return "湖北省";
            case 43:
                return "湖南省";
            case 44:
                return "广东省";
            case 45:
                return "广西壮族自治区";
            case 46:
                return "海南省";
            case 50:
                return "重庆市";
            case 51:
                return "四川省";
            case 52:
                return "贵州省";
            case 53:
                return "云南省";
            case 54:
                return "西藏自治区";
            case 61:
                return "陕西省";
            case 62:
                return "甘肃省";
            case 63:
                return "青海省";
            case 64:
                return "宁夏回族自治区";
            case 65:
                return "新疆维吾尔自治区";
            case 71:
                return "台湾省";
            case 81:
                return "香港特别行政区";
            case 82:
                return "澳门特别行政区";
        }
        return "";
    }



    /** Seconds as [hh:]mm:ss, see {@link #formatHmsFromSeconds}. */
    public static String formatDuration(int seconds) {
        // This delegates with no changes, so both names give the same output.
        return formatHmsFromSeconds(seconds);
    }
}
