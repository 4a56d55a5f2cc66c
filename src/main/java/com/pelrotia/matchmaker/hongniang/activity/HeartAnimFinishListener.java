/*
 * Finishes the SignActivity it was built with once its SVGA animation ends, and
 * SignActivity.playSignAnim attaches it to the heart animation. Coverage probes are fetched lazily
 * into a static array and flagged as each path runs.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.talvetra.svgaplayer.SVGAAnimListenerAdapter;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class HeartAnimFinishListener extends SVGAAnimListenerAdapter {
    private static transient boolean[] $jacocoData;

    private final SignActivity activity;

    HeartAnimFinishListener(SignActivity activity) {
        $jacocoInit();
        this.activity = activity;
        $jacocoData[0] = true;
    }

    @Override
    public void onFinished() {
        $jacocoInit();
        // This goes through SignActivity.finish, so the closing fade transition plays here too.
        this.activity.finish();
        $jacocoData[1] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-5004725084268451482L, "com/pelrotia/matchmaker/hongniang/activity/SignActivity$2", 2);
            $jacocoData = probes;
        }
        return probes;
    }
}
