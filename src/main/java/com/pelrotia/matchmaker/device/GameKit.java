/*
 * Holds one shared GameKit object with public, mutable game fields. getInstance returns
 * GameKitHolder.INSTANCE, which the JVM creates when the holder class is first initialized. So the
 * object is built on the first call, and every call returns the same instance. The holder builds
 * it through the package-visible GameKitTag constructor, which chains to the private one.
 */
package com.pelrotia.matchmaker.device;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class GameKit {
    private static  transient boolean[] $jacocoData;

    
    /**
     * gameName starts as null, gameId as empty and enabled as true. Callers read and write these
     * directly on the shared instance.
     */
    public String gameName;
    public String gameId = "";
    public boolean enabled = true;

    private GameKit() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /** Lazily created singleton holder. */
    private static class GameKitHolder {
        private static transient boolean[] $jacocoData;
        private static final GameKit INSTANCE;

        static {
            boolean[] $jacocoInit = $jacocoInit();
            // Runs once, when getInstance first touches GameKitHolder.
            INSTANCE = new GameKit(null);
            $jacocoInit[2] = true;
        }

        private GameKitHolder() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] result = $jacocoData;
            if (result != null) {
                return result;
            }
            boolean[] result2 = Offline.getProbes(1823489574124565810L, "com/pelrotia/matchmaker/framework/utils/GameKit$HolderClass", 3);
            $jacocoData = result2;
            return result2;
        }
    }

    GameKit(GameKitTag tag) {
        this();
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[2] = true;
    }

    public static GameKit getInstance() {
        boolean[] $jacocoInit = $jacocoInit();
        GameKit gameKit = GameKitHolder.INSTANCE;
        $jacocoInit[1] = true;
        return gameKit;
    }

    private static boolean[] $jacocoInit() {
        boolean[] result = $jacocoData;
        if (result != null) {
            return result;
        }
        boolean[] result2 = Offline.getProbes(-4081069569799486328L, "com/pelrotia/matchmaker/framework/utils/GameKit", 3);
        $jacocoData = result2;
        return result2;
    }
}
