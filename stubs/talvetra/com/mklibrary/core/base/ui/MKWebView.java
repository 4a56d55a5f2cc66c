// Stand-in for the MK web container SDK's web view (not served): a WebView that hands page callbacks back through JavaScript and takes the page's bridge calls (mkjsbridge://module/method?param={...}) through its JavaScript interface.
package talvetra.com.mklibrary.core.base.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.UUID;

import talvetra.com.mklibrary.core.bridge.BridgeProcessor;
import talvetra.com.mklibrary.core.web.client.MKWebViewClient;

public class MKWebView extends WebView {
    private final String webViewId = UUID.randomUUID().toString();
    private final BridgeProcessor bridgeProcessor = new BridgeProcessor();
    private String originUrl;
    private String prefetch;
    private boolean released;
    private MKWebViewHelper.DefaultLoadListener loadListener;

    public MKWebView(Context context) {
        super(context);
        addJavascriptInterface(new JsBridge(), "mkjsbridge");
    }

    public MKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JsBridge(), "mkjsbridge");
    }

    private class JsBridge {
        @JavascriptInterface
        public void postMessage(String message) {
            Uri uri = Uri.parse(message);
            String path = uri.getPath();
            String method = path == null ? "" : path.replaceFirst("^/", "");
            post(() -> {
                try {
                    String param = uri.getQueryParameter("param");
                    bridgeProcessor.runCommand(uri.getHost(), method, TextUtils.isEmpty(param) ? new JSONObject() : new JSONObject(param));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public static String getCallback(JSONObject params) {
        return params == null ? null : params.optString("callback");
    }

    public static String parseButtonParam(JSONObject params) {
        return params == null ? null : params.optString("color");
    }

    public static String parseUrl(JSONObject params) {
        return params == null ? null : params.optString("url");
    }

    @Override
    public void loadUrl(String url) {
        if (originUrl == null && url != null && !url.startsWith("javascript:")) {
            originUrl = url;
        }
        super.loadUrl(url);
    }

    public String getOriginURL() {
        return originUrl;
    }

    public String getWebViewId() {
        return webViewId;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        destroy();
    }

    public void setPrefetch(String prefetch) {
        this.prefetch = prefetch;
    }

    public String getPrefetch() {
        return prefetch;
    }

    public void setMKWebLoadListener(MKWebViewHelper.DefaultLoadListener listener) {
        this.loadListener = listener;
    }

    public MKWebViewHelper.DefaultLoadListener getMKWebLoadListener() {
        return loadListener;
    }

    public void setMKWebViewClient(MKWebViewClient client) {
        setWebViewClient(client);
    }

    public BridgeProcessor getBridgeProcessor() {
        return bridgeProcessor;
    }

    public boolean handleBackPressed() {
        return false;
    }

    public void insertCallback(String callback, String data) {
        if (released || TextUtils.isEmpty(callback)) {
            return;
        }
        String arg = data == null ? "" : JSONObject.quote(data);
        evaluateJavascript(callback + "(" + arg + ")", null);
    }

    public void sendCallback(String callback, String data) {
        insertCallback(callback, data);
    }

    public void dispatchEvent(String event, String data, String url) {
        if (released || TextUtils.isEmpty(event)) {
            return;
        }
        String arg = data == null ? "null" : JSONObject.quote(data);
        evaluateJavascript("window.dispatchEvent && window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                + ", {detail: " + arg + "}))", null);
    }
}
