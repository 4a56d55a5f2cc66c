/*
 * Holds two integer codes, 9527 and 9528, as compile-time constants.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom;

public final class LoveRoomListActivityConstants {
    public static final int ROOM_LIST_CODE_A = 9527;
    public static final int ROOM_LIST_CODE_B = 9528;
}
