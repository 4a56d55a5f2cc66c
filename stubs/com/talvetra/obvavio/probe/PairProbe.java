// Stand-in for the obvavio security SDK's device probe (native, not served): reads nothing, so the values are empty.
package com.talvetra.obvavio.probe;

public final class PairProbe {
    private PairProbe() {
    }

    public static String readPrimary() {
        return "";
    }

    public static String readSecondary() {
        return "";
    }
}
