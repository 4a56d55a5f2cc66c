package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.mmutil.toast.Toaster;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.input.ChatInputHelper;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.ChatTopAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnChatItemListener;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.chat.database.ChatSessionReader;
import com.pelrotia.matchmaker.hongniang.im.MessageReceiver;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.utils.DownloadCallback;
import com.pelrotia.matchmaker.hongniang.utils.download.FileDownloader;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.router.gotos.GotoDispatcher;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.CollectionUtils;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.SpUtils;
import com.pelrotia.matchmaker.util.StatUtils;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import io.reactivex.functions.Consumer;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Private chat screen reached through the "/chat/private" route. It receives messages, refresh,
 * item and message-utility callbacks itself.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener,
        MessageReceiver, SwipeRefreshLayout.OnRefreshListener, OnChatItemListener, MessageUtils.OnMessageListener {
    private static final String TAG;
    private TextView titleView;
    private ImageView backView;
    private ImageView moreView;
    private ChatMessageAdapter messageAdapter;
    private ChatTopAdapter topAdapter;
    private VideoListLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private int lastPosition;
    private String chatType;
    String remoteId;
    private LinearLayout bottomLayout;
    private RelativeLayout headerLayout;
    private String source;
    String remoteName;
    private boolean greetingSent;
    private boolean hasLoaded;
    private View emptyView;
    GameInputPanel inputPanel;
    private String innerSource;
    private ProcessPayMessage payMessage;
    String remoteAvatar;
    String remoteSex;
    ChatInputHelper inputHelper;
    private String innerSourceV2;
    private String chatSource;
    PAGView pagView;
    private String referer;
    private String traceId;
    private final String pageSource;
    String sourceExtra;
    private int pageCursor;
    AudioPanel.OnRecordListener audioPanelListener;
    private QuickReplyWidgetManager quickReplyManager;

    // Fetches the remote user's details, then loads this conversation's local messages
    // and prepares the input panel.
    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    protected void initData() {
        HashMap<String, Object> groupCreateParams = new HashMap<>();
        groupCreateParams.put("action", "queryRemoteInfo");
        groupCreateParams.put("remoteId", remoteId);

        // Empty source values are left out of the request rather than sent as empty strings.
        if (StringUtils.isNotEmpty(innerSource)) {
            groupCreateParams.put("innerSource", innerSource);
        }

        if (StringUtils.isNotEmpty(innerSourceV2)) {
            groupCreateParams.put("innerSourceV2", innerSourceV2);
        }

        // The request source comes from HiGameKit's mainTab, not from this activity's source
        // field.
        groupCreateParams.put("source", HiGameKit.getInstance().mainTab);
        // "msg" chats ask for infoType "0", every other chat type for "1".
        groupCreateParams.put("infoType", StringUtils.isEqual(chatType, "msg") ? "0" : "1");

        // The response arrives asynchronously on the schedulers from
        // TheadHelper.applySchedulers(). Everything after this call (session hiding, page loading,
        // input panel setup) runs at once, before any remote info is applied.
        ApiHelper.getApiService().queryRemoteInfo(groupCreateParams).compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Exception {

                        JSONObject jsonObject = new JSONObject(string);
                        // A response without "ec" reads as 0 through optInt and takes the success
                        // path.
                        int ec = jsonObject.optInt("ec");
                        if (ec == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            now_change_wx_gift_id = data.optString("changeWxGiftId");
                            final int guardStatus = data.optInt("guardStatus");
                            final int quickStatus = data.optInt("quickStatus");
                            final int rouletteSwitch = data.optInt("rouletteSwitch");
                            final String rouletteGoto = data.optString("rouletteGoto");
                            loveHouseOpenLevel = data.optInt("loveHouseOpenLevel");
                            loveHouseTitle = data.optString("loveHouseTitle");
                            final int loveHouseStart = data.optInt("loveHouseStart");

                            JSONObject relationMap = data.optJSONObject("relationMap");
                            JSONObject videoInfo = data.optJSONObject("videoInfo");
                            if (videoInfo == null) {

                            } else {
                                remoteVideoUrl = videoInfo.optString("videoUrl");
                                remoteVideoUid = videoInfo.optString("videoUid");
                                remoteVideoGuid = videoInfo.optString("videoGuid");
                                // The icon depends on whether the video belongs to the remote user
                                // of this chat.
                                if (StringUtils.isEqual(remoteVideoUid, remoteUid)) {
                                    ivHomeGoVideo.setImageResource(R.drawable.icon_her_video);
                                } else {
                                    ivHomeGoVideo.setImageResource(R.drawable.icon_go_video_call);
                                }
                            }

                            // Defaults to 0 and is applied only when chatGiftHelper already
                            // exists.
                            int openVideo = data.optInt("serveSendGift", 0);
                            if (chatGiftHelper == null) {

                            } else {
                                chatGiftHelper.setServeSendGift(openVideo);
                            }


                            final JSONObject depthInfo = data.optJSONObject("depthInfo");
                            if (depthInfo == null) {

                            } else {
                                setDepthInfo(depthInfo);
                            }

                            final JSONObject majiangEntranceCard = data.optJSONObject("majiangEntranceCard");
                            if (majiangEntranceCard == null) {

                                mProfileMajiangCall.setVisibility(View.GONE);
                            } else {
                                try {
                                    final User.MahjongEntranceCard card = new Gson().fromJson(majiangEntranceCard.toString(), User.MahjongEntranceCard.class);
                                    // The card becomes visible only after Gson parses it. A parse
                                    // failure is caught below, leaves visibility as it was, and
                                    // lets the rest of the response handling continue.
                                    mProfileMajiangCall.setVisibility(View.VISIBLE);
                                    if (!StringUtils.isNotEmpty(card.cardBg)) {

                                    } else {
                                        FileDownloader
                                                .getInstance()
                                                .download(card.cardBg, "", new DownloadCallback() {
                                                    @Override
                                                    public void onSuccess(@NonNull String url) {
                                                        // The download callback can fire after the view is
                                                        // gone, hence the null check on every path.
                                                        if (pagMajiangCall == null) {

                                                        } else {
                                                            if (StringUtils.isNotEmpty(url)) {
                                                                pagMajiangCall.setVisibility(View.VISIBLE);
                                                                pagMajiangCall.setComposition(PAGFile.Load(url));
                                                                // In PAG a repeat count of 0 loops the animation
                                                                // without end.
                                                                pagMajiangCall.setRepeatCount(0);
                                                                pagMajiangCall.play();
                                                            } else {
                                                                pagMajiangCall.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail() {
                                                        if (pagMajiangCall == null) {

                                                        } else {
                                                            pagMajiangCall.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                                    }
                                    if (!CollectionUtils.isNotEmpty(card.cardList)) {

                                    } else {
                                        setMajiangCards(card.cardList);
                                    }
                                    majiangClickArea.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StatUtils.logClick("majiang_show", "msg");
                                            // The click reads cardGoto from the card captured at
                                            // parse time.
                                            GotoDispatcher.dispatch(getCurrentActivity(), GotoUtils.format(card.cardGoto));
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            // The badge stays hidden unless relationMap carries a level that
                            // parses to a positive int. Missing, empty, non-numeric (the exception
                            // is caught) and zero or negative levels all end with it GONE.
                            boolean level = false;

                            if (relationMap == null) {

                            } else {
                                relationLevel = relationMap.optString("level");
                                relationName = relationMap.optString("relationName");
                                if (!TextUtils.isEmpty(relationLevel)) {

                                    try {
                                        int textLevel = Integer.parseInt(relationLevel);
                                        if (textLevel <= 0) {

                                            level = false;
                                        } else {
                                            if (!TextUtils.isEmpty(relationName)) {

                                                // For level "3" and name "X" this reads "Lv3X".
                                                // Without a name it reads "Lv3".
                                                tvCpText.setText("Lv" + relationLevel + relationName);
                                            } else {

                                                tvCpText.setText("Lv" + relationLevel);
                                            }
                                            // remoteUid is fixed into the link when the response
                                            // is handled, not when the badge is clicked.
                                            final String gotoUrl = "goto://WebView_Page_Protocol?sourceURL=https://h5.example/fep/fep-mk/matchmaker-sharePage/auction.html?_bid=1000630&_ui_mode=1&_ui_status_bar=1&_no_full_screen=1&remoteUid=" + remoteUid + "#/otherGx";
                                            tvCpText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    GotoDispatcher.dispatch(ChatActivity.this, GotoUtils.format(gotoUrl));
                                                }
                                            });
                                            // Levels 1 to 9 pick their own background. Anything
                                            // higher, for example 12, reuses the level 9
                                            // background.
                                            switch (textLevel) {
                                                case 1:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_1);
                                                    break;
                                                case 2:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_2);
                                                    break;
                                                case 3:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_3);
                                                    break;
                                                case 4:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_4);
                                                    break;
                                                case 5:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_5);
                                                    break;
                                                case 6:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_6);
                                                    break;
                                                case 7:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_7);
                                                    break;
                                                case 8:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_8);
                                                    break;
                                                case 9:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_9);
                                                    break;
                                                default:
                                                    tvCpText.setBackgroundResource(R.drawable.bg_shape_chat_message_level_9);
                                                    break;

                                            }
                                            level = true;
                                        }
                                    } catch (Exception ex) {

                                        level = false;
                                    }
                                } else {

                                    level = false;
                                }
                            }
                            // Runs on every success path, so a missing relationMap also hides the
                            // badge.
                            tvCpText.setVisibility(level ? View.VISIBLE : View.GONE);
                            chatBackground = data.optString("chatBgUrl");

                            if (TextUtils.isEmpty(chatBackground)) {

                            } else {
                                // The stored flag defaults to true, so the background is shown
                                // unless it was saved as false for this remoteUid.
                                if (!SpUtils.getBoolean("is_close_chat_bg_" + remoteUid, true)) {

                                } else {
                                    initHeadChatBG(true);
                                }
                            }
                            // A missing flag reads as false.
                            boolean hasEveryDayReward = data.optBoolean("moneyBoxCanCash");
                            if (headerAdapter == null) {

                            } else {
                                headerAdapter.setCanTakeMoney(hasEveryDayReward);
                            }

                            JSONArray hasLoveHouseDetail = data.optJSONArray("loveHouseDetail");
                            if (hasLoveHouseDetail == null) {

                            } else {
                                // The array is sized to the server list. Entries that are not
                                // strings stay null at their index.
                                loveHouseDetail = new String[hasLoveHouseDetail.length()];
                                for (int i = 0; i < hasLoveHouseDetail.length(); i++) {
                                    if (!(hasLoveHouseDetail.get(i) instanceof String)) {

                                    } else {
                                        loveHouseDetail[i] = (String) hasLoveHouseDetail.get(i);
                                    }
                                }
                            }
                            String callLabel = data.optString("callLabel");
                            // Only the exact value "0" hides the call background. A missing label
                            // reads as "" and keeps it visible.
                            flCallBg.setVisibility(StringUtils.isEqual(callLabel, "0") ? View.GONE : View.VISIBLE);

                            initRouletteAuctionView(guardStatus, quickStatus, rouletteSwitch, loveHouseStart, rouletteGoto);
                            chatListView.setVisibility(View.VISIBLE);

                            setMobileInfo(data);

                            // For this fixed id the server relation fields are skipped. A local
                            // greeting is sent, gifts are disabled and the header is marked as a
                            // friend. Both branches reset the unread count to 0.
                            if (remoteUid.equals("1000000")) {

                                sendMessage(null, systemGreeting, "-1");
                                chatGiftHelper.setEnabled(false);
                                headerAdapter.setIsFriend(true);
                                ChatSessionReader.updateUnreadCount(0, Session.getSessionID(chatType, remoteUid));
                            } else {
                                setIsFriend(data);

                                ChatSessionReader.updateUnreadCount(0, Session.getSessionID(chatType, remoteUid));
                                setSessionGreeting(jsonObject);
                                setDataIsMatchmakerV3(data);

                                if (headerAdapter == null) {

                                } else {
                                    headerAdapter.updateFriendInfo(isFriend, friendSource);
                                    if (!StringUtils.isEqual("1", headerGuideFlag)) {

                                    } else {
                                        headerAdapter.showGuide();
                                    }
                                }

                                onUpdateFooter();

                                if (quickReplyWidget == null) {

                                } else {
                                    if (HiGameKit.getInstance().getCurrentUserIsMan()) {

                                    } else if (myLevel != 1) {

                                    } else {

                                        // The manage listener is attached only when the current
                                        // user is not a man and myLevel is 1.
                                        quickReplyWidget.setOnManageListener((index, content) ->
                                                ManageShortCutMsgActivity.Companion.start(getCurrentActivity()));
                                    }
                                }
                            }

                            if (!StringUtils.isEqual("1", guided_add_wechat)) {

                            } else {
                                setAddWechatGuideView();
                            }

                            if (!StringUtils.isEqual("1", prequestion)) {

                            } else {
                                initHongNiangGuide();
                            }

                            if (!StringUtils.isEqual("1", giftGuideFlag)) {

                            } else {
                                showGiftGuide(false);
                            }

                            if (!StringUtils.isEqual("1", blue_guide)) {

                            } else {
                                if (mHandler != null) {
                                    // Message 100 is sent 100 ms later and skipped entirely when
                                    // mHandler is null.
                                    mHandler.sendEmptyMessageDelayed(100, 100L);
                                }
                            }
                            String barType = data.optString("barType");
                            String barTitle = data.optString("barTitle");
                            String barText = data.optString("barText");
                            String freeCallTimes = data.optString("freeCallTimes");

                            vChatPropertyBar.bindBarInfo(
                                    barType,
                                    barTitle,
                                    barText,
                                    remoteUid,
                                    questionDiamond,
                                    freeCallTimes,
                                    bar_click_url
                            );
                            setFreezeSendMsgContent(data, false);
                            setSimulationGift();
                        } else if (ec == 50132) {
                            Toaster.show("该用户状态异常");
                            finish();

                        } else {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure finishes the activity. Only unknown host, socket timeout
                        // and connect errors show a toast first, and chat types other than "msg"
                        // also post CreateGroupEvent before closing.
                        MDLog.e(TAG, throwable.toString());
                        if (throwable instanceof UnknownHostException) {

                            Toaster.show("当前无网络，请检查网络连接");
                        } else if (throwable instanceof SocketTimeoutException) {

                            Toaster.show("当前无网络，请检查网络连接");
                        } else if (throwable instanceof ConnectException) {

                            Toaster.show("当前无网络，请检查网络连接");
                        } else {

                        }
                        if (StringUtils.isEqual(chatType, "msg")) {

                        } else {
                            EventBus.getDefault().post(new CreateGroupEvent());
                        }
                        finish();
                    }
                });

        // The session is hidden and loaded by remoteId, while the response handling above keys by
        // remoteUid.
        ChatSessionReader.hideSession(Session.getSessionID(chatType, remoteId));
        pageCursor = -1;

        // The handler is registered before the first page is requested, so the distributor already
        // has it when that page is delivered.
        MessageDistributor.getInstance().setHandler(mHandler);
        // The first load passes cursor -1 and a page size of 20.
        MessageDistributor.getInstance().loadMessagePage(chatType, remoteId, pageCursor, 20);

        MessageDistributor.getInstance().markMessagesRead(chatType, remoteId);
        MessageDistributor.getInstance().clearUnread(chatType, remoteId);
        MessageDistributor.getInstance().clearSessionMessages(chatType, remoteId);

        // A static field now holds this activity as the message listener until something else
        // replaces it.
        MessageUtils.listener = this;
        // Shortcut messages load only for "msg" chats other than the fixed id. They load when
        // there is no session, when isReply is "0", or when isReply is empty. Any other isReply
        // value skips them.
        if (!StringUtils.isEqual(chatType, "msg")) {

        } else {
            if ("1000000".equals(remoteId)) {

            } else {
                String sessionID = Session.getSessionID(chatType, remoteId);
                Session session = HiGameKit.getInstance().getSession(sessionID);
                if (session != null) {
                    if (StringUtils.isEqual(session.isReply, "0")) {
                        loadShortCutMessages();
                    } else if (!StringUtils.isEmpty(session.isReply)) {

                    } else {
                        loadShortCutMessages();
                    }
                } else {
                    loadShortCutMessages();
                }
            }
        }

        // inputPanel, inputHelper and audioPanelListener must already be set when initData runs.
        inputPanel.setInputCallback(inputHelper.getInputCallback());
        inputPanel.setPayParams(this, 11005, "paysource011", "4");
        inputPanel.setUserInfo(remoteId, remoteAvatar, remoteName, remoteSex, chatSource);
        inputPanel.setOnRecordListener(audioPanelListener);
        inputPanel.setFragmentManager(getSupportFragmentManager());

    }

}
