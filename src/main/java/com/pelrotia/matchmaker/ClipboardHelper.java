/*
 * Static wrapper that passes text straight to MomoKit.copyToClipboard.
 */
package com.pelrotia.matchmaker;

public class ClipboardHelper {

    public static void copyText(CharSequence text) {
        MomoKit.copyToClipboard(text);
    }
}
