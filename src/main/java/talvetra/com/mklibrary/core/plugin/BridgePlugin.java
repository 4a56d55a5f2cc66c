package talvetra.com.mklibrary.core.plugin;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A page command handler added to a web view as a plug-in.
 */
public abstract class BridgePlugin extends WebCommandHandler {

    public BridgePlugin(MKWebView mkWebview) {
        super(mkWebview);
    }
}
