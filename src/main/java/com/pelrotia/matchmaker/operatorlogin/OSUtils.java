/*
 * Sorts the device ROM into one of three enum values for callers that branch on the vendor system.
 */
package com.pelrotia.matchmaker.operatorlogin;

import android.os.Build;

import com.pelrotia.matchmaker.device.DeviceUtils;

public class OSUtils {

    public enum ROM_TYPE {
        MIUI,
        Flyme,
        Other
    }

    public static ROM_TYPE getRomType() {
        // MIUI is checked first, so it wins even when Build.DISPLAY also mentions flyme.
        if (DeviceUtils.isMiui()) {
            return ROM_TYPE.MIUI;
        }
        String display = Build.DISPLAY;
        // Case-insensitive substring match, so a display string such as "Flyme 8.0.5A" gives
        // Flyme.
        if (display != null && display.toLowerCase().contains("flyme")) {
            return ROM_TYPE.Flyme;
        }
        return ROM_TYPE.Other;
    }
}
