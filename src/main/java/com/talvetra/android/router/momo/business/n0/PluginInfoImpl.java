/*
 * Implements PluginInfo with each getter returning its private field unchanged, with no checks.
 */
package com.talvetra.android.router.momo.business.n0;

import org.jetbrains.annotations.Nullable;

public class PluginInfoImpl implements PluginInfo {
    @Nullable
    private String author;
    @Nullable
    private String name;
    @Nullable
    private String path;
    /**
     * Numeric fields are primitives that start at 0, so their getters report 0 rather than null
     * when unset.
     */
    private long size;
    @Nullable
    private String summary;
    private int type;
    @Nullable
    private String url;
    private long version;

    @Override
    @Nullable
    public String getAuthor() {
        return this.author;
    }

    @Override
    @Nullable
    public String getName() {
        return this.name;
    }

    @Override
    @Nullable
    public String getPath() {
        return this.path;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    @Nullable
    public String getSummary() {
        return this.summary;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    @Nullable
    public String getUrl() {
        return this.url;
    }

    @Override
    public long getVersion() {
        return this.version;
    }
}
