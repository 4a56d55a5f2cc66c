/*
 * Runs the screen for a one-to-one matched voice call. It sets up a full-screen call view, waits
 * for the resource check and microphone permission, then either starts a new call through a
 * MatchVoiceChatRoomHandler or re-attaches one kept in the VoiceHandler singleton after the call
 * was moved to a floating window. The handler drives the call and calls back into the public
 * update methods here for the timer, income, mute, hands-free, task banner and peer profile.
 * EventBus delivers room messages, report results and balance warnings on the main thread. On
 * destroy, the closing flag decides between a full teardown of the room and global call flags and
 * a hand-off that keeps the call alive.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvetra.baseroom.RoomContextHolder;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.ChatItemTagBean;
import com.pelrotia.matchmaker.bean.ReportResult;
import com.pelrotia.matchmaker.bean.SenderNoMoney;
import com.pelrotia.matchmaker.bean.VideoCallTaskBean;
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent;
import com.pelrotia.matchmaker.bean.eventbean.FinishMatchVoiceChatEndActivity;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceHandler;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.floatview.VoiceMatchFloatManager;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.FormatUtils;
import com.pelrotia.matchmaker.util.GsonUtils;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.NumberUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.RechargeView;
import com.pelrotia.matchmaker.view.banner.TextBanner;
import com.pelrotia.matchmaker.view.banner.listener.OnBannerClickListener;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchVoiceChatActivity extends GameBaseActivity implements View.OnClickListener {
    /**
     * Per-minute income rate read from the launch bundle; updateIncomeText divides it by 60 to get
     * a per-second rate, and refreshFreeCountdown shows it as the price that resumes.
     */
    private double minIncome = 0;
    private TextView connectStatusView;
    private TextView connectStatusTipsView;
    private TextView timerView;
    /**
     * Set only when the call is handed to the floating window, so that onDestroy keeps the room,
     * VoiceHandler state and global call flags alive instead of tearing them down.
     */
    private boolean closing;
    private TextView muteView;
    private ImageView remoteMuteIcon;
    private TextView handsFreeView;
    private TextView gainMoneyView;
    private TextView extAwardDetailView;
    private TextView freeTimeDownView;
    private TextView recoverPriceView;
    private RelativeLayout taskLayout;
    private TextBanner taskBanner;
    private MatchVoiceChatRoomHandler roomHandler;
    private int giftNum = 0;
    /**
     * Count of free experience uses from the bundle; a value above zero marks the call as in its
     * free phase through VoiceHandler.setInCall.
     */
    private int freeCount = 0;
    /**
     * Optional subsidy amount kept as text and parsed with Double.valueOf in updateIncomeText, so
     * any non-empty value must be numeric or that parse throws NumberFormatException.
     */
    private String freeExtAward;
    private String categoryId;
    private AlertDialog confirmDialog;
    private AlertDialog noMoneyDialog;
    private AlertDialog disconnectDialog;
    private RechargeView rechargeView;
    private FrameLayout giftContainer;
    private LinearLayout freeExtAwardLayout;
    private ImageView taskBgImage;
    private GiftPanelDialogFragment giftPanelFragment;
    private ChatItemTagBean chatItemTag;
    /**
     * True when onCreate found an existing handler in VoiceHandler, meaning the call already runs
     * and must be restored rather than started again.
     */
    private boolean restoredFromHandler;
    private ImageView micStatusIcon;

    // Shows the remaining time of the 60 second free experience card.
    private void refreshFreeCountdown(long payTime) {
        // Shows the award layout on the first tick of the free minute; updateIncomeDisplay hides
        // it again once 60 seconds have passed.
        if (freeExtAwardLayout.getVisibility() == View.GONE) {
            freeExtAwardLayout.setVisibility(View.VISIBLE);
        }
        // The span starts after the five leading characters, so only the count is highlighted; for
        // payTime 45 the text ends in "15s", with "15s" in yellow.
        freeTimeDownView.setText(buildHighlightText("体验卡还剩" + (60 - payTime) + "s", 5));

        if (StringUtils.hasText(freeExtAward)) {
            // The prefix is five characters long, so index 5 highlights just the subsidy amount
            // and its unit.
            extAwardDetailView.setText(buildHighlightText("，官方补贴" + freeExtAward + "元", 5));
        }
        // "%.2f" renders the rate with two decimals, e.g. minIncome 0.6 gives "0.60", and the
        // six-character prefix leaves only the price highlighted.
        recoverPriceView.setText(buildHighlightText("收益即将恢复" + String.format("%.2f", minIncome, "0.##") + "元/分钟", 6));
    }

    private void checkFloatWindowPermission() {
        // With overlay permission the call moves to the floating window; without it the user is
        // only sent to the system setting and the activity stays open.
        if (PermissionUtil.hasOverlayPermission(this)) {
            VoiceMatchFloatManager.show(this);
            // Must be set before finish() so onDestroy skips leaving the room and resetting
            // VoiceHandler.
            closing = true;
            // The handler is detached from this activity and parked in VoiceHandler; the next
            // onCreate finds it there and restores it instead of creating a new one.
            roomHandler.setActivity(null);
            roomHandler.suspendToFloat();
            VoiceHandler.INSTANCE.setChatHandler(roomHandler);
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                    .setPositiveButton("去开启", (dialog, which) -> {
                        PermissionUtil.requestOverlayPermission(MatchVoiceChatActivity.this, null);
                    }).setNegativeButton("取消", null).show();
        }
    }

    @SuppressLint("CheckResult")
    private void requestRecordPermission() {
        // Every call setup and restore step runs only after RECORD_AUDIO is granted; on denial the
        // user gets a toast and no call starts or resumes.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        // Launch parameters arrive in a nested bundle under
                        // BaseMVVMActivity.getBundleKey(); a missing bundle would fail on the
                        // first read below.
                        Bundle extras = getIntent().getBundleExtra(BaseMVVMActivity.getBundleKey());
                        // The value under "roomMessageEvent" is a JSON string; it is stored
                        // through setPeerId and later parsed into a RoomMessageEvent.
                        String peerId = extras.getString("roomMessageEvent");
                        String callType = extras.getString("remoteUid");
                        String extraInfo = extras.getString("giftId");
                        giftNum = extras.getInt("giftNum");
                        freeCount = extras.getInt("freeCount");
                        freeExtAward = extras.getString("freeExtAward", "");
                        categoryId = extras.getString("categoryId");
                        minIncome = extras.getDouble("minIncome", 0);

                        // Call parameters are copied into the VoiceHandler singleton so they
                        // outlive this activity when the call continues in the floating window.
                        VoiceHandler.INSTANCE.setPeerId(peerId);
                        VoiceHandler.INSTANCE.setCallType(callType);
                        VoiceHandler.INSTANCE.setStatus(giftNum);
                        VoiceHandler.INSTANCE.setExtraInfo(extraInfo);
                        VoiceHandler.INSTANCE.setTargetId(categoryId);
                        VoiceHandler.INSTANCE.setRate(minIncome);
                        // The free phase is active only when at least one free use was granted.
                        VoiceHandler.INSTANCE.setInCall(freeCount > 0);

                        // The call trace id from the parsed event is stored globally;
                        // notifyNoMoney sends it, and onDestroy clears it back to an empty string
                        // on full teardown.
                        RoomMessageEvent messageEvent = GsonUtils.getGson().fromJson(peerId, RoomMessageEvent.class);
                        AppConstants.callTraceId = messageEvent.callTraceId;
                        VoiceHandler.INSTANCE.setNickname(messageEvent.getRoomid());
                        rechargeView.setCategory(NumberUtil.parseInt(categoryId));
                        // A fresh call is initialised and started here; a restored handler instead
                        // gets this activity back and redraws user info, tasks, timer and income
                        // from its own state.
                        if (!restoredFromHandler) {
                            roomHandler.initCall(messageEvent, callType, extraInfo, giftNum, categoryId, freeCount);
                            roomHandler.startCall();
                        } else {
                            // The auto-hangup flag is read back from VoiceHandler because the
                            // handler may have outlived the previous activity.
                            roomHandler.autoHangup = VoiceHandler.INSTANCE.isAutoHangup();
                            roomHandler.setActivity(this);
                            roomHandler.restoreUserInfo();
                            roomHandler.restoreTaskInfo();
                            roomHandler.restartCallTimer();
                            roomHandler.restoreIncome();
                            updateRemoteMicStatus(VoiceHandler.INSTANCE.isDoubleEarnings());

                            // Elapsed call time since the start time stored in VoiceHandler, used
                            // to decide whether the free minute is still running.
                            long elapsed = System.currentTimeMillis() - VoiceHandler.INSTANCE.getStartTime();

                            // The free experience card only lasts for the first minute of the call.
                            if (elapsed < 60000 && VoiceHandler.INSTANCE.isInCall()) {
                                roomHandler.restartFreeTimer();
                            }
                            // The mute icon follows the negation of VoiceHandler.isVideoEnabled
                            // and the hands-free icon follows isChargeable, matching the values
                            // the handler stored earlier.
                            updateMuteIcon(!VoiceHandler.INSTANCE.isVideoEnabled());
                            updateHandsFreeIcon(VoiceHandler.INSTANCE.isChargeable());
                        }
                    } else {
                        ToastUtil.showToast("请打开录音权限");
                    }
                });
    }

    /**
     * Must run before the room handler is created in onCreate, because the handler constructor
     * receives giftContainer.
     */
    private void initViews() {
        connectStatusView = findViewById(R.id.connect_status);
        connectStatusTipsView = findViewById(R.id.connect_status_tips);
        timerView = findViewById(R.id.timer);
        muteView = findViewById(R.id.mute);
        remoteMuteIcon = findViewById(R.id.iv_remote_mute);
        // A few views and ids come from the com.pelrotia.xinpei R class rather than the app's own
        // R.
        handsFreeView = findViewById(com.pelrotia.xinpei.R.id.hands_free);
        gainMoneyView = findViewById(R.id.gain_money);
        rechargeView = findViewById(R.id.fl_for_recharge);
        taskLayout = findViewById(R.id.rl_task);
        taskBgImage = findViewById(R.id.iv_task_bg);
        taskBanner = findViewById(R.id.task_banner);
        giftContainer = findViewById(com.pelrotia.xinpei.R.id.fragment_gift_container);
        freeExtAwardLayout = findViewById(R.id.income_free_extAward);
        extAwardDetailView = findViewById(R.id.tv_extAward_detail);
        recoverPriceView = findViewById(R.id.tv_recover_price);
        micStatusIcon = findViewById(R.id.iv_mic_status);
        freeTimeDownView = findViewById(R.id.tv_free_time_down);

        // Every view given this listener must have a case in onClick, whose default branch throws
        // for unknown ids.
        findViewById(R.id.ll_report).setOnClickListener(this);
        findViewById(R.id.ll_suspend).setOnClickListener(this);
        findViewById(R.id.iv_top_up).setOnClickListener(this);
        findViewById(R.id.disconnect).setOnClickListener(this);
        handsFreeView.setOnClickListener(this);
        findViewById(com.pelrotia.xinpei.R.id.tv_gift).setOnClickListener(this);
        muteView.setOnClickListener(this);
    }

    /**
     * Colours the text yellow from start to its end; start must not exceed the text length, or
     * setSpan throws.
     */
    private SpannableString buildHighlightText(String text, int start) {
        SpannableString s = new SpannableString(text);
        s.setSpan(
                new ForegroundColorSpan(Color.parseColor("#F9CB18")),
                start,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * The panel fragment is created once and reused; it is rebound to the current peer on each
     * show.
     */
    private void showGiftPanel() {
        if (giftPanelFragment == null) {
            String roomId = roomHandler.getRoomInfo().getRoomid();
            giftPanelFragment = GiftPanelDialogFragment.newInstance(roomId, "", "4", "callVoice", "paysource010", 11047, false,
                    "", this);
        }
        giftPanelFragment.show(getSupportFragmentManager());
        // chatItemTag must already be set by bindUserInfo, because its name and avatar are read
        // here.
        giftPanelFragment.bindRoomInfo(roomHandler.getRemoteUid(), chatItemTag.getUserName(), chatItemTag.getAvatar(),
                "p_giftboard", "6", -1, false, true, true);
        giftPanelFragment.hideLoading();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void updateHandsFreeIcon(boolean isEnabled) {
        Drawable drawable;
        if (isEnabled) {
            drawable = getResources().getDrawable(R.drawable.icon_hands_free_on);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_hands_free_off);
        }
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        handsFreeView.setCompoundDrawables(null, drawable, null, null);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void updateMuteIcon(boolean isEnabled) {
        Drawable drawable;
        if (isEnabled) {
            drawable = getResources().getDrawable(R.drawable.icon_mute_off);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_mute_on);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        muteView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Income is the per-second rate times billed seconds plus the handler's extra income and any
     * free subsidy, e.g. minIncome 0.6 and payTime 90 give 0.9 before the extras.
     */
    public void updateIncomeText(long payTime) {
        double inCome;
        if (StringUtils.hasText(freeExtAward)) {
            inCome = minIncome / 60 * payTime + roomHandler.extraIncome + Double.valueOf(freeExtAward);
        } else {
            inCome = minIncome / 60 * payTime + roomHandler.extraIncome;
        }
        // Always three decimals, e.g. 0.9 becomes "0.900".
        gainMoneyView.setText("收益：" + new DecimalFormat("0.000").format(inCome) + "元");
    }

    /**
     * Each dialog that is still open is dismissed and its field cleared, so the click handlers in
     * showDisconnectDialog see null and return.
     */
    public void dismissAllDialogs() {
        if (noMoneyDialog != null) {
            noMoneyDialog.dismiss();
            noMoneyDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (disconnectDialog != null) {
            disconnectDialog.dismiss();
            disconnectDialog = null;
        }
    }

    public void onEmptyAction() {
    }

    public void updateRemoteMicStatus(boolean isDoubleEarnings) {
        // The flag is stored in VoiceHandler so a restored activity can reapply it through
        // requestRecordPermission.
        VoiceHandler.INSTANCE.setDoubleEarnings(isDoubleEarnings);
        if (isDoubleEarnings) {
            micStatusIcon.setImageResource(R.drawable.icon_remote_mic_open);
        } else {
            micStatusIcon.setImageResource(R.drawable.icon_remote_mic_close);
        }
    }

    protected void setupFullScreenWindow() {
        Window window = getWindow();
        // Before Lollipop only a translucent status bar flag is available; later versions lay the
        // content out behind a transparent status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attrs);
        } else {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only makes the timer visible; its text is written by updateTimerDisplay.
     */
    public void showTimerView(String timeInfo) {
        timerView.setVisibility(View.VISIBLE);
    }

    public void notifyNoMoney() {
        // Tells the peer over IM, tagged with the global call trace id and the remote uid.
        MatchVoiceChatRoomHandler.sendImEvent(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.getEventId(), AppConstants.callTraceId,
                roomHandler.getRemoteUid());
    }

    public void showDisconnectDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_common_pink, null);
        TextView titleView = dialogView.findViewById(R.id.tv_dialog_title);
        TextView infoView = dialogView.findViewById(R.id.tv_dialog_info);
        TextView positiveButton = dialogView.findViewById(R.id.tv_btn_positive);
        TextView negativeButton = dialogView.findViewById(R.id.tv_btn_negtive);

        // The button styles are swapped, so the stay-in-call button carries the pink positive
        // background and the hang-up button the plain one.
        negativeButton.setBackgroundResource(R.drawable.bg_dialog_positive_pink);
        negativeButton.setTextColor(getResources().getColor(R.color.white));
        positiveButton.setBackgroundResource(R.drawable.bg_dialog_negtive);
        positiveButton.setTextColor(getResources().getColor(R.color.hn_color_veryLightPinkFour));

        titleView.setText("确定要挂断吗?");
        // The wording depends on the current user's sex as reported by HiGameKit.
        if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            infoView.setText("相遇是一种缘分，不要轻易放弃\n不再聊一会儿吗？");
        } else {
            infoView.setText("主动挂断通话会影响收益\n确定要放弃吗？");
        }

        positiveButton.setText("狠心挂断");
        negativeButton.setText("再想想");

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        // The dialog is stored in the field so dismissAllDialogs and the button handlers can close
        // it.
        disconnectDialog = dialogBuilder.create();
        disconnectDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        disconnectDialog.show();
        positiveButton.setOnClickListener(view -> {
            StatsReporter.logEventSimple("c_quickmatch_off01");
            // Hangs up with reason TYPE_0; the null check that follows covers the dialog having
            // been cleared already, e.g. by dismissAllDialogs.
            roomHandler.disconnect(MatchVoiceChatRoomHandler.DisConnectReason.TYPE_0, null);
            if (disconnectDialog == null) {
                return;
            }
            disconnectDialog.dismiss();
            disconnectDialog = null;
        });
        negativeButton.setOnClickListener(view -> {
            if (disconnectDialog == null) {
                return;
            }
            disconnectDialog.dismiss();
            disconnectDialog = null;
        });
        View closeView = dialogView.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
        closeView.setOnClickListener(view -> {
            if (disconnectDialog == null) {
                return;
            }
            disconnectDialog.dismiss();
            disconnectDialog = null;
        });
    }

    public void adjustTimerMargin() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) timerView.getLayoutParams();
        // Moves the timer up by 130dp and reveals income_layout1 below it.
        layoutParams.bottomMargin = DensityUtil.dpToPx(130.0F);
        timerView.setLayoutParams(layoutParams);
        findViewById(R.id.income_layout1).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; giftPanelFragment is only created once
        // showGiftPanel has been called.
        if (giftPanelFragment.getDialog() == null) return;
        if (!giftPanelFragment.getDialog().isShowing()) return;
        giftPanelFragment.dismiss();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any action is dispatched.
        if (SingleClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.mute:
                roomHandler.switchMute();
                break;
            case com.pelrotia.xinpei.R.id.hands_free:
                // The handler is passed its own current hands-free state to toggle from.
                roomHandler.switchHandsFree(roomHandler.handsFree);
                break;
            case R.id.disconnect:
                showDisconnectDialog();
                break;
            case R.id.ll_report:
                BaseDialogFragment dialogFragment = ReportDialogFragment.Companion.newRoomReport("",
                        roomHandler.getRemoteUid(), roomHandler.getRoomInfo().getRoomid(), "", true);
                // The report dialog opens only when the factory returns a fragment.
                if (dialogFragment == null) return;
                dialogFragment.show(getSupportFragmentManager());
                break;
            case com.pelrotia.xinpei.R.id.tv_gift:
                showGiftPanel();
                break;
            case R.id.iv_top_up:
                StatsReporter.logEventSimple("c_match_voice_recharge");
                RechargeDialogFragment.PayCallback payCallback = response -> {
                    // The balance is refreshed only on status 0, and only while the handler still
                    // exists, since onDestroy sets it to null.
                    if (response.status == 0 && roomHandler != null) {
                        roomHandler.refreshBalance();
                    }
                };
                RechargeDialogFragment.showDialog(payCallback, "", "c_match_voice_recharge", thisActivity(),
                        NumberUtil.parseInt(categoryId));
                break;
            case R.id.ll_suspend:
                checkFloatWindowPermission();
                break;
            default:
                // Any clicked view without a case here throws, so new listeners registered in
                // initViews need a matching case.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Global call flags are raised here and lowered in onDestroy only on full teardown.
        HiGameKit.isBreakRedManUpDialog = true;
        setContentView(R.layout.activity_match_voice_chat);
        setupFullScreenWindow();
        RoomContextHolder.getInstance().init(getApplication());
        // Registered before posting, so this activity's own subscribers are active from here on.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new FinishMatchVoiceChatEndActivity());
        HiGameKit.getInstance().isInRoom = true;
        HiGameKit.getInstance().isInMatching = true;
        initViews();
        // A handler left in VoiceHandler by checkFloatWindowPermission means a call is already
        // running and is reused instead of a new one being created.
        if (VoiceHandler.INSTANCE.getChatHandler() != null) {
            roomHandler = VoiceHandler.INSTANCE.getChatHandler();
            restoredFromHandler = true;
        } else {
            roomHandler = new MatchVoiceChatRoomHandler(this, giftContainer);
        }
        // requestRecordPermission runs right away when checkResource returns true, or later from
        // the success callback once resources are ready.
        if (ResourceCheckerUtils.checkResource(this, null, new ResourceCheckerUtils.SuccessCallback() {
            @Override
            public void onSuccess() {
                requestRecordPermission();
            }
        })) {
            requestRecordPermission();
        }

        StatsReporter.logEventSimple("c_quickmatch_voice_start");
        HiGameKit.isCalling = true;
        // Posts a VideoFaceFloatEvent with value 1 to subscribers elsewhere in the app.
        EventBus.getDefault().post(new VideoFaceFloatEvent(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is told about the destroy in both cases; only a full close also leaves the
        // room.
        roomHandler.onActivityDestroy();
        // When moved to the floating window the call keeps running.
        if (!closing) {
            HiGameKit.isBreakRedManUpDialog = false;
            HiGameKit.getInstance().isInRoom = false;
            HiGameKit.getInstance().isInMatching = false;
            RoomImManager.getInstance().clearRoom();
            roomHandler.leaveRoom();
            HiGameKit.isCalling = false;
            // Reset runs first, then double earnings and auto-hangup are set back to true as the
            // defaults for the next call.
            VoiceHandler.INSTANCE.reset();
            VoiceHandler.INSTANCE.setDoubleEarnings(true);
            VoiceHandler.INSTANCE.setAutoHangup(true);
            AppConstants.callTraceId = "";
        }
        // Clearing the field is why the pay and report callbacks check roomHandler for null.
        roomHandler = null;
        if (giftPanelFragment != null) {
            giftPanelFragment.releasePanel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Returns true for the back key so it counts as handled here; no other key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            consumed = true;
        return consumed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        // Room messages arrive on the main thread and are handed straight to the call handler.
        roomHandler.handleRoomMessage(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen is kept on only while the activity is in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @SuppressLint("DefaultLocale")
    public void updateRechargeView(Boolean isNotice, int sum) {
        // The notice flag and sum are forwarded unchanged, and the recharge view is always
        // switched to type 1.
        rechargeView.updateNotice(isNotice, sum);
        rechargeView.setType(1);
    }

    public void showConnectTips(String message, int visibilty) {
        connectStatusTipsView.setText(message);
        connectStatusTipsView.setVisibility(visibilty);
    }

    public void updateTaskBanner(VideoCallTaskBean callTaskBean) {
        // The task area is hidden when there is no task bean or its challenge list is empty.
        if (callTaskBean == null) {
            taskLayout.setVisibility(View.GONE);
        } else if (ListUtil.isNotEmpty(callTaskBean.getChallengeTasks())) {
            taskLayout.setVisibility(View.VISIBLE);
            taskBanner.setData(callTaskBean.getChallengeTasks());
            taskBanner.startScroll();
            if (StringUtils.hasText(callTaskBean.getImg())) {
                ImageLoaderUtil.displayUrl(this, callTaskBean.getImg(), taskBgImage);
            }
            // Every banner position opens the same goto URL from the task bean.
            taskBanner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    GotoUtils.openUri(thisActivity(), UriUtil.encodeGotoUrl(callTaskBean.getGotoUrl()));
                }
            });
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }

    public void bindUserInfo(ChatItemTagBean chatItemTagBean) {
        // Stored for showGiftPanel, which reads the peer name and avatar from it.
        chatItemTag = chatItemTagBean;
        int defaultAvatarView = R.drawable.avatar_default_all_nv;
        // Sex "1" swaps the placeholder to avatar_default_all_nan; any other value keeps
        // avatar_default_all_nv.
        if ("1".equals(chatItemTagBean.getSex())) {
            defaultAvatarView = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(this, chatItemTagBean.getAvatar(), (ImageView) findViewById(R.id.iv_avatar),
                defaultAvatarView);
        roomHandler.setRemoteUserInfo(chatItemTagBean.getAvatar(), chatItemTagBean.getUserName());
        TextView name = findViewById(R.id.tv_name);
        name.setText(chatItemTagBean.getUserName());
        String age = chatItemTagBean.getAge();
        String city = chatItemTagBean.getCityName();
        // Builds "age岁 | city", e.g. "25岁 | city"; with age but no city it ends in " | ".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(age)) {
            builder.append(age).append("岁").append(" | ");
        }
        if (!TextUtils.isEmpty(city)) {
            builder.append(city);
        }
        TextView labelTitle = findViewById(R.id.label_title);
        TextView wantTitle = findViewById(R.id.want_title);
        TextView describe = findViewById(R.id.describe);
        TextView label = findViewById(R.id.label);
        TextView want = findViewById(R.id.want);
        TextView ageAddress = findViewById(R.id.tv_age_address);
        ageAddress.setText(builder.toString());
        View zhengRenLabel = findViewById(R.id.tv_user_zhengren_label);
        // Each verification label is shown only when its status is exactly "1".
        zhengRenLabel.setVisibility("1".equals(chatItemTagBean.getRealPersonStatus()) ? View.VISIBLE : View.GONE);
        View shiMingLabel = findViewById(R.id.tv_user_shiming_label);
        shiMingLabel.setVisibility("1".equals(chatItemTagBean.getRealStatus()) ? View.VISIBLE : View.GONE);

        // Chat topics act as fallback text and are taken from the front of the list one by one,
        // first for the label title, then the want title, then the description.
        List<String> chatTopics = chatItemTagBean.getChatTopic();
        ChatItemTagBean.SelfLabelsBean selfLabels = chatItemTagBean.getSelfLabels();

        List<ChatItemTagBean.ExpectLabelsBean.TagsBeanX> tags = selfLabels.getTags();
        if (tags == null) {
            // With no self tags, the first topic becomes the label title and the label stays
            // INVISIBLE so it keeps its space.
            if (chatTopics.size() > 0) {
                labelTitle.setText(chatTopics.remove(0));
                labelTitle.setVisibility(View.VISIBLE);
                label.setVisibility(View.INVISIBLE);
            } else {
                labelTitle.setVisibility(View.GONE);
                label.setVisibility(View.GONE);
            }
        } else {
            if (tags.size() > 0) {
                labelTitle.setVisibility(View.VISIBLE);
                label.setVisibility(View.VISIBLE);
                int size = tags.size();
                StringBuilder stringBuilder = new StringBuilder();
                // Tags are joined with " |" between them and nothing after the last, e.g. "a |b
                // |c".
                for (int i = 0; i < size; i++) {
                    if (i == size - 1)
                        stringBuilder.append(tags.get(i).getTag_content());
                    else
                        stringBuilder.append(tags.get(i).getTag_content()).append(" |");
                }
                label.setText(stringBuilder);
                labelTitle.setText(chatItemTagBean.getSelfLabels().getName());
            } else {
                if (chatTopics.size() > 0) {
                    labelTitle.setText(chatTopics.remove(0));
                    labelTitle.setVisibility(View.VISIBLE);
                    label.setVisibility(View.INVISIBLE);
                } else {
                    labelTitle.setVisibility(View.GONE);
                    label.setVisibility(View.GONE);
                }
            }
        }

        ChatItemTagBean.ExpectLabelsBean expectLabels = chatItemTagBean.getExpectLabels();
        List<ChatItemTagBean.ExpectLabelsBean.TagsBeanX> expect = expectLabels.getTags();
        // Expected tags follow the same rules as self tags, using whichever topics remain after
        // the label step.
        if (expect == null) {
            if (chatTopics.size() > 0) {
                wantTitle.setText(chatTopics.remove(0));
                wantTitle.setVisibility(View.VISIBLE);
                want.setVisibility(View.INVISIBLE);
            } else {
                wantTitle.setVisibility(View.GONE);
                want.setVisibility(View.GONE);
            }
        } else {
            if (expect.size() > 0) {
                wantTitle.setVisibility(View.VISIBLE);
                want.setVisibility(View.VISIBLE);
                int size = expect.size();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    if (i == size - 1)
                        stringBuilder.append(expect.get(i).getTag_content());
                    else
                        stringBuilder.append(expect.get(i).getTag_content()).append(" |");
                }
                want.setText(stringBuilder);
                wantTitle.setText(chatItemTagBean.getExpectLabels().getName());
            } else {
                if (chatTopics.size() > 0) {
                    wantTitle.setText(chatTopics.remove(0));
                    wantTitle.setVisibility(View.VISIBLE);
                    want.setVisibility(View.INVISIBLE);
                } else {
                    wantTitle.setVisibility(View.GONE);
                    want.setVisibility(View.GONE);
                }
            }
        }
        // The profile text wins; only when it is empty does the next remaining topic fill the
        // description.
        if (TextUtils.isEmpty(chatItemTagBean.getText())) {
            if (chatTopics.size() > 0) {
                describe.setText(chatTopics.remove(0));
                describe.setVisibility(View.VISIBLE);
            } else {
                describe.setVisibility(View.GONE);
            }
        } else {
            describe.setText(chatItemTagBean.getText());
            describe.setVisibility(View.VISIBLE);
        }
    }

    public void updateRemoteMuteIcon(boolean isMic) {
        // Only hides the remote mute icon; a true argument leaves it as it is.
        if (!isMic) {
            remoteMuteIcon.setVisibility(View.GONE);
        }
    }

    @SuppressLint("DefaultLocale")
    public void updateIncomeDisplay(Long payTime, boolean chargeable) {
        // For chargeable calls the first 60 seconds are free, so billing starts from second 60,
        // e.g. payTime 75 counts 15 seconds.
        if (chargeable) {
            // The first 60 seconds are covered by the free experience card.
            if (payTime >= 60L) {
                if (freeExtAwardLayout.getVisibility() == View.VISIBLE) {
                    freeExtAwardLayout.setVisibility(View.GONE);
                }
                updateIncomeText(payTime - 60L);
            } else {
                refreshFreeCountdown(payTime);
            }
        } else if (HiGameKit.getInstance().firstNoDivideSwitch == 0) {
            updateIncomeText(payTime);
        } else {
            if (payTime < 60L && payTime >= 30L) {
                updateIncomeText(payTime - 30);
            }
            if (payTime >= 60) {
                updateIncomeText(payTime);
            }
        }
    }

    public void updateTimerDisplay(long duration, int visibilty) {
        // The duration in seconds is cast to int and shown as hours, minutes and seconds; the
        // connecting status is hidden once the timer is shown.
        timerView.setText(FormatUtils.formatHmsFromSeconds((int) duration));
        timerView.setVisibility(visibilty);
        connectStatusView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportResult reportResult) {
        // After a report is submitted the user is asked whether to hang up; "继续通话" only closes the
        // dialog.
        AlertUtil.showCommonNewDialog(this,
                null,
                "举报已提交，是否挂断电话?",
                "挂断",
                "继续通话",
                new AlertUtil.DialogListener() {
                    @Override
                    public void negativeClick() {
                    }

                    @Override
                    public void positiveClick() {
                        // Checked because the answer may come after onDestroy has cleared the
                        // handler.
                        if (roomHandler != null) {
                            roomHandler.disconnect(MatchVoiceChatRoomHandler.DisConnectReason.TYPE_0, null);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SenderNoMoney senderNoMoney) {
        // Only non-male users see the low-balance warning, and it is shown on HiGameKit's top
        // activity rather than on this one.
        if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            return;
        }
        AlertUtil.showOneButtonDialog(HiGameKit.getTopActivity(), "对方余额不足，可能导致通话结束，可以提醒一下对方充值哦~",
                "我知道了", new AlertUtil.DialogListener() {
                    @Override
                    public void negativeClick() {
                    }

                    @Override
                    public void positiveClick() {
                    }
                });
    }
}
