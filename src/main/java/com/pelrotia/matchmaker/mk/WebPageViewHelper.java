package com.pelrotia.matchmaker.mk;

import android.content.Context;

/**
 * The web page helper of the app's in-app browser; see {@link MomoMKWebViewHelper}.
 */
public class WebPageViewHelper extends MomoMKWebViewHelper {

    public WebPageViewHelper(Context context) {
        super(context);
    }
}
