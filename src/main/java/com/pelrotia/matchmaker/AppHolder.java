/*
 * Static accessor returning MomoKit.getContext() for code that has no Context of its own.
 */
package com.pelrotia.matchmaker;

import android.content.Context;

public class AppHolder {

    public static Context getContext() {
        return MomoKit.getContext();
    }
}
