/*
 * Finishes a BottomSheetHelper fade-out: once the alpha animation ends, it hides the content view,
 * reports onClose to any callback, then removes the panel window.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {
    final BottomSheetHelper helper;

    HideAnimationListener(BottomSheetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.contentView.setVisibility(View.GONE);
        if (helper.callback != null) {
            helper.callback.onClose();
        }
        // detach() runs after onClose, so the callback still sees the view in its window.
        helper.detach();
    }
}
