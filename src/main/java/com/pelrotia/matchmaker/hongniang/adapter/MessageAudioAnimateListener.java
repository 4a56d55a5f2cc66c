/*
 * An audio animation callback. When the animation ends, it tells the chat message adapter by
 * calling its onAnimationEnd with 0.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

class MessageAudioAnimateListener extends AudioAnimateView.AnimationCallback {
    MessageAudioAnimateListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    final ChatMessageAdapter adapter;
    @Override
    public void onAnimationEnd2() {
        adapter.onAnimationEnd(0);
    }
}
