/*
 * Holds one call, showKeyboard, which forwards the activity and view to
 * KeyBoardUtil.requestKeyboard.
 */
package com.pelrotia.matchmaker.mk.f;

import android.app.Activity;
import android.view.View;

import com.pelrotia.matchmaker.mk.util.KeyBoardUtil;

public class RoomNavigator {

    public static void showKeyboard(Activity activity, View view) {
        KeyBoardUtil.requestKeyboard(activity, view);
    }
}
