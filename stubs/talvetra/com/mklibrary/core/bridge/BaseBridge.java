// Stand-in for the MK web container SDK's UI bridge base (not served): keeps the page's UI listener; no command of its own.
package talvetra.com.mklibrary.core.bridge;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.plugin.WebCommandHandler;
import talvetra.com.mklibrary.core.ui.UIListener;

public class BaseBridge extends WebCommandHandler {
    protected UIListener uiListener;

    public BaseBridge(MKWebView webView, UIListener uiListener) {
        super(webView);
        this.uiListener = uiListener;
    }

    @Override
    protected boolean runCommand(String id, String key, JSONObject params) throws Exception {
        return false;
    }
}
