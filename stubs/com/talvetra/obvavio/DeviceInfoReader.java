// Stand-in for the obvavio security SDK's device-info reader (not served): it reads nothing here, so every value is empty.
package com.talvetra.obvavio;

import android.content.Context;

public final class DeviceInfoReader {
    private DeviceInfoReader() {
    }

    public static String getLocation() {
        return "";
    }

    public static String getUserId(Context context) {
        return "";
    }

    public static String getCarrier() {
        return "";
    }

    public static String getSessionId() {
        return "";
    }
}
