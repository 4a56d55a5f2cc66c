// Stand-in for the Momo mmutil library (not served): ROM checks (limited ROMs are Chinese vendor builds before Oreo).
package com.talvetra.mmutil;

import android.os.Build;

public class RomUtils {
    public static boolean isNougatLimitedRom() {
        return isVendor("vivo") || isVendor("oppo");
    }

    public static boolean isNougatRestrictedRom() {
        return isVendor("meizu");
    }

    public static boolean isOreoLimitedRom() {
        return isVendor("vivo");
    }

    private static boolean isVendor(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
