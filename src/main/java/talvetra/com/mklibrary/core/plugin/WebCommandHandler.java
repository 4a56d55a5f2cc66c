/*
 * Base for native command handlers tied to an MKWebView. Subclasses implement runCommand, and
 * results go back to the page under a callback id as JSON with data, status and message fields.
 * Helpers test that the view is still unreleased, resolve a usable context, and read the page URL.
 * The lifecycle, activity-result and permission hooks do nothing by default.
 */
package talvetra.com.mklibrary.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;

import com.cosmos.mdlog.MDLog;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实现mk内部平台的处理能力
 */
public abstract class WebCommandHandler {
    /**
     * Log tag used when building a callback response throws.
     */
    public static final String TAG = "i";
    protected MKWebView mkWebview;

    public WebCommandHandler(MKWebView mkWebview) {
        this.mkWebview = mkWebview;
    }

    /**
     * 判断当前的web是否可用
     */
    protected boolean checkStatus() {
        // False when no view was given or the view has been released, so a handler can check this
        // before writing back.
        return mkWebview != null && !mkWebview.isReleased();
    }

    protected Context getContext() {
        if (mkWebview == null) {
            return null;
        }
        // Unwraps only one layer: an Activity is returned as is, and a theme or mutable wrapper
        // yields its base context, which may itself be another wrapper.
        Context context = mkWebview.getContext();
        if (context instanceof Activity) {
            return context;
        } else if (context instanceof ContextThemeWrapper) {
            return ((ContextThemeWrapper) context).getBaseContext();
        } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            return ((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext();
        } else if (context instanceof MutableContextWrapper) {
            return ((MutableContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * 返回当前的URL
     */
    protected String getCurrentUrl() {
        if (mkWebview != null) {
            // Returns the view's origin URL, or an empty string rather than null when no view is
            // bound.
            return mkWebview.getOriginURL();
        } else {
            return "";
        }
    }

    /**
     * 将结果回写当前页面
     */
    protected final void insertCallback(String callbackid, String data) {
        // With no view bound, the result is dropped silently.
        if (mkWebview != null) {
            mkWebview.insertCallback(callbackid, data);
        }
    }


    public void insertCallbackWithDataArray(String callbackid, JSONArray data, String message, int status) {
        try {
            // Builds {"data":[...],"status":n,"message":...}; any exception while building is
            // logged and no callback is sent.
            JSONObject response = new JSONObject();
            response.put("data", data);
            response.put("status", status);
            response.put("message", message);
            insertCallback(callbackid, response.toString());
        } catch (Exception e) {
            MDLog.printErrStackTrace(TAG, e);
        }
    }

    public void insertCallbackWithDataObject(String callbackid, JSONObject data, String message, int status) {
        try {
            JSONObject response = new JSONObject();
            response.put("data", data);
            response.put("status", status);
            response.put("message", message);
            insertCallback(callbackid, response.toString());
        } catch (Exception e) {
            MDLog.printErrStackTrace(TAG, e);
        }
    }

    public void insertCallback(String callbackid, String data, String message, String status) {
        // Unlike the typed variants, status is passed as a string, and nothing here catches errors
        // from building the JSON.
        insertCallback(callbackid, JsonUtils.buildJson(new String[]{"data", "status", "message"}, new String[]{data, status, message}).toString());
    }

    /**
     * h5调用Native插件的入口
     * 具体的插件处理可以实现该方法
     *
     * @param id     回调函数
     * @param key    挂载数据的一级属性名
     * @param params 挂载数据
     * @return 是否处理成功
     */
    protected abstract boolean runCommand(String id, String key, JSONObject params) throws Exception;

    /**
     * 页面进入后台或者关闭的时候回调
     */
    public void onPagePause() {
    }

    /**
     * 页面重新进入前台的时候回调
     */
    public void onPageResume() {
    }

    /**
     * 页面关闭的时候回调
     */
    public void onDestroy() {
    }

    /**
     * Returns false by default; subclasses override this to take the results they handle.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
