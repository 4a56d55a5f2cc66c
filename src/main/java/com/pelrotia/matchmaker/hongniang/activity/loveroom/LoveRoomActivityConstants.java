/*
 * Holds four integer constants with the values 1 through 4.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom;

public final class LoveRoomActivityConstants {
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
}
