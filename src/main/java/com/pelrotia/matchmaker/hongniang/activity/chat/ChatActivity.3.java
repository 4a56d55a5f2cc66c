package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvetra.baseroom.gift.widget.GiftContinuityGiftPlayManager;
import com.talvetra.momo.audio.AudioRecorder;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.bean.RemainTimeBean;
import com.pelrotia.matchmaker.bean.UploadImageBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.bean.PayMessageListBean;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.PictureSendUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.CharSequenceUtils;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Private chat screen, routed at "/chat/private". It acts as its own click, refresh, item and
 * message listener.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener,
    SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {

    public static final int PAY_RESULT_CODE = 402;
    private int itemPosition;
    private ChatParameter chatPresenter;
    private View emptyView;
    private QuickReplyWidgetManager quickReplyManager;
    private GiftContinuityGiftPlayManager giftPlayManager;
    private ImageView voiceButton;
    private boolean followed;
    private String chatType;
    private String fromSource;
    protected File cacheDir;
    protected AudioRecorder.OnStateChangeListener audioPlayer2;
    String remoteUid;
    private String sessionId;
    private String remoteSessionId;
    private CircleImageView avatarView;
    private CircleImageView otherAvatarView;
    private ImageView guideIcon;
    private TextView guideIncomeText;
    private LinearLayout guideLayout;
    private RelativeLayout headerLayout2;
    private LinearLayout bottomLayout2;
    private SwipeRefreshLayout refreshLayout;
    private SeekBar guideSeekBar;
    private TextView countdownText;
    ChatSender.ChatMessageCallback inputHelper;
    private ProcessPayMessage payMessage;
    private ChatRecycleView chatRecyclerView;
    private String videoUrl;  //视频地址
    private ExoPlayer exoPlayer;
    //  播放器控件
    private ViewGroup videoContainer;
    private ChatMessageAdapter messageAdapter;

    /**
     * Sends a photo straight away using its local temp path for both the small and big image, then
     * queues the upload.
     */
    private void sendPhotoMessage(Photo photo) {
        boolean[] $jacocoInit = $jacocoInit();
        MomMessage message = new MomMessage();
        $jacocoInit[2243] = true;
        message.setAction("msg");
        $jacocoInit[2244] = true;
        message.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
        $jacocoInit[2245] = true;
        message.setReceive(0);
        $jacocoInit[2246] = true;
        message.setGoApiCheck(true);
        $jacocoInit[2247] = true;
        message.setTo(this.remoteUid);
        $jacocoInit[2248] = true;
        RoomMessageEvent event = new RoomMessageEvent();
        $jacocoInit[2249] = true;
        event.setText("");
        $jacocoInit[2250] = true;
        event.setContentSource("-1");
        $jacocoInit[2251] = true;
        Map<String, Object> local_attrs = new HashMap<>();
        $jacocoInit[2252] = true;
        local_attrs.put("imageWidth", photo.width);
        $jacocoInit[2253] = true;
        local_attrs.put("imageHeight", photo.height);
        $jacocoInit[2254] = true;
        local_attrs.put("imageSmall", photo.getTempPath());
        $jacocoInit[2255] = true;
        local_attrs.put("imageBig", photo.getTempPath());
        $jacocoInit[2256] = true;
        event.setExt(new Gson().toJson(local_attrs));
        $jacocoInit[2257] = true;
        // Display type "110" matches the message type 110 set below.
        event.setDisplayType("110");
        $jacocoInit[2258] = true;
        message.setContent("");
        $jacocoInit[2259] = true;
        message.setTime(System.currentTimeMillis());
        $jacocoInit[2260] = true;
        message.setEvent(event);
        $jacocoInit[2261] = true;
        message.setType(110);
        $jacocoInit[2262] = true;
        // The msgId is made on the client. The same id is passed to UploadImageBean below, which
        // ties the queued upload to this message.
        message.setMsgId(UUID.randomUUID().toString());
        $jacocoInit[2263] = true;
        MessageDistributor.getInstance().sendMessage(message);
        message.readCount = photo.width;
        message.retryCount = photo.height;
        $jacocoInit[2264] = true;
        message.imageSmall = photo.getTempPath();
        $jacocoInit[2265] = true;
        message.imageBig = photo.getTempPath();
        $jacocoInit[2266] = true;
        // The message is appended to the list only after it is handed to the distributor.
        appendMessage(message);
        $jacocoInit[2267] = true;
        UploadImageBean imageBean = new UploadImageBean("chat", "0", "chat", this.remoteUid, message.getMsgId(),
            photo.tempPath, "" + photo.width, "" + photo.height);
        $jacocoInit[2268] = true;
        PictureSendUtils.Companion.getInstance().addImage(imageBean);
        $jacocoInit[2269] = true;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void processRemainTime(RemainTimeBean remainTimeBean) {
        boolean[] $jacocoInit = $jacocoInit();
        // With no extra reward JSON, only the guide view is refreshed. No pay data is added, and
        // payMessage may still be null here.
        if (!StringUtils2.isNotEmpty(remainTimeBean.getMsgExtReard())) {
            updateGuideView(remainTimeBean);
            $jacocoInit[217] = true;
            $jacocoInit[218] = true;
            return;
        }
        try {
            $jacocoInit[196] = true;
            if (remainTimeBean.isNeedShow()) {
                $jacocoInit[198] = true;
                // Posts message 100 after 100 ms, before the JSON is parsed. If parsing then
                // fails, the message has still been queued, but the guide view is not updated.
                this.mHandler.sendEmptyMessageDelayed(100, 100L);
                $jacocoInit[199] = true;
            } else {
                $jacocoInit[197] = true;
            }
            PayMessageListBean data = (PayMessageListBean) new Gson().fromJson(remainTimeBean.getMsgExtReard(),
                PayMessageListBean.class);
            // payMessage is created once and reused, so pay data from each call is added to what
            // earlier calls left in it.
            if (this.payMessage != null) {
                $jacocoInit[200] = true;
            } else {
                $jacocoInit[201] = true;
                this.payMessage = new ProcessPayMessage();
                $jacocoInit[202] = true;
            }
            // The first-pay entry is added only for a base income above 0, and always before the
            // entries parsed from the JSON.
            if (!(remainTimeBean.getFirstBaseIncome() > 0.0d)) {
                $jacocoInit[203] = true;
            } else {
                $jacocoInit[204] = true;
                PayMessageListBean.PayMessageBean payMessageBean = new PayMessageListBean.PayMessageBean();
                payMessageBean.isFristPayMessage = true;
                $jacocoInit[205] = true;
                payMessageBean.baseIncome = remainTimeBean.getFirstBaseIncome();
                $jacocoInit[206] = true;
                double reward = 0.0d;
                if (StringUtils2.isNotEmpty(remainTimeBean.getGuideIncome())) {
                    // A non-numeric guide income throws NumberFormatException. The catch below
                    // handles only JsonSyntaxException, so that exception leaves this method. An
                    // empty value keeps the reward at 0.
                    reward = Double.parseDouble(remainTimeBean.getGuideIncome());
                    $jacocoInit[207] = true;
                } else {
                    $jacocoInit[208] = true;
                }
                payMessageBean.fristPayMessageReward = reward;
                $jacocoInit[209] = true;
                payMessageBean.fristPayMessageEndTime = remainTimeBean.getGuideEndMill();
                $jacocoInit[210] = true;
                payMessageBean.fristGuideTime = remainTimeBean.getGuideTime();
                $jacocoInit[211] = true;
                this.payMessage.addData(payMessageBean);
                $jacocoInit[212] = true;
            }
            this.payMessage.addData(data.msgExtReward);
            $jacocoInit[213] = true;
            updateGuideView(remainTimeBean);
        } catch (JsonSyntaxException e) {
            $jacocoInit[215] = true;
            e.printStackTrace();
            $jacocoInit[216] = true;
            $jacocoInit[218] = true;
            return;
        }
        $jacocoInit[214] = true;
        $jacocoInit[218] = true;
    }

    /**
     * 播放对面的视频
     */
    private void playChatVideo() {
        boolean[] $jacocoInit = $jacocoInit();
        if (!StringUtils2.isNotEmpty(this.remoteUid)) {
            $jacocoInit[623] = true;
        } else if (!StringUtils2.isNotEmpty(this.videoUrl)) {
            $jacocoInit[624] = true;
        } else {
            $jacocoInit[625] = true;
            // The video plays at most once per calendar day for each remote user, keyed by
            // remoteUid + "chat_video_play". A stored 0 is the default when nothing was saved. A
            // same-day return leaves the container and player as they are.
            if (isSameDay(SpUtil.getLong(getChatActivity(), this.remoteUid + "chat_video_play", 0L))) {
                $jacocoInit[626] = true;
                $jacocoInit[636] = true;
                return;
            }
            $jacocoInit[627] = true;
            // initPlayer runs before exoPlayer is used below, and before the container is shown.
            initPlayer();
            $jacocoInit[628] = true;
            this.videoContainer.setVisibility(View.VISIBLE);
            $jacocoInit[629] = true;
            MediaItem mediaItem = MediaItem.fromUri(this.videoUrl);
            $jacocoInit[630] = true;
            this.exoPlayer.setMediaItem(mediaItem);
            $jacocoInit[631] = true;
            this.exoPlayer.prepare();
            $jacocoInit[632] = true;
            this.exoPlayer.play();
            $jacocoInit[633] = true;
            $jacocoInit[636] = true;
            return;
        }

        // Reached only when the remote uid or the video URL is empty. The container is hidden and
        // the player released.
        this.videoContainer.setVisibility(View.GONE);
        $jacocoInit[634] = true;
        stopAndReleasePlayer();
        $jacocoInit[635] = true;
        $jacocoInit[636] = true;
    }

    /**
     * 关注用户
     *
     * @param isClick 为 true 时关注成功后上报打点
     */
    @SuppressLint("CheckResult")
    private void followUser(boolean isClick) {
        boolean[] $jacocoInit = $jacocoInit();
        // The progress dialog is dismissed on both success and error, including every error code.
        ProgressUtils.show(getChatActivity());
        $jacocoInit[877] = true;
        HashMap<String, Object> hashMap = new HashMap<>();
        $jacocoInit[878] = true;
        hashMap.put("action", "userFollow");
        $jacocoInit[879] = true;
        hashMap.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        $jacocoInit[880] = true;
        hashMap.put("toUid", this.remoteUid);
        $jacocoInit[881] = true;
        Observable observable = ApiHelper.getApiService().generalApi(hashMap);
        $jacocoInit[882] = true;
        Observable compose = observable.compose(TheadHelper.applySchedulers());
        $jacocoInit[883] = true;
        Observable compose2 = compose.compose(ResponseTransformer.handleResult());
        Consumer consumer = obj -> {
            boolean[] $jacocoInit2 = $jacocoInit();
            ProgressUtils.dismiss();
            // A result that is not a Map only dismisses the dialog. followed stays false and no
            // toast is shown.
            if (!(obj instanceof Map)) {
                $jacocoInit2[2455] = true;
            } else {
                this.followed = true;
                $jacocoInit2[2456] = true;
                this.chatPresenter.setAccosted((Boolean) ((Map) obj).get("isFriend"));
                if (this.messageAdapter == null) {
                    $jacocoInit2[2457] = true;
                } else {
                    $jacocoInit2[2458] = true;
                    this.messageAdapter.setFollowed(true);
                    $jacocoInit2[2459] = true;
                }
                ToastUtil.show("关注对方成功");
                // The success event is logged only for follows started by a click.
                if (!isClick) {
                    $jacocoInit2[2460] = true;
                } else {
                    $jacocoInit2[2461] = true;
                    LogEventUtils.logEvent("p_invitefocus_card_focus_success");
                    $jacocoInit2[2462] = true;
                }
            }
            $jacocoInit2[2463] = true;
        };
        Consumer consumer2 = th -> {
            boolean[] $jacocoInit2 = $jacocoInit();
            if (!(th instanceof ApiException)) {
                $jacocoInit2[2449] = true;
            } else {
                $jacocoInit2[2450] = true;
                // Only error code 10531 leads to a follow-up action. All other errors just close
                // the dialog.
                if (((ApiException) th).getCode() != 10531) {
                    $jacocoInit2[2451] = true;
                } else {
                    $jacocoInit2[2452] = true;
                    ActionHelper.handleAction(getChatActivity(), 6, false);
                    $jacocoInit2[2453] = true;
                }
            }
            ProgressUtils.dismiss();
            $jacocoInit2[2454] = true;
        };
        $jacocoInit[884] = true;
        compose2.subscribe(consumer, consumer2);
        $jacocoInit[885] = true;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateGuideView(RemainTimeBean remainTimeBean) {
        boolean[] $jacocoInit = $jacocoInit();
        // Nothing is changed until inputHelper exists. This also leaves the countdown messages and
        // guideLayout as they are.
        if (this.inputHelper == null) {
            $jacocoInit[219] = true;
            return;
        }
        // The countdown shows only when both reward switches are 0. Any other value falls through
        // to the code that hides the guide.
        if (HiGameKit.getInstance().showChatExtRewardSwitch != 0) {
            $jacocoInit[220] = true;
        } else if (HiGameKit.getInstance().chatExtRewardSwitch == 0) {
            $jacocoInit[222] = true;
            ProcessPayMessage.MessageResultBean messageResultBean = this.payMessage.process();
            if (!messageResultBean.isTimeOut) {
                $jacocoInit[223] = true;
                RemainTimeBean bean = new RemainTimeBean.Builder()
                    .setGuideIncomeTyp(remainTimeBean.getGuideIncomeTyp())
                    .setGuideTime(messageResultBean.time).setGuideIncome(String.valueOf(messageResultBean.price))
                    .setGuideEndMill(messageResultBean.endTime).setShowGuide(remainTimeBean.getShowGuide()).build();
                $jacocoInit[224] = true;
                $jacocoInit[225] = true;
                $jacocoInit[226] = true;
                $jacocoInit[227] = true;
                $jacocoInit[228] = true;
                $jacocoInit[229] = true;
                $jacocoInit[230] = true;
                // The bar runs in hundredths of the guide time: 30 seconds gives a max of 3000.
                this.guideSeekBar.setMax(bean.getGuideTime() * 100);
                $jacocoInit[231] = true;
                this.countdownText.setVisibility(View.VISIBLE);
                $jacocoInit[232] = true;
                this.guideSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_chat_thumb));
                $jacocoInit[233] = true;
                this.guideSeekBar.setThumbOffset(0);
                $jacocoInit[234] = true;
                String tipMsg = bean.getGuideTime() + "秒";
                $jacocoInit[235] = true;
                String str = tipMsg + "内回复聊天可获得" + bean.getGuideIncome() + "元(含额外奖励)";
                $jacocoInit[236] = true;
                this.guideIncomeText.setText(str);
                $jacocoInit[237] = true;
                // Pending 103 and 101 messages are removed before a new 103 is posted, so only one
                // countdown drives the bar and the text.
                this.mHandler.removeMessages(103);
                $jacocoInit[238] = true;
                this.mHandler.removeMessages(101);
                $jacocoInit[239] = true;
                Handler handler = this.mHandler;
                handler.sendMessage(handler.obtainMessage(103, bean));
                $jacocoInit[240] = true;
                this.guideIcon.setVisibility(View.VISIBLE);
                $jacocoInit[241] = true;
            } else {
                String tipMsg2 = "已超时，回复获得" + messageResultBean.price + "元基础收益，及时回复奖励翻倍";
                $jacocoInit[242] = true;
                // When timed out, max and progress are both the same time value, so the bar is
                // drawn full and the countdown reads "0秒".
                this.guideSeekBar.setMax(messageResultBean.time);
                $jacocoInit[243] = true;
                this.guideSeekBar.setProgress(messageResultBean.time);
                $jacocoInit[244] = true;
                this.countdownText.setText("0秒");
                $jacocoInit[245] = true;
                this.guideIncomeText.setText(tipMsg2);
                $jacocoInit[246] = true;
                this.guideIcon.setVisibility(View.GONE);
                $jacocoInit[247] = true;
            }
            $jacocoInit[248] = true;
            $jacocoInit[255] = true;
            return;
        } else {
            $jacocoInit[221] = true;
        }
        // Hiding the guide also cancels any pending 101 and 103 messages, so a countdown already
        // queued cannot redraw the hidden view.
        this.mHandler.removeMessages(101);
        $jacocoInit[249] = true;
        this.mHandler.removeMessages(103);
        $jacocoInit[250] = true;
        // 0 is View.VISIBLE. The -44 margin shift is applied only when the guide was showing, so
        // repeated calls do not shift the input twice.
        if (this.guideLayout.getVisibility() != 0) {
            $jacocoInit[251] = true;
        } else {
            $jacocoInit[252] = true;
            setInputBottomMargin(-44.0f);
            $jacocoInit[253] = true;
        }
        this.guideLayout.setVisibility(View.GONE);
        $jacocoInit[254] = true;
        $jacocoInit[255] = true;
    }

    private void onMessagesLoaded(Message message) {
        boolean[] $jacocoInit = $jacocoInit();
        List<MomMessage> messageList = (List) message.obj;
        $jacocoInit[1390] = true;
        // A null or empty page only ends a pull-to-refresh that is in progress and shows the "no
        // more records" toast. afterMessagesLoaded is not called in that case.
        if (messageList == null) {
            $jacocoInit[1391] = true;
        } else if (messageList.isEmpty()) {
            $jacocoInit[1392] = true;
        } else {
            // Stops the refresh spinner before the new page is added, so the spinner never stays
            // on after a non-empty load.
            this.refreshLayout.setRefreshing(false);
            $jacocoInit[1397] = true;
            updateMatchStatus(messageList);
            $jacocoInit[1398] = true;
            // Reverses message.obj in place. The adapter insert at position 0, the scroll and the
            // receipt loop all see the reversed order, and the sender's list is changed too.
            Collections.reverse(messageList);
            $jacocoInit[1399] = true;
            this.messageAdapter.addMessages(messageList, 0);
            $jacocoInit[1400] = true;
            MDLog.i("match_maker",
                "后去adapter的size：" + this.messageAdapter.getItemCount() + "::::messageListSize:" + messageList.size());
            $jacocoInit[1401] = true;
            this.chatRecyclerView.setItemsAndScroll(this.itemPosition, messageList);
            $jacocoInit[1402] = true;
            // Only in "msg" chats are loaded messages turned into read receipts. A message
            // qualifies only if it has a msgId, has receive == 1, a content source other than
            // "-11", and a send state other than 4. Each qualifying message is set to state 4, so
            // a later load of the same objects does not report it again.
            if (!"msg".equals(this.chatType)) {
                $jacocoInit[1403] = true;
            } else {
                $jacocoInit[1404] = true;
                StringBuilder stringBuilder = new StringBuilder();
                $jacocoInit[1405] = true;
                List<MomMessage> momMessageList = new ArrayList<>();
                $jacocoInit[1406] = true;
                List<String> momMegIds = new ArrayList<>();
                $jacocoInit[1407] = true;
                $jacocoInit[1408] = true;
                boolean itemDifferent = false;
                String sex = "";
                String action = null;
                String displayContent = null;
                // 收集收到的、尚未处理的消息，标记状态并记录其 id
                for (int i = 0; i < messageList.size(); i++) {
                    $jacocoInit[1409] = true;
                    if (!StringUtils2.isNotEmpty(messageList.get(i).getMsgId())) {
                        $jacocoInit[1410] = true;
                    } else if (messageList.get(i).getReceive() != 1) {
                        $jacocoInit[1411] = true;
                    } else if (
                        "-11".equals(
                            messageList.get(i).getEvent()
                                .getContentSource()
                        )
                    ) {
                        $jacocoInit[1412] = true;
                    } else if (messageList.get(i).getSendState() == 4) {
                        $jacocoInit[1413] = true;
                    } else {
                        $jacocoInit[1414] = true;
                        stringBuilder.append(messageList.get(i).getMsgId());
                        $jacocoInit[1415] = true;
                        stringBuilder.append("|");
                        $jacocoInit[1416] = true;
                        sex = messageList.get(i).getSex();
                        $jacocoInit[1417] = true;
                        messageList.get(i).setSendState(4);
                        $jacocoInit[1418] = true;
                        momMessageList.add(messageList.get(i));
                        // itemDifferent turns true once any qualifying message differs from the
                        // one before it in action or display content. The first message is only
                        // remembered, so one message, or a run of equal ones, leaves the flag
                        // false.
                        if (action == null) {
                            $jacocoInit[1419] = true;
                        } else if (displayContent == null) {
                            $jacocoInit[1420] = true;
                        } else {
                            $jacocoInit[1421] = true;
                            if (!TextUtils.equals(action, messageList.get(i).getAction())) {
                                $jacocoInit[1422] = true;
                                $jacocoInit[1426] = true;
                                itemDifferent = true;
                            } else {
                                $jacocoInit[1423] = true;
                                if (TextUtils.equals(displayContent, messageList.get(i).getDisplayContent())) {
                                    $jacocoInit[1424] = true;
                                } else {
                                    $jacocoInit[1425] = true;
                                    $jacocoInit[1426] = true;
                                    itemDifferent = true;
                                }
                            }
                        }
                        action = messageList.get(i).getAction();
                        $jacocoInit[1427] = true;
                        displayContent = messageList.get(i).getDisplayContent();
                        $jacocoInit[1428] = true;
                        momMegIds.add(messageList.get(i).getMsgId());
                        $jacocoInit[1429] = true;
                    }
                    $jacocoInit[1430] = true;
                }
                // Mixed messages are retried one by one. Uniform ones get a single batch status
                // update with the last action, the last display content and all collected ids.
                // With no qualifying messages the batch call still runs, with a null action and an
                // empty id list.
                if (itemDifferent) {
                    $jacocoInit[1431] = true;
                    if (momMessageList.isEmpty()) {
                        $jacocoInit[1432] = true;
                    } else {
                        $jacocoInit[1433] = true;
                        $jacocoInit[1434] = true;
                        for (MomMessage momMessage : momMessageList) {
                            $jacocoInit[1435] = true;
                            MessageDistributor.getInstance().retryMessage(momMessage);
                            $jacocoInit[1436] = true;
                        }
                        $jacocoInit[1437] = true;
                    }
                } else {
                    MessageDistributor.getInstance().updateMessageStatus(action, displayContent, momMegIds);
                    $jacocoInit[1438] = true;
                }
                // The read log and the receipt need the collected ids, a main tab, and a user with
                // a profile. If any is missing, both are skipped, but the messages stay marked as
                // state 4.
                if (!CharSequenceUtils.isNotEmpty(stringBuilder)) {
                    $jacocoInit[1439] = true;
                } else if (!StringUtils2.isNotEmpty(HiGameKit.getInstance().mainTab)) {
                    $jacocoInit[1440] = true;
                } else if (HiGameKit.getInstance().getUser() == null) {
                    $jacocoInit[1441] = true;
                } else if (HiGameKit.getInstance().getUser().userProfile == null) {
                    $jacocoInit[1442] = true;
                } else {
                    $jacocoInit[1443] = true;
                    // Drops the trailing separator: "a|b|" becomes "a|b". The isNotEmpty check
                    // above guarantees at least one id and one "|", so the index is never -1.
                    String msgIds = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                    $jacocoInit[1444] = true;
                    String mainTab = HiGameKit.getInstance().mainTab;
                    String str = this.remoteUid;
                    $jacocoInit[1445] = true;
                    String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
                    String fromSex = HiGameKit.getInstance().getUser().userProfile.sex;
                    String toSex = this.sessionId;
                    $jacocoInit[1446] = true;
                    LogEventUtils.logMessageRead(mainTab, msgIds, str, currentUserHiID, sex, fromSex, toSex);
                    $jacocoInit[1447] = true;
                    sendMessageReadReceipt(msgIds);
                    $jacocoInit[1448] = true;
                }
            }
            afterMessagesLoaded();
            $jacocoInit[1449] = true;
            $jacocoInit[1450] = true;
            return;
        }
        if (!this.refreshLayout.isRefreshing()) {
            $jacocoInit[1393] = true;
        } else {
            $jacocoInit[1394] = true;
            this.refreshLayout.setRefreshing(false);
            $jacocoInit[1395] = true;
            ToastUtil.show("没有更多聊天记录");
            $jacocoInit[1396] = true;
        }

        $jacocoInit[1450] = true;
    }

}
