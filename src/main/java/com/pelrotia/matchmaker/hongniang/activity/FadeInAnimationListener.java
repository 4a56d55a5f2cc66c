/*
 * Second half of the card swap started by ProfileSwitchObserver: once cardPlaceholder2 has
 * finished shrinking, this grows cardPlaceholder1 and fades it in.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class FadeInAnimationListener implements Animation.AnimationListener {
    final ProfileSwitchObserver owner;

    FadeInAnimationListener(ProfileSwitchObserver this$0) {
        this.owner = this$0;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is made visible before animating, or the animation would run on a hidden
        // view.
        this.owner.activity.cardPlaceholder1.setVisibility(View.VISIBLE);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, and a pivot of 1.0 is the view's right and
        // bottom edge, so the card grows from nothing to full size out of its bottom-right corner.
        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 1.0f, 1, 1.0f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        // Passing true makes both animations use the set's interpolator, so the scale and the fade
        // move in step over the same 500 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        this.owner.activity.cardPlaceholder1.startAnimation(animationSet);
    }
}
