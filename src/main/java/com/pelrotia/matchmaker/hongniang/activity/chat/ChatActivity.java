package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.baseroom.gift.widget.GiftContinuityGiftPlayManager;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.justice.Justice;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.audio.AudioRecorder;
import com.talvetra.momo.audio.opus.codec.OpusRecordManager;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.Info;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatMessageCallback;
import com.pelrotia.matchmaker.hongniang.adapter.ChatShortCutAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.MessagePriceAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.media.audio.AudioRecordHelper;
import com.pelrotia.matchmaker.hongniang.media.audio.callback.AudioRecordCallback;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.NeedAuthToolsV2;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.dialog.ChatTypeBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.view.MessageRewardProgressLayout;
import com.pelrotia.matchmaker.view.ResizeListenerLayout;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.HeadLineWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.jetbrains.annotations.NotNull;
import org.libpag.PAGView;

@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {

    public static final int REQUEST_PHOTO = 100;
    public static final int REQUEST_VIDEO = 101;
    public static final int REQUEST_AUDIO = 103;
    private static final int REQUEST_PERMISSION = 100;

    private static final float ICON_SIZE_DP = 44f;
    private static final float ICON_SIZE_SMALL_DP = 36f;
    private static final int SPACING_DP = 20;

    private static final String AMOUNT_MILLION = "1000000";

    public static final String CHAT_CONSUME_TOAST_KEY = "chat_consume_toast";

    public static final int PAY_RESULT_CODE = 402;

    public static final int CHAT_CONSUME_CODE = 10019;

    public static final int GIFT_CARD_MSG_TYPE = 10020;

    public static final int NO_TYPE = 0;
    private static final String TAG = ChatActivity.class.getSimpleName();

    private LinearLayout guideLayout;
    private ConstraintLayout headerLayout;
    private SeekBar guideSeekBar;
    private PlayerView playerView;
    private TextView guideIncomeText;
    private ExoPlayer exoPlayer;
    private TextView onlineStatusText;
    private String audioUrl;
    private ImageView cardImageView1;
    private String videoUrl;
    private ImageView cardImageView3;
    private String goodsId;
    private ChatMessageAdapter messageAdapter;
    private String inputText;
    private MessagePriceAdapter footerAdapter;
    private View actionButton;
    private VideoListLayoutManager videoLayoutManager;
    private View emptyView;
    private CircleImageView myAvatarView;
    private SwipeRefreshLayout refreshLayout;
    private CircleImageView partnerAvatarView;
    private ImageView cameraButton;
    private ImageView emojiButton;
    private PAGView pagView;
    private String autoInviteDating;
    protected int screenHeight;
    private ImageView giftButton;
    private String autoAudioTelephone;
    protected int screenWidth;
    private ImageView moreButton;
    private TextView countdownText;
    int intimacyLevel;
    private TextView countdownText2;
    private int intimacyCount;
    private TextView countdownText3;
    private View cancelView;
    private String chatBackground;
    private TextView countdownDefaultView;
    private TextView notifyTipText;
    LinearLayoutManager layoutManager;
    private TextView badgeText;
    private TextView intimacyLevelText;
    TextView titleView;
    private ImageView voiceButton;
    private TextView priceText;
    private TextView coinText;
    private ImageView emojiButton2;
    private TextView cardCountView2;
    private ImageView avatarView;
    private ImageView backgroundImage;
    private TextView cardCountView3;
    private ImageView anchorImage;
    LinearLayout shortcutLayout;
    private long enterTime;
    private ImageView closeButton;
    private LinearLayout bottomLayout2;
    private boolean mCountDownRunner;
    private ViewGroup videoContainer;
    private RelativeLayout randomTaskLayout;
    private ImageView levelIcon;
    String remoteUid;
    private LinearLayout bottomLayout;
    private LinearLayout cardRowBottom;
    private RelativeLayout cardRowTop;
    private String chatRole;
    private RecyclerView giftListView;
    private TextView recordTimeText;
    private MessageRewardProgressLayout rewardProgressLayout;
    private RelativeLayout headerLayout2;
    String remoteAvatar;
    private ConstraintLayout rootLayout;
    ChatTopFragment topFragment;
    private boolean isFirstLoad;
    private ImageView bannerImage;
    private String inputTitle;
    private boolean followed;
    private FrameLayout frameLayout;
    private LogBannerRoom bannerRoom;
    private View maskView;
    private int chatType;
    GameInputPanel gameInputPanel;
    private ChatTypeBottomAlertListDialog dialog;
    private String chatSource;
    private ChatParameter chatPresenter;
    private ProcessPayMessage payMessage;
    private boolean isFastChatPending2;
    private ChatHelper mChatViewHelper;
    String remoteSex;
    private ChatGiftSender chatInputHelper;
    String lastMessage;
    ChatMessageCallback messageCallback;
    private String chatType2;
    private String sessionId2;
    private String chatSource2;
    private ConstraintLayout panelLayout;
    private String guideTaskType;
    private String innerSourceV2;
    PAGView giftPagView;
    private GiftPlayWholeView giftPlayView;
    private String fromSource;
    private MomoSVGAImageView giftAnimView;
    private GiftContinuityGiftPlayManager giftPlayManager;
    private String sessionId;
    protected AudioRecordCallback recordCallback;
    private String chatImNum;
    protected AudioRecordHelper recordHelper;
    private String auctionId;
    private String autoChangeWx;
    protected double audioDuration;
    private String remoteName;
    private String roomId;
    private ImageView settingButton;
    private int pageIndex;
    private Disposable refreshDisposable;
    RelativeLayout chatRootLayout;
    private ChatRecycleView chatRecycleView;
    private RecyclerView listView;

    private final String tag = "chat";
    String chatTheme = "";
    protected ResizeListenerLayout resizeLayout = null;
    protected View audioCoverView = null;
    private int fastChatState = 0;
    protected boolean isAudioMode = false;
    private int selectedIndex = -1;
    private Random random = new Random();
    private int pageIndex2 = 0;
    Disposable loadDisposable = null;
    protected File cacheDir = null;
    protected AudioRecorder audioPlayer = null;
    protected AudioRecorder.RecordCallback audioPlayer2 = null;
    private Justice justice = null;
    private String[] loveRoomConditions = null;
    private String audioFilePath = "";
    private int playSeconds = 0;
    private boolean canSend = true;
    Map extraParams = null;
    private boolean isFastChatPending = true;
    private RecyclerView.OnScrollListener scrollListener = new ScrollVisibilityListener(this);
    AudioPanel.AudioPanelListener audioPanelListener = new AudioPanel.AudioPanelListener() {
        @Override
        public void onPause(boolean isPlaying) {
            getInputPanel(ChatActivity.this).showAudioPanel();
            pauseAudio();
        }

        @Override
        public void onFinished() {
            getInputPanel(ChatActivity.this).showAudioPanel();
            resumeAudio();
        }

        @Override
        public void onStart() {
            // The Opus recorder is set up only when the codec is available. The panel is hidden
            // and the record start callback runs either way.
            if (OpusRecordManager.isAvailable()) {
                setupAudioRecorder();
            }
            getInputPanel(ChatActivity.this).hideAudioPanel();
            onAudioRecordStart();
        }
    };
    private HeadLineWidgetManager headLineWidgetManager = new HeadLineWidgetManager(this);
    private PermissionWidgetManager permissionWidgetManager = new PermissionWidgetManager(this);
    private QuickReplyWidgetManager quickReplyWidgetManager = new QuickReplyWidgetManager(this);

    /**
     * Opens the chat as type "msg" with an empty final argument.
     */
    public static void startPrivateChat(Activity context, String uid, String name, String avatar) {
        startChat(context, uid, name, avatar, "msg", "");
    }

    private boolean isReplyGuideNeeded() {
        // The counter is stored per user, so one account's count never unlocks the guide for
        // another. A missing entry reads as 0.
        String key = "yet_send_three_time" + HiGameKit.getInstance().getCurrentUserHiID();
        int chatNumFromSP = SpUtil.getInt(this, key, 0);
        // Reaching the threshold is enough. For example, with replyNumGuide at 3, a stored count
        // of 3 returns true.
        return chatNumFromSP >= HiGameKit.getInstance().replyNumGuide;
    }

    private void showQuickReplyList(List<Info> list) {
        // pageIndex2 is passed as a string. The click event below sends the same value, so show
        // and click events can be matched.
        LogEventUtils.logEventWithReason("Im_msg_quick_show", "", pageIndex2 + "", "", "", "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getChatActivity());
        // Quick replies scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setVisibility(View.VISIBLE);
        // The input area is lifted by 36 so that the quick reply row, now visible, does not cover
        // it.
        setInputBottomMargin(36f);
        listView.setLayoutManager(linearLayoutManager);
        ChatShortCutAdapter shortCutAdapter1 = new ChatShortCutAdapter(list);
        listView.setAdapter(shortCutAdapter1);
        shortCutAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Info info = (Info) adapter.getData().get(position);
                // A tap with no logged-in user is ignored before the click is logged or anything
                // is sent.
                if (HiGameKit.getInstance().getUser() == null) {
                    return;
                }
                LogEventUtils.logEventWithReason("Im_msg_quick_click", "", getPageIndex2(ChatActivity.this) + "", "", "", "");
                // Position 1 sends straight away with no permission check. Every other position
                // goes through checkNeedAuth below first. Both paths then follow the same avatar
                // prompt and send rules.
                if (getChatPresenter(ChatActivity.this) != null && getChatPresenter(ChatActivity.this).getPosition() == 1) {
                    if ("msg".equals(getChatType(ChatActivity.this))) {
                        if (isFastChatPending(ChatActivity.this)) {
                            // In "msg" chats with a fast chat pending, the send waits for the
                            // avatar dialog. The return after it keeps the message from also going
                            // out directly here.
                            UpAvatarDialog.Companion.show(getChatActivity(), UpAvatarDialog.Companion.getMessageType(), new UpAvatarDialog.AvatarDialogListener() {
                                @Override
                                public void onResult(boolean isForceNotSend) {
                                    // A true result means the user chose not to send, so nothing
                                    // goes out and the bottom panel stays open.
                                    if (isForceNotSend) {
                                        return;
                                    }
                                    boolean isCanSend = true;
                                    // Item type 0 goes out as text and always counts as sent. Type
                                    // 2 goes out by guid and duration and counts only when
                                    // canSendMessage returns true. Any other type sends nothing
                                    // but still hides the panel, because isCanSend stays true.
                                    if (info.getItemType() == 0) {
                                        getInputHelper(ChatActivity.this).sendTextMessage(null, info.getContent(), "1");
                                    } else if (info.getItemType() == 2) {
                                        isCanSend = getInputHelper(ChatActivity.this).canSendMessage("", info.getGuid(), "" + info.getDuration(), "1");
                                    }
                                    if (!isCanSend) {
                                        return;
                                    }
                                    hideBottomPanel();
                                }
                            });
                            return;
                        }
                    }
                    // Same send rule as in the dialog callback above: only a refused type 2 item
                    // keeps the panel open.
                    boolean isCanSend = true;
                    if (info.getItemType() == 0) {
                        getInputHelper(ChatActivity.this).sendTextMessage(null, info.getContent(), "1");
                    } else if (info.getItemType() == 2) {
                        isCanSend = getInputHelper(ChatActivity.this).canSendMessage("", info.getGuid(), "" + info.getDuration(), "1");
                    }
                    if (!isCanSend) {
                        return;
                    }
                    hideBottomPanel();
                    return;
                }
                // 其余情况需先通过权限校验再发送
                NeedAuthToolsV2.Companion companion = NeedAuthToolsV2.Companion;
                // An error and a cancel both drop the tap without any feedback; only onSuccess
                // goes on to send.
                companion.checkNeedAuth(getChatActivity(), 2, getChatSource(ChatActivity.this), new ActionHelper.AuthCallback() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSuccess() {
                        // Once the permission check passes, the same "msg" avatar prompt applies
                        // before anything is sent.
                        if ("msg".equals(getChatType(ChatActivity.this))) {
                            if (isFastChatPending(ChatActivity.this)) {
                                UpAvatarDialog.Companion.show(getChatActivity(), UpAvatarDialog.Companion.getMessageType(), new UpAvatarDialog.AvatarDialogListener() {
                                    @Override
                                    public void onResult(boolean isForceNotSend) {
                                        if (isForceNotSend) {
                                            return;
                                        }
                                        boolean isCanSend = true;
                                        if (info.getItemType() == 0) {
                                            getInputHelper(ChatActivity.this).sendTextMessage(null, info.getContent(), "1");
                                        } else if (info.getItemType() == 2) {
                                            isCanSend = getInputHelper(ChatActivity.this).canSendMessage("", info.getGuid(), "" + info.getDuration(), "1");
                                        }
                                        if (!isCanSend) {
                                            return;
                                        }
                                        hideBottomPanel();
                                    }
                                });
                                return;
                            }
                        }
                        boolean isCanSend = true;
                        if (info.getItemType() == 0) {
                            getInputHelper(ChatActivity.this).sendTextMessage(null, info.getContent(), "1");
                        } else if (info.getItemType() == 2) {
                            isCanSend = getInputHelper(ChatActivity.this).canSendMessage("", info.getGuid(), "" + info.getDuration(), "1");
                        }
                        if (!isCanSend) {
                            return;
                        }
                        hideBottomPanel();
                    }
                });
            }
        });
    }

    /**
     * 亲密度等级不足时提示
     */
    private void showIntimacyToast(final int intimacyLevel) {
        // Negative levels show nothing; level 0 still shows the toast.
        if (intimacyLevel < 0) {
            return;
        }
        ToastUtil.show("亲密度" + intimacyLevel + "级后可用，快发消息或送礼物吧~");
    }
}
