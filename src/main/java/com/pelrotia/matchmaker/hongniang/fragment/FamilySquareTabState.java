/*
 * Keeps one process-wide current tab number in a static field, reached through a getter and
 * setter; every caller shares it, and it reads 9527 until setCurrentTab is first called.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class FamilySquareTabState {

    private static transient boolean[] $jacocoData;

    /**
     * Static, so the last value set is what every later getCurrentTab returns, from any screen.
     */
    private static int currentTab;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        // Probe index 2 is marked here, so getProbes below must request at least 3 probes.
        currentTab = 9527;
        $jacocoInit[2] = true;
    }

    public static final int getCurrentTab() {
        boolean[] $jacocoInit = $jacocoInit();
        int tab = currentTab;
        $jacocoInit[0] = true;
        return tab;
    }

    public static final void setCurrentTab(int tab) {
        boolean[] $jacocoInit = $jacocoInit();
        currentTab = tab;
        $jacocoInit[1] = true;
    }

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(7137840867094377070L,
                    "com/pelrotia/matchmaker/hongniang/fragment/FamilySquareTabFragmentKt", 3);
            $jacocoData = probes;
        }
        return probes;
    }
}
