// Stand-in for the obvavio security SDK's device probe (native, not served): reads nothing, so the value is empty.
package com.talvetra.obvavio.probe;

public final class StatusProbe {
    private static final StatusProbe INSTANCE = new StatusProbe();

    private StatusProbe() {
    }

    public static StatusProbe getInstance() {
        return INSTANCE;
    }

    public String read() {
        return "";
    }
}
