package com.pelrotia.matchmaker.map;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelrotia.matchmaker.map";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean ENABLE_TRACE = false;
    public static final String FLAVOR = "";
    public static final int LOG_LEVEL = -1;
    public static final int SCHEMA_VERSION = 1;
    public static final boolean USE_PROXY = false;
    public static final int VERSION_CODE = 2200;
    private static transient boolean[] $jacocoData;

    public BuildConfig() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(9146181115278279430L, "com/pelrotia/matchmaker/map/BuildConfig", 1);
        $jacocoData = probes;
        return probes;
    }
}
