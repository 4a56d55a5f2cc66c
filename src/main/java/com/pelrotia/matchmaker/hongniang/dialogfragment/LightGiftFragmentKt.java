/*
 * Holds one public int constant, GIFT_TYPE = 1, for other classes. As a compile-time constant it
 * is copied into each class that uses it, so changing it requires recompiling those classes.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class LightGiftFragmentKt {

    public static final int GIFT_TYPE = 1;
    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = LightGiftFragmentKt.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] probes = Offline.getProbes(-3300558426992434493L, "com/pelrotia/matchmaker/hongniang/dialogfragment/LightGiftFragmentKt", 0);
        LightGiftFragmentKt.$jacocoData = probes;
        return probes;
    }
}
