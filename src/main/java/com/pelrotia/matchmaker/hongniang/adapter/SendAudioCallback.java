/*
 * Audio animation callback for a send-audio holder: on animation end it calls
 * FamilyMessageAdapter.access$9700 with 0, using that holder's adapter field.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

class SendAudioCallback extends AudioAnimateView.AnimationCallback {

    final FamilyMessageAdapter.SendAudioHolder sendAudioHolder;

    SendAudioCallback(FamilyMessageAdapter.SendAudioHolder sendAudioHolder) {
        this.sendAudioHolder = sendAudioHolder;
    }

    @Override
    public void onAnimationEnd2() {
        FamilyMessageAdapter.access$9700(sendAudioHolder.adapter, 0);
    }
}
