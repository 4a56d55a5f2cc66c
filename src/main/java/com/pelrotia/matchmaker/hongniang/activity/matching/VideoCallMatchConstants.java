/*
 * Holds four non-null string constants, "1" through "4", so they can be compared as text values.
 */
package com.pelrotia.matchmaker.hongniang.activity.matching;

import org.jetbrains.annotations.NotNull;

public final class VideoCallMatchConstants {
    @NotNull
    public static final String TYPE_1 = "1";
    @NotNull
    public static final String TYPE_2 = "2";
    @NotNull
    public static final String TYPE_3 = "3";
    @NotNull
    public static final String TYPE_4 = "4";
}
