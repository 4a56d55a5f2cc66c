/*
 * Declares the package-private GameKitTag type. Its only member is a probe array filled on first
 * use, with a probe count of zero.
 */
package com.pelrotia.matchmaker.device;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/** Marker type for the package-visible GameKit constructor. */
class GameKitTag {
    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] result = $jacocoData;
        if (result == null) {
            result = Offline.getProbes(-1057044118635017371L, "com/pelrotia/matchmaker/framework/utils/GameKit$1", 0);
            $jacocoData = result;
        }
        return result;
    }
}
