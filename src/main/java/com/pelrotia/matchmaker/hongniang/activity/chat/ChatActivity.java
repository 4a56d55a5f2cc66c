package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.bean.CallInfo;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.ChatGiftBean;
import com.pelrotia.matchmaker.bean.DataConfigBean;
import com.pelrotia.matchmaker.bean.DepthChatBean;
import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.Info;
import com.pelrotia.matchmaker.bean.IntimacyChangeBean;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.bean.RandomTaskInfoBean;
import com.pelrotia.matchmaker.bean.RechargeEvent;
import com.pelrotia.matchmaker.bean.RemainTimeBean;
import com.pelrotia.matchmaker.bean.ReportRemote;
import com.pelrotia.matchmaker.bean.ReportResult;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.ShowChatTypeBottomDialog;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.TextShortCutBean;
import com.pelrotia.matchmaker.bean.UploadImageBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserExtInfoBean;
import com.pelrotia.matchmaker.bean.eventbean.ChatGiftEvent;
import com.pelrotia.matchmaker.bean.eventbean.ChatPictureEvent;
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent;
import com.pelrotia.matchmaker.bean.eventbean.PagInfo;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.ShowGiftPanelEvent;
import com.pelrotia.matchmaker.eventlog.EventLogUtils;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission;
import com.pelrotia.matchmaker.framework.utils.mfrpermission.PermissionAlertHelper;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.FeedCameraActivity;
import com.pelrotia.matchmaker.hongniang.activity.FeedImagePreviewActivity;
import com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.PlayerConfig;
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity;
import com.pelrotia.matchmaker.hongniang.activity.VideoListActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatSender;
import com.pelrotia.matchmaker.hongniang.activity.chat.contract.MessagePresenter;
import com.pelrotia.matchmaker.hongniang.activity.chat.presenter.MessagePresenterImpl;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatCallback;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatMessageCallback;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallSendGiftChatBean;
import com.pelrotia.matchmaker.hongniang.activity.gift.WishListItemBean;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.ChatShortCutAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.ChatTopAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.MessagePriceAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnChatItemListener;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.audio.AudioRouteSwitcher;
import com.pelrotia.matchmaker.hongniang.audio.LoadAudioFileThread;
import com.pelrotia.matchmaker.hongniang.audio.LoadAudioFileVoiceThread;
import com.pelrotia.matchmaker.hongniang.bean.PayMessageListBean;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.bean.SingleChatBottomBean;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.chat.database.ChatSessionReader;
import com.pelrotia.matchmaker.hongniang.chat.database.ImMessageWrapper;
import com.pelrotia.matchmaker.hongniang.db.service.ChatRecordRepository;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ChangeWxDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ChatMsgRewardRuleDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.InviteDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.LoveRoomOpenConditionDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.NotifecationMainDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RandomTaskNoticeDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonAuthDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VoiceCallDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.WishListDialog;
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity;
import com.pelrotia.matchmaker.hongniang.fragment.allmsg.AllMsgData;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.EventRegistry;
import com.pelrotia.matchmaker.hongniang.im.MessageCenter;
import com.pelrotia.matchmaker.hongniang.im.MessageListener;
import com.pelrotia.matchmaker.hongniang.im.MessageReceiver;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.PictureSendUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder;
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.DownloadCallback;
import com.pelrotia.matchmaker.hongniang.utils.NeedAuthToolsV2;
import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper;
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserAvatarManager;
import com.pelrotia.matchmaker.hongniang.utils.UserExtInfoCache;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.ChatTypeBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.InputPanel;
import com.pelrotia.matchmaker.image.ImageLoadHelper;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.router.gotos.GotoDispatcher;
import com.pelrotia.matchmaker.util.CharSequenceUtils;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.GsonUtils;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.MediaFileUtil;
import com.pelrotia.matchmaker.util.NetWorkUtils;
import com.pelrotia.matchmaker.util.RechargeUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.ScreenUtils;
import com.pelrotia.matchmaker.util.SingleClickForChatUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SoloChatUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.SpUtils;
import com.pelrotia.matchmaker.util.StatUtils;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.MessageRewardProgressLayout;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.ResizeListenerLayout;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.HeadLineWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;
import com.talvetra.basechat.album.AlbumActivity;
import com.talvetra.baseroom.RoomContextHolder;
import com.talvetra.baseroom.gift.bean.ContinuityGiftPlayBean;
import com.talvetra.baseroom.gift.bean.GiftReceiver;
import com.talvetra.baseroom.gift.bean.GiftSenderBean;
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean;
import com.talvetra.baseroom.gift.widget.GiftContinuityGiftPlayManager;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.baseroom.utils.RecordNameUtils;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.justice.Justice;
import com.talvetra.justice.result.JusticeResult;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.mmutil.thread.MainThreadExecutor;
import com.talvetra.mmutil.toast.ToastHelper;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.talvetra.momo.audio.AudioRecorder;
import com.talvetra.momo.audio.RecordListener;
import com.talvetra.momo.audio.opus.codec.OpusRecordManager;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Private chat screen, opened through the router path below. Besides drawing the conversation it
 * listens for incoming messages, pull-to-refresh and list item clicks, so it has to be ready for
 * those callbacks once the listeners are registered.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener,
        OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener, OnChatItemListener,
        MessageUtils.ChatMessageListener {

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
    private ConstraintLayout guideLayout;
    private ConstraintLayout headerLayout;
    private SeekBar guideSeekBar;
    private PlayerView playerView;
    private TextView guideIncomeText;
    private ExoPlayer exoPlayer;
    private TextView onlineStatusText;
    private String audioUrl;
    private ImageView cardImageView1;
    private String remoteVideoUrl;
    private ImageView cardImageView3;
    private String goodsId;
    private ChatMessageAdapter messageAdapter;
    private String remoteVideoGuid;
    private MessagePriceAdapter footerAdapter;
    private View actionButton;
    private VideoListLayoutManager videoLayoutManager;

    private View                           emptyView;
    private CircleImageView myAvatarView;
    private SwipeRefreshLayout refreshLayout;
    private CircleImageView partnerAvatarView;
    private ImageView cameraButton;
    private ImageView emojiButton;
    PAGView pagView;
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
    private LinearLayout cardRowBottom;
    private RelativeLayout cardRowTop;
    private String chatRole;
    private RecyclerView giftListView;
    private TextView recordTimeText;
    private MessageRewardProgressLayout rewardProgressLayout;

    private ConstraintLayout headerLayout2;
    String remoteAvatar;
    private ConstraintLayout rootLayout;
    ChatTopFragment topFragment;
    private boolean isFirstLoad;
    private ImageView bannerImage;
    private String remoteVideoUid;
    private boolean followed;
    private FrameLayout frameLayout;
    private LogBannerRoom bannerRoom;
    private View maskView;
    private String chatType;
    GameInputPanel gameInputPanel;
    ChatTypeBottomAlertListDialog dialog;
    String chatSource;
    private ChatParameter chatPresenter;
    private ProcessPayMessage payMessage;
    private boolean isFastChatPending2;
    private ChatHelper mChatViewHelper;
    String remoteSex;
    ChatGiftSender chatInputHelper;

    String lastMessage;
    ChatMessageCallback messageCallback;
    private String chatType2;
    private String autoShowKeyboard;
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
    private String chatImNum;
    private String auctionId;
    private String autoChangeWx;
    protected double audioDuration;
    String remoteName;
    private String roomId;
    private ImageView settingButton;
    protected int pageIndex;
    private Disposable refreshDisposable;
    RelativeLayout chatRootLayout;
    private ChatRecycleView chatRecycleView;
    private RecyclerView listView;
    private final String tag = getClass().getSimpleName();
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
    protected AudioRecorder.OnStateChangeListener audioPlayer2 = null;
    private Justice justice = null;
    private String[] loveHouseDetail = null;
    private String loveHouseTitle = "";
    private int wishListOpenLevel = 0;
    private int loveHouseOpenLevel;
    private boolean canSend = true;
    Map extraParams = null;
    private boolean isFastChatPending = true;
    private RecyclerView.OnScrollListener scrollListener = new ScrollVisibilityListener(this);
    AudioPanel.AudioPanelListener audioPanelListener = new AudioPanel.AudioPanelListener() {
        @Override
        public void onPause(boolean isPlaying) {
            inputPanel.showAudioPanel();
            pauseAudio();
        }

        @Override
        public void onFinished() {
            inputPanel.showAudioPanel();
            resumeAudio();
        }

        @Override
        public void onStart() {
            // The Opus recorder is set up only when the codec is available. The panel is hidden
            // and the record start callback runs either way.
            if (OpusRecordManager.isAvailable()) {
                setupAudioRecorder();
            }
            inputPanel.hideAudioPanel();
            startRecording();
        }
    };
    private HeadLineWidgetManager headLineManager = new HeadLineWidgetManager(this);
    private PermissionWidgetManager permissionManager = new PermissionWidgetManager(this);
    private QuickReplyWidgetManager quickReplyWidget = new QuickReplyWidgetManager(this);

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
        ChatShortCutAdapter shortCutAdapter = new ChatShortCutAdapter(list);
        listView.setAdapter(shortCutAdapter);
        shortCutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Info info = (Info) adapter.getData().get(position);
                // A tap with no logged-in user is ignored before the click is logged or anything
                // is sent.
                if (HiGameKit.getInstance().getUser() == null) {
                    return;
                }
                LogEventUtils.logEventWithReason("Im_msg_quick_click", "", pageIndex + "", "", "", "");
                // Position 1 sends straight away with no permission check. Every other position
                // goes through checkNeedAuth below first. Both paths then follow the same avatar
                // prompt and send rules.
                if (chatPresenter != null && chatPresenter.getPosition() == 1) {
                    if ("msg".equals(chatType)) {
                        if (ChatActivity.this.isFastChatPending) {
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
                                        inputHelper.sendTextMessage(null, info.getContent(), "1");
                                    } else if (info.getItemType() == 2) {
                                        isCanSend = inputHelper.canSendMessage("", info.getGuid(), "" + info.getDuration(), "1");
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
                        inputHelper.sendTextMessage(null, info.getContent(), "1");
                    } else if (info.getItemType() == 2) {
                        isCanSend = inputHelper.canSendMessage("", info.getGuid(), "" + info.getDuration(), "1");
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
                companion.checkAuthByRemoteId(getChatActivity(), 2, remoteUid, new ActionHelper.AuthCallback() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                    }

                    @Override
                    public void onRealPersonRequired() {
                    }

                    @Override
                    public void onSuccess() {
                        // Once the permission check passes, the same "msg" avatar prompt applies
                        // before anything is sent.
                        if ("msg".equals(chatType)) {
                            if (ChatActivity.this.isFastChatPending) {
                                UpAvatarDialog.Companion.show(getChatActivity(), UpAvatarDialog.Companion.getMessageType(), new UpAvatarDialog.AvatarDialogListener() {
                                    @Override
                                    public void onResult(boolean isForceNotSend) {
                                        if (isForceNotSend) {
                                            return;
                                        }
                                        boolean isCanSend = true;
                                        if (info.getItemType() == 0) {
                                            inputHelper.sendTextMessage(null, info.getContent(), "1");
                                        } else if (info.getItemType() == 2) {
                                            isCanSend = inputHelper.canSendMessage("", info.getGuid(), "" + info.getDuration(), "1");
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
                            inputHelper.sendTextMessage(null, info.getContent(), "1");
                        } else if (info.getItemType() == 2) {
                            isCanSend = inputHelper.canSendMessage("", info.getGuid(), "" + info.getDuration(), "1");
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
    String chatTitle;
    private View emptyView2;

    private View extraView;

    private TextView cancelText;

    /**
     * 启动聊天会话.
     *
     * @param fromActivity      起始Activity
     * @param userProfileId     对方id
     * @param userProfileName   对方姓名
     * @param userProfileAvatar 对方头像
     * @param sessionType       会话类型
     * @param innerSource       内链来源
     */
    public static void startChat(Activity fromActivity, String userProfileId,
                                 String userProfileName, String userProfileAvatar, String sessionType, String innerSource) {
        boolean[] $jacocoInit = $jacocoInit();
        // An empty innerSourceV2 is passed when the caller has none.
        launchChatWithSource(fromActivity, userProfileId, userProfileName, userProfileAvatar, sessionType, innerSource, "");
        $jacocoInit[1652] = true;
    }

    /**
     * 启动聊天会话.
     *
     * @param fromActivity      起始Activity
     * @param userProfileId     对方id
     * @param userProfileName   对方姓名
     * @param userProfileAvatar 对方头像
     * @param sessionType       会话类型
     * @param innerSource       内链来源
     * @param innerSourceV2     内链来源V2
     */
    public static void launchChatWithSource(Activity fromActivity,
                                            String userProfileId, String userProfileName, String userProfileAvatar, String sessionType, String innerSource, String innerSourceV2) {
        boolean[] $jacocoInit = $jacocoInit();
        // "0" leaves the gift panel closed on start.
        startChatBasic(fromActivity, userProfileId, userProfileName, userProfileAvatar, sessionType, "0", innerSource, innerSourceV2);
        $jacocoInit[1653] = true;
    }

    /**
     * @param fromActivity      起始Activity
     * @param userProfileId     对方id
     * @param userProfileName   对方姓名
     * @param userProfileAvatar 对方头像
     * @param sessionType       会话类型
     * @param showGiftPanel     启动时展开面板
     * @param innerSource       内链来源
     * @param innerSourceV2     内链来源V2
     */
    public static void startChatBasic(Activity fromActivity, String userProfileId, String userProfileName, String userProfileAvatar,  String sessionType, String showGiftPanel, String innerSource, String innerSourceV2) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(MomoKit.getContext(), ChatActivity.class);
        $jacocoInit[1654] = true;
        intent.putExtra("userProfileId", userProfileId);
        $jacocoInit[1655] = true;
        intent.putExtra("userProfileName", userProfileName);
        $jacocoInit[1656] = true;
        intent.putExtra("userProfileAvatar", userProfileAvatar);
        $jacocoInit[1657] = true;
        intent.putExtra("showGiftPanel", showGiftPanel);
        $jacocoInit[1658] = true;
        intent.putExtra("innerSource", innerSource);
        $jacocoInit[1659] = true;
        intent.putExtra("innerSourceV2", innerSourceV2);
        $jacocoInit[1660] = true;
        intent.putExtra("SESSION_TYPE", sessionType);
        $jacocoInit[1661] = true;
        // A negative request code makes this behave like startActivity, so no result ever comes
        // back to the caller's onActivityResult.
        fromActivity.startActivityForResult(intent, -1);
        $jacocoInit[1662] = true;
    }


    public static void startChatWithProfile(Activity fromActivity,
                                            String userProfileId, String userProfileName, String userProfileAvatar, String sessionType, String innerSource, String innerSourceV2,
                                            int autoChangeWx, int autoAudioTelephone) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(MomoKit.getContext(), ChatActivity.class);
        $jacocoInit[1663] = true;
        intent.putExtra("userProfileId", userProfileId);
        $jacocoInit[1664] = true;
        intent.putExtra("userProfileName", userProfileName);
        $jacocoInit[1665] = true;
        intent.putExtra("userProfileAvatar", userProfileAvatar);
        $jacocoInit[1666] = true;
        intent.putExtra("showGiftPanel", "0");
        $jacocoInit[1667] = true;
        intent.putExtra("innerSource", innerSource);
        $jacocoInit[1668] = true;
        // Int flags are stored as strings, e.g. 1 becomes "1", so the chat screen must read these
        // extras as strings, not ints.
        intent.putExtra("autoChangeWx", autoChangeWx + "");
        $jacocoInit[1669] = true;
        intent.putExtra("autoAudioTelephone", autoAudioTelephone + "");
        $jacocoInit[1670] = true;
        intent.putExtra("innerSourceV2", innerSourceV2);
        $jacocoInit[1671] = true;
        intent.putExtra("SESSION_TYPE", sessionType);
        $jacocoInit[1672] = true;
        // The request code is negative here too, so the caller gets no result from this screen.
        fromActivity.startActivityForResult(intent, -1);
        $jacocoInit[1673] = true;
    }

    public static void startChatWithInviteOptions(Activity fromActivity,
                                                  String userProfileId, String userProfileName, String userProfileAvatar, String sessionType, String innerSource, String innerSourceV2,
                                                  int autoChangeWx, int autoAudioTelephone, int autoInviteDating, int autoShowKeyboard, int choicenessGreat) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(MomoKit.getContext(), ChatActivity.class);
        $jacocoInit[1674] = true;
        intent.putExtra("userProfileId", userProfileId);
        $jacocoInit[1675] = true;
        intent.putExtra("userProfileName", userProfileName);
        $jacocoInit[1676] = true;
        intent.putExtra("userProfileAvatar", userProfileAvatar);
        $jacocoInit[1677] = true;
        intent.putExtra("showGiftPanel", "0");
        $jacocoInit[1678] = true;
        intent.putExtra("innerSource", innerSource);
        $jacocoInit[1679] = true;
        // All five int flags are stored as strings, e.g. 0 becomes "0"; they must be read back as
        // strings.
        intent.putExtra("autoChangeWx", autoChangeWx + "");
        $jacocoInit[1680] = true;
        intent.putExtra("autoAudioTelephone", autoAudioTelephone + "");
        $jacocoInit[1681] = true;
        intent.putExtra("autoInviteDating", autoInviteDating + "");
        $jacocoInit[1682] = true;
        intent.putExtra("autoShowKeyboard", autoShowKeyboard + "");
        $jacocoInit[1683] = true;
        intent.putExtra("choicenessGreat", choicenessGreat + "");
        $jacocoInit[1684] = true;
        intent.putExtra("innerSourceV2", innerSourceV2);
        $jacocoInit[1685] = true;
        intent.putExtra("SESSION_TYPE", sessionType);
        $jacocoInit[1686] = true;
        // With a negative request code the caller gets no result, as in the other launchers.
        fromActivity.startActivityForResult(intent, -1);
        $jacocoInit[1687] = true;
    }

    private void persistMessage(final MomMessage message) {
        boolean[] $jacocoInit = $jacocoInit();
        // The player comes from getInstance, so one shared player is rebound to this message
        // before play is called.
        AudioMessagePlayer player = AudioMessagePlayer.getInstance();
        $jacocoInit[1570] = true;
        player.bindMessage(message, getMessageListener());
        $jacocoInit[1571] = true;
        player.play(0L);
        $jacocoInit[1572] = true;
        
    }


    /**
     * 检测具体会话中是否需要发送IM收费文案
     */
    private void sendImFeeMessage() {
        boolean[] $jacocoInit = $jacocoInit();
        // The fee notice is skipped if the chat is already accosted, if the remote id is a special
        // account, if the fee switch is 0, if chat is not allowed, or once this load has already
        // sent it.
        if (this.chatPresenter.isAccosted()) {
            $jacocoInit[990] = true;
        } else {
            $jacocoInit[991] = true;
            if (UserUtils.isSpecialAccountId(this.remoteUid)) {
                $jacocoInit[992] = true;
            } else {
                $jacocoInit[993] = true;
                if (HiGameKit.getInstance().imFeeSwitch != 0) {
                    if (!this.chatInputHelper.isChatAllowed()) {
                        $jacocoInit[996] = true;
                    } else if (!this.isFirstLoad) {
                        $jacocoInit[997] = true;
                    } else {
                        $jacocoInit[998] = true;
                        MomMessage selectMessage = new MomMessage();
                        $jacocoInit[999] = true;
                        selectMessage.setReceive(1);
                        $jacocoInit[1000] = true;
                        selectMessage.setFrom(this.remoteUid);
                        $jacocoInit[1001] = true;
                        selectMessage.setAction("msg");
                        $jacocoInit[1002] = true;
                        // Only sends when the local store holds at least one "msg" received from
                        // the remote user. With none, isFirstLoad stays true, so a later call can
                        // still send the notice.
                        List<MomMessage> localMessage = ChatRecordRepository.getInstance().queryMessages(selectMessage);
                        $jacocoInit[1003] = true;
                        if (ListUtil.isNotEmpty(localMessage)) {
                            $jacocoInit[1005] = true;
                            MomMessage reply = new MomMessage();
                            $jacocoInit[1006] = true;
                            reply.setAction("msg");
                            $jacocoInit[1007] = true;
                            reply.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
                            $jacocoInit[1008] = true;
                            reply.setReceive(0);
                            $jacocoInit[1009] = true;
                            reply.setGoApiCheck(true);
                            $jacocoInit[1010] = true;
                            reply.setTo(this.remoteUid);
                            $jacocoInit[1011] = true;
                            RoomMessageEvent messageEvent = new RoomMessageEvent();
                            $jacocoInit[1012] = true;
                            // The template is filled with chatImNum, so a null value is formatted
                            // as the text "null".
                            messageEvent.setText(String.format(AppConstants.CHAT_GREETING_TEMPLATE, this.chatImNum));
                            $jacocoInit[1013] = true;
                            messageEvent.setContentSource("-13");
                            $jacocoInit[1014] = true;
                            reply.setContent(String.format(AppConstants.CHAT_GREETING_TEMPLATE, this.chatImNum));
                            $jacocoInit[1015] = true;
                            reply.setTime(System.currentTimeMillis());
                            $jacocoInit[1016] = true;
                            reply.setEvent(messageEvent);
                            $jacocoInit[1017] = true;
                            reply.setType(13);
                            $jacocoInit[1018] = true;
                            MessageDistributor.getInstance().sendMessage(reply);
                            $jacocoInit[1019] = true;
                            appendMessage(reply);
                            // Cleared only after a send, so each load sends the fee notice at most
                            // once.
                            this.isFirstLoad = false;
                            $jacocoInit[1020] = true;
                        } else {
                            $jacocoInit[1004] = true;
                        }
                    }
                    // Every path with the fee switch on returns here, whether or not a message was
                    // sent.
                    $jacocoInit[1021] = true;
                    return;
                }
                $jacocoInit[994] = true;
            }
        }
        $jacocoInit[995] = true;
    }


    /**
     * 检测是否需要发送开场文案
     */
    private void sendNoticeMessage() {
        boolean[] $jacocoInit = $jacocoInit();
        if (StringUtils2.isEmpty(this.chatPresenter.getEntrySource())) {
            $jacocoInit[967] = true;
        } else {
            // Entry source must be a decimal integer string: only empty is guarded, and any other
            // non-numeric value makes parseInt throw NumberFormatException. "0" means the opening
            // notice has already been handled.
            if (Integer.parseInt(this.chatPresenter.getEntrySource()) != 0) {
                MomMessage selectMessage = new MomMessage();
                $jacocoInit[970] = true;
                selectMessage.setReceive(1);
                $jacocoInit[971] = true;
                selectMessage.setFrom(this.remoteUid);
                $jacocoInit[972] = true;
                selectMessage.setAction("msg");
                $jacocoInit[973] = true;
                MomMessage reply = new MomMessage();
                $jacocoInit[974] = true;
                reply.setAction("msg");
                $jacocoInit[975] = true;
                reply.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
                $jacocoInit[976] = true;
                reply.setReceive(0);
                $jacocoInit[977] = true;
                reply.setGoApiCheck(true);
                $jacocoInit[978] = true;
                reply.setTo(this.remoteUid);
                $jacocoInit[979] = true;
                RoomMessageEvent messageEvent = new RoomMessageEvent();
                $jacocoInit[980] = true;
                messageEvent.setText(AppConstants.CHAT_NOTICE_TEXT);
                $jacocoInit[981] = true;
                messageEvent.setContentSource("-19");
                $jacocoInit[982] = true;
                reply.setContent(AppConstants.CHAT_NOTICE_TEXT);
                $jacocoInit[983] = true;
                reply.setTime(System.currentTimeMillis());
                $jacocoInit[984] = true;
                reply.setEvent(messageEvent);
                $jacocoInit[985] = true;
                reply.setType(13);
                $jacocoInit[986] = true;
                MessageDistributor.getInstance().sendMessage(reply);
                $jacocoInit[987] = true;
                appendMessage(reply);
                $jacocoInit[988] = true;
                // Resetting to "0" keeps the notice to one per entry source, so a second call
                // sends nothing until a new non-zero source is set.
                this.chatPresenter.setEntrySource("0");
                $jacocoInit[989] = true;
                return;
            }
            $jacocoInit[968] = true;
        }
        $jacocoInit[969] = true;
    }


    private void showGiftAnimation(ChatGiftBean chatGiftBean) {
        boolean[] $jacocoInit = $jacocoInit();
        SendGiftInfoBean sendGiftInfoBean = new SendGiftInfoBean();
        $jacocoInit[2094] = true;
        sendGiftInfoBean.setVideoGiftInfo(chatGiftBean.getVgift_info());
        $jacocoInit[2095] = true;
        sendGiftInfoBean.setGift_color(chatGiftBean.getGift_color());
        $jacocoInit[2096] = true;
        GiftReceiver giftReceiver = new GiftReceiver();
        $jacocoInit[2097] = true;
        // Empty avatars fall back to a fixed default image. getReceiver and getSender must not be
        // null, or the field reads here throw.
        if (StringUtils2.isNotEmpty(chatGiftBean.getReceiver().avatar)) {
            $jacocoInit[2098] = true;
            giftReceiver.setAvatar(chatGiftBean.getReceiver().avatar);
            $jacocoInit[2099] = true;
        } else {
            giftReceiver.setAvatar("https://static.example/images/default_avatar.png");
            $jacocoInit[2100] = true;
        }
        giftReceiver.setId(chatGiftBean.getReceiver().uid);
        $jacocoInit[2101] = true;
        giftReceiver.setName(chatGiftBean.getReceiver().name);
        $jacocoInit[2102] = true;
        sendGiftInfoBean.setReceiver(giftReceiver);
        $jacocoInit[2103] = true;
        sendGiftInfoBean.setPagInfo(chatGiftBean.getLuckyGiftEffect());
        $jacocoInit[2104] = true;
        GiftSenderBean senderBean = new GiftSenderBean();
        $jacocoInit[2105] = true;
        if (StringUtils2.isNotEmpty(chatGiftBean.getSender().avatar)) {
            $jacocoInit[2106] = true;
            senderBean.setAvatar(chatGiftBean.getSender().avatar);
            $jacocoInit[2107] = true;
        } else {
            senderBean.setAvatar("https://static.example/images/default_avatar.png");
            $jacocoInit[2108] = true;
        }
        senderBean.setMomoid(chatGiftBean.getSender().uid);
        $jacocoInit[2109] = true;
        senderBean.setName(chatGiftBean.getSender().name);
        $jacocoInit[2110] = true;
        sendGiftInfoBean.setSender(senderBean);
        $jacocoInit[2111] = true;
        // getVgift_info must be non-null for the effect count, although the same value is stored
        // above without a check.
        sendGiftInfoBean.setEffectNum(chatGiftBean.getVgift_info().getEffectNum());
        $jacocoInit[2112] = true;
        ContinuityGiftPlayBean playBean = ContinuityGiftPlayBean.fromSendGiftInfoBean(sendGiftInfoBean);
        // The manager is created on first use and then reused, so it stays bound to the
        // giftPlayView set at that time. The view must be set before the first gift arrives.
        if (this.giftPlayManager != null) {
            $jacocoInit[2113] = true;
        } else {
            $jacocoInit[2114] = true;
            this.giftPlayManager = new GiftContinuityGiftPlayManager(this.giftPlayView, 71);
            $jacocoInit[2115] = true;
        }
        // Gifts are queued on the one manager, so repeated gifts play through it in order instead
        // of each starting a new player.
        this.giftPlayManager.addGiftAnim(playBean);
        $jacocoInit[2116] = true;
    }


    /**
     * 加载消息的音频文件, 加载成功后交给播放
     */
    private boolean uploadMessageImage(final MomMessage message) {
        boolean[] $jacocoInit = $jacocoInit();
        // The flag stops a second download for the same message while one is running. The callback
        // clears it first, so a later call can retry even after a failure.
        if (message.isLoadingResourse) {
            $jacocoInit[1563] = true;
        } else {
            message.isLoadingResourse = true;
            $jacocoInit[1564] = true;
            com.pelrotia.matchmaker.common.callback.DownloadCallback listener = new com.pelrotia.matchmaker.common.callback.DownloadCallback() {
                private static transient boolean[] $jacocoData;

                {
                    boolean[] $jacocoInit = $jacocoInit();
                    $jacocoInit[0] = true;
                }

                @Override
                public void onSuccess(Object result) {
                    boolean[] $jacocoInit = $jacocoInit();
                    onFileLoaded((File) result);
                    $jacocoInit[13] = true;
                }

                public void onFileLoaded(File file) {
                    boolean[] $jacocoInit = $jacocoInit();
                    message.isLoadingResourse = false;
                    $jacocoInit[1] = true;
                    // If the screen is gone or finishing, the temp file is cleared without a toast
                    // or failure callback, so no UI is touched after the activity ends.
                    if (ChatActivity.this.getChatActivity() == null) {
                        $jacocoInit[2] = true;
                    } else {
                        if (!ChatActivity.this.getChatActivity().isFinishing()) {
                            // A null or missing file counts as a network failure: tempFile is
                            // cleared, a toast is shown and the listener is told the load failed.
                            if (file == null) {
                                $jacocoInit[5] = true;
                            } else {
                                if (file.exists()) {
                                    $jacocoInit[7] = true;
                                    ChatActivity.this.persistMessage(message);
                                    $jacocoInit[8] = true;
                                    $jacocoInit[12] = true;
                                    return;
                                }
                                $jacocoInit[6] = true;
                            }
                            message.tempFile = null;
                            $jacocoInit[9] = true;
                            ToastUtil.showToast("当前无网络，请检查网络连接");
                            $jacocoInit[10] = true;
                            ChatActivity.this.getMessageListener().onError(message);
                            $jacocoInit[11] = true;
                            $jacocoInit[12] = true;
                            return;
                        }
                        $jacocoInit[3] = true;
                    }
                    message.tempFile = null;
                    $jacocoInit[4] = true;
                }

                private static boolean[] $jacocoInit() {
                    boolean[] probes = $jacocoData;
                    if (probes == null) {
                        probes = Offline.getProbes(2801159966831975094L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$37", 14);
                        $jacocoData = probes;
                    }
                    return probes;
                }
            };
            $jacocoInit[1565] = true;
            Object taskTag = getTaskTag();
            TaskExecutor.Task<Object, Object, File> task;
            // Type 20 messages load through the voice loader and all others through the audio
            // loader; both report back through the same callback.
            if (message.getType() == 20) {
                task = new LoadAudioFileVoiceThread(message, listener);
                $jacocoInit[1566] = true;
            } else {
                task = new LoadAudioFileThread(message, listener);
                $jacocoInit[1567] = true;
            }
            // The task carries this screen's task tag, which ties it to the activity's own group
            // of tasks.
            TaskExecutor.execute(2, taskTag, task);
            $jacocoInit[1568] = true;
        }
        // Returns false on every path, whether a download started or one was already running.
        $jacocoInit[1569] = true;
        return false;
    }


    /**
     * text is the message text, type the message type and contentSource the content source. The
     * same text goes into both the event and the content, as the notice messages do.
     */
    private void sendTextMessage(String text, int type, String contentSource) {
        boolean[] $jacocoInit = $jacocoInit();
        MomMessage reply = new MomMessage();
        $jacocoInit[1940] = true;
        reply.setAction("msg");
        $jacocoInit[1941] = true;
        reply.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
        $jacocoInit[1942] = true;
        reply.setReceive(0);
        $jacocoInit[1943] = true;
        reply.setGoApiCheck(true);
        $jacocoInit[1944] = true;
        reply.setTo(this.remoteUid);
        $jacocoInit[1945] = true;
        RoomMessageEvent messageEvent = new RoomMessageEvent();
        $jacocoInit[1946] = true;
        messageEvent.setText(text);
        $jacocoInit[1947] = true;
        messageEvent.setContentSource(contentSource);
        $jacocoInit[1948] = true;
        reply.setContent(text);
        $jacocoInit[1949] = true;
        // The send time is the local device clock when the message is built.
        reply.setTime(System.currentTimeMillis());
        $jacocoInit[1950] = true;
        reply.setEvent(messageEvent);
        $jacocoInit[1951] = true;
        reply.setType(type);
        $jacocoInit[1952] = true;
        MessageDistributor.getInstance().sendMessage(reply);
        $jacocoInit[1953] = true;
        // The message is appended to the list right after it is handed to the distributor.
        appendMessage(reply);
        $jacocoInit[1954] = true;
    }

    private void checkPhotosForSpam(ArrayList<Photo> arrayList) {
        boolean[] $jacocoInit = $jacocoInit();
        if (!ListUtil.isNotEmpty(arrayList)) {
            $jacocoInit[2233] = true;
        } else {
            $jacocoInit[2234] = true;
            Iterator<Photo> it = arrayList.iterator();
            $jacocoInit[2235] = true;
            while (it.hasNext()) {
                final Photo next = it.next();
                $jacocoInit[2237] = true;
                // Photos with an empty tempPath are skipped without any notice to the user.
                if (StringUtils2.isEmpty(next.tempPath)) {
                    $jacocoInit[2238] = true;
                } else {
                    MDLog.e(TAG, "width = " + next.width + "height = " + next.height);
                    $jacocoInit[2239] = true;
                    Bitmap decodeFile = BitmapFactory.decodeFile(next.tempPath);
                    $jacocoInit[2240] = true;
                    // Each photo is checked on its own and sent from its callback, so photos may
                    // be sent in a different order from the list.
                    this.justice.predictSpam(decodeFile, new JusticeResult.OnSpamCallback() {
                        private static transient boolean[] $jacocoData;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            boolean[] $jacocoInit = $jacocoInit();
                            MDLog.e(ChatActivity.TAG, "ec = " + code + "msg = " + msg);
                            $jacocoInit[7] = true;
                        }

                        @Override
                        public void onSpamCallback(Boolean spam, String reason, JusticeResult.CommonResult commonResult) {
                            boolean[] $jacocoInit = $jacocoInit();
                            // A flagged photo shows a toast, with the reason appended when there
                            // is one, and is not sent. Only a photo that passes reaches sendPhoto.
                            if (spam.booleanValue()) {
                                $jacocoInit[1] = true;
                                if (StringUtils2.isNotEmpty(reason)) {
                                    $jacocoInit[2] = true;
                                    ToastUtil.showMessage("您发送的照片不符合规范: " + reason);
                                    $jacocoInit[3] = true;
                                } else {
                                    ToastUtil.showMessage("您发送的照片不符合规范");
                                    $jacocoInit[4] = true;
                                }
                            } else {
                                ChatActivity.this.sendPhotoMessage(next);
                                $jacocoInit[5] = true;
                            }
                            $jacocoInit[6] = true;
                        }

                        private static boolean[] $jacocoInit() {
                            boolean[] probes = $jacocoData;
                            if (probes == null) {
                                probes = Offline.getProbes(-4320818126593735481L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$49", 8);
                                $jacocoData = probes;
                            }
                            return probes;
                        }
                    });
                    $jacocoInit[2241] = true;
                }
            }
            $jacocoInit[2236] = true;
        }
        $jacocoInit[2242] = true;
    }
    private int itemPosition;
    private String remoteSessionId;
    private CircleImageView otherAvatarView;
    private ImageView guideIcon;
    ChatSender inputHelper;
    private ChatRecycleView chatRecyclerView;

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
            PayMessageListBean data = new Gson().fromJson(remainTimeBean.getMsgExtReard(),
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
        } else if (!StringUtils2.isNotEmpty(this.remoteVideoUrl)) {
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
            // initPlayer runs before playerWrapper is used below, and before the container is
            // shown.
            initPlayer();
            $jacocoInit[628] = true;
            this.videoContainer.setVisibility(View.VISIBLE);
            $jacocoInit[629] = true;
            MediaItem mediaItem = MediaItem.fromUri(this.remoteVideoUrl);
            $jacocoInit[630] = true;
            this.playerWrapper.setMediaItem(mediaItem);
            $jacocoInit[631] = true;
            this.playerWrapper.prepare();
            $jacocoInit[632] = true;
            this.playerWrapper.play();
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
        Consumer consumer = result -> {
            boolean[] $jacocoInit2 = $jacocoInit();
            ProgressUtils.dismiss();
            // A result that is not a Map only dismisses the dialog. followed stays false and no
            // toast is shown.
            if (!(result instanceof Map)) {
                $jacocoInit2[2455] = true;
            } else {
                this.followed = true;
                $jacocoInit2[2456] = true;
                this.chatPresenter.setAccosted((Boolean) ((Map) result).get("isFriend"));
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
                    ActionHelper.Companion.showAuthDialog(getChatActivity(), 6, false);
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
        // remainTimeLayout as they are.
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
                this.remainTimeText.setVisibility(View.VISIBLE);
                $jacocoInit[232] = true;
                this.guideSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_chat_thumb));
                $jacocoInit[233] = true;
                this.guideSeekBar.setThumbOffset(0);
                $jacocoInit[234] = true;
                String tipMsg = bean.getGuideTime() + "秒";
                $jacocoInit[235] = true;
                String guideTip = tipMsg + "内回复聊天可获得" + bean.getGuideIncome() + "元(含额外奖励)";
                $jacocoInit[236] = true;
                this.guideTipText.setText(guideTip);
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
                this.guideTipIcon.setVisibility(View.VISIBLE);
                $jacocoInit[241] = true;
            } else {
                String timeoutTip = "已超时，回复获得" + messageResultBean.price + "元基础收益，及时回复奖励翻倍";
                $jacocoInit[242] = true;
                // When timed out, max and progress are both the same time value, so the bar is
                // drawn full and the countdown reads "0秒".
                this.guideSeekBar.setMax(messageResultBean.time);
                $jacocoInit[243] = true;
                this.guideSeekBar.setProgress(messageResultBean.time);
                $jacocoInit[244] = true;
                this.remainTimeText.setText("0秒");
                $jacocoInit[245] = true;
                this.guideTipText.setText(timeoutTip);
                $jacocoInit[246] = true;
                this.guideTipIcon.setVisibility(View.GONE);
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
        // The -44 margin shift is applied only when the guide was showing, so
        // repeated calls do not shift the input twice.
        if (this.remainTimeLayout.getVisibility() != View.VISIBLE) {
            $jacocoInit[251] = true;
        } else {
            $jacocoInit[252] = true;
            setInputBottomMargin(-44.0f);
            $jacocoInit[253] = true;
        }
        this.remainTimeLayout.setVisibility(View.GONE);
        $jacocoInit[254] = true;
        $jacocoInit[255] = true;
    }

    private void onMessagesLoaded(Message message) {
        boolean[] $jacocoInit = $jacocoInit();
        List<MomMessage> messageList = (List) message.obj;
        $jacocoInit[1390] = true;
        // A null or empty page only ends a pull-to-refresh that is in progress and shows the "no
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
                    String fromUid = this.remoteUid;
                    $jacocoInit[1445] = true;
                    String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
                    String currentUserSex = HiGameKit.getInstance().getUser().userProfile.sex;
                    String innerSrc = this.sessionId;
                    $jacocoInit[1446] = true;
                    LogEventUtils.logMessageRead(mainTab, msgIds, fromUid, currentUserHiID, sex, currentUserSex, innerSrc);
                    $jacocoInit[1447] = true;
                    sendMessageReadReceipt(msgIds);
                    $jacocoInit[1448] = true;
                }
            }
            updateSwitchMessageBar();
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
    private String instanceTag;
    private boolean greetingSent;
    /**
     * True while the one-second countdown loop is posted.
     */
    private boolean countdownRunning;
    /**
     * Wall-clock end time in milliseconds, compared against System.currentTimeMillis().
     */
    private long countdownEndMillis;


    private void loadRandomTaskInfo(){
        ApiHelper.getApiService()
                .queryRandomTaskInfo(remoteUid)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bean -> {
                    // A null result or a failed request hides the random-task layout.
                    if (bean == null){
                        if (randomTaskLayout !=null)randomTaskLayout.setVisibility(View.GONE);
                        return;
                    }
                    // A day without a task blocks sending even when the task panel is hidden. This
                    // method never re-enables sending.
                    if (!bean.todayHasTask){
                        canSend = false;
                    }
                    if (!bean.needShow){
                        if (randomTaskLayout !=null) randomTaskLayout.setVisibility(View.GONE);
                        return;
                    }
                    bindRandomTask(bean);
                },error -> {
                    ToastUtil.show(error.getMessage());
                    if (randomTaskLayout!=null) randomTaskLayout.setVisibility(View.GONE);
                });
    }

    private void triggerRandomTask(){
        ApiHelper.getApiService()
                .triggerRandomTaskInfo(remoteUid)
                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // Only a non-zero ec is surfaced, using the server's em text. A response that
                    // cannot be parsed as JSON throws in the consumer and ends in the error
                    // handler.
                    JSONObject object = new JSONObject(response);
                    int ec = object.optInt("ec");
                    String em = object.optString("em");
                    if (ec != 0 ){
                        ToastUtil.show(em);
                    }
                },error -> {
                    ToastUtil.show(error.getMessage());
                });

    }

    /**
     * Picks one of four dialog types from two conditions: whether level key "15" is unlocked, and
     * whether the current user's sex is "1".
     */
    private void showVoiceCallDialog() {
        if (ChatHelper.isLevelAllowed("15", extraParams, intimacyLevel)) {
            if (StringUtils.isEqual("1",HiGameKit.getInstance().getCurrentUserSex())) {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_2, intimacyLevel + "", "" + ChatHelper.getShortCutKey("15", extraParams),false).show(getSupportFragmentManager());
            } else {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_3, intimacyLevel + "", "" + ChatHelper.getShortCutKey("15", extraParams),false).show(getSupportFragmentManager());
            }
        } else {
            if (StringUtils.isEqual("1",HiGameKit.getInstance().getCurrentUserSex())) {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_0, intimacyLevel + "", "" + ChatHelper.getShortCutKey("15", extraParams),false).show(getSupportFragmentManager());
            } else {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_1, intimacyLevel + "", "" + ChatHelper.getShortCutKey("15", extraParams),false).show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Ticks once a second through postDelayed on countdownText2, and clears countdownRunning on
     * every path that stops the loop so a later call can start it again. It stops for men or when
     * no countdown view is bound.
     */
    private void updateCountdown() {
        if (HiGameKit.isMan() || countdownText2 ==null){
            countdownRunning = false;
            return;
        }
        if (!HiGameKit.isMan()) {
            // When the end time passes, the text is cleared, sending is allowed again, and the
            // random-task layout is hidden only if the default view was the one counting.
            if (System.currentTimeMillis() >= countdownEndMillis) {
                countdownText2.setText("");
                if (countdownText2 == taskRemainTimeText)randomTaskLayout.setVisibility(View.GONE);
                canSend = true;
                countdownRunning = false;
                return;
            }

            // Formats the remaining seconds as zero-padded minutes and seconds: 754 s gives
            // "12分34秒", 307 s gives "05分07秒", 9 s gives "00分09秒".
            long diff = (countdownEndMillis - System.currentTimeMillis()) / 1000;
            long minute = diff / 60;
            StringBuilder builder = new StringBuilder();
            if (minute >= 10){
                builder.append(minute);
                diff = diff-minute*60;
            }else if (minute == 0){
                builder.append("00");
            }else {
                builder.append("0");
                builder.append(minute);
                diff = diff-minute*60;
            }
            builder.append("分");
            if (diff >= 10){
                builder.append(diff);
                builder.append("秒");
            }else if (diff == 0){
                builder.append("00秒");
            }else {
                builder.append("0");
                builder.append(diff);
                builder.append("秒");
            }
            countdownText2.setText(builder.toString());
            countdownText2.postDelayed(() -> updateCountdown(), 1000);
        } else {
            countdownRunning = false;
        }
    }

    private void showBlockDialog() {
        LogEventUtils.logEventSimple("active_block_show");
        AlertUtil.showCommonDialog(ChatActivity.this, "拉黑用户", "确认要将" + chatTitle + "拉黑吗？\n拉黑他/她后，对方将无法向你发消息，可在设置-黑名单中解除", "暂时不要", "确认拉黑", new AlertUtil.DialogListener() {

            // The confirm button of this dialog ("确认拉黑") arrives here in negativeClick, and the
            // cancel button arrives in positiveClick.
            @SuppressLint("CheckResult")
            @Override
            public void negativeClick() {
                LogEventUtils.logEventSimple("active_block_confirm_click");
                ProgressUtils.show(ChatActivity.this);
                ApiHelper.getApiService()
                        .addBlackList("addBlackList", remoteUid)
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(response -> {
                            ProgressUtils.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            final int code = jsonObject.optInt("ec");
                            // A non-zero ec only dismisses the progress and keeps the chat open.
                            // On success, the session is marked read before the activity finishes.
                            if (code == 0) {
                                ToastUtil.show( "拉黑成功");
                                MessageUtils.markSessionRead(chatType, remoteUid);
                                finish();
                            }
                        }, error -> {
                            ProgressUtils.dismiss();
                            if (error instanceof ApiException){
                                ToastUtil.show( ((ApiException) error).getDisplayMessage());
                            }else {
                                ToastUtil.show( "拉黑失败");
                            }
                        });

            }

            @Override
            public void positiveClick() {
                MDLog.i(TAG, "取消拉黑");
                LogEventUtils.logEventSimple("active_block_cancel_click");
            }
        });
    }



    /**
     * Redraws the guide progress and re-posts the same message every 10 ms while time remains,
     * then hands the bean to updateIncomeGuide once. Progress is elapsed time in 10 ms steps:
     * guideTime 60 s with 45000 ms left gives (60000 - 45000) * 100 / 1000 = 1500. Values below
     * zero are clamped to 0.
     */
    private void updateGuideProgress(Message msg){
        RemainTimeBean info = (RemainTimeBean) msg.obj;
        double remainTime = TimeUtil.remainingMillis(info.getGuideEndMill());
        int progress = (int) ((info.getGuideTime()*1000L - remainTime) * 100.0 / 1000);
        guideSeekBar.setProgress(progress >= 0 ? progress : 0);
        String time = TimeUtil.formatDuration(info.getGuideEndMill());
        remainTimeText.setText(time);
        if (remainTime > 0){
            mHandler.sendMessageDelayed(mHandler.obtainMessage(msg.what,msg.obj),10);
        }else {
            updateIncomeGuide(info);
        }
    }

    private void handleGuideInfo(final JSONObject sender,boolean isShowDialog){
        String showGuide = sender.optString("showGuide");
        int guideTime = sender.optInt("guideTime",-1);
        long guideEndMill = sender.optLong("guideEndMill",-1l);
        String guideType = sender.optString("guideType");
        String guideIncomeType = sender.optString("guideIncomeType");
        String guideIncome = sender.optString("guideIncome");
        String basicIncome = sender.optString("basicIncome");
        String status = sender.optString("status");
        JSONArray jsonArray = sender.optJSONArray("msgExtReward");
        double guideExtIncome = sender.optDouble("guideExtIncome",0.0);
        double firstBaseIncome = sender.optDouble("firstBaseIncome",0.0);
        // The reward array is wrapped as {"msgExtReward": [...]} so Gson can map it onto
        // PayMessageListBean. The string stays empty when the array is absent.
        String msgExtReward = "";
        if(jsonArray != null){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msgExtReward",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgExtReward = jsonObject.toString();
        }
        if(isShowDialog){
            // The dialog path only handles guideIncomeType "4". Any other type is ignored.
            if(!guideIncomeType.equals("4")){
                return;
            }
            try {
                PayMessageListBean payMessageListBean = new Gson().fromJson(msgExtReward, PayMessageListBean.class);
                if(payMessage == null){
                    return;
                }
                // payMessage is cleared before refilling. A bad guideIncome number or a missing
                // reward array throws inside the try, which leaves it empty or holding only the
                // first-pay entry.
                payMessage.clearData();
                // A first-pay entry is added only when firstBaseIncome is positive. Its reward
                // defaults to 0 when guideIncome is empty.
                if(firstBaseIncome > 0 ){
                    PayMessageListBean.PayMessageBean payMessageBean = new PayMessageListBean.PayMessageBean();
                    payMessageBean.isFristPayMessage = true;
                    payMessageBean.baseIncome = firstBaseIncome;
                    payMessageBean.fristPayMessageReward = 0.0d;
                    if(StringUtils.isNotEmpty(guideIncome)){
                        payMessageBean.fristPayMessageReward = Double.parseDouble(guideIncome);
                    }
                    payMessageBean.fristPayMessageEndTime = guideEndMill;
                    payMessageBean.fristGuideTime = guideTime;
                    payMessage.addData(payMessageBean);
                }
                payMessage.addData(payMessageListBean.msgExtReward);
            } catch (Exception ignored) {
                // malformed reward data is silently ignored
            }
        }else{
            // In the non-dialog path the parsed values, including the -1 defaults for a missing
            // guideTime or guideEndMill, are passed straight into the guide bean.
            RemainTimeBean bean = new RemainTimeBean.Builder()
                    .setShowGuide(showGuide)
                    .setGuideTime(guideTime)
                    .setGuideEndMill(guideEndMill)
                    .setGuideType(guideType)
                    .setGuideIncomeTyp(guideIncomeType)
                    .setGuideIncome(guideIncome)
                    .setBasicIncome(basicIncome)
                    .isNeedShow(true)
                    .setStatus(status)
                    .setMsgExtReard(msgExtReward)
                    .setguideExtIncome(guideExtIncome)
                    .setFirstBaseIncome(firstBaseIncome)
                    .build();
            updateIncomeGuide(bean);
        }
    }

    /**
     * 发送语音
     */
    @SuppressLint("CheckResult")
    private void uploadVoice(String path){
        try {
            // Nothing is uploaded for an empty path or a non-positive duration. An IOException
            // from reading the file is only logged.
            if (StringUtils.isNotEmpty(path) && audioDuration > 0) {
                Map<String, RequestBody> params = new HashMap<>();
                // The key closes the part name and appends a filename attribute, so the body goes
                // out as part "file" named by the current millis.
                params.put("file\"; filename=\"" + System.currentTimeMillis(), RequestBody.create(MediaType.parse("audio/ogg"), MediaFileUtil.getTargetFile(path)));
                ApiHelper.getApiService()
                        .upLoadVoice("voice", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, params)
                        .compose(ResponseTransformer.handleNoToast())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(img -> {
                            MDLog.i(TAG, img.toString());
                            // The upload result is dropped if the activity is both finishing and
                            // destroyed, is not in the foreground, or has no guid.
                            if (getChatActivity().isFinishing() && getChatActivity().isDestroyed()) {
                                return;
                            }
                            if (getChatActivity().isForeground()) {
                                if (!StringUtils.isNotEmpty(img.guid)) {
                                    return;
                                }
                                // audioDuration is in milliseconds and is rounded up to whole
                                // seconds: 2300 ms is sent as "3".
                                inputHelper.canSendMessage("" ,img.guid, "" + Double.valueOf(Math.ceil(audioDuration / 1000.0)).intValue(), "-1");
                            }}, error -> {
                            error.printStackTrace();
                        });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    GameInputPanel inputPanel;
    private ImageView cardImageView2;
    private TextView cardCountView1;

    private ChatHelper sessionTask;

    private String pageTag;

    /**
     * 渲染随机任务入口
     */
    private void bindRandomTask(RandomTaskInfoBean info) {
        // Does nothing if any of these views is missing, so the previous task display stays as it
        // was.
        if (this.randomTaskLayout == null || this.taskRemainTimeText == null
                || this.randomConditionText == null || this.randomTaskTakeButton == null) {
            return;
        }
        // Men never see the random task entry.
        if (HiGameKit.isMan()) {
            this.randomTaskLayout.setVisibility(View.GONE);
            return;
        }
        this.taskRemainTimeText.setText("");
        this.randomConditionText.setText("");
        this.randomTaskLayout.setVisibility(View.VISIBLE);
        // A claimable task claims its reward on click and uses randomConditionText for the
        // countdown. Otherwise a click opens a notice, and the countdown goes to
        // taskRemainTimeText.
        if (info.canDraw) {
            this.canSend = true;
            this.randomTaskLayout.setOnClickListener(v -> {
                LogEventUtils.logEventWithReason("random_task_source_click", "", info.randomType, "", "1", "");
                claimTaskReward();
            });
            this.randomTaskTakeButton.setVisibility(View.VISIBLE);
            this.countdownText2 = this.randomConditionText;
        } else {
            this.canSend = false;
            LogEventUtils.logEventWithReason("random_task_source_show", "", info.randomType, "", "", "");
            this.randomTaskLayout.setOnClickListener(v -> {
                String randomType = info.randomType;
                String desc = "";
                LogEventUtils.logEventWithReason("random_task_source_click", "", "" + randomType, "", "0", "");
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
            this.randomTaskTakeButton.setVisibility(View.GONE);
            if (StringUtils2.isNotEmpty(info.title)) {
                this.randomConditionText.setText(highlightDigits(info.title));
            } else {
                this.randomConditionText.setText("");
            }
            this.countdownText2 = this.taskRemainTimeText;
        }
        if (StringUtils2.isNotEmpty(info.desc)) {
            this.randomRewardText.setText(info.desc);
        } else {
            this.randomRewardText.setText("");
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
            if (isNeed.doubleValue() == 1.0d && !needNotice) {
                applyChangeWx();
            } else if (isNeed.doubleValue() == 1.0d) {
                LogEventUtils.logEventSimple("click_chat_exwechat");
                showChangeWxDialog();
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

    /**
     * Created on first use and reused by later calls.
     */
    private AudioRecorder.OnStateChangeListener getVoicePlayer() {
        if (this.audioPlayer2 == null) {
            this.audioPlayer2 = new AudioRecorder.OnStateChangeListener() {

                @Override
                public void onStart() {
                    MDLog.d(TAG, "voice----OnStateChangeListener  onStart");
                }

                @Override
                public void onDataReceived(String key, byte[] data) {
                }

                @Override
                public void onComplete(File file) {
                    MDLog.d(TAG, "voice----OnStateChangeListener  onComplete");
                }

                @Override
                public void onFakeStop(File file, String key, long seconds) {
                    MDLog.d(TAG, "voice----onFakeStop:" + seconds);
                    // Keeps the length reported when recording stops. For example, 7 seconds is
                    // stored as 7.0.
                    ChatActivity.this.audioDuration = seconds;
                }

                @Override
                public void onRealStop(String key) {
                    MDLog.d(TAG, "voice----OnStateChangeListener  onRealStop::" + key + ":::"
                            + ChatActivity.this.getChatActivity().isForeground());
                    // Posted so the upload starts on the main thread, whatever thread
                    // delivers this callback.
                    MainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            ChatActivity.this.uploadVoice(key);
                        }
                    });
                }

                @Override
                public void onCancel() {
                    MDLog.d(TAG, "voice----OnStateChangeListener  onCancel");
                    // File.delete removes a directory only when it is empty, so a directory that
                    // still holds files is left in place.
                    if (ChatActivity.this.cacheDir != null && ChatActivity.this.cacheDir.exists()) {
                        ChatActivity.this.cacheDir.delete();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    MDLog.d(TAG, "voice----OnStateChangeListener  onError");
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
        if (!CollectionUtils.isListEmpty(cards)) {
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) this.mahjongCountFirst.getLayoutParams();
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) this.mahjongCountSecond.getLayoutParams();
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) this.mahjongCountThird.getLayoutParams();
            switch (cards.size()) {
                case 1:
                    this.mahjongFirstLayout.setVisibility(View.VISIBLE);
                    this.mahjongSecondLayout.setVisibility(View.GONE);
                    // In the one-card layout, the count badge sits 5dp lower and overlaps the
                    // right edge by 5dp.
                    firstParams.topMargin = ScreenUtils.dp2px(5.0f);
                    firstParams.rightMargin = ScreenUtils.dp2px(-5.0f);
                    this.mahjongCountFirst.setLayoutParams(firstParams);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(0).img, this.mahjongFirstImage);
                    this.mahjongCountFirst.setText(cards.get(0).count);
                    break;
                case 2:
                    this.mahjongFirstLayout.setVisibility(View.GONE);
                    this.mahjongSecondLayout.setVisibility(View.VISIBLE);
                    secondParams.topMargin = ScreenUtils.dp2px(10.0f);
                    this.mahjongCountSecond.setLayoutParams(secondParams);
                    thirdParams.topMargin = ScreenUtils.dp2px(10.0f);
                    this.mahjongCountThird.setLayoutParams(thirdParams);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(0).img, this.mahjongSecondImage);
                    this.mahjongCountSecond.setText(cards.get(0).count);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(1).img, this.mahjongThirdImage);
                    this.mahjongCountThird.setText(cards.get(1).count);
                    break;
                default:
                    this.mahjongFirstLayout.setVisibility(View.VISIBLE);
                    this.mahjongSecondLayout.setVisibility(View.VISIBLE);
                    // The margins are reset because the layout params carry over from earlier
                    // calls that may have used the one- or two-card layout.
                    firstParams.rightMargin = ScreenUtils.dp2px(5.0f);
                    firstParams.topMargin = 0;
                    this.mahjongCountFirst.setLayoutParams(firstParams);
                    secondParams.topMargin = 0;
                    this.mahjongCountSecond.setLayoutParams(secondParams);
                    thirdParams.topMargin = 0;
                    this.mahjongCountThird.setLayoutParams(thirdParams);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(0).img, this.mahjongFirstImage);
                    this.mahjongCountFirst.setText(cards.get(0).count);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(1).img, this.mahjongSecondImage);
                    this.mahjongCountSecond.setText(cards.get(1).count);
                    ImageLoadHelper.loadImage(getChatActivity(), cards.get(2).img, this.mahjongThirdImage);
                    this.mahjongCountThird.setText(cards.get(2).count);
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
        for (int i = 0; i < messages.size(); i++) {
            // only type 119 messages whose state is still unset take the result of the event
            if (messages.get(i).getType() != 119) {
                continue;
            }
            if (!StringUtils2.isEqual("0", messages.get(i).getContentDes())
                    && !StringUtils2.isEmpty(messages.get(i).getContentDes())) {
                continue;
            }
            MomMessage momMessage = messages.get(i);
            String contentDes;
            // An ext of "-10015" sets the state to "2", and any other ext sets it to "3". Every
            // pending message of this type is updated, not only the first.
            if ("-10015".equals(giftEvent.ext)) {
                contentDes = "2";
            } else {
                contentDes = "3";
            }
            momMessage.setContentDes(contentDes);
            // "-1" reaches the adapter as a bind payload for this row.
            this.messageAdapter.notifyItemChanged(i, "-1");
        }
    }
    private ImageView onlineIndicator;
    private PAGView intimacyAnimView;
    private RelativeLayout topLayout;
    RecyclerView chatListView;
    private String roomMode;
    private String extraText;
    private ImageView faceButton;

    /**
     * Fills the chat state from the launch extras, falling back to the activity's own intent when
     * none is passed. Field names differ from their keys: sessionId holds "innerSource",
     * fromSource holds "sendText", guideTaskType holds "showGiftPanel" and chatRole holds
     * "choicenessGreat".
     */
    private void initFromIntent(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }
        this.remoteUid = intent.getStringExtra("userProfileId");
        this.chatTitle = intent.getStringExtra("userProfileName");
        this.sessionId = intent.getStringExtra("innerSource");
        this.innerSourceV2 = intent.getStringExtra("innerSourceV2");
        this.remoteAvatar = intent.getStringExtra("userProfileAvatar");
        this.fromSource = intent.getStringExtra("sendText");
        this.guideTaskType = intent.getStringExtra("showGiftPanel");
        this.autoAudioTelephone = intent.getStringExtra("autoAudioTelephone");
        this.autoChangeWx = intent.getStringExtra("autoChangeWx");
        this.autoInviteDating = intent.getStringExtra("autoInviteDating");
        this.autoShowKeyboard = intent.getStringExtra("autoShowKeyboard");
        this.chatRole = intent.getStringExtra("choicenessGreat");
        this.chatType = intent.getStringExtra("SESSION_TYPE");
        // Opening from a push marks the main tab as "push" on the shared kit instance.
        if ("push".equals(this.sessionId)) {
            HiGameKit.getInstance().mainTab = "push";
        }
        // The presenter is rebuilt on every call, so it only reflects the extras read just above.
        ChatParameter.Builder builder = new ChatParameter.Builder();
        ChatParameter.Builder withActivity = builder.withActivity(getChatActivity());
        ChatParameter.Builder withUserProfileId = withActivity.withUserProfileId(this.remoteUid);
        ChatParameter.Builder withFromPage = withUserProfileId.withFromPage(this.innerSourceV2);
        ChatParameter.Builder withEntrySource = withFromPage.withEntrySource(this.chatRole);
        this.chatPresenter = withEntrySource.build();
    }

    private void updateUserInfo(JSONObject jSONObject) {
        boolean isFriend = jSONObject.optBoolean("isFriend");
        this.remoteSex = jSONObject.optString("remoteSex");
        this.chatPresenter.setAccosted(isFriend);
        this.chatPresenter.setCity(this.remoteSex);
        this.inputPanel.setIsFriend(isFriend);
        // Gson parses into a Map here; findUnlockKey casts this map to LinkedTreeMap and depends
        // on it coming from this parse.
        this.extraParams = new Gson().fromJson(jSONObject.optString("unlockfunc"), Map.class);
        this.chatPresenter.setExtras(this.extraParams);
        this.chatPresenter.setGuarder(new Gson().fromJson(jSONObject.optString("guarder"), UserBaseInfo.Guarder.class));
        this.intimacyLevel = jSONObject.optInt("intimacyLv");
        this.chatPresenter.setPageSize(this.intimacyLevel);
        this.intimacyCount = jSONObject.optInt("intimacyVal");
        // optInt yields 0 for a missing field, so a response without "intimacyLv" takes the
        // no-intimacy branch.
        if (this.intimacyLevel > 0) {
            this.emptyView.setVisibility(View.GONE);
            this.actionButton.setVisibility(View.VISIBLE);
            this.intimacyLevelText.setVisibility(View.VISIBLE);
            this.intimacyLevelText.setText("" + this.intimacyLevel);
            this.intimacyAnimView.setComposition(PAGFile.Load(getResources().getAssets(), "pag/anim_intimacy_normal.pag"));
            this.intimacyAnimView.play();
            this.intimacyAnimView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayAvatar(this, HiGameKit.getInstance().getCurrentUserAvatar(), this.myAvatarView, HiGameKit.getInstance().getCurrentUserSex());
            ImageLoaderUtil.displayAvatar(this, this.remoteAvatar, this.partnerAvatarView, this.remoteSex);
        } else {
            this.intimacyAnimView.setVisibility(View.INVISIBLE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.actionButton.setVisibility(View.GONE);
        }
        boolean isFollow = jSONObject.optBoolean("isFollow");
        this.followed = isFollow;
        // The adapter may not exist yet; the follow state is still kept in the followed field.
        if (this.messageAdapter != null) {
            this.messageAdapter.setFollowed(isFollow);
        }
        // and logs the event.
        if (this.intimacyLevel >= this.wishListOpenLevel) {
            StatsReporter.logEventWithReason("Im_msg_wishes_show", "", "", "", "", this.remoteUid);
            this.wishListEnter.setVisibility(View.VISIBLE);
        } else {
            this.wishListEnter.setVisibility(View.GONE);
        }
        loadChargeBanner();
        String taskShow = jSONObject.optString("taskShow");
        String taskPic = jSONObject.optString("taskPic");
        // The task button appears only when "taskShow" is exactly "1" and a picture URL is
        // present; otherwise its visibility is left unchanged.
        if (TextUtils.equals(taskShow, "1")) {
            if (!TextUtils.isEmpty(taskPic)) {
                this.taskCenterButton.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayUrl(this, taskPic, this.taskCenterButton);
                this.taskCenterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The target is read from the same JSON object when the button is clicked.
                        GotoUtils.openUri(ChatActivity.this, UriUtil.encodeGotoUrl(jSONObject.optString("taskGoto")));
                    }
                });
            }
        }
    }

    /**
     * Requests a random task reward. A non-zero "ec" shows "em" as a toast, but the task info is
     * reloaded on both success and error codes.
     */
    private void claimTaskReward() {
        Observable<String> drawRandomTaskReward = ApiHelper.getApiService().drawRandomTaskReward(this.remoteUid);
        Observable<String> compose = drawRandomTaskReward.compose(TheadHelper.applySchedulers());
        compose.subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                JSONObject jSONObject = new JSONObject(response);
                int errorCode = jSONObject.optInt("ec");
                String errorMessage = jSONObject.optString("em");
                if (errorCode != 0) {
                    ToastUtil.show(errorMessage);
                }
                ChatActivity.this.loadRandomTaskInfo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                ToastUtil.show(th.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadChargeBanner() {
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            return;
        }
        // zip emits only after both requests succeed. If either fails, only the stack trace is
        // printed and the banner stays as it was.
        Observable.zip(ApiHelper.getApiService().getRouletteSwitch("msgbanner", this.remoteUid, ""), ApiHelper.getApiService().getChargeBannerInfo(8), new BiFunction<BaseResponse<RouletteSwitchBean>, BaseResponse<ChargeBannerBean>, ChargeBannerBean>() {
            // Merges the roulette entry, when switched on, into the charge banner list.
            @Override
            public ChargeBannerBean apply(BaseResponse<RouletteSwitchBean> rouletteResponse, BaseResponse<ChargeBannerBean> bannerResponse) throws Exception {
                ChargeBannerBean chargeBannerBean;
                // Missing charge data becomes an empty list, so the roulette entry can still be
                // shown alone.
                if (bannerResponse != null && bannerResponse.getData() != null) {
                    chargeBannerBean = bannerResponse.getData();
                } else {
                    chargeBannerBean = new ChargeBannerBean(new ArrayList<>());
                }
                if (rouletteResponse != null && rouletteResponse.getData() != null
                        && rouletteResponse.getData().getRouletteSwitch() == 1) {
                    if (StringUtils.isNotEmpty(rouletteResponse.getData().getRouletteImg())) {
                        // Young mode is checked again when the response arrives, since it may have
                        // changed after the request was sent.
                        if (!YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                            BannerBean bannerBean = new BannerBean(rouletteResponse.getData().getRouletteImg(), rouletteResponse.getData().getRouletteGoto(), "-10000");
                            chargeBannerBean.getBannerConf().add(bannerBean);
                        }
                    }
                }
                return chargeBannerBean;
            }
        }).compose(TheadHelper.applySchedulers()).subscribe(new Consumer<ChargeBannerBean>() {
            @Override
            public void accept(ChargeBannerBean chargeBannerBean) throws Exception {
                if (chargeBannerBean != null) {
                    if (!CollectionUtils.isListEmpty(chargeBannerBean.getBannerConf())) {
                        // The banner view is looked up and initialised once. Later results only
                        // update its uid and list.
                        if (ChatActivity.this.bannerRoom == null) {
                            ChatActivity.this.bannerRoom = (LogBannerRoom) ChatActivity.this.findViewById(com.pelrotia.matchmaker.R.id.banner);
                            ChatActivity.this.bannerRoom.initBanner();
                            ChatActivity.this.bannerRoom.setVisibility(View.VISIBLE);
                        }
                        ChatActivity.this.bannerRoom.setRemoteUid(ChatActivity.this.remoteUid);
                        ChatActivity.this.bannerRoom.setBannerListInfo(chargeBannerBean.getBannerConf());
                        return;
                    }
                }
                // An empty or missing list hides an already created banner.
                if (ChatActivity.this.bannerRoom != null) {
                    ChatActivity.this.bannerRoom.setVisibility(View.GONE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                th.printStackTrace();
            }
        });
    }

    /**
     * Shows up to three randomly chosen ";"-separated entries as quick replies, or hides the list
     * when there is nothing to show.
     */
    private void showRecommendInfos(String quickMessages) {
        if (StringUtils.isEmpty(quickMessages)) {
            this.listView.setVisibility(View.GONE);
        } else {
            String[] split = quickMessages.split(";");
            if (split == null) {
                this.listView.setVisibility(View.GONE);
                return;
            } else if (split.length == 0) {
                this.listView.setVisibility(View.GONE);
                return;
            } else {
                ArrayList arrayList = new ArrayList();
                // For example, 5 entries give 3 picks and 2 entries give both, in random order.
                int min = Math.min(3, split.length);
                Random random = new Random();
                HashSet hashSet = new HashSet();
                // Pick up to three distinct entries at random.
                while (hashSet.size() < min) {
                    int nextInt = random.nextInt(split.length);
                    int size = hashSet.size();
                    hashSet.add(Integer.valueOf(nextInt));
                    if (hashSet.size() != size) {
                        Info info = new Info(split[nextInt], split[nextInt], -1, 0, "", "1", 0, 0);
                        arrayList.add(info);
                    }
                }
                if (ListUtil.isEmpty(arrayList)) {
                    this.listView.setVisibility(View.GONE);
                } else {
                    showQuickReplyList(arrayList);
                }
            }
        }
    }

    /**
     * Applies the current user's avatar border to outgoing messages. Nothing is requested without
     * a user id, and an empty cache result leaves the adapter as it is.
     */
    private void loadUserExtInfo() {
        String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
        if (StringUtils.isEmpty(currentUserHiID)) {
            return;
        }
        UserExtInfoCache.getInstance().fetchUserInfo("chatId_" + currentUserHiID, new UserExtInfoCache.CacheCallback() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onLoaded(UserExtInfoBean userExtInfoBean) {
                ChatActivity.this.messageAdapter.setSelfIconBorder(userExtInfoBean.iconBorder, userExtInfoBean.iconUrl);
            }
        });
    }

    // Returns the key of the first unlock entry whose value contains the given text.
    private String findUnlockKey(String text) {
        // Returns the first match in the map's insertion order. Null or empty values are skipped,
        // and no params or no match give "".
        if (MapUtil.isEmpty(this.extraParams)) {
            return "";
        }
        LinkedTreeMap map = (LinkedTreeMap) this.extraParams;
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (StringUtils.isEmpty((CharSequence) entry.getValue())) {
                continue;
            }
            if (((String) entry.getValue()).contains(text)) {
                return (String) entry.getKey();
            }
        }
        return "";
    }

    private void updateRoomInfo(JSONObject jSONObject) {
        this.roomMode = jSONObject.optString("roomMode");
        // Remember whether a room id was already known before this update.
        boolean hadNoRoom = StringUtils.isEmpty(this.roomId);
        this.roomId = jSONObject.optString("roomid");
        this.chatImNum = jSONObject.optString("chatImNum");
        this.chatPresenter.setChatImNum(this.chatImNum);
        String iconBorder = jSONObject.optString("iconBorder");
        String iconUrl = jSONObject.optString("iconUrl");
        if (hadNoRoom && StringUtils.isNotEmpty(this.roomId)) {
            StatsReporter.logEventSimple("p_message_room");
        }
        String lastOnlineTime = jSONObject.optString("lastOnlineTime");
        if (StringUtils.isNotEmpty(lastOnlineTime)) {
            // Only an exact match with the online marker shows the indicator. Any other non-empty
            // value is shown as the last-seen text.
            if ("\u5728\u7ebf".equals(lastOnlineTime)) {
                this.onlineIcon.setVisibility(View.VISIBLE);
                this.onlineText.setText("\u5728\u7ebf");
            } else {
                this.onlineIcon.setVisibility(View.GONE);
                this.onlineText.setText(lastOnlineTime);
            }
        } else {
            // An empty or missing "lastOnlineTime" shows the offline text.
            this.onlineIcon.setVisibility(View.GONE);
            this.onlineText.setText("\u79bb\u7ebf");
        }
        // Room info is stored in the fields even when the adapter is not yet created; the adapter
        // only gets it if it exists now.
        if (this.messageAdapter != null) {
            this.messageAdapter.setRoomInfo(this.roomId, this.roomMode);
            this.messageAdapter.setRemoteIconBorder(iconBorder, iconUrl);
        }
    }
    private String pendingContent;
    private boolean isForeground;
    /**
     * Read from "userRealPersonStatus" in applyUserStatus; any value other than 1 shows the
     * real-person tip, and 1 or 3 unlocks shortcuts for users who are not men.
     */
    private int realPersonStatus;
    private ChatTypeBottomAlertListDialog bottomDialog;
    String textContent;
    ChatSender chatSender;
    private String isMatchMaker;
    private String remoteTuid;


    protected AudioMessagePlayer.PlaybackCallback audioRecorder;
    private String lastContent;
    private int tipCount;
    private boolean mJump;

    /**
     * State is refreshed before data, and only then is the handler message sent, so whatever
     * handles 10020 runs after both refresh calls have been made.
     */
    private void refreshTopAndList() {
        boolean[] probes = $jacocoInit();
        loadRemoteInfo(true, null);
        probes[1578] = true;
        refreshMessageList();
        probes[1579] = true;
        mHandler.sendEmptyMessage(10020);
        probes[1580] = true;
    }

    /**
     * Stops before releasing, then clears the field, so a second call does nothing and no later
     * code can reach a released player.
     */
    private void stopAndReleasePlayer() {
        boolean[] probes = $jacocoInit();
        Player player = playerWrapper;
        if (player == null) {
            probes[940] = true;
        } else {
            probes[941] = true;
            player.stop();
            probes[942] = true;
            playerWrapper.release();
            playerWrapper = null;
            probes[943] = true;
        }
        probes[944] = true;
    }

    /**
     * The dialog is shown only when newInstance returns one.
     */
    private void showReportDialog() {
        boolean[] probes = $jacocoInit();
        BaseDialogFragment baseDialogFragment = ReportDialogFragment.Companion.newInstance(remoteUid);
        if (baseDialogFragment == null) {
            probes[1730] = true;
        } else {
            probes[1731] = true;
            baseDialogFragment.show(getSupportFragmentManager());
            probes[1732] = true;
        }
        probes[1733] = true;
    }

    /**
     * Asks for camera, then read storage, then write storage, one after another.
     */
    private void requestCameraPermissions() {
        boolean[] $jacocoInit = $jacocoInit();
        RxPermissions rxPermissions = new RxPermissions(this);
        $jacocoInit[2223] = true;
        // The three requests are only built here; each one is made when its place in the chain
        // below is subscribed.
        Observable cameraRequest = rxPermissions.requestEach("android.permission.CAMERA");
        $jacocoInit[2224] = true;
        Observable readStorageRequest = rxPermissions.requestEach("android.permission.READ_EXTERNAL_STORAGE");
        $jacocoInit[2225] = true;
        Observable writeStorageRequest = rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE");
        $jacocoInit[2226] = true;
        // The camera explanation is posted only when the permission is not already held, so a
        // granted permission shows no extra prompt.
        if (rxPermissions.isGranted("android.permission.CAMERA")) {
            $jacocoInit[2227] = true;
        } else {
            $jacocoInit[2228] = true;
            EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA));
            $jacocoInit[2229] = true;
        }
        // Read storage is requested only after camera access is granted; a denial posts
        // ShowPermissionDesc(false) instead.
        Observable readRequest = cameraRequest.flatMap((Function<Permission, ObservableSource>) permission -> {
            boolean[] probes = $jacocoInit();
            if (permission.granted) {
                probes[2333] = true;
                if (rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    probes[2334] = true;
                } else {
                    probes[2335] = true;
                    EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                    probes[2336] = true;
                }
                probes[2337] = true;
                return readStorageRequest;
            }
            EventBus.getDefault().post(new ShowPermissionDesc(false));
            probes[2338] = true;
            return null;
        });
        // Write storage is requested only after read storage is granted, following the same
        // pattern one step later.
        Function writeRequest = (Function<Permission, ObservableSource>) permission -> {
            boolean[] probes = $jacocoInit();
            if (permission.granted) {
                probes[2327] = true;
                if (rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    probes[2328] = true;
                } else {
                    probes[2329] = true;
                    EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                    probes[2330] = true;
                }
                probes[2331] = true;
                return writeStorageRequest;
            }
            EventBus.getDefault().post(new ShowPermissionDesc(false));
            probes[2332] = true;
            return null;
        };
        $jacocoInit[2230] = true;
        Observable permissionChain = readRequest.flatMap(writeRequest);
        PermissionResultObserver permissionResultObserver = new PermissionResultObserver(this);
        $jacocoInit[2231] = true;
        // The final permission result of the chain goes to PermissionResultObserver.
        permissionChain.subscribe(permissionResultObserver);
        $jacocoInit[2232] = true;
    }

    @SuppressLint("CheckResult")
    private void loadShortCutMessages() {
        boolean[] $jacocoInit = $jacocoInit();
        HashMap<String, Object> hashMap = new HashMap<>();
        $jacocoInit[1758] = true;
        hashMap.put("xx", "xx");
        $jacocoInit[1759] = true;
        Observable observable = ApiHelper.getApiService().imChatShortCutMsg(hashMap);
        $jacocoInit[1760] = true;
        Observable compose = observable.compose(TheadHelper.applySchedulers());
        $jacocoInit[1761] = true;
        Observable compose2 = compose.compose(ResponseTransformer.handleResult());
        // A non-empty server list is shown as quick replies; an empty one falls back to
        // setupQuickMessage.
        Consumer consumer = (Consumer<TextShortCutBean>) textShortCutBean -> {
            boolean[] probes = $jacocoInit();
            if (ListUtil.isNotEmpty(textShortCutBean.getInfo())) {
                pageIndex2 = 1;
                probes[2405] = true;
                showQuickReplyList(textShortCutBean.getInfo());
                probes[2406] = true;
            } else {
                pageIndex2 = 0;
                probes[2407] = true;
                setupQuickMessage();
                probes[2408] = true;
            }
            probes[2409] = true;
        };
        // On failure only the list view is hidden; no fallback list is built.
        Consumer consumer2 = (Consumer<Throwable>) th -> {
            boolean[] probes = $jacocoInit();
            listView.setVisibility(View.GONE);
            probes[2404] = true;
        };
        $jacocoInit[1762] = true;
        compose2.subscribe(consumer, consumer2);
        $jacocoInit[1763] = true;
    }

    /**
     * Creates an empty timestamped JPEG, for example "IMG_1700000000000.jpg", and passes its path
     * to the camera with request code 102.
     */
    final void startCameraCapture() {
        boolean[] probes = $jacocoInit();
        File file = null;
        try {
            probes[2212] = true;
            File dir = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB);
            probes[2213] = true;
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            file = new File(dir, fileName);
            probes[2214] = true;
            if (file.exists()) {
                probes[2215] = true;
            } else {
                probes[2216] = true;
                file.createNewFile();
                probes[2217] = true;
            }
            probes[2218] = true;
        } catch (Exception e) {
            probes[2219] = true;
            e.printStackTrace();
            probes[2220] = true;
        }
        // The camera opens only if a File object was built; if createNewFile throws after that,
        // the camera still receives the path.
        if (file == null) {
            probes[2221] = true;
            return;
        }
        FeedCameraActivity.LAUNCHER.startForResult(getChatActivity(), file.getAbsolutePath(), 102, true);
        probes[2222] = true;
    }

    /**
     * Missing keys read as 0 for the ints and as an empty string for isMatchMaker and pickUpFirst.
     */
    private void applyUserStatus(JSONObject jSONObject) {
        boolean[] probes = $jacocoInit();
        int status = this.realPersonStatus = jSONObject.optInt("userRealPersonStatus");
        probes[763] = true;
        // The real-person status itself is what gets passed to setPageIndex.
        this.chatPresenter.setPageIndex(status);
        probes[764] = true;
        this.chatType3 = jSONObject.optInt("chatType");
        probes[765] = true;
        this.isMatchMaker = jSONObject.optString("isMatchMaker");
        probes[766] = true;
        this.chatPresenter.setSource(jSONObject.optString("pickUpFirst"));
        ChatMessageAdapter adapter = messageAdapter;
        boolean shortCutUnlock = false;
        if (adapter == null) {
            probes[767] = true;
        } else {
            probes[768] = true;
            boolean showTip;
            if (this.realPersonStatus != 1) {
                probes[769] = true;
                showTip = true;
            } else {
                probes[770] = true;
                showTip = false;
            }
            adapter.setShowRealPersonTip(showTip);
            probes[771] = true;
        }
        if (this.inputPanel == null) {
            probes[772] = true;
        } else {
            probes[773] = true;
            // Men always have shortcuts unlocked, whatever their real-person status.
            if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                probes[774] = true;
                this.inputPanel.setShortCutUnlock(true);
                probes[775] = true;
            } else {
                GameInputPanel inputPanel = this.inputPanel;
                int currentStatus = this.realPersonStatus;
                // Shortcuts are unlocked for status 1 or 3
                if (currentStatus == 1) {
                    probes[776] = true;
                    probes[778] = true;
                    shortCutUnlock = true;
                } else if (currentStatus != 3) {
                    probes[779] = true;
                } else {
                    probes[777] = true;
                    probes[778] = true;
                    shortCutUnlock = true;
                }
                inputPanel.setShortCutUnlock(shortCutUnlock);
                probes[780] = true;
            }
        }
        probes[781] = true;
    }

    /**
     * Both times are formatted with the same "MM-dd" pattern in the default time zone, so only
     * month and day are compared.
     */
    private boolean isSameDay(long timestamp) {
        boolean[] probes = $jacocoInit();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        probes[937] = true;
        String format = simpleDateFormat.format(new Date());
        probes[938] = true;
        boolean equals = format.equals(simpleDateFormat.format(Long.valueOf(timestamp)));
        probes[939] = true;
        return equals;
    }

    @SuppressLint("CheckResult")
    private void handleInviteCard(MomMessage momMessage, int i) {
        boolean[] $jacocoInit = $jacocoInit();
        // An empty status means the invite is still open and is accepted here
        if (StringUtils2.isEmpty(momMessage.getContentDes())) {
            $jacocoInit[2270] = true;
            LogEventUtils.logEventSimple("c_invitefocus_card_agree");
            $jacocoInit[2271] = true;
            ProgressUtils.show(getChatActivity());
            $jacocoInit[2272] = true;
            HashMap<String, Object> hashMap = new HashMap<>();
            $jacocoInit[2273] = true;
            hashMap.put("action", "allowInviteFollow");
            $jacocoInit[2274] = true;
            hashMap.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
            $jacocoInit[2275] = true;
            hashMap.put("toUid", this.remoteUid);
            $jacocoInit[2276] = true;
            Observable observable = ApiHelper.getApiService().generalApi(hashMap);
            $jacocoInit[2277] = true;
            Observable compose = observable.compose(TheadHelper.applySchedulers());
            $jacocoInit[2278] = true;
            Observable compose2 = compose.compose(ResponseTransformer.handleResult());
            // On success the card is marked "1" and inserted again, so the stored message no
            // longer reads as an open invite.
            Consumer consumer = response -> {
                boolean[] probes = $jacocoInit();
                ProgressUtils.dismiss();
                probes[2320] = true;
                momMessage.setContentDes("1");
                probes[2321] = true;
                MessageDistributor.getInstance().insertMessage(momMessage);
                probes[2322] = true;
                this.chatPresenter.setAccosted(true);
                followed = true;
                ChatMessageAdapter adapter = messageAdapter;
                if (adapter == null) {
                    probes[2323] = true;
                } else {
                    probes[2324] = true;
                    adapter.setFollowed(true);
                    probes[2325] = true;
                }
                LogEventUtils.logEventSimple("p_invitefocus_card_agree_success");
                probes[2326] = true;
            };
            // A failure only hides the progress; contentDes stays empty, so tapping again sends
            // the request again.
            Consumer consumer2 = (Consumer<Throwable>) th -> {
                boolean[] probes = $jacocoInit();
                ProgressUtils.dismiss();
                probes[2319] = true;
            };
            $jacocoInit[2279] = true;
            compose2.subscribe(consumer, consumer2);
            $jacocoInit[2280] = true;
            $jacocoInit[2281] = true;
        } else {
            if (StringUtils2.isEqual("3", momMessage.getContentDes())) {
                $jacocoInit[2282] = true;
            } else {
                $jacocoInit[2283] = true;
                if (!StringUtils2.isEqual("1", momMessage.getContentDes())) {
                    $jacocoInit[2284] = true;
                    $jacocoInit[2289] = true;
                    return;
                }
                if (this.followed) {
                    $jacocoInit[2285] = true;
                    $jacocoInit[2289] = true;
                    return;
                }
                $jacocoInit[2286] = true;
            }
            LogEventUtils.logEventSimple("c_invitefocus_card_focus");
            $jacocoInit[2287] = true;
            followUser(true);
            $jacocoInit[2288] = true;
        }
        $jacocoInit[2289] = true;
    }

    /**
     * Items are added in the order they appear in the panel: love room, gift, amusement park,
     * guard, shortcut, auction.
     */
    private void buildMoreFunctions(int wildCatecory, int shortcut, int yxyCate, int loveRoomCate, String yxyUrl) {
        boolean[] $jacocoInit = $jacocoInit();
        List<SingleChatBottomBean> obtain = new ArrayList<>();
        // Only a value of exactly 1 adds the love-room item.
        if (loveRoomCate != 1) {
            $jacocoInit[637] = true;
        } else {
            $jacocoInit[638] = true;
            SingleChatBottomBean loveRoomEntry = new SingleChatBottomBean();
            loveRoomEntry.type = 109;
            loveRoomEntry.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_loveroom;
            loveRoomEntry.text = "真爱小屋";
            loveRoomEntry.textColor = "#9A9EB9";
            $jacocoInit[639] = true;
            obtain.add(loveRoomEntry);
            $jacocoInit[640] = true;
        }
        // The gift entry is left out whenever the recharge entry is hidden.
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            $jacocoInit[641] = true;
        } else {
            $jacocoInit[642] = true;
            SingleChatBottomBean giftEntry = new SingleChatBottomBean();
            giftEntry.type = 103;
            giftEntry.resId = com.pelrotia.matchmaker.R.drawable.ic_panel_gift_check;
            giftEntry.text = "送礼物";
            giftEntry.textColor = "#FF5B92";
            $jacocoInit[643] = true;
            obtain.add(giftEntry);
            $jacocoInit[644] = true;
        }
        // The amusement-park item needs yxyCate of 1 and the recharge entry not hidden.
        if (yxyCate != 1) {
            $jacocoInit[645] = true;
        } else if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            $jacocoInit[646] = true;
        } else {
            $jacocoInit[647] = true;
            SingleChatBottomBean playgroundEntry = new SingleChatBottomBean();
            playgroundEntry.type = 104;
            playgroundEntry.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_cube;
            playgroundEntry.text = "游乐园";
            playgroundEntry.textColor = "#9A9EB9";
            // Any exception, for example from a null yxyUrl, leaves funGoto set to the raw yxyUrl.
            try {
                $jacocoInit[648] = true;
                if (StringUtils2.isEmpty(remoteUid)) {
                    playgroundEntry.funGoto = yxyUrl;
                    $jacocoInit[649] = true;
                } else {
                    // Put remoteUid first into the query of the wrapped page URL
                    String pageUrl = yxyUrl.replace("goto://WebView_Page_Protocol?sourceURL=", "");
                    $jacocoInit[650] = true;
                    String targetUrl;
                    if (pageUrl.contains("?")) {
                        $jacocoInit[651] = true;
                        int indexOf = pageUrl.indexOf("?");
                        $jacocoInit[652] = true;
                        if (indexOf == pageUrl.length() - 1) {
                            $jacocoInit[653] = true;
                            targetUrl = pageUrl + "remoteUid=" + remoteUid;
                            $jacocoInit[654] = true;
                        } else {
                            int queryStart = indexOf + 1;
                            targetUrl = pageUrl.substring(0, queryStart) + "remoteUid=" + remoteUid + "&" + pageUrl.substring(queryStart);
                            $jacocoInit[655] = true;
                        }
                        $jacocoInit[656] = true;
                    } else {
                        targetUrl = pageUrl + "?remoteUid=" + remoteUid;
                        $jacocoInit[657] = true;
                    }
                    // The wrapper prefix is always added back, even if yxyUrl did not start with
                    // it.
                    playgroundEntry.funGoto = "goto://WebView_Page_Protocol?sourceURL=" + targetUrl;
                    $jacocoInit[658] = true;
                }
                $jacocoInit[659] = true;
            } catch (Exception e) {
                playgroundEntry.funGoto = yxyUrl;
                $jacocoInit[660] = true;
            }
            obtain.add(playgroundEntry);
            $jacocoInit[661] = true;
        }
        // This item is added when wildCatecory is 0, the opposite of the flags checked around it.
        if (wildCatecory != 0) {
            $jacocoInit[662] = true;
        } else {
            $jacocoInit[663] = true;
            SingleChatBottomBean guardEntry = new SingleChatBottomBean();
            guardEntry.type = 105;
            guardEntry.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_ward;
            guardEntry.text = "守护";
            guardEntry.textColor = "#9A9EB9";
            $jacocoInit[664] = true;
            obtain.add(guardEntry);
            $jacocoInit[665] = true;
        }
        if (shortcut != 1) {
            $jacocoInit[666] = true;
        } else {
            $jacocoInit[667] = true;
            SingleChatBottomBean shortcutEntry = new SingleChatBottomBean();
            shortcutEntry.type = 102;
            shortcutEntry.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_shortcut;
            shortcutEntry.text = "快捷消息";
            shortcutEntry.textColor = "#9A9EB9";
            $jacocoInit[668] = true;
            obtain.add(shortcutEntry);
            $jacocoInit[669] = true;
        }
        // The auction item needs both a non-empty auctionId and a non-empty remoteUid.
        if (TextUtils.isEmpty(auctionId)) {
            $jacocoInit[670] = true;
        } else if (!StringUtils2.isNotEmpty(remoteUid)) {
            $jacocoInit[671] = true;
        } else {
            $jacocoInit[672] = true;
            SingleChatBottomBean auctionEntry = new SingleChatBottomBean();
            auctionEntry.type = 110;
            auctionEntry.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_auction;
            auctionEntry.text = "抢拍关系";
            auctionEntry.textColor = "#9A9EB9";
            $jacocoInit[673] = true;
            // remoteUid is the last query value and comes before the "#/otherGx" fragment, so the
            // fragment must stay at the end.
            auctionEntry.funGoto = "goto://WebView_Page_Protocol?sourceURL=https://vip.app.example/fep/app/fep-mk/matchmaker-sharePage/auction.html?_bid=1000630&_ui_mode=1&_ui_status_bar=1&_no_full_screen=1&remoteUid="
                    + remoteUid + "#/otherGx";
            $jacocoInit[674] = true;
            obtain.add(auctionEntry);
            $jacocoInit[675] = true;
        }
        // The list replaces the panel's functions even when empty.
        inputPanel.setMoreFunctions(obtain);
        $jacocoInit[676] = true;
    }
    private View overlayView;
    private boolean isFromPush;
    private String levelPopup;
    private boolean isFollowed;
    private String sourceV2;
    private String[] menuItems;
    AudioPanel.OnRecordListener audioRecordListener;

    /**
     * Sends a WeChat exchange request to remoteUid. It does nothing unless a user with a non-null
     * userProfile is logged in.
     */
    private void sendWechatExchangeMessage() {
        final boolean[] $jacocoInit = $jacocoInit();
        if (HiGameKit.getInstance().getUser() == null) {
            $jacocoInit[1117] = true;
        } else {
            if (HiGameKit.getInstance().getUser().userProfile != null) {
                String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
                $jacocoInit[1120] = true;
                // Declared final because the send callback below passes this same message object
                // to onSendResult.
                final PhotonIMMessage createChatMessage = ChatMessageBuilder.createChatMessage(currentUserHiID, this.remoteUid);
                $jacocoInit[1121] = true;
                PhotonIMTextBody photonIMTextBody = new PhotonIMTextBody();
                $jacocoInit[1122] = true;
                // Type 1 with a fixed plain-text content. The displayed form is chosen by the
                // displayType and ext fields added below. chatType3 goes in as text, so 3 becomes
                // "3".
                HashMap messageParams = (HashMap) ChatMessageBuilder.buildMessageParams(currentUserHiID, this.remoteUid, "收到一条交换微信请求，请升级版本后查看", 1, "-1", this.chatImNum, "2", false, this.innerSourceV2, this.chatType3 + "");
                $jacocoInit[1123] = true;
                HashMap extParams = new HashMap();
                $jacocoInit[1124] = true;
                // Default reward label. It is kept when the data config, its conf, or
                // conf.changeWxReward is null or empty.
                String changeWxReward = "2.7元";
                if (HiGameKit.getInstance().getDataConfigBean() == null) {
                    $jacocoInit[1125] = true;
                } else if (HiGameKit.getInstance().getDataConfigBean().conf == null) {
                    $jacocoInit[1126] = true;
                } else if (StringUtils.isNotEmpty(HiGameKit.getInstance().getDataConfigBean().conf.changeWxReward)) {
                    $jacocoInit[1128] = true;
                    changeWxReward = HiGameKit.getInstance().getDataConfigBean().conf.changeWxReward;
                    $jacocoInit[1129] = true;
                } else {
                    $jacocoInit[1127] = true;
                }
                extParams.put("changeWxReward", changeWxReward);
                $jacocoInit[1130] = true;
                // The reward goes under "ext" as a nested map, so after the Gson conversion it is
                // a nested JSON object, e.g. "ext":{"changeWxReward":"2.7元"}.
                messageParams.put("ext", extParams);
                $jacocoInit[1131] = true;
                messageParams.put("contentDes", "0");
                $jacocoInit[1132] = true;
                // Kept equal to the local type 112 set below, so the sent copy and the shown copy
                // use the same kind.
                messageParams.put("displayType", "112");
                $jacocoInit[1133] = true;
                photonIMTextBody.content = new Gson().toJson(messageParams);
                createChatMessage.body = photonIMTextBody;
                $jacocoInit[1134] = true;
                HnSendMessageInstance.Companion.getInstance().sendMessage(createChatMessage, new PhotonIMClient.PhotonIMSendCallback() {
                    private static transient boolean[] $jacocoData;

                    {
                        boolean[] $jacocoInit = $jacocoInit();
                        $jacocoInit[0] = true;
                    }

                    @Override // com.cosmos.photon.im.PhotonIMClient.PhotonIMSendCallback
                    public void onSent(int code, String msg, long retTime) {
                        boolean[] $jacocoInit = $jacocoInit();
                        ChatActivity.this.onSendResult(code, msg, retTime, createChatMessage);
                        $jacocoInit[1] = true;
                    }

                    private static /* synthetic */ boolean[] $jacocoInit() {
                        boolean[] jacocoData = $jacocoData;
                        if (jacocoData != null) {
                            return jacocoData;
                        }
                        boolean[] probes = Offline.getProbes(-3539449521842902880L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$30", 2);
                        $jacocoData = probes;
                        return probes;
                    }
                });
                $jacocoInit[1135] = true;
                // The local copy is distributed and appended right after the send call. It does
                // not wait for onSent, so it appears even if the send later fails. Only
                // onSendResult sees the result code.
                MomMessage momMessage = ImMessageWrapper.convert(createChatMessage, 0, 1, 0);
                $jacocoInit[1136] = true;
                momMessage.setType(112);
                $jacocoInit[1137] = true;
                MessageDistributor.getInstance().sendMessage(momMessage);
                $jacocoInit[1138] = true;
                appendMessage(momMessage);
                $jacocoInit[1139] = true;
                return;
            }
            $jacocoInit[1118] = true;
        }
        $jacocoInit[1119] = true;
    }

    /**
     * Applies a depth-chat status JSON to the banner, the progress bar and the counter. A null
     * json does nothing. Any exception, including a parse failure, is only printed, and the steps
     * already done stay applied.
     */
    private void updateTopBanner(JSONObject json) {
        final boolean[] $jacocoInit = $jacocoInit();
        if (json != null) {
            try {
                $jacocoInit[718] = true;
                final DepthChatBean depthChatBean = new Gson().fromJson(json.toString(), DepthChatBean.class);
                $jacocoInit[720] = true;
                // The text list is set before start() so the header begins cycling with the new
                // texts.
                this.footerAdapter.setTextList(depthChatBean.topBannerMsg);
                $jacocoInit[721] = true;
                // The header is made VISIBLE (0) and started only when it was GONE (8). Later
                // calls only replace the texts and do not start it again.
                if (this.msgProgressLayout.getVisibility() != View.GONE) {
                    $jacocoInit[722] = true;
                } else {
                    $jacocoInit[723] = true;
                    this.msgProgressLayout.setVisibility(View.VISIBLE);
                    $jacocoInit[724] = true;
                    this.footerAdapter.start();
                    $jacocoInit[725] = true;
                }
                // Upgrade path. It logs an exposure event with the partner, count and new level.
                // It also reveals msgLevelDetail, and hides the emoji button and the price list,
                // but only on the first switch from GONE.
                if (!depthChatBean.promotion) {
                    $jacocoInit[726] = true;
                } else {
                    $jacocoInit[727] = true;
                    Map<String, Object> hashMap = new HashMap<>();
                    $jacocoInit[728] = true;
                    hashMap.put("to", this.remoteUid);
                    $jacocoInit[729] = true;
                    hashMap.put("num", depthChatBean.chatNums + "");
                    $jacocoInit[730] = true;
                    hashMap.put("updegree_after", depthChatBean.depthChatLv + "");
                    $jacocoInit[731] = true;
                    StatsReporter.logEventWithExtra("message_bar_upgrade_show", hashMap);
                    $jacocoInit[732] = true;
                    if (this.msgLevelDetail.getVisibility() != View.GONE) {
                        $jacocoInit[733] = true;
                    } else {
                        $jacocoInit[734] = true;
                        this.msgProgressUnfold.setVisibility(View.GONE);
                        $jacocoInit[735] = true;
                        this.priceList.setVisibility(View.GONE);
                        $jacocoInit[736] = true;
                        this.msgLevelDetail.setVisibility(View.VISIBLE);
                        $jacocoInit[737] = true;
                    }
                }
                // The rule dialog is wired up only when illustrateUrl is non-empty. Otherwise any
                // earlier click listener on msgRewardRule stays in place.
                if (!StringUtils.isNotEmpty(depthChatBean.illustrateUrl)) {
                    $jacocoInit[738] = true;
                } else {
                    $jacocoInit[739] = true;
                    this.msgRewardRule.setOnClickListener(new View.OnClickListener() { // from class: com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity.22
                        private static transient boolean[] $jacocoData;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        @Override // android.view.View.OnClickListener
                        public void onClick(View view) {
                            boolean[] $jacocoInit = $jacocoInit();
                            ChatMsgRewardRuleDialog.newInstance(depthChatBean.illustrateUrl).show(ChatActivity.this.getSupportFragmentManager());
                            $jacocoInit[1] = true;
                        }

                        private static /* synthetic */ boolean[] $jacocoInit() {
                            boolean[] jacocoData = $jacocoData;
                            if (jacocoData != null) {
                                return jacocoData;
                            }
                            boolean[] probes = Offline.getProbes(-2741490973319586293L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$22", 2);
                            $jacocoData = probes;
                            return probes;
                        }
                    });
                    $jacocoInit[740] = true;
                }
                // Holds the sent-message count as text, e.g. chatNums 12 gives "12".
                this.chatBackground = depthChatBean.chatNums + "";
                $jacocoInit[741] = true;
                this.rewardProgressLayout.updateProgress(depthChatBean.depthChatIncome, depthChatBean.depthChatNumLv, depthChatBean.depthChatLv, depthChatBean.chatNums, depthChatBean.depthChatNumLv, depthChatBean.promotion);
                if (!depthChatBean.promotion) {
                    $jacocoInit[742] = true;
                } else {
                    $jacocoInit[743] = true;
                    // Runs after the progress bar has been given the promotion flag.
                    requestLogoUpgrade(depthChatBean.chatNums);
                    $jacocoInit[744] = true;
                }
                // Counter label built from chatNums, e.g. 5 gives "他已发5条".
                this.remoteSendCountText.setText("他已发" + depthChatBean.chatNums + "条");
                $jacocoInit[745] = true;
            } catch (Exception e) {
                $jacocoInit[746] = true;
                e.printStackTrace();
                $jacocoInit[747] = true;
            }
            $jacocoInit[748] = true;
            return;
        }
        $jacocoInit[719] = true;
    }

    /**
     * Shows the bar for switching to another unread chat. Male users never see it. Female users
     * see it only when an unread session exists at call time.
     */
    private void updateSwitchMessageBar() {
        final boolean[] $jacocoInit = $jacocoInit();
        final AllMsgData allMsgData = new AllMsgData();
        $jacocoInit[752] = true;
        if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            $jacocoInit[753] = true;
            this.shortcutLayout.setVisibility(View.GONE);
            $jacocoInit[761] = true;
        } else if (allMsgData.findFirstUnread() != null) {
            $jacocoInit[755] = true;
            this.shortcutLayout.setVisibility(View.VISIBLE);
            $jacocoInit[756] = true;
            // The exposure event is logged only when the bar is actually shown.
            StatsReporter.logEventSimple("p_chat_swtichmessage");
            $jacocoInit[757] = true;
            // After 3000 ms, TranslateObserver is called on the main thread. The returned
            // subscription is not kept.
            Observable<Long> observeOn = Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
            TranslateObserver translateObserver = new TranslateObserver(this);
            $jacocoInit[758] = true;
            observeOn.subscribe(translateObserver);
            $jacocoInit[759] = true;
            // The click listener is set only in this branch, so a hidden bar gets no new listener.
            this.shortcutLayout.setOnClickListener(new View.OnClickListener() { // from class: com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity.24
                private static transient boolean[] $jacocoData;

                {
                    boolean[] $jacocoInit = $jacocoInit();
                    $jacocoInit[0] = true;
                }

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    boolean[] $jacocoInit = $jacocoInit();
                    StatsReporter.logEventSimple("c_chat_swtichmessage");
                    $jacocoInit[1] = true;
                    // Looked up again on click because the session found earlier may have been
                    // read since then. If nothing unread is left, the click does nothing.
                    Session findFirstUnread = allMsgData.findFirstUnread();
                    if (findFirstUnread == null) {
                        $jacocoInit[2] = true;
                    } else {
                        $jacocoInit[3] = true;
                        // A pending refresh of this chat is disposed before the other chat opens.
                        // A null or already-disposed refreshDisposable is skipped.
                        if (ChatActivity.this.refreshDisposable == null) {
                            $jacocoInit[4] = true;
                        } else if (ChatActivity.this.refreshDisposable.isDisposed()) {
                            $jacocoInit[5] = true;
                        } else {
                            $jacocoInit[6] = true;
                            ChatActivity.this.refreshDisposable.dispose();
                            $jacocoInit[7] = true;
                        }
                        ChatActivity.launchChatWithSource(ChatActivity.this.getChatActivity(), findFirstUnread.fromid, findFirstUnread.name, findFirstUnread.avatar, findFirstUnread.type, "chatTab", "p_message");
                        $jacocoInit[8] = true;
                    }
                    $jacocoInit[9] = true;
                }

                private static /* synthetic */ boolean[] $jacocoInit() {
                    boolean[] jacocoData = $jacocoData;
                    if (jacocoData != null) {
                        return jacocoData;
                    }
                    boolean[] probes = Offline.getProbes(-6709861103071011413L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$24", 10);
                    $jacocoData = probes;
                    return probes;
                }
            });
            $jacocoInit[760] = true;
        } else {
            $jacocoInit[754] = true;
            this.shortcutLayout.setVisibility(View.GONE);
            $jacocoInit[761] = true;
        }
        $jacocoInit[762] = true;
    }

    /**
     * Sends a read receipt for msgId to remoteUid. It does nothing when there is no logged-in
     * user, no userProfile, or msgId is null or empty.
     */
    private void sendMessageReadReceipt(String msgId) {
        final boolean[] $jacocoInit = $jacocoInit();
        if (HiGameKit.getInstance().getUser() == null) {
            $jacocoInit[1451] = true;
        } else {
            $jacocoInit[1452] = true;
            if (HiGameKit.getInstance().getUser().userProfile == null) {
                $jacocoInit[1453] = true;
            } else {
                $jacocoInit[1454] = true;
                if (StringUtils.isEmpty(msgId)) {
                    $jacocoInit[1455] = true;
                } else {
                    String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
                    $jacocoInit[1457] = true;
                    PhotonIMMessage createChatMessage = ChatMessageBuilder.createChatMessage(currentUserHiID, this.remoteUid);
                    $jacocoInit[1458] = true;
                    PhotonIMTextBody photonIMTextBody = new PhotonIMTextBody();
                    $jacocoInit[1459] = true;
                    // Type 3 with empty content. The receipt meaning comes from the "_" and
                    // "msgIDs" fields added below.
                    HashMap hashMap = (HashMap) ChatMessageBuilder.buildMessageParams(currentUserHiID, this.remoteUid, "", 3, "", "", "2", false, "", this.chatType3 + "");
                    $jacocoInit[1460] = true;
                    hashMap.put("_", "msgRead");
                    $jacocoInit[1461] = true;
                    // msgId is sent as given, so a caller passing several IDs must already have
                    // joined them into this one string.
                    hashMap.put("msgIDs", msgId);
                    $jacocoInit[1462] = true;
                    photonIMTextBody.content = new Gson().toJson(hashMap);
                    createChatMessage.body = photonIMTextBody;
                    $jacocoInit[1463] = true;
                    HnSendMessageInstance.Companion.getInstance().sendMessage(createChatMessage, new PhotonIMClient.PhotonIMSendCallback() { // from class: com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity.34
                        private static transient boolean[] $jacocoData;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        // The outcome is only logged. A failed receipt is not retried and is not
                        // added to the local list.
                        @Override // com.cosmos.photon.im.PhotonIMClient.PhotonIMSendCallback
                        public void onSent(int code, String msg, long retTime) {
                            boolean[] $jacocoInit = $jacocoInit();
                            MDLog.i("match_maker_im", "code->" + code + ":msg->" + msg + ":retTime->" + retTime);
                            $jacocoInit[1] = true;
                        }

                        private static /* synthetic */ boolean[] $jacocoInit() {
                            boolean[] jacocoData = $jacocoData;
                            if (jacocoData != null) {
                                return jacocoData;
                            }
                            boolean[] probes = Offline.getProbes(-3971034610217803154L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$34", 2);
                            $jacocoData = probes;
                            return probes;
                        }
                    });
                    $jacocoInit[1464] = true;
                    return;
                }
            }
        }
        $jacocoInit[1456] = true;
    }

    /**
     * Builds a RemainTimeBean that marks the guide as shown ("1") from the message's guide fields,
     * and hands it to updateIncomeGuide. A message without guideIncomeType leaves the guide
     * untouched.
     */
    private void updateGuideReward(MomMessage message) {
        boolean[] $jacocoInit = $jacocoInit();
        RoomMessageEvent data = StringUtils.isEmpty(message.getData()) ? null : new Gson().fromJson(message.getData(), RoomMessageEvent.class);
        if (data == null || StringUtils.isEmpty(data.guideIncomeType)) {
            $jacocoInit[1289] = true;
            return;
        }
        $jacocoInit[1290] = true;
        RemainTimeBean.Builder showGuide = new RemainTimeBean.Builder().setShowGuide("1");
        $jacocoInit[1291] = true;
        RemainTimeBean.Builder guideIncomeType = showGuide.setGuideIncomeTyp(data.guideIncomeType);
        $jacocoInit[1292] = true;
        RemainTimeBean.Builder guideTime = guideIncomeType.setGuideTime(data.guideTime);
        $jacocoInit[1293] = true;
        RemainTimeBean.Builder guideEndMill = guideTime.setGuideEndMill(data.guideEndMill);
        $jacocoInit[1294] = true;
        RemainTimeBean.Builder guideType = guideEndMill.setGuideType(data.guideType);
        $jacocoInit[1295] = true;
        RemainTimeBean.Builder basicIncome = guideType.setBasicIncome(data.basicIncome);
        $jacocoInit[1296] = true;
        RemainTimeBean.Builder guideIncome = basicIncome.setGuideIncome(data.guideIncome);
        $jacocoInit[1297] = true;
        RemainTimeBean.Builder firstBaseIncome = guideIncome.setFirstBaseIncome(data.firstBaseIncome);
        $jacocoInit[1298] = true;
        // Only guideIncomeType "4" carries the extra reward. It is serialized and wrapped under
        // one key, e.g. a value that serializes to [1,2] gives {"msgExtReward":[1,2]}. The guide
        // extra income and the first base income are then set to 0.0 on the builder returned by
        // setMsgExtReard.
        if (!StringUtils.equals(data.guideIncomeType, "4")) {
            $jacocoInit[1299] = true;
        } else {
            $jacocoInit[1300] = true;
            RemainTimeBean.Builder msgExtReward = firstBaseIncome.setMsgExtReard("{\"msgExtReward\":" + new Gson().toJson(data.msgExtReward) + "}");
            $jacocoInit[1301] = true;
            msgExtReward.setguideExtIncome(0.0d).setFirstBaseIncome(0.0d);
            $jacocoInit[1302] = true;
        }
        // The bean is built from firstBaseIncome, the end of the common setter chain, for every
        // guideIncomeType.
        updateIncomeGuide(firstBaseIncome.build());
        $jacocoInit[1303] = true;
    }
    private ImageView chatEmptyView;
    ChatMessageCallback callback;
    private ImageView chatForwardBtn;
    protected View audioRecordView;
    private int chatType3;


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
                MessageDistributor.getInstance().updateSessionLastMsg(new Session(momMessage));
                $jacocoData[1195] = true;
                return;
            case 100508:
                // When the recharge entry is hidden, only a toast is shown; otherwise the recharge
                if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                    $jacocoData[1231] = true;
                    ToastUtil.showToast("余额不足");
                    $jacocoData[1232] = true;
                } else {
                    RechargeUtil.showPayDialog(getChatActivity(), this.remoteUid, 2, 11007, null, "paysource002");
                    $jacocoData[1233] = true;
                }
                AutoPollingInstance.getInstance().scheduleBalanceCheck();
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
                MessageDistributor.getInstance().updateSessionLastMsg(new Session(momMessage));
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
                MessageDistributor.getInstance().updateSessionLastMsg(new Session(momMessage));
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
                loadRemoteInfo(true, new ChatCallback() {
                    private static transient /* synthetic */ boolean[] jacocoData;

                    {
                        boolean[] probes = $jacocoInit();
                        probes[0] = true;
                    }

                    @Override
                    public void onSuccess(String result) {
                        boolean[] probes = $jacocoInit();
                        MDLog.i(ChatActivity.TAG, "onSuccess");
                        probes[1] = true;
                    }

                    @Override
                    public void onFailed(BaseResponse<GiftSendResponse> baseResponse) {
                        boolean[] probes = $jacocoInit();
                        MDLog.i(ChatActivity.TAG, "onFailed");
                        probes[15] = true;
                    }

                    // The resend happens only when the activity still exists, is neither destroyed
                    // nor finishing, and the adapter is set. Otherwise nothing happens.
                    @Override
                    public void onResend() {
                        boolean[] probes = $jacocoInit();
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

                    private static /* synthetic */ boolean[] $jacocoInit() {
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
                MessageDistributor.getInstance().updateSessionLastMsg(new Session(momMessage));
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
        MessageDistributor.getInstance().updateSessionLastMsg(new Session(momMessage));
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
        } else if (this.fastChatState == 1) {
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
            if (this.remainTimeLayout.getVisibility() == View.GONE) {
                probes[138] = true;
                setInputBottomMargin(44.0f);
                probes[139] = true;
            } else {
                probes[137] = true;
            }
            this.remainTimeLayout.setVisibility(View.VISIBLE);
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
                        if (this.remainTimeLayout.getVisibility() == View.VISIBLE) {
                            probes[163] = true;
                            setInputBottomMargin(-44.0f);
                            probes[164] = true;
                        } else {
                            probes[162] = true;
                        }
                        this.remainTimeLayout.setVisibility(View.GONE);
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
                    this.remainTimeText.setVisibility(View.VISIBLE);
                    probes[171] = true;
                    this.guideSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_chat_thumb));
                    probes[172] = true;
                    this.guideSeekBar.setThumbOffset(0);
                    probes[173] = true;
                    this.guideTipText.setText(disclaimerText);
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
                    this.remainTimeText.setText("0秒");
                    probes[185] = true;
                    this.guideTipText.setText(disclaimerText);
                    probes[186] = true;
                    this.guideTipIcon.setVisibility(View.GONE);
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
            if (this.remainTimeLayout.getVisibility() == View.VISIBLE) {
                probes[192] = true;
                setInputBottomMargin(-44.0f);
                probes[193] = true;
            } else {
                probes[191] = true;
            }
            this.remainTimeLayout.setVisibility(View.GONE);
            probes[194] = true;
        }
        probes[195] = true;
    }

    /**
     * chatBackground is used as the background image URL. The custom image is loaded only when the
     * URL is non-empty and useCustomBackground is true; every other case uses the default drawable.
     */
    private void loadChatBackground(boolean useCustomBackground) {
        boolean[] probes = $jacocoInit();
        if (!StringUtils2.isNotEmpty(this.chatBackground)) {
            probes[2310] = true;
            this.chatRootLayout.setBackground(getDrawable(R.drawable.bg_chat_f8f8f8));
            probes[2316] = true;
        } else if (useCustomBackground) {
            probes[2312] = true;
            probes[2313] = true;
            probes[2314] = true;
            // Glide loads the image asynchronously and hands it to BackgroundTarget.
            Glide.with(this).load(this.chatBackground).into(new BackgroundTarget(this));
            probes[2315] = true;
        } else {
            probes[2311] = true;
            this.chatRootLayout.setBackground(getDrawable(R.drawable.bg_chat_f8f8f8));
            probes[2316] = true;
        }
        probes[2317] = true;
    }

    String chatExtra;

    MessagePresenter inputHelper2;
    Map paramsMap;
    AudioPanel.AudioListener audioListener;

    // Sets fastChatState from the received messages while the list is still empty.
    private void updateMatchStatus(List<? extends MomMessage> list) {
        boolean[] probes = $jacocoInit();
        // Runs only while fastChatState is still 0, so the first classification sticks and later
        // batches cannot change it.
        if (this.fastChatState != 0) {
            probes[1379] = true;
        } else {
            ChatMessageAdapter chatMessageAdapter = this.messageAdapter;
            if (chatMessageAdapter == null) {
                probes[1380] = true;
            } else if (ListUtil.isEmpty(chatMessageAdapter.getItems())) {
                probes[1382] = true;
                probes[1383] = true;
                for (int i = 0; i < list.size(); i++) {
                    probes[1385] = true;
                    // Messages are checked in list order and the first match wins. A message from
                    // the current user gives 2, even if a content-source "5" message comes later
                    // in the batch. An empty batch leaves the state at 0.
                    if (StringUtils.isEqual(list.get(i).getFrom(), HiGameKit.getInstance().getCurrentUserHiID())) {
                        this.fastChatState = 2;
                        probes[1386] = true;
                        return;
                    } else if (StringUtils.isEqual(list.get(i).getEvent().getContentSource(), "5")) {
                        this.fastChatState = 1;
                        probes[1387] = true;
                        return;
                    } else {
                        probes[1388] = true;
                    }
                }
                probes[1384] = true;
            } else {
                probes[1381] = true;
            }
        }
        probes[1389] = true;
    }

    private void setupListeners() {
        boolean[] probes = $jacocoInit();

        // Must run before the resize listener is attached, because that listener compares heights
        // against screenHeight.
        initScreenSize();
        probes[538] = true;
        // The seek bar is made display-only: it takes no drag, click or focus, so its progress is
        // set only by code.
        this.guideSeekBar.setEnabled(false);
        probes[539] = true;
        this.guideSeekBar.setClickable(false);
        probes[540] = true;
        this.guideSeekBar.setFocusable(false);
        probes[541] = true;
        TextView textView = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_chat_kai);
        probes[542] = true;
        View closeView = findViewById(com.pelrotia.matchmaker.R.id.iv_close_x);
        probes[543] = true;
        this.resizeLayout.setOnResizeListener(new ResizeListenerLayout.OnSizeChangedListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(473289041670074502L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$9", 11);
                $jacocoData = newProbes;
                return newProbes;
            }

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
                boolean[] probes = $jacocoInit();
                MDLog.i("slack", "OnResize..  h:" + height + ", oldh:" + oldHeight);
                // Growth or no change in height means the keyboard closed or nothing changed, so
                // nothing happens.
                if (height >= oldHeight) {
                    probes[1] = true;
                } else if (((double) height) > ((double) ChatActivity.this.screenHeight) * 0.8d) {
                    probes[2] = true;
                    return;
                } else {
                    ChatActivity.this.isAudioMode = true;
                    probes[3] = true;
                    ChatActivity.this.inputPanel.setKeyboardShown(true);
                    int keyboardHeight = oldHeight - height;
                    // The height is stored as the soft keyboard height only when the drop exceeds
                    // 20% of the screen. Going from 2000 to 1200 gives 800 > 400, so 800 is
                    // stored.
                    if (((double) keyboardHeight) > ((double) ChatActivity.this.screenHeight) * 0.2d) {
                        probes[5] = true;
                        ChatActivity.this.inputPanel.setSoftKeyboardHeight(keyboardHeight);
                        probes[6] = true;
                        // scrollToPosition(getItemCount() - 1) would get -1 on an empty list,
                        // hence the guard. Otherwise the newest message is scrolled above the
                        // keyboard.
                        if (ChatActivity.this.messageAdapter.getItemCount() <= 0) {
                            probes[7] = true;
                        } else {
                            probes[8] = true;
                            ChatActivity.this.chatRecyclerView.scrollToPosition(ChatActivity.this.messageAdapter.getItemCount() - 1);
                            probes[9] = true;
                        }
                    } else {
                        probes[4] = true;
                    }
                }
                probes[10] = true;
            }
        });
        probes[544] = true;
        this.titleView.setOnClickListener(this);
        probes[545] = true;
        this.videoContainer.setOnClickListener(this);
        probes[546] = true;
        this.closeButton.setOnClickListener(this);
        probes[547] = true;
        this.avatarView.setOnClickListener(this);
        probes[548] = true;
        this.refreshLayout.setOnRefreshListener(this);
        probes[549] = true;
        this.emojiButton2.setOnClickListener(this);
        probes[550] = true;
        this.moreButton.setOnClickListener(this);
        probes[551] = true;
        this.chatRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(317014439880210583L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$10", 5);
                $jacocoData = newProbes;
                return newProbes;
            }

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean[] probes = $jacocoInit();
                // The keyboard is hidden only in this mode, but the panels are hidden on every
                // touch.
                if (!ChatActivity.this.isAudioMode) {
                    probes[1] = true;
                } else {
                    probes[2] = true;
                    ChatActivity.this.hideKeyboard();
                    probes[3] = true;
                }
                ChatActivity.this.inputPanel.hidePanel();
                probes[4] = true;
                // Returning false lets the list still scroll and handle the touch itself.
                return false;
            }
        });
        probes[552] = true;
        findViewById(com.pelrotia.xinpei.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(8914699148300325641L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$11", 2);
                $jacocoData = newProbes;
                return newProbes;
            }

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] probes = $jacocoInit();
                ChatActivity.this.onBackPressed();
                probes[1] = true;
            }
        });
        probes[553] = true;
        this.giftButton.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(615901188965699169L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$12", 6);
                $jacocoData = newProbes;
                return newProbes;
            }

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] probes = $jacocoInit();
                if (UserUtils.isSpecialAccountId(ChatActivity.this.remoteUid)) {
                    probes[1] = true;
                    return;
                }
                // otherwise the welcome message is sent.
                if (!TextUtils.isEmpty(ChatActivity.this.pendingContent)) {
                    probes[2] = true;
                    ChatActivity.this.sendImFeeMessage();
                    probes[3] = true;
                } else {
                    ChatActivity.this.sendWelcomeMessage();
                    probes[4] = true;
                }
                probes[5] = true;
            }
        });
        probes[554] = true;
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(-7017613806644196969L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$13", 2);
                $jacocoData = newProbes;
                return newProbes;
            }

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] probes = $jacocoInit();
                ChatActivity.this.openIntimacyPage();
                probes[1] = true;
            }
        });
        probes[555] = true;
        this.wishListEnter.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(-563241695695034639L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$14", 10);
                $jacocoData = newProbes;
                return newProbes;
            }

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] probes = $jacocoInit();
                // The click is logged before the level check, so it is recorded even when no
                // dialog opens.
                LogEventUtils.logEventWithReason("Im_msg_wishes_click", "", "", "", "", ChatActivity.this.remoteUid);
                probes[1] = true;
                // that, the condition dialog appears only with a non-empty title and at least one
                // condition; otherwise the click does nothing visible.
                if (ChatActivity.this.intimacyLevel >= ChatActivity.this.wishListOpenLevel) {
                    probes[2] = true;
                    WishListDialog.Companion.newInstance(false, ChatActivity.this.remoteUid, "-1").show(ChatActivity.this.getSupportFragmentManager());
                    probes[3] = true;
                } else if (!StringUtils.isNotEmpty(ChatActivity.this.loveHouseTitle)) {
                    probes[4] = true;
                } else if (ChatActivity.this.loveHouseDetail == null) {
                    probes[5] = true;
                } else if (ChatActivity.this.loveHouseDetail.length <= 0) {
                    probes[6] = true;
                } else {
                    probes[7] = true;
                    LoveRoomOpenConditionDialog.Companion.newInstance(ChatActivity.this.loveHouseTitle, ChatActivity.this.loveHouseDetail).show(ChatActivity.this.getSupportFragmentManager());
                    probes[8] = true;
                }
                probes[9] = true;
            }
        });
        probes[556] = true;
        textView.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(-3578253836435808279L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$15", 3);
                $jacocoData = newProbes;
                return newProbes;
            }

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] probes = $jacocoInit();
                // The tip view is hidden before the notification dialog opens, so it is gone when
                // the dialog closes.
                ChatActivity.this.notificationParent.setVisibility(View.GONE);
                probes[1] = true;
                NotifecationMainDialogFragment.newInstance(0).show(ChatActivity.this.getSupportFragmentManager());
                probes[2] = true;
            }
        });
        probes[557] = true;
        closeView.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(3218662207301277191L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$16", 2);
                $jacocoData = newProbes;
                return newProbes;
            }

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] probes = $jacocoInit();
                ChatActivity.this.notificationParent.setVisibility(View.GONE);
                probes[1] = true;
            }
        });
        probes[558] = true;
    }

    /**
     * Shows the config-driven scrolling tip. It stays hidden unless the data config, its conf and
     * a non-empty fakeTip are all present.
     */
    private void showFakeTip(RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView) {
        boolean[] probes = $jacocoInit();
        if (HiGameKit.getInstance().getDataConfigBean() == null) {
            probes[520] = true;
            relativeLayout.setVisibility(View.GONE);
            probes[535] = true;
        } else {
            probes[521] = true;
            if (HiGameKit.getInstance().getDataConfigBean().conf == null) {
                probes[522] = true;
                relativeLayout.setVisibility(View.GONE);
                probes[535] = true;
            } else {
                probes[523] = true;
                if (StringUtils.isNotEmpty(HiGameKit.getInstance().getDataConfigBean().conf.fakeTip)) {
                    probes[525] = true;
                    relativeLayout.setVisibility(View.VISIBLE);
                    probes[526] = true;
                    // A marquee only scrolls when the text is single-line, selected and focusable,
                    // so these setters work together. Dropping one stops the scrolling.
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    probes[527] = true;
                    textView.setSelected(true);
                    probes[528] = true;
                    textView.setFocusable(true);
                    probes[529] = true;
                    textView.setSingleLine(true);
                    probes[530] = true;
                    // -1 makes the marquee repeat with no limit.
                    textView.setMarqueeRepeatLimit(-1);
                    probes[531] = true;
                    textView.setFocusableInTouchMode(true);
                    probes[532] = true;
                    textView.setText(HiGameKit.getInstance().getDataConfigBean().conf.fakeTip);
                    probes[533] = true;
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        private static transient boolean[] $jacocoData;

                        private static boolean[] $jacocoInit() {
                            boolean[] probes = $jacocoData;
                            if (probes != null) {
                                return probes;
                            }
                            boolean[] newProbes = Offline.getProbes(-536185485065478086L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$8", 2);
                            $jacocoData = newProbes;
                            return newProbes;
                        }

                        {
                            boolean[] probes = $jacocoInit();
                            probes[0] = true;
                        }

                        @Override
                        public void onClick(View view) {
                            boolean[] probes = $jacocoInit();
                            // fakeTipGoto is read from the current config at click time, not
                            // captured when the tip was set up.
                            GotoUtils.openUri(ChatActivity.this.getChatActivity(), HiGameKit.getInstance().getDataConfigBean().conf.fakeTipGoto);
                            probes[1] = true;
                        }
                    });
                    probes[534] = true;
                } else {
                    probes[524] = true;
                    relativeLayout.setVisibility(View.GONE);
                    probes[535] = true;
                }
            }
        }
        probes[536] = true;
    }

    /**
     * Adds to the existing bottom margin instead of replacing it, so repeated calls add up. With
     * an existing 10px and a dp value that converts to 20px, the margin becomes 30px.
     */
    private void setInputBottomMargin(float dp) {
        boolean[] probes = $jacocoInit();
        int marginPx = DensityUtil.dpToPx(dp);
        probes[1831] = true;
        // The cast requires frameLayout to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.frameLayout.getLayoutParams();
        int bottomMargin = layoutParams.bottomMargin + marginPx;
        probes[1832] = true;
        // setMargins also resets left, top and right to 0.
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        probes[1833] = true;
        this.frameLayout.setLayoutParams(layoutParams);
        probes[1834] = true;
    }

    /**
     * Does nothing if the cover was never inflated, so it is safe to call before showAudioCover.
     */
    private void hideAudioCover() {
        boolean[] probes = $jacocoInit();
        View view = this.audioCoverView;
        if (view == null) {
            probes[2153] = true;
        } else {
            probes[2154] = true;
            this.audioCoverView.setVisibility(View.GONE);
            probes[2155] = true;
        }
        probes[2156] = true;
    }

    /**
     * Inflates the cover lazily on first use. A ViewStub can be inflated only once, so the null
     * check keeps later calls on the already inflated view. The argument is passed straight to
     * setVisibility.
     */
    private void showAudioCover(int visibility) {
        boolean[] probes = $jacocoInit();
        if (this.audioCoverView != null) {
            probes[2147] = true;
        } else {
            probes[2148] = true;
            ViewStub viewStub = (ViewStub) findViewById(com.pelrotia.matchmaker.R.id.viewstub_audio_coverlayout);
            probes[2149] = true;
            // The inflated view replaces the stub in the layout, and only this reference keeps it
            // reachable.
            this.audioCoverView = viewStub.inflate();
            probes[2150] = true;
            // Swallows all touches so nothing below the cover reacts.
            this.audioCoverView.setOnTouchListener(new View.OnTouchListener() {
                private static transient boolean[] $jacocoData;

                private static boolean[] $jacocoInit() {
                    boolean[] probes = $jacocoData;
                    if (probes != null) {
                        return probes;
                    }
                    boolean[] newProbes = Offline.getProbes(-8784054913408096216L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$45", 2);
                    $jacocoData = newProbes;
                    return newProbes;
                }

                {
                    boolean[] probes = $jacocoInit();
                    probes[0] = true;
                }

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    $jacocoInit()[1] = true;
                    // Returning true consumes every event, including the down event, so no gesture
                    // reaches the views underneath.
                    return true;
                }
            });
            probes[2151] = true;
        }
        this.audioCoverView.setVisibility(visibility);
        probes[2152] = true;
    }

    /**
     * Fills the quick-message list from config based on the current user's sex, and hides the list
     * when the config or its conf is missing.
     */
    private void setupQuickMessage() {
        boolean[] probes = $jacocoInit();
        if (HiGameKit.getInstance().getDataConfigBean() == null) {
            probes[1764] = true;
        } else {
            probes[1765] = true;
            if (HiGameKit.getInstance().getDataConfigBean().conf != null) {
                // Only "1" picks the male list. Any other value, including null, falls through to
                // the female list.
                if (StringUtils.isEqual("1", HiGameKit.getInstance().getCurrentUserSex())) {
                    probes[1768] = true;
                    showRecommendInfos(HiGameKit.getInstance().getDataConfigBean().conf.defaultMaleQuickMsg);
                    probes[1769] = true;
                } else {
                    showRecommendInfos(HiGameKit.getInstance().getDataConfigBean().conf.defaultFemaleQuickMsg);
                    probes[1770] = true;
                }
                probes[1771] = true;
                // Returns early so the list stays visible whenever config was available.
                return;
            }
            probes[1766] = true;
        }
        this.listView.setVisibility(View.GONE);
        probes[1767] = true;
    }

    /**
     * chatPresenter and inputHelper are passed in by their current values, so both must be
     * assigned before this runs.
     */
    private void initInputHelper() {
        boolean[] probes = $jacocoInit();
        this.chatSender = new ChatSender(this);
        this.inputHelper = this.chatSender;
        this.inputHelper2 = new MessagePresenterImpl(getChatActivity(), this.chatPresenter, this.inputHelper);
        probes[537] = true;
    }

    private ExoPlayer playerWrapper;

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
        personVideoView.setPlayer(playerWrapper);
        personVideoView.setOutlineProvider(new RoundOutlineProvider(this)); // 添加圆角裁剪
        personVideoView.setClipToOutline(true); // 添加圆角裁剪
        // Muted and looping, so the preview plays silently and never ends.
        playerWrapper.setVolume(0);
        playerWrapper.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The cover view's tag is the only state kept here: null means no first frame has been
        // seen yet. Clearing the tag restarts that cycle.
        playerWrapper.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                // The first rendered frame only marks the cover; later ones show it
                if (personVideoView.getTag() == null) {
                    if (events.contains(Player.EVENT_RENDERED_FIRST_FRAME)) {
                        personVideoView.setTag(Player.EVENT_RENDERED_FIRST_FRAME);
                    }
                } else {
                    if (events.contains(Player.EVENT_RENDERED_FIRST_FRAME)) {
                        personVideoView.setVisibility(View.VISIBLE);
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
                    loadRemoteInfo(true, null);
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
                            unfollowUser();
                        } else {
                            // The label "关闭消息背景" shows while the flag is true. Choosing it writes
                            // false and hides the background, and choosing the other label does
                            // the reverse.
                            if (isCloseChat) {
                                SpUserUtil.putBoolean2("is_close_chat_bg_" + remoteUid, false);
                                loadChatBackground(false);
                            } else {
                                SpUserUtil.putBoolean2("is_close_chat_bg_" + remoteUid, true);
                                loadChatBackground(true);
                            }
                        }
                    }
                    break;
                    case 2: {
                        if (followed) {
                            if (isCloseChat) {
                                SpUserUtil.putBoolean2("is_close_chat_bg_" + remoteUid, false);
                                loadChatBackground(false);
                            } else {
                                SpUserUtil.putBoolean2("is_close_chat_bg_" + remoteUid, true);
                                loadChatBackground(true);
                            }
                        } else {
                            showReportDialog();
                        }
                    }
                    break;
                    case 3: {
                        if (followed) {
                            showReportDialog();
                        } else {
                            showBlockDialog();
                        }
                    }
                    break;
                    case 4: {
                        if (followed) {
                            showBlockDialog();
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
            InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_4, "" + intimacyLevel, "" + ChatHelper.getShortCutKey("18", extraParams), remoteUid, isVideo)
                    .show(getSupportFragmentManager());
        } else {
            StatsReporter.logEventSimple("click_date_disable");
            if (StringUtils.equals("1", HiGameKit.getInstance().getCurrentUserSex())) {
                InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_0, "" + intimacyLevel, "" + ChatHelper.getShortCutKey("18", extraParams), remoteUid, isVideo)
                        .show(getSupportFragmentManager());
            } else {
                InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_1, "" + intimacyLevel, "" + ChatHelper.getShortCutKey("18", extraParams), remoteUid, isVideo)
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
                            unfollowUser();
                        } else {
                            showReportDialog();
                        }
                    }
                    break;
                    case 2: {
                        if (followed) {
                            showReportDialog();
                        } else {
                            showBlockDialog();
                        }
                    }
                    break;
                    case 3: {
                        if (followed) {
                            showBlockDialog();
                        }
                    }
                    break;
                }
            }
        });
    }

    public void enterLoveRoom() {
        // Opening the love room finishes this chat. While it is still locked, the conditions
        // otherwise the tap does nothing.
        boolean isOpenLoveRoom = intimacyLevel >= loveHouseOpenLevel;
        if (isOpenLoveRoom) {
            LoveRoomActivity.Companion.launch(1, this, remoteUid, chatTitle);
            ChatActivity.this.finish();
        } else if (StringUtils.isNotEmpty(loveHouseTitle)) {
            if (this.loveHouseDetail != null && this.loveHouseDetail.length > 0) {
                LoveRoomOpenConditionDialog.Companion.newInstance(loveHouseTitle, this.loveHouseDetail)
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
        audioPlayer.cancel();
    }

    protected void resumeAudio() {
        if (null == audioPlayer) {
            return;
        }
        audioPlayer.stop();
    }

    protected void startRecording() {
        hideAudioCover();
        stopAllAudio();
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
        audioPlayer.setOnStateChangeListener(getVoicePlayer());
        audioPlayer.startRecord(this.cacheDir.getAbsolutePath());
    }

    /**
     * Returns true while the love room is still locked, possibly after showing the conditions
     * dialog. Returns false once intimacyLevel reaches loveHouseOpenLevel, so callers should go on only
     * on false.
     */
    public boolean checkLoveRoomOpen() {
        boolean isOpenLoveRoom = intimacyLevel >= loveHouseOpenLevel;
        if (isOpenLoveRoom) {
            return false;
        }
        if (StringUtils.isNotEmpty(loveHouseTitle)) {
            if (this.loveHouseDetail != null && this.loveHouseDetail.length > 0) {
                LoveRoomOpenConditionDialog.Companion.newInstance(loveHouseTitle, this.loveHouseDetail)
                        .show(getSupportFragmentManager());
            }
        }
        return true;
    }
    private View contentView;
    private CircleImageView avatarImage;
    private ConstraintLayout containerLayout;
    private ProcessPayMessage processPayMessage;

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
        if (StringUtils2.isNotEmpty(freezeSendMsgContent)) {
            Toaster.show(freezeSendMsgContent);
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
            NeedAuthToolsV2.Companion.checkAuthByRemoteId(getChatActivity(), 2, remoteUid, new AuthSendCallback(this, text, msgCode, extra_data));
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


    public void onImageSendClick() {
        // Sending images needs the intimacy level for key "11". Below it, a toast shows the
        // shortcut key for that level.
        if (ChatHelper.isLevelAllowed("11", extraParams, intimacyLevel)) {
            LogEventUtils.logEventSimple("click_sent_img");

            NeedAuthToolsV2.Companion.checkAuthByRemoteId(getChatActivity(), 3, remoteUid, new ActionHelper.AuthCallback() {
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
                    showPhotoPicker();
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
                    requestWechatExchange(true, true);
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
    private LinearLayout bottomContainer;
    protected AudioRecorder.OnStateChangeListener audioStateListener;
    AudioPanel.AudioPanelCallback audioPanelCallback;

    @Override
    public void onItemLongClick(View view, int position) {
        $jacocoInit()[1532] = true;
    }

    public void stopAllAudio() {
        boolean[] $jacocoInit = $jacocoInit();
        // The audio message player is stopped only if an instance already exists. The chat manager
        // is then stopped and its audio mode reset in every case.
        if (!AudioMessagePlayer.hasInstance()) {
            $jacocoInit[1573] = true;
        } else {
            $jacocoInit[1574] = true;
            AudioMessagePlayer.getInstance().stopPlayer();
            $jacocoInit[1575] = true;
        }
        getChatManager().stop();
        $jacocoInit[1576] = true;
        getChatManager().resetAudioMode();
        $jacocoInit[1577] = true;
    }

    public void onVoiceClick() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[287] = true;
        // Key "13" decides whether voice messages are allowed at the current intimacy level. When
        // they are not, the toast shows the shortcut text for that same key.
        if (ChatHelper.isLevelAllowed("13", this.extraParams, this.intimacyLevel)) {
            $jacocoInit[288] = true;
            StatsReporter.logEventSimple("click_sent_voice");
            $jacocoInit[289] = true;
            if (HiGameKit.getInstance().isInRoom) {
                $jacocoInit[290] = true;
                ToastUtil.show("房间内或打电话时候不能录音哦");
                $jacocoInit[291] = true;
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(getChatActivity());
            $jacocoInit[292] = true;
            // The permission description is posted only while permission is missing, so users who
            // already granted it never see it.
            if (rxPermissions.isGranted("android.permission.RECORD_AUDIO")) {
                $jacocoInit[293] = true;
            } else {
                $jacocoInit[294] = true;
                EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_RECORD_AUDIO));
                $jacocoInit[295] = true;
            }
            // The request runs even when permission is already granted, so the flow below always
            // goes through this callback. ShowPermissionDesc(false) is posted on every result to
            // hide the description posted above.
            rxPermissions.request("android.permission.RECORD_AUDIO").subscribe(granted -> {
                boolean[] lambdaProbes = $jacocoInit();
                EventBus.getDefault().post(new ShowPermissionDesc(false));
                lambdaProbes[2515] = true;
                if (granted) {
                    lambdaProbes[2516] = true;
                    // With a known remote uid, recording is gated by the server auth check.
                    // Without one, the panel is toggled: if it is already type 5 the keyboard is
                    // shown, otherwise the panel switches to type 5.
                    if (StringUtils.isNotEmpty(this.remoteUid)) {
                        lambdaProbes[2517] = true;
                        NeedAuthToolsV2.Companion.checkAuthByRemoteId(getChatActivity(), 2, this.remoteUid, new VoiceAuthCallback(this));
                        lambdaProbes[2518] = true;
                    } else {
                        // A null input panel ends the callback quietly, because the permission
                        // result may arrive after the panel is gone.
                        GameInputPanel gameInputPanel = this.inputPanel;
                        if (gameInputPanel == null) {
                            lambdaProbes[2519] = true;
                            return;
                        }
                        if (gameInputPanel.panelType == 5) {
                            lambdaProbes[2520] = true;
                            gameInputPanel.showKeyboard();
                            lambdaProbes[2521] = true;
                        } else {
                            gameInputPanel.switchPanel(5);
                            lambdaProbes[2522] = true;
                        }
                    }
                } else {
                    ToastUtil.show("请打开录音权限");
                    lambdaProbes[2523] = true;
                }
                lambdaProbes[2524] = true;
            });
            $jacocoInit[296] = true;
        } else {
            StatsReporter.logEventSimple("click_sent_voice_tip");
            $jacocoInit[297] = true;
            showIntimacyToast(ChatHelper.getShortCutKey("13", this.extraParams));
            $jacocoInit[298] = true;
        }
        $jacocoInit[299] = true;
    }

    protected ChatActivity getChatActivity() {
        $jacocoInit()[313] = true;
        return this;
    }

    /**
     * isClick only controls whether a stats event is logged. The level check, the launch and the
     * toast behave the same for clicks and programmatic calls.
     */
    public void startVoiceCall(boolean isClick) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[52] = true;
        if (ChatHelper.isLevelAllowed("15", this.extraParams, this.intimacyLevel)) {
            if (!isClick) {
                $jacocoInit[53] = true;
            } else {
                $jacocoInit[54] = true;
                StatsReporter.logEventSimple("click_chat_voicecall");
                $jacocoInit[55] = true;
            }
            launchVoiceChat();
            $jacocoInit[56] = true;
        } else {
            if (!isClick) {
                $jacocoInit[57] = true;
            } else {
                $jacocoInit[58] = true;
                StatsReporter.logEventSimple("click_chat_voicecall_tip");
                $jacocoInit[59] = true;
            }
            showIntimacyToast(ChatHelper.getShortCutKey("15", this.extraParams));
            $jacocoInit[60] = true;
        }
        $jacocoInit[61] = true;
    }

    public void launchVoiceChat() {
        boolean[] $jacocoInit = $jacocoInit();
        VoiceChatActivity.Companion.startCall(getChatActivity(), false, this.remoteUid, this.remoteAvatar, this.remoteName, this.remoteSex, "", 0, 0.0d);
        $jacocoInit[272] = true;
    }

    public void applyChangeWx() {
        boolean[] $jacocoInit = $jacocoInit();
        // The progress indicator is dismissed on both success and error. The exchange message and
        // stats event are sent only after the server accepts the request.
        ProgressUtils.show(getChatActivity());
        $jacocoInit[273] = true;
        HashMap<String, Object> params = new HashMap<>();
        $jacocoInit[274] = true;
        params.put("action", "applyChangeWx");
        $jacocoInit[275] = true;
        params.put("remoteUid", this.remoteUid);
        $jacocoInit[276] = true;
        Observable changeWxInfo = ApiHelper.getApiService().getChangeWxInfo(params);
        $jacocoInit[277] = true;
        Observable scheduled = changeWxInfo.compose(TheadHelper.applySchedulers());
        $jacocoInit[278] = true;
        Observable handled = scheduled.compose(ResponseTransformer.handleResult());
        Consumer onSuccess = data -> {
            boolean[] lambdaProbes = $jacocoInit();
            ProgressUtils.dismiss();
            lambdaProbes[2526] = true;
            StatsReporter.logEventSimple("p_wechat_card_send");
            lambdaProbes[2527] = true;
            sendWechatExchangeMessage();
            lambdaProbes[2528] = true;
        };
        Consumer onError = (Consumer<Throwable>) error -> {
            boolean[] lambdaProbes = $jacocoInit();
            ProgressUtils.dismiss();
            lambdaProbes[2525] = true;
        };
        $jacocoInit[279] = true;
        handled.subscribe(onSuccess, onError);
        $jacocoInit[280] = true;
    }

    @Override
    public void onItemChildLongClick(View view, int position) {
        boolean[] $jacocoInit = $jacocoInit();
        // A long click on an item's child treats it as a resend. The message is taken from the
        // adapter by position and passed with a null first argument.
        MomMessage message = this.messageAdapter.getItem(position);
        $jacocoInit[1465] = true;
        StatsReporter.logEventWithInner("chat_msg_resend", "resendClick");
        $jacocoInit[1466] = true;
        processOutgoingMessage(null, position, message);
        $jacocoInit[1467] = true;
    }

    public void showChangeWxDialog() {
        boolean[] $jacocoInit = $jacocoInit();
        new ChangeWxDialog().show(getSupportFragmentManager());
        $jacocoInit[22] = true;
    }

    public void showCallChoice(CallInfo callInfo, String entrance) {
        boolean[] $jacocoInit = $jacocoInit();
        // Both busy checks run before any dialog is built. An ongoing call takes precedence over
        // being in a room.
        if (HiGameKit.isCalling) {
            $jacocoInit[70] = true;
            ToastUtil.show("正在通话中，无法进入");
            $jacocoInit[71] = true;
            return;
        }
        if (HiGameKit.getInstance().isInRoom) {
            $jacocoInit[72] = true;
            ToastUtil.show("您正在音视频房间，请退出后再发起通话");
            $jacocoInit[73] = true;
            return;
        }
        $jacocoInit[74] = true;
        this.dialog = new ChatTypeBottomAlertListDialog(this);
        // A null callInfo, a missing audio entry or a missing video entry all end the method
        // without a dialog or a toast. The new dialog instance is still stored in this.dialog.
        if (callInfo == null) {
            $jacocoInit[75] = true;
        } else if (callInfo.audio == null) {
            $jacocoInit[76] = true;
        } else {
            // This reads callInfo.video, although the type is CallInfo.Audio; both entries expose
            // switchOn and price. A switchOn of exactly "1" enables that option.
            CallInfo.Audio video = callInfo.video;
            if (video != null) {
                // The free call count is written to the shared HiGameKit field before the dialog
                // is shown, so the listener and later screens read the value from this call.
                HiGameKit.zhangning = callInfo.freeTimes;
                $jacocoInit[79] = true;
                boolean canVideo = StringUtils.isEqual("1", video.switchOn);
                $jacocoInit[80] = true;
                boolean canAudio = StringUtils.isEqual("1", callInfo.audio.switchOn);
                $jacocoInit[81] = true;
                String eventName;
                // The same key "15" gates voice calls in startVoiceCall. Here it only picks the
                // stats event and the locked/unlocked state of the options; the dialog is shown in
                // both cases.
                if (ChatHelper.isLevelAllowed("15", this.extraParams, this.intimacyLevel)) {
                    $jacocoInit[82] = true;
                    eventName = "click_chat_videocall";
                } else {
                    $jacocoInit[83] = true;
                    eventName = "click_chat_videocall_lock";
                }
                StatsReporter.logEventWithInner(eventName, entrance);
                $jacocoInit[84] = true;
                this.dialog.updateChatOptions(ChatHelper.isLevelAllowed("15", this.extraParams, this.intimacyLevel), canAudio, canVideo, callInfo.video.price, callInfo.audio.price, this.remoteSex);
                $jacocoInit[85] = true;
                showDialog(this.dialog);
                $jacocoInit[86] = true;
                this.dialog.setOnItemSelectedListener(new CallChoiceListener(this, "15", canAudio, canVideo, callInfo));
                $jacocoInit[87] = true;
                return;
            }
            $jacocoInit[77] = true;
        }
        $jacocoInit[78] = true;
    }

    public void clearInput() {
        boolean[] $jacocoInit = $jacocoInit();
        GameInputPanel gameInputPanel = this.inputPanel;
        // Clearing is skipped without error when the input panel is not set up yet.
        if (gameInputPanel == null) {
            $jacocoInit[1311] = true;
        } else {
            $jacocoInit[1312] = true;
            gameInputPanel.setText("");
            $jacocoInit[1313] = true;
        }
        $jacocoInit[1314] = true;
    }

    public void showPhotoPicker() {
        boolean[] $jacocoInit = $jacocoInit();
        MBottomAlertListDialog photoDialog = new MBottomAlertListDialog(this, new String[]{"拍照并发送", "从相册选取并发送", "取消"});
        $jacocoInit[2208] = true;
        photoDialog.setTitle("");
        $jacocoInit[2209] = true;
        showDialog(photoDialog);
        $jacocoInit[2210] = true;
        photoDialog.setOnItemSelectedListener(new DialogItemListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            @SuppressLint({"CheckResult"})
            public void onItemSelected(int position) {
                boolean[] $jacocoInit = $jacocoInit();
                // Position 0 opens the camera and position 1 opens the album once storage
                // permission is granted. Position 2 ("取消") and any other value do nothing.
                if (position == 0) {
                    $jacocoInit[1] = true;
                    ChatActivity.this.startCameraCapture();
                    $jacocoInit[2] = true;
                } else if (position != 1) {
                    $jacocoInit[3] = true;
                } else {
                    $jacocoInit[4] = true;
                    RxPermissions rxPermissions = new RxPermissions(ChatActivity.this.getChatActivity());
                    $jacocoInit[5] = true;
                    // The storage description is posted only when permission is missing. The
                    // result callback always hides it again, and a denial opens nothing and shows
                    // no toast.
                    if (rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        $jacocoInit[6] = true;
                    } else {
                        $jacocoInit[7] = true;
                        EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                        $jacocoInit[8] = true;
                    }
                    rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
                        boolean[] lambdaProbes = $jacocoInit();
                        EventBus.getDefault().post(new ShowPermissionDesc(false));
                        lambdaProbes[11] = true;
                        if (!granted) {
                            lambdaProbes[12] = true;
                        } else {
                            lambdaProbes[13] = true;
                            AlbumActivity.Companion.openAlbum(ChatActivity.this.getChatActivity(), null, 1, Boolean.TRUE);
                            lambdaProbes[14] = true;
                        }
                        lambdaProbes[15] = true;
                    });
                    $jacocoInit[9] = true;
                }
                $jacocoInit[10] = true;
            }

            // The probe array for this anonymous listener is fetched once with 16 slots and then
            // cached. Indices 0 to 15 are the only ones used in this class.
            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-2632600627549847400L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$47", 16);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        $jacocoInit[2211] = true;
    }

    protected void recordAudio() {
        boolean[] $jacocoInit = $jacocoInit();
        AudioRecorder recorder = this.audioPlayer;
        boolean needReset;
        // This works as a toggle: while a recording is in progress the call only resets the
        // recorder and returns. A new recording starts only when there is no recorder or it is
        // idle.
        if (recorder == null) {
            $jacocoInit[2165] = true;
            $jacocoInit[2168] = true;
            needReset = false;
        } else if (recorder.isRecording()) {
            $jacocoInit[2167] = true;
            needReset = true;
        } else {
            $jacocoInit[2166] = true;
            $jacocoInit[2168] = true;
            needReset = false;
        }
        $jacocoInit[2169] = true;
        MDLog.d(TAG, "jordan----recordAudio  needReset %b", Boolean.valueOf(needReset));
        if (needReset) {
            $jacocoInit[2170] = true;
            this.audioPlayer.cancel();
            $jacocoInit[2171] = true;
            return;
        }
        startRecording();
        $jacocoInit[2172] = true;
    }

    /**
     * This only posts message 402 to the handler. The refresh happens later on the handler's
     * thread, not inside this call.
     */
    public void scheduleRefresh() {
        boolean[] $jacocoInit = $jacocoInit();
        this.mHandler.sendEmptyMessage(402);
        $jacocoInit[2142] = true;
    }

    public void refreshMessageList() {
        boolean[] $jacocoInit = $jacocoInit();
        // This is a no-op until the adapter exists, so it is safe to call before the list is
        // built.
        if (this.messageAdapter == null) {
            $jacocoInit[2143] = true;
        } else {
            $jacocoInit[2144] = true;
            this.messageAdapter.notifyDataSetChanged();
            $jacocoInit[2145] = true;
        }
        $jacocoInit[2146] = true;
    }

    @Override
    public void onMessageUpdated(MomMessage msg) {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.messageAdapter == null) {
            $jacocoInit[1638] = true;
        } else if (!TextUtils.equals(msg.getTo(), this.remoteUid)) {
            $jacocoInit[1639] = true;
        } else {
            try {
                $jacocoInit[1640] = true;
                // New messages go to index 0 and the view scrolls to 0, so position 0 holds the
                // newest message in this list.
                this.messageAdapter.addMessage(msg, 0);
                $jacocoInit[1641] = true;
                this.messageAdapter.refresh();
                $jacocoInit[1642] = true;
                this.chatRecyclerView.smoothScrollToPosition(0);
            } catch (Exception e) {
                $jacocoInit[1644] = true;
                e.printStackTrace();
                $jacocoInit[1645] = true;
                $jacocoInit[1646] = true;
                return;
            }
            $jacocoInit[1643] = true;
        }
        $jacocoInit[1646] = true;
    }

    /**
     * Unlike clearInput, there is no null check here, so inputPanel must already be set when this
     * is called.
     */
    public void showInputPanel() {
        boolean[] $jacocoInit = $jacocoInit();
        this.inputPanel.showKeyboardPanel();
        $jacocoInit[1315] = true;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    protected void loadRemoteInfo(boolean noUpdate, ChatCallback callBack) {
        boolean[] $jacocoInit = $jacocoInit();
        Map<String, Object> map = new HashMap<>();
        $jacocoInit[677] = true;
        map.put("action", "queryRemoteInfo");
        $jacocoInit[678] = true;
        map.put("remoteId", this.remoteUid);
        $jacocoInit[679] = true;
        map.put("infoType", "0");
        $jacocoInit[680] = true;
        Observable remoteInfo = ApiHelper.getApiService().queryRemoteInfo(map);
        $jacocoInit[681] = true;
        Observable scheduled = remoteInfo.compose(TheadHelper.applySchedulers());
        Consumer onSuccess = (Consumer<String>) response -> {
            boolean[] lambdaProbes = $jacocoInit();
            JSONObject data = new JSONObject(response);
            lambdaProbes[2467] = true;
            // A non-zero "ec" is dropped without any message, and the error consumer below ignores
            // failures, so the screen simply keeps its previous state.
            if (data.optInt("ec") != 0) {
                lambdaProbes[2468] = true;
            } else {
                lambdaProbes[2469] = true;
                JSONObject innerData = data.optJSONObject("data");
                lambdaProbes[2470] = true;
                String barType = innerData.optString("barType");
                lambdaProbes[2471] = true;
                String barTitle = innerData.optString("barTitle");
                lambdaProbes[2472] = true;
                String barText = innerData.optString("barText");
                lambdaProbes[2473] = true;
                // When "serveSendGift" is missing it defaults to 0. It is forwarded only if a
                // presenter exists.
                int serveSendGift = innerData.optInt("serveSendGift", 0);
                ChatParameter presenter = this.chatPresenter;
                if (presenter == null) {
                    lambdaProbes[2474] = true;
                } else {
                    lambdaProbes[2475] = true;
                    presenter.setPosition(serveSendGift);
                    lambdaProbes[2476] = true;
                }
                JSONObject depthInfo = innerData.optJSONObject("depthInfo");
                if (depthInfo == null) {
                    lambdaProbes[2477] = true;
                } else {
                    lambdaProbes[2478] = true;
                    updateTopBanner(depthInfo);
                    lambdaProbes[2479] = true;
                }
                JSONObject majiangEntranceCard = innerData.optJSONObject("majiangEntranceCard");
                if (majiangEntranceCard != null) {
                    lambdaProbes[2480] = true;
                    try {
                        User.MahjongEntranceCard entranceCard = new Gson().fromJson(majiangEntranceCard.toString(), User.MahjongEntranceCard.class);
                        lambdaProbes[2483] = true;
                        // The bar is made visible (0) before the card is parsed. The card is
                        // hidden (8) only when "majiangEntranceCard" is absent, not when parsing
                        // it fails.
                        this.mProfileMajiangCall.setVisibility(View.VISIBLE);
                        lambdaProbes[2484] = true;
                        if (!StringUtils.isNotEmpty(entranceCard.cardBg)) {
                            lambdaProbes[2485] = true;
                        } else {
                            lambdaProbes[2486] = true;
                            PagResourceHelper.getInstance().load(entranceCard.cardBg, "", new MahjongCardBgCallback(this));
                            lambdaProbes[2487] = true;
                        }
                        if (!ListUtil.isNotEmpty(entranceCard.cardList)) {
                            lambdaProbes[2488] = true;
                        } else {
                            lambdaProbes[2489] = true;
                            showMahjongCards(entranceCard.cardList);
                            lambdaProbes[2490] = true;
                        }
                        this.majiangClickArea.setOnClickListener(new MahjongCardClickListener(this, entranceCard));
                        lambdaProbes[2491] = true;
                    } catch (Exception e) {
                        lambdaProbes[2492] = true;
                        e.printStackTrace();
                        lambdaProbes[2493] = true;
                    }
                } else {
                    lambdaProbes[2481] = true;
                    this.mProfileMajiangCall.setVisibility(View.GONE);
                    lambdaProbes[2482] = true;
                }
                String freeCallTimes = innerData.optString("freeCallTimes");
                lambdaProbes[2494] = true;
                this.topFragment.setConfig(barType, barTitle, barText, this.remoteUid, this.remoteAvatar, freeCallTimes, this.remoteSex);
                lambdaProbes[2495] = true;
                handleGuideInfo(innerData, true);
                lambdaProbes[2496] = true;
                // For the uid "1000000" only the banner, entrance card, top bar and guide steps
                // run; user status, room info, the callback and the user-info update are all
                // skipped.
                if (this.remoteUid.equals("1000000")) {
                    lambdaProbes[2497] = true;
                } else {
                    applyUserStatus(innerData);
                    lambdaProbes[2498] = true;
                    updateRoomInfo(innerData);
                    if (callBack == null) {
                        lambdaProbes[2499] = true;
                    } else {
                        lambdaProbes[2500] = true;
                        callBack.onSuccess();
                        lambdaProbes[2501] = true;
                    }
                    // The callback has already run at this point, so noUpdate only suppresses
                    // updateUserInfo; callers get onSuccess either way.
                    if (noUpdate) {
                        lambdaProbes[2502] = true;
                        return;
                    }
                    updateUserInfo(innerData);
                    lambdaProbes[2503] = true;
                }
            }
            lambdaProbes[2504] = true;
        };
        Consumer onError = (Consumer<Throwable>) throwable -> $jacocoInit()[2466] = true;
        $jacocoInit[682] = true;
        scheduled.subscribe(onSuccess, onError);
        $jacocoInit[683] = true;
    }

    /**
     * Only a fastChatState of exactly 1 gives "1". Every other value, including 0, negatives and
     * anything above 1, gives "0".
     */
    public String getFastChatStateValue() {
        boolean[] $jacocoInit = $jacocoInit();
        String value = "0";
        if (this.fastChatState == 1) {
            $jacocoInit[1844] = true;
            value = "1";
        } else {
            $jacocoInit[1845] = true;
        }
        $jacocoInit[1846] = true;
        return value;
    }

    /**
     * Returns null when the adapter has not been created yet. Otherwise the adapter's lookup
     * result is returned unchanged.
     */
    public MomMessage findMessage(String id) {
        boolean[] $jacocoInit = $jacocoInit();
        ChatMessageAdapter chatMessageAdapter = this.messageAdapter;
        if (chatMessageAdapter == null) {
            $jacocoInit[1053] = true;
            return null;
        }
        MomMessage findById = chatMessageAdapter.findById(id);
        $jacocoInit[1054] = true;
        return findById;
    }
    private RelativeLayout payButton;
    protected File tempFile;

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
                public void onStart(MomMessage m) {
                    messageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onStop(MomMessage m) {
                }


                @Override
                public void onPrepare(MomMessage m) {
                    // The route switcher is started before playback begins.
                    getChatManager().start();
                }

                @Override
                public void onComplete(MomMessage m) {
                    messageAdapter.notifyDataSetChanged();
                    hideAudioCover();
                }

                @Override
                public void onError(MomMessage m) {
                    hideAudioCover();
                    messageAdapter.notifyDataSetChanged();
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
            RoomNavigator.INSTANCE.openRoom(this, roomId, roomMode, "p_message", "");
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
                refreshMessageList();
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
                    guideTipText.setText(t);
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
                            notificationParent.setVisibility(View.VISIBLE);
                            boolean isMan = HiGameKit.getInstance().getCurrentUserSex().equals("1");
                            // The text changes only for sex "1". Otherwise the text from the
                            // layout stays.
                            if (isMan) {
                                genderTipText.setText("为避免错过缘分，请立即开启通知");
                            }
                        }

                    }
                }

                break;
            case 14:
                boolean isFirstRecharge = (boolean) message.obj;
                if (isFirstRecharge) {
                    ChatHelper.sendRechargeTipMessage(remoteUid, getChatActivity());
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
        HnSendMessageInstance.Companion.getInstance().sendMessage(photonMessage, new PhotonIMClient.PhotonIMSendCallback() {
            @Override
            public void onSent(int resultCode, String messageId, long timestamp) {
                onSendResult(resultCode, messageId, timestamp, photonMessage);
            }
        });
    }
    private ImageView backView;
    private ImageView moreView;
    private ChatTopAdapter topAdapter;
    private int lastPosition;
    private String source;
    private boolean hasLoaded;
    private String innerSource;
    private String referer;
    private String traceId;
    private String pageSource;
    String sourceExtra;
    private int pageCursor;
    private String now_change_wx_gift_id;
    private TextView tvCpText;
    private String relationLevel;
    private String relationName;
    private String systemGreeting;
    private boolean isFriend;
    private String friendSource;
    private int myLevel;
    private String headerGuideFlag;
    private String guided_add_wechat;
    private String prequestion;
    private String giftGuideFlag;
    private String blue_guide;
    private String freezeSendMsgContent;
    private final CompositeDisposable lifeDisposables = new CompositeDisposable();

    private void setMobileInfo(JSONObject data) {
        systemGreeting = data.optString("systemGreeting");
        myLevel = data.optInt("myLevel");
        headerGuideFlag = data.optString("headerGuideFlag");
        guided_add_wechat = data.optString("guided_add_wechat");
        prequestion = data.optString("prequestion");
        giftGuideFlag = data.optString("giftGuideFlag");
        blue_guide = data.optString("blue_guide");
    }

    private void setIsFriend(JSONObject data) {
        isFriend = data.optBoolean("isFriend");
        friendSource = data.optString("friendSource");
    }

    private void setSessionGreeting(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        greetingSent = data != null && data.optBoolean("sessionGreeting");
    }

    private void onUpdateFooter() {
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    private void setAddWechatGuideView() {
        showChangeWxDialog();
    }

    private void showHeaderGuide() {
        guideTipIcon.setVisibility(View.VISIBLE);
        guideTipText.setVisibility(View.VISIBLE);
    }

    private void showGiftGuide(boolean open) {
        if (open) {
            inputPanel.showGiftById(now_change_wx_gift_id);
        } else {
            showHeaderGuide();
        }
    }

    private void setFreezeSendMsgContent(JSONObject data, boolean showTip) {
        freezeSendMsgContent = data.optString("freezeSendMsgContent");
        if (showTip && StringUtils.isNotEmpty(freezeSendMsgContent)) {
            Toaster.show(freezeSendMsgContent);
        }
    }

    private void setSimulationGift() {
        inputPanel.loadGiftPopInfo(remoteUid);
    }

    void refreshCallState(String remoteName) {
        this.remoteName = remoteName;
    }

    void addLifeDispose(Disposable d) {
        lifeDisposables.add(d);
    }

    // Fetches the remote user's details, then loads this conversation's local messages
    // and prepares the input panel.
    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void initData() {
        HashMap<String, Object> groupCreateParams = new HashMap<>();
        groupCreateParams.put("action", "queryRemoteInfo");
        groupCreateParams.put("remoteId", remoteUid);

        // Empty source values are left out of the request rather than sent as empty strings.
        if (StringUtils.isNotEmpty(sessionId)) {
            groupCreateParams.put("innerSource", sessionId);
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
                            if (chatPresenter == null) {

                            } else {
                                chatPresenter.setPosition(openVideo);
                            }


                            final JSONObject depthInfo = data.optJSONObject("depthInfo");
                            if (depthInfo == null) {

                            } else {
                                updateTopBanner(depthInfo);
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
                                        PagResourceHelper
                                                .getInstance()
                                                .download(card.cardBg, "", new PagResourceHelper.DownloadCallback() {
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
                                    if (CollectionUtils.isListEmpty(card.cardList)) {

                                    } else {
                                        showMahjongCards(card.cardList);
                                    }
                                    majiangClickArea.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StatUtils.logClick("majiang_show", "msg");
                                            // The click reads cardGoto from the card captured at
                                            // parse time.
                                            GotoDispatcher.dispatch(ChatActivity.this, card.cardGoto);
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
                                                    GotoDispatcher.dispatch(ChatActivity.this, gotoUrl);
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
                                    loadChatBackground(true);
                                }
                            }
                            // A missing flag reads as false.
                            boolean hasEveryDayReward = data.optBoolean("moneyBoxCanCash");
                            if (inputPanel == null) {

                            } else {
                                inputPanel.setCanTakeMoney(hasEveryDayReward);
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

                            buildMoreFunctions(guardStatus, quickStatus, rouletteSwitch, loveHouseStart, rouletteGoto);
                            chatListView.setVisibility(View.VISIBLE);

                            setMobileInfo(data);

                            // For this fixed id the server relation fields are skipped. A local
                            // greeting is sent, gifts are disabled and the header is marked as a
                            // friend. Both branches reset the unread count to 0.
                            if (remoteUid.equals("1000000")) {

                                sendMessage(null, systemGreeting, "-1");
                                chatPresenter.setPosition(0);
                                inputPanel.setIsFriend(true);
                                ChatSessionReader.updateUnreadCount(0, Session.getSessionID(chatType, remoteUid));
                            } else {
                                handleUserInfo(jsonObject);
                                updateUserInfo(data);
                                setIsFriend(data);

                                ChatSessionReader.updateUnreadCount(0, Session.getSessionID(chatType, remoteUid));
                                setSessionGreeting(jsonObject);
                                applyUserStatus(data);

                                if (inputPanel == null) {

                                } else {
                                    inputPanel.setIsFriend(isFriend);
                                    if (!StringUtils.isEqual("1", headerGuideFlag)) {

                                    } else {
                                        showHeaderGuide();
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
                                                ManageShortCutMsgActivity.Companion.start(ChatActivity.this));
                                    }
                                }
                            }

                            if (!StringUtils.isEqual("1", guided_add_wechat)) {

                            } else {
                                setAddWechatGuideView();
                            }

                            if (!StringUtils.isEqual("1", prequestion)) {

                            } else {
                                handleGuideInfo(data, true);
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

                            topFragment.setConfig(barType, barTitle, barText, remoteUid, remoteAvatar, freeCallTimes, remoteSex);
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

        ChatSessionReader.hideSession(Session.getSessionID(chatType, remoteUid));
        pageCursor = -1;

        // The handler is registered before the first page is requested, so the distributor already
        // has it when that page is delivered.
        MessageDistributor.getInstance().setReplyHandler(mHandler);
        // The first load passes cursor -1 and a page size of 20.
        MessageDistributor.getInstance().loadMessagePage(chatType, remoteUid, pageCursor, 20);

        MessageDistributor.getInstance().markMessagesRead(chatType, remoteUid);
        MessageDistributor.getInstance().clearUnread(chatType, remoteUid);
        MessageDistributor.getInstance().clearSessionMessages(chatType, remoteUid);

        // A static field now holds this activity as the message listener until something else
        // replaces it.
        MessageUtils.listener = this;
        // Shortcut messages load only for "msg" chats other than the fixed id. They load when
        // there is no session, when isReply is "0", or when isReply is empty. Any other isReply
        // value skips them.
        if (!StringUtils.isEqual(chatType, "msg")) {

        } else {
            if ("1000000".equals(remoteUid)) {

            } else {
                String sessionID = Session.getSessionID(chatType, remoteUid);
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
        inputPanel.setUserInfo(remoteUid, remoteAvatar, remoteName, remoteSex, chatSource);
        inputPanel.setOnRecordListener(audioPanelListener);
        inputPanel.setFragmentManager(getSupportFragmentManager());

    }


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
        Message resultMessage = mHandler.obtainMessage();
        resultMessage.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("msgId", srcMsg.id);
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        resultMessage.setData(bundle);

        // A lone message of type 20 is delivered with a short delay, as is an empty list
        List<MomMessage> tempMsgList = messageAdapter.getMessages();
        if (!tempMsgList.isEmpty()) {
            if (tempMsgList.size() == 1) {
                if (tempMsgList.get(0) != null && tempMsgList.get(0).getType() == 20) {
                    mHandler.sendMessageDelayed(resultMessage, 35);
                } else {
                    mHandler.sendMessage(resultMessage);
                }
            } else {
                mHandler.sendMessage(resultMessage);
            }
        } else {
            mHandler.sendMessageDelayed(resultMessage, 35);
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
        if(now_change_wx_gift_id==null){
            now_change_wx_gift_id="";
        }
        params.put("gift_id", now_change_wx_gift_id);
        params.put("num", 1);
        params.put("ext", new Gson().toJson(extra));


        Observable<BaseResponse<GiftSendResponse>> observable = ApiHelper.getGiftService().sendGift(params);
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
    public void momoEventReceive(String action, Object event) {
        // The cast assumes every event here carries a MomMessage. Any other object throws.
        MomMessage msg = (MomMessage) event;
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
                loadRemoteInfo(false, null);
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
                if (!isFastChatPending2) {
                    if (!isFastChatPending) {
                        MessageDistributor.getInstance().markMessagesRead(sessionId, chatSource);
                    }
                }
                // Captured before the new message is added. With 10 items and row 9 visible, the
                // list grows to 11, 11 - 2 = 9 matches, and it scrolls to row 10. A user reading
                // older rows is not pulled down.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                MDLog.i(TAG,"当前最后一个可见消息位置："+lastPosition+"::"+isFastChatPending);

                messageAdapter.addMessage(msg, -1);
                messageAdapter.notifyMessageAdded();
                sendMessageReadReceipt(msg.getMsgId());
                MDLog.i(TAG,"当前adapter数量："+messageAdapter.getItemCount());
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
                    String mainTab = HiGameKit.getInstance().mainTab;
                    String chatSource = ChatActivity.this.chatSource;
                    String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
                    String sex = HiGameKit.getInstance().getUser().userProfile.sex;
                    String fromPage = chatPresenter.getFromPage();
                    LogEventUtils.reportMsgRead(mainTab, runMsgId, chatSource, currentUserHiID, msgSex, sex, fromPage);
                }
                updateGuideReward(msg);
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
            if (StringUtils2.isEqual(remoteVideoUid, remoteUid)) {
                LogEventUtils.logEventWithReason("msg_uses_videodate_click", "", "", "", "1", remoteUid);
            } else {
                LogEventUtils.logEventWithReason("msg_uses_videodate_click", "", "", "", "0", remoteUid);
            }
            if (!StringUtils2.isNotEmpty(remoteVideoUrl)) {
                return;
            }
            VideoListActivity.launch(this, remoteVideoUid, remoteVideoGuid);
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
            if (!StringUtils2.isNotEmpty(remoteVideoUrl)) {
                return;
            }
            VideoListActivity.launch(this, remoteVideoUid, remoteVideoGuid);
        }else if (id == R.id.iv_mahjong_show) {
            // A tag of "1" marks the panel as shifted 68 dp to the right. Each click toggles
            // between the two states and swaps the button icon.
            if(majiangClickArea.getTag() == "1") {
                TranslateAnimation translateAnimation = new TranslateAnimation(DensityUtil.dpToPx(68), 0, 0, 0);
                translateAnimation.setDuration(250);
                translateAnimation.setFillAfter(true);
                // Both views share one animation instance, so they move together. fillAfter keeps
                // them at the end offset after the 250 ms run.
                pagMajiangCall.startAnimation(translateAnimation);
                majiangClickArea.startAnimation(translateAnimation);
                majiangClickArea.setTag("0");
                moreButton.setImageResource(R.drawable.icon_hide_mahjong_enter);
            }else {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, DensityUtil.dpToPx(68), 0, 0);
                translateAnimation.setDuration(250);
                translateAnimation.setFillAfter(true);
                pagMajiangCall.startAnimation(translateAnimation);
                majiangClickArea.startAnimation(translateAnimation);
                majiangClickArea.setTag("1");
                moreButton.setImageResource(R.drawable.icon_show_mahjong_enter);
            }

        } else if (id == R.id.iv_msg_progress_packup) {


            // chatBackground is logged under the "num" key.
            Map<String,Object> map = new HashMap<>();
            map.put("to",remoteUid);
            map.put("type","close");
            map.put("num",chatBackground);
            LogEventUtils.logEventWithExtra("message_bar_click",map);

            msgProgressUnfold.setVisibility(View.VISIBLE);
            priceList.setVisibility(View.VISIBLE);
            msgLevelDetail.setVisibility(View.GONE);
        }
    }

    private RelativeLayout rlEffectLayout;
    private            int                                   lastDbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelrotia.matchmaker.R.layout.higame_activity_chat_layout);
        setStatusBarFullTransparentForBase();
        RoomContextHolder.getInstance().init(getApplication());
        initFromIntent(null);
        initViews();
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
        lifeDisposables.clear();
        stopAndReleasePlayer();
        // Clear the recorder listener only while it is still this screen's own listener, so a
        // listener installed by another owner is left in place.
        if (audioPlayer != null && audioPlayer2 != null && audioPlayer.getOnStateChangeListener() == audioPlayer2) {
            audioPlayer.setOnStateChangeListener(null);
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
        if (majiangClickArea != null) {
            majiangClickArea.clearAnimation();
        }
        if (pagMajiangCall != null) {
            pagMajiangCall.clearAnimation();
        }
        UserAvatarManager.getInstance().clearPending();
        SessionCacheUtil.currentSessionId = null;
        com.talvetra.momo.audio.opus.record.OpusRecordManager.release();
        MessageDistributor.getInstance().setReplyHandler(null);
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
        initViews();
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
        if (playerWrapper != null) {
            playerWrapper.pause();
        }
        if (personVideoView != null) {
            personVideoView.onPause();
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
    public void onLoadMore() {
        onRefresh();
    }

    @Override
    public void onTypeChanged(int type) {
        onInputStateChanged(type);
    }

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
        MessageDistributor.getInstance().setReplyHandler(mHandler);
        MessageDistributor.getInstance().loadMessagePage(chatType, remoteUid, lastDbId, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only while the video container is visible and the player is not already
        // playing.
        if (playerWrapper != null && videoContainer.getVisibility() == View.VISIBLE && !playerWrapper.isPlaying()) {
            playerWrapper.play();
            if (personVideoView != null) {
                personVideoView.onResume();
            }
        }
        // Marks this conversation as current while the screen is in front; onDestroy clears it
        // back to null.
        SessionCacheUtil.currentSessionId = Session.getSessionID(chatType, remoteUid);
        // Chat type "msg" reports state "7", and every other type reports "8".
        AutoPollingInstance.getInstance().reportRoomState("", "", StringUtils2.isEqual("msg", chatType) ? "7" : "8");
        refreshTopAndList();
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
            showCallChoice(callInfo, sceneName);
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
            showCallChoice(callInfo, sceneName);
        };
        Consumer<Throwable> onError = throwable -> {
            ProgressUtils.dismiss();
        };
        schedulerData.subscribe(onNext, onError);
    }

    @Override
    public BaseActivity thisActivity() {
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
            Consumer<Boolean> onPermissionResult = granted -> {
                // The explanation is hidden once the request completes, whether or not it was
                // granted.
                EventBus.getDefault().post(new ShowPermissionDesc(false));
                // RxPermissions emits true here only when every requested permission was granted.
                if (granted.booleanValue()) {
                    VideoCallActivity.startCall(getChatActivity(), remoteUid, 1, "newuservideo");
                    // The remote name is cleared once the call has been started.
                    remoteName = "";
                } else {
                    ToastUtil.show("请打开相机、录音权限");
                    LogEventUtils.logEventWithInner("c_msg_videochat_fail", "4");
                }
            };
            rxPermissions.request(permissions).subscribe(onPermissionResult);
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

    public static final int REQUEST_CODE_CHAT = 402;
    public static final int REQUEST_CODE_OPEN = 10019;
    public static final int REQUEST_CODE_OPEN_NEXT = 10020;
    private LinearLayout remainTimeLayout;
    private ConstraintLayout msgProgressLayout;
    private SeekBar timeSeekBar;
    private PlayerView personVideoView;
    private TextView remainTimeText;
    private TextView guideTipText;
    private ImageView guideTipIcon;
    private ImageView wishListEnter;
    private View intimacyOldStyleLayout;
    private View intimacyNewStyleLayout;
    private ImageView msgProgressUnfold;
    private ImageView menuButton;
    private ImageView mahjongShowButton;
    private ImageView msgProgressPackup;
    private TextView onlineText;
    private TextView remoteSendCountText;
    private TextView mahjongCountFirst;
    private View notificationParent;
    private TextView mahjongCountSecond;
    private TextView genderTipText;
    private TextView mahjongCountThird;
    private TextView taskRemainTimeText;
    TextView newMessageView;
    private ImageView mahjongFirstImage;
    private TextView randomRewardText;
    private ImageView mahjongSecondImage;
    private TextView randomConditionText;
    private ImageView mahjongThirdImage;
    private ImageView ivHomeGoVideo;
    LinearLayout nextMsgLayout;
    private ImageView taskCenterButton;
    private LinearLayout majiangClickArea;
    private RelativeLayout mahjongFirstLayout;
    private ImageView randomTaskTakeButton;
    private LinearLayout lineLayout;
    private LinearLayout mahjongSecondLayout;
    private RelativeLayout shadowLayout;
    private RecyclerView priceList;
    private TextView messageDescTip;
    private ConstraintLayout msgLevelDetail;
    private ImageView msgRewardRule;
    private FrameLayout msgContentLayout;
    private View flCallBg;
    String msgExtra;
    private ConstraintLayout mProfileMajiangCall;
    PAGView pagMajiangCall;
    private MomoSVGAImageView accostSvgaView;
    private ImageView onlineIcon;
    private Disposable disposable;
    private RecyclerView shortcutList;
    private String logTag;
    private int keyboardHeight;

    /**
     * Safe to call before initViews has found the input panel, or if the layout lacks it; in that
     * case nothing happens. Otherwise the panel switches to mode 4.
     */
    public void switchInputPanel() {
        boolean[] $jacocoInit = $jacocoInit();
        if (inputPanel == null) {
            $jacocoInit[300] = true;
        } else {
            $jacocoInit[301] = true;
            inputPanel.switchPanel(4);
            $jacocoInit[302] = true;
        }
        $jacocoInit[303] = true;
    }

    /**
     * Sets up Opus recording with the flag false. Only file creation is handled here: each
     * recording task gets its file from MediaFileUtil by its task id. Start, data and volume
     * callbacks are left empty, so this listener neither streams recorded bytes nor shows a level
     * meter.
     */
    protected void setupAudioRecorder() {
        boolean[] $jacocoInit = $jacocoInit();
        com.talvetra.momo.audio.opus.record.OpusRecordManager.init(false, new RecordListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit2 = $jacocoInit();
                $jacocoInit2[0] = true;
            }

            @Override
            public File createFile(String taskId) throws Exception {
                boolean[] $jacocoInit2 = $jacocoInit();
                // The recorder writes to whatever file this returns. Any exception from
                // MediaFileUtil passes straight back to the recorder, since createFile is declared
                // to throw.
                File targetFile = MediaFileUtil.getTargetFile(taskId);
                $jacocoInit2[2] = true;
                return targetFile;
            }

            @Override
            public void onRecordStart(String taskId) {
                $jacocoInit()[4] = true;
            }

            @Override
            public void onRecordData(String taskId, byte[] data) {
                $jacocoInit()[3] = true;
            }

            @Override
            public void onVolumeChanged(int value) {
                $jacocoInit()[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(1492701695662944927L,
                            "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$46", 5);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        $jacocoInit[2173] = true;
    }

    /**
     * Null-guarded like switchInputPanel, so it can run before initViews or after the panel lookup
     * failed.
     */
    public void dismissInputPanel() {
        boolean[] $jacocoInit = $jacocoInit();
        if (inputPanel == null) {
            $jacocoInit[281] = true;
        } else {
            $jacocoInit[282] = true;
            inputPanel.hidePanel();
            $jacocoInit[283] = true;
        }
        $jacocoInit[284] = true;
    }

    /**
     * Binds all views and builds the message list. The widget managers and scrollListener are used
     * without null checks, so they must be created before this runs. remoteUid, chatTitle, source
     * and msgExtra must also be set first, because they are read here once and not read again.
     */
    public void initViews() {
        boolean[] $jacocoInit = $jacocoInit();
        chatRootLayout = (RelativeLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_chat_container);
        $jacocoInit[412] = true;
        mProfileMajiangCall = (ConstraintLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_mahjong_enter);
        $jacocoInit[413] = true;
        pagMajiangCall = (PAGView) findViewById(com.pelrotia.matchmaker.R.id.pag_mahjong_enter);
        $jacocoInit[414] = true;
        chatListView = chatRecyclerView = (ChatRecycleView) findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist);
        $jacocoInit[415] = true;
        wishListEnter = (ImageView) findViewById(com.pelrotia.xinpei.R.id.iv_wish_list_enter);
        $jacocoInit[416] = true;
        personVideoView = (PlayerView) findViewById(com.pelrotia.matchmaker.R.id.view_person_video);
        $jacocoInit[417] = true;
        intimacyNewStyleLayout = actionButton = findViewById(com.pelrotia.matchmaker.R.id.layout_intimacy_new_style);
        $jacocoInit[418] = true;
        intimacyOldStyleLayout = emptyView = findViewById(com.pelrotia.matchmaker.R.id.layout_intimacy_old_style);
        $jacocoInit[419] = true;
        myAvatarView = (CircleImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_self);
        $jacocoInit[420] = true;
        partnerAvatarView = (CircleImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_remote);
        $jacocoInit[421] = true;
        intimacyAnimView = (PAGView) findViewById(com.pelrotia.matchmaker.R.id.pag_intimacy_up);
        $jacocoInit[422] = true;
        listView = shortcutList = (RecyclerView) findViewById(com.pelrotia.matchmaker.R.id.recycle_shortcut);
        $jacocoInit[423] = true;
        remainTimeLayout = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.ll_remain_time);
        $jacocoInit[424] = true;
        guideSeekBar = timeSeekBar = (SeekBar) findViewById(com.pelrotia.matchmaker.R.id.sb_time_seekbar);
        $jacocoInit[425] = true;
        remainTimeText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_remain_time);
        $jacocoInit[426] = true;
        guideTipText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_guide_tip);
        $jacocoInit[427] = true;
        guideTipIcon = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_guide_tip);
        $jacocoInit[428] = true;
        resizeLayout = (ResizeListenerLayout) findViewById(com.pelrotia.xinpei.R.id.layout_root);
        $jacocoInit[429] = true;
        // The field and the local both hold the same SwipeRefreshLayout. The local is only a
        // shorter handle for setting the colour.
        SwipeRefreshLayout swipeLayout = refreshLayout = (SwipeRefreshLayout) findViewById(com.pelrotia.xinpei.R.id.swipe_refresh_layout);
        $jacocoInit[430] = true;
        swipeLayout.setColorSchemeResources(com.pelrotia.matchmaker.R.color.higame_colorAccent);
        $jacocoInit[431] = true;
        newMessageView = titleView = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_new_messageview);
        $jacocoInit[432] = true;
        lineLayout = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.lv_line);
        $jacocoInit[433] = true;
        nextMsgLayout = shortcutLayout = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.ll_next_msg);
        $jacocoInit[434] = true;
        majiangClickArea = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.ll_mahjong_bg);
        $jacocoInit[435] = true;
        msgProgressPackup = emojiButton2 = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_msg_progress_packup);
        $jacocoInit[436] = true;
        priceList = (RecyclerView) findViewById(com.pelrotia.matchmaker.R.id.rv_price_list);
        $jacocoInit[437] = true;
        mahjongCountFirst = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_mahjong_count_first);
        $jacocoInit[438] = true;
        mahjongCountSecond = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_mahjong_count_second);
        $jacocoInit[439] = true;
        mahjongCountThird = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_mahjong_count_third);
        $jacocoInit[440] = true;
        mahjongFirstImage = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_mahjong_first);
        $jacocoInit[441] = true;
        mahjongSecondImage = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_mahjong_second);
        $jacocoInit[442] = true;
        mahjongThirdImage = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_mahjong_third);
        $jacocoInit[443] = true;
        mahjongFirstLayout = (RelativeLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_mahjong_first);
        $jacocoInit[444] = true;
        mahjongSecondLayout = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.ll_mahjong_second);
        $jacocoInit[445] = true;
        remoteSendCountText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_remote_send_count);
        $jacocoInit[446] = true;
        rewardProgressLayout = (MessageRewardProgressLayout) findViewById(com.pelrotia.matchmaker.R.id.layout_msg_progress);
        $jacocoInit[447] = true;
        msgLevelDetail = (ConstraintLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_msg_level_detail);
        $jacocoInit[448] = true;
        msgRewardRule = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_msg_reward_rule);
        $jacocoInit[449] = true;
        // The next-message bar starts hidden and any running animation on it is
        // cleared, so it does not show until later code reveals it.
        nextMsgLayout.setVisibility(View.GONE);
        $jacocoInit[450] = true;
        nextMsgLayout.clearAnimation();
        $jacocoInit[451] = true;
        onlineIcon = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_online_icon);
        $jacocoInit[452] = true;
        msgProgressUnfold = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_msg_progress_unfold);
        $jacocoInit[453] = true;
        onlineText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_online);
        $jacocoInit[454] = true;
        msgContentLayout = frameLayout = (FrameLayout) findViewById(com.pelrotia.matchmaker.R.id.fl_msg_content);
        $jacocoInit[455] = true;
        giftButton = accostSvgaView = (MomoSVGAImageView) findViewById(com.pelrotia.matchmaker.R.id.svga_accost_view);
        $jacocoInit[456] = true;
        menuButton = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_menu);
        menuButton.setOnClickListener(v -> {
            if (StringUtils2.isNotEmpty(chatBackground)) {
                showChatMenu();
            } else {
                showOtherUserMenu();
            }
        });
        $jacocoInit[457] = true;
        mahjongShowButton = moreButton = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_mahjong_show);
        $jacocoInit[458] = true;
        intimacyLevelText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.iv_intimacy_level);
        tvCpText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_cp_text);
        $jacocoInit[459] = true;
        taskCenterButton = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_task_center);
        $jacocoInit[460] = true;
        videoContainer = (ViewGroup) findViewById(com.pelrotia.matchmaker.R.id.rl_person_video);
        $jacocoInit[461] = true;
        notificationParent = findViewById(com.pelrotia.matchmaker.R.id.ll_parent_notifacation);
        $jacocoInit[462] = true;
        genderTipText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_nan_nv);
        $jacocoInit[463] = true;
        randomTaskLayout = (RelativeLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_random_task);
        $jacocoInit[464] = true;
        ConstraintLayout progressLayout = msgProgressLayout = (ConstraintLayout) findViewById(com.pelrotia.matchmaker.R.id.cl_msg_progress);
        $jacocoInit[465] = true;
        // The message progress block and the random task block both start GONE. Later code has to
        // make them visible explicitly.
        progressLayout.setVisibility(View.GONE);
        $jacocoInit[466] = true;
        randomTaskLayout.setVisibility(View.GONE);
        $jacocoInit[467] = true;
        taskRemainTimeText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_task_remain_time);
        $jacocoInit[468] = true;
        randomRewardText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_random_reward);
        $jacocoInit[469] = true;
        randomConditionText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_random_condition);
        $jacocoInit[470] = true;
        randomTaskTakeButton = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_random_task_take);
        $jacocoInit[471] = true;
        closeButton = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_close_video);
        $jacocoInit[472] = true;
        ivHomeGoVideo = avatarView = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_person_video_call);
        $jacocoInit[473] = true;
        RelativeLayout warnRoot = (RelativeLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_warn_root);
        $jacocoInit[474] = true;
        TextView marqueeText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_marquee_text);
        $jacocoInit[475] = true;
        LinearLayout warningGoto = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.ll_warning_goto);
        $jacocoInit[476] = true;
        shadowLayout = (RelativeLayout) findViewById(com.pelrotia.xinpei.R.id.rl_shadow);
        $jacocoInit[477] = true;
        messageDescTip = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_message_des_tip);
        $jacocoInit[478] = true;
        // These three managers are dereferenced unconditionally; a null manager here crashes
        // initViews.
        headLineManager.setViewEnter(shadowLayout);
        $jacocoInit[479] = true;
        permissionManager.setViewEnter((RelativeLayout) findViewById(com.pelrotia.xinpei.R.id.rl_widget_entry));
        $jacocoInit[480] = true;
        quickReplyWidget.setViewEnter((RelativeLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_widget_entry_message));
        $jacocoInit[481] = true;
        // The quick reply manager gets the uid as it is now. A later change to remoteUid does not
        // reach it unless it is set again.
        quickReplyWidget.setRemoteUid(remoteUid);
        $jacocoInit[482] = true;
        showFakeTip(warnRoot, warningGoto, marqueeText);
        $jacocoInit[483] = true;
        // 1 is LinearLayoutManager.VERTICAL, so messages stack top to bottom.
        LinearLayoutManager manager = layoutManager = new LinearLayoutManager(this);
        $jacocoInit[484] = true;
        manager.setOrientation(1);
        $jacocoInit[485] = true;
        chatListView.setLayoutManager(layoutManager);
        $jacocoInit[486] = true;
        chatListView.addOnScrollListener(scrollListener);
        $jacocoInit[487] = true;
        // The adapter starts with an empty list, and messages are added to it afterwards. Methods
        // that touch messageAdapter must cope with it being null until this line has run.
        ArrayList<MomMessage> list = new ArrayList<>();
        String adapterExtra;
        // the extra is only passed on when the chat was opened from a message
        if (StringUtils.isEqual(source, "msg")) {
            adapterExtra = msgExtra;
            $jacocoInit[488] = true;
        } else {
            $jacocoInit[489] = true;
            adapterExtra = "";
        }
        ChatMessageAdapter adapter = messageAdapter = new ChatMessageAdapter(this, list, adapterExtra);
        $jacocoInit[490] = true;
        adapter.setItemClickListener(this);
        $jacocoInit[491] = true;
        chatListView.setAdapter(messageAdapter);
        // On the first run videoLayoutManager is null, so the price adapter, its touch handler and
        // its layout manager are created once. If initViews runs again, that setup is skipped: the
        // unfold icon and price list become visible and the level detail is
        // hidden.
        if (videoLayoutManager == null) {
            $jacocoInit[492] = true;
            MessagePriceAdapter priceAdapter = footerAdapter = new MessagePriceAdapter(this);
            $jacocoInit[493] = true;
            priceList.setAdapter(priceAdapter);
            $jacocoInit[494] = true;
            // This listener always returns true, so every touch on the price list is consumed here
            // and the RecyclerView's own touch handling never receives it. Only ACTION_DOWN (0)
            // does anything: it sends one "message_bar_click" stat with type "open", hides two
            // views and shows a third. Move, up and cancel events are swallowed with no effect.
            priceList.setOnTouchListener(new View.OnTouchListener() {
                private static transient boolean[] $jacocoData;

                {
                    boolean[] $jacocoInit2 = $jacocoInit();
                    $jacocoInit2[0] = true;
                }

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    boolean[] $jacocoInit2 = $jacocoInit();
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        $jacocoInit2[1] = true;
                    } else {
                        $jacocoInit2[2] = true;
                        // A fresh map is built for each press, so one report's values never carry
                        // over to the next.
                        Map<String, Object> map = new HashMap<>();
                        $jacocoInit2[3] = true;
                        map.put("to", ChatActivity.this.remoteUid);
                        $jacocoInit2[4] = true;
                        map.put("type", "open");
                        $jacocoInit2[5] = true;
                        map.put("num", ChatActivity.this.chatBackground);
                        $jacocoInit2[6] = true;
                        StatsReporter.reportEvent("message_bar_click", map);
                        $jacocoInit2[7] = true;
                        ChatActivity.this.msgProgressUnfold.setVisibility(View.GONE);
                        $jacocoInit2[8] = true;
                        ChatActivity.this.priceList.setVisibility(View.GONE);
                        $jacocoInit2[9] = true;
                        ChatActivity.this.msgLevelDetail.setVisibility(View.VISIBLE);
                        $jacocoInit2[10] = true;
                    }
                    $jacocoInit2[11] = true;
                    return true;
                }

                private static boolean[] $jacocoInit() {
                    boolean[] probes = $jacocoData;
                    if (probes == null) {
                        probes = Offline.getProbes(3259780776738677369L,
                                "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$6", 12);
                        $jacocoData = probes;
                    }
                    return probes;
                }
            });
            $jacocoInit[495] = true;
            footerAdapter.bindToRecyclerView(priceList);
            $jacocoInit[496] = true;
            // The field is assigned here, and that assignment is what makes the branch above skip
            // on any later call.
            VideoListLayoutManager listManager = videoLayoutManager = new VideoListLayoutManager(this);
            $jacocoInit[497] = true;
            priceList.setLayoutManager(listManager);
            $jacocoInit[498] = true;
        } else {
            msgProgressUnfold.setVisibility(View.VISIBLE);
            $jacocoInit[499] = true;
            priceList.setVisibility(View.VISIBLE);
            $jacocoInit[500] = true;
            msgLevelDetail.setVisibility(View.GONE);
            $jacocoInit[501] = true;
        }
        inputPanel = (GameInputPanel) findViewById(com.pelrotia.matchmaker.R.id.higame_chat_game_input_panel);
        $jacocoInit[502] = true;
        giftPlayView = (GiftPlayWholeView) findViewById(com.pelrotia.xinpei.R.id.gift_view);
        $jacocoInit[503] = true;
        flCallBg = findViewById(com.pelrotia.matchmaker.R.id.parent_call);
        $jacocoInit[504] = true;
        View voiceInviteView = findViewById(com.pelrotia.matchmaker.R.id.tv_top_voice_invite1);
        $jacocoInit[505] = true;
        // Every tap starts a voice invite with the fixed argument "6".
        voiceInviteView.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit2 = $jacocoInit();
                $jacocoInit2[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] $jacocoInit2 = $jacocoInit();
                ChatActivity.this.requestCallInfo("6");
                $jacocoInit2[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-5456118821840431789L,
                            "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$7", 2);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        $jacocoInit[506] = true;
        TextView voiceHeartText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_voice_heart1);
        $jacocoInit[507] = true;
        // The text is replaced only for male users. For everyone else the text from the layout
        // stays as it is.
        if (!HiGameKit.isMan()) {
            $jacocoInit[508] = true;
        } else {
            $jacocoInit[509] = true;
            voiceHeartText.setText("\u4e0e\u5bf9\u65b91\u5bf91\u804a\u5929");
            $jacocoInit[510] = true;
        }
        // For an official account both the intimacy level and the menu are hidden. For anyone else
        // only the menu is shown again; the intimacy level's visibility is left as it was.
        if (UserUtils.isSpecialAccountId(remoteUid)) {
            $jacocoInit[511] = true;
            intimacyLevelText.setVisibility(View.GONE);
            $jacocoInit[512] = true;
            menuButton.setVisibility(View.GONE);
            $jacocoInit[513] = true;
        } else {
            menuButton.setVisibility(View.VISIBLE);
            $jacocoInit[514] = true;
        }
        setToolbarTitle(chatTitle);
        $jacocoInit[515] = true;
        setupListeners();
        $jacocoInit[516] = true;
        topFragment = (ChatTopFragment) getSupportFragmentManager().findFragmentById(com.pelrotia.matchmaker.R.id.ft_chat);
        $jacocoInit[517] = true;
        chatInputHelper = new ChatGiftSender(this.chatPresenter);
        $jacocoInit[518] = true;
        sessionTask = new ChatHelper(this);
        $jacocoInit[519] = true;
    }

    @Override
    public void onInputStateChanged(int state) {
        boolean[] $jacocoInit = $jacocoInit();
        if (inputPanel == null) {
            $jacocoInit[1542] = true;
        } else {
            $jacocoInit[1543] = true;
            inputPanel.hidePanel();
            $jacocoInit[1544] = true;
        }
        $jacocoInit[1545] = true;
    }

    /**
     * Does nothing until initViews has created the adapter. Only sendStatus and extra are copied
     * onto the adapter's own message object, and all other fields of that object stay as they
     * were. The adapter then refreshes that same object, so its list does not start holding the
     * incoming instance.
     */
    public void updateMessage(String msgId, MomMessage message) {
        boolean[] $jacocoInit = $jacocoInit();
        ChatMessageAdapter adapter = messageAdapter;
        if (adapter == null) {
            $jacocoInit[1048] = true;
        } else {
            $jacocoInit[1049] = true;
            MomMessage target = adapter.findMessage(msgId);
            target.sendStatus = message.sendStatus;
            target.extra = message.extra;
            $jacocoInit[1050] = true;
            messageAdapter.refreshMessage(target);
            $jacocoInit[1051] = true;
        }
        $jacocoInit[1052] = true;
    }

    /**
     * Delivered on the main thread, so the refresh can touch views directly. A status of -1 is
     * ignored; every other status, including 0 and unknown values, triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargeEvent event) {
        boolean[] $jacocoInit = $jacocoInit();
        if (event.getStatus() == -1) {
            $jacocoInit[1866] = true;
            return;
        }
        loadRemoteInfo(false, null);
        $jacocoInit[1867] = true;
    }

    /**
     * Also delivered on the main thread. A null result and every type other than 5 are ignored, so
     * only type 5 counts as a finished report for this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportResult result) {
        boolean[] $jacocoInit = $jacocoInit();
        if (result == null) {
            $jacocoInit[1868] = true;
        } else if (result.getType() != 5) {
            $jacocoInit[1869] = true;
        } else {
            $jacocoInit[1870] = true;
            showBlockDialog();
            $jacocoInit[1871] = true;
        }
        $jacocoInit[1872] = true;
    }
    private LinearLayout incomeGuideLayout;
    protected File audioFile;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        // The event id is an int, so it is turned into a string by prefixing "" before comparing
        // it with the event's string id.
        if (StringUtils.isEqual(event.getEventid(), "" + ImEvent.RECEIVE_CLEAR_FEMALE_REPLY_MSG.getEventId())) {
            // Only events sent by the partner of this chat are handled. Events from any other
            // sender fall through and do nothing here.
            if (StringUtils.isEqual(event.fr, chatPresenter.getUserProfileId())) {
                if (event.type == 1) {
                    ToastUtil.show(event.toast);
                    // Sessions are cached under the key "msg_" followed by the sender id.
                    Session session = HiGameKit.getInstance().getSession("msg_" + event.fr);
                    if (session != null) {
                        // Type defaults to "2" and becomes "1" only when guideType is exactly "1".
                        String type = "2";
                        if (StringUtils.isEqual("1", event.guideType)) {
                            type = "1";
                        }
                        String isShowReply = session.isShowReply;
                        // keep the ":" marker if the cached value already carries one
                        if (StringUtils.isNotEmpty(isShowReply)) {
                            if (isShowReply.contains(":")) {
                                SessionCacheUtil.setShowReply(event.fr, type + ":");
                            } else {
                                SessionCacheUtil.setShowReply(event.fr, type);
                            }
                        } else {
                            // An empty or null cached value is replaced by the plain type, with no
                            // ":" marker.
                            SessionCacheUtil.setShowReply(event.fr, type);
                        }
                    }
                    SessionCacheUtil.removeReplyGuide(event.fr);
                    // The income guide bar is only refreshed while it is visible. A hidden bar
                    // stays hidden.
                    if (remainTimeLayout.getVisibility() != View.VISIBLE) {
                    } else {
                        // For this branch guideIncomeTyp always ends up "1", because the event
                        // type is 1.
                        RemainTimeBean bean = new RemainTimeBean.Builder()
                                .setShowGuide("1")
                                .setGuideIncome(event.guideIncome)
                                .setGuideTime(event.guideTime)
                                .setGuideIncomeTyp("" + event.type)
                                .setStatus("2")
                                .build();
                        updateIncomeGuide(bean);
                    }

                } else if (event.type == 2) {
                    // Only status 2 posts the notice as a type 13 message with ext "-11" and
                    // clears the reply guide. Other statuses only touch the guide bar and the pay
                    // data.
                    if (event.getStatus() == 2) {
                        ToastUtil.show(event.toast);
                        sendTextMessage(event.notice, 13, "-11");
                        SessionCacheUtil.removeReplyGuide(event.fr);
                    }
                    if (remainTimeLayout.getVisibility() != View.VISIBLE) {
                    } else {
                        RemainTimeBean bean = new RemainTimeBean.Builder()
                                .setShowGuide("0")
                                .build();
                        updateIncomeGuide(bean);
                    }
                    if (payMessage == null) return;
                    payMessage.removeFristPayMsgData();
                } else if (event.type == 4) {
                    if (remainTimeLayout.getVisibility() != View.VISIBLE) {
                    } else {
                        RemainTimeBean bean = new RemainTimeBean.Builder()
                                .setShowGuide("0")
                                .build();
                        updateIncomeGuide(bean);
                    }
                    if (payMessage == null) return;
                    payMessage.removeAll();
                }
                // A handled reply-guide event stops here, so the gift-card check below is never
                // reached for it.
                return;
            }
        }

        // Gift cards addressed to anyone other than this chat's partner are ignored.
        if (StringUtils.isEqual(event.getEventid(), "" + ImEvent.CHAT_SEND_GIFT_CARD.getEventId())) {
            if (!StringUtils.isEqual(event.toId, chatPresenter.getUserProfileId())) {
                return;
            }
            GiftSendResponse bean;
            // Any failure inside this block is printed and swallowed, and no gift is sent. This
            // includes a JSON parse error or a null random_gift_info.
            try {
                bean = GsonUtils.getGson().fromJson(event.dataString, GiftSendResponse.class);
                if (bean == null) return;
                if (inputHelper == null) return;
                if (inputHelper.getPanelListener() == null) return;
                // The final argument is fixed at "1". The wish-list handler passes its remaining
                // count in the same position.
                inputHelper.getPanelListener().sendGift(bean, bean.random_gift_info.img, bean.random_gift_info.present, bean.random_gift_info.name, bean.random_gift_info.pricelabel, bean.random_gift_info.id, remoteUid, chatTitle, remoteAvatar, remoteSex, "1");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WishListItemBean bean) {
        if (inputHelper == null) return;
        InputPanel.InputClickListener inputListener = inputHelper.getPanelListener();
        GiftSendResponse response = new GiftSendResponse();
        // The last argument is the remaining count, need minus current. For example, need 5 and
        // current 2 gives "3". The name is passed in both the second and third text slots.
        inputListener.sendGift(response, bean.getImg(), bean.getName(), bean.getName(), bean.getPrice(), bean.getGiftId(),
                remoteUid, chatTitle, remoteAvatar, remoteSex, "" + (bean.getNeedNum() - bean.getCurNum()));
    }

    /**
     * Dispatches on ext. The negative codes are commands. Any other non-empty ext is read as gift
     * JSON in the final branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatGiftEvent event) {
        if (event == null) return;
        if (StringUtils.isEmpty(event.ext)) return;
        if ("-10000".equals(event.ext)) {
            accostSvgaView.startSVGAAnimWithListener("home_recive_gift.svga", 1, null);
        } else if ("-10001".equals(event.ext)) {
            if (event.momMessage == null) return;
            appendMessage(event.momMessage);
        } else if ("-10003".equals(event.ext)) {
            if (!StringUtils.isNotEmpty(event.extString)) return;
            IntimacyChangeBean bean = new Gson().fromJson(event.extString, IntimacyChangeBean.class);
            // Intimacy changes for a different partner are ignored.
            if (!StringUtils.isEqual(remoteUid, bean.getRemoteUid())) return;
            intimacyLevelText.setText("" + bean.getLv());

            // The first rise from level 0 to a positive level hides the empty view, shows the
            // action button, and plays the level-one animation with both avatars. Every other
            // change plays the normal animation.
            if (bean.getLv() > 0 && intimacyLevel == 0) {
                emptyView.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                intimacyAnimView.setComposition(PAGFile.Load(getResources().getAssets(), "pag/anim_intimacy_up_one.pag"));
                intimacyAnimView.play();
                intimacyAnimView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayAvatar(getChatActivity(), HiGameKit.getInstance().getCurrentUserAvatar(), myAvatarView, HiGameKit.getInstance().getCurrentUserSex());
                ImageLoaderUtil.displayAvatar(getChatActivity(), remoteAvatar, partnerAvatarView, remoteSex);
            } else {
                intimacyAnimView.setComposition(PAGFile.Load(getResources().getAssets(), "pag/anim_intimacy_normal.pag"));
                intimacyAnimView.play();
            }

            // The stored level and count only grow, so a lower incoming value never reduces them.
            // The page size follows the level.
            if (bean.getLv() > intimacyLevel) {
                intimacyLevel = bean.getLv();
                chatPresenter.setPageSize(intimacyLevel);
            }
            if (bean.getNum() > intimacyCount) {
                intimacyCount = bean.getNum();
            }
            if (inputPanel == null) return;
            inputPanel.setCallGuideData(extraParams, intimacyLevel);
        } else if ("-10004".equals(event.ext)) {
            if (!StringUtils.isNotEmpty(event.extString)) return;
            // This comparison calls equals on remoteUid, so remoteUid must already be set.
            if (!remoteUid.equals(event.extString)) return;
            sendWechatExchangeMessage();
        } else if ("-10005".equals(event.ext)) {
            if (!StringUtils.isNotEmpty(event.extString)) return;
            if (!remoteUid.equals(event.extString)) return;
            if (messageAdapter == null) return;
            List<MomMessage> list = messageAdapter.getDataList();
            for (int i = 0; i < list.size(); i++) {
                // Messages of type 112 whose content description is "0" are switched to "2". The
                // "-1" payload lets the adapter rebind just that item.
                if (list.get(i).getType() == 112 && StringUtils.isEqual("0", list.get(i).getContentDes())) {
                    list.get(i).setContentDes("2");
                    messageAdapter.notifyItemChanged(i, "-1");
                }
            }
        } else if ("-10006".equals(event.ext)) {
            // Current-user sex "1" gets TYPE_2. Otherwise extString "5" selects TYPE_4 and
            // anything else selects TYPE_3. All three use unlock key "15".
            if (StringUtils.isEqual("1", HiGameKit.getInstance().getCurrentUserSex())) {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_2, "" + intimacyLevel, "" + ChatHelper.getShortCutKey("15", extraParams), false).show(getSupportFragmentManager());
            } else {
                if (StringUtils.isEqual("5", event.extString)) {
                    VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_4, "" + intimacyLevel, "" + ChatHelper.getShortCutKey("15", extraParams), false).show(getSupportFragmentManager());
                } else {
                    VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_3, "" + intimacyLevel, "" + ChatHelper.getShortCutKey("15", extraParams), false).show(getSupportFragmentManager());
                }
            }
        } else if ("-10007".equals(event.ext)) {
            showChangeWxDialog();
        } else if ("-10008".equals(event.ext)) {
            // Same sex split as the voice-call dialog, but with unlock key "18" and the partner
            // id.
            if (StringUtils.isEqual("1", HiGameKit.getInstance().getCurrentUserSex())) {
                InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_2, "" + intimacyLevel, "" + ChatHelper.getShortCutKey("18", extraParams), remoteUid, false).show(getSupportFragmentManager());
            } else {
                InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_3, "" + intimacyLevel, "" + ChatHelper.getShortCutKey("18", extraParams), remoteUid, false).show(getSupportFragmentManager());
            }
        } else if ("-10009".equals(event.ext)) {
            DataConfigBean dataConfigBean = HiGameKit.getInstance().getDataConfigBean();
            if (dataConfigBean == null) return;
            if (dataConfigBean.intimacyGuideText == null) return;
            // nextInt needs a positive bound. With 4 guide texts, index is one of 0 to 3, and an
            // empty list throws IllegalArgumentException.
            int index = new Random().nextInt(dataConfigBean.intimacyGuideText.size());
            if (StringUtils.isNotEmpty(dataConfigBean.intimacyGuideText.get(index))) {
                StatsReporter.report("chat_msg_resend", "-10009 " + dataConfigBean.intimacyGuideText.get(index));
            } else {
                StatsReporter.report("chat_msg_resend", "-10009");
            }
            sendMessage(null, dataConfigBean.intimacyGuideText.get(index), "-1");
        } else if ("-10010".equals(event.ext)) {
            onImageSendClick();
        } else if ("-10011".equals(event.ext)) {
            onVoiceClick();
        } else if ("-10012".equals(event.ext)) {
            startVoiceCall(true);
        } else if ("-10013".equals(event.ext)) {
            // Code -10013 reuses the -10007 handler.
            showChangeWxDialog();
        } else if ("-10014".equals(event.ext)) {
            showInviteDialog(true);
        } else if ("-10015".equals(event.ext)) {
            handleChatGift(event);
        } else if ("-10016".equals(event.ext)) {
            // Code -10016 does the same as -10015, then refreshes the view after the gift.
            handleChatGift(event);
            loadRemoteInfo(false, null);
        } else if ("-10017".equals(event.ext)) {
            dismissInputPanel();
        } else if ("-10018".equals(event.ext)) {
            try {
                JSONObject jsonObject = new JSONObject(event.extString);
                // optString yields "" for missing keys, so setConfig receives empty strings rather
                // than null. Malformed JSON is only printed.
                String barType = jsonObject.optString("barType");
                String barTitle = jsonObject.optString("barTitle");
                String barText = jsonObject.optString("barText");
                String freeCallTimes = jsonObject.optString("freeCallTimes");
                topFragment.setConfig(barType, barTitle, barText, remoteUid, remoteAvatar, freeCallTimes, remoteSex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("-10128".equals(event.ext)) {
            sendInviteCard();
        } else {
            try {
                // If parsing fails, the exception is printed and no animation plays. The
                // lucky-gift effect is attached only when its string is non-empty.
                ChatGiftBean bean = new Gson().fromJson(event.ext, ChatGiftBean.class);
                if (StringUtils.isNotEmpty(event.luckyGiftEffect)) {
                    PagInfo info = new Gson().fromJson(event.luckyGiftEffect, PagInfo.class);
                    bean.setLuckyGiftEffect(info);
                }
                showGiftAnimation(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] newProbes = Offline.getProbes(7300134981467305713L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity", 2529);
        $jacocoData = newProbes;
        return newProbes;
    }
}
