/*
 * Declares a file upload contract: uploadFile takes a File, a start offset, a name and two
 * optional hooks, a ProgressListener fed long values and a ChunkEncoder that turns a byte-stream
 * slice into a string. Tasks are typed as plain Object, so callers pass them back opaquely to
 * computeOffset, closeStream, clearCached and cancelUpload, and restoreState can rebuild one from
 * a Bundle.
 */
package com.talvetra.android.router.momo.business.n0;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileUploader {
    public interface ChunkEncoder {
        /**
         * Declared to throw Exception and to return a nullable String, so callers must handle both
         * outcomes.
         */
        @Nullable
        String encodeChunk(@Nullable ByteArrayOutputStream byteArrayOutputStream, @Nullable String name, long offset, long length) throws Exception;
    }

    public interface ProgressListener {
        void onProgress(long progress);
    }

    void requestPermissions(@Nullable String requestId, @Nullable String[] permissions, int requestCode);

    long computeOffset(@Nullable Object task, long offset);

    @Nullable
    Object findCachedUpload(@Nullable String path, @Nullable String key);

    @Nullable
    List<?> queryFiles(@Nullable String path, int category, boolean includeHidden, int limit);

    @Nullable
    List<?> restoreFileList(@NotNull Bundle bundle);

    void deleteTempFile(@Nullable String path);

    @Nullable
    Object restoreState(@NotNull Bundle bundle);

    void cancelPending(@Nullable String taskId);

    void closeStream(@Nullable Object task);

    void clearCached(@Nullable Object task);

    /**
     * The mode is a plain int and the result may be null, so callers must check it before use.
     */
    @Nullable
    String uploadFile(@Nullable File file, long offset, @Nullable String name, @Nullable ProgressListener progressListener, @Nullable ChunkEncoder chunkEncoder, int mode) throws Exception;

    void cancelUpload(@Nullable Object task);
}
