/*
 * Supplies fixed configuration to the MK web container. Offline and preload are enabled and debug
 * is disabled. The DNS decision is delegated to MDDNSEntrance, and the user id comes from
 * HiGameKitInvoker. getAppConfig builds the app info from the distribution channel and the kit
 * user agent, and initWebView adds no setup.
 */
package com.pelrotia.matchmaker.protocol;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.mmdns.MDDNSEntrance;
import com.meituan.android.walle.WalleChannelReader;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.NetApplication;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;

import sdk.web.config.app.model.AppConfig;
import sdk.web.config.app.model.AppInfo;

import talvetra.com.mklibrary.core.MKConfigRouter;
import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.base.ui.WebProtocolController;

public class MatchMakerConfigRouter extends MKConfigRouter {
    @Override
    public boolean isOfflineEnabled() {
        return true;
    }

    @Override
    @Nullable
    public Boolean useDNS(@Nullable String app_parameter) {
        // Returns whatever MDDNSEntrance decides for the given parameter, including null.
        return MDDNSEntrance.getInstance().useDNS(app_parameter);
    }

    @Override
    @Nullable
    public String getCurrentUserId() {
        // Null is allowed here when no user id is available.
        return HiGameKitInvoker.getInstance().getCurrentUserHiId();
    }

    @NonNull
    @Override
    public String getAppName() {
        return "duidui";
    }

    @Override
    @Nullable
    public AppConfig getAppConfig() {
        // Any exception while reading the channel or building the config is swallowed, and the
        // method returns null.
        try {
            // 未取到渠道号时使用默认渠道 "primary"
            return new AppConfig(null, new AppInfo("", "2200", WalleChannelReader.getChannel(NetApplication.getAppContext()) == null ? "primary" : WalleChannelReader.getChannel(NetApplication.getAppContext()), MomoKit.getKitUserAgent()));
        } catch (Exception e) {
        }
        // Reached only after an exception, so callers must handle a missing config.
        return null;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return true;
    }

    @Override
    public void initWebView(@Nullable Context context, @Nullable MKWebView webView, @Nullable WebProtocolController webprotocolcontroller) {

    }
}
