/*
 * Drives app launch from the first screen to either the login screen or the main tab. onCreate
 * gates everything on a stored privacy-agreement flag and shows an agreement dialog while that
 * flag is unset. Once agreement is given, handleFirstLaunch and initSdksAndRequests record channel
 * events and device identifiers, and requestDataConfig then fetches remote configuration. Both the
 * success and the failure branch of that request end in enterMainOrLogin, which checks the stored
 * user and calls either goToLogin or handleViewIntent. The resumed flag is set in onResume and
 * cleared in onStop, and it decides whether a deep link also opens the main tab at once.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.view.View;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.baidu.location.LocationClient;
import com.cosmos.mdlog.MDLog;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.google.gson.Gson;
import com.talvetra.hdata.android.MDevice;
import com.talvetra.obvavio.deviceinfo.InfoCallback;
import com.meituan.android.walle.WalleChannelReader;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.SdkApplication;
import com.pelrotia.matchmaker.bean.DataConfigBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.dialogfragment.AgreentmentDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.robust.AppInitializer;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult: a result of OK or CANCELED reruns
     * initSdksAndRequests, and any other result finishes the activity.
     */
    public static final int REQUEST_CODE_AUTH = 1100;
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    /**
     * 权限控制
     */
    private PermissionWidgetManager permissionWidgetManager;

    /**
     * True from onResume until onStop; handleViewIntent reads it to decide whether the main tab
     * opens before the delayed deep-link jump.
     */
    private boolean resumed;

    /**
     * Handler given to OpenInstall for the launching intent in onCreate and for later intents in
     * onNewIntent; it is set to null in onDestroy.
     */
    AppWakeUpAdapter wakeUpAdapter;

    public WelcomeActivity() {
        this.permissionWidgetManager = new PermissionWidgetManager(this);
        this.resumed = false;
        this.wakeUpAdapter = new WakeUpListener(this);
    }

    /**
     * Builds the parameters for the data-config request. The channel starts as the flavor default
     * and is replaced whenever Walle reads a non-null channel from the package, so a null Walle
     * result keeps the default. The build number is sent as a string by concatenating it with "".
     */
    private Map<String, Object> buildConfigParams() {
        String channel = FlavorNameUtil.getDefaultChannel();
        if (WalleChannelReader.getChannel(GameApplication.getContext()) != null) {
            channel = WalleChannelReader.getChannel(GameApplication.getContext());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("channel_key", channel);
        map.put("innerVersion", "" + MomoKit.getKitBuildNumber());
        map.put("vestId", FlavorNameUtil.getPlatformType());
        return map;
    }

    /**
     * On success, the bean is stored on HiGameKit, and the device SDK starts only when
     * conf.deviceSDKSwitchClose equals "0". The bean is then cached as JSON under
     * "duidui_local_data_config" before navigation. The cached copy is what the error branch falls
     * back on, and both branches end in enterMainOrLogin, so a failed request still moves the user
     * on.
     */
    private void requestDataConfig() {
        ApiHelper.getApiService().getDataConfig(buildConfigParams()).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleNoToast()).subscribe(bean -> {
            HiGameKit.getInstance().setDataConfigBean(bean);
            if (bean.conf != null) {
                if (StringUtils2.isEqual(bean.conf.deviceSDKSwitchClose, "0")) {
                    initMDevice();
                }
            }
            SpUtil.putString3(WelcomeActivity.this, "duidui_local_data_config", new Gson().toJson(bean));
            enterMainOrLogin();
        }, e1 -> {
            // The error branch reuses the last cached config when one exists. When nothing is
            // cached, no bean is set on HiGameKit, and navigation still proceeds.
            String string = SpUtil.getString(WelcomeActivity.this, "duidui_local_data_config", "");
            if (StringUtils2.isNotEmpty(string)) {
                DataConfigBean dataConfigBean = new Gson().fromJson(string, DataConfigBean.class);
                if (dataConfigBean.conf != null) {
                    if (StringUtils2.isEqual(dataConfigBean.conf.deviceSDKSwitchClose, "0")) {
                        initMDevice();
                    }
                }
                HiGameKit.getInstance().setDataConfigBean(dataConfigBean);
            }
            enterMainOrLogin();
        });
    }

    private void setupStatusBar() {
        // From Lollipop on, content is laid out behind a transparent status bar; older versions
        // get a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The flag is OR-ed into the existing flags so any other window flags already set are
            // kept.
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
        }
    }

    /**
     * Publishes the Android id to ApiHelper. For the "tuig9" channel only, it logs
     * "firstOpenFromMomo" once, guarded by the persisted "first_momo" flag. Any exception in this
     * block is printed and swallowed, so initSdksAndRequests always runs afterwards.
     */
    private void handleFirstLaunch() {
        try {
            ApiHelper.setAndroidId(HiGameKit.getAndroidId());
            boolean firstMomo = SpUtil.getBoolean(WelcomeActivity.this, "first_momo", false);
            String channel = WalleChannelReader.getChannel(GameApplication.getContext());
            if (!firstMomo) {
                if ("tuig9".equals(channel)) {
                    LogEventUtils.logEventSimple("firstOpenFromMomo");
                    SpUtil.putBoolean3(WelcomeActivity.this, "first_momo", true);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        initSdksAndRequests();
    }

    /**
     * Reached from handleFirstLaunch and from onActivityResult. It logs "fromMomoAdoptPermission"
     * once for the "tuig9" channel using the same persisted-flag pattern, initializes OpenInstall,
     * reads device identifiers and starts the config request.
     */
    private void initSdksAndRequests() {
        // 判断是不是同意过权限过来的冷启动
        String channel = WalleChannelReader.getChannel(GameApplication.getContext());
        boolean first_momo_adopt_permission = SpUtil.getBoolean(WelcomeActivity.this, "first_momo_adopt_permission", false);
        if (!first_momo_adopt_permission) {
            if ("tuig9".equals(channel)) {
                LogEventUtils.logEventSimple("fromMomoAdoptPermission");
                SpUtil.putBoolean3(WelcomeActivity.this, "first_momo_adopt_permission", true);
            }
        }

        OpenInstall.init(GameApplication.getContext());
        initDeviceIds();
        // Device id choice: HiGameKit's stored id when it is non-empty, otherwise
        // getDeviceIdFirst. The same value goes to both ApiHelper and DeviceUtils.
        String androidId = HiGameKit.getDeviceIdFirst();
        if (StringUtils2.isNotEmpty(HiGameKit.getInstance().getDeviceId())) {
            androidId = HiGameKit.getInstance().getDeviceId();
        }
        ApiHelper.setDeviceId(androidId);
        DeviceUtils.setCurrentDeviceId(androidId);
        // requestDataConfig is asynchronous, so fetchPatchInfo starts without waiting for the
        // config result.
        requestDataConfig();
        AppInitializer.INSTANCE.fetchPatchInfo();
    }

    /**
     * On Android O and later, the method returns without setting any IMEI when READ_PHONE_STATE is
     * not granted. Otherwise the IMEI is getDeviceId, or "" when that is null, and on O and later
     * it is replaced by getImei(0). If a call throws, the value assigned before the throw is still
     * stored.
     */
    private void initDeviceIds() {
        TelephonyManager tm = (TelephonyManager) GameApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED){
                return;
            }
        }
        String imei = "";
        try {
            imei = tm.getDeviceId() == null ? "" : tm.getDeviceId();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiHelper.setImei(imei);
        DeviceUtils.setCurrentDeviceImei(imei);
    }

    /**
     * Starts MDevice with the current user's id. A successful result is logged and errors are
     * ignored. It is called only when the config switch equals "0".
     */
    public void initMDevice() {
        MDevice.init(getApplicationContext(), HiGameKit.getInstance().getCurrentUserHiID(),
                new InfoCallback() {
                    @Override
                    public void onSuccess(String result) {
                        MDLog.i("---------->", result);
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void handleViewIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String gotoParam = null;
        // Only a VIEW intent that carries data takes the deep-link path; every other launch falls
        // through to the default main-tab start at the end.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if(data != null) {
                 gotoParam = data.getQueryParameter("goto");
                String recallid = data.getQueryParameter("recallid");
                // When recallid is absent, the string concatenation logs "recall_null".
                LogEventUtils.logEventWithInner("recall_launch", "recall_"+recallid);
                // When already resumed, the main tab opens now and the goto page follows after the
                // delay. When not resumed, only the delayed goto runs.
                if (resumed) {
                    AutoPollingInstance.getInstance().fetchAbTestConfig();
                    HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(this));
                }
                // The anonymous Consumer can only capture an effectively final variable, hence the
                // copy.
                String finalGotoParam = gotoParam;
                // 延迟 2 秒后再跳转 goto 指定的页面
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong)
                                    throws Exception {
                                GotoUtils.openUri(WelcomeActivity.this, finalGotoParam);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable)
                                    throws Exception {

                            }
                        });
                // Returning here skips the default main-tab start below, so the deep-link path
                // never opens it a second time.
                return;
            }
        }
        // Plain launch: the A/B config is refreshed, then the main tab opens.
        AutoPollingInstance.getInstance().fetchAbTestConfig();
        HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(this));
    }

    /**
     * If WelcomeLoginActivity is already on top, only this screen closes, so a second login screen
     * is never stacked. Otherwise login starts and this screen finishes.
     */
    public void goToLogin() {
        Activity topActivity = HiGameKit.getTopActivity();
        if (topActivity != null && topActivity.getClass().getCanonicalName().equals(WelcomeLoginActivity.class.getCanonicalName())) {
            finish();
            return;
        }
        startActivity(new Intent(this, WelcomeLoginActivity.class));
        finish();
    }

    /**
     * The dynamic resource loader is initialized and "is_first_request" is marked on every call,
     * before any decision is made. Login is chosen when the stored user JSON parses to null, has
     * no profile, has an empty userName, or when isVivoFirst is true. Only a complete profile
     * reaches handleViewIntent.
     */
    public void enterMainOrLogin() {
        SdkApplication.gameApplication.initDynamicResourceLoader();
        SpUtil.putBoolean3(this, "is_first_request", true);//请求配置
        String currentUser = HiGameKit.getCurrentUser();
        User userInfo = new Gson().fromJson(currentUser, User.class);
        if (userInfo == null) {
            goToLogin();
        } else {
            UserProfile userProfile = userInfo.userProfile;
            if (userProfile == null) {
                goToLogin();
            } else if (!StringUtils2.isNotEmpty(userProfile.userName)) {
                goToLogin();
            } else {
                if(HiGameKit.isVivoFirst()){
                    goToLogin();
                }else {
                    handleViewIntent();
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AUTH) {
            if (resultCode == RESULT_OK) {
                initSdksAndRequests();
                MDLog.i("alex--WelcomeActivity", "冷启动授权打点");
                LogEventUtils.logEventById("1-0");
            } else if (resultCode == RESULT_CANCELED) {
                initSdksAndRequests();
                MDLog.i("alex--WelcomeActivity", "无需冷启动授权打点");
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        getWindow().setBackgroundDrawable(null);
        setupStatusBar();
        super.onCreate(bundle);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT：已有任务被带到前台时直接结束
        if ((getIntent().getFlags() & 4194304) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);

        // The permission manager receives its entry container before any dialog or navigation can
        // run.
        permissionWidgetManager.setViewEnter((RelativeLayout) findViewById(com.pelrotia.xinpei.R.id.rl_widget_entry));
        ARouter.init(getApplication());
        // Until "agree_dialog_key" is stored as true, all SDK setup waits for the agreement dialog
        // to be dismissed.
        if (!SpUtil.getBoolean(GameApplication.getContext(), "agree_dialog_key", false)) {
            BaseDialogFragment baseDialogFragment = new AgreentmentDialogFragment();
            baseDialogFragment.setOnDismissCallBack(new OnDismissCallback() {
                @Override
                public void onDismiss() {
                    {
                        // The flag is read again after dismissal; if it is still unset, the
                        // activity finishes and no SDK is initialized.
                        if (!SpUtil.getBoolean(GameApplication.getContext(), "agree_dialog_key", false)) {
                            WelcomeActivity.this.finish();
                            return;
                        }
                        LocationClient.setAgreePrivacy(true);
                        // Only this dialog path calls the application's onCreate again; the
                        // already-agreed branch below skips that call.
                        SdkApplication.gameApplication.onCreate();
                        AMapLocationClient.updatePrivacyAgree(WelcomeActivity.this, true);
                        AMapLocationClient.updatePrivacyShow(WelcomeActivity.this, true, true);
                        handleFirstLaunch();
                    }
                }
            });
            baseDialogFragment.show(getSupportFragmentManager());
        } else {
            LocationClient.setAgreePrivacy(true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            AMapLocationClient.updatePrivacyShow(this, true, true);
            handleFirstLaunch();
        }
        // The wake-up query runs whether or not the agreement dialog is showing.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.wakeUpAdapter = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents delivered to this existing instance are passed to OpenInstall too.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.resumed = false;
    }
}
