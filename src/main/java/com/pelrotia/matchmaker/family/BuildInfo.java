/*
 * Compile-time constants for the family module's release build, with debug, analytics, debug tools
 * and logging all switched off.
 */
package com.pelrotia.matchmaker.family;

/**
 * Build constants of the family module.
 */
public final class BuildInfo {
  /**
   * As static final primitives and strings, these are inlined into the classes that read them, so
   * a changed value only takes effect once those classes are recompiled.
   */
  public static final String APPLICATION_ID = "com.pelrotia.matchmaker.family";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2200;
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_ANALYTICS = false;
  public static final boolean ENABLE_DEBUG_TOOLS = false;
  public static final boolean ENABLE_LOG = false;
  public static final int FLAVOR_NUMBER = -1;
  public static final int MIN_VERSION = 1;
}
