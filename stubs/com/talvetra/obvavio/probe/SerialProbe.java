// Stand-in for the obvavio security SDK's device probe (native, not served): reads nothing, so the value is empty.
package com.talvetra.obvavio.probe;

public final class SerialProbe {
    private SerialProbe() {
    }

    public static String read() {
        return "";
    }
}
