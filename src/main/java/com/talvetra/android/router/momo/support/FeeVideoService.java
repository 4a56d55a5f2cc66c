/*
 * Declares a fee-video contract: per-string durations and fee checks, a balance, a playability
 * check on a video-info object, fee recording, and a string key that is exposed both on a holder
 * class and as an interface field.
 */
package com.talvetra.android.router.momo.support;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeeVideoService {

    /**
     * The duration is stored as a long under a string key; getDuration reads it back by the same
     * key.
     */
    void setDuration(@NotNull String s, long d);

    @Nullable
    Object getExtra(@NotNull String key);

    boolean canPlay(@NotNull FeeVideoPlayer.VideoInfo info);

    boolean hasFee(@NotNull String s);

    long getDuration(@NotNull String s);

    boolean isActive();

    long getBalance();


    void recordFee(@NotNull String vid, @NotNull String s1, @NotNull String s2);

    /**
     * This class cannot be instantiated from outside; its single instance is the package-private
     * INSTANCE.
     */
    public static final class FeeVideoConstants {
        @NotNull
        public static final String KEY = "fee_video";

        private FeeVideoConstants() {
        }

        static final FeeVideoConstants INSTANCE = new FeeVideoConstants();
    }
    /**
     * Because this copy is a compile-time constant, callers inline its value.
     */
    @NotNull
    String FEE_VIDEO_KEY = FeeVideoConstants.KEY;
    FeeVideoService.FeeVideoConstants CONSTANTS = FeeVideoConstants.INSTANCE;
}
