// Stand-in for the mts data-transfer SDK's protobuf messages (statistics transport, not served): an exposure event.
package com.talvetra.mts.datatransfer.protobuf;

public final class ShowEventBody {
    private final String page;
    private final String action;
    private final String logid;

    public ShowEventBody(String page, String action, String logid) {
        this.page = page == null ? "" : page;
        this.action = action == null ? "" : action;
        this.logid = logid == null ? "" : logid;
    }

    public String getPage() {
        return page;
    }

    public String getAction() {
        return action;
    }

    public String getLogid() {
        return logid;
    }
}
