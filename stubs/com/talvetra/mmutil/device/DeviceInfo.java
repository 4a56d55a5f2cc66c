// Stand-in for the Momo mmutil library (not served): locale of the device.
package com.talvetra.mmutil.device;

import java.util.Locale;

public class DeviceInfo {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
