package com.pelrotia.matchmaker.util;

/**
 * A nickname may hold letters (Chinese included), digits and "_"; emoji, punctuation, spaces
 * and other symbols count as special.
 */
public class SpecialCharUtil {

    public static boolean containsSpecialChar(CharSequence text) {
        if (text == null) {
            return false;
        }
        if (FontUtil.containsInvalidChar(text)) {
            return true;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = Character.codePointAt(text, i);
            if (!Character.isLetterOrDigit(cp) && cp != '_') {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
