/*
 * Holds two int type codes, TYPE_1 = 1 and TYPE_2 = 2. As compile-time constants they are copied
 * into each referencing class, so changing one requires recompiling those classes.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class TakeSelectDialogKt {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = TakeSelectDialogKt.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] probes = Offline.getProbes(8409521083546376249L, "com/pelrotia/matchmaker/hongniang/dialogfragment/TakeSelectDialogKt", 0);
        TakeSelectDialogKt.$jacocoData = probes;
        return probes;
    }
}
