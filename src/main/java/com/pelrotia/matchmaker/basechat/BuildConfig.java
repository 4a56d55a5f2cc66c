package com.pelrotia.matchmaker.basechat;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class BuildConfig {
    public BuildConfig() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelrotia.matchmaker.basechat";
    public static final String BUILD_TYPE = "release";
    public static final int NO_VALUE = -1;
    public static final String FLAVOR = "";
    public static final boolean ENABLE_FLAG = false;
    public static final int VERSION_CODE = 2200;
    public static final boolean ENABLE_TRACE = false;
    public static final int MIN_VERSION = 1;
    public static final boolean ENABLE_CACHE = false;

    private static transient /* synthetic */ boolean[] $jacocoData;

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] $jacocoInit = Offline.getProbes(-3467455208723658614L, "com/pelrotia/matchmaker/basechat/BuildConfig", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }
}
