/*
 * RxJava error consumer that absorbs any Throwable handed to it: accept passes the error to
 * onError, which only sets a coverage probe, so an error reaching it is neither logged nor
 * rethrown.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import io.reactivex.functions.Consumer;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class FristPayRewardConsumer2 implements Consumer<Throwable> {
    private static transient boolean[] $jacocoData;
    final FristPayRewardDialogFragment fragment;

    FristPayRewardConsumer2(FristPayRewardDialogFragment fragment) {
        boolean[] $jacocoInit = $jacocoInit();
        this.fragment = fragment;
        $jacocoInit[0] = true;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        boolean[] $jacocoInit = $jacocoInit();
        onError(throwable);
        $jacocoInit[2] = true;
    }

    public void onError(Throwable throwable) throws Exception {
        $jacocoInit()[1] = true;
    }

    /**
     * Fetches this class's JaCoCo probe array from the offline agent on first use and caches it in
     * the static field for later calls.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = FristPayRewardConsumer2.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] probes = Offline.getProbes(-1110354764494747958L, "com/pelrotia/matchmaker/hongniang/dialogfragment/FristPayRewardDialogFragment$2", 3);
        FristPayRewardConsumer2.$jacocoData = probes;
        return probes;
    }
}
