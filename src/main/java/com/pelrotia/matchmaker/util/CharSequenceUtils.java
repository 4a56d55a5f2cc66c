/*
 * Forwards the non-empty check for any CharSequence to StringUtils2.
 */
package com.pelrotia.matchmaker.util;

public class CharSequenceUtils {

    public static boolean isNotEmpty(CharSequence text) {
        return StringUtils2.isNotEmpty(text);
    }
}
