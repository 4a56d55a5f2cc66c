/*
 * Audio animation callback that reaches the adapter through SendAudioPlayHolder, then its
 * sendAudioHolder, and calls access$9700 with 0 when the animation ends.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

class SendAudioPlayCallback extends AudioAnimateView.AnimationCallback {

    final SendAudioPlayHolder holder;

    SendAudioPlayCallback(SendAudioPlayHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd2() {
        FamilyMessageAdapter.access$9700(holder.sendAudioHolder.adapter, 0);
    }
}
