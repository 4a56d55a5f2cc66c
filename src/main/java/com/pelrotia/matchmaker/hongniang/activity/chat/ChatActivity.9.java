package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.cosmos.mdlog.MDLog;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.RemainTimeBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatCallback;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatMessageCallback;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.bean.PayMessageListBean;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonAuthDialog;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.db.service.ChatRecordRepository;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.util.RechargeUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.view.ResizeListenerLayout;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import java.io.File;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Private chat screen, reached through the "/chat/private" route. It handles clicks, incoming
 * messages, pull-to-refresh and list item clicks itself.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity
        implements View.OnClickListener, OnMessageReceiveListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {
    private LinearLayout guideLayout;
    private SeekBar guideSeekBar;
    private TextView countdownText;
    private TextView guideIncomeText;
    private String sessionId;
    private ImageView guideIcon;
    private String sessionId2;
    private ImageView giftIcon;
    private String videoUrl;
    private ChatMessageAdapter messageAdapter;
    private String audioUrl;
    private View emptyView;
    private VideoListLayoutManager videoLayoutManager;
    protected int pageIndex;
    private String chatType;
    private ImageView chatEmptyView;
    String remoteUid;
    private RelativeLayout headerLayout2;
    String chatTitle;
    private boolean greetingSent;
    private int chatType2;
    GameInputPanel inputPanel;
    private String chatImNum;
    private ChatParameter chatPresenter;
    private ProcessPayMessage payMessage;
    String remoteAvatar;
    String remoteSex;
    ChatMessageCallback callback;
    private ConstraintLayout bottomBarLayout;
    private GiftPlayWholeView giftPlayView;
    private String inputText;
    private String inputTitle;
    private ImageView chatForwardBtn;
    private int fastChatState;
    RelativeLayout chatRootLayout;
    private ChatRecycleView chatRecyclerView;
    String remoteName;
    protected ResizeListenerLayout resizeLayout;
    protected View audioRecordView;
    private int chatType3;
    protected File cacheDir;
    private boolean canSend;


    /**
     * Applies the server's result for one outgoing message: its status and error code, prompts
     * such as recharge or verification, and cache updates. An errorCode of 0 means success.
     */
    private void handleSendResult(String messageId, int errorCode, String errorString) {
        boolean[] $jacocoData = $jacocoInit();
        int newStatus;
        // Success maps to status 2 and any error to 3. Some error cases below override this.
        if (errorCode == 0) {
            newStatus = 2;
            $jacocoData[1173] = true;
        } else {
            newStatus = 3;
            $jacocoData[1174] = true;
        }
        if (errorCode == 0) {
            $jacocoData[1175] = true;
        } else {
            $jacocoData[1176] = true;
            // Failures are reported with both code and message, or with the code alone when
            // errorString is empty.
            if (StringUtils2.isNotEmpty(errorString)) {
                $jacocoData[1177] = true;
                StatsReporter.logEvent("send_fail", errorCode + " " + errorString);
                $jacocoData[1178] = true;
            } else {
                StatsReporter.logEvent("send_fail", "" + errorCode);
                $jacocoData[1179] = true;
            }
        }
        // The random task runs only after a successful send, only while canSend is set, and only
        // when HiGameKit.isMan() is false.
        if (!canSend) {
            $jacocoData[1180] = true;
        } else if (errorCode != 0) {
            $jacocoData[1181] = true;
        } else if (HiGameKit.isMan()) {
            $jacocoData[1182] = true;
        } else {
            $jacocoData[1183] = true;
            triggerRandomTask();
            $jacocoData[1184] = true;
        }
        $jacocoData[1185] = true;
        MDLog.i("match_maker_im", "sendMessageState:msgId=" + messageId + ",state=" + newStatus + ",errorCode=" + errorCode + ",errorString=" + errorString + Thread.currentThread().getName());
        $jacocoData[1186] = true;
        $jacocoData[1187] = true;
        // A result for a message the adapter no longer holds is only logged. There is no status
        // change, cache update or fee and notice message.
        MomMessage momMessage = this.messageAdapter.getMessage(messageId);
        if (momMessage == null) {
            $jacocoData[1188] = true;
            return;
        }
        // Cases that return skip the shared tail below: cost type, last-message cache, session
        // flag, and fee and notice messages. Cases that break fall through to that tail with
        // newStatus as set here.
        switch (errorCode) {
            case 100406:
                ToastUtil.showToast("内容涉及敏感词汇，消息发送失败");
                $jacocoData[1190] = true;
                momMessage.setStatus(3);
                $jacocoData[1191] = true;
                momMessage.setErrorCode(errorCode);
                $jacocoData[1192] = true;
                this.messageAdapter.refreshMessage(momMessage);
                $jacocoData[1193] = true;
                MessageDistributor.getInstance().updateMessage(momMessage);
                $jacocoData[1194] = true;
                MessageDistributor.getInstance().updateSession(momMessage);
                $jacocoData[1195] = true;
                return;
            case 100508:
                // When the recharge entry is hidden, only a toast is shown; otherwise the recharge
                // flow opens for this chat partner. onBalanceShort is notified either way.
                if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                    $jacocoData[1231] = true;
                    ToastUtil.showToast("余额不足");
                    $jacocoData[1232] = true;
                } else {
                    RechargeUtil.startRecharge(getChatActivity(), this.remoteUid, 2, 11007, null, "paysource002");
                    $jacocoData[1233] = true;
                }
                MessageDistributor.getInstance().onBalanceShort(this.remoteUid);
                $jacocoData[1234] = true;
                break;
            case 110101:
                ToastUtil.showToast("发送失败，请检测当前网络");
                $jacocoData[1230] = true;
                break;
            case 110102:
                ToastUtil.showToast("因账号异常，无法完成该操作");
                $jacocoData[1196] = true;
                momMessage.setStatus(newStatus);
                $jacocoData[1197] = true;
                momMessage.setErrorCode(errorCode);
                $jacocoData[1198] = true;
                this.messageAdapter.refreshMessage(momMessage);
                $jacocoData[1199] = true;
                MessageDistributor.getInstance().updateMessage(momMessage);
                $jacocoData[1200] = true;
                MessageDistributor.getInstance().updateSession(momMessage);
                $jacocoData[1201] = true;
                // For this account-level error the message is marked failed and the chat screen is
                // closed.
                finish();
                $jacocoData[1202] = true;
                return;
            case 110104:
                momMessage.setStatus(newStatus);
                $jacocoData[1203] = true;
                momMessage.setErrorCode(errorCode);
                $jacocoData[1204] = true;
                this.messageAdapter.refreshMessage(momMessage);
                $jacocoData[1205] = true;
                MessageDistributor.getInstance().updateMessage(momMessage);
                $jacocoData[1206] = true;
                MessageDistributor.getInstance().updateSession(momMessage);
                $jacocoData[1207] = true;
                return;
            case 110512:
                $jacocoData[1226] = true;
                break;
            case 110514:
                // 110514 gives status 7 and opens the real-person verification dialog, then
                // continues to the shared tail.
                newStatus = 7;
                RealPersonAuthDialog.FACTORY.newInstance(2).show(getSupportFragmentManager());
                $jacocoData[1227] = true;
                break;
            case 110515:
                // 110515 is treated as delivered (status 2) even though the code is nonzero.
                newStatus = 2;
                $jacocoData[1235] = true;
                break;
            case 110530:
                // On 110530 the message is resent instead of being marked, so its status is left
                // unchanged and only errorString is shown.
                retrySend(true, new ChatCallback() {
                    private static transient /* synthetic */ boolean[] jacocoData;

                    {
                        boolean[] probes = jacocoInit();
                        probes[0] = true;
                    }

                    @Override
                    public void onSuccess(String str) {
                        boolean[] probes = jacocoInit();
                        MDLog.i(ChatActivity.TAG, "onSuccess");
                        probes[1] = true;
                    }

                    @Override
                    public void onFailed(BaseResponse<GiftSendResponse> baseResponse) {
                        boolean[] probes = jacocoInit();
                        MDLog.i(ChatActivity.TAG, "onFailed");
                        probes[15] = true;
                    }

                    // The resend happens only when the activity still exists, is neither destroyed
                    // nor finishing, and the adapter is set. Otherwise nothing happens.
                    @Override
                    public void onResend() {
                        boolean[] probes = jacocoInit();
                        if (ChatActivity.this.getChatActivity() == null) {
                            probes[2] = true;
                        } else if (ChatActivity.this.getChatActivity().isDestroyed()) {
                            probes[3] = true;
                        } else if (ChatActivity.this.getChatActivity().isFinishing()) {
                            probes[4] = true;
                        } else {
                            if (ChatActivity.this.messageAdapter == null) {
                                probes[6] = true;
                            } else {
                                probes[7] = true;
                                if (ChatActivity.this.messageAdapter.getMessage(messageId) == null) {
                                    probes[8] = true;
                                    StatsReporter.logEvent("chat_msg_resend", "11053");
                                    probes[12] = true;
                                } else if (StringUtils2.isNotEmpty(ChatActivity.this.messageAdapter.getMessage(messageId).getContent())) {
                                    probes[10] = true;
                                    StatsReporter.logEvent("chat_msg_resend", "11053 " + ChatActivity.this.messageAdapter.getMessage(messageId).getContent());
                                    probes[11] = true;
                                } else {
                                    probes[9] = true;
                                    StatsReporter.logEvent("chat_msg_resend", "11053");
                                    probes[12] = true;
                                }
                                ChatActivity chatActivity = ChatActivity.this;
                                // The message and its position are looked up by id when the resend
                                // runs, not captured when the first send failed.
                                chatActivity.processOutgoingMessage(messageId, chatActivity.messageAdapter.getPosition(messageId), ChatActivity.this.messageAdapter.getMessage(messageId));
                                probes[13] = true;
                            }
                            probes[14] = true;
                            return;
                        }
                        probes[5] = true;
                    }

                    private static /* synthetic */ boolean[] jacocoInit() {
                        boolean[] data = jacocoData;
                        if (data != null) {
                            return data;
                        }
                        boolean[] loaded = Offline.getProbes(8863856969746021929L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$32", 16);
                        jacocoData = loaded;
                        return loaded;
                    }
                });
                $jacocoData[1228] = true;
                ToastUtil.showToast(errorString);
                $jacocoData[1229] = true;
                return;
            case 110701:
            case 110702:
                momMessage.setStatus(newStatus);
                $jacocoData[1208] = true;
                momMessage.setErrorCode(errorCode);
                $jacocoData[1209] = true;
                MessageDistributor.getInstance().updateMessage(momMessage);
                $jacocoData[1210] = true;
                MessageDistributor.getInstance().updateSession(momMessage);
                $jacocoData[1211] = true;
                // For 110701 and 110702 the sent message stays marked failed, and an incoming note
                // (direction 1, display type 16) carrying errorString is added. For "msg" chats it
                // is addressed to remoteUid as the remote id, otherwise as the group id. It is
                // stored in the chat record before being appended to the list.
                MomMessage newMsg = new MomMessage();
                $jacocoData[1212] = true;
                newMsg.setSessionId(momMessage.getSessionId());
                $jacocoData[1213] = true;
                newMsg.setDirection(1);
                $jacocoData[1214] = true;
                if (StringUtils2.isEqual(this.chatType, "msg")) {
                    $jacocoData[1215] = true;
                    newMsg.setRemoteId(this.remoteUid);
                    $jacocoData[1216] = true;
                } else {
                    newMsg.setGroupId(this.remoteUid);
                    $jacocoData[1217] = true;
                }
                RoomMessageEvent roomMessageEvent = new RoomMessageEvent();
                $jacocoData[1218] = true;
                roomMessageEvent.setText(errorString);
                $jacocoData[1219] = true;
                newMsg.setContent(errorString);
                $jacocoData[1220] = true;
                newMsg.setTimestamp(System.currentTimeMillis());
                $jacocoData[1221] = true;
                newMsg.setEvent(roomMessageEvent);
                $jacocoData[1222] = true;
                newMsg.setDisplayType(16);
                $jacocoData[1223] = true;
                ChatRecordRepository.getInstance().insert(newMsg);
                $jacocoData[1224] = true;
                appendMessage(newMsg);
                $jacocoData[1225] = true;
                return;
            case 150135:
                $jacocoData[1236] = true;
                ToastUtil.showToast("消息发送失败，请关闭青少年模式");
                $jacocoData[1237] = true;
                newStatus = 3;
                break;
            default:
                $jacocoData[1189] = true;
                break;
        }
        // When fastChatState is 1, status 4 replaces newStatus for every code that reaches this
        // point. That includes successes and the 110514 and 110515 overrides.
        if (this.fastChatState == 1) {
            $jacocoData[1238] = true;
            momMessage.setStatus(4);
            $jacocoData[1239] = true;
        } else {
            momMessage.setStatus(newStatus);
            $jacocoData[1240] = true;
        }
        momMessage.setErrorCode(errorCode);
        $jacocoData[1241] = true;
        this.messageAdapter.refreshMessage(momMessage);
        $jacocoData[1242] = true;
        MessageDistributor.getInstance().updateMessage(momMessage);
        $jacocoData[1243] = true;
        MessageDistributor.getInstance().updateSession(momMessage);
        $jacocoData[1244] = true;
        // Every message reaching this point gets cost type -101. An event is created first if the
        // message has none.
        if (momMessage.getEvent() == null) {
            $jacocoData[1245] = true;
            RoomMessageEvent bean = new RoomMessageEvent();
            $jacocoData[1246] = true;
            bean.setMsgCostType(-101);
            $jacocoData[1247] = true;
            momMessage.setEvent(bean);
            $jacocoData[1248] = true;
        } else {
            momMessage.getEvent().setMsgCostType(-101);
            $jacocoData[1249] = true;
        }
        // Messages of type 112 have their extra cleared before being cached.
        if (momMessage.getMsgType() != 112) {
            $jacocoData[1250] = true;
        } else {
            $jacocoData[1251] = true;
            momMessage.setExtra("");
            $jacocoData[1252] = true;
        }
        String body = momMessage.getContent();
        String title = this.chatTitle;
        String momoId = this.remoteSex;
        String avatar = this.remoteAvatar;
        int chatMode = 0;
        // chatType must not be null here, because equals is called on it directly. Chat mode is 2
        // for "gmsg", 1 for fast chat, and 0 otherwise.
        if (this.chatType.equals("gmsg")) {
            chatMode = 2;
            $jacocoData[1253] = true;
        } else if (this.chatPresenter.isFastChat()) {
            chatMode = 1;
            $jacocoData[1254] = true;
        } else {
            $jacocoData[1255] = true;
        }
        int isAiAnIm = 0;
        if (this.fastChatState == 1) {
            isAiAnIm = 1;
            $jacocoData[1256] = true;
        } else {
            $jacocoData[1257] = true;
        }
        SessionCacheUtil.saveLastMessage(momMessage, body, title, momoId, avatar, "0", chatMode, isAiAnIm);
        $jacocoData[1258] = true;
        if (!StringUtils2.isEqual(this.chatType, "msg")) {
            $jacocoData[1259] = true;
        } else {
            $jacocoData[1260] = true;
            // The session flag is set only for one-to-one "msg" chats.
            SessionCacheUtil.setSessionFlag(Session.getSessionID(this.chatType, this.remoteUid), "1");
            $jacocoData[1261] = true;
        }
        // For 28302 and 28303, the server's errorString is shown only when the final status is 3
        // and the string is non-empty.
        if (newStatus != 3) {
            $jacocoData[1262] = true;
        } else if (errorCode != 28302 && errorCode != 28303) {
            $jacocoData[1264] = true;
        } else {
            if (errorCode == 28302) {
                $jacocoData[1263] = true;
            } else {
                $jacocoData[1265] = true;
            }
            if (!StringUtils2.isNotEmpty(errorString)) {
                $jacocoData[1266] = true;
            } else {
                $jacocoData[1267] = true;
                ToastUtil.showToast(errorString);
                $jacocoData[1268] = true;
            }
        }
        // Fee and notice messages follow every result that reaches here, successes included.
        sendImFeeMessage();
        $jacocoData[1269] = true;
        sendNoticeMessage();
        $jacocoData[1270] = true;
    }

    /**
     * Shows, updates or hides the reply-income guide bar from a RemainTimeBean. Visibility 0 is
     * VISIBLE and 8 is GONE.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateIncomeGuide(RemainTimeBean remainTimeBean) {
        boolean[] probes = $jacocoInit();
        if (StringUtils2.isEqual("1", remainTimeBean.getShowGuide())) {
            probes[136] = true;
            // The input margin grows by 44 only when the bar goes from hidden to shown. The hide
            // paths subtract 44 only when it was visible, so repeated calls never stack the
            // margin.
            if (this.guideLayout.getVisibility() == 8) {
                probes[138] = true;
                setInputBottomMargin(44.0f);
                probes[139] = true;
            } else {
                probes[137] = true;
            }
            this.guideLayout.setVisibility(0);
            probes[140] = true;
            // getGuideIncomeTyp() must not return null, because equals is called on it directly.
            if (!remainTimeBean.getGuideIncomeTyp().equals("2")) {
                probes[141] = true;
            } else {
                probes[142] = true;
                PayMessageListBean.PayMessageBean payMessageBean = new PayMessageListBean.PayMessageBean();
                payMessageBean.isFristPayMessage = true;
                probes[143] = true;
                payMessageBean.baseIncome = remainTimeBean.getFirstBaseIncome();
                probes[144] = true;
                double reward;
                // An empty income counts as 0. A non-numeric value makes parseDouble throw
                // NumberFormatException.
                if (StringUtils2.isNotEmpty(remainTimeBean.getGuideIncome())) {
                    probes[145] = true;
                    reward = Double.parseDouble(remainTimeBean.getGuideIncome());
                } else {
                    reward = 0.0d;
                    probes[146] = true;
                }
                payMessageBean.fristPayMessageReward = reward;
                probes[147] = true;
                payMessageBean.fristPayMessageEndTime = remainTimeBean.getGuideEndMill();
                probes[148] = true;
                payMessageBean.fristGuideTime = remainTimeBean.getGuideTime();
                // The pay message holder is created the first time it is needed and reused after
                // that.
                if (this.payMessage == null) {
                    probes[150] = true;
                    this.payMessage = new ProcessPayMessage();
                    probes[151] = true;
                } else {
                    probes[149] = true;
                }
                // The first-pay bean is added only when checkFirstPayMsg reports false.
                if (this.payMessage.checkFirstPayMsg()) {
                    probes[152] = true;
                } else {
                    probes[153] = true;
                    this.payMessage.addData(payMessageBean);
                    probes[154] = true;
                }
            }
            // Type "4" hands off to processRemainTime and skips the countdown setup.
            if (StringUtils2.isEqual(remainTimeBean.getGuideIncomeTyp(), "4")) {
                probes[155] = true;
                processRemainTime(remainTimeBean);
                probes[156] = true;
                return;
            } else {
                if (!StringUtils2.isEqual(remainTimeBean.getGuideIncomeTyp(), "1")) {
                    probes[157] = true;
                } else {
                    // For type "1", status "2" stops both timers (101 and 103) and hides the bar,
                    // which ends the guide.
                    if (StringUtils2.isEqual(remainTimeBean.getStatus(), "2")) {
                        probes[159] = true;
                        this.mHandler.removeMessages(101);
                        probes[160] = true;
                        this.mHandler.removeMessages(103);
                        probes[161] = true;
                        if (this.guideLayout.getVisibility() == 0) {
                            probes[163] = true;
                            setInputBottomMargin(-44.0f);
                            probes[164] = true;
                        } else {
                            probes[162] = true;
                        }
                        this.guideLayout.setVisibility(8);
                        probes[165] = true;
                        probes[195] = true;
                        return;
                    }
                    probes[158] = true;
                }
                if (TimeUtil.isWithinSeconds(remainTimeBean.getGuideTime(), remainTimeBean.getGuideEndMill())) {
                    probes[166] = true;
                    String disclaimerText;
                    if (StringUtils2.isEqual(remainTimeBean.getGuideIncomeTyp(), "1")) {
                        probes[167] = true;
                        disclaimerText = remainTimeBean.getGuideTime() + "秒内回复搭讪可获得" + remainTimeBean.getGuideIncome() + "元(含额外奖励)";
                        probes[168] = true;
                    } else {
                        disclaimerText = remainTimeBean.getGuideTime() + "秒内回复聊天可获得" + remainTimeBean.getGuideIncome() + "元(含额外奖励)";
                        probes[169] = true;
                    }
                    // The bar uses 100 steps per second, so a 30-second guide gives a max of 3000.
                    this.guideSeekBar.setMax(remainTimeBean.getGuideTime() * 100);
                    probes[170] = true;
                    this.countdownText.setVisibility(0);
                    probes[171] = true;
                    this.guideSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_chat_thumb));
                    probes[172] = true;
                    this.guideSeekBar.setThumbOffset(0);
                    probes[173] = true;
                    this.guideIncomeText.setText(disclaimerText);
                    probes[174] = true;
                    // Any pending 101 is removed first so that only one tick chain runs.
                    this.mHandler.removeMessages(101);
                    probes[175] = true;
                    this.mHandler.sendMessage(this.mHandler.obtainMessage(101, remainTimeBean));
                    probes[176] = true;
                    if (remainTimeBean.isNeedShow()) {
                        probes[178] = true;
                        // Message 100 is posted after 100 ms, and only when the bean asks for it.
                        this.mHandler.sendEmptyMessageDelayed(100, 100);
                        probes[179] = true;
                    } else {
                        probes[177] = true;
                    }
                } else {
                    String disclaimerText;
                    if (StringUtils2.isEqual(remainTimeBean.getGuideIncomeTyp(), "1")) {
                        probes[180] = true;
                        disclaimerText = "已超时，回复搭讪获得" + remainTimeBean.getBasicIncome() + "元基础收益，及时回复奖励翻倍哦";
                        probes[181] = true;
                    } else {
                        disclaimerText = "已超时，回复聊天只能获得" + remainTimeBean.getBasicIncome() + "元/条的基础收益";
                        probes[182] = true;
                    }
                    // After the timeout the bar is left full: max and progress both equal
                    // guideTime, unscaled, and the countdown reads 0 seconds.
                    this.guideSeekBar.setMax(remainTimeBean.getGuideTime());
                    probes[183] = true;
                    this.guideSeekBar.setProgress(remainTimeBean.getGuideTime());
                    probes[184] = true;
                    this.countdownText.setText("0秒");
                    probes[185] = true;
                    this.guideIncomeText.setText(disclaimerText);
                    probes[186] = true;
                    this.guideIcon.setVisibility(8);
                    probes[187] = true;
                }
                probes[188] = true;
            }
        } else {
            // Any showGuide value other than "1" stops both timers and hides the bar.
            this.mHandler.removeMessages(101);
            probes[189] = true;
            this.mHandler.removeMessages(103);
            probes[190] = true;
            if (this.guideLayout.getVisibility() == 0) {
                probes[192] = true;
                setInputBottomMargin(-44.0f);
                probes[193] = true;
            } else {
                probes[191] = true;
            }
            this.guideLayout.setVisibility(8);
            probes[194] = true;
        }
        probes[195] = true;
    }

    /**
     * audioUrl is used as the background image URL. The custom image is loaded only when the URL
     * is non-empty and useCustomBackground is true; every other case uses the default drawable.
     */
    private void loadChatBackground(boolean useCustomBackground) {
        boolean[] probes = $jacocoInit();
        if (!StringUtils2.isNotEmpty(this.audioUrl)) {
            probes[2310] = true;
            this.chatRootLayout.setBackground(getDrawable(R.drawable.bg_chat_f8f8f8));
            probes[2316] = true;
        } else if (useCustomBackground) {
            probes[2312] = true;
            probes[2313] = true;
            probes[2314] = true;
            // Glide loads the image asynchronously and hands it to BackgroundTarget.
            Glide.with(this).load(this.audioUrl).into(new BackgroundTarget(this));
            probes[2315] = true;
        } else {
            probes[2311] = true;
            this.chatRootLayout.setBackground(getDrawable(R.drawable.bg_chat_f8f8f8));
            probes[2316] = true;
        }
        probes[2317] = true;
    }
}
