// Stand-in for the MK web container SDK's app configuration hook (not served): the app overrides what it provides.
package talvetra.com.mklibrary.core;

import android.content.Context;

import sdk.web.config.app.model.AppConfig;
import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.base.ui.WebProtocolController;

public abstract class MKConfigRouter {

    public boolean isOfflineEnabled() {
        return false;
    }

    public boolean isDebugEnabled() {
        return false;
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    public Boolean useDNS(String appParameter) {
        return Boolean.FALSE;
    }

    public String getCurrentUserId() {
        return null;
    }

    public String getAppName() {
        return "";
    }

    public AppConfig getAppConfig() {
        return null;
    }

    public void initWebView(Context context, MKWebView webView, WebProtocolController controller) {
    }
}
