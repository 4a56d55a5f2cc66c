/*
 * Audio animation callback: when the animation ends, it calls FamilyMessageAdapter.access$9700
 * with the adapter given at construction and 0.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

class PlayCompleteCallback extends AudioAnimateView.AnimationCallback {

    final FamilyMessageAdapter adapter;

    PlayCompleteCallback(FamilyMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd2() {
        FamilyMessageAdapter.access$9700(adapter, 0);
    }
}
