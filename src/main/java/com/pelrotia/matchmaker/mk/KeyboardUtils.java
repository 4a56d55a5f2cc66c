/*
 * Forwards soft keyboard calls to KeyBoardUtil. Here showKeyboard maps to requestKeyboard, and
 * hideSoftInput passes a window token along.
 */
package com.pelrotia.matchmaker.mk;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;

import com.pelrotia.matchmaker.mk.util.KeyBoardUtil;

/**
 * Soft keyboard show / hide; see {@link KeyBoardUtil}.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        KeyBoardUtil.hideKeyboard(activity);
    }

    /**
     * The window token is handed on unchanged together with the activity.
     */
    public static void hideSoftInput(Activity activity, IBinder windowToken) {
        KeyBoardUtil.hideSoftInput(activity, windowToken);
    }

    public static void showKeyboard(Activity activity, View view) {
        KeyBoardUtil.requestKeyboard(activity, view);
    }
}
