/*
 * Declares an empty final type with no fields, so its instances carry no data and any meaning lies
 * in the type itself. Its constructor only records a coverage probe.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class FamilyRedBagClose {
    private static transient boolean[] $jacocoData;

    public FamilyRedBagClose() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(7169306192814257375L, "com/pelrotia/matchmaker/bean/FamilyRedBagClose", 1);
        $jacocoData = probes;
        return probes;
    }
}
