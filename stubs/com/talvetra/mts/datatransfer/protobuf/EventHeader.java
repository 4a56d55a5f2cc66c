// Stand-in for the mts data-transfer SDK's protobuf messages (statistics transport, not served): the per-event header.
package com.talvetra.mts.datatransfer.protobuf;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EventHeader {
    private final String requireId;
    private final Map<String, String> args;

    public EventHeader(String requireId, Map<String, String> args) {
        this.requireId = requireId == null ? "" : requireId;
        this.args = args == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(args);
    }

    public String getRequireId() {
        return requireId;
    }

    public Map<String, String> getArgsMap() {
        return Collections.unmodifiableMap(args);
    }
}
