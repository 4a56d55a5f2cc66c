/*
 * Declares a video recording contract: float getters for recording settings, parsers that turn a
 * result Intent into lists, and methods that open the picker or recorder with a request code. The
 * nested holder offers a static way to call openVideoRecord with a bitmask that controls the
 * request code.
 */
package com.talvetra.android.router.momo.business;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoRecordRouter {
    final class VideoRecordRouterDefaults {
        // Uses -1 as the request code when bit 4 of the mask marks it as omitted.
        public static void openVideoRecord(VideoRecordRouter videoRecordRouter, Context context, VideoRecordParam videoRecordParam, int requestCode, int mask, Object handler) {
            if (handler != null) {
                // Any non-null handler is rejected, so only the plain default-argument path is
                // served.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openVideoRecord");
            }
            // Example: mask 5 has the 4 bit set, so the recorder gets -1, while mask 3 keeps the
            // given requestCode.
            videoRecordRouter.openVideoRecord(context, videoRecordParam, (mask & 4) != 0 ? -1 : requestCode);
        }
    }

    float getMaxDuration();

    float getMinDuration();

    float getSpeed();

    float getVolume();

    @NotNull
    List<VideoInfo> parseVideos(@NotNull Intent intent);

    @NotNull
    List<String> parsePaths(@NotNull Intent intent);

    void openVideoPicker(@NotNull Context context, @Nullable ArrayList<? extends Parcelable> items, int requestCode);

    void openVideoRecord(@NotNull Context context, @NotNull VideoRecordParam videoRecordParam, int requestCode);

    void saveVideoMeta(@NotNull String key, @NotNull String value);
}
