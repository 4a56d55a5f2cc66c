// Stand-in for the mts data-transfer SDK's protobuf messages (statistics transport, not served): a page-view event.
package com.talvetra.mts.datatransfer.protobuf;

/**
 * Unlike a protoc-generated message, it has no builder, serialization or parsing.
 */
public final class PvEventBody {
    private final String page;
    private final int type;
    private final long duration;
    private final boolean isBack;
    private final boolean isContainer;

    public PvEventBody(String page, int type, long duration, boolean isBack, boolean isContainer) {
        this.page = page == null ? "" : page;
        this.type = type;
        this.duration = duration;
        this.isBack = isBack;
        this.isContainer = isContainer;
    }

    public String getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public boolean getIsBack() {
        return isBack;
    }

    public boolean getIsContainer() {
        return isContainer;
    }
}
