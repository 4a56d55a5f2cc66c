/*
 * Reports the end of a BottomSheetHelper fade-in by calling the callback's onShow, whose default
 * forwards to onOpen; with no callback set it does nothing.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {
    final BottomSheetHelper helper;

    ShowAnimationListener(BottomSheetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (helper.callback == null) return;
        helper.callback.onShow();
    }
}
