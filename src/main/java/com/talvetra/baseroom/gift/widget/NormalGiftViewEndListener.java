/*
 * Animator listener for one NormalGiftView: when the animation starts the view is made visible,
 * and when it ends any gift animation view it holds is cancelled before the view is set to GONE.
 */
package com.talvetra.baseroom.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NormalGiftViewEndListener extends AnimatorListenerAdapter {

    final NormalGiftView normalGiftView;

    NormalGiftViewEndListener(NormalGiftView normalGiftView) {
        this.normalGiftView = normalGiftView;
    }

    public void onAnimationEnd(Animator animator) {
        if (NormalGiftView.getGiftAnimView(normalGiftView) == null) {
            //give animation is null
        } else {
            NormalGiftView.getGiftAnimView(normalGiftView).cancelAnim();
        }
        normalGiftView.setVisibility(View.GONE, true);
    }

    public void onAnimationStart(Animator animator) {
        normalGiftView.setVisibility(View.VISIBLE);
    }
}
