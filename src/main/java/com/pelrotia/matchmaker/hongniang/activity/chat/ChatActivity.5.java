package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.mmutil.thread.MainThreadExecutor;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.audio.recorder.OnRecordStateListener;
import com.pelrotia.matchmaker.bean.RandomTaskInfoBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.eventbean.ChatGiftEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission;
import com.pelrotia.matchmaker.framework.utils.mfrpermission.PermissionAlertHelper;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RandomTaskNoticeDialog;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageCenter;
import com.pelrotia.matchmaker.hongniang.im.MessageListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.image.ImageLoadHelper;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.CollectionUtils;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.ScreenUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Private chat screen, opened through the "/chat/private" route. It handles incoming messages,
 * message status changes, pull-to-refresh and item clicks itself.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, MessageListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageCenter.MsgStatusListener {

    TextView titleView;
    ChatTopFragment topFragment;
    private RelativeLayout headerLayout2;
    GameInputPanel inputPanel;
    private LinearLayout bottomLayout2;
    private ImageView voiceButton;
    private ImageView emojiButton;
    private ImageView backgroundImage;
    private RelativeLayout randomTaskLayout;
    /**
     * Points at whichever view shows the random task countdown. bindRandomTask switches it between
     * priceText and countdownDefaultView.
     */
    private TextView countdownText2;
    private TextView priceText;
    private TextView coinText;
    private RelativeLayout cardRowTop;
    private LinearLayout cardRowBottom;
    private ImageView cardImageView1;
    private ImageView cardImageView2;
    private ImageView cardImageView3;
    private TextView cardCountView1;
    private TextView cardCountView2;
    private TextView cardCountView3;

    private QuickReplyWidgetManager quickReplyManager;

    private ChatParameter chatPresenter;

    private ChatHelper sessionTask;


    String remoteUid;
    String remoteAvatar;
    String remoteSex;

    String remoteName;

    Map extraParams;

    private String lastMessage;

    private ChatMessageAdapter messageAdapter;

    private boolean followed;
    private String chatSource2;
    private String chatBackground;
    private int chatType2;
    private long countdownEndMillis;
    private String sessionId2;
    /**
     * Set once the countdown has been started, so rebinding a task does not start a second
     * countdown.
     */
    private boolean countdownRunning;
    private TextView countdownDefaultView;

    String chatTitle;

    private String innerSourceV2;

    /**
     * True only while the bound random task can be claimed.
     */
    private boolean canSend;

    private String autoAudioTelephone;

    private final String pageTag;

    protected double audioDuration;

    protected File cacheDir;

    /**
     * 渲染随机任务入口
     */
    private void bindRandomTask(RandomTaskInfoBean info) {
        // Does nothing if any of these views is missing, so the previous task display stays as it
        // was.
        if (this.randomTaskLayout == null || this.countdownDefaultView == null
                || this.priceText == null || this.backgroundImage == null) {
            return;
        }
        // Men never see the random task entry.
        if (HiGameKit.isMan()) {
            this.randomTaskLayout.setVisibility(8);
            return;
        }
        this.countdownDefaultView.setText("");
        this.priceText.setText("");
        this.randomTaskLayout.setVisibility(0);
        // A claimable task claims its reward on click and uses priceText for the countdown.
        // Otherwise a click opens a notice, and the countdown goes to countdownDefaultView.
        if (info.canDraw) {
            this.canSend = true;
            this.randomTaskLayout.setOnClickListener(v -> {
                LogEventUtils.logEventWithReason("random_task_source_click", "", info.randomType, "", "1", "");
                claimTaskReward();
            });
            this.backgroundImage.setVisibility(0);
            this.countdownText2 = this.priceText;
        } else {
            this.canSend = false;
            LogEventUtils.logEventWithReason("random_task_source_show", "", info.randomType, "", "", "");
            this.randomTaskLayout.setOnClickListener(v -> {
                String str = info.randomType;
                String desc = "";
                LogEventUtils.logEventWithReason("random_task_source_click", "", "" + str, "", "0", "");
                String title;
                if (StringUtils2.isEmpty(info.title)) {
                    title = "";
                } else {
                    title = info.title;
                }
                if (!StringUtils2.isEmpty(info.desc)) {
                    desc = info.desc;
                }
                // Reads countdownEndMillis at click time, so the notice shows the latest expiry
                // set by a later bind, not the one from this bind.
                RandomTaskNoticeDialog.newInstance(title, desc, this.countdownEndMillis).show(getSupportFragmentManager());
            });
            this.backgroundImage.setVisibility(8);
            if (StringUtils2.isNotEmpty(info.title)) {
                this.priceText.setText(highlightDigits(info.title));
            } else {
                this.priceText.setText("");
            }
            this.countdownText2 = this.countdownDefaultView;
        }
        if (StringUtils2.isNotEmpty(info.desc)) {
            this.coinText.setText(info.desc);
        } else {
            this.coinText.setText("");
        }
        this.countdownEndMillis = info.expire;
        // Only the first bind starts the countdown. Later binds only replace countdownEndMillis
        // and countdownText2.
        if (!this.countdownRunning) {
            this.countdownRunning = true;
            updateCountdown();
        }
    }

    /**
     * Applies the remote user's profile from the "data" object. A missing or empty "data" leaves
     * everything unchanged.
     */
    private void handleUserInfo(JSONObject json) {
        String dataStr = json.optString("data");
        if (StringUtils2.isNotEmpty(dataStr)) {
            JSONObject dataObject = json.optJSONObject("data");
            UsersBean user = new Gson().fromJson(dataStr, UsersBean.class);
            this.chatTitle = user.userName;
            this.remoteAvatar = user.avatarUrl;
            // Sex comes from the raw JSON field "remoteSex", not from the Gson-mapped bean. It is
            // written to both the bean and the field.
            user.sex = this.remoteSex = dataObject.optString("remoteSex");
            this.chatPresenter.setNickname(this.chatTitle);
            this.chatPresenter.setAvatarUrl(this.remoteAvatar);
            // A remark set by the current user takes precedence over the user's own name in the
            // toolbar.
            if (StringUtils2.isNotEmpty(user.remark)) {
                setToolbarTitle(user.remark);
            } else {
                setToolbarTitle(this.chatTitle);
            }
            if (this.inputPanel != null) {
                this.inputPanel.showGiftPanel(this.remoteUid, this.remoteAvatar, this.chatTitle, this.remoteSex, this.chatSource2);
            }
            // Shares the new profile with the distributor, the session list and the kit's user
            // map, then redraws every message row.
            MessageDistributor.getInstance().updateUser(user);
            MessageDistributor.getInstance().updateSessionName(new Session(user));
            HiGameKit.getInstance().getUserMap().put(user.uid, user);
            if (this.messageAdapter != null) {
                this.messageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the server whether the WeChat exchange is unlocked for this partner. The progress
     * dialog is dismissed on both success and failure.
     */
    private void requestWechatExchange(boolean needNotice, boolean isNeedWx) {
        ProgressUtils.show(getChatActivity());
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "getChangeWxInfo");
        params.put("remoteUid", this.remoteUid);
        Observable observable = ApiHelper.getApiService().getChangeWxInfo(params);
        Observable scheduled = observable.compose(TheadHelper.applySchedulers());
        Observable handleResult = scheduled.compose(ResponseTransformer.handleResult());
        handleResult.subscribe(o -> {
            ProgressUtils.dismiss();
            Map map = (Map) o;
            // The value arrives as a Double, so 1 is compared as 1.0. A value of 1 opens the
            // exchange, and any other value shows the intimacy-level toast.
            Double isNeed = (Double) map.get("lock");
            if (isNeed.doubleValue() == 1.0d) {
                LogEventUtils.logEventSimple("click_chat_exwechat");
                openWechatExchange();
            } else {
                ToastUtil.show("亲密度1级后可用，快发消息或送礼物吧~");
            }
        }, throwable -> ProgressUtils.dismiss());
    }

    /**
     * Passing an error consumer keeps a failed request away from RxJava's global error handler. A
     * failure is dropped without any notice.
     */
    private void requestLogoUpgrade(int logoId) {
        // the result of the upgrade request is ignored
        ApiHelper.getApiService().upgradeLogo("" + logoId, this.remoteUid).compose(TheadHelper.applySchedulers()).subscribe(result -> {
        }, throwable -> {
        });
    }

    @SuppressLint({"CheckResult"})
    private void unfollowUser() {
        LogEventUtils.logEventSimple("c_chat_unfollow");
        ProgressUtils.show(getChatActivity());
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "userUnFollow");
        params.put("toUid", this.remoteUid);
        params.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        Observable observable = ApiHelper.getApiService().generalApi(params);
        Observable scheduled = observable.compose(TheadHelper.applySchedulers());
        Observable handleResult = scheduled.compose(ResponseTransformer.handleResult());
        handleResult.subscribe(response -> {
            ProgressUtils.dismiss();
            ToastUtil.show("取消关注成功");
            // The follow state is cleared in the presenter, the field and the adapter together, so
            // the three stay in agreement.
            this.chatPresenter.setAccosted(false);
            this.followed = false;
            if (this.messageAdapter != null) {
                this.messageAdapter.setFollowed(false);
            }
        }, throwable -> ProgressUtils.dismiss());
    }

    protected OnRecordStateListener audioPlayer2;

    /**
     * Created on first use and reused by later calls.
     */
    private OnRecordStateListener getVoicePlayer() {
        if (this.audioPlayer2 == null) {
            this.audioPlayer2 = new OnRecordStateListener() {

                @Override
                public void onStart() {
                    MDLog.d(ChatActivity.getLogTag(), "voice----OnStateChangeListener  onStart");
                }

                @Override
                public void onData(String key, byte[] data) {
                }

                @Override
                public void onComplete(File file) {
                    MDLog.d(ChatActivity.getLogTag(), "voice----OnStateChangeListener  onComplete");
                }

                @Override
                public void onFakeStop(File file, String key, long seconds) {
                    MDLog.d(ChatActivity.getLogTag(), "voice----onFakeStop:" + seconds);
                    // Keeps the length reported when recording stops. For example, 7 seconds is
                    // stored as 7.0.
                    ChatActivity.this.audioDuration = seconds;
                }

                @Override
                public void onRealStop(String key) {
                    MDLog.d(ChatActivity.getLogTag(), "voice----OnStateChangeListener  onRealStop::" + key + ":::"
                            + ChatActivity.this.getChatActivity().isForeground());
                    // Posted so the toolbar update runs on the main thread, whatever thread
                    // delivers this callback.
                    MainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            ChatActivity.updateToolbarTitle(ChatActivity.this, key);
                        }
                    });
                }

                @Override
                public void onCancel() {
                    MDLog.d(ChatActivity.getLogTag(), "voice----OnStateChangeListener  onCancel");
                    // File.delete removes a directory only when it is empty, so a directory that
                    // still holds files is left in place.
                    if (ChatActivity.this.cacheDir != null && ChatActivity.this.cacheDir.exists()) {
                        ChatActivity.this.cacheDir.delete();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    MDLog.d(ChatActivity.getLogTag(), "voice----OnStateChangeListener  onError");
                    // Every error code is treated as a microphone permission problem.
                    PermissionAlertHelper.showAlert(MfrPermission.Microphone);
                }
            };
        }
        return this.audioPlayer2;
    }

    /**
     * A null or empty list changes nothing. With 1 card, only the top row is shown, using slot 1.
     * With 2 cards, only the bottom row is shown, using slots 2 and 3. With 3 or more, both rows
     * show the first three cards, and the rest are not shown.
     */
    private void showMahjongCards(List<User.MahjongCard> cards) {
        if (!CollectionUtils.isEmpty(cards)) {
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) this.cardCountView1.getLayoutParams();
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) this.cardCountView2.getLayoutParams();
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) this.cardCountView3.getLayoutParams();
            switch (cards.size()) {
                case 1:
                    this.cardRowTop.setVisibility(View.VISIBLE);
                    this.cardRowBottom.setVisibility(8);
                    // In the one-card layout, the count badge sits 5dp lower and overlaps the
                    // right edge by 5dp.
                    firstParams.topMargin = ScreenUtils.dp2px(5.0f);
                    firstParams.rightMargin = ScreenUtils.dp2px(-5.0f);
                    this.cardCountView1.setLayoutParams(firstParams);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(0).img, this.cardImageView1);
                    this.cardCountView1.setText(cards.get(0).count);
                    break;
                case 2:
                    this.cardRowTop.setVisibility(8);
                    this.cardRowBottom.setVisibility(View.VISIBLE);
                    secondParams.topMargin = ScreenUtils.dp2px(10.0f);
                    this.cardCountView2.setLayoutParams(secondParams);
                    thirdParams.topMargin = ScreenUtils.dp2px(10.0f);
                    this.cardCountView3.setLayoutParams(thirdParams);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(0).img, this.cardImageView2);
                    this.cardCountView2.setText(cards.get(0).count);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(1).img, this.cardImageView3);
                    this.cardCountView3.setText(cards.get(1).count);
                    break;
                default:
                    this.cardRowTop.setVisibility(View.VISIBLE);
                    this.cardRowBottom.setVisibility(View.VISIBLE);
                    // The margins are reset because the layout params carry over from earlier
                    // calls that may have used the one- or two-card layout.
                    firstParams.rightMargin = ScreenUtils.dp2px(5.0f);
                    firstParams.topMargin = 0;
                    this.cardCountView1.setLayoutParams(firstParams);
                    secondParams.topMargin = 0;
                    this.cardCountView2.setLayoutParams(secondParams);
                    thirdParams.topMargin = 0;
                    this.cardCountView3.setLayoutParams(thirdParams);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(0).img, this.cardImageView1);
                    this.cardCountView1.setText(cards.get(0).count);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(1).img, this.cardImageView2);
                    this.cardCountView2.setText(cards.get(1).count);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(2).img, this.cardImageView3);
                    this.cardCountView3.setText(cards.get(2).count);
                    break;
            }
        }
    }

    private void handleChatGift(ChatGiftEvent giftEvent) {
        // Only gift events addressed to this chat's remote user are applied.
        if (!StringUtils2.isNotEmpty(giftEvent.extString)) {
            return;
        }
        if (!this.remoteUid.equals(giftEvent.extString)) {
            return;
        }
        if (this.messageAdapter == null) {
            return;
        }
        List<MomMessage> messages = this.messageAdapter.getMessages();
        for (int i2 = 0; i2 < messages.size(); i2++) {
            // only type 119 messages whose state is still unset take the result of the event
            if (messages.get(i2).getType() != 119) {
                continue;
            }
            if (!StringUtils2.isEqual("0", messages.get(i2).getContentDes())
                    && !StringUtils2.isEmpty(messages.get(i2).getContentDes())) {
                continue;
            }
            MomMessage momMessage = messages.get(i2);
            String str;
            // An ext of "-10015" sets the state to "2", and any other ext sets it to "3". Every
            // pending message of this type is updated, not only the first.
            if ("-10015".equals(giftEvent.ext)) {
                str = "2";
            } else {
                str = "3";
            }
            momMessage.setContentDes(str);
            // "-1" reaches the adapter as a bind payload for this row.
            this.messageAdapter.notifyItemChanged(i2, "-1");
        }
    }
}
