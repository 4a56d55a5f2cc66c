/*
 * Reads display density from system resources, not from any app context.
 */
package com.talvetra.framework.utils;

import android.content.res.Resources;

public class ScreenUtil {

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
