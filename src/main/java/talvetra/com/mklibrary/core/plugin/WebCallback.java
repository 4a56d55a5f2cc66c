/*
 * Base for web commands that can launch activities and receive their results. The constructor
 * keeps the context from getContext as activity when it is an Activity, and onActivityResult does
 * nothing unless a subclass overrides it.
 */
package talvetra.com.mklibrary.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A page command handler that also receives the page's activity results.
 */
public abstract class WebCallback extends WebCommandHandler {
    public Activity activity;
    public Uri tempImageUri;

    public WebCallback(MKWebView mkWebview) {
        super(mkWebview);
        Context context = getContext();
        // When the context is not an Activity, such as an application context, activity stays
        // null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public abstract boolean runCommand(String id, String key, JSONObject params) throws Exception;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
