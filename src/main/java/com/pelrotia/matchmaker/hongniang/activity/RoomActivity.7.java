package com.pelrotia.matchmaker.hongniang.activity;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.talvetra.baseroom.RoomHandler;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.BasePresenter;
import com.pelrotia.matchmaker.bean.LoverBean;
import com.pelrotia.matchmaker.bean.ReportRoomChatBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomReciver;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.AntiTokenStore;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.mvp.room.presenter.RoomPresenterImpl;
import com.pelrotia.matchmaker.hongniang.utils.FixSizeLinkedList;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.image.ImageLoader;
import com.pelrotia.matchmaker.util.RoomRecordUtil;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.util.TimeFormatUtils;
import com.pelrotia.matchmaker.util.statics.RoomStatics;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import org.greenrobot.eventbus.EventBus;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Hosts one room. The presenter, room controller and EventBus registration exist only after
 * initRoom succeeds, so methods that touch them must handle a null presenter.
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener  {
    public static final int MSG_CODE_513 = 513;
    public static final int MSG_CODE_514 = 514;
    public static final int MSG_CODE_516 = 516;
    public static final int MSG_CODE_521 = 521;
    public static final int MSG_CODE_534 = 534;
    public static final int MSG_CODE_503 = 503;
    private RelativeLayout emptyRoomLayout;
    RoomResponse roomResponse;
    private FrameLayout giftContainer;
    private View contentView;
    RoomHandler roomController;
    private MomoSVGAImageView guardAnimView;
    private boolean isCharmEnabled;
    private ImageView applyListButton;
    private View emptyBubble;
    private GiftPanelDialogFragment giftPanel;
    RoomContract.Presenter presenter;
    private View firstRechargeView;
    String roomId;
    private ImageView closeIcon;
    private String currentUserId;
    private boolean callAccepted;
    private VideoWindowView hongniangVideoView;
    private RoomReciver pendingCall;
    private VideoWindowView manVideoView;
    private VideoWindowView femanVideoView;
    private TextView familyNameText;
    private ImageView applyImageView;
    private ImageView carnieView;
    private RelativeLayout edRelativeLayout;
    TextView countText2;
    boolean isOwner = false;
    private FixSizeLinkedList<ReportRoomChatBean> chatMessages;
    private boolean isGuardAnimEnabled;
    private RouletteSwitchBean rouletteSwitch;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler;

    /**
     * A null state and any switch value other than 1 both hide the entry. The state is stored only
     * when the switch is 1, even if young mode then keeps the entry hidden.
     */
    @Override
    public void onRouletteSwitchChanged(RouletteSwitchBean state) {
        boolean[] zs = $jacocoInit();
        if (state == null) {
            zs[1104] = true;
            this.carnieView.setVisibility(View.GONE);
            zs[1112] = true;
        } else if (state.getRouletteSwitch() == 1) {
            zs[1106] = true;
            // Young mode hides the entry, since the same check gates recharge in
            // showRechargeDialog.
            if (!YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                zs[1107] = true;
                this.carnieView.setVisibility(View.VISIBLE);
                zs[1108] = true;
                this.carnieView.setOnClickListener(this);
                zs[1109] = true;
            } else {
                this.carnieView.setVisibility(View.GONE);
                zs[1110] = true;
            }
            this.rouletteSwitch = state;
            zs[1111] = true;
        } else {
            zs[1105] = true;
            this.carnieView.setVisibility(View.GONE);
            zs[1112] = true;
        }
        zs[1113] = true;
    }

    /**
     * Plays the lover banner for the head of the lover queue. Each run shows the first entry,
     * waits 2000 ms after the animation ends, pops it, and starts again while entries remain. An
     * empty queue ends the chain.
     */
    public void startLoverAnimation() {
        boolean[] $jacocoInit = $jacocoInit();
        Animation translateAnimation = AnimationUtils.loadAnimation(this, com.pelrotia.matchmaker.R.anim.room_lover_anim);
        $jacocoInit[571] = true;
        // Keeps the banner at its end position until the delayed runnable hides it.
        translateAnimation.setFillAfter(true);
        $jacocoInit[572] = true;
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            private static transient boolean[] probes;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            @SuppressLint("CheckResult")
            public void onAnimationEnd(Animation animation) {
                boolean[] $jacocoInit = $jacocoInit();
                // Nothing is popped on an empty queue, so pop() below never runs against an empty
                // queue from this path.
                if (RoomActivity.getLoverQueue(RoomActivity.this).isEmpty()) {
                    $jacocoInit[11] = true;
                } else {
                    $jacocoInit[12] = true;
                    RoomActivity.getContentView(RoomActivity.this).postDelayed(new Runnable() {
                        private static transient boolean[] probes;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        @Override
                        public void run() {
                            boolean[] $jacocoInit = $jacocoInit();
                            // The entry is removed only after the delay, so onAnimationStart can
                            // read the same head with getFirst().
                            RoomActivity.getLoverQueue(RoomActivity.this).pop();
                            $jacocoInit[1] = true;
                            // Clears the fill-after state before hiding, so the next
                            // startAnimation begins from the start position.
                            RoomActivity.getContentView(RoomActivity.this).clearAnimation();
                            $jacocoInit[2] = true;
                            RoomActivity.getContentView(RoomActivity.this).setVisibility(View.GONE);
                            $jacocoInit[3] = true;
                            if (RoomActivity.getLoverQueue(RoomActivity.this).isEmpty()) {
                                $jacocoInit[4] = true;
                            } else {
                                $jacocoInit[5] = true;
                                RoomActivity.this.startLoverAnimation();
                                $jacocoInit[6] = true;
                            }
                            $jacocoInit[7] = true;
                        }

                        private static boolean[] $jacocoInit() {
                            boolean[] zArr = probes;
                            if (zArr == null) {
                                zArr = Offline.getProbes(-1606033431749151717L,
                                        "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$19$1", 8);
                                probes = zArr;
                            }
                            return zArr;
                        }
                    }, 2000L);
                    $jacocoInit[13] = true;
                }
                $jacocoInit[14] = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                $jacocoInit()[15] = true;
            }

            @Override
            public void onAnimationStart(Animation animation) {
                boolean[] $jacocoInit = $jacocoInit();
                // The view is made visible even when the queue is empty or the head is null. In
                // that case the previous texts and avatar stay on screen.
                RoomActivity.getContentView(RoomActivity.this).setVisibility(View.VISIBLE);
                $jacocoInit[1] = true;
                if (RoomActivity.getLoverQueue(RoomActivity.this).isEmpty()) {
                    $jacocoInit[2] = true;
                } else {
                    $jacocoInit[3] = true;
                    LoverBean loverBean = (LoverBean) RoomActivity.getLoverQueue(RoomActivity.this).getFirst();
                    if (loverBean == null) {
                        $jacocoInit[4] = true;
                    } else {
                        $jacocoInit[5] = true;
                        RoomActivity roomActivity = RoomActivity.this;
                        ImageLoader.loadImage(roomActivity, loverBean.avatar, RoomActivity.getAvatarView(roomActivity), loverBean.defalltId);
                        $jacocoInit[6] = true;
                        RoomActivity.getFirstNameView(RoomActivity.this).setText(loverBean.firstName);
                        $jacocoInit[7] = true;
                        RoomActivity.getTwoNameView(RoomActivity.this).setText(loverBean.twoName);
                        $jacocoInit[8] = true;
                        RoomActivity.getSexNameView(RoomActivity.this).setText(loverBean.sexName);
                        $jacocoInit[9] = true;
                    }
                }
                $jacocoInit[10] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr = probes;
                if (zArr == null) {
                    zArr = Offline.getProbes(-7162867695460676332L,
                            "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$19", 16);
                    probes = zArr;
                }
                return zArr;
            }
        });
        $jacocoInit[573] = true;
        contentView.startAnimation(translateAnimation);
        $jacocoInit[574] = true;
    }

    /**
     * Below API 19 nothing changes. On API 19-20 a translucent status bar is requested. From API
     * 21 the bar is drawn fully transparent over the content.
     */
    protected void setStatusBarTransparent() {
        boolean[] $jacocoInit = $jacocoInit();
        int i = Build.VERSION.SDK_INT;
        if (i < 19) {
            $jacocoInit[934] = true;
        } else if (i >= 21) {
            $jacocoInit[935] = true;
            Window window = getWindow();
            $jacocoInit[936] = true;
            View decorView = window.getDecorView();
            $jacocoInit[937] = true;
            // 1280 is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE (1024 +
            // 256), so content lays out under the status bar.
            decorView.setSystemUiVisibility(1280);
            $jacocoInit[938] = true;
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // needs to take effect.
            window.addFlags(Integer.MIN_VALUE);
            $jacocoInit[939] = true;
            // Colour 0 is fully transparent ARGB.
            window.setStatusBarColor(0);
            $jacocoInit[940] = true;
        } else {
            Window window2 = getWindow();
            $jacocoInit[941] = true;
            WindowManager.LayoutParams attributes = window2.getAttributes();
            // 0x4000000 is FLAG_TRANSLUCENT_STATUS, ORed in so existing window flags are kept.
            attributes.flags = 0x4000000 | attributes.flags;
            $jacocoInit[942] = true;
            window2.setAttributes(attributes);
            $jacocoInit[943] = true;
        }
        $jacocoInit[944] = true;
    }

    /**
     * In young mode only a short balance toast appears, with no dialog and no event. Otherwise the
     * wording depends on the code: 11004 asks to recharge before going on mic, and every other
     * code before adding a friend. payLove fills the %s as given, so a null shows as "null".
     */
    public void showRechargeDialog(int code, String payLove, String dataFormSource) {
        boolean[] $jacocoInit = $jacocoInit();
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            $jacocoInit[1025] = true;
            ToastUtil.show("余额不足");
            $jacocoInit[1026] = true;
            return;
        }
        if (code != 11004) {
            $jacocoInit[1027] = true;
        } else {
            $jacocoInit[1028] = true;
            // The statistics event is sent only for 11004, before the dialog is shown.
            StatisticsUtil.onEvent("fjxq006");
            $jacocoInit[1029] = true;
        }
        String message;
        if (code == 11004) {
            message = String.format("你当前余额度不足%s爱心，需要充值后才能上麦相亲哦", payLove);
            $jacocoInit[1030] = true;
        } else {
            message = String.format("你当前余额度不足%s爱心，需要充值后才能加好友哦", payLove);
            $jacocoInit[1031] = true;
        }
        CommonDialog.showConfirm(this, "提醒", message, "去充值", "取消", new CommonDialog.ConfirmDialogListener() {
            private static transient boolean[] probes;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            public void negativeClick() {
                $jacocoInit()[8] = true;
            }

            @Override
            public void positiveClick() {
                boolean[] $jacocoInit = $jacocoInit();
                String paySource;
                // paySource is passed only to the in-app recharge dialog. The web recharge page
                // below does not receive it.
                if (code == 11002) {
                    $jacocoInit[1] = true;
                    paySource = "paysource005";
                } else {
                    $jacocoInit[2] = true;
                    paySource = "paysource006";
                }
                // Only the exact value "1" opens the in-app recharge dialog. Null or any other
                // value opens the web recharge page.
                if (!"1".equals(dataFormSource)) {
                    $jacocoInit[3] = true;
                    Postcard postcard = ARouter.getInstance().build("/MKWeb/activity");
                    String startUrl = AntiTokenStore.RECHARGE_URL;
                    $jacocoInit[4] = true;
                    postcard.withString("param_start_url", startUrl).navigation();
                    $jacocoInit[5] = true;
                } else {
                    // The pay result is ignored here, so this screen is not refreshed after
                    // paying.
                    RechargeDialogFragment.show(new RechargeDialogFragment.PayCallback() {
                        private static transient boolean[] probes;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        @Override
                        public void payCallBack(WxChatEvent.PayResponse response) {
                            $jacocoInit()[1] = true;
                        }

                        private static boolean[] $jacocoInit() {
                            boolean[] zArr = probes;
                            if (zArr == null) {
                                zArr = Offline.getProbes(-1135730837804832007L,
                                        "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$30$1", 2);
                                probes = zArr;
                            }
                            return zArr;
                        }
                    }, "", paySource, RoomActivity.this, code);
                    $jacocoInit[6] = true;
                }
                $jacocoInit[7] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr = probes;
                if (zArr == null) {
                    zArr = Offline.getProbes(2130822200138850297L,
                            "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$30", 9);
                    probes = zArr;
                }
                return zArr;
            }
        });
        $jacocoInit[1032] = true;
    }

    public void stopPresenter() {
        boolean[] zs = $jacocoInit();
        RoomContract.Presenter presenter = this.presenter;
        // Null when initRoom bailed out before creating the presenter.
        if (presenter == null) {
            zs[12] = true;
        } else {
            zs[13] = true;
            presenter.onStop();
            zs[14] = true;
        }
        zs[15] = true;
    }

    public RoomActivity getActivity() {
        $jacocoInit()[206] = true;
        return this;
    }

    public boolean isOwner() {
        boolean[] zs = $jacocoInit();
        boolean z = this.isOwner;
        zs[17] = true;
        return z;
    }

    /**
     * An empty list yields "" rather than "[]", so callers must accept both an empty string and a
     * JSON array.
     */
    public String getChatReportsJson() {
        boolean[] zs = $jacocoInit();
        String reports;
        if (!this.chatMessages.isEmpty()) {
            reports = new Gson().toJson(this.chatMessages);
            zs[1085] = true;
        } else {
            zs[1086] = true;
            reports = "";
        }
        zs[1087] = true;
        return reports;
    }

    public String getRoomId() {
        boolean[] zs = $jacocoInit();
        String id = this.roomId;
        zs[16] = true;
        return id;
    }

    @Override
    public void attachPresenter(BasePresenter presenter) {
        boolean[] zs = $jacocoInit();
        setPresenter((RoomContract.Presenter) presenter);
        zs[1114] = true;
    }

    /**
     * Needs a non-empty "room_id" extra and a user id. The id comes from the "user_id" extra, or
     * else from the logged-in HiGameKit account. If either is missing the activity shows a toast
     * and finishes without creating the presenter or registering on EventBus.
     */
    public void initRoom() {
        boolean[] zs = $jacocoInit();
        this.roomId = getIntent().getStringExtra("room_id");
        zs[47] = true;
        String intentSlot = getIntent().getStringExtra("slot");
        zs[48] = true;
        this.currentUserId = getIntent().getStringExtra("user_id");
        zs[49] = true;
        String fromSource = getIntent().getStringExtra("from_source");
        zs[50] = true;
        if (!StringUtil.isEmpty(this.currentUserId)) {
            zs[51] = true;
        } else {
            // Any failure reading the account, such as no logged-in user, is turned into an empty
            // id, which then aborts entry.
            try {
                zs[52] = true;
                this.currentUserId = HiGameKit.getInstance().getUser().userAccount.uid;
                zs[53] = true;
            } catch (Exception e) {
                this.currentUserId = "";
                zs[54] = true;
            }
        }
        if (StringUtil.isEmpty(this.roomId)) {
            zs[55] = true;
        } else if (StringUtil.isEmpty(this.currentUserId)) {
            zs[56] = true;
        } else {
            // Views are created before the presenter so that the presenter can bind to them.
            initViews();
            zs[59] = true;
            this.presenter = new RoomPresenterImpl(this);
            zs[60] = true;
            this.presenter.setRoomInfo(this.roomId, intentSlot);
            zs[61] = true;
            this.presenter.setFromSource(fromSource);
            zs[62] = true;
            // The room controller is read only after start(). The gift container is attached only
            // when a controller exists.
            this.presenter.start();
            zs[63] = true;
            this.roomController = this.presenter.getRoomController();
            zs[64] = true;
            this.presenter.prepare();
            RoomHandler roomHandler = this.roomController;
            if (roomHandler == null) {
                zs[65] = true;
            } else {
                zs[66] = true;
                roomHandler.setGiftContainer(this.giftContainer);
                zs[67] = true;
            }
            // Registered only on the success path. Unregistering must match this.
            EventBus.getDefault().register(this);
            zs[68] = true;
            RoomStatics.INSTANCE.startRoomStatics(this, null);
            zs[69] = true;
            return;
        }
        ToastUtil.show("进房失败");
        zs[57] = true;
        finish();
        zs[58] = true;
    }

    /**
     * Stops statistics and releases the presenter before tearing down the three video windows.
     */
    @Override
    public void release() {
        boolean[] zs = $jacocoInit();
        RoomStatics.INSTANCE.stopRoomStatics();
        RoomContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            zs[361] = true;
        } else {
            zs[362] = true;
            presenter.release();
            zs[363] = true;
        }
        VideoWindowView videoWindowView = this.hongniangVideoView;
        if (videoWindowView == null) {
            zs[364] = true;
        } else if (videoWindowView.getLiveView() == null) {
            zs[365] = true;
        } else {
            zs[366] = true;
            this.hongniangVideoView.getLiveView().removeAllViews();
            zs[367] = true;
            // 8 is View.GONE, the same as the other two windows.
            this.hongniangVideoView.getLiveView().setVisibility(8);
            zs[368] = true;
        }
        VideoWindowView videoWindowView2 = this.manVideoView;
        if (videoWindowView2 == null) {
            zs[369] = true;
        } else if (videoWindowView2.getLiveView() == null) {
            zs[370] = true;
        } else {
            zs[371] = true;
            this.manVideoView.getLiveView().removeAllViews();
            zs[372] = true;
            this.manVideoView.getLiveView().setVisibility(View.GONE);
            zs[373] = true;
        }
        VideoWindowView videoWindowView3 = this.femanVideoView;
        if (videoWindowView3 == null) {
            zs[374] = true;
        } else if (videoWindowView3.getLiveView() == null) {
            zs[375] = true;
        } else {
            zs[376] = true;
            this.femanVideoView.getLiveView().removeAllViews();
            zs[377] = true;
            this.femanVideoView.getLiveView().setVisibility(View.GONE);
            zs[378] = true;
        }
        // When no call was accepted, a non-owner leaving a room whose state matches 3 gets the
        // owner recorded. Owners and a null presenter skip this.
        if (this.callAccepted) {
            zs[379] = true;
        } else {
            RoomContract.Presenter cp = this.presenter;
            if (cp == null) {
                zs[380] = true;
            } else if (isOwner) {
                zs[381] = true;
            } else if (!TimeFormatUtils.matches(cp.getRoomState(), 3)) {
                zs[382] = true;
            } else {
                zs[383] = true;
                // Reads roomResponse without a null check. It must be set whenever the presenter
                // reports state 3.
                RoomRecordUtil.INSTANCE.record(this.roomResponse.getOwner(), 1);
                zs[384] = true;
            }
        }
        if (!this.callAccepted) {
            zs[385] = true;
        } else {
            RoomReciver pc = this.pendingCall;
            if (pc == null) {
                zs[386] = true;
            } else {
                // Returns before finish() when a call is already active, so the activity stays
                // open and the pending call is not started.
                if (HiGameKit.isCalling) {
                    zs[387] = true;
                    ToastUtil.show("正在通话中，无法进入");
                    zs[388] = true;
                    return;
                }
                String remote = pc.remoteUid;
                String translationId = pc.callTraceId;
                Float love = pc.lovePrice;
                Boolean payer = this.pendingCall.isPayer;
                boolean video;
                // callType 2 starts a video call. Any other value starts a voice call.
                if (this.pendingCall.callType == 2) {
                    zs[389] = true;
                    video = true;
                } else {
                    video = false;
                    zs[390] = true;
                }
                Boolean isVideo = video;
                Integer callTime = this.pendingCall.time;
                RoomReciver call = this.pendingCall;
                VideoCallActivity.startIncomingCall(this, remote, translationId, love, payer, isVideo, callTime, call.newbieText,
                        call.videoDesc, call.entranceType, "");
                zs[391] = true;
            }
        }
        // Reached on every path except the active-call early return.
        finish();
        zs[392] = true;
    }
}
