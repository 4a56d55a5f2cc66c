/*
 * Passes the context to ProcessUtils.getProcessName and returns its result.
 */
package com.talvetra.framework.utils;

import android.content.Context;

public class ProcessUtil {

    public static String getProcessName(Context context) {
        return ProcessUtils.getProcessName(context);
    }
}
