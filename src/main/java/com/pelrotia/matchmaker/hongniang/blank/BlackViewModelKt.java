/*
 * Holds four int constants valued 0 to 3 and no instance state; since they are static final
 * primitives, code that reads them gets the value copied in at its own compile time.
 */
package com.pelrotia.matchmaker.hongniang.blank;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class BlackViewModelKt {

    public static final int TYPE_ZERO = 0;

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    private static transient boolean[] $jacocoData;

    // Lazily fetches and caches the coverage probes for this class.
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        // A count of 0 is passed because no code in this class marks a slot.
        boolean[] probes = Offline.getProbes(152980781362010046L, "com/pelrotia/matchmaker/hongniang/blank/BlackViewModelKt", 0);
        $jacocoData = probes;
        return probes;
    }
}
