/*
 * Its one call, showSoftInput, asks KeyBoardUtil.requestKeyboard to show the keyboard for a view.
 */
package com.pelrotia.matchmaker.mk.utils;

import android.app.Activity;
import android.view.View;

import com.pelrotia.matchmaker.mk.util.KeyBoardUtil;

public class KeyboardUtil {

    public static void showSoftInput(Activity activity, View view) {
        KeyBoardUtil.requestKeyboard(activity, view);
    }
}
