package com.pelrotia.matchmaker.ui;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.pelrotia.matchmaker.ui";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLE_ANALYTICS = false;
    public static final boolean ENABLE_LOGGING = false;
    public static final String FLAVOR = "";
    public static final boolean IS_LIBRARY = false;
    public static final int MIN_SDK_VERSION = -1;
    public static final int VERSION_CODE = 2200;
    public static final int VERSION_MAJOR = 1;
    private static transient boolean[] $jacocoData;

    public BuildConfig() {
        $jacocoInit()[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = BuildConfig.$jacocoData;
        if ($jacocoData == null) {
            boolean[] probes = Offline.getProbes(9202164652969851519L, "com/pelrotia/matchmaker/ui/BuildConfig", 1);
            $jacocoData = probes;
            BuildConfig.$jacocoData = probes;
        }
        return $jacocoData;
    }
}
