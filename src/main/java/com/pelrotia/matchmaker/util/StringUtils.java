/*
 * Forwards checks, width measuring, truncation, number formatting and hashing to StringUtils2. It
 * also joins arrays, collections and JSON objects into text and splits on a literal separator.
 * Each join form returns "" for null input, and the Collection forms convert to an array and reuse
 * the array forms.
 */
package com.pelrotia.matchmaker.util;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The app's older string helper; the checks and width rules are those of {@link StringUtils2}.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return StringUtils2.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils2.isNotEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils2.isBlank(s);
    }

    public static boolean isNotBlank(CharSequence s) {
        return StringUtils2.isNotBlank(s);
    }

    public static boolean hasText(CharSequence s) {
        return StringUtils2.hasText(s);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return StringUtils2.isEqual(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return StringUtils2.isEqual(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return StringUtils2.isEqual(a, b);
    }

    public static boolean isSameText(CharSequence a, CharSequence b) {
        return StringUtils2.isEqual(a, b);
    }

    /**
     * getStrWidth and getWeightedLength are the same measureWidth call, and truncate and
     * truncateToWidth are the same truncate call.
     */
    public static double getStrWidth(CharSequence s) {
        return StringUtils2.measureWidth(s);
    }

    public static double getWeightedLength(CharSequence s) {
        return StringUtils2.measureWidth(s);
    }

    public static String truncate(String s, double maxWidth) {
        return StringUtils2.truncate(s, maxWidth);
    }

    public static String truncateToWidth(String s, double maxWidth) {
        return StringUtils2.truncate(s, maxWidth);
    }

    public static String formatNumber(String value) {
        return StringUtils2.formatNumber(value);
    }

    public static String formatNumber(long value) {
        return StringUtils2.formatNumber(value);
    }

    public static int parseNumber(String s) {
        return StringUtils2.parseNumber(s);
    }

    public static String toFileName(String s) {
        return StringUtils2.toFileName(s);
    }

    public static String hash(String s) {
        return StringUtils2.hash(s);
    }

    public static String join(Object[] values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // The separator goes only before elements after the first, so an empty array gives ""
            // and a single element has no separator.
            if (i > 0) {
                sb.append(separator);
            }
            // append(Object) writes a null element as "null". For example, [1, null] with ","
            // gives "1,null".
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static String join(Collection<?> values, String separator) {
        return values == null ? "" : join(values.toArray(), separator);
    }

    /** Joins the values, each wrapped in quote; a quote inside a value is doubled (SQL style). */
    public static String joinQuoted(Object[] values, String quote, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // String.valueOf turns a null element into "null" before quoting.
            String value = String.valueOf(values[i]);
            // Doubling is skipped for a null or empty quote, where replace would throw on null.
            // For example, ["it's", 5] with "'" and "," gives 'it''s','5'.
            if (StringUtils2.isNotEmpty(quote)) {
                value = value.replace(quote, quote + quote);
            }
            sb.append(quote).append(value).append(quote);
        }
        return sb.toString();
    }

    public static String joinQuoted(Collection<?> values, String quote, String separator) {
        return values == null ? "" : joinQuoted(values.toArray(), quote, separator);
    }

    /** Flattens a JSON object into key{kv}value pairs joined by separator, e.g. a_1&b_2. */
    public static String joinJson(JSONObject json, String separator, String kv) {
        if (json == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Pairs appear in the order json.keys() yields them.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (sb.length() > 0) {
                sb.append(separator);
            }
            // opt gives the stored value, so nested objects and arrays are written as their JSON
            // text, and JSONObject.NULL as "null".
            sb.append(key).append(kv).append(json.opt(key));
        }
        return sb.toString();
    }

    /** Splits on the literal separator, keeping empty parts; null for null text. */
    public static String[] split(String text, String separator) {
        // Unlike String.split, this uses no regex and drops no trailing empty parts. For example,
        // "a,,b," on "," gives [a, , b, ].
        if (text == null) {
            return null;
        }
        // An empty separator would match at the same index forever, so the whole text comes back
        // as one part.
        if (StringUtils2.isEmpty(separator)) {
            return new String[]{text};
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, index));
            // The search resumes after the whole separator, so matches do not overlap. For
            // example, "aaa" on "aa" gives [, a].
            start = index + separator.length();
        }
        // The rest after the last match is always added, so text without the separator returns one
        // part, and empty text gives [""].
        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }
}
