/*
 * Handles UI commands that a web page sends through the bridge. runCommand switches on the command
 * name, reads its arguments from the JSON object, and turns them into calls on the UIListener, the
 * MKWebView, a confirm dialog, a toast or a new activity. Commands handled here return true.
 * clearPageCover, showConfirm, openWebDialog and any unrecognised name continue to the base
 * class's runCommand. Results for the page, such as which confirm button was pressed, go back
 * through insertCallback under the callback name the page supplied.
 */
package com.pelrotia.matchmaker.mk.bridge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.ConfirmDialog;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.bridge.BaseBridge;
import talvetra.com.mklibrary.core.ui.NavBarConfig;
import talvetra.com.mklibrary.core.ui.UIBtnConfig;
import talvetra.com.mklibrary.core.ui.UIListener;
import talvetra.com.mklibrary.core.ui.menu.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class MomoUIBridge extends BaseBridge {
    /**
     * Command names as the page sends them; each one matches a case label in runCommand.
     */
    private static final String CMD_SET_TITLE = "setTitle";
    private static final String CMD_CLOSE_DIALOG = "close";
    private static final String CMD_CLOSE_POPUP = "closePopup";
    private static final String CMD_GO_BACK = "goBack";
    private static final String CMD_SET_UI = "setUI";
    private static final String CMD_SET_UI_BTN = "setUIBtn";
    private static final String CMD_SET_UI_MENU = "setUIMenu";
    private static final String CMD_HIDE_NAV_BAR = "hideNavBar";
    private static final String CMD_SHOW_NAV_BAR = "showNavBar";
    private static final String CMD_CLEAR_PAGE_COVER = "clearPageCover";
    private static final String CMD_OPEN_URL = "openUrl";
    private static final String CMD_SHOW_MESSAGE = "showMessage";
    
    
    private static final String CMD_SHOW_CONFIRM = "showConfirm";
    private static final String CMD_OPEN_WEB_DIALOG = "openWebDialog";
    
    private Object lock = new Object();
    /**
     * Context passed to the constructor; getContext uses it first and asks the base class only
     * when it is null.
     */
    private Context context;
    
    public MomoUIBridge(Context context, MKWebView mkWebview, UIListener uiListener) {
        super(mkWebview, uiListener);
        this.context = context;
    }

    /**
     * Opens a URL in one of three ways chosen by the integer "target" field; returns without
     * acting when no Context can be found.
     */
    private void onOpenURL(JSONObject json) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // optInt yields 0 when "target" is missing, so a bare {"url": ...} reloads the current web
        // view.
        int target = json.optInt("target");
        String url = json.optString("url");
        JSONArray prefetch = json.optJSONArray("prefetch");
        Object params = json.opt("params");

        // The prefetch array is passed on as its JSON text, or as null when the page sent none.
        String cachePrefetch = null;
        if (prefetch != null) {
            cachePrefetch = prefetch.toString();
        }

        // For example, target 0 loads the URL in this web view, target 1 opens a new web page, and
        // 2 or any other value goes to the system viewer.
        if (target == 0) {
            mkWebview.loadUrl(url);
            mkWebview.setPrefetch(cachePrefetch);
        } else if (target == 1) {
            // Params of any JSON type are passed as their toString text. After the new activity
            // starts, the listener is asked to close the current page.
            MomoMKWebActivity.startWebActivityWithParams(context, url, cachePrefetch, params != null ? params.toString() : null);
            if (uiListener != null) {
                uiListener.closePage();
            }

        } else {
            // Any target other than 0 or 1 hands the URL to whichever app handles a standard VIEW
            // intent.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * Shows a dialog with up to two buttons and reports the user's choice to the named JavaScript
     * callback as {"button": n}.
     */
    private void showConfirmDialog(JSONObject data) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String title = data.optString("title");
        String content = data.optString("content");
        final String btn1 = data.optString("btn1");
        final String btn2 = data.optString("btn2");
        final String callback = data.optString("callback");
        
        // With both button labels empty, no dialog appears and the callback is never invoked.
        if (TextUtils.isEmpty(btn1) && TextUtils.isEmpty(btn2)) {
            return;
        }
        
        // The boolean tells the dialog whether a title will be shown, so it matches the setTitle
        // call below.
        final ConfirmDialog ds = new ConfirmDialog(context, !TextUtils.isEmpty(title));
        if (!TextUtils.isEmpty(title)) {
            ds.setTitle(title);
        }
        
        ds.setMessage(content);

        if (!TextUtils.isEmpty(btn1)) {
            ds.setButton(ConfirmDialog.INDEX_LEFT, btn1, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log4Android.getInstance().debug("tang----onAvatarClick 1");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("button", 1);
                    } catch (Exception e) {
                        Log4Android.getInstance().error(e);
                    }
                    // The left button reports 1 and the right reports 2, so the page can tell
                    // which label was tapped.
                    insertCallback(callback, json.toString());
                }
            });
        }

        if (!TextUtils.isEmpty(btn2)) {
            ds.setButton(ConfirmDialog.INDEX_RIGHT, btn2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log4Android.getInstance().debug("tang----onAvatarClick 2");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("button", 2);
                    } catch (Exception e) {
                        Log4Android.getInstance().error(e);
                    }
                    insertCallback(callback, json.toString());
                }
            });
        }

        // Dismissing the dialog without a button reports 0 through the same callback.
        ds.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log4Android.getInstance().debug("tang----onCancel");
                JSONObject json = new JSONObject();
                try {
                    json.put("button", 0);
                } catch (Exception e) {
                    Log4Android.getInstance().error(e);
                }
                insertCallback(callback, json.toString());
            }
        });
        ds.show();
    }

    /**
     * Reads the url, percent and ratio fields; optDouble yields NaN for a missing or non-numeric
     * value.
     */
    private void handleProgress(JSONObject data) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String image = data.optString("url");
        double percent = data.optDouble("percent");
        double ratio = data.optDouble("ratio");

        if (!TextUtils.isEmpty(image)) {
            
        } else {
            
        }
    }

    /**
     * Returns the constructor's context when one was given, otherwise the base class's context.
     */
    @Override
    protected Context getContext() {
        Context context = this.context;
        if (context == null) {
            context = super.getContext();
        }
        return context;
    }

    @Override
    protected boolean runCommand(String callbackId, String cmd, JSONObject args) throws Exception {

        switch (cmd) {

            // Any Throwable from building the toast is swallowed, so showMessage always reports
            // success, even when the message is empty.
            case CMD_SHOW_MESSAGE: {
                try {
                    String content = args.optString("message");
                    if (!TextUtils.isEmpty(content)) {
                        ToastUtil.show(content);
                    }
                } catch (Throwable ignored) {
                }
                return true;
            }
            case CMD_SET_UI: {
                // Each of nav, uiBtn and backBtn is optional; fields left unset keep
                // NavBarConfig's defaults, and a nav object without "mode" sets mode to -1.
                NavBarConfig navBar = new NavBarConfig();
                if (!args.has("nav")) {
                } else {
                    JSONObject nav = args.optJSONObject("nav");
                    navBar.setMode(nav.optInt("mode", -1));
                    navBar.setColor(nav.optString("color"));
                    navBar.setBackground(nav.optString("background"));
                }
                
                if (!args.has("uiBtn")) {
                } else {
                    JSONObject uiBtn = args.optJSONObject("uiBtn");
                    navBar.setUiBtnColor(uiBtn.optString("color"));
                }
                if (!args.has("backBtn")) {
                } else {
                    JSONObject backBtn = args.optJSONObject("backBtn");
                    navBar.setBackBtnColor(backBtn.optString("color"));
                }
                
                if (uiListener != null) {
                    uiListener.setUI(navBar);
                }
                
                return true;
            }
            case CMD_SET_UI_BTN: {
                
                UIBtnConfig config = new UIBtnConfig();
                // The button colour comes from MKWebView.parseButtonParam. A custom button needs
                // both a "title" key and a non-empty colour, otherwise the default button is used.
                String color = MKWebView.parseButtonParam(args);
                if (args == null) {
                    config.setDefault(true);
                } else if (!args.has("title")) {
                    config.setDefault(true);
                } else {
                    if (!TextUtils.isEmpty(color)) {
                        config.setButton(args.getString("title"), color);
                    } else {
                        config.setDefault(true);
                    }
                }
                if (uiListener != null) {
                    uiListener.setUIButton(config);
                }
                return true;
            }
            case CMD_SET_UI_MENU: {

                // A missing or empty "buttons" array leaves the menu unchanged but still counts as
                // handled.
                JSONArray buttons = args.optJSONArray("buttons");
                if (buttons == null) {
                    return true;
                }
                if (buttons.length() == 0) {
                    return true;
                }

                UIBtnConfig config = new UIBtnConfig();
                // The menu trigger shows "..." when no title is given, and it is given an empty
                // colour.
                config.setButton(args.optString("title", "..."), "");
                for (int i = 0; i < buttons.length(); i++) {

                    // getJSONObject throws when an element is not an object, which aborts the
                    // command before the listener sees any items.
                    config.addItem(DeviceInfo.fromJson(buttons.getJSONObject(i)));
                }

                if (uiListener != null) {
                    uiListener.setUIButton(config);
                }
                return true;
            }
            case CMD_CLOSE_DIALOG: {
                if (uiListener != null) {
                    // The whole argument object is passed to the listener, which decides how to
                    // interpret it.
                    uiListener.close(args);
                }
                return true;
            }
            case CMD_CLOSE_POPUP: {
                if (uiListener != null) {
                    uiListener.closePopup();
                }
                return true;
            }
            case CMD_GO_BACK: {
                if (uiListener != null) {
                    uiListener.goBack();
                }
                return true;
            }
            case CMD_SET_TITLE: {
                {
                    if (uiListener != null) {
                        // getString throws when "title" is missing, so setTitle without a title
                        // fails instead of clearing the title.
                        uiListener.setTitle(args.getString("title"));
                    }
                }
                return true;
            }
            case CMD_HIDE_NAV_BAR: {
                if (uiListener != null) {
                    uiListener.setNavBarVisible(false);
                }
                return true;
            }
            case CMD_SHOW_NAV_BAR: {
                if (uiListener != null) {
                    uiListener.setNavBarVisible(true);
                }
                return true;
            }
            // Nothing is done here; the command goes on to the base class.
            case CMD_CLEAR_PAGE_COVER: {
                break;
            }

            case CMD_OPEN_URL: {
                onOpenURL(args);
                return true;
            }

            case CMD_SHOW_CONFIRM: {
                showConfirmDialog(args);
                // After the dialog is shown, control still reaches the base class's runCommand,
                // which supplies the return value.
                break;
            }
            case CMD_OPEN_WEB_DIALOG: {
                handleProgress(args);
                break;
            }
        }
        
        // Commands not returned above, including unknown names, get their handling and return
        // value from the base class.
        return super.runCommand(callbackId, cmd, args);
    }
}
