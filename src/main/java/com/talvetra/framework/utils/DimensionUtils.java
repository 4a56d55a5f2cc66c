package com.talvetra.framework.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

/**
 * dp and resource look-ups against a context's display metrics.
 */
public class DimensionUtils {

    public static float dpToPxFloat(Context context, float dp) {
        return dp * resources(context).getDisplayMetrics().density;
    }

    /** Rounded to the nearest pixel; a non-zero size never rounds down to 0. */
    public static int dpToPx(Context context, float dp) {
        float px = dpToPxFloat(context, dp);
        int rounded = Math.round(px);
        if (rounded == 0 && px != 0) {
            return px > 0 ? 1 : -1;
        }
        return rounded;
    }

    /** Cut toward zero, as the raw conversion. */
    public static int dpToPxRaw(Context context, float dp) {
        return (int) dpToPxFloat(context, dp);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return resources(context).getDimensionPixelSize(resId);
    }

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }
}
