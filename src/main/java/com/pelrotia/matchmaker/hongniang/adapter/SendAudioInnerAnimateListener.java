/*
 * The same end-of-animation callback for an inner send audio holder. It reaches the chat adapter
 * two steps away, through the holder it wraps, then calls onAnimationEnd(0).
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

class SendAudioInnerAnimateListener extends AudioAnimateView.AnimationCallback {
    SendAudioInnerAnimateListener(SendAudioHolderInner holderInner) {
        this.holderInner = holderInner;
    }

    final SendAudioHolderInner holderInner;
    @Override
    public void onAnimationEnd2() {
        // This chain reads holderInner.holder when the callback fires, so that holder must be set
        // by then.
        ChatMessageAdapter adapter = holderInner.holder.adapter;
        adapter.onAnimationEnd(0);
    }
}
