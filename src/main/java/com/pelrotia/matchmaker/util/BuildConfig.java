package com.pelrotia.matchmaker.util;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final boolean LOG_ENABLED = Boolean.parseBoolean("false");
  public static final boolean STAGING_ENABLED = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelrotia.matchmaker.util";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final int VERSION_MAJOR = 1;

  public static final int VERSION_SUFFIX_CODE = 2200;
  public static final String CHANNEL = "xinpei";
  public static final String VEST_API_HOST = "vest-api.example";
  public static final String MARRY_API_TEST_HOST = "marry-api-test.example";
  public static final String CREDIT_API_URL = "https://credit-api.example/";
  public static final String INTERNAL_CREDIT_API_URL = "https://internal-credit-api-stage.example/";
  public static final boolean TEST_ENABLED = Boolean.parseBoolean("false");
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
