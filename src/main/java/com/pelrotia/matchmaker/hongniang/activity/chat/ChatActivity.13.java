package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.basechat.album.AlbumActivity;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.talvetra.momo.audio.AudioRecorder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.bean.CallInfo;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatCallback;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ChangeWxDialog;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.utils.NeedAuthToolsV2;
import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.dialog.ChatTypeBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;
import org.libpag.PAGView;

/*
 * Private one-to-one chat screen.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {
    private static final String TAG;
    private ChatMessageAdapter messageAdapter;
    private PAGView intimacyAnimView;
    private String auctionId;
    /**
     * This is the intimacy level that ChatHelper.isLevelAllowed compares with extraParams to
     * unlock voice messages and calls.
     */
    int intimacyLevel;
    private int intimacyCount;
    private View cancelView;
    private TextView notifyTipText;
    private TextView coinText;
    private TextView intimacyLevelText;
    private TextView priceText;
    private LinearLayout bottomLayout;
    private boolean countdownRunning;
    String remoteUid;
    private LinearLayout bottomContainer;
    private RelativeLayout headerLayout;
    private TextView badgeText;
    String remoteName;
    ChatTopFragment topFragment;
    GameInputPanel inputPanel;
    private ChatTypeBottomAlertListDialog dialog;
    private String sessionId;
    private ChatParameter chatPresenter;
    private ProcessPayMessage payMessage;
    private boolean followed;
    String remoteAvatar;
    String remoteSex;
    private ConstraintLayout bottomBarLayout;
    private String remoteSessionId;
    protected double audioDuration;
    private ChatRecycleView chatRecyclerView;
    private final String tag;
    private int fastChatState;
    protected File cacheDir;
    protected AudioRecorder audioPlayer;
    protected AudioRecorder.OnStateChangeListener audioStateListener;
    Map extraParams;
    AudioPanel.AudioPanelCallback audioPanelCallback;
    private QuickReplyWidgetManager quickReplyWidgetManager;

    @Override
    public void onItemLongClick(View view, int position) {
        $jacocoInit()[1532] = true;
    }

    public void stopAllAudio() {
        boolean[] $jacocoInit = $jacocoInit();
        // The audio message player is stopped only if an instance already exists. The chat manager
        // is then stopped and its audio mode reset in every case.
        if (!AudioMessagePlayer.hasInstance()) {
            $jacocoInit[1573] = true;
        } else {
            $jacocoInit[1574] = true;
            AudioMessagePlayer.getInstance().stopPlayer();
            $jacocoInit[1575] = true;
        }
        getChatManager().stop();
        $jacocoInit[1576] = true;
        getChatManager().resetAudioMode();
        $jacocoInit[1577] = true;
    }

    public void onVoiceClick() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[287] = true;
        // Key "13" decides whether voice messages are allowed at the current intimacy level. When
        // they are not, the toast shows the shortcut text for that same key.
        if (ChatHelper.isLevelAllowed("13", this.extraParams, this.intimacyLevel)) {
            $jacocoInit[288] = true;
            StatsReporter.logEventSimple("click_sent_voice");
            $jacocoInit[289] = true;
            if (HiGameKit.getInstance().isInRoom) {
                $jacocoInit[290] = true;
                ToastUtil.show("房间内或打电话时候不能录音哦");
                $jacocoInit[291] = true;
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(getChatActivity());
            $jacocoInit[292] = true;
            // The permission description is posted only while permission is missing, so users who
            // already granted it never see it.
            if (rxPermissions.isGranted("android.permission.RECORD_AUDIO")) {
                $jacocoInit[293] = true;
            } else {
                $jacocoInit[294] = true;
                EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_RECORD_AUDIO));
                $jacocoInit[295] = true;
            }
            // The request runs even when permission is already granted, so the flow below always
            // goes through this callback. ShowPermissionDesc(false) is posted on every result to
            // hide the description posted above.
            rxPermissions.request("android.permission.RECORD_AUDIO").subscribe(granted -> {
                boolean[] lambdaProbes = $jacocoInit();
                EventBus.getDefault().post(new ShowPermissionDesc(false));
                lambdaProbes[2515] = true;
                if (granted) {
                    lambdaProbes[2516] = true;
                    // With a known remote uid, recording is gated by the server auth check.
                    // Without one, the panel is toggled: if it is already type 5 the keyboard is
                    // shown, otherwise the panel switches to type 5.
                    if (StringUtils.isNotEmpty(this.remoteUid)) {
                        lambdaProbes[2517] = true;
                        NeedAuthToolsV2.INSTANCE.checkAuth(getChatActivity(), 2, this.remoteUid, new VoiceAuthCallback(this));
                        lambdaProbes[2518] = true;
                    } else {
                        // A null input panel ends the callback quietly, because the permission
                        // result may arrive after the panel is gone.
                        GameInputPanel gameInputPanel = this.inputPanel;
                        if (gameInputPanel == null) {
                            lambdaProbes[2519] = true;
                            return;
                        }
                        if (gameInputPanel.panelType == 5) {
                            lambdaProbes[2520] = true;
                            gameInputPanel.showKeyboard();
                            lambdaProbes[2521] = true;
                        } else {
                            gameInputPanel.switchPanel(5);
                            lambdaProbes[2522] = true;
                        }
                    }
                } else {
                    ToastUtil.show("请打开录音权限");
                    lambdaProbes[2523] = true;
                }
                lambdaProbes[2524] = true;
            });
            $jacocoInit[296] = true;
        } else {
            StatsReporter.logEventSimple("click_sent_voice_tip");
            $jacocoInit[297] = true;
            showIntimacyToast(ChatHelper.getShortCutKey("13", this.extraParams));
            $jacocoInit[298] = true;
        }
        $jacocoInit[299] = true;
    }

    protected ChatActivity getChatActivity() {
        $jacocoInit()[313] = true;
        return this;
    }

    /**
     * isClick only controls whether a stats event is logged. The level check, the launch and the
     * toast behave the same for clicks and programmatic calls.
     */
    public void startVoiceCall(boolean isClick) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[52] = true;
        if (ChatHelper.isLevelAllowed("15", this.extraParams, this.intimacyLevel)) {
            if (!isClick) {
                $jacocoInit[53] = true;
            } else {
                $jacocoInit[54] = true;
                StatsReporter.logEventSimple("click_chat_voicecall");
                $jacocoInit[55] = true;
            }
            launchVoiceChat();
            $jacocoInit[56] = true;
        } else {
            if (!isClick) {
                $jacocoInit[57] = true;
            } else {
                $jacocoInit[58] = true;
                StatsReporter.logEventSimple("click_chat_voicecall_tip");
                $jacocoInit[59] = true;
            }
            showIntimacyToast(ChatHelper.getShortCutKey("15", this.extraParams));
            $jacocoInit[60] = true;
        }
        $jacocoInit[61] = true;
    }

    public void launchVoiceChat() {
        boolean[] $jacocoInit = $jacocoInit();
        VoiceChatActivity.Companion.launch(getChatActivity(), false, this.remoteUid, this.remoteAvatar, this.remoteName, this.remoteSex, "", 0, 0.0d);
        $jacocoInit[272] = true;
    }

    public void applyChangeWx() {
        boolean[] $jacocoInit = $jacocoInit();
        // The progress indicator is dismissed on both success and error. The exchange message and
        // stats event are sent only after the server accepts the request.
        ProgressUtils.show(getChatActivity());
        $jacocoInit[273] = true;
        HashMap<String, Object> params = new HashMap<>();
        $jacocoInit[274] = true;
        params.put("action", "applyChangeWx");
        $jacocoInit[275] = true;
        params.put("remoteUid", this.remoteUid);
        $jacocoInit[276] = true;
        Observable changeWxInfo = ApiHelper.getApiService().getChangeWxInfo(params);
        $jacocoInit[277] = true;
        Observable scheduled = changeWxInfo.compose(TheadHelper.applySchedulers());
        $jacocoInit[278] = true;
        Observable handled = scheduled.compose(ResponseTransformer.handleResult());
        Consumer onSuccess = data -> {
            boolean[] lambdaProbes = $jacocoInit();
            ProgressUtils.dismiss();
            lambdaProbes[2526] = true;
            StatsReporter.logEventSimple("p_wechat_card_send");
            lambdaProbes[2527] = true;
            sendWechatExchangeMessage();
            lambdaProbes[2528] = true;
        };
        Consumer onError = (Consumer<Throwable>) error -> {
            boolean[] lambdaProbes = $jacocoInit();
            ProgressUtils.dismiss();
            lambdaProbes[2525] = true;
        };
        $jacocoInit[279] = true;
        handled.subscribe(onSuccess, onError);
        $jacocoInit[280] = true;
    }

    @Override
    public void onItemChildLongClick(View view, int position) {
        boolean[] $jacocoInit = $jacocoInit();
        // A long click on an item's child treats it as a resend. The message is taken from the
        // adapter by position and passed with a null first argument.
        MomMessage message = this.messageAdapter.getItem(position);
        $jacocoInit[1465] = true;
        StatsReporter.logEventWithInner("chat_msg_resend", "resendClick");
        $jacocoInit[1466] = true;
        processOutgoingMessage(null, position, message);
        $jacocoInit[1467] = true;
    }

    public void showChangeWxDialog() {
        boolean[] $jacocoInit = $jacocoInit();
        new ChangeWxDialog().show(getSupportFragmentManager());
        $jacocoInit[22] = true;
    }

    public void showCallChoice(CallInfo callInfo, String entrance) {
        boolean[] $jacocoInit = $jacocoInit();
        // Both busy checks run before any dialog is built. An ongoing call takes precedence over
        // being in a room.
        if (HiGameKit.isCalling) {
            $jacocoInit[70] = true;
            ToastUtil.show("正在通话中，无法进入");
            $jacocoInit[71] = true;
            return;
        }
        if (HiGameKit.getInstance().isInRoom) {
            $jacocoInit[72] = true;
            ToastUtil.show("您正在音视频房间，请退出后再发起通话");
            $jacocoInit[73] = true;
            return;
        }
        $jacocoInit[74] = true;
        this.dialog = new ChatTypeBottomAlertListDialog(this);
        // A null callInfo, a missing audio entry or a missing video entry all end the method
        // without a dialog or a toast. The new dialog instance is still stored in this.dialog.
        if (callInfo == null) {
            $jacocoInit[75] = true;
        } else if (callInfo.audio == null) {
            $jacocoInit[76] = true;
        } else {
            // This reads callInfo.video, although the type is CallInfo.Audio; both entries expose
            // switchOn and price. A switchOn of exactly "1" enables that option.
            CallInfo.Audio video = callInfo.video;
            if (video != null) {
                // The free call count is written to the shared HiGameKit field before the dialog
                // is shown, so the listener and later screens read the value from this call.
                HiGameKit.zhangning = callInfo.freeTimes;
                $jacocoInit[79] = true;
                boolean canVideo = StringUtils.isEqual("1", video.switchOn);
                $jacocoInit[80] = true;
                boolean canAudio = StringUtils.isEqual("1", callInfo.audio.switchOn);
                $jacocoInit[81] = true;
                String eventName;
                // The same key "15" gates voice calls in startVoiceCall. Here it only picks the
                // stats event and the locked/unlocked state of the options; the dialog is shown in
                // both cases.
                if (ChatHelper.isLevelAllowed("15", this.extraParams, this.intimacyLevel)) {
                    $jacocoInit[82] = true;
                    eventName = "click_chat_videocall";
                } else {
                    $jacocoInit[83] = true;
                    eventName = "click_chat_videocall_lock";
                }
                StatsReporter.logEventWithInner(eventName, entrance);
                $jacocoInit[84] = true;
                this.dialog.updateChatOptions(ChatHelper.isLevelAllowed("15", this.extraParams, this.intimacyLevel), canAudio, canVideo, callInfo.video.price, callInfo.audio.price, this.remoteSex);
                $jacocoInit[85] = true;
                showDialog(this.dialog);
                $jacocoInit[86] = true;
                this.dialog.setOnItemSelectedListener(new CallChoiceListener(this, "15", canAudio, canVideo, callInfo));
                $jacocoInit[87] = true;
                return;
            }
            $jacocoInit[77] = true;
        }
        $jacocoInit[78] = true;
    }

    public void clearInput() {
        boolean[] $jacocoInit = $jacocoInit();
        GameInputPanel gameInputPanel = this.inputPanel;
        // Clearing is skipped without error when the input panel is not set up yet.
        if (gameInputPanel == null) {
            $jacocoInit[1311] = true;
        } else {
            $jacocoInit[1312] = true;
            gameInputPanel.setText("");
            $jacocoInit[1313] = true;
        }
        $jacocoInit[1314] = true;
    }

    public void showPhotoPicker() {
        boolean[] $jacocoInit = $jacocoInit();
        MBottomAlertListDialog photoDialog = new MBottomAlertListDialog(this, new String[]{"拍照并发送", "从相册选取并发送", "取消"});
        $jacocoInit[2208] = true;
        photoDialog.setTitle("");
        $jacocoInit[2209] = true;
        showDialog(photoDialog);
        $jacocoInit[2210] = true;
        photoDialog.setOnItemSelectedListener(new DialogItemListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            @SuppressLint({"CheckResult"})
            public void onItemSelected(int position) {
                boolean[] $jacocoInit = $jacocoInit();
                // Position 0 opens the camera and position 1 opens the album once storage
                // permission is granted. Position 2 ("取消") and any other value do nothing.
                if (position == 0) {
                    $jacocoInit[1] = true;
                    ChatActivity.this.startCameraCapture();
                    $jacocoInit[2] = true;
                } else if (position != 1) {
                    $jacocoInit[3] = true;
                } else {
                    $jacocoInit[4] = true;
                    RxPermissions rxPermissions = new RxPermissions(ChatActivity.this.getChatActivity());
                    $jacocoInit[5] = true;
                    // The storage description is posted only when permission is missing. The
                    // result callback always hides it again, and a denial opens nothing and shows
                    // no toast.
                    if (rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        $jacocoInit[6] = true;
                    } else {
                        $jacocoInit[7] = true;
                        EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                        $jacocoInit[8] = true;
                    }
                    rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
                        boolean[] lambdaProbes = $jacocoInit();
                        EventBus.getDefault().post(new ShowPermissionDesc(false));
                        lambdaProbes[11] = true;
                        if (!granted) {
                            lambdaProbes[12] = true;
                        } else {
                            lambdaProbes[13] = true;
                            AlbumActivity.Companion.openAlbum(ChatActivity.this.getChatActivity(), null, 1, Boolean.TRUE);
                            lambdaProbes[14] = true;
                        }
                        lambdaProbes[15] = true;
                    });
                    $jacocoInit[9] = true;
                }
                $jacocoInit[10] = true;
            }

            // The probe array for this anonymous listener is fetched once with 16 slots and then
            // cached. Indices 0 to 15 are the only ones used in this class.
            private static boolean[] $jacocoInit() {
                boolean[] zArr = $jacocoData;
                if (zArr == null) {
                    zArr = Offline.getProbes(-2632600627549847400L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$47", 16);
                    $jacocoData = zArr;
                }
                return zArr;
            }
        });
        $jacocoInit[2211] = true;
    }

    protected void recordAudio() {
        boolean[] $jacocoInit = $jacocoInit();
        AudioRecorder recorder = this.audioPlayer;
        boolean needReset;
        // This works as a toggle: while a recording is in progress the call only resets the
        // recorder and returns. A new recording starts only when there is no recorder or it is
        // idle.
        if (recorder == null) {
            $jacocoInit[2165] = true;
            $jacocoInit[2168] = true;
            needReset = false;
        } else if (recorder.isRecording()) {
            $jacocoInit[2167] = true;
            needReset = true;
        } else {
            $jacocoInit[2166] = true;
            $jacocoInit[2168] = true;
            needReset = false;
        }
        $jacocoInit[2169] = true;
        MDLog.d(TAG, "jordan----recordAudio  needReset %b", Boolean.valueOf(needReset));
        if (needReset) {
            $jacocoInit[2170] = true;
            this.audioPlayer.reset();
            $jacocoInit[2171] = true;
            return;
        }
        startRecording();
        $jacocoInit[2172] = true;
    }

    /**
     * This only posts message 402 to the handler. The refresh happens later on the handler's
     * thread, not inside this call.
     */
    public void scheduleRefresh() {
        boolean[] $jacocoInit = $jacocoInit();
        this.mHandler.sendEmptyMessage(402);
        $jacocoInit[2142] = true;
    }

    public void refreshMessageList() {
        boolean[] $jacocoInit = $jacocoInit();
        // This is a no-op until the adapter exists, so it is safe to call before the list is
        // built.
        if (this.messageAdapter == null) {
            $jacocoInit[2143] = true;
        } else {
            $jacocoInit[2144] = true;
            this.messageAdapter.notifyDataSetChanged();
            $jacocoInit[2145] = true;
        }
        $jacocoInit[2146] = true;
    }

    @Override
    public void onMessageUpdated(MomMessage msg) {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.messageAdapter == null) {
            $jacocoInit[1638] = true;
        } else if (!TextUtils.equals(msg.getTo(), this.remoteUid)) {
            $jacocoInit[1639] = true;
        } else {
            try {
                $jacocoInit[1640] = true;
                // New messages go to index 0 and the view scrolls to 0, so position 0 holds the
                // newest message in this list.
                this.messageAdapter.addMessage(msg, 0);
                $jacocoInit[1641] = true;
                this.messageAdapter.refresh();
                $jacocoInit[1642] = true;
                this.chatRecyclerView.smoothScrollToPosition(0);
            } catch (Exception e) {
                $jacocoInit[1644] = true;
                e.printStackTrace();
                $jacocoInit[1645] = true;
                $jacocoInit[1646] = true;
                return;
            }
            $jacocoInit[1643] = true;
        }
        $jacocoInit[1646] = true;
    }

    /**
     * Unlike clearInput, there is no null check here, so inputPanel must already be set when this
     * is called.
     */
    public void showInputPanel() {
        boolean[] $jacocoInit = $jacocoInit();
        this.inputPanel.showKeyboardPanel();
        $jacocoInit[1315] = true;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    protected void loadRemoteInfo(boolean noUpdate, ChatCallback callBack) {
        boolean[] $jacocoInit = $jacocoInit();
        Map<String, Object> map = new HashMap<>();
        $jacocoInit[677] = true;
        map.put("action", "queryRemoteInfo");
        $jacocoInit[678] = true;
        map.put("remoteId", this.remoteUid);
        $jacocoInit[679] = true;
        map.put("infoType", "0");
        $jacocoInit[680] = true;
        Observable remoteInfo = ApiHelper.getApiService().queryRemoteInfo(map);
        $jacocoInit[681] = true;
        Observable scheduled = remoteInfo.compose(TheadHelper.applySchedulers());
        Consumer onSuccess = (Consumer<String>) response -> {
            boolean[] lambdaProbes = $jacocoInit();
            JSONObject data = new JSONObject(response);
            lambdaProbes[2467] = true;
            // A non-zero "ec" is dropped without any message, and the error consumer below ignores
            // failures, so the screen simply keeps its previous state.
            if (data.optInt("ec") != 0) {
                lambdaProbes[2468] = true;
            } else {
                lambdaProbes[2469] = true;
                JSONObject innerData = data.optJSONObject("data");
                lambdaProbes[2470] = true;
                String barType = innerData.optString("barType");
                lambdaProbes[2471] = true;
                String barTitle = innerData.optString("barTitle");
                lambdaProbes[2472] = true;
                String barText = innerData.optString("barText");
                lambdaProbes[2473] = true;
                // When "serveSendGift" is missing it defaults to 0. It is forwarded only if a
                // presenter exists.
                int serveSendGift = innerData.optInt("serveSendGift", 0);
                ChatParameter presenter = this.chatPresenter;
                if (presenter == null) {
                    lambdaProbes[2474] = true;
                } else {
                    lambdaProbes[2475] = true;
                    presenter.setPosition(serveSendGift);
                    lambdaProbes[2476] = true;
                }
                JSONObject depthInfo = innerData.optJSONObject("depthInfo");
                if (depthInfo == null) {
                    lambdaProbes[2477] = true;
                } else {
                    lambdaProbes[2478] = true;
                    updateTopBanner(depthInfo);
                    lambdaProbes[2479] = true;
                }
                JSONObject majiangEntranceCard = innerData.optJSONObject("majiangEntranceCard");
                if (majiangEntranceCard != null) {
                    lambdaProbes[2480] = true;
                    try {
                        User.MahjongEntranceCard entranceCard = new Gson().fromJson(majiangEntranceCard.toString(), User.MahjongEntranceCard.class);
                        lambdaProbes[2483] = true;
                        // The bar is made visible (0) before the card is parsed. The card is
                        // hidden (8) only when "majiangEntranceCard" is absent, not when parsing
                        // it fails.
                        this.bottomBarLayout.setVisibility(0);
                        lambdaProbes[2484] = true;
                        if (!StringUtils.isNotEmpty(entranceCard.cardBg)) {
                            lambdaProbes[2485] = true;
                        } else {
                            lambdaProbes[2486] = true;
                            PagResourceHelper.getInstance().load(entranceCard.cardBg, "", new MahjongCardBgCallback(this));
                            lambdaProbes[2487] = true;
                        }
                        if (!ListUtil.isNotEmpty(entranceCard.cardList)) {
                            lambdaProbes[2488] = true;
                        } else {
                            lambdaProbes[2489] = true;
                            showMahjongCards(entranceCard.cardList);
                            lambdaProbes[2490] = true;
                        }
                        this.bottomLayout.setOnClickListener(new MahjongCardClickListener(this, entranceCard));
                        lambdaProbes[2491] = true;
                    } catch (Exception e) {
                        lambdaProbes[2492] = true;
                        e.printStackTrace();
                        lambdaProbes[2493] = true;
                    }
                } else {
                    lambdaProbes[2481] = true;
                    this.bottomBarLayout.setVisibility(8);
                    lambdaProbes[2482] = true;
                }
                String freeCallTimes = innerData.optString("freeCallTimes");
                lambdaProbes[2494] = true;
                this.topFragment.setConfig(barType, barTitle, barText, this.remoteUid, this.remoteAvatar, freeCallTimes, this.remoteSex);
                lambdaProbes[2495] = true;
                handleGuideInfo(innerData, true);
                lambdaProbes[2496] = true;
                // For the uid "1000000" only the banner, entrance card, top bar and guide steps
                // run; user status, room info, the callback and the user-info update are all
                // skipped.
                if (this.remoteUid.equals("1000000")) {
                    lambdaProbes[2497] = true;
                } else {
                    applyUserStatus(innerData);
                    lambdaProbes[2498] = true;
                    updateRoomInfo(innerData);
                    if (callBack == null) {
                        lambdaProbes[2499] = true;
                    } else {
                        lambdaProbes[2500] = true;
                        callBack.onSuccess();
                        lambdaProbes[2501] = true;
                    }
                    // The callback has already run at this point, so noUpdate only suppresses
                    // updateUserInfo; callers get onSuccess either way.
                    if (noUpdate) {
                        lambdaProbes[2502] = true;
                        return;
                    }
                    updateUserInfo(innerData);
                    lambdaProbes[2503] = true;
                }
            }
            lambdaProbes[2504] = true;
        };
        Consumer onError = (Consumer<Throwable>) throwable -> $jacocoInit()[2466] = true;
        $jacocoInit[682] = true;
        scheduled.subscribe(onSuccess, onError);
        $jacocoInit[683] = true;
    }

    /**
     * Only a fastChatState of exactly 1 gives "1". Every other value, including 0, negatives and
     * anything above 1, gives "0".
     */
    public String getFastChatStateValue() {
        boolean[] $jacocoInit = $jacocoInit();
        String str = "0";
        if (this.fastChatState == 1) {
            $jacocoInit[1844] = true;
            str = "1";
        } else {
            $jacocoInit[1845] = true;
        }
        $jacocoInit[1846] = true;
        return str;
    }

    /**
     * Returns null when the adapter has not been created yet. Otherwise the adapter's lookup
     * result is returned unchanged.
     */
    public MomMessage findMessage(String id) {
        boolean[] $jacocoInit = $jacocoInit();
        ChatMessageAdapter chatMessageAdapter = this.messageAdapter;
        if (chatMessageAdapter == null) {
            $jacocoInit[1053] = true;
            return null;
        }
        MomMessage findById = chatMessageAdapter.findById(id);
        $jacocoInit[1054] = true;
        return findById;
    }
}
