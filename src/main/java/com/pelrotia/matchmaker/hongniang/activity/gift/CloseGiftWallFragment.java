/*
 * A class with no fields, so its instances carry no data and only the type itself matters; the
 * constructor just records a coverage probe.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class CloseGiftWallFragment {
    private static transient boolean[] $jacocoData;

    public CloseGiftWallFragment() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    /**
     * On the first call, fetches the one-slot probe array from the JaCoCo offline runtime and
     * caches it in the static field; later calls return that cached array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-4932108345872969376L, "com/pelrotia/matchmaker/hongniang/activity/gift/CloseGiftWallFragment", 1);
        $jacocoData = probes;
        return probes;
    }
}
