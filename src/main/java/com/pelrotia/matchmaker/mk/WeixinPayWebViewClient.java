/*
 * initWebView installs this web view client, which hands pay-scheme links to an external app
 * instead of loading them.
 */
package com.pelrotia.matchmaker.mk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import talvetra.com.mklibrary.core.web.client.MKWebViewClient;

class WeixinPayWebViewClient extends MKWebViewClient {
    final MomoMKWebActivity activity;

    WeixinPayWebViewClient(MomoMKWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldInterceptUrl(WebView view, String url) {
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app can handle this link
            }
            return true;
        }
        return false;
    }
}
