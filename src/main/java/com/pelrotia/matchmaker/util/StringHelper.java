/*
 * Forwards empty and not-empty checks for text to StringUtils2 unchanged.
 */
package com.pelrotia.matchmaker.util;

public class StringHelper {

    public static boolean isEmpty(CharSequence text) {
        return StringUtils2.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return StringUtils2.isNotEmpty(text);
    }
}
