/*
 * Static facade over AudioHelper; both calls forward unchanged to AudioHelper.isShowing and
 * AudioHelper.dismiss.
 */
package com.pelrotia.matchmaker.hongniang.view.floatwindow;

import android.content.Context;

import com.pelrotia.matchmaker.hongniang.view.floatview.AudioHelper;

public final class FloatWindowManager {

    private FloatWindowManager() {
    }

    public static boolean isShowing() {
        return AudioHelper.isShowing();
    }

    public static void dismiss(Context context) {
        AudioHelper.dismiss(context);
    }
}
