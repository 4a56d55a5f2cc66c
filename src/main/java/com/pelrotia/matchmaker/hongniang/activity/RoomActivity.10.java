package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.talvetra.baseroom.BaseRoomManager;
import com.talvetra.baseroom.RoomHandler;
import com.talvetra.mmutil.toast.ToastUtil;
import com.dorviria.xeengine.somanager.XEngineSOManager;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.CloseCreateRoomView;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode;
import com.pelrotia.matchmaker.bean.eventbean.EnterRoomEvent;
import com.pelrotia.matchmaker.bean.eventbean.FirstRecharge;
import com.pelrotia.matchmaker.bean.eventbean.PhoneStop;
import com.pelrotia.matchmaker.bean.eventbean.RoomShowGiftPanelEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.manager.CoinBalanceManager;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomSocketManager;
import com.pelrotia.matchmaker.hongniang.utils.ActionGuard;
import com.pelrotia.matchmaker.hongniang.utils.SeatInfoHelper;
import com.pelrotia.matchmaker.mk.helper.RoomNavigator;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.util.MapUtils;
import com.pelrotia.matchmaker.util.NumberUtils;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.view.RoomBroadcastView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room screen. It drives the presenter, reacts to room events delivered on the main thread through
 * EventBus, and keeps seat, queue and mic-apply views in step with the room response.
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2 , View.OnClickListener {
    Map<String, RoomResponse.RoomSeatInfosBean> seatInfoMap;
    RoomResponse roomResponse;
    String roomId;
    RoomHandler roomController;
    int modeCheckRetries;
    RoomContract.Presenter presenter;
    private GiftPanelDialogFragment giftPanel;
    public static final int MSG_CODE_516 = 516;
    public static final int MSG_CODE_534 = 534;
    public static final int MSG_CODE_503 = 503;
    public static final int MSG_CODE_506 = 506;
    private String freeUpseatTimes;
    boolean isApplying = false;
    private boolean isApplying2 = false;
    private boolean isGuardAnimEnabled;
    private boolean isCharmEnabled;
    private OnlineAdapter onlineAdapter;
    private TextView applyCountText, applyIconText, hideApplyText, hnApplyTitleEdView;
    private ImageView closeIcon;
    private LinearLayout bottomLayout;
    private RelativeLayout contentLayout;
    @SuppressLint("HandlerLeak") private Handler uiHandler;
    private View firstRechargeView, emptyView;
    protected boolean isKeyboardShown, isInputFocused;
    private RecyclerView messageRecyclerView;
    private RecyclerView onlineList;
    private RoomBroadcastView broadcastRoomView;
    private String charmValue;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean[] $jacocoInit = $jacocoInit();
        super.onCreate(savedInstanceState);
        $jacocoInit[30] = true;
        setStatusBarTransparent();
        $jacocoInit[31] = true;
        setContentView(R.layout.activity_room);
        $jacocoInit[32] = true;
        // Posted before room setup so that subscribers of CloseCreateRoomView can react before
        // this room initialises.
        EventBus.getDefault().post(new CloseCreateRoomView());
        try {
            $jacocoInit[33] = true;
            // Charm mode is on only when the profile sex is "1". Any exception on the way, such as
            // a null user or profile, leaves it at the default false.
            boolean equals = HiGameKit.getInstance().getUser().userProfile.sex.equals("1");
            isCharmEnabled = equals;
            $jacocoInit[34] = true;
        } catch (Exception e) {
            $jacocoInit[35] = true;
            e.printStackTrace();
            $jacocoInit[36] = true;
        }
        // The guard animation needs both engine support and a successful native library load.
        // Either failing keeps it off.
        if (!ActionGuard.isEngineSupported(this)) {
            $jacocoInit[37] = true;
            isGuardAnimEnabled = false;
            $jacocoInit[40] = true;
        } else if (XEngineSOManager.loadEngineSO()) {
            $jacocoInit[39] = true;
            isGuardAnimEnabled = true;
        } else {
            $jacocoInit[38] = true;
            isGuardAnimEnabled = false;
            $jacocoInit[40] = true;
        }
        $jacocoInit[41] = true;
        // The room manager is initialised with the application context before initRoom can run on
        // either path below.
        BaseRoomManager.getInstance().init(getApplication());
        $jacocoInit[42] = true;
        // initRoom is passed to the permission check as its callback. When the check returns true,
        // initRoom runs here at once. Otherwise this method does not call it.
        if (!ActionGuard.checkPermission(this, null, this::initRoom)) {
            $jacocoInit[43] = true;
        } else {
            $jacocoInit[44] = true;
            initRoom();
            $jacocoInit[45] = true;
        }
        $jacocoInit[46] = true;
    }

    @Override
    protected void onDestroy() {
        boolean[] $jacocoInit = $jacocoInit();
        stopPresenter();
        if (broadcastRoomView == null) {
            $jacocoInit[18] = true;
        } else {
            $jacocoInit[19] = true;
            broadcastRoomView.destroy();
            $jacocoInit[20] = true;
        }
        HiGameKit.getInstance().isInRoom = false;
        if (!isKeyboardShown) {
            $jacocoInit[21] = true;
        } else {
            $jacocoInit[22] = true;
            RoomNavigator.close(this);
            $jacocoInit[23] = true;
        }
        super.onDestroy();
        // The presenter is released after super.onDestroy and before the socket disconnects.
        if (presenter == null) {
            $jacocoInit[24] = true;
        } else {
            $jacocoInit[25] = true;
            presenter.release();
            $jacocoInit[26] = true;
        }
        RoomSocketManager.getInstance().disconnect();
        $jacocoInit[27] = true;
        // Unregistering here stops EventBus events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        $jacocoInit[28] = true;
        // A null token removes every pending callback and message, including delayed ones.
        this.uiHandler.removeCallbacksAndMessages(null);
        $jacocoInit[29] = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomEvent(EnterRoomEvent enterRoomEvent) {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.presenter == null) {
            $jacocoInit[867] = true;
        } else {
            $jacocoInit[868] = true;
            // A room entry event is ignored when no presenter exists.
            this.presenter.enterRoom("0");
            $jacocoInit[869] = true;
        }
        $jacocoInit[870] = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomShowGiftPanelEvent event) {
        boolean[] $jacocoInit = $jacocoInit();
        // The panel is shown only when room info and the panel both exist. It is shown before its
        // target is bound, and the package-gift flag comes from the room ext.
        if (this.roomResponse == null) {
            $jacocoInit[637] = true;
        } else if (this.giftPanel == null) {
            $jacocoInit[638] = true;
        } else {
            $jacocoInit[639] = true;
            this.giftPanel.show(getSupportFragmentManager());
            $jacocoInit[640] = true;
            this.giftPanel.bindTarget(event.getUserId(), event.getPic(), event.getUserName(), "fjxq0081", "1", event.getTo_role(), this.isInputFocused, this.roomResponse.getExt().isOpenPackageGift());
            $jacocoInit[641] = true;
        }
        $jacocoInit[642] = true;
    }

    // Leaves the room once the mode has differed from "maker" more than five times in a row
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModeChaged(CheckRoomMode mode) {
        boolean[] $jacocoInit = $jacocoInit();
        if (!StringUtil.isEqual(mode.roomMode, "maker")) {
            // Pre-increment: the first five consecutive non-"maker" modes are tolerated, and the
            // sixth (counter 6) calls leaveRoom. The counter is not reset there, so every later
            // mismatch calls leaveRoom again.
            if (++this.modeCheckRetries <= 5) {
                $jacocoInit[1099] = true;
            } else {
                $jacocoInit[1100] = true;
                leaveRoom();
                $jacocoInit[1101] = true;
            }
        } else {
            // A single "maker" mode clears the run, so five mismatches, one match and five more
            // never trigger leaving.
            this.modeCheckRetries = 0;
            $jacocoInit[1102] = true;
        }
        $jacocoInit[1103] = true;
    }

    @Override
    public void refreshRoomInfo() {
        boolean[] $jacocoInit = $jacocoInit();
        // Refresh is skipped silently unless room id, controller, presenter and seat map are all
        // present.
        if (TextUtils.isEmpty(this.roomId)) {
            $jacocoInit[879] = true;
        } else if (this.roomController == null) {
            $jacocoInit[880] = true;
        } else if (this.presenter == null) {
            $jacocoInit[881] = true;
        } else if (this.seatInfoMap == null) {
            $jacocoInit[882] = true;
        } else {
            Observable refreshChannelInfo = ApiHelper.getApiService().refreshChannelInfo("refreshChannelInfo", this.roomId);
            $jacocoInit[884] = true;
            Observable compose = refreshChannelInfo.compose(TheadHelper.applySchedulers());
            $jacocoInit[885] = true;
            compose.compose(ResponseTransformer.handleResult()).subscribe((Consumer<RoomResponse>) bean -> {
                boolean[] probes = $jacocoInit();
                if (bean == null) {
                    probes[1214] = true;
                } else if (TextUtils.equals(bean.getServerType(), this.roomController.getServerType())) {
                    probes[1215] = true;
                } else {
                    probes[1216] = true;
                    // The socket is reconnected before the controller learns of the new server.
                    // The ServerSwitchTask then runs 1000 ms later on the content layout's message
                    // queue.
                    RoomSocketManager.getInstance().reconnect(this.roomId, NumberUtils.toInt(bean.getServerType()));
                    probes[1217] = true;
                    this.roomController.onServerChanged(bean);
                    probes[1218] = true;
                    this.contentLayout.postDelayed(new ServerSwitchTask(this, bean), 1000L);
                    probes[1219] = true;
                }
                probes[1220] = true;
            }, (Consumer<Throwable>) throwable -> $jacocoInit()[1213] = true);
            $jacocoInit[886] = true;
            return;
        }
        $jacocoInit[883] = true;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadQueueMembers() {
        boolean[] $jacocoInit = $jacocoInit();
        HashMap<String, Object> hashMap = new HashMap<>();
        $jacocoInit[207] = true;
        hashMap.put("action", "queryCandidateQueueMember");
        $jacocoInit[208] = true;
        hashMap.put("queueName", "join");
        $jacocoInit[209] = true;
        hashMap.put("roomId", this.roomId);
        $jacocoInit[210] = true;
        // Requests only the first three members of the "join" queue. An empty result leaves the
        // adapter's current data unchanged, and errors are ignored.
        hashMap.put("start", 0);
        $jacocoInit[211] = true;
        hashMap.put("limit", 3);
        $jacocoInit[212] = true;
        Observable queryCandidateQueueMember = ApiHelper.getApiService().queryCandidateQueueMember(hashMap);
        $jacocoInit[213] = true;
        Observable compose = queryCandidateQueueMember.compose(ResponseTransformer.handleResult());
        $jacocoInit[214] = true;
        Observable compose2 = compose.compose(TheadHelper.applySchedulers());
        Consumer consumer = (Consumer<GuardListResponse>) response -> {
            boolean[] probes = $jacocoInit();
            if (!ListUtils.isNotEmpty(response.infos)) {
                probes[1227] = true;
            } else {
                probes[1228] = true;
                this.onlineAdapter.setNewData(response.infos);
                probes[1229] = true;
            }
            probes[1230] = true;
        };
        Consumer consumer2 = (Consumer<Throwable>) throwable -> $jacocoInit()[1226] = true;
        $jacocoInit[215] = true;
        compose2.subscribe(consumer, consumer2);
        $jacocoInit[216] = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onMessageEvent(FirstRecharge firstRecharge) {
        boolean[] $jacocoInit = $jacocoInit();
        // 8 is View.GONE. Both the first-recharge view and the empty view are hidden before the
        // charge banner is reloaded.
        this.firstRechargeView.setVisibility(8);
        $jacocoInit[643] = true;
        this.emptyView.setVisibility(8);
        this.isInputFocused = false;
        $jacocoInit[644] = true;
        loadChargeBanner();
        $jacocoInit[645] = true;
    }

    @Override
    public void onMicStateChanged(boolean z) {
        boolean[] $jacocoInit = $jacocoInit();
        this.isApplying2 = z;
        if (z) {
            $jacocoInit[911] = true;
            ToastUtil.show("上麦申请成功");
            $jacocoInit[912] = true;
            this.hideApplyText.setVisibility(8);
            $jacocoInit[913] = true;
            this.hnApplyTitleEdView.setVisibility(0);
            // Without charm mode, a successful application only swaps the hide text for the title.
            // The icon and count views stay as they were.
            if (!this.isCharmEnabled) {
                $jacocoInit[914] = true;
            } else {
                $jacocoInit[915] = true;
                this.applyIconText.setVisibility(8);
                $jacocoInit[916] = true;
                this.applyCountText.setVisibility(8);
                $jacocoInit[917] = true;
            }
        } else {
            this.hnApplyTitleEdView.setVisibility(8);
            // Without charm mode, only the hide text comes back. The icon and count texts are not
            // updated.
            if (!this.isCharmEnabled) {
                this.hideApplyText.setVisibility(0);
                $jacocoInit[928] = true;
            } else {
                $jacocoInit[918] = true;
                this.applyIconText.setVisibility(0);
                $jacocoInit[919] = true;
                this.applyCountText.setVisibility(0);
                $jacocoInit[920] = true;
                this.hideApplyText.setVisibility(8);
                $jacocoInit[921] = true;
                // Example: freeUpseatTimes "3" shows the free-use label with "剩余(3)次". A value of
                // 0 or less shows the cost taken from charmValue.
                int freeTimes = StringUtil.parseInt(this.freeUpseatTimes);
                if (freeTimes > 0) {
                    $jacocoInit[922] = true;
                    this.applyIconText.setText("免费上麦");
                    $jacocoInit[923] = true;
                    this.applyCountText.setText("剩余(" + freeTimes + ")次");
                    $jacocoInit[924] = true;
                } else {
                    this.applyIconText.setText("上麦申请");
                    $jacocoInit[925] = true;
                    this.applyCountText.setText("花费" + this.charmValue + "爱心");
                    $jacocoInit[926] = true;
                }
                $jacocoInit[927] = true;
            }
        }
        $jacocoInit[929] = true;
    }

    @Override
    protected void onPause() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onPause();
        $jacocoInit[10] = true;
        // Cleared on pause to match the keep-screen-on flag added in onResume.
        getWindow().clearFlags(128);
        $jacocoInit[11] = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onPhoneStop(PhoneStop phoneStop) {
        boolean[] $jacocoInit = $jacocoInit();
        // Going to the background stops the presenter. Returning resumes it with the current
        // applying state, but only if a presenter exists.
        if (phoneStop.isBackground) {
            $jacocoInit[861] = true;
            stopPresenter();
            $jacocoInit[862] = true;
        } else if (this.presenter == null) {
            $jacocoInit[863] = true;
        } else {
            $jacocoInit[864] = true;
            this.presenter.resumeRoom(this.isApplying);
            $jacocoInit[865] = true;
        }
        $jacocoInit[866] = true;
    }

    @Override
    protected void onResume() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onResume();
        $jacocoInit[325] = true;
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It is added here and cleared in
        // onPause, so the screen stays on only while the room is in the foreground.
        getWindow().addFlags(128);
        if (this.presenter == null) {
            $jacocoInit[326] = true;
        } else {
            $jacocoInit[327] = true;
            this.presenter.resumeRoom(this.isApplying);
            $jacocoInit[328] = true;
        }
        // The coin report is sent only when seat "0" has an entry and the room response and its
        // ext are loaded. Otherwise resume skips it without error.
        if (!MapUtils.isNotEmpty(this.seatInfoMap)) {
            $jacocoInit[329] = true;
        } else if (this.seatInfoMap.get("0") == null) {
            $jacocoInit[330] = true;
        } else if (this.roomResponse == null) {
            $jacocoInit[331] = true;
        } else if (this.roomResponse.getExt() == null) {
            $jacocoInit[332] = true;
        } else {
            $jacocoInit[333] = true;
            CoinBalanceManager coinBalanceManager = CoinBalanceManager.getInstance();
            String str = this.roomId;
            String uid = this.seatInfoMap.get("0").getUid();
            String str2 = "4";
            // The third report argument is "3" while applying and "4" otherwise.
            if (this.isApplying) {
                $jacocoInit[334] = true;
                str2 = "3";
            } else {
                $jacocoInit[335] = true;
            }
            $jacocoInit[336] = true;
            String str3 = this.roomResponse.getExt().ownerSignId;
            $jacocoInit[337] = true;
            String str4 = this.roomResponse.getExt().signId;
            $jacocoInit[338] = true;
            String str5 = this.roomResponse.getExt().ownerGuildId;
            $jacocoInit[339] = true;
            String str6 = this.roomResponse.getExt().guildId;
            SeatInfoHelper seatInfoHelper = SeatInfoHelper.INSTANCE;
            $jacocoInit[340] = true;
            String seatType = seatInfoHelper.getSeatType(HiGameKit.getInstance().getCurrentUserHiID(), this.seatInfoMap);
            $jacocoInit[341] = true;
            coinBalanceManager.report(str, uid, str2, "3", str3, str4, str5, str6, seatType);
            $jacocoInit[342] = true;
        }
        // Set on every resume, even when the report was skipped. onDestroy clears it.
        HiGameKit.getInstance().isInRoom = true;
        $jacocoInit[343] = true;
    }

    @Override
    public boolean isActivityFinishing() {
        boolean[] $jacocoInit = $jacocoInit();
        boolean isFinishing = isFinishing();
        $jacocoInit[1094] = true;
        return isFinishing;
    }

    @Override
    public void finishActivity() {
        boolean[] $jacocoInit = $jacocoInit();
        if (!isFinishing()) {
            $jacocoInit[1095] = true;
        } else {
            $jacocoInit[1096] = true;
            finish();
            $jacocoInit[1097] = true;
        }
        $jacocoInit[1098] = true;
    }
}
