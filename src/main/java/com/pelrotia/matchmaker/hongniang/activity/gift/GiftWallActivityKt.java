/*
 * Holds three int type codes as compile-time constants: 0 for all, 1 for sent and 2 for received.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class GiftWallActivityKt {
    public static final int TYPE_ALL = 0;
    /**
     * These values differ from WishGiftCountAdapterKt, where sent is 0 and received is 1, so a
     * code from one set must not be passed where the other is expected.
     */
    public static final int TYPE_RECEIVED = 2;
    public static final int TYPE_SENT = 1;
    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(6905734987586783085L, "com/pelrotia/matchmaker/hongniang/activity/gift/GiftWallActivityKt", 0);
        $jacocoData = probes;
        return probes;
    }
}
