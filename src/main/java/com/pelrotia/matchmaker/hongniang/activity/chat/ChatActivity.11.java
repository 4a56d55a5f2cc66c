package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cosmos.mdlog.MDLog;
import com.talvetra.baseroom.utils.RecordNameUtils;
import com.pelrotia.matchmaker.util.NetWorkUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.audio.AudioRecorder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.PlayerConfig;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomActivity;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.dialogfragment.InviteDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.LoveRoomOpenConditionDialog;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.view.dialog.ChatTypeBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.util.MediaFileUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.libpag.PAGView;

/**
 * Private chat screen reached through the ARouter path "/chat/private". remoteUid names the other
 * user and keys the per-chat background preference.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener,
        OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {

    public static final int PAY_RESULT_CODE = 402;
    public static final int NO_TYPE = 0;
    private static final String TAG;

    private TextView    emptyView;
    protected File cacheDir;

    private TextView                     coinText;
    private PlayerView playerView;

    private ExoPlayer playerWrapper;
    String    remoteUid;
    String    chatTitle;
    String    remoteSex;
    private boolean followed;
    private boolean isFirstLoad;

    PAGView pagView;
    private int playSeconds;
    private String       audioFilePath;
    private LinearLayout bottomLayout2;
    private RelativeLayout headerLayout2;
    private String sessionId2;
    private int chatType2;
    protected AudioRecorder audioPlayer;

    private LinearLayout bottomLayout;

    private ConstraintLayout rootLayout;

    Map extraParams;
    int      intimacyLevel;
    private QuickReplyWidgetManager quickReplyManager;
    private String[] loveRoomConditions;

    private Disposable refreshDisposable;
    private ChatTypeBottomAlertListDialog dialog;
    private ChatParameter chatPresenter;
    private String chatImNum;
    private final String instanceTag;

    private void initPlayer() {
        // Repeated calls keep the existing player.
        if (playerWrapper != null) {
            return;
        }

        // Without a media source factory no player is built and playerWrapper stays null, so code
        // using it must allow for null.
        if (PlayerConfig.MediaSourceProvider.getMediaSourceFactory() == null) {
            return;
        }

        playerWrapper = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(PlayerConfig.MediaSourceProvider.getMediaSourceFactory())
                .build();
        playerView.setPlayer(playerWrapper);
        playerView.setOutlineProvider(new RoundOutlineProvider(this)); // 添加圆角裁剪
        playerView.setClipToOutline(true); // 添加圆角裁剪
        // Muted and looping, so the preview plays silently and never ends.
        playerWrapper.setVolume(0);
        playerWrapper.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The cover view's tag is the only state kept here: null means no first frame has been
        // seen yet. Clearing the tag restarts that cycle.
        playerWrapper.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                // The first rendered frame only marks the cover; later ones show it
                if (videoCoverView.getTag() == null) {
                    if (events.contains(Player.EVENT_RENDERED_FIRST_FRAME)) {
                        videoCoverView.setTag(Player.EVENT_RENDERED_FIRST_FRAME);
                    }
                } else {
                    if (events.contains(Player.EVENT_RENDERED_FIRST_FRAME)) {
                        videoCoverView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 启动刷新计时器
     */
    private void startRefreshTimer() {
        // Observable.interval emits on RxJava's computation scheduler by default, so
        // refreshChatInfo runs off the main thread here. The first refresh comes 30 seconds after
        // start, not at once. Ticks keep coming until refreshDisposable is disposed.
        refreshDisposable = Observable.interval(30, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    refreshChatInfo(true, null);
                });
    }

    /**
     * Colors each ASCII digit with its own one-character span. For example, "还剩12条" gets spans at
     * indices 2 and 3. Full-width digits are not matched, and null or empty input yields an empty
     * SpannableString.
     */
    private SpannableString highlightDigits(String input) {
        if (StringUtils.isEmpty(input)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(input);

        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) >= '0' && input.charAt(i) <= '9') {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE377F")),
                        i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    private void showChatMenu() {
        // Defaults to true when nothing is stored for this remoteUid. It is read once, so the
        // label and the toggle below both use the state from when the menu opened.
        boolean isCloseChat = SpUserUtil.getBoolean("is_close_chat_bg_" + remoteUid, true);
        String[] items;
        if (followed) {
            items = new String[]{StringUtils.equals(remoteSex, "1") ? "他的主页":"她的主页", "取消关注", isCloseChat ? "关闭消息背景" : "开启消息背景", "举报", "拉黑", "取消"};
        } else {
            items = new String[]{StringUtils.equals(remoteSex, "1") ? "他的主页":"她的主页", isCloseChat ? "关闭消息背景" : "开启消息背景", "举报", "拉黑", "取消"};
        }
        MBottomAlertListDialog dlg = new MBottomAlertListDialog(this, items);
        dlg.setTitle("");
        showDialog(dlg);
        dlg.setOnItemSelectedListener(new com.talvetra.momo.android.view.dialog.DialogItemListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onItemSelected(int position) {
                // Menu positions shift when followed, because "取消关注" sits at index 1 and pushes
                // the background toggle, report and block down by one. Unfollowed: 1 toggles the
                // background, 2 reports, 3 blocks. Followed: 1 unfollows, 2 toggles, 3 reports, 4
                // blocks. The last item, "取消", has no case and only closes the dialog.
                switch (position) {
                    case 0: {
                        PersonProfilerActivity.startWithSource(ChatActivity.this, remoteUid, -1, "from_im");
                    }
                    break;
                    case 1: {
                        if (followed) {
                            onFollowClient();
                        } else {
                            // The label "关闭消息背景" shows while the flag is true. Choosing it writes
                            // false and hides the background, and choosing the other label does
                            // the reverse.
                            if (isCloseChat) {
                                SpUserUtil.putBoolean2("is_close_chat_bg_" + remoteUid, false);
                                showChatBg(false);
                            } else {
                                SpUserUtil.putBoolean2("is_close_chat_bg_" + remoteUid, true);
                                showChatBg(true);
                            }
                        }
                    }
                    break;
                    case 2: {
                        if (followed) {
                            if (isCloseChat) {
                                SpUserUtil.putBoolean2("is_close_chat_bg_" + remoteUid, false);
                                showChatBg(false);
                            } else {
                                SpUserUtil.putBoolean2("is_close_chat_bg_" + remoteUid, true);
                                showChatBg(true);
                            }
                        } else {
                            onClientReport();
                        }
                    }
                    break;
                    case 3: {
                        if (followed) {
                            onClientReport();
                        } else {
                            onPullBlack();
                        }
                    }
                    break;
                    case 4: {
                        if (followed) {
                            onPullBlack();
                        }
                    }
                    break;
                }
            }
        });
    }

    private void showInviteDialog(boolean isVideo) {
        // Function key "18" drives both the level check and the unlock key given to the dialog.
        // When locked, a current user whose sex is "1" gets TYPE_0 and everyone else gets TYPE_1.
        if (ChatHelper.isLevelAllowed("18", extraParams, intimacyLevel)) {
            StatsReporter.logEventSimple("click_date_enable");
            InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_4, "" + intimacyLevel, findUnlockFuncKey("18"), remoteUid, isVideo)
                    .show(getSupportFragmentManager());
        } else {
            StatsReporter.logEventSimple("click_date_disable");
            if (StringUtils.equals("1", HiGameKit.getInstance().getCurrentUserSex())) {
                InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_0, "" + intimacyLevel, findUnlockFuncKey("18"), remoteUid, isVideo)
                        .show(getSupportFragmentManager());
            } else {
                InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_1, "" + intimacyLevel, findUnlockFuncKey("18"), remoteUid, isVideo)
                        .show(getSupportFragmentManager());
            }
        }
    }

    private void showOtherUserMenu() {
        String[] items;
        if (followed) {
            items = new String[]{StringUtils.equals(remoteSex, "1") ? "他的主页" : "她的主页", "取消关注", "举报", "拉黑", "取消"};
        } else {
            items = new String[]{StringUtils.equals(remoteSex, "1") ? "他的主页" : "她的主页", "举报", "拉黑", "取消"};
        }
        MBottomAlertListDialog dlg = new MBottomAlertListDialog(this, items);
        dlg.setTitle("");
        showDialog(dlg);
        dlg.setOnItemSelectedListener(new com.talvetra.momo.android.view.dialog.DialogItemListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onItemSelected(int position) {
                // Same index shift as the chat menu, without the background entry. Unfollowed: 1
                // reports and 2 blocks. Followed: 1 unfollows, 2 reports, 3 blocks.
                switch (position) {
                    case 0: {
                        PersonProfilerActivity.startWithSource(ChatActivity.this, remoteUid, -1, "from_im");
                    }
                    break;
                    case 1: {
                        if (followed) {
                            onFollowClient();
                        } else {
                            onClientReport();
                        }
                    }
                    break;
                    case 2: {
                        if (followed) {
                            onClientReport();
                        } else {
                            onPullBlack();
                        }
                    }
                    break;
                    case 3: {
                        if (followed) {
                            onPullBlack();
                        }
                    }
                    break;
                }
            }
        });
    }

    public void enterLoveRoom() {
        // Opening the love room finishes this chat. While it is still locked, the conditions
        // dialog shows only when both audioFilePath and loveRoomConditions are non-empty;
        // otherwise the tap does nothing.
        boolean isOpenLoveRoom = intimacyLevel >= playSeconds;
        if (isOpenLoveRoom) {
            LoveRoomActivity.Companion.start(1, this, remoteUid, chatTitle);
            ChatActivity.this.finish();
        } else if (StringUtils.isNotEmpty(audioFilePath)) {
            if (this.loveRoomConditions != null && this.loveRoomConditions.length > 0) {
                LoveRoomOpenConditionDialog.Companion.newInstance(audioFilePath, this.loveRoomConditions)
                        .show(getSupportFragmentManager());
            }
        }
    }

    public void openIntimacyPage() {
        // Rapid repeated taps are dropped before any navigation or stats event.
        if (SingleClickUtil.isFastClick()) {
            return;
        }
        if (NetWorkUtils.isNetworkAvailable()) {
            Postcard postcard = ARouter.getInstance().build("/MKWeb/activity");
            // The "&" requires INTIMACY_PAGE_URL to already carry a query string. The
            // "#/intimacyNew" fragment must stay last so that remoteUid remains in the query part.
            String url = AppConstants.INTIMACY_PAGE_URL + "&remoteUid=" + remoteUid + "#/intimacyNew";
            postcard.withString("param_start_url", url).navigation();
            StatsReporter.logEventSimple("qinmi_enter");
        } else {
            ToastUtil.show(getString(R.string.page_error));
        }
    }

    protected void pauseAudio() {
        // audioPlayer stays null until a recording has started, so pausing and resuming do nothing
        // before then.
        if (null == audioPlayer) {
            return;
        }
        audioPlayer.pause();
    }

    protected void resumeAudio() {
        if (null == audioPlayer) {
            return;
        }
        audioPlayer.resume();
    }

    protected void startRecording() {
        hideAudioCover();
        prepareRecord();
        // 只需要判断录音的时候，有没有播放语音
        if (AudioMessagePlayer.hasInstance()) {
            AudioMessagePlayer.getInstance().stopPlayer();
        }
        try {
            String recordName = RecordNameUtils.createRecordName();
            MDLog.i(TAG, "onRecordStart-----------" + recordName);
            this.cacheDir = MediaFileUtil.prepareFile(recordName);
        } catch (IOException e) {
            ToastUtil.show("存储卡不可用，录音失败");
            MDLog.printErrStackTrace(TAG, e);
            return;
        }
        audioPlayer = AudioRecorder.getInstance();
        // Auto-start and the listener are set before startRecord so no recording callback is
        // missed.
        audioPlayer.setAutoStart(true);
        audioPlayer.setOnRecordListener(getVoicePlayer());
        audioPlayer.startRecord(this.cacheDir.getAbsolutePath());
    }

    /**
     * Returns true while the love room is still locked, possibly after showing the conditions
     * dialog. Returns false once intimacyLevel reaches playSeconds, so callers should go on only
     * on false.
     */
    public boolean checkLoveRoomOpen() {
        boolean isOpenLoveRoom = intimacyLevel >= playSeconds;
        if (isOpenLoveRoom) {
            return false;
        }
        if (StringUtils.isNotEmpty(audioFilePath)) {
            if (this.loveRoomConditions != null && this.loveRoomConditions.length > 0) {
                LoveRoomOpenConditionDialog.Companion.newInstance(audioFilePath, this.loveRoomConditions)
                        .show(getSupportFragmentManager());
            }
        }
        return true;
    }

}
