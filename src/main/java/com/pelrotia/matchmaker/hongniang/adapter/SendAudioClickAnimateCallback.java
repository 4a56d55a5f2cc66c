/*
 * Reacts to the end of an audio animation for a SendAudioHolder by passing 0 to
 * ChatMessageAdapter2.access$9700 on the adapter that owns that holder. The holder is stored at
 * construction, and the adapter is reached through its this$0 field each time the animation ends.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class SendAudioClickAnimateCallback extends AudioAnimateView.AudioAnimateListener {
    private static transient boolean[] $jacocoData;

    final ChatMessageAdapter2.SendAudioHolder this$1;

    // Lazily fetches the coverage probe array of this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(6887784168356741869L,
                    "com/pelrotia/matchmaker/hongniang/adapter/MessageAdapter$SendAudioHolder$2", 2);
            $jacocoData = probes;
        }
        return probes;
    }

    SendAudioClickAnimateCallback(ChatMessageAdapter2.SendAudioHolder sendAudioHolder) {
        boolean[] probes = $jacocoInit();
        this.this$1 = sendAudioHolder;
        probes[0] = true;
    }

    @Override
    public void onAnimateEnd() {
        boolean[] probes = $jacocoInit();
        // this$1.this$0 is read at call time, so a null holder fails here with
        // NullPointerException rather than in the constructor.
        ChatMessageAdapter2.access$9700(this.this$1.this$0, 0);
        probes[1] = true;
    }
}
