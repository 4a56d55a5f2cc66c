/*
 * Closes the hosting WebViewActivity when page JavaScript issues a prompt whose message contains
 * the close bridge marker; every other prompt gets the default WebChromeClient handling.
 */
package com.pelrotia.matchmaker.mk

import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pelrotia.matchmaker.util.StringUtils

class JsPromptWebChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        if (StringUtils.isNotEmpty(message)) {
            val fromMeWorld = message?.contains("mkjsbridge://ui/close") ?: false
            // Returning true marks the prompt as handled, so the default dialog is skipped.
            if (fromMeWorld) {
                activity.finish()
                return true
            }
        }

        return super.onJsPrompt(view, url, message, defaultValue, result)
    }
}
