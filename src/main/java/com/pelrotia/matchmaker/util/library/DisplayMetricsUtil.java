/*
 * Each conversion reads density through metrics, which uses the system resources when the context
 * is null. Math.round rounds half up, so 1.5 dp at density 3 gives 5 px (4.5 rounded).
 */
package com.pelrotia.matchmaker.util.library;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp / px conversions against a context's screen density, rounded to whole pixels or dp.
 */
public class DisplayMetricsUtil {

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * metrics(context).density);
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / metrics(context).density);
    }

    public static int pxToDp(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static int getScreenWidth(Context context) {
        // widthPixels reflects the current orientation.
        return metrics(context).widthPixels;
    }
}
