/*
 * Defines shared constants and holds no other logic. It has string constants named for auth and
 * heart-beat entries, the flag values "0" and "1", and a set of integer codes. The remaining
 * members only fetch and cache a JaCoCo coverage probe array.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

public final class NeedAuthToolsV2Kt {

    @NotNull
    public static final String AUTH_FLAG = "auth_flag";

    @NotNull
    public static final String AUTH_TIME = "auth_time";
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_14000 = 14000;
    public static final int CODE_14001 = 14001;
    public static final int CODE_14002 = 14002;
    public static final int CODE_14007 = 14007;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;

    /**
     * The flags are strings, not ints, so callers must compare them with equals against "0" or
     * "1".
     */
    @NotNull
    public static final String FLAG_OFF = "0";

    @NotNull
    public static final String FLAG_ON = "1";

    @NotNull
    public static final String HEART_BEAT = "heart_beat";

    @NotNull
    public static final String HEART_BEAT_TODAY_TOAST = "heart_beat_today_toast";

    @NotNull
    public static final String HEART_BEAT_TODAY_USE = "heart_beat_today_use";

    private static transient boolean[] $jacocoData;

    /**
     * Fetches the probe array from the JaCoCo Offline runtime on the first call and caches it in
     * $jacocoData, so later calls return the same array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(-2879183579984750791L, "com/wemomo/matchmaker/hongniang/utils/NeedAuthToolsV2Kt", 0);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
