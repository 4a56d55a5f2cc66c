/*
 * Runs the screen where a user names and opens a video room, showing a camera preview with beauty
 * effects, a room title and a city. Each resume builds the live engine from a server beauty
 * response, which is fetched once and then reused. Each stop releases the engine, so it exists
 * only between onResume and onStop. The preview starts only once both the engine and the
 * SurfaceView's surface exist; whichever arrives second starts it, using surfaceReady and
 * surfaceSize. Submitting first saves the beauty settings with updateMirrorEffect and then calls
 * creatRoom, with one progress indicator covering both requests.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.talvetra.baseroom.utils.ByteBeautyResourceDownloader;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momomediaext.MMLiveEngine;
import com.talvetra.momomediaext.MomoMediaConstants;
import com.talvetra.momomediaext.filter.beauty.ByteDanceHelper;
import com.talvetra.momomediaext.utils.MMLiveEngineConfig;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BeautyResponseBean;
import com.pelrotia.matchmaker.bean.CloseCreateRoomView;
import com.pelrotia.matchmaker.bean.LocationResponse;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.eventlog.EventLogUtil;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.AnchorToolNewPopupWindow;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.MMLiveBeautyEngine;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyUpdateUtils;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>创建房间Activity<p/>
 */
public class CreateRoomActiviy extends GameBaseActivity implements View.OnClickListener {

    private EditText nameEditText;
    private TextView addressText;
    private View createRoomButton;
    private LinearLayout beautyLayout;
    private ImageView closeButton;
    private SurfaceView surfaceView;
    private Toolbar toolbar;
    /**
     * Non-null only between a successful initEngine and onStop; its null state is what lets
     * initEngine build a new engine.
     */
    private MMLiveEngine liveEngine;
    private MMLiveBeautyEngine beautyParams;
    /**
     * Kept after the panel is shown so submitRoomSettings can send and apply the chosen beauty
     * changes; null if the panel was never opened.
     */
    private AnchorToolNewPopupWindow beautyDialog;
    /**
     * Cached after the first successful fetch, so later resumes rebuild the engine without another
     * request.
     */
    private BeautyResponseBean beautyResponse;
    /**
     * Last width and height from surfaceChanged; a width of 0 means no size yet, so initEngine
     * skips setSurfaceSize.
     */
    private int[] surfaceSize = new int[]{0, 0};
    /**
     * True when the surface was created before any engine existed, which tells initEngine to start
     * the preview itself; onStop clears it.
     */
    private boolean surfaceReady = false;
    /**
     * Sent as roomLocation; stays an empty string until a location with a city name arrives.
     */
    private String cityId;

    /**
     * 创建房间
     */
    @SuppressLint("CheckResult")
    private void createRoom() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "startLive");
        hashMap.put("roomType", "video");
        hashMap.put("mode", "maker");
        hashMap.put("title", nameEditText.getText().toString());
        hashMap.put("roomLocation", cityId);
        // Runs only after updateMirrorEffect succeeds; the progress shown by submitRoomSettings is
        // dismissed in both branches here.
        ApiHelper.getApiService().creatRoom(hashMap)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(res -> {
                    // On success this screen closes and the room opens with the returned room id,
                    // the current user's uid and a source tag.
                    finish();
                    ProgressUtils.dismiss();
                    RoomActivity.launchRoom(this, res.getRoomId(), HiGameKit.getInstance().getUser().userAccount.uid, "create_room");
                }, throwable -> {
                    // An ApiException carries a server message to show; any other failure gets the
                    // generic network-error toast.
                    if (throwable instanceof ApiException) {
                        ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                    } else {
                        ToastUtil.show("网络错误，请稍后重试");
                    }
                    ProgressUtils.dismiss();
                });
    }

    private void initEngine(BeautyResponseBean beautyResponseBean) {
        // Stops a second engine from being built, since requestBeautyEffect can reach here on
        // every resume.
        if (liveEngine != null) return;
        // The stored effect is applied only when both the beauty and filter strings are non-empty;
        // if either one is empty, the default effect is used.
        if (TextUtils.isEmpty(beautyResponseBean.getBeautyEffect().getBeautyString())) {
            BeautyEffectStore.EffectManagerHolder.applyDefaultEffect(getApplicationContext());
        } else {
            if (TextUtils.isEmpty(beautyResponseBean.getBeautyEffect().getFilterString())) {
                BeautyEffectStore.EffectManagerHolder.applyDefaultEffect(getApplicationContext());
            } else {
                BeautyEffectStore.EffectManagerHolder.applyEffect(beautyResponseBean.getBeautyEffect().getBeautyString(), beautyResponseBean.getBeautyEffect().getFilterString());
            }
        }
        // Log setup and the engine config take the same app key and uid from the response's log
        // section.
        MMLiveEngine.initAgoraLog(beautyResponseBean.getAgoraLog().getAppKey(), beautyResponseBean.getAgoraLog().getAppSecret(), MomoKit.getAppVersionName(), beautyResponseBean.getAgoraLog().getUid(), beautyResponseBean.getAgoraLog().getInnerVersion(), null);
        MMLiveEngineConfig mmLiveEngineConfig = new MMLiveEngineConfig();
        mmLiveEngineConfig.appKey = beautyResponseBean.getAgoraLog().getAppKey();
        // Both frame rates are passed as strings, here "16".
        mmLiveEngineConfig.encodeFrameRate = String.valueOf(16);
        mmLiveEngineConfig.captureFrameRate = String.valueOf(16);
        mmLiveEngineConfig.uid = beautyResponseBean.getAgoraLog().getUid();
        liveEngine = new MMLiveEngine(mmLiveEngineConfig, com.talvetra.momomediaext.MMLiveEngine.MMLiveEngineType.LIVE_ENGINE_TYPE_PUSH, this);
        // Byte beauty needs both the downloaded resources and the enabled switch; the license,
        // model and resource paths all come from the same downloader.
        if (ByteBeautyResourceDownloader.INSTANCE.isResourceReady() && ByteBeautyResourceDownloader.INSTANCE.isByteBeautyEnabled()) {
            liveEngine.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_BYTE);
            ByteDanceHelper.setLicensePath(ByteBeautyResourceDownloader.INSTANCE.getLicenseFile().getAbsolutePath());
            ByteDanceHelper.setModelPath(ByteBeautyResourceDownloader.INSTANCE.getBdModelDir().getAbsolutePath());
            liveEngine.setBeautyResourcePath(ByteBeautyResourceDownloader.INSTANCE.getBdResourceDir().getAbsolutePath());
        } else {
            //原引擎美颜
            liveEngine.setBeautyAppId("YOUR_BEAUTY_APP_ID");
            liveEngine.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_ENGINE);
        }
        // The encode size is fixed at 720 by 1280, whatever size the surface reports.
        liveEngine.setVideoEncodeSize(720, 1280);
        liveEngine.setEventListener(new CreateRoomEngineListener(this));
        // If the surface hasn't been created yet, stop here; surfaceCreated will start the preview
        // when it arrives.
        if (!surfaceReady) return;
        // A positive width means surfaceChanged already reported a size; for example, a stored
        // 1080 by 2160 is passed to the new engine now.
        if (surfaceSize[0] > 0) {
            liveEngine.setSurfaceSize(surfaceSize[0], surfaceSize[1]);
        }
        liveEngine.startPreview(surfaceView);
        // Each new engine is bound to the effect manager after the preview starts, in the same
        // order surfaceCreated uses.
        BeautyEffectStore.EffectManagerHolder.bindEngine(liveEngine);
    }

    /**
     * All three clicks go to onClick, which tells the views apart by identity.
     */
    private void bindListeners() {
        closeButton.setOnClickListener(this);
        createRoomButton.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_id);
        // A top margin equal to the status bar height keeps the toolbar below the status bar,
        // since initStatusBar lays content out fullscreen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0, DisplayUtil.getStatusBarHeight(this), 0, 0);
        toolbar.setLayoutParams(params);
        toolbar.setNavigationIcon(null);
        nameEditText = findViewById(com.pelrotia.xinpei.R.id.ed_room_name);
        surfaceView = findViewById(com.pelrotia.xinpei.R.id.surfaceView);
        closeButton = findViewById(R.id.iv_creat_room_close);
        createRoomButton = findViewById(R.id.tv_create_real_room);
        addressText = findViewById(R.id.tv_creat_address);
        beautyLayout = findViewById(R.id.lin_beauty);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // If the engine already exists, start the preview now; otherwise record readiness
                // so initEngine starts it later.
                if (liveEngine != null) {
                    liveEngine.startPreview(surfaceView);
                    BeautyEffectStore.EffectManagerHolder.bindEngine(liveEngine);
                } else {
                    surfaceReady = true;
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                if (liveEngine != null) {
                    liveEngine.setSurfaceSize(width, height);
                }
                // The size is stored even when the engine exists, so an engine rebuilt after
                // onStop can reuse it.
                surfaceSize[0] = width;
                surfaceSize[1] = height;

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });

    }

    @SuppressLint("CheckResult")
    private void requestBeautyEffect() {
        // With a cached response, the engine is rebuilt directly, with no spinner and no request.
        if (beautyResponse != null) {
            initEngine(beautyResponse);
            return;
        } else {
            ProgressUtils.show(this);
        }
        ApiHelper.getApiService().getMirrorEffect("getMirrorEffect")
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(res -> {
                    initEngine(res);
                    beautyResponse = res;
                    ProgressUtils.dismiss();
                }, throwable -> {
                    // A failure here leaves no engine, so the screen logs the cause, shows a toast
                    // and closes.
                    if (throwable != null) {
                        EventLogUtil.log("cameraError CreateRoomActivity: " + throwable.getMessage());
                    } else {
                        EventLogUtil.log("cameraError CreateRoomActivity: throwable null");
                    }
                    ToastUtil.show("网络错误，无法启动摄像");
                    finish();
                    ProgressUtils.dismiss();
                });
    }

    private void initData() {
        // Reset so that roomLocation is sent as an empty string when no city is known.
        cityId = "";
        // The saved title is keyed by uid, so each account gets back its own last title.
        String nameStr = SharedPreferencesUtil.getAdString(this, "room_name" + HiGameKit.getInstance().getUser().userAccount.uid, "");
        if (StringUtils2.isEmpty(nameStr)) {
            nameStr = HiGameKit.getInstance().getUser().userProfile.userName;
            // The fallback title is the profile name cut to five characters, for example
            // "Alexandra" becomes "Alexa"; shorter names are used as they are.
            if (nameStr != null && nameStr.length() > 5) {
                nameStr = nameStr.substring(0, 5);
            }
        }
        nameEditText.setText(nameStr);
        // The cached location is shown first, then refreshed below.
        LocationResponse locationResponse = HiGameKit.getLocation();
        if (locationResponse == null) {
            addressText.setText("未知");
        } else if (locationResponse.city == null) {
            addressText.setText("未知");
        } else if (locationResponse.city.name != null) {
            addressText.setText(locationResponse.city.name);
            cityId = locationResponse.city.id;
        } else {
            addressText.setText("未知");
        }

        // The refreshed result overwrites the label, but cityId changes only when a city name is
        // present, so an id from the cached location survives a later unknown result.
        HiGameKit.upDateLoaction(new HiGameKit.OnLocationCallBackWithLifeCycleWrapper(this, locationResponse12 -> {
            if (locationResponse12 == null) {
                addressText.setText("未知");
            } else if (locationResponse12.city == null) {
                addressText.setText("未知");
            } else if (locationResponse12.city.name != null) {
                addressText.setText(locationResponse12.city.name);
                cityId = locationResponse12.city.id;
            } else {
                addressText.setText("未知");
            }
        }));
    }

    /**
     * Plain launcher; no extras are passed.
     */
    public static void start(FragmentActivity fragmentActivity) {
        Intent intent = new Intent(fragmentActivity, CreateRoomActiviy.class);
        fragmentActivity.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // Below Lollipop nothing is done here; onCreate sets FLAG_FULLSCREEN for those versions
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        View v = getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (!DeviceUtils.isMiui()) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_statusbar1));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // Drawing system bar backgrounds and clearing the translucent flag are what let
        // setStatusBarColor take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarTheme(false);
    }

    @Override
    public void onClick(View v) {
        if (v == createRoomButton) {//点击创建房间
            // Creating a room is blocked while a multi-person room view still exists.
            if (VChatRoomHandlerInstance.Companion.getInstance().getRoomView() == null) {
                submitRoomSettings();
            } else {
                ToastUtil.show("请先退出多人房间");
            }
        } else if (v == closeButton) {//点击关闭按钮
            // Closing saves the typed name under this uid before finishing.
            SharedPreferencesUtil.putAdString(this, "room_name" + HiGameKit.getInstance().getUser().userAccount.uid, nameEditText.getText().toString().trim());
            finish();
            return;
        } else if (v == beautyLayout) {//点击美颜按钮
            // Each tap builds a fresh panel and beauty wrapper around the current engine; the
            // latest panel is the one submitRoomSettings reads, and the latest wrapper is the one
            // onStop releases.
            beautyDialog = new AnchorToolNewPopupWindow(this);
            beautyParams = new MMLiveBeautyEngine(liveEngine);
            beautyDialog.setBeautyEngine(beautyParams);
            beautyDialog.initBeautyPanel();
            beautyDialog.show();
        }

    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogEventUtils.logEvent("cr002");
        // Lollipop and later need nothing here; older versions get a fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.activity_create_room);

        initViews();
        bindListeners();
        initData();
        // Registration is paired with the unregister in onDestroy and delivers CloseCreateRoomView
        // events.
        EventBus.getDefault().register(this);

        // The keyboard listener only logs an event when the keyboard is shown.
        SoftKeyBoardListener.attach(this, new SoftKeyBoardListener.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height, int softKeyboardHeight) {
                LogEventUtils.logEvent("cr003");
            }

            @Override
            public void onKeyboardHidden(int height, int softKeyboardHeight) {
            }
        });
    }

    @SuppressLint("CheckResult")
    private void submitRoomSettings() {
        // The title is saved before it is checked, so an empty title is stored too, and initData
        // then falls back to the profile name.
        SharedPreferencesUtil.putAdString(this, "room_name" + HiGameKit.getInstance().getUser().userAccount.uid, nameEditText.getText().toString().trim());
        if (StringUtils2.isEmpty(nameEditText.getText().toString().trim())) {
            ToastUtil.show("请填写房名名称");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "updateMirrorEffect");
        // If the panel was never opened, the request carries only the action and no effect is
        // applied locally.
        if (beautyDialog != null) {
            hashMap.put("beautyEffectParam", BeautyUpdateUtils.INSTANCE.toEffectJson(beautyDialog.getBeautyUpdates()));
            // The same panel updates are turned into server JSON and also applied locally through
            // the effect store.
            BeautyEffectStore.EffectManagerHolder.applyEffect(BeautyUpdateUtils.INSTANCE.toBeautyJsonArray(beautyDialog.getBeautyUpdates()), BeautyUpdateUtils.INSTANCE.toFilterJson(beautyDialog.getBeautyUpdates()));
        }
        // This spinner stays up through createRoom, which dismisses it.
        ProgressUtils.show(this);
        // Unlike the other requests, no response transformer is applied; any success goes on to
        // createRoom.
        ApiHelper.getApiService().updateMirrorEffect(hashMap)
                .compose(TheadHelper.applySchedulers())
                .subscribe(res -> {
                    createRoom();
                }, throwable -> {
                    ToastUtil.show("网络错误，请稍后重试");
                    ProgressUtils.dismiss();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭创建房间界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CloseCreateRoomView event) {
        // Any CloseCreateRoomView posted on the default bus closes this screen, delivered on the
        // main thread.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because onStop releases the engine; if the resource check returns
        // false, the engine request is left to the lambda passed to the checker.
        if (!ResourceCheckerUtils.checkResource(thisActivity(), null, () -> {
            requestBeautyEffect();
        })) return;

        requestBeautyEffect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so that a later initEngine waits for a fresh surfaceCreated before starting the
        // preview.
        surfaceReady = false;
        if (beautyParams != null) {
            beautyParams.release();
        }
        if (liveEngine != null) {
            // The listener is detached before stopping, so no error callbacks reach the activity
            // during release.
            liveEngine.setEventListener(null);
            liveEngine.stopPreview();
            liveEngine.release();
        }
        // Setting this to null lets initEngine's guard build a new engine on the next resume.
        liveEngine = null;

    }
}
