// Stand-in for the mts data-transfer SDK's protobuf messages (statistics transport, not served): an app launch event.
package com.talvetra.mts.datatransfer.protobuf;

public final class LaunchEventBody {
    private final int type;
    private final String reason;
    private final String detail;

    public LaunchEventBody(int type, String reason, String detail) {
        this.type = type;
        this.reason = reason == null ? "" : reason;
        this.detail = detail == null ? "" : detail;
    }

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getDetail() {
        return detail;
    }
}
