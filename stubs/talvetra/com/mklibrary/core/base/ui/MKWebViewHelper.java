// Stand-in for the MK web container SDK's page helper (not served): sets up the web view, keeps its bridges and passes page UI requests on.
package talvetra.com.mklibrary.core.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.params.NavBarParams;
import talvetra.com.mklibrary.core.params.UIButtonParams;
import talvetra.com.mklibrary.core.plugin.WebCommandHandler;
import talvetra.com.mklibrary.core.ui.NavBarConfig;
import talvetra.com.mklibrary.core.ui.UIBtnConfig;
import talvetra.com.mklibrary.core.ui.UIListener;
import talvetra.com.mklibrary.core.web.client.MKWebViewClient;

public class MKWebViewHelper implements UIListener {

    public static class DefaultLoadListener {
        protected final MKWebViewHelper helper;

        public DefaultLoadListener(MKWebViewHelper helper) {
            this.helper = helper;
        }

        public void onPageStarted(WebView view, String url) {
        }

        public void onPageFinished(WebView view, String url) {
        }
    }

    protected MKWebView webView;
    private Activity activity;
    private Fragment fragment;
    private UIListener listener;
    private boolean fullScreen;

    public void attach(Activity activity, MKWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void attach(Fragment fragment, MKWebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    public Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        return fragment == null ? null : fragment.getActivity();
    }

    public MKWebView getWebView() {
        return webView;
    }

    public void setListener(UIListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(String userAgent, String url) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (!TextUtils.isEmpty(userAgent)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
        }
        webView.setMKWebViewClient(new MKWebViewClient());
    }

    public void addBridge(WebCommandHandler bridge) {
        if (webView != null) {
            webView.getBridgeProcessor().addBridge(bridge);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView != null) {
            webView.getBridgeProcessor().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (webView == null) {
            return;
        }
        for (WebCommandHandler bridge : webView.getBridgeProcessor().getBridges()) {
            bridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onPause() {
        if (webView == null) {
            return;
        }
        webView.onPause();
        for (WebCommandHandler bridge : webView.getBridgeProcessor().getBridges()) {
            bridge.onPagePause();
        }
    }

    public void onResume() {
        if (webView == null) {
            return;
        }
        webView.onResume();
        for (WebCommandHandler bridge : webView.getBridgeProcessor().getBridges()) {
            bridge.onPageResume();
        }
    }

    public void onDestroy() {
        if (webView == null) {
            return;
        }
        for (WebCommandHandler bridge : webView.getBridgeProcessor().getBridges()) {
            bridge.onDestroy();
        }
        webView.release();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void initNavBar() {
    }

    public void setPageTitle(String title) {
        Activity host = getActivity();
        if (host != null) {
            host.setTitle(title);
        }
    }

    public void setUIButton(UIButtonParams params) {
    }

    public void setNavBar(NavBarParams params) {
    }

    @Override
    public void setTitle(String title) {
        if (listener != null) {
            listener.setTitle(title);
        } else {
            setPageTitle(title);
        }
    }

    @Override
    public void setUI(NavBarConfig config) {
        if (listener != null) {
            listener.setUI(config);
        }
    }

    @Override
    public void setUIButton(UIBtnConfig config) {
        if (listener != null) {
            listener.setUIButton(config);
        }
    }

    @Override
    public void setNavBarVisible(boolean visible) {
        if (listener != null) {
            listener.setNavBarVisible(visible);
        }
    }

    @Override
    public void close(JSONObject params) {
        if (listener != null) {
            listener.close(params);
        } else {
            closePage();
        }
    }

    @Override
    public void closePage() {
        if (listener != null) {
            listener.closePage();
            return;
        }
        Activity host = getActivity();
        if (host != null) {
            host.finish();
        }
    }

    @Override
    public void closePopup() {
        if (listener != null) {
            listener.closePopup();
        } else {
            closePage();
        }
    }

    @Override
    public void goBack() {
        if (listener != null) {
            listener.goBack();
            return;
        }
        Activity host = getActivity();
        if (host != null) {
            host.onBackPressed();
        }
    }

    protected Context getContext() {
        Activity host = getActivity();
        if (host != null) {
            return host;
        }
        return webView == null ? null : webView.getContext();
    }
}
