// Stand-in for the mts data-transfer SDK's protobuf messages (statistics transport, not served): an event with its header and one payload.
package com.talvetra.mts.datatransfer.protobuf;

/**
 * Any payload getter gives null when another payload is set in this stub, unlike protobuf oneof
 * getters, which return the default instance; any object of an unknown type is kept but reports
 * PAYLOAD_NOT_SET.
 */
public final class GenericEvent {
    public enum PayloadCase {
        PV_EVENT_BODY,
        LAUNCH_EVENT_BODY,
        SHOW_EVENT_BODY,
        CLICK_EVENT_BODY,
        TASK_EVENT_BODY,
        PAYLOAD_NOT_SET
    }

    private final EventHeader header;
    private final Object payload;

    public GenericEvent(EventHeader header, Object payload) {
        this.header = header == null ? new EventHeader("", null) : header;
        this.payload = payload;
    }

    public EventHeader getHeader() {
        return header;
    }

    public PayloadCase getPayloadCase() {
        if (payload instanceof PvEventBody) {
            return PayloadCase.PV_EVENT_BODY;
        }
        if (payload instanceof LaunchEventBody) {
            return PayloadCase.LAUNCH_EVENT_BODY;
        }
        if (payload instanceof ShowEventBody) {
            return PayloadCase.SHOW_EVENT_BODY;
        }
        if (payload instanceof ClickEventBody) {
            return PayloadCase.CLICK_EVENT_BODY;
        }
        if (payload instanceof TaskEventBody) {
            return PayloadCase.TASK_EVENT_BODY;
        }
        return PayloadCase.PAYLOAD_NOT_SET;
    }

    public PvEventBody getPvEventBody() {
        return payload instanceof PvEventBody ? (PvEventBody) payload : null;
    }

    public LaunchEventBody getLaunchEventBody() {
        return payload instanceof LaunchEventBody ? (LaunchEventBody) payload : null;
    }

    public ShowEventBody getShowEventBody() {
        return payload instanceof ShowEventBody ? (ShowEventBody) payload : null;
    }

    public ClickEventBody getClickEventBody() {
        return payload instanceof ClickEventBody ? (ClickEventBody) payload : null;
    }

    public TaskEventBody getTaskEventBody() {
        return payload instanceof TaskEventBody ? (TaskEventBody) payload : null;
    }
}
