/*
 * Screen width in pixels from the system display metrics.
 */
package com.talvetra.framework.utils;

import android.content.res.Resources;

public class UIUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
