package com.pelrotia.matchmaker.jump.helper;

import android.content.Context;

import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;

/**
 * Opens a goto:// link (or web address) through the app's router, {@link GotoUtils#openUri}.
 */
public class GotoHelper {

    public static boolean action(Context context, String gotoUrl) {
        return GotoUtils.openUri(context, gotoUrl);
    }
}
