package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.pelrotia.matchmaker.bean.DepthChatBean;
import com.pelrotia.matchmaker.bean.RemainTimeBean;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.adapter.MessagePriceAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ChatMsgRewardRuleDialog;
import com.pelrotia.matchmaker.hongniang.fragment.allmsg.AllMsgData;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.chat.database.ImMessageWrapper;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder;
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.MessageRewardProgressLayout;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

/**
 * Private one-to-one chat screen, reached through the ARouter path "/chat/private". The
 * $jacocoInit probe writes throughout only record which branch ran and never change control flow.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {
    private ConstraintLayout headerLayout;
    private MessagePriceAdapter footerAdapter;
    private View emptyView;
    private VideoListLayoutManager videoLayoutManager;
    private ImageView emojiButton;
    protected int pageIndex;
    private TextView recordTimeText;
    private View overlayView;
    LinearLayout shortcutLayout;
    String remoteUid;
    private LinearLayout bottomLayout;
    private RelativeLayout topLayout;
    private String chatBackground;
    private RecyclerView recyclerView;
    private MessageRewardProgressLayout rewardProgressLayout;
    String remoteName;
    private ConstraintLayout rootLayout;
    private boolean isFromPush;
    private ImageView anchorImage;
    private String levelPopup;
    private boolean isFollowed;
    private int chatType2;
    private String sessionId;
    private ChatParameter chatPresenter;
    private boolean isFirstLoad;
    private String innerSourceV2;
    private ConstraintLayout guideLayout;
    private String sourceV2;
    private GiftPlayWholeView giftPlayView;
    private String chatSource;
    private String chatImNum;
    private final String tag;
    String remoteAvatar;
    protected File cacheDir;
    private String[] menuItems;
    AudioPanel.OnRecordListener audioRecordListener;
    private QuickReplyWidgetManager quickReplyManager;

    /**
     * Sends a WeChat exchange request to remoteUid. It does nothing unless a user with a non-null
     * userProfile is logged in.
     */
    private void sendWechatExchangeMessage() {
        final boolean[] $jacocoInit = $jacocoInit();
        if (HiGameKit.getInstance().getUser() == null) {
            $jacocoInit[1117] = true;
        } else {
            if (HiGameKit.getInstance().getUser().userProfile != null) {
                String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
                $jacocoInit[1120] = true;
                // Declared final because the send callback below passes this same message object
                // to onSendResult.
                final PhotonIMMessage createChatMessage = ChatMessageBuilder.createChatMessage(currentUserHiID, this.remoteUid);
                $jacocoInit[1121] = true;
                PhotonIMTextBody photonIMTextBody = new PhotonIMTextBody();
                $jacocoInit[1122] = true;
                // Type 1 with a fixed plain-text content. The displayed form is chosen by the
                // displayType and ext fields added below. chatType2 goes in as text, so 3 becomes
                // "3".
                HashMap hashMap = (HashMap) ChatMessageBuilder.buildMessageParams(currentUserHiID, this.remoteUid, "收到一条交换微信请求，请升级版本后查看", 1, "-1", this.chatImNum, "2", false, this.innerSourceV2, this.chatType2 + "");
                $jacocoInit[1123] = true;
                HashMap hashMap2 = new HashMap();
                $jacocoInit[1124] = true;
                // Default reward label. It is kept when the data config, its conf, or
                // conf.changeWxReward is null or empty.
                String str = "2.7元";
                if (HiGameKit.getInstance().getDataConfigBean() == null) {
                    $jacocoInit[1125] = true;
                } else if (HiGameKit.getInstance().getDataConfigBean().conf == null) {
                    $jacocoInit[1126] = true;
                } else if (StringUtils.isNotEmpty(HiGameKit.getInstance().getDataConfigBean().conf.changeWxReward)) {
                    $jacocoInit[1128] = true;
                    str = HiGameKit.getInstance().getDataConfigBean().conf.changeWxReward;
                    $jacocoInit[1129] = true;
                } else {
                    $jacocoInit[1127] = true;
                }
                hashMap2.put("changeWxReward", str);
                $jacocoInit[1130] = true;
                // The reward goes under "ext" as a nested map, so after the Gson conversion it is
                // a nested JSON object, e.g. "ext":{"changeWxReward":"2.7元"}.
                hashMap.put("ext", hashMap2);
                $jacocoInit[1131] = true;
                hashMap.put("contentDes", "0");
                $jacocoInit[1132] = true;
                // Kept equal to the local type 112 set below, so the sent copy and the shown copy
                // use the same kind.
                hashMap.put("displayType", "112");
                $jacocoInit[1133] = true;
                photonIMTextBody.content = new Gson().toJson(hashMap);
                createChatMessage.body = photonIMTextBody;
                $jacocoInit[1134] = true;
                HnSendMessageInstance.Companion.getInstance2().sendMessage(createChatMessage, new PhotonIMClient.PhotonIMSendCallback() {
                    private static transient boolean[] $jacocoData;

                    {
                        boolean[] $jacocoInit = $jacocoInit();
                        $jacocoInit[0] = true;
                    }

                    @Override // com.cosmos.photon.im.PhotonIMClient.PhotonIMSendCallback
                    public void onSent(int code, String msg, long retTime) {
                        boolean[] $jacocoInit = $jacocoInit();
                        ChatActivity.this.onSendResult(code, msg, retTime, createChatMessage);
                        $jacocoInit[1] = true;
                    }

                    private static /* synthetic */ boolean[] $jacocoInit() {
                        boolean[] jacocoData = $jacocoData;
                        if (jacocoData != null) {
                            return jacocoData;
                        }
                        boolean[] probes = Offline.getProbes(-3539449521842902880L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$30", 2);
                        $jacocoData = probes;
                        return probes;
                    }
                });
                $jacocoInit[1135] = true;
                // The local copy is distributed and appended right after the send call. It does
                // not wait for onSent, so it appears even if the send later fails. Only
                // onSendResult sees the result code.
                MomMessage momMessage = ImMessageWrapper.convert(createChatMessage, 0, 1, 0);
                $jacocoInit[1136] = true;
                momMessage.setType(112);
                $jacocoInit[1137] = true;
                MessageDistributor.getInstance().sendMessage(momMessage);
                $jacocoInit[1138] = true;
                appendMessage(momMessage);
                $jacocoInit[1139] = true;
                return;
            }
            $jacocoInit[1118] = true;
        }
        $jacocoInit[1119] = true;
    }

    /**
     * Applies a depth-chat status JSON to the banner, the progress bar and the counter. A null
     * json does nothing. Any exception, including a parse failure, is only printed, and the steps
     * already done stay applied.
     */
    private void updateTopBanner(JSONObject json) {
        final boolean[] $jacocoInit = $jacocoInit();
        if (json != null) {
            try {
                $jacocoInit[718] = true;
                final DepthChatBean depthChatBean = new Gson().fromJson(json.toString(), DepthChatBean.class);
                $jacocoInit[720] = true;
                // The text list is set before start() so the header begins cycling with the new
                // texts.
                this.footerAdapter.setTextList(depthChatBean.topBannerMsg);
                $jacocoInit[721] = true;
                // The header is made VISIBLE (0) and started only when it was GONE (8). Later
                // calls only replace the texts and do not start it again.
                if (this.headerLayout.getVisibility() != 8) {
                    $jacocoInit[722] = true;
                } else {
                    $jacocoInit[723] = true;
                    this.headerLayout.setVisibility(0);
                    $jacocoInit[724] = true;
                    this.footerAdapter.start();
                    $jacocoInit[725] = true;
                }
                // Upgrade path. It logs an exposure event with the partner, count and new level.
                // It also reveals rootLayout, and hides the emoji button and the message list, but
                // only on the first switch from GONE.
                if (!depthChatBean.promotion) {
                    $jacocoInit[726] = true;
                } else {
                    $jacocoInit[727] = true;
                    Map<String, String> hashMap = new HashMap<>();
                    $jacocoInit[728] = true;
                    hashMap.put("to", this.remoteUid);
                    $jacocoInit[729] = true;
                    hashMap.put("num", depthChatBean.chatNums + "");
                    $jacocoInit[730] = true;
                    hashMap.put("updegree_after", depthChatBean.depthChatLv + "");
                    $jacocoInit[731] = true;
                    StatsReporter.logEventWithExtra("message_bar_upgrade_show", hashMap);
                    $jacocoInit[732] = true;
                    if (this.rootLayout.getVisibility() != 8) {
                        $jacocoInit[733] = true;
                    } else {
                        $jacocoInit[734] = true;
                        this.emojiButton.setVisibility(8);
                        $jacocoInit[735] = true;
                        this.recyclerView.setVisibility(8);
                        $jacocoInit[736] = true;
                        this.rootLayout.setVisibility(0);
                        $jacocoInit[737] = true;
                    }
                }
                // The rule dialog is wired up only when illustrateUrl is non-empty. Otherwise any
                // earlier click listener on anchorImage stays in place.
                if (!StringUtils.isNotEmpty(depthChatBean.illustrateUrl)) {
                    $jacocoInit[738] = true;
                } else {
                    $jacocoInit[739] = true;
                    this.anchorImage.setOnClickListener(new View.OnClickListener() { // from class: com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity.22
                        private static transient boolean[] $jacocoData;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        @Override // android.view.View.OnClickListener
                        public void onClick(View view) {
                            boolean[] $jacocoInit = $jacocoInit();
                            ChatMsgRewardRuleDialog.newInstance(depthChatBean.illustrateUrl).show(ChatActivity.this.getSupportFragmentManager());
                            $jacocoInit[1] = true;
                        }

                        private static /* synthetic */ boolean[] $jacocoInit() {
                            boolean[] jacocoData = $jacocoData;
                            if (jacocoData != null) {
                                return jacocoData;
                            }
                            boolean[] probes = Offline.getProbes(-2741490973319586293L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$22", 2);
                            $jacocoData = probes;
                            return probes;
                        }
                    });
                    $jacocoInit[740] = true;
                }
                // Holds the sent-message count as text, e.g. chatNums 12 gives "12".
                this.chatBackground = depthChatBean.chatNums + "";
                $jacocoInit[741] = true;
                this.rewardProgressLayout.updateProgress(depthChatBean.depthChatIncome, depthChatBean.depthChatNumLv, depthChatBean.depthChatLv, depthChatBean.chatNums, depthChatBean.depthChatNumLv, depthChatBean.promotion);
                if (!depthChatBean.promotion) {
                    $jacocoInit[742] = true;
                } else {
                    $jacocoInit[743] = true;
                    // Runs after the progress bar has been given the promotion flag.
                    requestLogoUpgrade(depthChatBean.chatNums);
                    $jacocoInit[744] = true;
                }
                // Counter label built from chatNums, e.g. 5 gives "他已发5条".
                this.recordTimeText.setText("他已发" + depthChatBean.chatNums + "条");
                $jacocoInit[745] = true;
            } catch (Exception e) {
                $jacocoInit[746] = true;
                e.printStackTrace();
                $jacocoInit[747] = true;
            }
            $jacocoInit[748] = true;
            return;
        }
        $jacocoInit[719] = true;
    }

    /**
     * Shows the bar for switching to another unread chat. Male users never see it. Female users
     * see it only when an unread session exists at call time.
     */
    private void updateSwitchMessageBar() {
        final boolean[] $jacocoInit = $jacocoInit();
        final AllMsgData allMsgData = new AllMsgData();
        $jacocoInit[752] = true;
        if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            $jacocoInit[753] = true;
            this.shortcutLayout.setVisibility(8);
            $jacocoInit[761] = true;
        } else if (allMsgData.findFirstUnread() != null) {
            $jacocoInit[755] = true;
            this.shortcutLayout.setVisibility(0);
            $jacocoInit[756] = true;
            // The exposure event is logged only when the bar is actually shown.
            StatsReporter.logEventSimple("p_chat_swtichmessage");
            $jacocoInit[757] = true;
            // After 3000 ms, TranslateObserver is called on the main thread. The returned
            // subscription is not kept.
            Observable<Long> observeOn = Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
            TranslateObserver translateObserver = new TranslateObserver(this);
            $jacocoInit[758] = true;
            observeOn.subscribe(translateObserver);
            $jacocoInit[759] = true;
            // The click listener is set only in this branch, so a hidden bar gets no new listener.
            this.shortcutLayout.setOnClickListener(new View.OnClickListener() { // from class: com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity.24
                private static transient boolean[] $jacocoData;

                {
                    boolean[] $jacocoInit = $jacocoInit();
                    $jacocoInit[0] = true;
                }

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    boolean[] $jacocoInit = $jacocoInit();
                    StatsReporter.logEventSimple("c_chat_swtichmessage");
                    $jacocoInit[1] = true;
                    // Looked up again on click because the session found earlier may have been
                    // read since then. If nothing unread is left, the click does nothing.
                    Session findFirstUnread = allMsgData.findFirstUnread();
                    if (findFirstUnread == null) {
                        $jacocoInit[2] = true;
                    } else {
                        $jacocoInit[3] = true;
                        // A pending refresh of this chat is disposed before the other chat opens.
                        // A null or already-disposed refreshDisposable is skipped.
                        if (ChatActivity.this.refreshDisposable == null) {
                            $jacocoInit[4] = true;
                        } else if (ChatActivity.this.refreshDisposable.isDisposed()) {
                            $jacocoInit[5] = true;
                        } else {
                            $jacocoInit[6] = true;
                            ChatActivity.this.refreshDisposable.dispose();
                            $jacocoInit[7] = true;
                        }
                        ChatActivity.launchChatWithSource(ChatActivity.this.getChatActivity(), findFirstUnread.fromid, findFirstUnread.name, findFirstUnread.avatar, findFirstUnread.type, "chatTab", "p_message");
                        $jacocoInit[8] = true;
                    }
                    $jacocoInit[9] = true;
                }

                private static /* synthetic */ boolean[] $jacocoInit() {
                    boolean[] jacocoData = $jacocoData;
                    if (jacocoData != null) {
                        return jacocoData;
                    }
                    boolean[] probes = Offline.getProbes(-6709861103071011413L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$24", 10);
                    $jacocoData = probes;
                    return probes;
                }
            });
            $jacocoInit[760] = true;
        } else {
            $jacocoInit[754] = true;
            this.shortcutLayout.setVisibility(8);
            $jacocoInit[761] = true;
        }
        $jacocoInit[762] = true;
    }

    /**
     * Sends a read receipt for msgId to remoteUid. It does nothing when there is no logged-in
     * user, no userProfile, or msgId is null or empty.
     */
    private void sendMessageReadReceipt(String msgId) {
        final boolean[] $jacocoInit = $jacocoInit();
        if (HiGameKit.getInstance().getUser() == null) {
            $jacocoInit[1451] = true;
        } else {
            $jacocoInit[1452] = true;
            if (HiGameKit.getInstance().getUser().userProfile == null) {
                $jacocoInit[1453] = true;
            } else {
                $jacocoInit[1454] = true;
                if (StringUtils.isEmpty(msgId)) {
                    $jacocoInit[1455] = true;
                } else {
                    String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
                    $jacocoInit[1457] = true;
                    PhotonIMMessage createChatMessage = ChatMessageBuilder.createChatMessage(currentUserHiID, this.remoteUid);
                    $jacocoInit[1458] = true;
                    PhotonIMTextBody photonIMTextBody = new PhotonIMTextBody();
                    $jacocoInit[1459] = true;
                    // Type 3 with empty content. The receipt meaning comes from the "_" and
                    // "msgIDs" fields added below.
                    HashMap hashMap = (HashMap) ChatMessageBuilder.buildMessageParams(currentUserHiID, this.remoteUid, "", 3, "", "", "2", false, "", this.chatType2 + "");
                    $jacocoInit[1460] = true;
                    hashMap.put("_", "msgRead");
                    $jacocoInit[1461] = true;
                    // msgId is sent as given, so a caller passing several IDs must already have
                    // joined them into this one string.
                    hashMap.put("msgIDs", msgId);
                    $jacocoInit[1462] = true;
                    photonIMTextBody.content = new Gson().toJson(hashMap);
                    createChatMessage.body = photonIMTextBody;
                    $jacocoInit[1463] = true;
                    HnSendMessageInstance.Companion.getInstance2().sendMessage(createChatMessage, new PhotonIMClient.PhotonIMSendCallback() { // from class: com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity.34
                        private static transient boolean[] $jacocoData;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        // The outcome is only logged. A failed receipt is not retried and is not
                        // added to the local list.
                        @Override // com.cosmos.photon.im.PhotonIMClient.PhotonIMSendCallback
                        public void onSent(int code, String msg, long retTime) {
                            boolean[] $jacocoInit = $jacocoInit();
                            MDLog.i("match_maker_im", "code->" + code + ":msg->" + msg + ":retTime->" + retTime);
                            $jacocoInit[1] = true;
                        }

                        private static /* synthetic */ boolean[] $jacocoInit() {
                            boolean[] jacocoData = $jacocoData;
                            if (jacocoData != null) {
                                return jacocoData;
                            }
                            boolean[] probes = Offline.getProbes(-3971034610217803154L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$34", 2);
                            $jacocoData = probes;
                            return probes;
                        }
                    });
                    $jacocoInit[1464] = true;
                    return;
                }
            }
        }
        $jacocoInit[1456] = true;
    }

    /**
     * Builds a RemainTimeBean that marks the guide as shown ("1") from the message's guide fields,
     * and hands it to updateIncomeGuide. A message without guideIncomeType leaves the guide
     * untouched.
     */
    private void updateGuideReward(MomMessage message) {
        boolean[] $jacocoInit = $jacocoInit();
        if (StringUtils.isEmpty(message.getData().guideIncomeType)) {
            $jacocoInit[1289] = true;
            return;
        }
        $jacocoInit[1290] = true;
        RemainTimeBean.Builder showGuide = new RemainTimeBean.Builder().setShowGuide("1");
        $jacocoInit[1291] = true;
        RemainTimeBean.Builder guideIncomeType = showGuide.setGuideIncomeTyp(message.getData().guideIncomeType);
        $jacocoInit[1292] = true;
        RemainTimeBean.Builder guideTime = guideIncomeType.setGuideTime(message.getData().guideTime);
        $jacocoInit[1293] = true;
        RemainTimeBean.Builder guideEndMill = guideTime.setGuideEndMill(message.getData().guideEndMill);
        $jacocoInit[1294] = true;
        RemainTimeBean.Builder guideType = guideEndMill.setGuideType(message.getData().guideType);
        $jacocoInit[1295] = true;
        RemainTimeBean.Builder basicIncome = guideType.setBasicIncome(message.getData().basicIncome);
        $jacocoInit[1296] = true;
        RemainTimeBean.Builder guideIncome = basicIncome.setGuideIncome(message.getData().guideIncome);
        $jacocoInit[1297] = true;
        RemainTimeBean.Builder firstBaseIncome = guideIncome.setFirstBaseIncome(message.getData().firstBaseIncome);
        $jacocoInit[1298] = true;
        // Only guideIncomeType "4" carries the extra reward. It is serialized and wrapped under
        // one key, e.g. a value that serializes to [1,2] gives {"msgExtReward":[1,2]}. The guide
        // extra income and the first base income are then set to 0.0 on the builder returned by
        // setMsgExtReard.
        if (!StringUtils.equals(message.getData().guideIncomeType, "4")) {
            $jacocoInit[1299] = true;
        } else {
            $jacocoInit[1300] = true;
            RemainTimeBean.Builder msgExtReward = firstBaseIncome.setMsgExtReard("{\"msgExtReward\":" + new Gson().toJson(message.getData().msgExtReward) + "}");
            $jacocoInit[1301] = true;
            msgExtReward.setguideExtIncome(0.0d).setFirstBaseIncome(0.0d);
            $jacocoInit[1302] = true;
        }
        // The bean is built from firstBaseIncome, the end of the common setter chain, for every
        // guideIncomeType.
        updateIncomeGuide(firstBaseIncome.build());
        $jacocoInit[1303] = true;
    }
}
