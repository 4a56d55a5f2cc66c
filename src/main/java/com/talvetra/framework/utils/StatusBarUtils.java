/*
 * Status bar height in pixels, worked out by DisplayUtil.getStatusBarHeight.
 */
package com.talvetra.framework.utils;

import android.content.Context;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }
}
