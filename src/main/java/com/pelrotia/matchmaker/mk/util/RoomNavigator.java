/*
 * Here hideSoftInput hides the keyboard through KeyBoardUtil.hideKeyboard.
 */
package com.pelrotia.matchmaker.mk.util;

import android.app.Activity;

public class RoomNavigator {

    public static void hideSoftInput(Activity activity) {
        KeyBoardUtil.hideKeyboard(activity);
    }
}
