/*
 * Holds two int type codes as compile-time constants: 0 for sent and 1 for received.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class WishGiftCountAdapterKt {
    /**
     * Received is 1 here but 2 in GiftWallActivityKt, so the two constant sets cannot be used in
     * place of each other.
     */
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_SENT = 0;
    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-3739037397132984305L, "com/pelrotia/matchmaker/hongniang/activity/gift/WishGiftCountAdapterKt", 0);
        $jacocoData = probes;
        return probes;
    }
}
