// Stand-in for the MK web container SDK's adapter (not served): runs a WebCallback as a bridge of the web view.
package talvetra.com.mklibrary.core.bridge;

import android.content.Intent;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.plugin.WebCallback;
import talvetra.com.mklibrary.core.plugin.WebCommandHandler;

public class ExtraBridgeAdapter extends WebCommandHandler {
    private final WebCallback callback;

    public ExtraBridgeAdapter(MKWebView webView, WebCallback callback) {
        super(webView);
        this.callback = callback;
    }

    @Override
    protected boolean runCommand(String id, String key, JSONObject params) throws Exception {
        return callback.runCommand(id, key, params);
    }

    @Override
    public void onPagePause() {
        callback.onPagePause();
    }

    @Override
    public void onPageResume() {
        callback.onPageResume();
    }

    @Override
    public void onDestroy() {
        callback.onDestroy();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        callback.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
