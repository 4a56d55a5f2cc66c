/*
 * Groups three status values, for real person, real name and avatar, as strings; each is null
 * until assigned, and the constructor only marks its probe.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ApproveInfo {
    public String realPersonStatus;
    public String realNameStatus;
    public String avatarStatus;

    public ApproveInfo() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] $jacocoInit = Offline.getProbes(1723013750883893934L, "com/pelrotia/matchmaker/bean/ApproveInfo", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
