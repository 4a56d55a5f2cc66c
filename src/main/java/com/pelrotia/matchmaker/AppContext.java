/*
 * Static accessor that returns MomoKit.getContext() unchanged.
 */
package com.pelrotia.matchmaker;

import android.content.Context;

public class AppContext {

    public static Context getContext() {
        return MomoKit.getContext();
    }
}
