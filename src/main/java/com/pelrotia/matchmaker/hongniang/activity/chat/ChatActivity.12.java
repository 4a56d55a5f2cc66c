package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.audio.AudioRecorder;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.MessagePriceAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.NeedAuthToolsV2;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.NetWorkUtils;
import com.pelrotia.matchmaker.util.SingleClickForChatUtil;
import com.pelrotia.matchmaker.util.SoloChatUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.ResizeListenerLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {
    private static final String TAG;
    private final String tag;
    protected AudioRecorder.OnStateChangeListener audioPlayer2;
    protected ResizeListenerLayout resizeLayout;
    protected File cacheDir;
    private MessagePriceAdapter footerAdapter;
    private ChatMessageAdapter messageAdapter;
    private ChatRecycleView chatRecyclerView;
    private View contentView;
    private CircleImageView avatarImage;
    private ConstraintLayout containerLayout;
    private ProcessPayMessage processPayMessage;

    private String chatImNum;
    private String sessionId2;
    Map extraParams;
    private boolean greetingSent;

    ChatSender.ChatMessageCallback inputHelper;
    private ChatGiftSender chatInputHelper;
    ChatTopFragment topFragment;

    private String auctionId;

    private int chatType2;

    private ChatParameter chatPresenter;
    private boolean isFastChatPending;

    private int intimacyCount;
    int intimacyLevel;
    private TextView notifyTipText;
    private MomoSVGAImageView giftAnimView;
    private ImageView giftIcon;

    String chatTitle;

    String remoteUid;
    String remoteAvatar;
    String remoteName;
    String remoteSex;


    private LinearLayout bottomLayout2;
    private RelativeLayout headerLayout2;



    private ImageView voiceButton;
    private String inputTitle;

    GameInputPanel inputPanel;

    public void sendMessage(String msgCode, String text, String extra_data) {
        // Repeated taps within the fast-click window are dropped.
        if (SingleClickForChatUtil.isFastClick()) {
            return;
        }
        // An empty argument falls back to the panel's text. Only if both are empty does nothing
        // get sent.
        if (!StringUtils2.isNotEmpty(text)) {
            text = inputPanel.getText();
        }
        if (StringUtils2.isEmpty(text)) {
            return;
        }
        if (HiGameKit.getInstance().getUser() == null) {
            return;
        }

        // With no network, a toast is shown and the input is kept.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            ToastUtil.show("当前无网络，请检查网络连接");
            return;
        }

        // The input is cleared before the auth branch, so the text handed to AuthSendCallback is
        // the only copy left.
        if (inputPanel != null) {
            inputPanel.setText("");
        }

        // Only position 1 sends directly. Any other value, or a null presenter, goes through the
        // auth check, and AuthSendCallback carries the text, code and extra data.
        if (chatPresenter != null && chatPresenter.getPosition() == 1) {

        } else {
            NeedAuthToolsV2.INSTANCE.checkAuth(getChatActivity(), 2, remoteUid, new AuthSendCallback(this, text, msgCode, extra_data));
            return;
        }

        if (ChatHelper.containsFilterWord(text)) {
            hideKeyboard();
            // text is reassigned above, so it is copied into a final local for the anonymous
            // listener.
            final String content = text;
            AlertUtil.showCommonDialog(getChatActivity(),
                    "温馨提示",
                    "尚未熟悉就索要联系方式，对方会感到被冒犯，破坏对你的良好印象。请先聊聊天认识以后再添加哦~",
                    "先不发送",
                    "执意发送", new AlertUtil.DialogListener() {
                        // The positive button ("先不发送") drops the message. Only the negative button
                        // sends it.
                        @Override
                        public void positiveClick() {
                        }

                        @Override
                        public void negativeClick() {
                            inputHelper.sendTextMessage(msgCode, content, extra_data);
                        }
                    });
        } else {
            inputHelper.sendTextMessage(msgCode, text, extra_data);
        }
    }

    @Override
    public void onTextSelected(String content) {
        // A call cannot start while another is in progress. Otherwise the call flow starts with
        // "5" and the selected text.
        if (HiGameKit.isCalling) {
            ToastUtil.show("正在通话中，无法进入");
        } else {
            startCallFlow("5", content);
        }
    }


    public static final int NO_TYPE = 0;


    public void onImageSendClick() {
        // Sending images needs the intimacy level for key "11". Below it, a toast shows the
        // shortcut key for that level.
        if (ChatHelper.isLevelAllowed("11", extraParams, intimacyLevel)) {
            LogEventUtils.logEventSimple("click_sent_img");

            NeedAuthToolsV2.INSTANCE.checkAuth(getChatActivity(), 3, remoteUid, new ActionHelper.AuthCallback() {
                @Override
                public void onError(@NotNull Throwable throwable) {
                    // Auth errors are only printed, and no message is shown to the user.
                    throwable.printStackTrace();
                }

                @Override
                public void onRealPersonRequired() {

                }

                @Override
                public void onSuccess() {
                    refreshMessages();
                }
            });

        } else {
            LogEventUtils.logEventSimple("click_sent_img_tip");
            showIntimacyToast(ChatHelper.getShortCutKey("11", extraParams));
        }
    }



    @Override
    public void onItemChildClick(View v, int pos) {
        MomMessage msg = messageAdapter.getItem(pos);
        if (msg == null) return;
        if (msg.getType() == 112) {
            // The receive event is logged both for a pending request (empty contentDes) and for an
            // already agreed one ("1").
            if (StringUtils2.isEmpty(msg.getContentDes())) {
                LogEventUtils.logEventSimple("c_wechat_card_receive");
            } else if (StringUtils2.isEqual(msg.getContentDes(), "1")) {
                LogEventUtils.logEventSimple("c_wechat_card_receive");
            }

            if (StringUtils2.isEmpty(msg.getContentDes())) {
                ProgressUtils.show(getChatActivity());
                HashMap<String, Object> map = new HashMap<>();
                map.put("action", "agreeChangeWx");
                map.put("remoteUid", remoteUid);

                ApiHelper.getApiService()
                        .agreeChangeWx(map)
                        .compose(TheadHelper.applySchedulers())
                        .compose(ResponseTransformer.handleNoToast())
                        .subscribe(response -> {
                            LogEventUtils.logEventSimple("click_msg_wechatagree");
                            ProgressUtils.dismiss();
                            if (messageAdapter != null) {
                                // On success, every type-112 message in the list is marked "1",
                                // not just the clicked one. Each is re-stored through
                                // MessageDistributor and redrawn with the "-1" payload before the
                                // agree message goes out.
                                List<MomMessage> list = messageAdapter.getItems();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getType() == 112) {
                                        list.get(i).setContentDes("1");
                                        MessageDistributor.getInstance().insertMessage(list.get(i));
                                        if (null != messageAdapter) {
                                            messageAdapter.notifyItemChanged(i, "-1");
                                        }
                                    }
                                }
                            }
                            MessageUtils.sendAgreeWxChangeMessage(remoteUid);
                        }, throwable -> {
                            ProgressUtils.dismiss();
                            if (throwable instanceof ApiException) {
                                ApiException exception = ((ApiException) throwable);
                                // Code 10419 means the wechat id must be set before agreeing, so a
                                // set-wechat dialog replaces the toast. Errors that are not
                                // ApiException only close the progress indicator.
                                if (exception.getCode() == 10419) {
                                    AlertUtil.showSmallTipDialog(getChatActivity(), "设置微信号", "设置微信号才能同意对方请求", "请填写本人真实微信号", "立即设置", new WechatSetDialogListener(this));
                                } else {
                                    ToastUtil.show(exception.getDisplayMessage());
                                }
                            }
                        });
            } else {
                // Only "0" and "2" go on to fetch the exchange info. "1" shows a toast, and any
                // other value returns silently.
                if (StringUtils2.isEqual("0", msg.getContentDes())) {
                } else if (StringUtils2.isEqual("2", msg.getContentDes())) {
                } else if (StringUtils2.isEqual("1", msg.getContentDes())) {
                    ToastUtil.show("你已同意请求，微信号将向对方公开");
                    return;
                } else {
                    return;
                }
                ProgressUtils.show(getChatActivity());
                HashMap<String, Object> map = new HashMap<>();
                map.put("action", "getChangeWxInfo");
                map.put("remoteUid", remoteUid);
                ApiHelper.getApiService()
                        .getChangeWxInfo(map)
                        .compose(TheadHelper.applySchedulers())
                        .compose(ResponseTransformer.handleResult())
                        .subscribe(response -> {
                            ProgressUtils.dismiss();
                            Map responseMap = (Map) response;
                            String message = "对方微信号：" + responseMap.get("remoteWxAccount");
                            // status is read as a Double from the raw response map. 3 shows the
                            // copy dialog, 2 shows a waiting toast, and any other value shows
                            // nothing.
                            Double status = (Double) responseMap.get("status");
                            if (status == 3) {
                                LogEventUtils.logEventSimple("click_msg_wechat");
                                AlertUtil.showSmallAvatarDialog(getChatActivity(),
                                        "",
                                        message,
                                        remoteAvatar,
                                        remoteSex,
                                        "复制",
                                        new CopyWechatDialogListener(ChatActivity.this, responseMap));

                            } else if (status == 2) {
                                ToastUtil.show("已发送交换微信请求，请等待对方答复");
                            }

                        }, throwable -> {
                            ProgressUtils.dismiss();
                        });
            }

        } else if (msg.getType() == 111 || msg.getType() == 26) {
            // Links listing "15", "17" or "18" start a voice call, a wechat exchange or a date
            // invite. Every other link falls back to the intimacy web page.
            if (StringUtils2.isNotEmpty(msg.extraLink)) {
                if (SoloChatUtil.isInList(msg.extraLink, "15")) {
                    LogEventUtils.logEventSimple("click_voicecall_im_doit");
                    startVoiceCall(false);
                    return;
                } else if (SoloChatUtil.isInList(msg.extraLink, "17")) {
                    LogEventUtils.logEventSimple("click_exwechat_im_doit");
                    startWechatExchange();
                    return;
                } else if (SoloChatUtil.isInList(msg.extraLink, "18")) {
                    LogEventUtils.logEventSimple("click_date_im_doit");
                    showInviteDialog(false);
                    return;
                }
            }
            // The whole target URL, including remoteUid and the "#/intimacyNew" fragment, is
            // encoded so it stays one sourceURL value.
            GotoUtils.openUri(getChatActivity(), "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants.INTIMACY_H5_URL + "&remoteUid=" + remoteUid + "#/intimacyNew"));

        } else if (msg.getType() == 117) {
            LogEventUtils.logEventSimple("invitecard");
            FamilyDetailNewActivity.Companion.start(getChatActivity(), msg.familyId);
        } else if (msg.getType() == 119) {
            // A card sent by the current user triggers followUser(false). Only cards from the
            // other side are handled as invites.
            if(TextUtils.equals(HiGameKit.getInstance().getCurrentUserHiID(), msg.getFrom())) {
                followUser(false);
            } else {
                handleInviteCard(msg, pos);
            }
        } else {
            // This empty branch is not a no-op. The guide-URL check runs only when contentDes is
            // "1", and otherwise control goes on to the type 13 check.
            if (!StringUtils2.isEqual(msg.getContentDes(), "1")) {
            } else if (StringUtils2.isEqual(msg.getLocalFilePath(), HiGameKit.getInstance().getCurrentUserHiID())) {
                GotoUtils.openUri(this, HiGameKit.getInstance().getDataConfigBean().conf.newUserGuideUrl);
                return;
            }

            if (msg.getType() == 13) {
                GotoUtils.openUri(this, msg.actionUrl);
                if (msg.getEvent() != null) {
                    if (StringUtils2.contains(msg.getEvent().getHighlightText(), "去看看")) {
                        LogEventUtils.logEventSimple("b_chat_headlines_go");
                    }
                }
            }
        }
    }

    public void sendWelcomeMessage() {
        // Sessions already accosted, and special accounts, never get a welcome message.
        if (chatPresenter.isAccosted()) return;

        if (UserUtils.isSpecialAccountId(remoteUid)) {
            return;
        }

        // A welcome message is built only while chat is not allowed and greetingSent is true.
        // Resetting the flag below lets it go out at most once per time it is set.
        if (!chatInputHelper.isChatAllowed()) {
            if (greetingSent) {
                MomMessage welcomeMessage = new MomMessage();
                welcomeMessage.setAction("msg");
                welcomeMessage.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
                // The message is built locally as an outgoing type 13 with receive 0, then both
                // sent through MessageDistributor and appended to this list.
                welcomeMessage.setReceive(0);
                welcomeMessage.setGoApiCheck(true);
                welcomeMessage.setTo(remoteUid);

                RoomMessageEvent event = new RoomMessageEvent();
                event.setText(AppConstants.WELCOME_TEXT);
                event.setContentSource("-12");
                welcomeMessage.setContent(AppConstants.WELCOME_TEXT);
                welcomeMessage.setTime(System.currentTimeMillis());
                welcomeMessage.setEvent(event);
                welcomeMessage.setType(13);
                MessageDistributor.getInstance().sendMessage(welcomeMessage);
                appendMessage(welcomeMessage);
                greetingSent = false;
            }
        }
    }

    @Override
    public void onMessageAdded(MomMessage message) {
        if (null == messageAdapter) return;
        // Messages addressed to anyone other than remoteUid are ignored, so other conversations do
        // not touch this adapter.
        if (!TextUtils.equals(message.getTo(), remoteUid)) {
            return;
        }
        messageAdapter.updateMessage(message);
    }

    /**
     * messageAdapter must already be set, because no null check is made here.
     */
    public void appendMessage(MomMessage msg) {
        if (messageAdapter.getItemCount() == 0) {
            // with an empty list, the first message is added after a short delay
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageAdapter.addItem(msg, -1);
                    messageAdapter.refreshItems();
                    // Scrolling to the last index keeps the newest message visible after it is
                    // added at -1.
                    chatRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }, 60L);
        } else {
            messageAdapter.addItem(msg, -1);
            messageAdapter.refreshItems();
            chatRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        MomMessage messageItem = messageAdapter.getItem(position);
        uploadMessageImage(messageItem);
    }

}
