package com.pelrotia.matchmaker.util;

import java.util.regex.Pattern;

/**
 * Characters a nickname may not carry: emoji and pictographs (U+1F000–U+1FFFF, U+2600–U+27FF).
 */
public class FontUtil {

    static final Pattern INVALID = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2600-\u27FF]");

    public static boolean containsInvalidChar(CharSequence text) {
        return text != null && INVALID.matcher(text).find();
    }
}
