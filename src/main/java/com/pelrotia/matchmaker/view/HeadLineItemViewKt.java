/*
 * Holds four public int constants numbered 1 to 4, plus a JaCoCo probe hook that registers no
 * probes because the class has no executable code of its own.
 */
package com.pelrotia.matchmaker.view;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class HeadLineItemViewKt {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] newProbes = Offline.getProbes(-270027269294493791L, "com/pelrotia/matchmaker/view/HeadLineItemViewKt", 0);
        $jacocoData = newProbes;
        return newProbes;
    }
}
