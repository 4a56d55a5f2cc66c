/*
 * Runs the login entry screen, which offers WeChat authorization or phone-number login, and only
 * proceeds once the agreement checkbox is ticked. On creation it requests the app-update record
 * once, copies its switches into shared global state, deletes downloaded installer packages that
 * are no longer needed, and may open the update page. It also starts the muted background video
 * and asks OneKeyAuthUtil for one-key auth data, which authListener stores for later routing. A
 * WeChat authorization result arrives through EventBus and is handed to the presenter with
 * security data. The presenter's LoginView callbacks then send first-time users to phone binding,
 * send returning users to the main tab, and show a support dialog to banned accounts.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.cosmos.authbase.AuthResultListener;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.FileUtil;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.android.videoview.VideoView;
import com.pelrotia.matchmaker.bean.ExtensionBean;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bean.eventbean.WxBindPhoneEvent;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PhonePermissionDialog;
import com.pelrotia.matchmaker.hongniang.mvp.presenter.IWelcomeLoginPresenter;
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.WelcomeLoginPresenterImpl;
import com.pelrotia.matchmaker.hongniang.mvp.view.LoginView;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.hongniang.utils.OneKeyAuthUtil;
import com.pelrotia.matchmaker.hongniang.versionupdate.NewVersionActivity;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.DownloadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.NetWorkUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeLoginActivity extends GameBaseActivity implements LoginView, View.OnClickListener, PermissionCallback, CancelAdapt, NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Filled from new_gee_switch in the update response; while it is nonzero, the login buttons
     * only record loginType and start no login here.
     */
    private int geeSwitch = 0;
    private String loginHint = "";
    /**
     * Security data obtained on a successful WeChat authorization and forwarded as "edata" to the
     * phone-binding screens; it stays null until that response arrives.
     */
    private String secureData;

    private View wechatLoginButton;
    private TextView findAccountView;
    private View nextButton;
    private View privacyAgreementView;
    private View userAgreementView;
    private VideoView videoView;
    private View agreementLayout;
    private CheckBox agreementCheckBox;

    private Disposable pendingDisposable = null;

    //是否拉取过更新
    private boolean updateChecked;
    /**
     * Set by the returning-user login path and by WxBindPhoneEvent; while true, further WeChat
     * button clicks are ignored.
     */
    private boolean wxLoginSuccess;
    private boolean resumed;
    private int loginType = 1;
    /**
     * Delay subscription for the first-login path; while it exists and is not disposed, the WeChat
     * button returns early, so a second login cannot start.
     */
    private Disposable loginTimer;
    /**
     * Reset to false before each phone-number request and set to true by authListener when the
     * auth SDK answers.
     */
    boolean authCallbackFired = false;

    private IWelcomeLoginPresenter loginPresenter;

    private static final int DOUBLE_CLICK_INTERVAL = 2000; // 2000毫秒（2秒）内的点击视为双击
    /**
     * Static, so the click throttle is shared by every instance of this screen; it only moves
     * forward when a click is accepted.
     */
    private static long lastClickTime = 0;

    private PhonePermissionDialog dialogFragment;

    private static final String SEPARATOR = "--------";

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Used when a first-time WeChat user has no usable one-key auth config, or when the delay
     * timer fails; it passes the WeChat security data so the account can be bound.
     */
    private void startBindPhoneActivity() {
        Intent intent = new Intent(MomoKit.getContext(), BindPhoneOrLoginActivity.class);
        intent.putExtra("edata", secureData);
        startActivity(intent);
    }

    /**
     * Stores the auth result in OneKeyAuthUtil, where chooseLoginMode and the first-login timer
     * later read it through getAuthPageConfig to pick one-key login or the manual phone screen.
     */
    private AuthResultListener authListener = result -> {
        authCallbackFired = true;
        OneKeyAuthUtil.INSTANCE.setAuthPageConfig(result);
    };

    private com.cosmos.authbase.AuthManager authHelper;

    /**
     * Runs at most once successfully per activity: onCreate calls it, and onConnected calls it
     * again only while updateChecked is still false, so a failed request is retried when the
     * network comes back.
     */
    @SuppressLint("CheckResult")
    private void checkAppUpdate() {
        if (updateChecked) {
            return;
        }
        if (ApiHelper.getApiService() == null) {
            return;
        }
        ApiHelper.getApiService().getUpdataVersion(true)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // Set on any delivered response, including a null one, so a reconnect does not
                    // request again; only the error branch leaves it false.
                    updateChecked = true;
                    // When ad_trace_up is set, a stat request is fired and both its result and its
                    // error are discarded.
                    if (response == null || !response.ad_trace_up) {
                    } else {
                        ApiHelper.getApiService().stat(true).compose(TheadHelper.applySchedulers()).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

                    }
                    if (response == null) {
                        return;
                    }
                    // These switches and the cached token go into global state, so later screens
                    // read whatever the latest update response carried.
                    geeSwitch = response.new_gee_switch;
                    HiGameKit.getInstance().super_room_switch = response.super_room_switch;
                    HiGameKit.notify_switch = response.notify_switch;
                    HiGameKit.showNews = response.showNews;
                    MomoKit.cachedToken = response.guildId;

                    // The trace id reaches both ApiHelper and RoomImManager before the update_tip
                    // check, so it is stored even when no tip follows.
                    if (response != null && response.upgrade != null) {
                        ApiHelper.getInstance().setParentTraceId(response.parentTraceId);
                        RoomImManager.getInstance().setParentTraceId(response.parentTraceId);
                        //升级清单，写入更新策略
                        if (response.upgrade.update_tip == null) {
                            return;
                        }
                        HiGameKit.getInstance().updateDetail = response.upgrade.update_tip;
                        //删除旧版本
                        int local_vid = 2200;
                        int latest_vid;
                        // Worked example: a latest_vid of "2100" gives 2200 >= 2100, so the local
                        // packages are deleted; "2300" keeps them; an unparseable value becomes
                        // Integer.MAX_VALUE, which also keeps them.
                        try {
                            latest_vid = Integer.parseInt(response.upgrade.update_tip.latest_vid);
                        } catch (NumberFormatException e) {
                            // An unreadable version keeps the downloaded packages.
                            latest_vid = Integer.MAX_VALUE;
                        }

                        // Deletes the downloaded package for download_url and the one for
                        // download_url_high, each only when a path is resolved and the file
                        // exists.
                        if (local_vid >= latest_vid) {
                            //是新版，删除旧版本安装包
                            String apkPath = DownloadHelper.getDownloadedFilePath(MomoKit.getContext(), response.upgrade.update_tip.download_url);
                            if (!StringUtils2.isNotEmpty(apkPath)) {

                            } else {
                                File apkFile = new File(apkPath);
                                if (!apkFile.exists()) {
                                    //文件不存在

                                } else {
                                    //文件存在，删除
                                    FileUtil.delete(apkFile);
                                }

                            }
                            //删除高版本安装包
                            if (response.upgrade.update_tip != null) {
                                if (!StringUtils2.isNotEmpty(response.upgrade.update_tip.download_url_high)) {
                                } else {
                                    String apkPath_high = DownloadHelper.getDownloadedFilePath(MomoKit.getContext(), response.upgrade.update_tip.download_url_high);
                                    if (!StringUtils2.isNotEmpty(apkPath_high)) {
                                    } else {
                                        File apkFile_high = new File(apkPath_high);
                                        if (!apkFile_high.exists()) {
                                            //文件不存在

                                        } else {
                                            //文件存在，删除
                                            FileUtil.delete(apkFile_high);
                                        }
                                    }
                                }
                            }
                        }
                        // 更新有两种情况
                        //1.强制更新 直接走更新页
                        //2.非强制更新 需要和上次更新的时间做一次对比
                        if (response.upgrade.is_update) {
                            // A forced update always opens the update page; a non-forced one is
                            // shown at most once a day for each download_url.
                            boolean toUpdata = true;
                            if (!response.upgrade.update_tip.is_force) {
                                //非强制更新，需要和上次提示更新时间进行对比
                                long updataTime = SpUtil.getLong(thisActivity(), "updata" + response.upgrade.update_tip.download_url, 0L);
                                long nowTime = System.currentTimeMillis();
                                // Integer division floors to whole days. For example, a prompt 30
                                // hours ago gives 108,000,000 ms, which is 1 day, so the page
                                // shows; at 23 hours the result is 0 and it is skipped. With no
                                // stored time the default 0 yields a huge count, so the first
                                // prompt always shows.
                                long day = (nowTime - updataTime) / 1000 / 60 / 60 / 24;
                                if (day >= 1) {
                                    toUpdata = true;
                                } else {
                                    toUpdata = false;
                                }
                            }
                            if (toUpdata) {
                                Intent intent = new Intent(MomoKit.getContext(), NewVersionActivity.class);
                                intent.putExtra("KEY_VERSION", response.upgrade.update_tip);
                                startActivity(intent);
                                if (!response.upgrade.update_tip.is_force) {
                                    // Only non-forced prompts record their time, keyed by "updata"
                                    // plus the download URL, so a new URL starts its own daily
                                    // window.
                                    SpUtil.putLong3(thisActivity(), "updata" + response.upgrade.update_tip.download_url, System.currentTimeMillis());
                                }
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    private void startPhoneLogin() {
        Intent intent = new Intent(MomoKit.getContext(), BindPhoneOrLoginActivity.class);
        intent.putExtra("isLogin", true);
        startActivity(intent);
    }

    /**
     * 一键登录
     */
    private void chooseLoginMode(boolean isLoginMode) {
        if (isLoginMode) {
            LogEventUtils.logEventSimple("p_mobile");
        }
        // A missing config or one whose success flag is false falls back to the manual phone
        // screen; only a successful config opens the one-key page, which receives isLoginMode and
        // secureData.
        if (OneKeyAuthUtil.INSTANCE.getAuthPageConfig() == null) {
            startPhoneLogin(); //兜底
        } else {
            if (!OneKeyAuthUtil.INSTANCE.getAuthPageConfig().success) {
                startPhoneLogin();
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLogin", isLoginMode);
                bundle.putString("edata", secureData);
                Intent intent = new Intent(this, OneKeyAuthLoginNewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Hides the view before releasing, so it disappears even if release throws; the field is
     * nulled only after a successful release, and later callbacks check it for null.
     */
    private void releaseVideoView() {
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            try {
                videoView.release();
                videoView = null;
            } catch (Throwable ignore) {
            }
        }
    }

    private void initAuthHelper() {
        if (authHelper == null) {
            authHelper = OneKeyAuthUtil.INSTANCE.initSdk();
        }
    }
    /**
     * 初始化view
     */

    private void initViews() {
        wechatLoginButton = findViewById(R.id.higame_loginpage_btn_wechat_login);
        findAccountView = (TextView) findViewById(R.id.higame_find_account);
        nextButton = findViewById(R.id.higame_btn_next);
        privacyAgreementView = findViewById(R.id.tv_privite_agreement);
        userAgreementView = findViewById(R.id.tv_user_agreement);
        agreementLayout = findViewById(R.id.ll_agree_parent);
        agreementCheckBox = (CheckBox) findViewById(com.pelrotia.xinpei.R.id.cb_agreement);
        nextButton.setOnClickListener(this);
        findAccountView.setOnClickListener(this);
        findAccountView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wechatLoginButton.setOnClickListener(this);
        privacyAgreementView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
    }

    /**
     * Example: an accepted click at t=0 followed by one at 1500 ms returns true, and lastClickTime
     * stays 0; a click at 2100 ms returns false and becomes the new reference.
     */
    public static boolean isFastClick() {
        boolean isFast = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            isFast = true;
        } else {
            lastClickTime = currentTime; // 更新最后一次点击时间
        }
        return isFast;
    }

    /**
     * Opens the support page for a banned uid. The link must have host WebView_Page_Protocol,
     * otherwise nothing happens; an empty response or a request error shows a toast instead.
     */
    private void openCustomerLink(String uid) {
        ApiHelper.getApiService().getExtensionV2(true, uid, "xx")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<ExtensionBean>() {
                    @Override
                    public void accept(ExtensionBean extensionBean) throws Exception {
                        if (null == extensionBean || null == extensionBean.customerData || StringUtils2.isEmpty(extensionBean.customerData.csCustomerLink)) {
                            ToastUtil.show("数据异常");
                        } else {
                            Uri uri = Uri.parse(extensionBean.customerData.csCustomerLink);
                            if (!"WebView_Page_Protocol".equals(uri.getHost())) {
                                return;
                            }
                            String websiteUrl = extensionBean.customerData.csCustomerLink.replace("goto://WebView_Page_Protocol?sourceURL=", "");

                            try {
                                websiteUrl = URLDecoder.decode(websiteUrl, "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ARouter.getInstance().build("/MKWeb/activity")
                                    .withString("param_start_url", websiteUrl)
                                    .navigation();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("数据异常");
                    }
                });
    }

    /**
     * 初始化部分数据
     */
    private void initData() {
        // The presenter is created before any click can reach it; it fetches the init config when
        // HiGameKit has none, and otherwise reports that the config is ready right away.
        loginPresenter = new WelcomeLoginPresenterImpl(this);
        if (!HiGameKit.getInstance().isHaveInitConfig()) {
            loginPresenter.fetchInitConfig();
        } else {
            loginPresenter.onConfigReady();
        }

    }

    private void shakeView(View view) {
        // The spring rests at translationX 0 and starts with velocity 500. With damping 0.3, below
        // 1, the view swings past its rest position a few times before settling, which produces
        // the shake.
        SpringAnimation springAnimationX = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0);
        springAnimationX.getSpring().setDampingRatio(0.3f);
        springAnimationX.getSpring().setStiffness(200f);
        springAnimationX.setStartVelocity(500);
        springAnimationX.start();
    }

    private void setupVideoBackground() {
        if (videoView == null) {
            return;
        }
        // Devices reporting under 1024 from getTotalMemoryMb skip the video entirely; devices at
        // KITKAT or below hide it further down.
        if (MomoKit.getTotalMemoryMb() < 1024) {
            videoView.setVisibility(View.GONE);
            return;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                String path = "android.resource://" + MomoKit.getPackageName3() + "/" + R.raw.higame_login_background;
                videoView.setRawSource(Uri.parse(path));
                videoView.setVolume(0f, 0f);
                videoView.setLooping(false);
                // The view becomes visible only once preparation finishes, so no blank player
                // shows before the first frame.
                videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        videoView.setVisibility(View.VISIBLE);
                        videoView.start();
                    }
                });
                // A MEDIA_INFO_VIDEO_TRACK_LAGGING report tears the video down for good; returning
                // true marks that info as handled.
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                            releaseVideoView();
                            return true;
                        }
                        return false;
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        releaseVideoView();
                        return true;
                    }
                });
                // Looping is off, so playback is restarted here whenever a run completes.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        videoView.start();
                    }
                });
            } catch (Exception ignore) {
                releaseVideoView();
            }

            return;
        }

        videoView.setVisibility(View.GONE);

    }

    /**
     * The flag is cleared before the request so it reflects only the answer to this request.
     */
    private void registerAuthListener() {
        authCallbackFired = false;
        OneKeyAuthUtil.INSTANCE.requestPhoneNumber(authListener, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only below LOLLIPOP is the window made fullscreen through FLAG_FULLSCREEN; newer
        // versions get their layout flags in initStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }
        // The layout must be set before initViews and the videoview lookup, because both call
        // findViewById.
        setContentView(R.layout.higame_activity_login_layout);
        checkAppUpdate();
        initViews();
        initData();
        NetworkUtils.registerNetworkStatusChangedListener(this);
        EventBus.getDefault().register(this);
        // The view is looked up after initData but before setupVideoBackground, which returns
        // early while this field is null.
        videoView = findViewById(R.id.videoview);
        if (getWindow() == null || getWindow().getDecorView() == null) {
        } else {
            setupVideoBackground();
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (videoView == null) {
                            return;
                        }
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                        // Posted so it runs after layout. The height is the screen width times
                        // 2.1653, truncated: for a width of 1080 this gives 2338.
                        layoutParams.height = (int) (DisplayUtils.getScreenWidth() * 2.1653);
                        videoView.setLayoutParams(layoutParams);
                    } catch (Exception ignore) {
                    }
                }
            });
        }
        // The SDK is created before the phone-number request so that the listener registered next
        // has an SDK to answer it.
        initAuthHelper();
        registerAuthListener();
    }

    @Override
    protected void onDestroy() {
        // Each registration from onCreate is undone here, so the auth SDK, EventBus and
        // NetworkUtils stop calling back into a destroyed activity.
        OneKeyAuthUtil.INSTANCE.removeNumberListener(authListener);
        if (pendingDisposable == null) {
        } else {
            if (pendingDisposable.isDisposed()) {
            } else {
                pendingDisposable.dispose();
                pendingDisposable = null;
            }
        }
        if (loginTimer == null) {
        } else {
            if (loginTimer.isDisposed()) {
            } else {
                loginTimer.dispose();
                loginTimer = null;
            }
        }
        EventBus.getDefault().unregister(this);
        if (videoView == null) {
        } else {
            videoView.release();
            videoView = null;
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Every button, including the agreement links, goes through the shared 2-second throttle
        // and the network check.
        if (isFastClick()) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "网络无连接,请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.higame_loginpage_btn_wechat_login://微信登录
                // A null timer or a disposed one means no first-login delay is running, so login
                // may proceed.
                if (loginTimer == null) {
                } else {
                    if (loginTimer.isDisposed()) {//可以登录
                    } else {//正在登录
                        return;
                    }
                }
                if (wxLoginSuccess) {
                    return;
                }
                LogEventUtils.logEventSimple("c_weixin");
                // Without the agreement tick the user gets a toast and the checkbox row shakes;
                // with it, and geeSwitch at 0, WeChat authorization starts.
                if (!agreementCheckBox.isChecked()) {
                    Toast.makeText(this, "请点击确认注册协议", Toast.LENGTH_SHORT).show();
                    shakeView(agreementLayout);
                } else if (geeSwitch == 0) {
                    requestWechatAuth();
                } else {
                    loginType = 1;
                }
                break;
            case R.id.higame_btn_next://手机号登录

                // The same agreement gate applies to phone login, which opens the one-key or
                // manual phone screen in login mode.
                if (!agreementCheckBox.isChecked()) {
                    Toast.makeText(this, "请点击确认注册协议", Toast.LENGTH_SHORT).show();
                    shakeView(agreementLayout);
                } else if (geeSwitch == 0) {
                    LogEventUtils.logEventSimple("c_mobile");
                    chooseLoginMode(true);
                } else {
                    loginType = 2;
                }
                break;

            case R.id.higame_find_account://找回账号
                FindAccountActivity.Companion.start(thisActivity());
                break;
            case R.id.tv_user_agreement://用户协议
                ARouter.getInstance().build("/MKWeb/activity")
                        .withString("param_start_url", AppConstants.USER_AGREEMENT_URL)
                        .navigation();
                break;
            case R.id.tv_privite_agreement://隐私协议
                ARouter.getInstance().build("/MKWeb/activity")
                        .withString("param_start_url", AppConstants.PRIVACY_AGREEMENT_URL)
                        .navigation();
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public void onPermissionCanceled(int requestCode) {
    }

    /**
     * Retries the update request when connectivity returns, but only if no response has arrived
     * yet.
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {//网络链接连接成功
        /*================是否联网才检测版本=====================*/
        if (updateChecked) {
            return;
        }
        checkAppUpdate();
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    public void setAuthHelper(com.cosmos.authbase.AuthManager authHelper) {
        this.authHelper = authHelper;
    }

    /**
     * 微信授权登录
     */
    private void requestWechatAuth() {
        // Checks the network a second time before handing off to the presenter, which starts the
        // WeChat authorization whose answer arrives as a SendAuth.Resp event.
        if (NetWorkUtils.isNetworkConnected(this)) {
            loginPresenter.startWechatAuth();
        } else {
            Toast.makeText(this, "网络无连接,请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示loading
     */
    @Override
    public void showLoading() {
        ProgressUtils.show(this);
    }

    /**
     * 隐藏loading
     */
    @Override
    public void onLoginFailed() {
        ProgressUtils.dismiss();
    }

    /**
     * 显示toast提示
     */
    @Override
    public void showToast2(String msg) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(msg)) {
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the main tab and then closes every other activity except MainTabActivity, so the login
     * screens are removed from the back stack.
     */
    @Override
    public void loginWithToken(String uid) {
        LogEventUtils.logEventById("1-1");
        HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(this));
        HiGameKit.exitAllActivityExclude(MainTabActivity.class);
    }

    @Override
    public void onLoginSuccess(LoginBean result) {
        ProgressUtils.dismiss();
        if (null == result) {
            return;
        }
        // A spam value of 1 means the account cannot log in; the user gets the dialog that offers
        // the support link.
        if (result.spam == 1) {
            showBannedDialog(result.uid);
            return;
        }
        // First-time users are shown a loading indicator and held for a short delay before being
        // routed to phone binding.
        if (result.is_frist_login) {
            LogEventUtils.logEventWithInner("weixin", "new_user");
            LogEventUtils.logEventWithInner("p_userdata", "weixin");
            ProgressUtils.show(this);
            // The interval emits 0 after 500 ms and counts up every 500 ms, so the value 6 arrives
            // about 3500 ms after subscribing.
            loginTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The null and disposed checks ensure routing happens once: the timer
                            // is disposed and nulled before any screen is opened.
                            if (aLong == 6) {
                                if (loginTimer == null) {

                                } else {
                                    if (loginTimer.isDisposed()) {

                                    } else {
                                        loginTimer.dispose();
                                        loginTimer = null;
                                        // Reads whatever authListener has stored by this point:
                                        // with no successful config the user goes to the manual
                                        // binding screen, otherwise to one-key auth in binding
                                        // mode.
                                        if (OneKeyAuthUtil.INSTANCE.getAuthPageConfig() == null) {//没有授权页配置，走兜底手机号
                                            startBindPhoneActivity();
                                        } else {
                                            if (!OneKeyAuthUtil.INSTANCE.getAuthPageConfig().success) {
                                                startBindPhoneActivity();
                                            } else {
                                                chooseLoginMode(false);
                                            }
                                        }
                                        ProgressUtils.dismiss();
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // If the timer fails, the user still reaches the manual binding screen and
                        // the loading indicator is dismissed.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            startBindPhoneActivity();
                            ProgressUtils.dismiss();
                        }
                    });

        } else {
            // Returning users are saved through HiGameKit and sent to the main tab; setting this
            // flag blocks further WeChat clicks.
            wxLoginSuccess = true;
            LogEventUtils.logEventWithInner("weixin", "old_user");
            HiGameKit.saveLoginData(result);
            HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(this));
            SpUtil.putString3(this, "logSecure", "wxLoginOK");
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Clears any loading indicator before the dialog; only the negative button, labelled for
     * customer support, does anything.
     */
    private void showBannedDialog(String uid) {
        ProgressUtils.dismiss();
        AlertUtil.showCommonDialog(thisActivity(), "登录失败", "该账户已封禁，无法登录", "取消", "联系客服", new AlertUtil.DialogListener() {
            @Override
            public void positiveClick() {
            }

            @Override
            public void negativeClick() {//点击了联系客服
                openCustomerLink(uid);
            }
        });
    }

    /**
     * EventBus picks between the two handleWechatLoginResult methods by their event type; this one
     * only records whether the WeChat bind succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatLoginResult(WxBindPhoneEvent event) {
        wxLoginSuccess = event.isSuccess();
    }

    /**
     * Denied and cancelled answers only show a toast; any other error code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatLoginResult(SendAuth.Resp result) {
        switch (result.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(WelcomeLoginActivity.this, "拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(WelcomeLoginActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // SingleClickUtil drops a repeated success event, so the presenter's wechatLogin
                // is not called twice for one authorization.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                com.talvetra.obvavio.SecurityKit securityKit = com.talvetra.obvavio.SecurityKit.getInstance();
                secureData = securityKit.getSecureData(WelcomeLoginActivity.this, "test");
                ProgressUtils.show(WelcomeLoginActivity.this);
                // Shows loading before the request; the LoginView callbacks onLoginSuccess and
                // onLoginFailed dismiss it.
                loginPresenter.wechatLogin(result.code, secureData);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        // Below LOLLIPOP the status bar is left untouched; from LOLLIPOP on, content is laid out
        // behind the status bar.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (!DeviceUtils.isMiui()) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_statusbar1)); //魅族或其他
            } else { //小米
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status bar color set above to take
        // effect, and clearing FLAG_TRANSLUCENT_STATUS stops a translucent status bar from
        // overriding that color.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarTheme(true);
    }

}
