/*
 * Listens for the end of an AudioAnimateView animation and, when it ends, passes the value 0 to
 * ChatMessageAdapter2.access$9700 on the adapter given to the constructor. That adapter reference
 * is set once and never changes.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.view.AudioAnimateView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MessageAudioAnimateCallback extends AudioAnimateView.AudioAnimateListener {
    private static transient boolean[] $jacocoData;

    final ChatMessageAdapter2 this$0;

    // Lazily fetches the coverage probe array of this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // The last argument, 2, sizes the probe array: the constructor marks index 0 and
            // onAnimateEnd marks index 1.
            probes = Offline.getProbes(-1725592885352193946L, "com/pelrotia/matchmaker/hongniang/adapter/MessageAdapter$1", 2);
            $jacocoData = probes;
        }
        return probes;
    }

    MessageAudioAnimateCallback(ChatMessageAdapter2 chatMessageAdapter2) {
        boolean[] probes = $jacocoInit();
        this.this$0 = chatMessageAdapter2;
        probes[0] = true;
    }

    @Override
    public void onAnimateEnd() {
        boolean[] probes = $jacocoInit();
        ChatMessageAdapter2.access$9700(this.this$0, 0);
        probes[1] = true;
    }
}
