/*
 * Forwards dp-to-pixel conversion to DensityUtil.dpToPx unchanged.
 */
package com.pelrotia.matchmaker.util;

public class ScreenUtils {

    public static int dp2px(float dp) {
        return DensityUtil.dpToPx(dp);
    }
}
