/*
 * Holds five public int constants, with VALUE_A and VALUE_E both equal to 100; as compile-time
 * constants they are inlined into every class that reads them.
 */
package com.pelrotia.matchmaker.view;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class HeadLineViewKt {
    public static final int VALUE_A = 100;
    public static final int VALUE_B = 20;
    public static final int VALUE_C = 1;
    public static final int VALUE_D = 10;
    public static final int VALUE_E = 100;
    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        // The probe count is 0, as in the other constants-only class.
        boolean[] newProbes = Offline.getProbes(-1488482659892442812L, "com/pelrotia/matchmaker/view/HeadLineViewKt", 0);
        $jacocoData = newProbes;
        return newProbes;
    }
}
