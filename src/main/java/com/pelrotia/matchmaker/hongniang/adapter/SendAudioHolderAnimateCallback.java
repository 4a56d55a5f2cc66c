/*
 * Reacts to the end of an audio animation for a SendAudioHolderItem. It follows two references,
 * this$1 to the holder and then this$0 to the ChatMessageAdapter2, and passes 0 to that adapter's
 * access$9700.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class SendAudioHolderAnimateCallback extends AudioAnimateView.AudioAnimateListener {
    private static transient boolean[] $jacocoData;

    final SendAudioHolderItem this$2;

    // Lazily fetches the coverage probe array of this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-1467782304661922136L,
                    "com/pelrotia/matchmaker/hongniang/adapter/MessageAdapter$SendAudioHolder$1$1", 2);
            $jacocoData = probes;
        }
        return probes;
    }

    SendAudioHolderAnimateCallback(SendAudioHolderItem sendAudioHolderItem) {
        boolean[] probes = $jacocoInit();
        this.this$2 = sendAudioHolderItem;
        probes[0] = true;
    }

    @Override
    public void onAnimateEnd() {
        boolean[] probes = $jacocoInit();
        // The outcome matches the other audio animation callbacks; only the chain of references to
        // the adapter is one step longer.
        ChatMessageAdapter2.access$9700(this.this$2.this$1.this$0, 0);
        probes[1] = true;
    }
}
