/*
 * Static accessor returning MomoKit.getContext() unchanged.
 */
package com.pelrotia.matchmaker;

import android.content.Context;

public class ContextHolder {

    public static Context getContext() {
        return MomoKit.getContext();
    }
}
