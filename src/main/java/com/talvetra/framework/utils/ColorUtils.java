/*
 * Converts dp to rounded pixels with the system's display density.
 */
package com.talvetra.framework.utils;


public class ColorUtils {

    public static int dpToPx(float dp) {
        return DimensionUtils.dpToPx(null, dp);
    }
}
