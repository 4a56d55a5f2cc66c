/*
 * Colours each name in text with the given colour if it is 6 or 8 hex digits, otherwise with
 * DEFAULT_COLOR.
 */
package com.talvetra.baseroom.utils.text;

import android.text.TextUtils;

import java.util.List;

public class TextFormatter {

    private static final String DEFAULT_COLOR = "FE377F";

    public static String format(List<String> names, String text, String color) {
        String hex = ColorTextHelper.normalizeColor(color);
        return ColorTextHelper.getMultiColorText(names, text, TextUtils.isEmpty(hex) ? DEFAULT_COLOR : hex);
    }
}
