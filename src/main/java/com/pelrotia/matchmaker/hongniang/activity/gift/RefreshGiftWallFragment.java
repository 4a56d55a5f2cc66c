/*
 * A class with no fields, so its instances carry no data and only the type itself matters; the
 * constructor just records a coverage probe.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class RefreshGiftWallFragment {
    private static transient boolean[] $jacocoData;

    public RefreshGiftWallFragment() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    /**
     * Fetches the one-slot probe array once, caches it in the static field, and returns the cached
     * array on every later call.
     */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-8449269430883049630L, "com/pelrotia/matchmaker/hongniang/activity/gift/RefreshGiftWallFragment", 1);
        $jacocoData = probes;
        return probes;
    }
}
