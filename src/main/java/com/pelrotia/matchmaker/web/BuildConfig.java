package com.pelrotia.matchmaker.web;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelrotia.matchmaker.web";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String FLAVOR = "";
    public static final boolean ENABLE_LOGGING = false;
    public static final String INTERNAL_CREDIT_API_STAGE_URL = "https://internal-credit-api-stage.example/";
    public static final String MARRY_API_TEST_HOST = "api-test.example";
    public static final String APP_FLAVOR_NAME = "xinpei";
    public static final int PORT = 2200;
    public static final String CREDIT_API_URL = "https://credit-api.example/";
    public static final String VEST_API_HOST = "vest-api.example";
    public static final boolean ENABLE_ANALYTICS = false;
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final int VERSION_NAME_CODE = 1;
    public static final boolean ENABLE_DEBUG_TOOLS = false;
    private static transient boolean[] $jacocoData;

    public BuildConfig() {
        $jacocoInit()[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] $jacocoInit = Offline.getProbes(5447254857327163416L, "com/pelrotia/matchmaker/web/BuildConfig", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }
}
