/*
 * Declares a recorder contract: two start methods that report a boolean and require a
 * RecorderCallback, a resume method, and setters and getters for output path, volume and elapsed
 * time.
 */
package com.talvetra.android.router.momo.business.f0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecorderController {
    boolean exists(@NotNull String path);

    int getElapsedTime();

    @Nullable
    String getOutputPath();

    void resumeRecord(@NotNull String id, @NotNull String path, @NotNull String url, @NotNull String extra, @NotNull RecorderCallback recorderCallback);

    /**
     * Takes the same id and callback pair that the start methods also require.
     */
    void setCallback(@NotNull String id, @NotNull RecorderCallback recorderCallback);

    void setOutputPath(@NotNull String path);

    void setVolume(int volume);

    boolean startRecord(@NotNull String id, @NotNull String path, @NotNull String url, @NotNull String extra, @NotNull RecorderCallback recorderCallback);

    boolean startRecordWithMeta(@NotNull String id, @NotNull String path, @NotNull String url, @NotNull String meta, @NotNull String extra, @NotNull RecorderCallback recorderCallback);

    void stop();
}
