/*
 * Swaps the two profile cards each time the HnObserver delivers a value; the value itself is
 * ignored.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.pelrotia.matchmaker.util.HnObserver;

class ProfileSwitchObserver extends HnObserver {
    final PersonProfilerActivity activity;

    ProfileSwitchObserver(PersonProfilerActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onHnNext(Object o) {
        // When callStatus is 1, which SayHelloCallback sets, no swap happens.
        if (this.activity.callStatus != 1) {
            // In the background the swap is applied directly, without animation.
            if (!this.activity.isForeground()) {
                this.activity.cardPlaceholder1.setVisibility(View.VISIBLE);
                this.activity.cardPlaceholder2.setVisibility(View.GONE);
                return;
            }
            // Shrinks cardPlaceholder2 toward its bottom-right corner over 500 ms;
            // FadeInAnimationListener then brings in cardPlaceholder1.
            Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 1.0f, 1, 1.0f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            this.activity.cardPlaceholder2.startAnimation(animation);
            animation.setAnimationListener(new FadeInAnimationListener(this));
        }
    }
}
