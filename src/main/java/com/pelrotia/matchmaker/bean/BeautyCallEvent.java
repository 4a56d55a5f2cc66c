/*
 * Carries one remote user id, which the single constructor requires and stores as given, null
 * included; the field is public, so it can be reassigned later.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class BeautyCallEvent {
    public String remoteUid;

    public BeautyCallEvent(String remoteUid) {
        boolean[] $jacocoInit = $jacocoInit();
        this.remoteUid = remoteUid;
        $jacocoInit[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] $jacocoInit = Offline.getProbes(-7183466084472804941L, "com/pelrotia/matchmaker/bean/BeautyCallEvent", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
