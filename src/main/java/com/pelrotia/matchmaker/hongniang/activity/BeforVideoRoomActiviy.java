/*
 * Shows a camera preview before a one-to-one video call or a video speed match, so the user can
 * adjust beauty settings and then place the call. The static start method checks the calling flag
 * and runtime permissions, then launches the activity with intent extras that initData reads to
 * choose the button text and the earnings line. Each resume runs loadBeautyEffect, which fetches
 * the saved beauty settings once and caches them in beautyResponse. setupLiveEngine then builds a
 * push engine, and preview starts there or in surfaceCreated, whichever runs second, coordinated
 * through surfaceReady and surfaceSize. onStop releases the engine, and the back, close and
 * start-call paths each upload the current beauty settings before leaving.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talvetra.baseroom.utils.ByteBeautyResourceDownloader;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.momomediaext.MMLiveEngine;
import com.talvetra.momomediaext.MomoMediaConstants;
import com.talvetra.momomediaext.filter.beauty.ByteDanceHelper;
import com.talvetra.momomediaext.utils.MMLiveEngineConfig;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BeautyResponseBean;
import com.pelrotia.matchmaker.bean.CallInfo;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.AnchorToolNewPopupWindow;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.MMLiveBeautyEngine;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyUpdateUtils;
import com.pelrotia.matchmaker.hongniang.utils.MatchVoiceUtils;
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.MULog;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建视频房间之前的前置页面
 */
public class BeforVideoRoomActiviy extends GameBaseActivity implements View.OnClickListener {


    /**
     * Mode from the "type" extra: 1 hides both the earnings line and the call button, and start
     * asks only for the camera; any other value also needs the microphone.
     */
    private int type;
    /**
     * Created by setupLiveEngine and set back to null in onStop, so the surface callbacks act on
     * it only while it exists.
     */
    private MMLiveEngine liveEngine;
    private Toolbar toolbar;
    private SurfaceView surfaceView;
    private ImageView closeView;
    private View createRealRoomView;
    private TextView gotoVideoCallText;
    private LinearLayout beautyLayout;
    private MMLiveBeautyEngine beautyPresenter;
    private TextView moneyText;
    private CallInfo.Audio audio;
    private String remoteUid;
    private boolean isMatch = false;
    private String remoteSex;
    private String from;
    private int entryType = 0;
    /**
     * Width and height from the latest surfaceChanged, both 0 until it runs; setupLiveEngine
     * reuses them when the engine is built after the surface.
     */
    private int[] surfaceSize = new int[2];
    /**
     * True between surfaceCreated and onStop; tells setupLiveEngine whether it may start the
     * preview itself.
     */
    private boolean surfaceReady = false;
    private BeautyResponseBean beautyResponse;
    /**
     * Guard so loadBeautyEffect builds the engine only once per visible period: it is cleared on
     * the first call and re-armed in onStop, but only after an engine was actually released.
     */
    private boolean canLoadBeauty = true;
    private AnchorToolNewPopupWindow beautyDialog;
    /**
     * Set only by a recharge callback with status 0; the next tap on the call button then skips
     * the balance check.
     */
    private boolean hasPaid = false;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatsReporter.logEventSimple("cr002");
        // Below Lollipop initStatusBar returns early, so fullscreen is requested here with the
        // window flag instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
        }

        // initViews must run before bindClickListeners and initData, because both use the view
        // fields it assigns.
        setContentView(R.layout.activity_befor_vedio_room);
        initViews();
        bindClickListeners();
        initData();
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decorView = getWindow().getDecorView(); //获取decorView
        // Lets the layout extend under the status bar; initViews offsets the toolbar by the bar
        // height to match.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //接着设置状态栏颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (DeviceUtils.isMiui()) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                // Only API 21–22 on a non-MIUI device reaches this branch, which uses a colour
                // resource instead of a transparent bar.
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_statusbar1));
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarTheme(false);
    }

    private void bindClickListeners() {
        closeView.setOnClickListener(this);
        createRealRoomView.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_id);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // The top margin equals the status bar height, so the fullscreen layout does not put the
        // toolbar under the bar.
        layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(this), 0, 0);
        toolbar.setLayoutParams(layoutParams);
        toolbar.setNavigationIcon(null);
        surfaceView = findViewById(com.pelrotia.xinpei.R.id.surfaceView);
        closeView = findViewById(R.id.iv_creat_room_close);
        createRealRoomView = findViewById(R.id.tv_create_real_room);
        gotoVideoCallText = findViewById(R.id.tv_goto_videocall);
        moneyText = findViewById(R.id.tv_money);
        beautyLayout = findViewById(R.id.lin_beauty);

        // The surface and the engine become ready in either order: if the engine already exists,
        // the callbacks drive it directly; otherwise they only record state for setupLiveEngine.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (liveEngine != null) {
                    // Preview starts here only when the engine was built before the surface; the
                    // stored beauty effect is applied right after preview starts.
                    liveEngine.startPreview(surfaceView);
                    BeautyEffectStore.EffectManagerHolder.applyToEngine(liveEngine);
                }
                surfaceReady = true;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (liveEngine != null) {
                    // The size is sent to a live engine and also stored, so an engine built later
                    // can still get it.
                    liveEngine.setPreviewSize(width, height);
                }
                surfaceSize[0] = width;
                surfaceSize[1] = height;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        entryType = intent.getIntExtra("entryType", 0);
        audio = (CallInfo.Audio) intent.getSerializableExtra("audio");
        remoteUid = intent.getStringExtra("remoteUid");
        remoteSex = intent.getStringExtra("remoteSex");
        from = intent.getStringExtra("from");
        isMatch = intent.getBooleanExtra("isMatch", false);

        // With type 1 the call button is hidden too, so this page offers only the preview and the
        // beauty panel.
        if (type == 1) {
            moneyText.setVisibility(View.GONE);
            createRealRoomView.setVisibility(View.GONE);
        } else {
            // The earnings line stays visible only when remoteSex is "1" and HiGameKit.isMan() is
            // false; for example, price "5" gives "完成通话将获得：￥5元/分钟", while a null audio or an empty
            // price gives the generic text.
            if (!StringUtils.isEqual(remoteSex,"1")) {
                moneyText.setVisibility(View.GONE);
            } else {
                if (HiGameKit.isMan()) {
                    moneyText.setVisibility(View.GONE);
                } else {
                    if (audio == null) {
                        moneyText.setText("通话完成后将获得收益");
                    } else if (!StringUtils.isEmpty(audio.price)) {
                        moneyText.setText("完成通话将获得：￥" + audio.price + "元/分钟");
                    } else {
                        moneyText.setText("通话完成后将获得收益");
                    }
                }
            }
        }
        //是否是匹配过来的 更改按钮文案
        if (isMatch) {
            gotoVideoCallText.setText("发起视频速配");
            if (!HiGameKit.isMan()) {
                if (audio == null) {
                    moneyText.setText("通话完成后将获得收益");
                } else if (!StringUtils.isEmpty(audio.price)) {
                    moneyText.setText("完成通话将获得：￥" + audio.price + "元/分钟");
                } else {
                    moneyText.setText("通话完成后将获得收益");
                }
                moneyText.setVisibility(View.VISIBLE);
            } else {
                moneyText.setVisibility(View.GONE);
            }

        } else {
            gotoVideoCallText.setText("发起视频聊天");
        }
    }


    @Override
    public void onBackPressed() {
        // Uploads before the activity finishes, so edits made in the beauty panel are saved on
        // this exit path as well.
        uploadBeautyEffect();
        super.onBackPressed();
    }

    public static void start(AppCompatActivity activity, int type,
                             CallInfo.Audio audio, String remoteId,
                             String remoteSex, boolean isMatch,
                             String from, int entryType) {
        // Refuses entry while HiGameKit.isCalling is set, before any permission prompt is shown.
        if (HiGameKit.isCalling) {
            ToastUtil.show("正在通话中，无法进入");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);

        if (type == 1) {
            // The explanation panel is posted only when the permission is missing; the
            // ShowPermissionDesc(false) event sent with the result dismisses it.
            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)){
                //动态权限申请 半弹窗
                EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA));
            }
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        //dialogFragment dialog消失
                        EventBus.getDefault().post(new ShowPermissionDesc(false));
                        if (granted) {
                            Intent intent = new Intent(activity, BeforVideoRoomActiviy.class);
                            intent.putExtra("type", type);
                            intent.putExtra("audio", audio);
                            intent.putExtra("remoteUid", remoteId);
                            intent.putExtra("remoteSex", remoteSex);
                            intent.putExtra("isMatch", isMatch);
                            intent.putExtra("from", from);
                            intent.putExtra("entryType", entryType);
                            activity.startActivity(intent);
                        } else {
                            ToastUtil.show("请打开相机");
                        }
                    });
        } else {
            if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) || !rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                //动态权限申请 半弹窗
                EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA));
            }
            // RxPermissions emits a single boolean here, true only when both camera and microphone
            // are granted; otherwise a toast is shown and nothing is launched.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                        //dialogFragment dialog消失
                        EventBus.getDefault().post(new ShowPermissionDesc(false));
                        if (granted) {
                            Intent intent = new Intent(activity, BeforVideoRoomActiviy.class);
                            intent.putExtra("type", type);
                            intent.putExtra("audio", audio);
                            intent.putExtra("remoteUid", remoteId);
                            intent.putExtra("remoteSex", remoteSex);
                            intent.putExtra("isMatch", isMatch);
                            intent.putExtra("from", from);
                            intent.putExtra("entryType", entryType);
                            activity.startActivity(intent);
                        } else {
                            ToastUtil.show("请打开相机、录音权限");
                        }
                    });
        }

    }

    @Override
    public void onClick(View v) {
        // Call decision: start at once if already paid, if audio is null, or if balanceEnough is
        // anything other than "0". For example, with balanceEnough "0" and hasPaid false, the
        // recharge dialog opens, or only a toast when young mode hides recharge entries.
        if (v == createRealRoomView) {
            if (hasPaid) {
                startVideoCall();
            } else {
                if (audio == null){
                    startVideoCall();
                }else {
                    boolean insufficientBalance = StringUtils.isEqual(audio.balanceEnough,"0");
                    if (!insufficientBalance) {
                        startVideoCall();
                    } else {

                        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                            ToastUtil.show("余额不足");
                            return;
                        }
                        AlertUtil.showCommonDialog(thisActivity(), "你的爱心余额不足", "发起视频聊天需支付" + audio.price + "爱心/分钟，" + "马上充值或免费赚爱心,和对方进入1对1私密聊天吧!", "立即充值", "", new AlertUtil.DialogListener() {
                            @Override
                            public void negativeClick() {

                            }

                            @Override
                            public void positiveClick() {
                                // The source code passed to the recharge dialog is 11030 for a
                                // direct call and 11032 for a match.
                                int code = 11030;
                                if (isMatch) {
                                    code = 11032;
                                }
                                RechargeDialogFragment.PayCallback payCallback = new RechargeDialogFragment.PayCallback() {
                                    @Override
                                    public void payCallBack(WxChatEvent.PayResponse payResponse) {
                                        // A non-zero status leaves hasPaid false; a successful
                                        // payment does not start the call, so the user must tap
                                        // the button again.
                                        if (payResponse.status != 0) {
                                            return;
                                        }

                                        hasPaid = true;
                                    }
                                };
                                RechargeDialogFragment.showRecharge(payCallback, "", "from_videochat", thisActivity(), code);
                            }
                        });
                    }
                }
            }
        } else if (v == closeView) {
            uploadBeautyEffect();
            finish();
        } else if (v == beautyLayout) {
            // Each tap builds a new panel and presenter around whatever liveEngine holds at that
            // moment, and replaces beautyDialog, so uploads read only the most recent panel.
            beautyDialog = new AnchorToolNewPopupWindow(this);
            beautyPresenter = new MMLiveBeautyEngine(liveEngine);
            beautyDialog.setBeautyListener(beautyPresenter);
            beautyDialog.markUpdated();
            beautyDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // checkResource returning false means resources are still being prepared; its success
        // callback then runs loadBeautyEffect later, otherwise the load runs at once.
        if (!ResourceCheckerUtils.checkResource(thisActivity(), null, new ResourceCheckerUtils.SuccessCallback() {
            @Override
            public void onSuccess() {
                loadBeautyEffect();
            }
        })) {
            return;
        }

        loadBeautyEffect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing this before release makes a later setupLiveEngine wait for a fresh
        // surfaceCreated instead of previewing on a gone surface.
        surfaceReady = false;
        if (beautyPresenter != null) {
            // The presenter is detached before the engine is released, because it still refers to
            // that engine.
            beautyPresenter.clearEngine();
        }

        if (liveEngine == null) return;
        liveEngine.stopPreview();
        liveEngine.release();
        // Nulling the engine keeps the surface callbacks from touching a released engine until the
        // next resume builds a new one.
        liveEngine = null;
        canLoadBeauty = true;
    }

    @SuppressLint("CheckResult")
    private void startVideoCall() {
        StatsReporter.logEventSimple("c_msg_videochat_f");
        if (isMatch) {
            // Match mode enters through MatchVoiceUtils with mode 2; otherwise VideoCallActivity
            // is opened for the remote user with the entry type and source.
            MatchVoiceUtils.INSTANCE.startEnterRoom(2, thisActivity(), getSupportFragmentManager());
        } else {
            VideoCallActivity.startCall(thisActivity(), remoteUid, entryType, from);
        }
        // Beauty settings are uploaded and the page is closed only after the call screen has been
        // requested.
        uploadBeautyEffect();
        finish();
    }

    @SuppressLint("CheckResult")
    private void loadBeautyEffect() {
        if (!canLoadBeauty) return;
        canLoadBeauty = false;
        // Only the first load hits the network; later resumes reuse the cached response and
        // rebuild the engine from it.
        if (beautyResponse == null) {
            ProgressUtils.show(BeforVideoRoomActiviy.this); // 给出一个Loading
            ApiHelper.getApiService().getMirrorEffect("getMirrorEffect")
                    .compose(ResponseTransformer.handleNoToast())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe((BeautyResponseBean response) -> {
                        // The engine is built before the response is cached, so a failure inside
                        // setupLiveEngine leaves beautyResponse null and the next load fetches
                        // again.
                        setupLiveEngine(response);
                        beautyResponse = response;
                        ProgressUtils.dismiss();
                    }, throwable -> {
                        MULog.INSTANCE.logImMessage("---------->", "beforVideo fail " + throwable.getMessage(), "imCost", true);
                        ToastUtil.show("网络错误，无法启动摄像");
                        finish();
                        ProgressUtils.dismiss();
                    });
        } else {
            setupLiveEngine(beautyResponse);
        }
    }

    @SuppressLint("CheckResult")
    private void uploadBeautyEffect() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "updateMirrorEffect");
        // If the beauty panel was never opened, only the action is sent and the local effect store
        // is left untouched.
        if (beautyDialog != null) {
            params.put("beautyEffectParam", BeautyUpdateUtils.INSTANCE.toEffectJson(beautyDialog.getBeautyUpdates()));
            String beautyJsonStr = BeautyUpdateUtils.INSTANCE.toBeautyJsonArray(beautyDialog.getBeautyUpdates());
            String filterJsonStr = BeautyUpdateUtils.INSTANCE.toFilterJson(beautyDialog.getBeautyUpdates());
            BeautyEffectStore.EffectManagerHolder.updateEffect(beautyJsonStr, filterJsonStr);
        }

        // Fire-and-forget: both the result and any error are ignored.
        ApiHelper.getApiService().updateMirrorEffect(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    private void setupLiveEngine(BeautyResponseBean response) {
        // Effect choice: an empty beauty string resets to defaults; a beauty string with a filter
        // string applies both; a beauty string without a filter also resets.
        if (TextUtils.isEmpty(response.getBeautyEffect().getBeautyString())) {
            BeautyEffectStore.EffectManagerHolder.resetEffect(getApplicationContext());
        } else if (!TextUtils.isEmpty(response.getBeautyEffect().getFilterString())) {
            BeautyEffectStore.EffectManagerHolder.updateEffect(response.getBeautyEffect().getBeautyString(), response.getBeautyEffect().getFilterString());
        } else {
            BeautyEffectStore.EffectManagerHolder.resetEffect(getApplicationContext());
        }
        // Logging is set up with credentials and the user id from the response before the engine
        // is built.
        MMLiveEngine.initLogger(
                response.getAgoraLog().getAppKey(),
                response.getAgoraLog().getAppSecret(),
                MomoKit.getAppVersionName(),
                response.getAgoraLog().getUid(),
                response.getAgoraLog().getInnerVersion(),
                null);
        MMLiveEngineConfig liveEngineConfig = new MMLiveEngineConfig();
        liveEngineConfig.appKey = response.getAgoraLog().getAppKey();
        liveEngineConfig.typeCode = String.valueOf(16);
        liveEngineConfig.subTypeCode = String.valueOf(16);
        liveEngineConfig.userId = response.getAgoraLog().getUid();

        liveEngine = new MMLiveEngine(liveEngineConfig, MMLiveEngine.MMLiveEngineType.LIVE_ENGINE_TYPE_PUSH, this);
        // The downloaded beauty library is used only when its resources are ready and the feature
        // is enabled; otherwise the engine's built-in beauty is used.
        if (ByteBeautyResourceDownloader.INSTANCE.isResourceReady() && ByteBeautyResourceDownloader.INSTANCE.isByteBeautyEnabled()) {
            liveEngine.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_BYTE);
            ByteDanceHelper.setLicensePath(ByteBeautyResourceDownloader.INSTANCE.getLicenseFile().getAbsolutePath());
            ByteDanceHelper.setModelPath(ByteBeautyResourceDownloader.INSTANCE.getBdModelDir().getAbsolutePath());
            liveEngine.setByteBeautyResourcePath(ByteBeautyResourceDownloader.INSTANCE.getBdResourceDir().getAbsolutePath());
        }else {
            liveEngine.setBeautyAppKey("YOUR_BEAUTY_APP_KEY");
            liveEngine.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_ENGINE);
        }
        // The pushed video size is fixed at portrait 720×1280, independent of the preview surface
        // size.
        liveEngine.setVideoSize(720, 1280);

        liveEngine.setFaceDetectListener(new EngineListener(this));

        // When the surface is not ready yet, surfaceCreated starts the preview later using this
        // engine.
        if (!surfaceReady) return;

        // A width of 0 means surfaceChanged has not run yet, so the engine keeps its default
        // preview size.
        if (surfaceSize[0] > 0) {
            liveEngine.setPreviewSize(surfaceSize[0], surfaceSize[1]);
        }
        liveEngine.startPreview(surfaceView);
        BeautyEffectStore.EffectManagerHolder.applyToEngine(liveEngine);
    }
}
