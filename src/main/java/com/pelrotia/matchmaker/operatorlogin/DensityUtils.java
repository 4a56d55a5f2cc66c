/*
 * Converts a dp value to whole pixels using the display density, and returns the dp value unscaled
 * if the density can't be read.
 */
package com.pelrotia.matchmaker.operatorlogin;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5 = 28.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }
}
