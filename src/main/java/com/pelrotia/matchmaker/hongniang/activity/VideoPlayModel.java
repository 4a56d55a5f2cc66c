/*
 * Declares an empty view model on top of BaseViewModel. It adds no state or behaviour of its own,
 * and its only code marks a coverage probe when an instance is constructed.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.bind.base.BaseViewModel;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class VideoPlayModel extends BaseViewModel {
    private static transient boolean[] $jacocoData;

    public VideoPlayModel() {
        $jacocoInit();
        $jacocoData[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-8818201367829418150L, "com/pelrotia/matchmaker/hongniang/activity/VideoPlayModel", 1);
            $jacocoData = probes;
        }
        return probes;
    }
}
