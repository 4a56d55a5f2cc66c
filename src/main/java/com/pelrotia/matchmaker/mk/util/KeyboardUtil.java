/*
 * Hides the keyboard through KeyBoardUtil, the differently cased class in this package.
 */
package com.pelrotia.matchmaker.mk.util;

import android.app.Activity;

public class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        KeyBoardUtil.hideKeyboard(activity);
    }
}
