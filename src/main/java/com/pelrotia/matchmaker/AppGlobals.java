/*
 * Volatile static fields that any thread can read and overwrite; isDebug starts false.
 */
package com.pelrotia.matchmaker;

public class AppGlobals {

    public static volatile boolean isDebug = false;

    public static volatile String pendingValue = "";
}
