package com.pelrotia.matchmaker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelrotia.matchmaker";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "xinpei";
    public static final int VERSION_CODE = 2200;
    public static final String VERSION_NAME = "2.2.0";
    public static final int IS_HIDE = 1;
}
