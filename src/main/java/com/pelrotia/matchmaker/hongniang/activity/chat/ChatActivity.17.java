package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvetra.baseroom.RoomContextHolder;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.audio.AudioRecorder;
import com.talvetra.momo.audio.opus.manager.OpusRecordManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.bean.CallInfo;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.RandomTaskInfoBean;
import com.pelrotia.matchmaker.bean.ReportRemote;
import com.pelrotia.matchmaker.bean.ShowChatTypeBottomDialog;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.eventbean.ChatPictureEvent;
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent;
import com.pelrotia.matchmaker.bean.eventbean.ShowGiftPanelEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.FeedImagePreviewActivity;
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatMessageCallback;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallSendGiftChatBean;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.im.EventRegistry;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserAvatarManager;
import com.pelrotia.matchmaker.hongniang.utils.UserExtInfoCache;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGView;

/**
 * 聊天
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {

    public static final  String CHAT_CONSUME_TOAST_KEY = "chat_consume_toast";
    public static final  int CHAT_CONSUME_CODE         = 10019;
    public static final int GIFT_CARD_MSG_TYPE = 10020;

    private static final String            TAG;
    String                      remoteUid;
    String remoteName;
    String                      chatTitle;
    Disposable             loadDisposable;

    private RelativeLayout rlEffectLayout;
    private LinearLayout               bottomLayout2;
    /**
     * 消息的列表
     */
    private ChatRecycleView       chatRecyclerView;
    private RecyclerView             listView;
    private ChatMessageAdapter       messageAdapter;
    private VideoListLayoutManager   videoLayoutManager;
    /**
     * 输入面板
     */
     GameInputPanel             inputPanel;
    private PermissionWidgetManager permissionManager;
    ChatMessageCallback inputHelper;

    private ViewGroup videoContainer;
    private PlayerView playerView;

    private String chatType;

     PAGView pagView;

    private View                           emptyView;

    private            String                                sessionId;
    private            ChatHelper                          sessionTask;
    private            String                                source;
    private            int                                   lastDbId;
    private Disposable refreshDisposable;

    private ExoPlayer exoPlayer;

    private LinearLayout                 bottomLayout;

    private ImageView backgroundImage;
    private int fastChatState;
    private boolean canSend;
    protected boolean isAudioMode;

    private RecyclerView.OnScrollListener scrollListener;

    protected        AudioRecorder                   audioPlayer;
    protected AudioRecorder.OnStateChangeListener audioPlayer2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelrotia.matchmaker.R.layout.higame_activity_chat_layout);
        setStatusBarFullTransparentForBase();
        RoomContextHolder.getInstance().init(getApplication());
        initFromIntent(null);
        bindViews();
        initInputHelper();
        initData();
        loadRandomTaskInfo();
        setupAudioRecorder();
        if (StringUtils2.isNotEmpty(remoteUid)) {
            // Only subscribe when a remote uid is known, because the key "receive_action_<uid>"
            // would otherwise name no one.
            EventRegistry.getInstance().addListener(new String[]{String.format("receive_action_%s", remoteUid)}, this);
        }
        // Subscribers below receive events from here until onDestroy unregisters them, even while
        // the screen is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAndReleasePlayer();
        // Clear the recorder listener only while it is still this screen's own listener, so a
        // listener installed by another owner is left in place.
        if (audioPlayer != null && audioPlayer2 != null && audioPlayer.getListener() == audioPlayer2) {
            audioPlayer.setListener(null);
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (sessionTask != null) {
            sessionTask.disposeRequest();
        }
        EventBus.getDefault().unregister(this);
        UserExtInfoCache.getInstance().clearCache();
        EventRegistry.getInstance().clearListeners();
        // Clears the static listener so it no longer points at this destroyed screen.
        MessageUtils.listener = null;
        if (chatRecyclerView != null) {
            chatRecyclerView.removeOnScrollListener(scrollListener);
        }
        if (bottomLayout != null) {
            bottomLayout.clearAnimation();
        }
        if (pagView != null) {
            pagView.clearAnimation();
        }
        UserAvatarManager.getInstance().clearPending();
        SessionCacheUtil.currentSessionId = null;
        OpusRecordManager.release();
        MessageDistributor.getInstance().setHandler(null);
    }

    /**
     * 发送礼物 结果
     * @param giftWallSendGiftChatBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftWallSendGiftChatBean giftWallSendGiftChatBean) {
        appendMessage(giftWallSendGiftChatBean.getMomMessage());
        onSendResult(giftWallSendGiftChatBean.getCode(), giftWallSendGiftChatBean.getMsg(), giftWallSendGiftChatBean.getRetTime(), giftWallSendGiftChatBean.getImMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPicture(ChatPictureEvent event) {
        if (event == null) {
            return;
        }
        // Picture events for other users, and for any bizId other than "chat", are ignored.
        if (!StringUtils2.isEqual(event.uid, remoteUid)) {
            return;
        }
        if (StringUtils2.isEqual("chat", event.bizId)) {
            // An upload result is sent only when both URLs are present; otherwise the pending
            // message with that msgId is cancelled.
            if (!StringUtils2.isEmpty(event.bigUrl) && !StringUtils2.isEmpty(event.smallUrl)) {
                inputHelper.sendGiftMessage(event.msgId, event.imageHeight,event.imageWidth,event.smallUrl,event.bigUrl);
                return;
            }
            inputHelper.cancelMessage(event.msgId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Drop the previous conversation's listeners and scroll listener before re-reading the
        // intent, or events for the old remote user would keep reaching this screen.
        EventRegistry.getInstance().clearListeners();
        MessageUtils.listener = null;
        if (chatRecyclerView != null) {
            chatRecyclerView.removeOnScrollListener(scrollListener);
        }
        // Reset the send flag and fast-chat state so nothing from the previous conversation
        // carries over into the new one.
        canSend = true;
        fastChatState = 0;
        initFromIntent(intent);
        setToolbarTitle(chatTitle);
        bindViews();
        initInputHelper();
        initData();
        loadRandomTaskInfo();
        // EventBus is not registered again here: it stays registered from onCreate, and
        // registering the same subscriber twice makes EventBus throw.
        if (StringUtils2.isNotEmpty(remoteUid)) {
            EventRegistry.getInstance().addListener(new String[]{String.format("receive_action_%s", remoteUid)}, this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
        if (playerView != null) {
            playerView.onPause();
        }
        if (AudioMessagePlayer.hasInstance()) {
            AudioMessagePlayer.getInstance().stopPlayer();
        }
        // Stop the periodic refresh while paused; onResume starts a new one.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRandomTaskEvent(RandomTaskInfoBean randomTaskInfoBean) {
        // Task info for another remote user is ignored.
        if (StringUtils2.isEqual(randomTaskInfoBean.remoteUid, remoteUid)) {
            bindRandomTask(randomTaskInfoBean);
        }
    }

    /**
     * 下拉刷新：刷新消息列表
     */
    @Override
    public void onRefresh() {
        // The first adapter message is used as the paging cursor, so each pull loads up to 20
        // messages older than its dbId; an empty list sends -1 instead.
        if (ListUtil.isNotEmpty(messageAdapter.getMessages())) {
            lastDbId = messageAdapter.getMessages().get(0).getDbId();
        } else {
            lastDbId = -1;
        }
        // Install the handler before requesting the page so the loaded page reaches this screen;
        // onDestroy sets it back to null.
        MessageDistributor.getInstance().setHandler(mHandler);
        MessageDistributor.getInstance().loadMessagePage(chatType, remoteUid, lastDbId, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only while the video container is visible and the player is not already
        // playing.
        if (exoPlayer != null && videoContainer.getVisibility() == View.VISIBLE && !exoPlayer.isPlaying()) {
            exoPlayer.play();
            if (playerView != null) {
                playerView.onResume();
            }
        }
        // Marks this conversation as current while the screen is in front; onDestroy clears it
        // back to null.
        SessionCacheUtil.currentSessionId = Session.getSessionID(chatType, remoteUid);
        // Chat type "msg" reports state "7", and every other type reports "8".
        AutoPollingInstance.getInstance().reportRoomState("", "", StringUtils2.isEqual("msg", chatType) ? "7" : "8");
        refreshChatState();
        // The refresh timer runs only between onResume and onPause, where it is disposed.
        startRefreshTimer();
        LogEventUtils.logEventWithInner("p_personal_chat", remoteUid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTargetGiftEvent(ShowGiftPanelEvent showTargetGiftActivityEvent) {
        // The bus delivers to every registered chat screen, so the gift panel opens only when this
        // screen is the top activity and a gift id is given.
        if (inputPanel != null
                && StringUtils2.isNotEmpty(showTargetGiftActivityEvent.getGiftId())
                && HiGameKit.getTopActivity() instanceof ChatActivity) {
            inputPanel.showGiftById(showTargetGiftActivityEvent.getGiftId());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts a CreateGroupEvent every time the screen stops, including when another activity
        // covers it.
        EventBus.getDefault().post(new CreateGroupEvent());
    }

    /**
     * 点击消息图片，打开大图预览
     *
     * @param position —— position
     */
    @Override
    public void onTabSelected(int position) {
        MomMessage message = messageAdapter.getItem(position);
        if (message != null) {
            ArrayList<String> data = new ArrayList<>();
            data.add(message.imageBig);
            FeedImagePreviewActivity.startWithLongClick(getChatActivity(), data, position, -1, true);
        }
    }

    public void hideBottomPanel() {
        // The margin shift of -36 is applied only when the list is visible, so repeated calls do
        // not move the input panel further.
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            setInputBottomMargin(-36.0f);
        }
    }

    /**
     * 设置标题文字，自定义textView，包含粗体
     *
     * @param title
     */
    public void setToolbarTitle(String title) {
        TextView titleTextView = (TextView) findViewById(com.pelrotia.xinpei.R.id.toolbar_title);
        if (titleTextView == null) {
            return;
        }
        // A null or empty title leaves the previous text unchanged.
        if (!StringUtils2.isNotEmpty(title)) {
            return;
        }
        double width = StringUtils2.measureWidth(title);
        double maxWidth = 7.0;
        // Titles measuring wider than 7.0 are shortened to that width before display; narrower
        // titles are shown as they are.
        if (width > maxWidth) {
            String displayTitle = StringUtils2.truncate(title, 7.0);
            titleTextView.setText(displayTitle);
        } else {
            titleTextView.setText(title);
        }
        Paint paint = titleTextView.getPaint();
        // Fake bold is applied to the view's paint, so it stays in effect for later text set on
        // this view.
        paint.setFakeBoldText(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportRemote(ReportRemote reportRemote) {
        showReportDialog();
    }


    /**
     * 请求通话信息
     *
     * @param sceneName 场景
     */
    @SuppressLint("CheckResult")
    public void requestCallInfo(String sceneName) {
        ProgressUtils.show(getChatActivity());
        // The scene name is not sent with this request; it is only passed on to handleCallInfo.
        Observable data = ApiHelper.getApiService().callInfo(remoteUid, "0", "", 0);
        Observable<CallInfo> handleData = data.compose(ResponseTransformer.handleResult());
        Observable<CallInfo> schedulerData = handleData.compose(TheadHelper.applySchedulers());
        Consumer<CallInfo> onNext = callInfo -> {
            ProgressUtils.dismiss();
            handleCallInfo(callInfo, sceneName);
        };
        // Errors only dismiss the progress dialog, so a failed request leaves no other trace.
        Consumer<Throwable> onError = throwable -> {
            ProgressUtils.dismiss();
        };
        schedulerData.subscribe(onNext, onError);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChatTypeBottomDialog(ShowChatTypeBottomDialog bean) {
        // Opening the chat-type dialog requests call info with scene "6".
        requestCallInfo("6");
    }

    public void hideKeyboard() {
        // Hiding the keyboard also leaves audio mode.
        isAudioMode = false;
        inputPanel.setKeyboardShown(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View curView = getCurrentFocus();
        // hideSoftInputFromWindow needs a window token, so nothing is done when no view has focus.
        if (curView != null) {
            imm.hideSoftInputFromWindow(curView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @SuppressLint("CheckResult")
    public void startCallFlow(String sceneName, String remoteName) {
        // Unlike requestCallInfo, this also stores the remote name before making the same request.
        this.remoteName = remoteName;
        ProgressUtils.show(getChatActivity());
        Observable data = ApiHelper.getApiService().callInfo(remoteUid, "0", "", 0);
        Observable<CallInfo> handleData = data.compose(ResponseTransformer.handleResult());
        Observable<CallInfo> schedulerData = handleData.compose(TheadHelper.applySchedulers());
        Consumer<CallInfo> onNext = callInfo -> {
            ProgressUtils.dismiss();
            handleCallInfo(callInfo, sceneName);
        };
        Consumer<Throwable> onError = throwable -> {
            ProgressUtils.dismiss();
        };
        schedulerData.subscribe(onNext, onError);
    }

    @Override
    protected BaseActivity thisActivity() {
        ChatActivity chatActivity = getChatActivity();
        return chatActivity;
    }

    @Override
    public void onPageChanged(int position) {
    }

    /**
     * 请求视频通话
     *
     * @param sceneName 场景
     */
    public void requestVideoCall(String sceneName) {
        ProgressUtils.show(getChatActivity());
        // Call type "1" with the given scene, whereas requestCallInfo and startCallFlow send call
        // type "0" with an empty scene.
        Observable data = ApiHelper.getApiService().callInfo(remoteUid, "1", sceneName, 0);
        Observable<CallInfo> handleData = data.compose(ResponseTransformer.handleResult());
        Observable<CallInfo> schedulerData = handleData.compose(TheadHelper.applySchedulers());
        Consumer<CallInfo> onNext = callInfo -> {
            LogEventUtils.logEventWithReason("msg_chat_freevideo_click", "", "", "", "1", remoteUid);
            ProgressUtils.dismiss();
            RxPermissions rxPermissions = new RxPermissions(getChatActivity());
            // 未授予相机或录音权限时，先展示权限说明
            if (!rxPermissions.isGranted("android.permission.CAMERA")
                    || !rxPermissions.isGranted("android.permission.RECORD_AUDIO")) {
                EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA));
            }
            String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            Consumer<Boolean> onNext2 = aBoolean -> {
                // The explanation is hidden once the request completes, whether or not it was
                // granted.
                EventBus.getDefault().post(new ShowPermissionDesc(false));
                // RxPermissions emits true here only when every requested permission was granted.
                if (aBoolean.booleanValue()) {
                    VideoCallActivity.startCall(getChatActivity(), remoteUid, 1, "newuservideo");
                    // The remote name is cleared once the call has been started.
                    remoteName = "";
                } else {
                    ToastUtil.show("请打开相机、录音权限");
                    LogEventUtils.logEventWithInner("c_msg_videochat_fail", "4");
                }
            };
            rxPermissions.request(permissions).subscribe(onNext2);
        };
        Consumer<Throwable> onError = throwable -> {
            if (throwable instanceof ApiException) {
                // Only codes 10813 and 10814 are logged, with reasons "3" and "2"; a successful
                // request logs reason "1" and other errors log nothing.
                switch (((ApiException) throwable).getCode()) {
                    case 10813:
                        LogEventUtils.logEventWithReason("msg_chat_freevideo_click", "", "", "", "3", remoteUid);
                        break;
                    case 10814:
                        LogEventUtils.logEventWithReason("msg_chat_freevideo_click", "", "", "", "2", remoteUid);
                        break;
                    default:
                        break;
                }
            }
            // The progress dialog is dismissed on every error path so it never stays on screen.
            ProgressUtils.dismiss();
        };
        schedulerData.subscribe(onNext, onError);
    }

    /**
     * 上传相关埋点信息
     * @param eventcode 事件标识
     * @param reason 事件场景
     */
    public void reportChatEvent(String eventcode,String reason) {
        // The current session id goes first, followed by the event code, the remote uid and the
        // reason.
        LogEventUtils.logCustomEvent(sessionId,eventcode,remoteUid,reason);
    }
}
