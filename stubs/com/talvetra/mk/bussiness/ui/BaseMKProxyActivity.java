// Stand-in for the MK business kit's web page activity (not served): shows the layout, finds its web view and refresh layout, and sets up the page helper.
package com.talvetra.mk.bussiness.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mk.bussiness.widget.MKResizeListenerLayout;
import com.talvetra.mk.bussiness.widget.MKSwipeRefreshLayout;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.base.ui.MKWebViewHelper;

public abstract class BaseMKProxyActivity extends BaseActivity {
    public static final String KEY_START_URL = "param_start_url";

    protected MKWebView mkWebView;
    protected MKResizeListenerLayout rootLayout;
    protected MKWebViewHelper pageHelper;
    protected String pageUrl = "";
    protected String currentUrl;
    protected boolean layoutChangedByPanel;
    private MKSwipeRefreshLayout refreshLayout;

    protected abstract int getLayoutResId();

    protected void initCustomViews() {
    }

    public MKWebViewHelper createWebViewHelper() {
        return new MKWebViewHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        View content = findViewById(android.R.id.content);
        mkWebView = find(content, MKWebView.class);
        rootLayout = find(content, MKResizeListenerLayout.class);
        refreshLayout = find(content, MKSwipeRefreshLayout.class);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(this::reloadPage);
        }
        initCustomViews();
        initWebView();
    }

    protected void initWebView() {
        String url = getIntent() == null ? null : getIntent().getStringExtra(KEY_START_URL);
        pageUrl = url == null ? "" : url;
        currentUrl = pageUrl;
        if (mkWebView == null) {
            return;
        }
        pageHelper = createWebViewHelper();
        pageHelper.attach(this, mkWebView);
        pageHelper.initWebView(null, pageUrl);
        mkWebView.setMKWebLoadListener(new MKWebViewHelper.DefaultLoadListener(pageHelper) {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoadFinished(view, url);
            }
        });
    }

    protected void loadPage(String url) {
        if (mkWebView != null && url != null && !url.isEmpty()) {
            mkWebView.loadUrl(url);
        }
    }

    public void onPageLoadFinished(WebView view, String url) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    protected void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        reloadPage();
    }

    private void reloadPage() {
        if (mkWebView == null) {
            return;
        }
        if (currentUrl != null && !currentUrl.isEmpty()) {
            mkWebView.loadUrl(currentUrl);
        } else {
            mkWebView.reload();
        }
    }

    protected void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected int getInputBarBottomMargin() {
        return 0;
    }

    protected void requestLayoutUpdate() {
        if (rootLayout != null) {
            rootLayout.requestLayout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageHelper != null) {
            pageHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageHelper != null) {
            pageHelper.onResume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pageHelper != null) {
            pageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (pageHelper != null) {
            pageHelper.onDestroy();
        }
        super.onDestroy();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
