package com.pelrotia.matchmaker.jump.action;

import android.content.Context;

import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;

/**
 * Opens a goto:// link (or web address) through the app's router, {@link GotoUtils#openUri}.
 */
public class GotoDispatcher {

    public static boolean dispatch(Context context, String gotoUrl) {
        return GotoUtils.openUri(context, gotoUrl);
    }
}
