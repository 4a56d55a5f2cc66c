/*
 * Declares two public int mode constants, with the values 0x1 and 0x2.
 */
package com.pelrotia.matchmaker.hongniang.activity;

public final class CacheControllerKt {
    public static final int MODE_ONE = 0x1;
    public static final int MODE_TWO = 0x2;
}
