/*
 * Holds two string constants that serve as type tags, one for voice matching and one for rooms.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom;

import org.jetbrains.annotations.NotNull;

public final class SweetRoomConstants {

    @NotNull
    public static final String VOICE_MATCH_TYPE = "voice_match";

    @NotNull
    public static final String ROOM_TYPE = "room";

}
