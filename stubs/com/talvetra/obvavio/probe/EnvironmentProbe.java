// Stand-in for the obvavio security SDK's device probe (native, not served): reads nothing, so the value is empty.
package com.talvetra.obvavio.probe;

public final class EnvironmentProbe {
    private EnvironmentProbe() {
    }

    public static String read() {
        return "";
    }
}
