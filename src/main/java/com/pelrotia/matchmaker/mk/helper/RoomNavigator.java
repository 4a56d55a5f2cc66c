/*
 * Holds one call, close, which forwards the given activity to KeyBoardUtil.hideKeyboard.
 */
package com.pelrotia.matchmaker.mk.helper;

import android.app.Activity;

import com.pelrotia.matchmaker.mk.util.KeyBoardUtil;

public class RoomNavigator {

    /** Closes the soft keyboard. */
    public static void close(Activity activity) {
        KeyBoardUtil.hideKeyboard(activity);
    }
}
