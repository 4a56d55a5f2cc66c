// Stand-in for the mts data-transfer SDK's protobuf messages (statistics transport, not served): a task event.
package com.talvetra.mts.datatransfer.protobuf;

public final class TaskEventBody {
    private final String action;
    private final int type;
    private final int status;

    public TaskEventBody(String action, int type, int status) {
        this.action = action == null ? "" : action;
        this.type = type;
        this.status = status;
    }

    public String getAction() {
        return action;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
