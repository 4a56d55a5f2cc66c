/*
 * Empty class with no behavior of its own; MKFragment passes a null of this type to select its
 * inner helper's package-private constructor.
 */
package com.pelrotia.matchmaker.mk;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class ProbeHolder {
    private static transient boolean[] $jacocoData;

    ProbeHolder() {
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(1964219513737661715L, "com/pelrotia/matchmaker/mk/MKFragment$1", 0);
        $jacocoData = probes;
        return probes;
    }
}
