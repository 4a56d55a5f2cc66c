// Stand-in for the MK web container SDK's web view client (not served): asks shouldInterceptUrl before loading a url and reports page loads.
package talvetra.com.mklibrary.core.web.client;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.base.ui.MKWebViewHelper;

public class MKWebViewClient extends WebViewClient {

    public boolean shouldInterceptUrl(WebView view, String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldInterceptUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MKWebViewHelper.DefaultLoadListener listener = listenerOf(view);
        if (listener != null) {
            listener.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MKWebViewHelper.DefaultLoadListener listener = listenerOf(view);
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    private static MKWebViewHelper.DefaultLoadListener listenerOf(WebView view) {
        return view instanceof MKWebView ? ((MKWebView) view).getMKWebLoadListener() : null;
    }
}
