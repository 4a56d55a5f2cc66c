/*
 * Declares video conflict handling: occupancy and running checks, starting and releasing, stopping
 * music or other services, and conflict tests per business type. The nested helpers fill in
 * omitted boolean arguments from a bitmask before delegating.
 */
package com.talvetra.android.router.momo.support;

import android.content.Context;

import com.talvetra.momo.agora.mr.conflictHelper.VideoConflictConfig;

import org.jetbrains.annotations.NotNull;

public interface VideoConflictManager {

    /**
     * A non-null superCall always throws UnsupportedOperationException; otherwise the helper fills
     * in any masked argument and delegates.
     */
    final class VideoConflictManagerKt {
        public static void stopOtherServiceDefaults(VideoConflictManager manager, boolean flag, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopOtherService");
            } else {
                // Bit value 1 marks the flag as omitted, and it then becomes false. For example,
                // mask 1 calls stopOtherService(false) whatever flag was passed, and mask 0 keeps
                // it.
                if ((mask & 1) != 0) {
                    flag = false;
                }

                manager.stopOtherService(flag);
            }
        }

        public static boolean conflictWithDefaults(VideoConflictManager manager, VideoConflictConfig.BusinessType type, boolean flag, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: conflictWith");
            } else {
                // Bit value 2 marks the flag as omitted, and it then becomes true. For example,
                // mask 2 or 3 calls conflictWith(type, true), while mask 1 leaves the flag as
                // given because bit 1 is not checked here.
                if ((mask & 2) != 0) {
                    flag = true;
                }

                return manager.conflictWith(type, flag);
            }
        }
    }

    boolean isOccupied();

    void stopOtherService(boolean flag);

    void stopMusic();

    boolean requestStart(boolean flag);

    void start(@NotNull  Context context, @NotNull  String key);

    void release();

    /**
     * Takes a non-null business type, the same type that conflictWith receives.
     */
    boolean isBlocked(@NotNull  VideoConflictConfig.BusinessType type);

    boolean isRunning();

    boolean isBusy();

    boolean conflictWith(@NotNull  VideoConflictConfig.BusinessType type, boolean flag);
}
