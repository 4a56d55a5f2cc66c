/*
 * Builds HTML that colours chosen words of a text with font tags. Every entry point ends in
 * getMultiColorText, which validates the colour through normalizeColor, drops empty and repeated
 * words, and sorts them longest first. It then walks the text, wrapping the longest word that
 * starts at each index and HTML-escaping all output.
 */
package com.talvetra.baseroom.utils.text;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorTextHelper {

    public static String getColorText(String colorText, String text, String color) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(colorText)) {
            list.add(colorText);
        }
        return getMultiColorText(list, text, color);
    }

    public static String getMultiColorText(List<String> colorTexts, String text, String color) {
        // Null text gives an empty string, not null.
        if (text == null) {
            return "";
        }
        String hex = normalizeColor(color);
        List<String> words = new ArrayList<>();
        if (colorTexts != null) {
            for (String word : colorTexts) {
                if (!TextUtils.isEmpty(word) && !words.contains(word)) {
                    words.add(word);
                }
            }
        }
        // Longest first decides overlaps: with "ab" and "abc", the text "abcd" colours "abc" and
        // leaves "d" plain.
        Collections.sort(words, (a, b) -> b.length() - a.length());
        StringBuilder out = new StringBuilder();
        int index = 0;
        while (index < text.length()) {
            String hit = null;
            // Without a valid colour nothing is wrapped, and the text is only escaped.
            if (hex != null) {
                for (String word : words) {
                    if (text.startsWith(word, index)) {
                        hit = word;
                        break;
                    }
                }
            }
            if (hit != null) {
                out.append("<font color='#").append(hex).append("'>")
                        .append(TextUtils.htmlEncode(hit)).append("</font>");
                index += hit.length();
            } else {
                out.append(TextUtils.htmlEncode(String.valueOf(text.charAt(index))));
                index++;
            }
        }
        return out.toString();
    }

    public static String formatByColorText(String colorText, String text, String color) {
        return getColorText(colorText, text, color);
    }

    public static String formatByColorList(List<String> colorTexts, String text, String color) {
        return getMultiColorText(colorTexts, text, color);
    }

    static String normalizeColor(String color) {
        if (color == null) {
            return null;
        }
        String hex = color.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // After trimming and dropping one optional leading #, exactly 6 or 8 hex digits pass, so "
        // #FE377F" becomes "FE377F"; anything else gives null.
        if (!hex.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            return null;
        }
        return hex;
    }
}
