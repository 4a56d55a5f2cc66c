/*
 * Reports whether the screen's width-to-height ratio exceeds 0.55, e.g. 1080×1920 gives 0.5625
 * (true) and 1080×2340 about 0.46 (false).
 */
package com.pelrotia.matchmaker.util;

import com.cosmos.mdlog.MDLog;
import com.talvetra.framework.utils.DisplayUtils;

public class SmallSizeUtil {

    public static boolean isNarrowScreen() {

        int width = DisplayUtils.getScreenWidth();

        int height = DisplayUtils.getScreenHeight();

        MDLog.e("sssss", "width = $width height = $height 比例是：${width.toDouble()/height}");

        // Dividing by 1.0 first forces floating-point division.
        return width / 1.0 / height > 0.55;
    }

}
