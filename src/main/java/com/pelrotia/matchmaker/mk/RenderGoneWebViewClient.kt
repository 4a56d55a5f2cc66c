/*
 * Detaches and destroys a WebView whose renderer process crashed or was killed.
 */
package com.pelrotia.matchmaker.mk

import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

class RenderGoneWebViewClient : WebViewClient() {

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        (view.parent as? ViewGroup)?.removeView(view)
        view.destroy()
        // True reports the loss as handled, so the app process keeps running.
        return true
    }

}
