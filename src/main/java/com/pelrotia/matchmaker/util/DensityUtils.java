/*
 * Forwards dp-to-pixel conversion and view corner clipping to DensityUtil, adding nothing of its
 * own.
 */
package com.pelrotia.matchmaker.util;

import android.view.View;

public class DensityUtils {

    public static int dp2px(float dp) {
        return DensityUtil.dpToPx(dp);
    }

    public static void clipRoundCorner(View view, int radius) {
        DensityUtil.clipRoundCorner(view, radius);
    }
}
