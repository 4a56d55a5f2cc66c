package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMMessage;
import com.google.gson.Gson;
import com.talvetra.justice.Justice;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent;
import com.pelrotia.matchmaker.eventlog.EventLogUtils;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.VideoListActivity;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.RechargeUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ResizeListenerLayout;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.libpag.PAGView;

@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener,
        OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener,
        MessageUtils.ChatMessageListener {

    PAGView pagView;
    private String chatType;
    private ChatParameter chatPresenter;
    private Justice justice;
    private String videoUrl;
    private String inputText;
    private String inputTitle;
    String chatTitle;
    private int fastChatState;
    private boolean isFastChatPending;
    LinearLayoutManager layoutManager;
    private boolean isFirstLoad;
    private String sessionId;
    private String sessionId2;
    private String chatSource;
    private boolean followed;
    protected ResizeListenerLayout resizeLayout;

    String remoteUid;
    private String chatImNum;
    private Random random;
    String remoteAvatar;
    private ChatMessageAdapter messageAdapter;
    private ChatRecycleView chatRecyclerView;
    private RecyclerView recyclerView;
    TextView titleView;
    private ImageView guideIcon;
    private ImageView moreButton;
    private VideoListLayoutManager videoLayoutManager;
    private ConstraintLayout rootLayout;
    private RelativeLayout headerLayout2;
    private ImageView emojiButton;
    protected File cacheDir;
    private LinearLayout bottomLayout;
    private ViewGroup videoContainer;
    private String chatBackground;


    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    public void onSendResult(final int code, String msg, long retTime, final PhotonIMMessage srcMsg) {
        MDLog.i("match_maker_im", "code->" + code + ":msg->" + msg + ":retTime->" + retTime);
        // Results that arrive after the screen is closing are dropped, so nothing is posted to the
        // handler for a dead activity.
        if (getChatActivity().isDestroyed() || getChatActivity().isFinishing()) {
            return;
        }
        // Set on every send result, success or failure, while isFastChatPending is cleared only on
        // code 0. A failed send leaves it pending, so received messages keep skipping
        // markMessagesRead.
        fastChatState = 2;
        if (isFastChatPending) {
            if (code == 0) {
                isFastChatPending = false;
                if (StringUtils2.isNotEmpty(remoteUid) && StringUtils2.isEqual("fastchat", sessionId)) {
                    LogEventUtils.logEventWithReason("Im_msg_fastchat_success", "", "", "", "", remoteUid);
                }
            }
        }

        // The handler receives what 0 with the message id, result code and text, so it can find
        // the matching row.
        Message msg2 = mHandler.obtainMessage();
        msg2.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("msgId", srcMsg.id);
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        msg2.setData(bundle);

        // A lone message of type 20 is delivered with a short delay, as is an empty list
        List<MomMessage> tempMsgList = messageAdapter.getMessages();
        if (!tempMsgList.isEmpty()) {
            if (tempMsgList.size() == 1) {
                if (tempMsgList.get(0) != null && tempMsgList.get(0).getType() == 20) {
                    mHandler.sendMessageDelayed(msg2, 35);
                } else {
                    mHandler.sendMessage(msg2);
                }
            } else {
                mHandler.sendMessage(msg2);
            }
        } else {
            mHandler.sendMessageDelayed(msg2, 35);
        }
    }

    @SuppressLint("CheckResult")
    public void sendGift4() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("innerSource", "from_chat");
        extra.put("channelKey", ApiHelper.channel_key);
        PathGiftUtil.collectClassNames(extra);

        if (MomoKit.cachedConfig != null) {
            Object abStrategyO = MomoKit.cachedConfig.get("ab_strategy");
            if (abStrategyO instanceof String) {
                String abStrategy = (String) abStrategyO;
                if (StringUtils2.isNotEmpty(abStrategy)) {
                    extra.put("_ab_strategy_", abStrategy);
                }
            }
        }
        // nextInt excludes its bound, so the id lies in 0 to 999,999,999.
        extra.put("generate_id", random.nextInt(1000000000));

        params.put("remote_id", remoteUid);
        params.put("category", 11025);
        // The null is replaced in the field itself, so later reads of chatSource also see the
        // empty string.
        if(chatSource==null){
            chatSource="";
        }
        params.put("gift_id", chatSource);
        params.put("num", 1);
        params.put("ext", new Gson().toJson(extra));


        Observable<BaseResponse> observable = ApiHelper.getGiftService().sendGift(params);
      observable
                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // Only code 0 goes on to requestWechatExchange. Code 508 always schedules a
                    // balance check, then shows either a toast or the pay dialog. Code 110102
                    // closes the chat.
                    if (response.getCode() == 0) {
                        requestWechatExchange(false,false);
                    } else if (response.getCode() == 508) {
                        AutoPollingInstance.getInstance().scheduleBalanceCheck();
                        boolean isHideRechargeEnter = YoungModeUtil.INSTANCE.isHideRechargeEnter();
                        if(isHideRechargeEnter){
                            ToastUtil.show("余额不足");
                            return;
                        }
                        RechargeUtil.showPayDialog(getChatActivity(), remoteUid, 2, 11025, null, "paysource002");
                    } else if (response.getCode() == 110102) {
                        ToastUtil.show("对方状态异常，送礼失败");
                        ChatActivity.this.finish();
                    } else {
                        ToastUtil.show(response.getMsg());
                    }
                }, throwable -> {
                    // Only these two network errors show a toast. Any other failure ends with no
                    // feedback.
                    if (throwable instanceof UnknownHostException) {
                        ToastUtil.show("当前无网络，请检查网络连接");
                    } else if (throwable instanceof SocketTimeoutException) {
                        ToastUtil.show("当前无网络，请检查网络连接");
                    }
                });
    }


    @Override
    public void momoEventReceive(String action, Object obj) {
        // The cast assumes every event here carries a MomMessage. Any other object throws.
        MomMessage msg = (MomMessage) obj;
        final String from = msg.getFrom();
        final String msgId = msg.getMsgId();
        EventLogUtils.log("私聊页收到消息：ChatActivity$$momoEventReceive:||action=" + action + " from=" + from + " id=" + msgId + " content=" + msg.getContent());
        // This is checked before the receive filter, so a "-1" sender closes the chat even when
        // receive is 0.
        if ("-1".equals(msg.getFrom())) {
            ToastUtil.show(msg.getContent());
            EventBus.getDefault().post(new CreateGroupEvent());
            finish();
            return;
        }

        if ("-2".equals(msg.getFrom())) {
            // chatType must be non-null by the time a "-2" message arrives. Outside the "msg"
            // type, such a message falls through to normal handling.
            if (chatType.equals("msg")) {
                sendChatMessage(false,null);
                return;
            }
        }

        // Messages with receive 0 are dropped unless their type is 144. Type 1003 is always
        // dropped.
        if (msg.getReceive() == 0 && msg.getType() != 144) {
            return;
        }

        if (msg.getType() == 1003) {
            return;
        }

        // The work runs on the "Chat" task after 30 ms, using the msg captured above.
        ThreadUtils.executeDelayed("Chat", new Runnable() {
            @Override
            public void run() {
                // Type 3 refreshes the whole list instead of appending, and skips read marking,
                // scrolling and reporting.
                if (msg.getType() == 3) {
                    messageAdapter.refreshAll();
                    return;
                }
                // While a fast-chat send is unconfirmed, messages are not marked read.
                if (!chatPresenter.shouldSkipRead()) {
                    if (!isFastChatPending) {
                        MessageDistributor.getInstance().markMessagesRead(getSessionId(ChatActivity.this), getChatSource(ChatActivity.this));
                    }
                }
                // Captured before the new message is added. With 10 items and row 9 visible, the
                // list grows to 11, 11 - 2 = 9 matches, and it scrolls to row 10. A user reading
                // older rows is not pulled down.
                int lastPosition = getMessageLayoutManager(ChatActivity.this).findLastVisibleItemPosition();
                MDLog.i(getLogTag(),"当前最后一个可见消息位置："+lastPosition+"::"+isFastChatPending);

                messageAdapter.addMessage(msg, -1);
                messageAdapter.notifyMessageAdded();
                markSessionRead(ChatActivity.this, msg.getMsgId());
                MDLog.i(getLogTag(),"当前adapter数量："+messageAdapter.getItemCount());
                // Follow the new message only when the list was scrolled to the bottom
                if (messageAdapter.getItemCount() >= 2
                        && lastPosition == messageAdapter.getItemCount() - 2) {
                    chatRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
                final String runMsgId = msg.getMsgId();
                final String msgSex = msg.getSex();
                // The status is set after the row is added but before updateMessage, so the stored
                // message carries status 4.
                msg.setStatus(4);
                MessageDistributor.getInstance().updateMessage(msg);

                // The read report needs a message id, a main tab and a user profile. If any is
                // missing, it is skipped silently.
                if (StringUtils2.isNotEmpty(runMsgId) && StringUtils2.isNotEmpty(HiGameKit.getInstance().mainTab) && HiGameKit.getInstance().getUser() != null && HiGameKit.getInstance().getUser().userProfile != null) {
                    String p2 = HiGameKit.getInstance().mainTab;
                    String chatSource = getChatSource(ChatActivity.this);
                    String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
                    String sex = HiGameKit.getInstance().getUser().userProfile.sex;
                    String fromPage = getFromPage(ChatActivity.this);
                    LogEventUtils.reportMsgRead(p2, runMsgId, chatSource, currentUserHiID, msgSex, sex, fromPage);
                }
                handleReceivedMessage(ChatActivity.this, msg);
                // handleReceivedMessage has already run, so bad JSON or a missing depthInfo only
                // skips updateRoomInfo.
                try {
                    JSONObject jsonObject = new JSONObject(msg.getData());
                    JSONObject depthInfo = jsonObject.optJSONObject("depthInfo");
                    if (depthInfo == null) {
                        return;
                    }
                    updateRoomInfo(depthInfo);
                } catch (Exception e) {
                    return;
                }
            }
        }, 30);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so both branches expect the result Intent to be
        // present.
        if (requestCode == 101) {
            switch (resultCode) {
                case -1:
                    // resultCode -1 is RESULT_OK. An empty name leaves the title unchanged.
                    if (!StringUtils2.isNotEmpty(data.getStringExtra("name"))) {
                        return;
                    }
                    chatTitle = data.getStringExtra("name");
                    chatPresenter.setNickname(chatTitle);
                    setToolbarTitle(chatTitle);
                    return;
                case 1:
                    // Result 1 closes the chat only when the extra is exactly 1. A missing extra
                    // reads as -1.
                    if (data.getIntExtra("FROM_QUIT_GROUP", -1) != 1) {
                        return;
                    }
                    finish();
                    return;
                default:
                    return;
            }
        } else if (requestCode == 102) {
            if (resultCode == -1) {
                ArrayList selectedPhotos = data.getParcelableArrayListExtra("selectedPhotos");
                // Justice is built once, on first use, from three model paths under the cache's
                // Anti folder. If construction throws, no photos are checked and justice stays
                // null, so the next pick tries again.
                if (justice == null) {
                    try {
                        File cacheFile = new File(GameApplication.getContext().getCacheDir(), File.separator + "Anti");
                        List<Pair<String, String>> list = new ArrayList<>();
                        list.add(Pair.create("AntiPorn", cacheFile.getAbsolutePath() + File.separator + "AntiPorn"));
                        list.add(Pair.create("AntiSpam", cacheFile.getAbsolutePath() + File.separator + "AntiSpam"));
                        list.add(Pair.create("AntiPolit", cacheFile.getAbsolutePath() + File.separator + "AntiPolit"));
                        justice = new Justice(list);
                        checkPhotosForSpam(selectedPhotos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    checkPhotosForSpam(selectedPhotos);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_new_messageview) {
            // When more than 100 rows lie above the view, it jumps instead of scrolling smoothly.
            if (layoutManager.findFirstVisibleItemPosition() > 100) {
                chatRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
            } else {
                chatRecyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
            titleView.setVisibility(View.GONE);
        } else if (id == R.id.iv_person_video_call) {
            // The click is logged with "1" when inputTitle equals remoteUid, otherwise "0". It is
            // logged even when videoUrl is empty and nothing opens.
            if (StringUtils2.isEqual(inputTitle, remoteUid)) {
                LogEventUtils.logEventWithReason("msg_uses_videodate_click", "", "", "", "1", remoteUid);
            } else {
                LogEventUtils.logEventWithReason("msg_uses_videodate_click", "", "", "", "0", remoteUid);
            }
            if (!StringUtils2.isNotEmpty(videoUrl)) {
                return;
            }
            VideoListActivity.start(this, inputTitle, inputText);
        } else if (id == R.id.iv_close_video) {
            LogEventUtils.logEventWithReason("msg_uses_close_click", "", "", "", "", remoteUid);
            if (StringUtils2.isNotEmpty(remoteUid)) {
                // The close time is stored per remote user under remoteUid + "chat_video_play".
                // Nothing is stored when remoteUid is empty.
                SpUtil.putLong3(this, remoteUid + "chat_video_play", System.currentTimeMillis());
            }
            videoContainer.setVisibility(View.GONE);
            stopAndReleasePlayer();
        } else if (id == R.id.rl_person_video) {
            LogEventUtils.logEventWithReason("msg_uses_videoarea_click", "", "", "", "", remoteUid);
            if (!StringUtils2.isNotEmpty(videoUrl)) {
                return;
            }
            VideoListActivity.start(this, inputTitle, inputText);
        }else if (id == R.id.iv_mahjong_show) {
            // A tag of "1" marks the panel as shifted 68 dp to the right. Each click toggles
            // between the two states and swaps the button icon.
            if(bottomLayout.getTag() == "1") {
                TranslateAnimation translateAnimation = new TranslateAnimation(DensityUtil.dpToPx(68), 0, 0, 0);
                translateAnimation.setDuration(250);
                translateAnimation.setFillAfter(true);
                // Both views share one animation instance, so they move together. fillAfter keeps
                // them at the end offset after the 250 ms run.
                pagView.startAnimation(translateAnimation);
                bottomLayout.startAnimation(translateAnimation);
                bottomLayout.setTag("0");
                moreButton.setImageResource(R.drawable.icon_hide_mahjong_enter);
            }else {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, DensityUtil.dpToPx(68), 0, 0);
                translateAnimation.setDuration(250);
                translateAnimation.setFillAfter(true);
                pagView.startAnimation(translateAnimation);
                bottomLayout.startAnimation(translateAnimation);
                bottomLayout.setTag("1");
                moreButton.setImageResource(R.drawable.icon_show_mahjong_enter);
            }

        } else if (id == R.id.iv_msg_progress_packup) {


            // chatBackground is logged under the "num" key.
            Map<String,Object> map = new HashMap<>();
            map.put("to",remoteUid);
            map.put("type","close");
            map.put("num",chatBackground);
            LogEventUtils.logEventWithExtra("message_bar_click",map);

            emojiButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        }
    }



}
