/*
 * Shows one web page in a WebView. start passes the URL through the intent extra
 * "param_start_url", and onCreate reads it back. initWebView then configures the WebView, attaches
 * the prompt and renderer-crash clients, adds a vestId query parameter and loads the result.
 * onDestroy clears and destroys that same WebView.
 */
package com.pelrotia.matchmaker.mk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.pelrotia.matchmaker.util.FlavorNameUtil
import com.pelrotia.matchmaker.web.R

class WebViewActivity : AppCompatActivity() {
    /**
     * Start URL from the intent; null means initWebView loads nothing.
     */
    private var url: String? = null
    /**
     * Assigned in initWebView before any early return, so onDestroy can use it even when no URL
     * was given.
     */
    private lateinit var mWebView: WebView

    companion object {

        @JvmStatic
        fun start(context: Context, url: String?) {
            // A null URL starts nothing and raises no error.
            if (url == null) {
                return
            }
            val fromContext = context is Activity
            val intent = Intent(context, WebViewActivity::class.java)
            // A non-Activity context has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if (!fromContext) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // This key must match the one read in onCreate.
            intent.putExtra("param_start_url", url)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        var newUrl = ""
        mWebView = findViewById(R.id.normal_webview)
        // The chrome client holds this activity so that a close prompt can finish it.
        val jsPromptWebChromeClient = JsPromptWebChromeClient(this)
        val normalWebViewClient = RenderGoneWebViewClient()
        mWebView.setWebChromeClient(jsPromptWebChromeClient)
        mWebView.setWebViewClient(normalWebViewClient)
        val settings = mWebView.getSettings()
        // JavaScript must be on for page prompts to reach JsPromptWebChromeClient.
        settings.javaScriptEnabled = true
        //设置是否使用内置的缩放机制，设置为true的话webview会出现缩放按钮
        settings.builtInZoomControls = true
        //隐藏webview自带的缩放控制条
        settings.displayZoomControls = false

        //不使用缓存，只从网络加载
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setAppCacheEnabled(true)
        settings.domStorageEnabled = true
        //Webview 自动加载图片
        settings.loadsImagesAutomatically = true
        //图片从网络上获取
        settings.blockNetworkImage = false
        //允许网络访问
        settings.blockNetworkLoads = false
        //设置 WebView 是否使用概览模式加载页面。当页面宽度大于 WebView 宽度时，将会按比例缩小以适应屏幕宽度。默认值为 false。
        settings.loadWithOverviewMode = false
        settings.allowFileAccess = false
        settings.useWideViewPort = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        } else {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        mWebView.setHorizontalScrollBarEnabled(false)
        // From KitKat up, the WebView draws on a hardware layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            } else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
        }



        // Without a URL, the WebView stays configured but empty.
        url?: return

        if ("xinpei" == "primary") {
            newUrl = ""
        } else {


        // The parameter goes right after the first '?' and keeps any existing parameters. With
        // platform type X, "page?a=1" becomes "page?vestId=X&a=1", "page?" becomes
        // "page?vestId=X", and "page" becomes "page?vestId=X".
        if (url!!.contains("?")) {
            val index = url!!.indexOf("?")
            if (index == url!!.length -1) {
                newUrl = url + "vestId=" + FlavorNameUtil.getPlatformType()
            } else {
                newUrl = url!!.substring(0, index + 1) + "vestId="+FlavorNameUtil.getPlatformType()+"&"+url!!.substring(index + 1, url!!.length)

            }
        } else {
            newUrl = url + "?vestId=" + FlavorNameUtil.getPlatformType()
        }

        }

        mWebView.loadUrl(newUrl);


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)
        url = intent.getStringExtra("param_start_url")

        initWebView()

    }


    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy; destroy must come last because the WebView cannot be
        // used after it.
        mWebView.clearCache(true)
        mWebView.clearFormData()
        mWebView.clearHistory()
        mWebView.clearMatches()
        mWebView.clearFocus()
        mWebView.destroy()
    }
}
