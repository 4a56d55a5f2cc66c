/*
 * Most methods forward to StringUtils2, and parseFloat goes to StringUtils2.toFloat. isYes and
 * clean hold their own logic.
 */
package com.pelrotia.matchmaker.util;

/**
 * Short string checks; same rules as {@link StringUtils2}.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return StringUtils2.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils2.isNotEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils2.isBlank(s);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return StringUtils2.isEqual(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return StringUtils2.isEqual(a, b);
    }

    /** True for the server's yes flags: "1", "true" or "yes" (any case). */
    public static boolean isYes(String value) {
        // Null is no.
        if (value == null) {
            return false;
        }
        // Trimmed first, so " 1 " and "TRUE" count as yes, while "2", "y" or "on" do not.
        String v = value.trim();
        return "1".equals(v) || "true".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v);
    }

    /** Trims the text and drops control characters and emoji (surrogate pairs) from it. */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        // Works on single chars: both halves of every surrogate pair are dropped, so every
        // character outside the Basic Multilingual Plane goes. ISO control characters such as tab
        // and newline go too. For example, "\ta😀b " becomes "ab".
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isISOControl(c) && !Character.isSurrogate(c)) {
                sb.append(c);
            }
        }
        // The trim runs after filtering, so spaces left at either end once other characters are
        // removed also go.
        return sb.toString().trim();
    }

    public static int parseInt(String s) {
        return StringUtils2.parseInt(s);
    }

    public static int toInt(String s) {
        return StringUtils2.parseInt(s);
    }

    /**
     * Named parseFloat here, but it calls StringUtils2.toFloat.
     */
    public static float parseFloat(String s) {
        return StringUtils2.toFloat(s);
    }
}
