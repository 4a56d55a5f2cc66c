/*
 * Hosts a hybrid web page inside an activity and connects it to native features. The launch
 * helpers put the start URL, and optionally a prefetch URL and params, into the intent. onCreate
 * reads that URL to choose popup or full-screen style, and initWebView rewrites it with a vestId
 * query parameter before loading pageUrl. Page commands arrive through public methods such as
 * handleShowMode and registerEventIdListener, and results go back through
 * mkWebView.insertCallback, often under the name saved in pendingCallback. An input bar is
 * inflated lazily; keyboard resize listeners feed heights into onHeightChanged, which reports them
 * only when the page asked for it. EventBus events and a local broadcast receiver, registered in
 * onCreate and released in onDestroy, close the page or push payment and room-event data into it.
 */
package com.pelrotia.matchmaker.mk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mk.bussiness.ui.BaseMKProxyActivity;
import com.talvetra.mk.bussiness.widget.MKResizeListenerLayout;
import com.talvetra.mk.bussiness.widget.MKSwipeRefreshLayout;
import com.talvetra.mmutil.NetUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.AppGlobals;
import com.pelrotia.matchmaker.bean.FirstH5Recharge;
import com.pelrotia.matchmaker.bean.WebViewBean;
import com.pelrotia.matchmaker.bean.eventbean.FirstPayEvent;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.SuperBuyDestory;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper;
import com.pelrotia.matchmaker.provider.UtilProvider;
import com.pelrotia.matchmaker.util.BroadcastHelper;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.GsonUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.web.R;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.base.ui.MKWebViewHelper;
import talvetra.com.mklibrary.core.bridge.BridgeProcessor;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

@Route(path = "/MKWeb/activity")
public class MomoMKWebActivity extends BaseMKProxyActivity implements View.OnTouchListener, MKInputBar.InputBarListener {
    /*start_url参数*/
    public static final String PARAM_START_URL = "param_start_url";

    /**
     * Intent extra key for the optional prefetch URL; only startWebActivityWithPrefetch and
     * startWebActivityWithParams set it.
     */
    public static final String PARAM_PRE_FETCH = "PARAM_PRE_FETCHE";
    public static final String PARAMS_FOR_URL = "PARAMS_FOR_URL";

    /**
     * JavaScript callback name. When it is non-empty and a web view exists, onBackPressed sends it
     * to the page and does no native back handling.
     */
    public String backCallback = "";

    public PermissionWidgetHelper jsBridge;

    /**
     * Set in onCreate from the start URL. When true (popup style), backgrounds are made
     * transparent, the progress indicator is shown before super.onCreate, and finish slides the
     * page out to the bottom.
     */
    private boolean fullScreenDisabled;
    private MKInputBar inputBar;
    /**
     * Values of the "show" key read by handleShowMode; a missing key defaults to SHOW_NORMAL.
     */
    private static final int SHOW_HIDE = 0;
    private static final int SHOW_NORMAL = 1;
    private static final int SHOW_FULL = 2;
    /**
     * Set by configureInputBar from "keyboardChange" == 1; onHeightChanged reports nothing to the
     * page while it is false.
     */
    private boolean keyboardChangeEnabled = false;
    /**
     * Default keyboard height of 265 density-independent units in pixels, e.g. 795 px at density
     * 3. The resize listeners replace it with measured values.
     */
    private int softKeyboardHeight = (int) (265 * DisplayUtils.getDensity());
    /**
     * Captured once at field initialisation. A layout height at or below 80% of this value is
     * taken to mean the soft keyboard is open.
     */
    private int screenHeight = DisplayUtils.getScreenHeight();
    /**
     * Callback name saved by handleShowMode; onTextSubmit and onUploadParamChanged send their
     * results to it.
     */
    private String pendingCallback;
    /**
     * Maps each registered event id to the whole registration JSON. Registering the same id again
     * replaces the earlier object.
     */
    private Map<String, JSONObject> eventCallbacks = new HashMap<>();
    private MKSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Nulled in onDestroy after it is unregistered, so a second pass through onDestroy skips the
     * unregister.
     */
    private BroadcastReceiver decorationReceiver = new DecorationResultReceiver(this);

    /**
     * Filled by ARouter.inject in onCreate, which runs the generated syringe.
     */
    @Autowired
    public UtilProvider utilProvider;

    /**
     * Returns silently on an empty URL, and shows a toast instead of launching when there is no
     * network. FLAG_ACTIVITY_NEW_TASK is added for non-activity contexts, because starting an
     * activity from such a context needs its own task.
     */
    public static void startWebActivity(Context context, String url) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtil.show("当前无网络，请检查网络连接");
            return;
        }
        Intent intent = new Intent(context, MomoMKWebActivity.class);
        intent.putExtra(PARAM_START_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike startWebActivity, this does no network check before launching.
     */
    public static void startWebActivityWithPrefetch(Context context, String url, String prefetchUrl) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, MomoMKWebActivity.class);
        intent.putExtra(PARAM_START_URL, url);
        intent.putExtra(PARAM_PRE_FETCH, prefetchUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWebActivityWithParams(Context context, String url, String prefetchUrl, String params) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, MomoMKWebActivity.class);
        intent.putExtra(PARAM_START_URL, url);
        intent.putExtra(PARAM_PRE_FETCH, prefetchUrl);
        intent.putExtra(PARAMS_FOR_URL, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void initWebView() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra(MomoMKWebActivity.PARAM_START_URL);
            if (StringUtils2.isNotEmpty(url)) {
                // Only the form with a leading ampersand is stripped; "?openType=present" is left
                // in place.
                if (url.contains("&openType=present")) {
                    url = url.replace("&openType=present", "");
                }
                String vestFildName = "vestId";
                // Inserts vestId as the first query parameter, measured from the first '?'. For
                // example, "page?a=1" becomes "page?vestId=P&a=1", "page?" becomes
                // "page?vestId=P", and "page" becomes "page?vestId=P".
                if (url.contains("?")) {
                    int i = url.indexOf("?");
                    if (i == url.length() - 1) {
                        url = url + vestFildName + "=" + FlavorNameUtil.getPlatformType();
                    } else {
                        url = url.substring(0, i + 1) + vestFildName + "=" + FlavorNameUtil.getPlatformType()
                                + "&" + url.substring(i + 1, url.length());
                    }
                } else {
                    url = url + "?" + vestFildName + "=" + FlavorNameUtil.getPlatformType();
                }

                // Stores the rewritten URL back into the intent before super.initWebView runs, so
                // later reads of the start-URL extra see this form.
                intent.putExtra(MomoMKWebActivity.PARAM_START_URL, url);
            }
        }
        super.initWebView();

        if (mkWebView != null) {
            // Installs the client that intercepts pay-scheme links. The cache is cleared on every
            // launch.
            mkWebView.setMKWebViewClient(new WeixinPayWebViewClient(this));
            mkWebView.clearCache(true);
            WebSettings settings1 = mkWebView.getSettings();
            String userAgentString = settings1.getUserAgentString();
            // Appends ";hnVersion/2200" to the existing user agent.
            settings1.setUserAgentString(userAgentString + ";hnVersion/"+2200);

            // When pageUrl is empty this returns early. Toolbar, progress, status bar, resize
            // listeners and jsBridge are then left unset, and onResize never runs. This check is
            // skipped when mkWebView is null.
            loadPage(pageUrl);
            if (StringUtils2.isEmpty(pageUrl)) {
                return;
            }
        }

        /*顶部标题栏 判读_ui_mode*/
        View toolbar = findViewById(R.id.toolbar_id);
        // A page URL containing _ui_mode=1 hides the native toolbar.
        if (pageUrl.contains("_ui_mode=1")) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        // In full-screen mode the progress indicator is shown here. Popup mode already showed it
        // in onCreate. onPageLoadFinished dismisses it in both cases.
        if (fullScreenDisabled) {
        } else {
            ProgressUtils.show(this);
        }
        /*根据scheme里边的_ui_status_bar 判断是否需要染色*/
        if (pageUrl == null) {
        } else if (pageUrl.contains("_ui_status_bar=1")) {
            applyStatusBarStyle();
        }

        /*解决输入框位置的问题*/
        rootLayout = (MKResizeListenerLayout) findViewById(R.id.mk_rootlayout);
        // A shrink to at most 80% of the screen counts as the keyboard opening, and the difference
        // becomes the keyboard height. For example, with a 2000 px screen, 1900 → 1100 gives 1100
        // ≤ 1600, so the keyboard is 800 and the bar height plus 800 is reported. A shrink that
        // stays above 80% is ignored. Growth back above 80% counts as the keyboard closing, unless
        // layoutChangedByPanel says the panel caused it.
        rootLayout.setOnResizeListener(new MKResizeListenerLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh) {
                if (h < oldh) {
                    if (h > screenHeight * 0.8) {
                        return;
                    }
                    softKeyboardHeight = oldh - h;
                    if (inputBar == null) {
                        return;
                    }
                    inputBar.setSoftKeyboardHeight(softKeyboardHeight);
                    onHeightChanged(inputBar.getInputBarHeight() + softKeyboardHeight);
                    inputBar.setPanelShowing(true);
                } else {
                    //软键盘隐藏，如果是界面变化引起的，则不用触发
                    if (h > screenHeight * 0.8) {
                        if (layoutChangedByPanel) {
                        } else {
                            //界面变化不是由软键盘变化引起的
                            if (inputBar == null) {
                                return;
                            }
                            inputBar.setPanelShowing(false);
                            onHeightChanged(inputBar.getInputBarHeight());
                        }
                    }
                }
            }
        });
        // The measured height is stored even when no input bar exists yet.
        rootLayout.setOnKeyboardHeight(new MKResizeListenerLayout.OnKeyboardHeightListener() {
            @Override
            public void onSoftKeyboardHeight(int i) {
                softKeyboardHeight = i;
                if (inputBar == null) {
                    return;
                }
                inputBar.setSoftKeyboardHeight(i);
            }
        });

        // Reached only when pageUrl is non-empty or mkWebView was null.
        jsBridge = new PermissionWidgetHelper(this);
    }

    protected void applyStatusBarStyle() {
        // Does nothing before Lollipop. Otherwise content is laid out behind the status bar. The
        // bar is made transparent on M and later, and also below M when DeviceUtils.isMiui() is
        // true; other devices use the color_statusbar1 resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (DeviceUtils.isMiui()) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_statusbar1));
            }
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarTheme(false);

    }

    @Override
    protected void initCustomViews() {
    }

    /**
     * Listens for the two actions that DecorationResultReceiver handles; onDestroy unregisters it.
     */
    private void registerDecorationReceiver() {
        BroadcastHelper.registerLocalReceiverForActions(this,
                decorationReceiver,
                "momo.mk.set_decoration_ok",
                "mk.publish.finish");
    }

    private void emptyHook() {
    }

    @Override
    public void onUploadParamChanged(JSONObject param) {
        try {
            JSONObject resp = new JSONObject();
            resp.put("data", param);
            mkWebView.insertCallback(pendingCallback, resp.toString());
        } catch (Exception e) {
            MDLog.printErrStackTrace("MKActivity", e);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_mk_webview;
    }

    @Override
    public MKWebViewHelper createWebViewHelper() {
        return new WebPageViewHelper(this);
    }

    /**
     * 关闭
     */
    @Override
    public void finish() {
        // The transition override comes after super.finish, so the popup style slides out to the
        // bottom instead of using the default exit animation.
        super.finish();
        //弹窗样式，关闭时切换动画
        if (fullScreenDisabled) {
            overridePendingTransition(0, R.anim.anim_slide_out_to_bottom);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bridge processor gets the result first. If it consumes it, neither the input bar nor
        // super sees the result.
        if (mkWebView != null) {
            BridgeProcessor processor = mkWebView.getBridgeProcessor();
            if (processor == null) {
            } else if (processor.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }

        if (inputBar == null) {
        } else {
            inputBar.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back handling runs in a fixed order: page back callback, then the picture panel, then
        // the web view's own handleBackPressed. Each step that handles the press returns before
        // super.onBackPressed.
        if (!StringUtils2.isNotEmpty(backCallback)) {
        } else if (mkWebView != null) {
            mkWebView.insertCallback(backCallback, null);
            return;
        }

        if (inputBar == null) {
        } else if (inputBar.picThumbLayout.isShown()) {
            if (thisActivity() == null) {
            } else {
                DisplayUtils.hideKeyboard(thisActivity());
            }
            inputBar.hidePicPanel();
            return;
        }

        if (mkWebView == null) {
        } else if (mkWebView.handleBackPressed()) {
            if (thisActivity() == null) {
            } else {
                DisplayUtils.hideKeyboard(thisActivity());
            }
            return;
        } else if (mkWebView.canGoBack()) {
            /**
             * 说明：在webview可以回退的情况下，要清除输入框的内容
             */
            if (inputBar == null) {
            } else {
                inputBar.clearInput();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so utilProvider is set before anything below uses it.
        ARouter.getInstance().inject(this);
        //url 含 _no_full_screen=1 时为弹窗样式，否则为全屏
        String startUrl=getIntent().getStringExtra(MomoMKWebActivity.PARAM_START_URL);
        // contains is called directly on the extra, so every launch must supply the start URL; the
        // three start helpers all do.
        fullScreenDisabled = startUrl.contains("_no_full_screen=1");
        MDLog.e("MomoMkWebActivity",startUrl);
        // The full-screen theme is applied before super.onCreate. Popup mode keeps the default
        // theme and shows progress at once.
        if (!fullScreenDisabled) {
            setTheme(R.style.WebActiviyTheme);
        } else {
            ProgressUtils.show(thisActivity());
        }
        super.onCreate(savedInstanceState);
        registerDecorationReceiver();
        emptyHook();
        swipeRefreshLayout = (MKSwipeRefreshLayout) findViewById(R.id.mk_webview_swiperefreshlayout);
        // Only popup mode with a web view clears the web view, root and refresh-layout backgrounds
        // to transparent.
        if (!fullScreenDisabled) {
        } else if (mkWebView == null) {
        } else {
            //去除webview、activity背景
            mkWebView.setBackgroundColor(Color.TRANSPARENT);
            if (rootLayout == null) {
            } else {
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            if (swipeRefreshLayout == null) {
            } else {
                swipeRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Registered last; onDestroy unregisters it first, before releasing the receiver and
        // listeners.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (decorationReceiver == null) {
        } else {
            BroadcastHelper.unregisterLocalReceiver(this, decorationReceiver);
            decorationReceiver = null;
        }
        /*
         * 移除键盘及布局变化的监听
         */
        if (rootLayout == null) {
        } else {
            // Clearing the resize and keyboard listeners drops the anonymous listeners that hold
            // this activity.
            rootLayout.setOnKeyboardHeight(null);
            rootLayout.setOnResizeListener(null);
        }

        if (pageHelper == null) {
        } else {
            pageHelper.setListener(null);
        }
        super.onDestroy();
    }

    /*type 为 1 时关闭当前页面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomEvent(SuperBuyDestory superBuyVIPBean) {
        // Only type 1 closes the page; other types are ignored.
        if (superBuyVIPBean.type == 1) {
            finish();
        }
    }

    /*首充之后成功关闭当前页面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomEvent(FirstPayEvent superBuyVIPBean) {

        // Any FirstPayEvent closes the page, whatever its contents.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstH5RechargeEvent(FirstH5Recharge firstH5RechargeEvent) {
        /*首次充值响应回来之后直接 回调响应回来的信息*/
        WxChatEvent.PayResponse payResponse = new WxChatEvent.PayResponse();
        // Builds a status-0 response carrying the event as data and sends it to
        // AppGlobals.pendingValue when that name is set. Progress is dismissed only in that case.
        // pendingValue and isDebug are reset whether or not a callback was sent.
        payResponse.status = 0;
        payResponse.message = "充值成功";
        payResponse.data = firstH5RechargeEvent;

        String response = GsonUtils.getGson().toJson(payResponse);
        if (mkWebView == null) {

        } else if (!StringUtils2.isNotEmpty(AppGlobals.pendingValue)) {
        } else {
            mkWebView.insertCallback(AppGlobals.pendingValue, response);
            ProgressUtils.dismiss();
        }

        AppGlobals.pendingValue = "";
        AppGlobals.isDebug = false;
    }

    public void reloadWebView() {
        if(mkWebView == null){
            return;
        } else {
            mkWebView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomEvent(RoomMessageEvent event) {
        // Only events of type "event" are handled. Each registration whose key equals the event id
        // and whose event_type is "im" gets the event data. With base64 == 1 the data is sent
        // Base64-encoded from its UTF-8 bytes, so "hi" is sent as "aGk=".
        if (!StringUtils2.isEqual("event", event.getEventType())) {
            return;
        }
        if (!eventCallbacks.isEmpty()) {
            Iterator<Map.Entry<String, JSONObject>> it = eventCallbacks.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, JSONObject> entry = it.next();
                if (StringUtils2.isEqual(entry.getKey(), event.getEventid())) {
                    JSONObject jsonObject = entry.getValue();
                    String eventType = jsonObject.optString("event_type");
                    if (StringUtils2.isEqual(eventType, "im")) {
                        String callback = jsonObject.optString("callback");
                        int base64 = jsonObject.optInt("base64");
                        String data = event.dataString;
                        if (base64 == 1) {
                            try {
                                byte[] byteArr = data.getBytes("UTF-8");
                                data = Base64.getEncoder().encodeToString(byteArr);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        WebViewBean webViewBean = new WebViewBean();
                        webViewBean.base64 = base64;
                        webViewBean.data = data;
                        // The page receives a JSON object holding the base64 flag and the data,
                        // sent to the callback named in the registration.
                        mkWebView.insertCallback(callback, new Gson().toJson(webViewBean));
                    }
                }
            }
        }
    }

    public void registerEventIdListener(JSONObject m) {
        // event_id holds a JSON array in string form, such as ["a","b"]. Gson parses it, and each
        // non-empty id is mapped to the whole registration object m.
        String eventId = m.optString("event_id");
        int isBase64 = m.optInt("base64");

        if (StringUtils2.isEmpty(eventId)) {
            return;
        }
        Gson gson = new Gson();
        Type type = new RegisterEventIdListToken(this).getType();
        List<String> eventIds = gson.fromJson(eventId, type);
        if (eventIds.isEmpty()) {
            return;
        }

        try {
            for (int i = 0; i < eventIds.size(); i++) {
                String eventIdStr = eventIds.get(i);
                if (StringUtils2.isNotEmpty(eventIdStr)) {
                    eventCallbacks.put(eventIdStr, m);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterEventIdListener(JSONObject m) {
        // Removes each non-empty id listed in the event_id array. Ids that were never registered
        // are skipped.
        String eventId = m.optString("event_id");

        if (StringUtils2.isEmpty(eventId)) {
            return;
        }
        Gson gson = new Gson();
        Type type = new UnregisterEventIdListToken(this).getType();
        List<String> eventIds = gson.fromJson(eventId, type);
        if (eventIds.isEmpty()) {
            return;
        }

        try {
            for (int i = 0; i < eventIds.size(); i++) {
                String eventIdStr = eventIds.get(i);
                if (StringUtils2.isNotEmpty(eventIdStr)) {
                    if (!eventCallbacks.containsKey(eventIdStr)) {
                        continue;
                    }
                    eventCallbacks.remove(eventIdStr);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleShowMode(JSONObject m) {
        // Runs on the UI thread because it touches views. An unknown show value changes nothing
        // but still saves the callback name.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int showmode = m.optInt("show", SHOW_NORMAL);
                if (showmode == SHOW_HIDE) {
                    hideInputBar();
                } else if (showmode == SHOW_NORMAL) {
                    configureInputBar(false, m);
                } else if (showmode == SHOW_FULL) {
                    configureInputBar(true, m);
                }
                pendingCallback = MKWebView.getCallback(m);
            }
        });

    }

    /**
     * Does nothing if the bar was never inflated. Otherwise it hides keyboard, panel and bar, then
     * reports height 0.
     */
    private void hideInputBar() {
        if (inputBar == null) {
            return;
        }

        hideSoftInput();
        inputBar.hidePicPanel();
        inputBar.setVisibility(View.GONE);
        onHeightChanged(0);
    }

    private void configureInputBar(boolean requestFocus, JSONObject m) {
        // set default text
        String editHint = m.optString("title");

        // set upload url
        String uploadUrl = m.optString("url");

        // set can choose picture
        int showPic = m.optInt("showPic", 1);
        // showPic and showBindPhone default to 1 (enabled), and keyboardChange defaults to 0
        // (disabled).
        boolean canChoosePic = showPic == 1;

        // set show bind phone
        int showBindPhone = m.optInt("showBindPhone", 1);
        boolean bind = showBindPhone == 1;

        // set text max length
        int maxLength = m.optInt("maxLength", -1);

        // keyboard changeEnabled
        int keyboard = m.optInt("keyboardChange", 0);
        keyboardChangeEnabled = keyboard == 1;

        // upload mk param
        JSONObject uploadParam = m.optJSONObject("param");

        // The ViewStub is inflated only once. Later calls reuse the bar, because a stub can be
        // inflated only a single time.
        if (this.inputBar != null) {
        } else {
            ViewStub viewStub = (ViewStub) findViewById(R.id.mk_input_bar_layout);
            this.inputBar = (MKInputBar) viewStub.inflate();
            this.inputBar.setOnInputBarListener(this);
            int marginBottom = getInputBarBottomMargin();
            // A positive bottom margin from getInputBarBottomMargin is applied, followed by a
            // layout update.
            if (marginBottom <= 0) {
            } else {
                ViewGroup.MarginLayoutParams ip = (ViewGroup.MarginLayoutParams) this.inputBar.getLayoutParams();
                ip.bottomMargin = marginBottom;
                this.inputBar.setLayoutParams(ip);
                requestLayoutUpdate();
            }
        }
        // Only a positive maxLength is applied. The default of -1 leaves any earlier limit in
        // place.
        if (maxLength <= 0) {
        } else {
            this.inputBar.setMaxTextLength(maxLength);
        }

        this.inputBar.setCanChoosePic(canChoosePic);
        this.inputBar.setShowBindPhone(bind);
        this.inputBar.setVisibility(View.VISIBLE);
        this.inputBar.setEditHint(editHint);
        this.inputBar.setUploadUrl(uploadUrl);
        this.inputBar.setUploadMKParam(uploadParam);

        // The new bar height is reported first. Then, only for SHOW_FULL with the panel closed,
        // the edit text gets focus and the soft keyboard is requested.
        onHeightChanged(this.inputBar.getInputBarHeight());

        if (!requestFocus) {
            return;
        }

        if (this.inputBar.panelShowing) {
            return;
        }

        this.inputBar.editText.requestFocus();
        onReceiverRequested(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /* touch up event */
        if (1 != event.getAction()) {
        } else if (event.getEventTime() - event.getDownTime() >= 150) {
        } else if (inputBar == null) {
        } else {
            inputBar.hidePicPanel();
        }

        return false;
    }

    @Override
    public void onTextSubmit(String text, List<String> uploadPics) {
        try {
            JSONObject jo = new JSONObject();
            // Sends {"content": text, "pics": [urls]} to the saved callback. The input is cleared
            // only when there was text or at least one picture.
            jo.put("content", text);

            JSONArray jsonArr = new JSONArray();
            for (String url : uploadPics) {
                jsonArr.put(url);
            }
            jo.put("pics", jsonArr);
            mkWebView.insertCallback(pendingCallback, jo.toString());

            if (!TextUtils.isEmpty(text) || !uploadPics.isEmpty()) {
                inputBar.clearInput();
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("MKActivity", e);
        }
    }

    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    @Override
    public void onHeightChanged(int inputBarHeight) {
        // Nothing is sent unless the page enabled keyboardChange. The page receives a
        // "keybordChange" event whose height is the value passed in.
        if (!keyboardChangeEnabled) {
            return;
        }

        try {
            JSONObject resp = new JSONObject();
            resp.put("height", inputBarHeight);
            mkWebView.dispatchEvent("keybordChange", resp.toString(), mkWebView.getUrl());
        } catch (Exception e) {
            MDLog.printErrStackTrace("MKActivity", e);
        }
    }

    @Override
    public void onReceiverRequested(ResultReceiver receiver) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // Shows the soft keyboard on the focused view. The receiver gets the result, and nothing
        // happens when no view has focus.
        if (view == null) {
        } else {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT, receiver);
        }
    }

    @Override
    public void onPanelToggle(boolean open) {
    }

    @Override
    public void onPageLoadFinished(WebView view, String url) {
        super.onPageLoadFinished(view, url);
        ProgressUtils.dismiss();
    }

    public void setPullToRefresh(boolean open) {
        this.setRefreshEnabled(open);
    }

    public void refreshPage() {
        this.startRefresh();
    }

    public void startActivityForResultSafely(Intent intent, int requestCode) {
        // Launch failures, such as no matching activity, are printed and ignored.
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 供同包的广播接收器取得当前 webview */
    MKWebView currentWebView() {
        return mkWebView;
    }

    final void dispatchDecorationCallback(Intent intent) {
        String webViewId = intent.getStringExtra("");
        String callback = intent.getStringExtra("callback");
        // Compares this page's web view id with the one in the intent, and ignores broadcasts
        // meant for other web views. The intent's callback extra is then passed as data to
        // window.decoration_preview_callback.
        if (!mkWebView.getWebViewId().equals(webViewId)) {
            return;
        }
        mkWebView.insertCallback("window.decoration_preview_callback", callback);
    }
}
