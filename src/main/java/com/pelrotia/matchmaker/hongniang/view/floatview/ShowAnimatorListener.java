/*
 * Listener for the float view's entry AnimatorSet: at animation start it calls showFloatView,
 * revealing the view its constructor hid; the end callback adds nothing to the default behaviour.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final VRoomFloatView roomFloatView;

    ShowAnimatorListener(VRoomFloatView roomFloatView) {
        this.roomFloatView = roomFloatView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        roomFloatView.showFloatView();
    }
}
