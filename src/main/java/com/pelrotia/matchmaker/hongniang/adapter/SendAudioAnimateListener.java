/*
 * An audio animation callback for a send audio holder. When the animation ends, it reaches the
 * chat adapter through the holder and calls onAnimationEnd with 0.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

class SendAudioAnimateListener extends AudioAnimateView.AnimationCallback {
    SendAudioAnimateListener(SendAudioHolder holder) {
        this.holder = holder;
    }

    final SendAudioHolder holder;
    @Override
    public void onAnimationEnd2() {
        ChatMessageAdapter adapter = holder.adapter;
        adapter.onAnimationEnd(0);
    }
}
