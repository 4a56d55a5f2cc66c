/*
 * Declares read-only plugin metadata: nullable strings for text and location, long size and
 * version, and an int type.
 */
package com.talvetra.android.router.momo.business.n0;

import org.jetbrains.annotations.Nullable;

public interface PluginInfo {
    @Nullable
    String getAuthor();

    @Nullable
    String getName();

    @Nullable
    String getPath();

    long getSize();

    @Nullable
    String getSummary();

    int getType();

    @Nullable
    String getUrl();

    long getVersion();
}
