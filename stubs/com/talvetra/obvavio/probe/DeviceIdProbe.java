// Stand-in for the obvavio security SDK's device probe (native, not served): reads nothing, so the value is empty.
package com.talvetra.obvavio.probe;

public final class DeviceIdProbe {
    private DeviceIdProbe() {
    }

    public static String read() {
        return "";
    }
}
