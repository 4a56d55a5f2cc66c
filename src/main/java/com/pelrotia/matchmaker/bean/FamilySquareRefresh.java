package com.pelrotia.matchmaker.bean;

import kotlin.Metadata;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

@Metadata(d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0003"}, d2 = {"Lcom/pelrotia/matchmaker/bean/FamilySquareRefresh;", "", "()V", "component-net_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class FamilySquareRefresh {
    private static transient boolean[] $jacocoData;

    public FamilySquareRefresh() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(7420476206706097076L, "com/pelrotia/matchmaker/bean/FamilySquareRefresh", 1);
        $jacocoData = probes;
        return probes;
    }
}
