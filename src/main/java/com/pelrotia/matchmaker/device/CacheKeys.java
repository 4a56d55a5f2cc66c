/*
 * Defines two key-name constants, imei_cache and server_uid_cache, that other code can share. The
 * constructor only records one JaCoCo coverage probe.
 */
package com.pelrotia.matchmaker.device;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class CacheKeys {
    private static  transient boolean[] $jacocoData;

    
    public static final String imeiCacheKey = "imei_cache";
    public static final String serverUidCacheKey = "server_uid_cache";

    public CacheKeys() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Fetches the one-slot probe array on first use and reuses it after that.
     */
    private static boolean[] $jacocoInit() {
        boolean[] result = $jacocoData;
        if (result != null) {
            return result;
        }
        boolean[] result2 = Offline.getProbes(3024354655847060058L, "com/pelrotia/matchmaker/framework/utils/Configs", 1);
        $jacocoData = result2;
        return result2;
    }
}
