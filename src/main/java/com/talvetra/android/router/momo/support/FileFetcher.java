/*
 * Declares file fetching by url: a blocking wait, a derived file name, a fetch that can fail with
 * IOException, and a cache lookup.
 */
package com.talvetra.android.router.momo.support;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public interface FileFetcher {
    /**
     * Declared to throw InterruptedException, so callers must handle interruption, typically by
     * restoring the thread's interrupt flag.
     */
    boolean await(@Nullable String url) throws InterruptedException;

    @Nullable
    String getFileName(@Nullable Object source, @Nullable String url, @Nullable String name);

    /**
     * Every argument and the result may be null, and I/O failures surface as IOException rather
     * than as a null return.
     */
    @Nullable
    File fetchFile(@Nullable Object source, @Nullable String url, @Nullable String name, @Nullable String suffix) throws IOException;

    /**
     * Takes the same arguments as getFileName, minus the suffix that fetchFile accepts.
     */
    @Nullable
    File getCachedFile(@Nullable Object source, @Nullable String url, @Nullable String name);
}
