package com.pelrotia.matchmaker.bean;

import kotlin.Metadata;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

@Metadata(d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\b\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\u0004¨\u0006\b"}, d2 = {"Lcom/pelrotia/matchmaker/bean/FamilySquareChangeTab;", "", "tabIndex", "", "(I)V", "getTabIndex", "()I", "setTabIndex", "component-net_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class FamilySquareChangeTab {
    private static transient boolean[] $jacocoData;
    private int tabIndex;

    public FamilySquareChangeTab(int tabIndex) {
        boolean[] $jacocoInit = $jacocoInit();
        this.tabIndex = tabIndex;
        $jacocoInit[0] = true;
    }

    public final int getTabIndex() {
        boolean[] $jacocoInit = $jacocoInit();
        int tabIndex = this.tabIndex;
        $jacocoInit[1] = true;
        return tabIndex;
    }

    public final void setTabIndex(int tabIndex) {
        boolean[] $jacocoInit = $jacocoInit();
        this.tabIndex = tabIndex;
        $jacocoInit[2] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(3951966459648953435L, "com/pelrotia/matchmaker/bean/FamilySquareChangeTab", 3);
        $jacocoData = probes;
        return probes;
    }
}
