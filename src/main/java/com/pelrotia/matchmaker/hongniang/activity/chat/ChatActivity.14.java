package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.talvetra.justice.Justice;
import com.talvetra.mmutil.toast.ToastHelper;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.bean.RemainTimeBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatInputHelper;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.audio.AudioRouteSwitcher;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.chat.database.ImMessageWrapper;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder;
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {
    private TextView notifyTipText;
    private TextView guideIncomeText;
    private final String tag = getClass().getSimpleName();


    String remoteAvatar;
    String remoteUid;
    String remoteName;
    String chatTitle;
    private String sessionId;
    private String sessionId2;

    private String chatSource;

    private String goodsId;
    private String roomId;
    private String chatImNum;

    private boolean greetingSent;
    private boolean isFirstLoad;

    private LinearLayout bottomLayout2;
    private RelativeLayout headerLayout2;
    private RelativeLayout payButton;
    private TextView countdownText;
    private ChatMessageAdapter messageAdapter;
    ChatTopFragment topFragment;
    private ChatRecycleView chatRecyclerView;
    GameInputPanel inputPanel;
    ChatInputHelper inputHelper;
    protected File tempFile;

    private View cancelView;
    private View emptyView;
    private ChatParameter chatPresenter;
    private ProcessPayMessage payMessage;
    private Justice justice;
    protected int pageIndex;
    protected int screenHeight;
    private QuickReplyWidgetManager quickReplyManager;

    private static final String AMOUNT_MILLION = "1000000";

    protected void initScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        // pageIndex receives the display width in pixels.
        pageIndex = display.getWidth();
        screenHeight = display.getHeight();
    }

    @Override
    protected int getCustomStatusBarColor() {
        return getResources().getColor(R.color.color_f8);
    }


    @Override
    public void onChatAction() {
    }


    protected AudioMessagePlayer.PlaybackCallback audioRecorder;
    protected AudioRouteSwitcher chatManager;


    /**
     * Created lazily, with at most one switcher per activity.
     */
    public AudioRouteSwitcher getChatManager() {
        if (this.chatManager == null) {
            this.chatManager = AudioRouteSwitcher.create();
        }

        return this.chatManager;
    }

    /**
     * The callback is created on first use and then reused, so the player always reports to the
     * same instance.
     */
    public AudioMessagePlayer.PlaybackCallback getMessageListener() {
        if (this.audioRecorder != null) {
            return this.audioRecorder;
        } else {
            this.audioRecorder = new AudioMessagePlayer.PlaybackCallback() {

                @Override
                public void onStart2(MomMessage m) {
                    refreshHistory();
                }

                @Override
                public void onStop2(MomMessage m) {
                }


                @Override
                public void onPrepare(MomMessage m) {
                    // The route switcher is started before playback begins.
                    getChatManager().start();
                }

                @Override
                public void onComplete2(MomMessage m) {
                    refreshHistory();
                    hideAudioCover();
                }

                @Override
                public void onError3(MomMessage m) {
                    hideAudioCover();
                    refreshHistory();
                }

                @Override
                public void onStreamTypeChanged(int streamTyp) {
                    // Stream type 0 shows the audio cover and any other value hides it. Both go
                    // through mHandler instead of touching views directly.
                    if (streamTyp == 0) {
                        mHandler.sendEmptyMessage(10019);
                    } else {
                        mHandler.sendEmptyMessage(10020);
                    }

                }
            };
            return this.audioRecorder;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the audio panel is recording, every touch goes only to it, and true keeps the rest
        // of the screen from reacting. inputPanel must already be set when touches arrive.
        AudioPanel panel = inputPanel.getPanel(AudioPanel.class);
        if (panel != null) {
            if (panel.isRecording()) {
                panel.dispatchTouchEvent(event);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onItemSelected(View item, int position) {
        MomMessage selectedItem = messageAdapter.getItem(position);
        if (selectedItem == null) {
            return;
        }

        // Messages whose sender id equals "1000000" open nothing when tapped. Every other sender
        // opens either the room or the profile.
        if (AMOUNT_MILLION.equals(selectedItem.getFrom())) {
            return;
        }

        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(roomId)) {
            LogEventUtils.logEventSimple("c_message_room");
            RoomNavigator.ChatNavigatorHolder.goToRoom(this, roomId, chatSource, "p_message", "");
        } else {
            PersonProfilerActivity.startWithSource(ChatActivity.this, selectedItem.getFrom(), 3, "");
        }
    }

    /**
     * Retries a failed outgoing message. An empty msgId ends the method before anything is resent
     * or removed.
     */
    public void processOutgoingMessage(String actionFlag, int position, MomMessage retryMessage) {
        if (StringUtils2.isEmpty(retryMessage.getMsgId())) {

            return;
        } else if (retryMessage.getType() == 106 && retryMessage.getEvent() != null && StringUtils2.isNotEmpty(retryMessage.getEvent().getExt())) {
            // nothing is sent again; only the local copy may be removed below
        } else if (retryMessage.getType() == 1 && StringUtils2.isNotEmpty(retryMessage.getContent())) {
            sendMessage(actionFlag, retryMessage.getContent(), "-1");
            //重新发送图片
        } else if (retryMessage.getType() == 110) {
            // A missing path or a deleted image file returns early, so the failed entry stays in
            // the list.
            if (StringUtils2.isEmpty(retryMessage.imageBig)) {

                return;
            } else if (!new File(retryMessage.imageBig).exists()) {

                ToastHelper.show("图片已失效");

                return;
            } else {

                ArrayList<Photo> photos = new ArrayList<Photo>();
                Photo p = new Photo();
                p.tempPath = retryMessage.imageBig;
                p.height = retryMessage.retryCount;
                p.width = retryMessage.readCount;
                photos.add(p);

                // Justice is built only once and then reused. If its construction throws, the
                // field stays null, this image is not checked, and the next retry tries again.
                if (justice == null) {
                    try {
                        // File(parent, child) resolves the child against the cache dir, so the
                        // model paths become <cache>/Anti/AntiPorn, AntiSpam and AntiPolit.
                        File dir = new File(GameApplication.getContext().getCacheDir(), File.separator + "Anti");
                        List<Pair<String, String>> pairModels = new ArrayList<>();
                        pairModels.add(Pair.create("AntiPorn", dir.getAbsolutePath() + File.separator + "AntiPorn"));
                        pairModels.add(Pair.create("AntiSpam", dir.getAbsolutePath() + File.separator + "AntiSpam"));
                        pairModels.add(Pair.create("AntiPolit", dir.getAbsolutePath() + File.separator + "AntiPolit"));
                        justice = new Justice(pairModels);
                        checkPhotosForSpam(photos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    checkPhotosForSpam(photos);
                }
            }

        } else if (retryMessage.getType() == 107) {
            inputHelper.canSendMessage(retryMessage.getMsgId(), retryMessage.audioUrl, retryMessage.audioTime, "-1");
        }


        // With an empty actionFlag the failed entry is deleted from the store and from the list at
        // this position. This runs for every type that did not return early, including types that
        // are not resent.
        if (StringUtils2.isEmpty(actionFlag)) {
            MessageDistributor.getInstance().deleteMessageInfo(retryMessage);
            messageAdapter.removeItem(position);
        }
    }


    public void scrollToBottom() {
        chatRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    protected void handleMessage(Message message) {
        Bundle bundle;
        switch (message.what) {
            case 0:
                bundle = message.getData();
                if (bundle == null) {
                    break;
                }
                handleSendResult(bundle.getString("msgId"), bundle.getInt("code"), bundle.getString("msg"));
                break;
            case 3:
                if ((bundle = message.getData()) == null) {
                    onMessagesLoaded(message);
                    break;
                }
                String remoteId = bundle.getString("remoteId");
                // When a bundle is present, loaded messages are applied only if they belong to
                // this chat's remoteUid. Loads for other conversations are dropped.
                if (!StringUtils2.isEqual(remoteId, remoteUid)) {
                    break;
                }
                onMessagesLoaded(message);
                break;
            case 402:
                notifyDataChanged();
                break;
            case 11:
                // The flag takes whatever Boolean the sender put in obj. A null obj would fail on
                // unboxing.
                greetingSent = (Boolean) message.obj;
                break;
            case 12:
                isFirstLoad = (Boolean) message.obj;
                break;
            case 100:
                if (inputPanel != null) {
                    inputPanel.showKeyboard();
                }
                break;
            case 103:
                // Pending 103 ticks are cleared first, so only one countdown update stays queued.
                mHandler.removeMessages(103);

                RemainTimeBean remainTimeBean = (RemainTimeBean) message.obj;
                ProcessPayMessage.GetMoneyResult result = payMessage.getMoney();
                // The reward text is set only for a first-time reward. For example, guideTime 30
                // and money 5 give "30秒内回复聊天可获得5元(含额外奖励)".
                if (!result.isRepeat) {
                    String t = remainTimeBean.getGuideTime() + "秒";
                    t += "内回复聊天可获得" + result.money + "元(含额外奖励)";
                    guideIncomeText.setText(t);
                }
                updateGuideProgress(message);
                break;
            case 20:

                // The notification prompt appears only when notifications are off, this remote uid
                // has not been marked yet, isGuide is true, and fewer than 3 prompts have been
                // shown across all chats.
                boolean isGuide = (boolean) message.obj;
                if (PermissionManager.isNotificationEnabled(this)) {
                    //通知权限
                } else if (SpUserUtil.getBoolean("uuid" + remoteUid, false)) {

                } else {

                    if (isGuide) {
                        // The per-uid mark is stored even when the global limit of 3 is already
                        // reached, so this chat never asks again.
                        SpUserUtil.putBoolean("uuid" + remoteUid, true);
                        //判断显示过几次
                        int a = SpUserUtil.getInt("times_notifa", 0);
                        if (a < 3) {
                            SpUserUtil.putInt("times_notifa", (a + 1));
                            cancelView.setVisibility(View.VISIBLE);
                            boolean isMan = HiGameKit.getInstance().getCurrentUserSex().equals("1");
                            // The text changes only for sex "1". Otherwise the text from the
                            // layout stays.
                            if (isMan) {
                                notifyTipText.setText("为避免错过缘分，请立即开启通知");
                            }
                        }

                    }
                }

                break;
            case 14:
                boolean isFirstRecharge = (boolean) message.obj;
                if (isFirstRecharge) {
                    ChatHelper.sendRechargeTipMessage(remoteUid, getThisActivity());
                }
                break;
            case 101:
                // Pending 101 updates are cleared so that only the newest one remains queued.
                mHandler.removeMessages(101);
                updateGuideProgress(message);
                break;
            // audio stream switched to earpiece / back
            case 10019:
                showAudioCover(0);
                break;
            case 10020:
                hideAudioCover();
                break;
        }
    }

    @Override
    public void onRefresh2() {
        // Recall is refused while a call is in progress. The toast is shown and no request is
        // made.
        if (HiGameKit.isCalling) {
            ToastHelper.show("正在通话中，无法进入");
            return;
        }
        LogEventUtils.logEventSimple("click_recall_voice");
        requestCallInfo("5");
    }

    public void sendInviteCard() {
        // The invite card can be sent at most once per 300000 ms (5 * 60 * 1000) for each remote
        // uid. With no stored time the default is 0, so the first invite always passes.
        long millis = SpUserUtil.getLong("is_can_send_message_" + remoteUid, 0L);
        if (System.currentTimeMillis() - millis < 5 * 60 * 1000) {
            ToastHelper.show("邀请切勿频繁哦~");
            return;
        }
        // With no user or no profile loaded, the invite is skipped silently and no throttle time
        // is stored.
        if (HiGameKit.getInstance().getUser() == null) {
            return;
        }
        if (HiGameKit.getInstance().getUser().userProfile == null) {
            return;
        }
        String hiId = HiGameKit.getInstance().getCurrentUserHiID();
        PhotonIMMessage photonMessage = ChatMessageBuilder.createChatMessage(hiId, remoteUid);
        PhotonIMTextBody body = new PhotonIMTextBody();
        HashMap<String, Object> map = new HashMap<>();
        map.put("remoteAvatar", HiGameKit.getInstance().getCurrentUserAvatar());
        map.put("remoteUid", hiId);
        map.put("from", "1");
        map.put("type", "12");
        map.put("cardType", "3");
        // The cast needs buildMessageParams to return a HashMap. The extra keys below are then
        // added to that map, and the whole map is sent as the JSON text body.
        HashMap<String, Object> messageContent = (HashMap<String, Object>) ChatMessageBuilder.buildMessageParams(hiId, remoteUid, "", 1, "", "", "2", false, "", "");
        messageContent.put("_", "event");
        messageContent.put("BUSI_type", "2");
        messageContent.put("toId", remoteUid);
        messageContent.put("fromId", hiId);
        messageContent.put("eventid", ImEvent.CHAT_AUCTION_CARD.getEventId());
        messageContent.put("newExtra", map);
        photonMessage.from = hiId;
        body.content = new Gson().toJson(messageContent);
        photonMessage.body = body;
        RoomMessageEvent event = new RoomMessageEvent();
        // The card is stored and shown locally before the server answers. onSendResult receives
        // the outcome later.
        MomMessage mom = ImMessageWrapper.convert(photonMessage, 0, 128, 0);
        mom.setContent(body.content);
        mom.setEvent(event);
        MessageDistributor.getInstance().sendMessage(mom);
        appendMessage(mom);
        // The throttle time is saved before the network send reports back, so a failed send still
        // starts the five-minute wait.
        SpUserUtil.putLong("is_can_send_message_" + remoteUid, System.currentTimeMillis());
        HnSendMessageInstance.Companion.getInstance2().sendMessage(photonMessage, new PhotonIMClient.PhotonIMSendCallback() {
            @Override
            public void onSent(int resultCode, String messageId, long timestamp) {
                onSendResult(resultCode, messageId, timestamp, photonMessage);
            }
        });
    }
}
