/*
 * Repeating timer for BothLikeDialogFragment's SVGA: message 0 plays the animation and reposts
 * itself after 2000 ms. Message 1 stops the loop by removing queued 0 messages, and any other
 * message is ignored.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Handler;
import android.os.Message;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class SvgaLoopHandler extends Handler {
    private static transient boolean[] $jacocoData;

    SvgaLoopHandler(BothLikeDialogFragment fragment) {
        this.fragment = fragment;
        $jacocoInit()[0] = true;
    }

    /**
     * Held strongly for the handler's lifetime; the fragment clears this handler's queue in
     * onDestroy.
     */
    final BothLikeDialogFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        boolean[] zArray = $jacocoInit();
        switch (msg.what) {
            case 0:
                zArray[1] = true;
                // Removing queued 0s first keeps a single chain: if 0 is sent while a delayed 0 is
                // pending, only one tick every 2000 ms remains.
                removeMessages(0);
                zArray[2] = true;
                fragment.playSvgaAnimation();
                zArray[3] = true;
                sendEmptyMessageDelayed(0, 2000);
                zArray[4] = true;
                break;
            case 1:
                zArray[6] = true;
                // Stops future ticks only; an animation already playing is left running.
                removeMessages(0);
                zArray[7] = true;
                break;
            default:
                zArray[5] = true;
                break;
        }
        zArray[8] = true;
    }

    /**
     * Returns the shared flag array, fetching it from Offline.getProbes on first use and caching
     * it in $jacocoData.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArray = $jacocoData;
        if (zArray != null) {
            return zArray;
        }
        boolean[] probes = Offline.getProbes(3454889152997755656L, "com/pelrotia/matchmaker/hongniang/dialogfragment/BothLikeDialogFragment$1", 9);
        $jacocoData = probes;
        return probes;
    }
}
