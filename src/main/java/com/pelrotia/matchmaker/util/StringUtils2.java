/*
 * Static helpers for null-tolerant text comparison, lenient number parsing, width-based
 * truncation, abbreviation of counts with 万 and 亿, and MD5 hex hashing. Many public methods are
 * aliases that forward to a single implementation. The real behaviour lives in isEmpty, isBlank,
 * TextUtils.equals, measureWidth, truncate, parseInt, parseDouble and the private formatNumber.
 * measureWidth and truncate share the private charWidth, so changing its rule changes both
 * measuring and cutting. The class holds no mutable state, and both fields are final constants.
 */
package com.pelrotia.matchmaker.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * String checks and the display-width rules used for nicknames: an ASCII character counts half,
 * any other UTF-16 unit (Chinese, full-width) counts one.
 */
public class StringUtils2 {

    /**
     * Appended by truncate after the kept text; its own width, 1.5 under charWidth, is not counted
     * against maxWidth.
     */
    public static final String ELLIPSIS = "...";

    /**
     * Matches one or more ASCII digits and is applied with matches(), so the whole trimmed text
     * must be digits; signs, decimal points and the empty string fail.
     */
    private static final Pattern NUMERIC = Pattern.compile("\\d+");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // trim() strips every char up to U+0020, so text of only tabs, newlines or spaces counts
        // as blank.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isValid(CharSequence s) {
        // The literal text "null" is also rejected in any case and with surrounding spaces, so "
        // NULL " is not valid.
        return !isBlank(s) && !"null".equalsIgnoreCase(s.toString().trim());
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // TextUtils.equals is true for two nulls and compares contents, so a String and a
        // StringBuilder holding the same characters are equal.
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equalsText(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean matches(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSourcetEqual(CharSequence source, CharSequence expected) {
        return TextUtils.equals(source, expected);
    }

    public static boolean isSameDay(String day, String otherDay) {
        // Unlike isEqual, two nulls or two empty strings give false, because day must be non-empty
        // before it is compared.
        return isNotEmpty(day) && TextUtils.equals(day, otherDay);
    }

    public static boolean matchesOrEmpty(CharSequence expected, CharSequence value) {
        // A null or empty value passes whatever expected is; otherwise it must equal expected.
        return isEmpty(value) || TextUtils.equals(expected, value);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Two nulls count as equal, while exactly one null counts as different.
        if (a == null || b == null) {
            return a == b;
        }
        return a.equalsIgnoreCase(b);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    public static boolean containsText(String part, String text) {
        // The arguments are swapped relative to contains: here the part comes first and the text
        // second.
        return contains(text, part);
    }

    public static boolean isNumeric(CharSequence s) {
        // Surrounding whitespace is ignored, so " 42 " is numeric while "-1" and "1.5" are not.
        return s != null && NUMERIC.matcher(s.toString().trim()).matches();
    }

    public static double measureWidth(CharSequence s) {
        if (s == null) {
            return 0;
        }
        double width = 0;
        for (int i = 0; i < s.length(); i++) {
            // Each UTF-16 unit is measured separately, so a character outside the BMP, stored as a
            // surrogate pair, counts 2.0.
            width += charWidth(s.charAt(i));
        }
        return width;
    }

    public static double getDisplayWidth(CharSequence s) {
        return measureWidth(s);
    }

    public static double getTextLength(CharSequence s) {
        return measureWidth(s);
    }

    public static double getCharLength(CharSequence s) {
        return measureWidth(s);
    }

    public static double measureLength(CharSequence s) {
        return measureWidth(s);
    }

    /** Cuts the text to at most maxWidth (see {@link #measureWidth}) and marks the cut with "...". */
    public static String truncate(String s, double maxWidth) {
        // Text that already fits comes back unchanged with no ellipsis, and null passes through as
        // null.
        if (s == null || measureWidth(s) <= maxWidth) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        double width = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            double w = charWidth(c);
            // Cutting stops at the first unit that would overflow. For "ab中文" with maxWidth 2, a
            // (0.5), b (1.0) and 中 (2.0) are kept, 文 would reach 3.0, and the result is "ab中...".
            if (width + w > maxWidth) {
                break;
            }
            // A high surrogate and the unit after it are kept or dropped together, so a pair is
            // never split. A lone high surrogate at the very end takes the plain path.
            if (Character.isHighSurrogate(c) && i + 1 < s.length()) {
                if (width + w + charWidth(s.charAt(i + 1)) > maxWidth) {
                    break;
                }
                // ++i consumes the low surrogate, so the loop does not visit it a second time.
                sb.append(c).append(s.charAt(++i));
                width += w + charWidth(s.charAt(i));
                continue;
            }
            sb.append(c);
            width += w;
        }
        return sb.append(ELLIPSIS).toString();
    }

    public static String truncateText(String s, double maxWidth) {
        return truncate(s, maxWidth);
    }

    public static String truncateByWidth(String s, double maxWidth) {
        return truncate(s, maxWidth);
    }

    public static String ellipsize(String s, double maxWidth) {
        return truncate(s, maxWidth);
    }

    public static String cutText(String s, double maxWidth) {
        return truncate(s, maxWidth);
    }

    public static String cutString(String s, double maxWidth) {
        return truncate(s, maxWidth);
    }

    public static String subStringByLength(String s, double maxWidth) {
        return truncate(s, maxWidth);
    }

    public static int toInt(String s) {
        return parseInt(s);
    }

    public static int parseInt(String s) {
        if (isBlank(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // Falls back through parseDouble and casts toward zero: "12.7" gives 12, "1e3" gives
            // 1000 and "abc" gives 0. "3000000000" overflows int parsing and saturates from 3.0E9
            // to Integer.MAX_VALUE.
            return (int) parseDouble(s);
        }
    }

    public static int parseNumber(String s) {
        return parseInt(s);
    }

    public static float toFloat(String s) {
        return (float) parseDouble(s);
    }

    public static double toDouble(String s) {
        return parseDouble(s);
    }

    public static double parseDouble(String s) {
        if (isBlank(s)) {
            return 0;
        }
        try {
            double d = Double.parseDouble(s.trim());
            // NaN and infinities, from text such as "NaN" or "1e400", are also turned into 0.
            return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shortens large counts: below 10 000 as they are, then 万 and 亿 cut (not rounded) to one
     * decimal, dropping a trailing ".0": 12345 gives "1.2万", 10000 gives "1万".
     */
    public static String formatNumber(String value) {
        if (isBlank(value)) {
            // Blank input gives "0", while text that BigDecimal cannot parse is returned unchanged
            // rather than formatted.
            return "0";
        }
        BigDecimal number;
        try {
            number = new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        return formatNumber(number);
    }

    public static String formatNumber(long value) {
        return formatNumber(BigDecimal.valueOf(value));
    }

    public static String formatValue(String value) {
        return formatNumber(value);
    }

    public static String formatValue(long value) {
        return formatNumber(value);
    }

    private static String formatNumber(BigDecimal number) {
        // Thresholds are tested on the absolute value, so negative numbers get units too: -12345
        // gives "-1.2万".
        BigDecimal abs = number.abs();
        BigDecimal yi = BigDecimal.valueOf(100000000L);
        BigDecimal wan = BigDecimal.valueOf(10000L);
        // The largest unit is checked first. 99999999 stays below 亿 and gives "9999.9万", because
        // the division cuts rather than rounds.
        if (abs.compareTo(yi) >= 0) {
            return scaled(number, yi) + "亿";
        }
        if (abs.compareTo(wan) >= 0) {
            return scaled(number, wan) + "万";
        }
        return plain(number);
    }

    private static String scaled(BigDecimal number, BigDecimal unit) {
        // The division keeps one decimal place and RoundingMode.DOWN truncates toward zero; plain
        // then drops a ".0".
        return plain(number.divide(unit, 1, RoundingMode.DOWN));
    }

    private static String plain(BigDecimal number) {
        // stripTrailingZeros turns 10.0 into 10, but it can give 100 a negative scale (1E+2).
        // Resetting the scale to 0 keeps whole numbers at scale 0, so 1000000 gives "100万".
        BigDecimal stripped = number.stripTrailingZeros();
        if (stripped.scale() < 0) {
            stripped = stripped.setScale(0);
        }
        return stripped.toPlainString();
    }

    /** Lower-case hex MD5 of the text, or "" for null. */
    public static String hash(String s) {
        if (s == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8 bytes, so the digest does not depend on the device's
            // default charset.
            byte[] digest = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xF after the shift drops the sign bits of negative bytes. Each
                // byte yields exactly two digits, keeping leading zeros.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // If the digest cannot be produced, the result is String.hashCode in decimal, which
            // differs in format and length from the hex form.
            return String.valueOf(s.hashCode());
        }
    }

    /** A stable file name for a url or name: the MD5 of it. */
    public static String toFileName(String s) {
        return hash(s);
    }

    private static double charWidth(char c) {
        // Only chars below 0x80 count half; every other unit, including each surrogate half,
        // counts 1.0.
        return c < 0x80 ? 0.5 : 1.0;
    }
}
