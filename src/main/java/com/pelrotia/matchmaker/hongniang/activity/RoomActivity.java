/*
 * Runs a live room screen with three seat video windows (seat "0", "1" and "2"), a chat list, gift
 * and guard effects, entry banners and the controls for applying to a seat. onCreate prepares the
 * window and engine flags, then initRoom reads the intent extras, builds the views, creates
 * RoomPresenterImpl and registers with EventBus. The presenter calls back through the
 * RoomContract.View2 methods such as showRoomInfo, showEmptyRoom, addSeatVideoView and release.
 * Socket events arrive as RoomMessageEvent on the main thread, and onMessageEvent dispatches them
 * by numeric event id to seat, chat, gift, identity and exit handling. Shared state such as
 * roomResponse, seatInfoMap, isOwner, isOnSeat, isMicOn and freeUpseatTimes is written by those
 * callbacks and read by the click handlers, so many handlers return early while roomResponse is
 * still null. onDestroy stops and releases the presenter, disconnects the room socket, unregisters
 * from EventBus and drops pending handler messages.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.graphics.Color;
import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.dorviria.xeengine.somanager.XEngineSOManager;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.AppContextHolder;
import com.pelrotia.matchmaker.BasePresenter;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.bean.BroadViewClickBean;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.CloseCreateRoomView;
import com.pelrotia.matchmaker.bean.EmptyRoomBean;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.bean.GuardGIftBean;
import com.pelrotia.matchmaker.bean.GuardGiftEffect;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.LoverBean;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.ReportRoomChatBean;
import com.pelrotia.matchmaker.bean.ChannelInfoBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode;
import com.pelrotia.matchmaker.bean.eventbean.EnterRoomEvent;
import com.pelrotia.matchmaker.bean.eventbean.FirstRecharge;
import com.pelrotia.matchmaker.bean.eventbean.GiftEffect;
import com.pelrotia.matchmaker.bean.eventbean.PhoneStop;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.RoomReciver;
import com.pelrotia.matchmaker.bean.eventbean.RoomShowGiftPanelEvent;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.AntiTokenStore;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ApplyDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BindLoverAndShareDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CountDownDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnlineListDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ShareDialog;
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity;
import com.pelrotia.matchmaker.hongniang.manager.CoinBalanceManager;
import com.pelrotia.matchmaker.hongniang.manager.RoomConsumeManager;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.mvp.room.presenter.RoomPresenterImpl;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.hongniang.socket.room.ImMessageFactory;
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomSocketManager;
import com.pelrotia.matchmaker.hongniang.stat.RoomStatManager;
import com.pelrotia.matchmaker.hongniang.utils.ActionGuard;
import com.pelrotia.matchmaker.hongniang.utils.AppConfigStore;
import com.pelrotia.matchmaker.hongniang.utils.FixSizeLinkedList;
import com.pelrotia.matchmaker.hongniang.utils.LikeActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.RoomSeatUtil;
import com.pelrotia.matchmaker.hongniang.utils.SeatInfoHelper;
import com.pelrotia.matchmaker.hongniang.view.ReceiveCallRoomView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.image.ImageLoader;
import com.pelrotia.matchmaker.innergoto.constant.ListUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.mk.util.KeyboardUtil;
import com.pelrotia.matchmaker.mk.util.RoomNavigator;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.AppInfoUtil;
import com.pelrotia.matchmaker.util.AppraiseHelper;
import com.pelrotia.matchmaker.util.AvatarUtil;
import com.pelrotia.matchmaker.util.BannerUtil;
import com.pelrotia.matchmaker.util.ClickGuardUtil;
import com.pelrotia.matchmaker.util.CollectionUtil;
import com.pelrotia.matchmaker.util.DensityUtils;
import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.MapUtils;
import com.pelrotia.matchmaker.util.NumberUtils;
import com.pelrotia.matchmaker.util.RechargeEntryHelper;
import com.pelrotia.matchmaker.util.RoomOwnerHelper;
import com.pelrotia.matchmaker.util.RoomRecordUtil;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.util.SwitchEnum;
import com.pelrotia.matchmaker.util.SwitchManager;
import com.pelrotia.matchmaker.util.TimeFormatUtils;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.util.UrlParser;
import com.pelrotia.matchmaker.util.statics.RoomStatics;
import com.pelrotia.matchmaker.view.LoadingHelper;
import com.pelrotia.matchmaker.view.RoomBroadcastView;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;
import com.talvetra.baseroom.BaseRoomManager;
import com.talvetra.baseroom.RoomHandler;
import com.talvetra.baseroom.gift.bean.GiftReceiver;
import com.talvetra.baseroom.gift.bean.GiftSenderBean;
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean;
import com.talvetra.baseroom.gift.widget.VideoEffectView;
import com.talvetra.baseroom.utils.text.ColorTextHelper;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.bean.InsertImgBean;
import com.talvetra.svgaplayer.bean.InsertTextBean;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view through RoomContract.View2 and as the one click listener for every
 * control registered in initViews; onClick tells the controls apart by view id. Its fields are
 * filled in stages: views in initViews, roomResponse and seatInfoMap in showRoomInfo, and per-user
 * flags by later socket events, so code that runs before showRoomInfo sees nulls and default
 * values.
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {

    /**
     * Public numeric codes. onMessageEvent switches on the numeric values written out directly
     * rather than on these names. MSG_CODE_521_01 and MSG_CODE_52101 hold the same value 52101,
     * and CODE_USER_LEAVE and MSG_CODE_504 both hold 504.
     */
    public static final int MSG_CODE_512 = 512;
    public static final int MSG_CODE_513 = 513;
    public static final int MSG_CODE_514 = 514;
    public static final int MSG_CODE_516 = 516;
    public static final int MSG_CODE_520 = 520;
    public static final int MSG_CODE_521 = 521;
    public static final int MSG_CODE_521_01 = 52101;
    public static final int MSG_CODE_522 = 522;
    public static final int CODE_ROOM_UNKNOWN = 523;
    public static final int CODE_GIFT_SEND = 531;
    public static final int CODE_GIFT_ACTION = 532;
    public static final int CODE_GIFT_PAY = 533;
    public static final int MSG_CODE_534 = 534;
    public static final int CODE_MESSAGE = 535;
    public static final int MSG_CODE_536 = 536;
    public static final int MSG_CODE_537 = 537;
    public static final int MSG_CODE_538 = 538;
    public static final int MSG_CODE_539 = 539;
    public static final int MSG_CODE_540 = 540;
    public static final int MSG_CODE_541 = 541;
    public static final int MSG_CODE_542 = 542;
    public static final int MSG_CODE_543 = 543;
    public static final int MSG_CODE_544 = 544;
    public static final int MSG_CODE_550 = 550;
    public static final int MSG_CODE_551 = 551;
    public static final int MSG_CODE_552 = 552;
    public static final int MSG_CODE_476 = 476;
    public static final int MSG_CODE_50000008 = 50000008;
    /**
     * The literal of this key is what onSeatStatus and the seat invitation pass to sendGift3 as
     * its type. sendGift3 reads an AppConfigStore boolean under its type only for categories other
     * than 11004, skipping the consumption reminder when it is true; both of those callers pass
     * 11004 with this string.
     */
    private static final String KEY_IS_CLICK_CHAT_ROOM = "is_click_chat_room";
    public static final String KEY_IS_CLICK_CHAT_ROOM_LEFT = "is_click_chat_room_left";
    public static final int MSG_CODE_10000000 = 10000000;
    public static final int MSG_CODE_10000001 = 10000001;
    public static final int MSG_CODE_10000002 = 10000002;
    public static final int MSG_CODE_10000003 = 10000003;
    public static final int MSG_CODE_10000004 = 10000004;
    public static final int MSG_CODE_10000005 = 10000005;
    public static final int MSG_CODE_10000006 = 10000006;
    public static final int MSG_CODE_10000007 = 10000007;
    public static final int MSG_CODE_10000008 = 10000008;
    /**
     * A fixed gift-message payload with gift_color, sender, receiver and vgift_info objects, the
     * same fields that case 1527 of onMessageEvent copies from a RoomMessageEvent into a
     * SendGiftInfoBean.
     */
    public static final String SAMPLE_GIFT_JSON = "{\"gift_num\":0,\"gift_color\":\"FFE51C\",\"id\":\"16367951388756355\",\"text\":null,\"text_color\":null,\"receiver\":{\"avatar\":\"http://media.example/avatar/8A/29/8A29898F-8604-BAB4-5DC9-F5035F5AAD3720210703_S.jpg\",\"momoid\":\"10118\",\"name\":\"\u6d4b\u8bd5\u7528\u6237\"},\"repeatId\":null,\"sender\":{\"avatar\":\"http://media.example/avatar/8A/29/8A29898F-8604-BAB4-5DC9-F5035F5AAD3720210703_S.jpg\",\"momoid\":\"10118\",\"name\":\"\u6d4b\u8bd5\u7528\u6237\"},\"vgift_info\":{\"effect_level\":0,\"repeat_effect\":null,\"gift_effect\":{\"androidResourceUrl\":null,\"resourceId\":\"49753CBB-E1E5-6FF8-3EA2-892D1ED8471320211026\",\"resourceType\":1,\"resourceUrl\":\"http://images.example/viporigin/49/75/49753CBB-E1E5-6FF8-3EA2-892D1ED8471320211026.zip\"},\"gift_num\":1,\"id\":\"2902754\",\"img\":\"http://images.example/viporigin/52/50/52507A19-C91C-E7B3-D092-161560FF62CB20211026.png\",\"level\":5,\"name\":\"\u5409\u65f6\u826f\u7f18\",\"price\":\"5200\",\"repeatId\":\"79b96332e3cf6b5a76c30b4055d669c1\",\"repeatTimes\":1}}";
    public static final int MSG_CODE_100 = 100;
    public static final int MSG_CODE_501 = 501;
    public static final int MSG_CODE_502 = 502;
    public static final int MSG_CODE_503 = 503;
    private static final int CODE_USER_LEAVE = 504;
    public static final int CODE_GUARD_GIFT = 505;
    public static final int CODE_CHARGE_BANNER = 506;
    public static final int CODE_SEAT_INFO = 507;
    private static final int CODE_ROOM_LEAVE = 511;
    private static final int MSG_CODE_510 = 510;
    private static final int CODE_ROOM_STATE = 509;
    /**
     * Static, so the profile dialogs opened from adapters and seat windows can read it; it holds
     * "0" until initRoom copies the intent's room_id into it, and a later RoomActivity overwrites
     * it.
     */
    public static String currentRoomId = "0";

    private OnlineAdapter onlineAdapter;
    private RelativeLayout emptyRoomLayout;
    private RelativeLayout contentLayout;
    private TextView emptyHintText;
    /**
     * Null until showRoomInfo stores the server response; handlers that read its owner, seat list
     * or ext check it first or rely on showRoomInfo having run.
     */
    RoomResponse roomResponse;
    private ImageView backgroundImageView;
    private TextView roomIdText;
    private TextView familyNameText;
    private TextView hnNameView;
    private FrameLayout effectContainer;
    private View broadcastView;
    private FrameLayout giftContainer;
    private View emptyBubble;
    /**
     * Taken from the presenter right after start() in initRoom; it receives the gift container,
     * shows gift effects, tracks mic state and reports the server type that refreshRoomInfo
     * compares against.
     */
    RoomHandler roomController;
    private MomoSVGAImageView svgaImageView;
    /**
     * Set in onCreate to true only when the logged-in profile's sex equals "1"; if that lookup
     * throws it stays false. When true, seat requests go through the free-chance or paid gift-list
     * checks instead of a plain applyUpSeat(0).
     */
    private boolean isCharmEnabled;
    private ImageView closeButton;
    private ImageView applyImageView;
    private View contentView;
    private LogBannerRoom bannerView;
    private GiftPanelDialogFragment giftPanel;
    private VideoEffectView videoEffectView;
    /**
     * Filled by the RechargeEntryHelper callback in showRoomInfo; the first-recharge button does
     * nothing while it is null.
     */
    private GiftGiftRechargeItem currentGiftItem;
    private View firstRechargeView;
    RoomContract.Presenter presenter;
    private LinearLayout bottomLayout;
    private View emptyBarrierView;
    String roomId;
    private ImageView carnieView;
    private ReceiveCallRoomView receiveCallRoomView;
    private String familyId;
    /**
     * Set together with pendingCall when the user answers an incoming call. release() reads both:
     * when set it skips the room-exit record and starts the call screen before finishing.
     */
    private boolean callAccepted;
    private VideoWindowView hongniangVideoView;
    /**
     * The call to start once leaveRoom has run its course and release() is called; its remoteUid,
     * callTraceId, lovePrice, isPayer, callType and time are passed on to VideoCallActivity.
     */
    private RoomReciver pendingCall;
    private VideoWindowView manVideoView;
    private VideoWindowView femanVideoView;
    private TextView countText;
    private ImageView closeIcon;
    private ImageView avatarImageViewOne;
    private View angelComingParent;
    private ImageView appraiseButton;
    private String familyName;
    private ImageView applyListView;
    private String currentUserId;
    private ImageView avatarImageViewTwo;
    private ImageView ivGuardBg;
    private TextView loverFromName;
    private TextView enterGroupView;
    private TextView applyCountText;
    private TextView lookDetailView;
    private TextView applyIconText;
    TextView countText2;
    private View emptyView;
    private EditText chatInput;
    TextView hnApplyTitleEdView;
    private RoomBroadcastView broadcastRoomView;
    private TextView hideApplyText;
    private TextView nameText;
    private ConstraintLayout edRelativeLayout;
    private RecyclerView onlineList;
    private RecyclerView messageRecyclerView;
    private ChatMessageAdapter messageAdapter;
    /**
     * True only after showRoomInfo sees getIsOwner() == 1; it switches the apply button, share
     * button, exit dialog text and hang-up handling to the owner variants.
     */
    boolean isOwner = false;
    /**
     * True while the current user holds a seat: set for the owner in showRoomInfo and by the
     * seat-up event for the user's own uid, cleared in userLeave. It shows the mic and apply-list
     * icons and blocks broadcast clicks.
     */
    private boolean isOnSeat = false;
    /**
     * Passed to presenter.resumeRoom and chooses report type "3" over "4" in onResume; set true
     * for the owner in showRoomInfo and false in userLeave.
     */
    boolean isApplying = false;
    /**
     * Mirrors the last onMicStateChanged argument, which is true after a seat application
     * succeeds. The apply button then offers to cancel, and the back dialog warns that leaving
     * cancels the application.
     */
    private boolean isApplying2 = false;
    boolean isLive = false;
    /**
     * Holds "name" (with its leading "@") and "uid" of the user being mentioned, filled by event
     * 10000000. sendRoomMessage attaches them only when the text is longer than the name plus one,
     * then clears the map; event 10000001 clears it too.
     */
    private Map<String, String> atUserInfo = new HashMap<>();
    protected boolean isKeyboardShown = false;
    protected boolean isInputFocused = false;
    /**
     * Raw string count of free seat chances, parsed with StringUtil.parseInt wherever it is
     * compared with zero. It comes from the room ext in showRoomInfo and is replaced by the
     * seat-up and 1508 events.
     */
    private String freeUpseatTimes = "";
    /**
     * Keyed by seat id "0", "1" and "2". showRoomInfo fills it, the seat-up event puts an entry,
     * and userLeave removes the leaving user's entry. Reports read seat "0" for the uid, and
     * firstRemoteVideoDecodedOfUid matches stream ids against it.
     */
    Map<String, RoomResponse.RoomSeatInfosBean> seatInfoMap = new HashMap<>();
    /**
     * Text entries serialised by getChatReportsJson; both locally sent messages and received "msg"
     * events are added. Created with the argument 20.
     */
    private FixSizeLinkedList<ReportRoomChatBean> chatMessages = new FixSizeLinkedList<>(20);
    /**
     * Decided once in onCreate; when false showGuardGift drops every guard effect, so the queue
     * stays empty.
     */
    private boolean isGuardAnimEnabled = false;
    /**
     * Only written when the switch value is 1, so a later off response does not clear an earlier
     * value. loadChargeBanner and the roulette button read it.
     */
    private RouletteSwitchBean rouletteSwitch = null;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new RoomMessageHandler(this);
    /**
     * Cleared when seat 0's video view is attached; showAutoPlayLoading sets it along with the
     * seat 0 background.
     */
    boolean isAutoPlayLoading = false;
    final MicStateController mMicStateController = new MicStateController();
    /**
     * Default price text shown as the paid-seat cost until onCharmValue supplies the value from
     * the presenter.
     */
    private String charmValue = "20";
    /**
     * Set false in finish(); onMessageEvent returns at once when it is false, so socket events
     * arriving while the screen closes touch no views.
     */
    private boolean isAutoScroll = true;
    private PermissionWidgetManager permissionManager = new PermissionWidgetManager(this);
    /**
     * Compares the visible window frame with the screen height and only logs when the keyboard
     * appears open.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            RoomActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Example: screen height 2400 and a visible frame of 1500 give a difference of 900,
            // which is more than 2400 / 3 = 800, so it counts as visible.
            int heightDiff = HiGameKit.getInstance().getScreenHeight() - (rect.bottom - rect.top);
            // 可见区域缩小超过屏幕三分之一时视为键盘弹出
            boolean keyboardVisible = heightDiff > HiGameKit.getInstance().getScreenHeight() / 3;
            if (keyboardVisible) {
                MDLog.i("slack",
                        "show..." + rect.bottom + " - " + rect.top + " = " + (rect.bottom - rect.top) + "," + heightDiff);
                MDLog.i("slack", heightDiff - DensityUtils.dp2px(36.0F) + "-------------");
            }
        }
    };
    /**
     * FIFO of guard gift effects. The head is the effect playing now: showGuardGift starts
     * playback only when the queue was empty, and the completion listener in setupVideoEffectView
     * polls the head and plays the next one.
     */
    private LinkedList<GuardGIftBean> guardGiftQueue = new LinkedList<>();
    /**
     * Entry banners for users with an angel level. The head is the one on screen;
     * playLoverAnimation reads it at animation start and its delayed end step pops it and plays
     * the next.
     */
    private LinkedList<LoverBean> loverMessageQueue = new LinkedList<>();
    private LinkedList<SpannableStringBuilder> spannableQueue = new LinkedList<>();
    /**
     * Counts consecutive CheckRoomMode events whose mode is not "maker"; any "maker" event resets
     * it to zero.
     */
    int modeCheckRetries = 0;

    /**
     * 刷新我的上麦相关的图标布局
     */
    private void refreshMicAndApplyIcons() {
        // The appraise and apply-list buttons appear only while the user is on a seat. Their icons
        // then depend on isMicOn and isOwner respectively.
        appraiseButton.setVisibility(isOnSeat ? View.VISIBLE : View.GONE);
        appraiseButton.setImageResource(isMicOn ? R.drawable.hongniang_ic_close_misc : R.drawable.hongniang_ic_open_misc);
        applyListView.setVisibility(isOnSeat ? View.VISIBLE : View.GONE);
        applyListView.setImageResource(isOwner ? R.drawable.hongniang_ic_apply_list : R.drawable.hongniang_ic_apply_switch);

    }

    /**
     * The owner gets the bind-and-share dialog built from the seat 1 and seat 2 windows' seat
     * info; everyone else gets a plain share dialog, which needs roomResponse. The share button in
     * onClick already returns when roomResponse is null.
     */
    private void showShareOrBindDialog() {
        if (isOwner) {
            BindLoverAndShareDialogFragment.Companion.newInstance(manVideoView.getSeatInfo(), femanVideoView.getSeatInfo(), roomResponse, roomId)
                    .show(getSupportFragmentManager());
        } else {
            if (roomResponse == null) {
                return;
            }
            ShareDialog.newInstance(roomResponse, false).show(getSupportFragmentManager());
        }
    }

    /**
     * 聚焦并显示键盘
     */
    private void focusInputAndShowKeyboard() {
        // Both focusable flags are set before requestFocus, since a view that is not focusable in
        // touch mode does not take focus from a touch-driven call.
        chatInput.setFocusable(true);
        chatInput.setFocusableInTouchMode(true);
        chatInput.requestFocus();
        com.pelrotia.matchmaker.mk.f.RoomNavigator.showKeyboard(this, chatInput);
        // Read by the input area's touch listener to hide the keyboard, and by onDestroy to close
        // it before the screen goes away.
        isKeyboardShown = true;
    }

    /**
     * Builds the entry banner for event 1501. A sender with identities and isShowLover goes to the
     * lover banner queue; otherwise a sender with an angel level above zero and a border or icon
     * goes to the angel banner queue; any other sender gets no banner.
     */
    private void handleRoomMessageEvent(RoomMessageEvent event) {
        String firstName = event.getUsername();
        if (StringUtil.isNotEmpty(firstName)) {
            // Names longer than three characters are cut to three plus "...": "Alexander" becomes
            // "Ale...", while "Amy" stays as it is.
            if (firstName.length() > 3) {
                firstName = firstName.substring(0, 3) + "...";
            }
        }
        String sex = event.getSex();
        List<RoomMessageEvent.IdentitiesBean> identities = event.getIdentities();
        if (ListUtils.isNotEmpty(identities)) {
            // Only the first identity's name is shown as the second name in the lover banner.
            if (event.isShowLover()) {
                String name = identities.get(0).getName();
                if (StringUtil.isNotEmpty(name)) {
                    if (name.length() > 3) {
                        name = name.substring(0, 3) + "...";
                    }
                }
                int defalltId = R.drawable.avatar_default_all_nan;
                String sexName = "他";
                // Sex "2" selects the female default avatar and pronoun; any other value,
                // including null, keeps the male ones.
                if ("2".equals(sex)) {
                    defalltId = R.drawable.avatar_default_all_nv;
                    sexName = "她";
                }
                LoverBean loverBean = new LoverBean();
                loverBean.defalltId = defalltId;
                loverBean.firstName = firstName;
                loverBean.twoName = name;
                loverBean.sexName = sexName;
                loverBean.avatar = event.getAvatar();

                // When the queue is empty the animation is started before the bean is added. Its
                // onAnimationStart reads the head on a later frame, by which time the bean is in
                // the queue.
                if (!loverQueue.isEmpty()) {
                    loverQueue.add(loverBean);
                } else {
                    startLoverAnimation();
                    loverQueue.add(loverBean);
                }
                // Returning here means a sender who qualifies for the lover banner never also gets
                // an angel banner for the same event.
                return;
            }
        }
        // An angel level above zero alone is not enough; at least one of iconBorder or iconUrl
        // must be non-empty.
        if (event.getAngelLv() > 0
            && (!TextUtils.isEmpty(event.iconBorder) || !TextUtils.isEmpty(event.iconUrl))
        ) {
            if (StringUtil.isNotEmpty(firstName)) {
                if (firstName.length() > 3) {
                    firstName = firstName.substring(0, 3) + "...";
                }
            }
            LoverBean angelLoverBean = new LoverBean();
            angelLoverBean.firstName = firstName;
            angelLoverBean.avatar = event.getAvatar();
            angelLoverBean.iconBorder = event.iconBorder;
            angelLoverBean.iconUrl = event.iconUrl;
            angelLoverBean.angelLv = event.getAngelLv();
            // Same ordering as the lover queue: playback starts only for the first entry, and
            // later entries wait until the delayed end step pops the head.
            if (loverMessageQueue.isEmpty()) {
                playLoverAnimation();
            }
            loverMessageQueue.add(angelLoverBean);
        }
    }
    private RouletteSwitchBean rouletteSwitchBean;

    // 守护的效果
    private void initExceptionUpLevel(String gotoUrl, String imageUrl) {
        // Tapping the dimmed panel background hides it and stops the rotation.
        bottomLayout.setOnClickListener(v -> {
            bottomLayout.setVisibility(View.GONE);
            stopSunTurn();
        });
        // An empty listener on the content consumes taps inside it, so they do not reach
        // bottomLayout's listener and close the panel.
        findViewById(R.id.ll_up_level_content).setOnClickListener(v -> {
        });
        // Opens the event's gotoUrl through GotoUtils and closes the panel the same way the close
        // icon does.
        lookDetailView.setOnClickListener(v -> {
            GotoUtils.handleUri(this, gotoUrl);
            bottomLayout.setVisibility(View.GONE);
            sunTurnView.clearAnimation();
            stopSunTurn();
        });
        closeIcon.setOnClickListener(v -> {
            bottomLayout.setVisibility(View.GONE);
            sunTurnView.clearAnimation();
            stopSunTurn();
        });

        //设置数据
        bottomLayout.setVisibility(View.VISIBLE);
        // With an empty imageUrl nothing is loaded, the panel stays visible and the background
        // image keeps its old visibility.
        if (StringUtil.isNotEmpty(imageUrl)) {
            ImageLoader.load(this, imageUrl, updateDetailBgView, null, 0, new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    updateDetailBgView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed image load closes the panel and stops the rotation, so no panel
                    // without its image stays on screen.
                    bottomLayout.setVisibility(View.GONE);
                    stopSunTurn();
                }
            });
        }

        // 设置动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 360.0F);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);//重复模式
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        valueAnimator.setDuration(10000);//动画时长
        // A null interpolator makes ValueAnimator run linearly: 360 degrees over 10000 ms turns
        // the sun image at 36 degrees per second.
        valueAnimator.setInterpolator(null);//设置动画插值器
        valueAnimator.addUpdateListener(animation -> sunTurnView.setRotation((Float) (animation).getAnimatedValue()));
        // The animator is kept so that closing the panel or destroying the screen stops it.
        stopSunTurn();
        // stopSunTurn runs first because a second level-up event would otherwise leave the earlier
        // infinite animator running with no field pointing at it.
        sunTurnAnimator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * Safe to call repeatedly: it cancels the stored animator once and then clears the field, so
     * later calls find null and do nothing.
     */
    private void stopSunTurn() {
        if (sunTurnAnimator != null) {
            sunTurnAnimator.cancel();
            sunTurnAnimator = null;
        }
    }

    // 类型 "1" 为头像，"2" 为文字
    private void handleGuardGiftMessage(RoomMessageEvent messageEvent) {
        // The effect view must exist and be attached before showGuardGift, which calls
        // showGiftAnim on it directly when the queue is empty.
        setupVideoEffectView();
        final GiftEffect effect = messageEvent.getResource();
        ArrayList<GuardGiftEffect> imgs = messageEvent.getElements();
        ArrayList<String> imgsString = new ArrayList<>();
        ArrayList<String> textString = new ArrayList<>();
        if (ListUtils.isNotEmpty(imgs)) {
            for (int i = 0; i < imgs.size(); i++) {
                GuardGiftEffect firltImage = imgs.get(i);
                // Elements of type "1" add an avatar, with a fixed default image when the value is
                // empty; type "2" adds a name; any other type is skipped, so the two lists can
                // differ in length.
                if ("1".equals(firltImage.type)){
                    if (StringUtil.isNotEmpty(firltImage.value)){
                        imgsString.add(firltImage.value);
                    }else {
                        imgsString.add("https://s.momocdn.com/w/u/others/2019/10/23/1571818686087-default_avatar.png");
                    }
                }else if ("2".equals(firltImage.type)){
                    textString.add(firltImage.value);
                }
            }
        }

        // The effect resource and both lists travel together so a queued effect plays later with
        // the same data.
        GuardGIftBean guardGIftBean = new GuardGIftBean();
        guardGIftBean.giftEffect = effect;
        guardGIftBean.avatarList = imgsString;
        guardGIftBean.nameList = textString;
        showGuardGift(guardGIftBean);
    }

    /**
     * Each entry records only type "text", the sender uid, the text and the time; the local echo
     * and received messages both pass through here.
     */
    private void addChatMessage(RoomMessageEvent msg) {
        ReportRoomChatBean messageEntity = new ReportRoomChatBean();
        messageEntity.setType("text");
        messageEntity.setUid(msg.getFromId());
        messageEntity.setMessage(msg.getText());
        // Time is whole seconds as a string: 5250 ms gives "5".
        messageEntity.setTime(System.currentTimeMillis() / 1000 + "");
        chatMessages.add(messageEntity);
    }

    /**
     * Scrolls to the new last row after every addition, whatever the user's current scroll
     * position.
     */
    private void refreshMessageList(RoomMessageEvent msg) {
        messageAdapter.addMessage(msg);
        messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * Sends a userFollow request from the current user to uid. On success it toasts according to
     * the returned isFriend flag, then hides the follow prompt on the seat window holding uid, or,
     * when no seat holds uid, hides the empty-room follow button and its bubble.
     */
    @SuppressLint("CheckResult")
    private void followUser(String uid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "userFollow");
        map.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        map.put("toUid", uid);
        ApiHelper
                .getApiService()
                .generalApi(map)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(o -> {
                    // Dismissed before the result is inspected, so a result that is not a Map
                    // still clears the loading view.
                    LoadingHelper.dismiss();
                    if (!(o instanceof Map)) {
                        return;
                    }
                    // The map must carry a Boolean "isFriend"; true and false lead to different
                    // toasts.
                    boolean isFriend = (Boolean) ((Map) o).get("isFriend");
                    if (isFriend) {
                        ToastUtil.show("\u4f60\u4eec\u4e92\u76f8\u5173\u6ce8\u4e86\u5bf9\u65b9");
                    } else {
                        ToastUtil.show(HiGameKit.getInstance().getCurrentUserIsMan() ? "\u5173\u6ce8\u5bf9\u65b9\u6210\u529f" : "\u5173\u6ce8\u5bf9\u65b9\u6210\u529f\uff0c\u4e92\u76f8\u5173\u6ce8\u540e\u65e0\u6cd5\u83b7\u5f97\u6536\u76ca");
                    }
                    // Only the first seat whose uid matches is updated, and the return skips the
                    // empty-room buttons below.
                    for (Map.Entry<String, RoomResponse.RoomSeatInfosBean> item : seatInfoMap.entrySet()) {
                        RoomResponse.RoomSeatInfosBean current = item.getValue();
                        if (current.getUid().equals(uid)) {
                            switch (item.getKey()) {
                                case "0":
                                    hongniangVideoView.setTvAddAttentionVisibility(View.GONE);
                                    break;
                                case "1":
                                    manVideoView.setTvAddAttentionVisibility(View.GONE);

                                    break;
                                case "2":
                                    femanVideoView.setTvAddAttentionVisibility(View.GONE);

                                    break;
                            }
                            return;
                        }
                    }
                    // Reached when uid is on no seat, which is the case for the closed-room owner
                    // followed from showEmptyRoom.
                    applyImageView.setVisibility(View.GONE);
                    emptyBubble.setVisibility(View.GONE);
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException exception = (ApiException) throwable;
                        // An ApiException with code 10531 is passed to
                        // LikeActionHelper.handleError with 6 and false; other failures only clear
                        // the loading view.
                        if (exception.getCode() == 10531) {
                            LikeActionHelper.handleError(this, 6, false);
                        }
                    }
                    LoadingHelper.dismiss();
                });
    }

    /**
     * Same as startRoom with an empty slot.
     */
    public static void launchRoom(Context context, String roomId, String userId, String fromSource) {
        startRoom(context, roomId, userId, fromSource, "");
    }

    /**
     * Puts the four extras that initRoom reads back: room_id, user_id, from_source and slot.
     */
    public static void startRoom(Context context, String roomId, String userId, String fromSource, String slot) {
        Intent intentRoom = new Intent(context, RoomActivity.class);
        intentRoom.putExtra("room_id", roomId);
        intentRoom.putExtra("user_id", userId);
        intentRoom.putExtra("from_source", fromSource);
        intentRoom.putExtra("slot", slot);
        context.startActivity(intentRoom);
    }

    /**
     * Loads the gift list for category sendQ and then confirms before paying. Category 11004 shows
     * the seat confirmation with the first gift's price; any other category sends at once when the
     * AppConfigStore flag named by type is set, and otherwise shows the consumption reminder. Both
     * dialogs pass the response and arguments to their listeners.
     */
    @SuppressLint("CheckResult")
    private void sendGift3(int sendQ, String giftProductId, String users, String type, int giftCount) {
        ApiHelper
                .getGiftV2Service()
                .getGiftList(sendQ)
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<BaseResponse>) data -> {
                    // The price shown is the first item of the first gift category, so the
                    // response must have at least one category with at least one item.
                    if (sendQ == 11004) {
                        AlertUtil.showConfirmDialog(this, "\u786e\u8ba4\u4e0a\u9ea6", String.format("\u786e\u8ba4\u9700\u8981\u4e0a\u9ea6\u76f8\u4eb2\u5417\uff1f\u4e0a\u9ea6\u6210\u529f\u540e\u9700\u8981\u8d60\u9001%s\u7231\u5fc3", ((GiftListResponse) data.getData()).gift_list.get(0).list.get(0).price), new RoomRequestConfirmListener(this, data, sendQ, users, giftProductId));
                    } else {
                        // AppConfigStore.getBoolean defaults to false, so until the flag is stored
                        // the reminder dialog is shown.
                        if (AppConfigStore.getBoolean(this, type, false)) {
                            sendGift2(data, sendQ, users, giftProductId, giftCount);
                        } else {
                            CommonDialog.showConfirm(this, "\u6d88\u8d39\u63d0\u9192", String.format("\u672c\u6b21\u6d88\u8d39\u4f60\u9700\u8981\u652f\u4ed8%s\u7231\u5fc3,\u786e\u8ba4\u652f\u4ed8\u5417\uff1f", ((GiftListResponse) data.getData()).gift_list.get(0).list.get(0).price), new RoomActionConfirmListener(this, type, data, sendQ, users, giftProductId, giftCount));
                        }
                    }

                }, throwable -> {
                    LoadingHelper.dismiss();
                    // Unknown-host and timeout errors show the same network toast, an ApiException
                    // shows its display message, and other errors only clear the loading view.
                    if (throwable instanceof UnknownHostException) {
                        ToastUtil.show("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    } else if (throwable instanceof SocketTimeoutException) {
                        ToastUtil.show("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    } else if (throwable instanceof ApiException) {
                        ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                    }
                });
    }

    /**
     * Requests camera and microphone together and calls callBack.onSuccess(null) only when both
     * are granted. On denial it toasts and never calls callBack.onFailed.
     */
    final void checkAudioCameraPermission(IRequestCallBack<Object> callBack) {
        // The permission description is posted only when one of the two permissions is still
        // missing, so a user who already granted both never sees it.
        if (!new RxPermissions(this).isGranted(Manifest.permission.RECORD_AUDIO)
                || !new RxPermissions(this).isGranted(Manifest.permission.CAMERA)) {
            EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA));
        }
        // The request runs even when both are already granted; RxPermissions then reports granted
        // at once, so the success path is the same either way.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    // The description is hidden after the result whether or not it was shown
                    // earlier.
                    EventBus.getDefault().post(new ShowPermissionDesc(false));
                    if (granted) {
                        callBack.onSuccess(null);
                    } else {
                        ToastUtil.show("\u8bf7\u6253\u5f00\u76f8\u673a\uff0c\u5f55\u97f3\u6743\u9650");
                    }
                });
    }
    private TextView countTextView;

    /**
     * Decides how the current user goes on a seat. Without charm enabled it goes straight to the
     * gift-list balance check; with charm enabled and free chances left it asks to confirm and
     * applies with flag 1; otherwise it loads the gift list for the category given as seat and
     * applies with flag 0 only when the balance covers the first gift's price.
     */
    @SuppressLint("CheckResult")
    private void requestMicUp(int seat) {
        // An empty or unparsable freeUpseatTimes is taken as zero chances by StringUtil.parseInt
        // here.
        int freeNum = StringUtil.parseInt(freeUpseatTimes);
        // Users without charm enabled fall through to the balance check below, even if they have
        // free chances.
        if (!isCharmEnabled) {

        } else if (freeNum > 0) {
            CommonDialog.showConfirmDialog(this, "确认上麦",
                    String.format("确认需要上麦相亲吗？免费上麦次数剩余：%d次", freeNum),
                    new CommonDialog.ConfirmDialogListener() {
                        @Override
                        public void positiveClick() {
                            checkAudioCameraPermission(new IRequestCallBack<Object>() {
                                @Override
                                public void onSuccess(@Nullable Object data) {
                                    // Flag 1 marks the free-chance application; the balance path
                                    // below applies with 0.
                                    presenter.applyUpSeat(1);
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
            return;
        }
        // Shown only on the paid path; the free-chance dialog above returns before it.
        LoadingHelper.show(this);
        Observable<BaseResponse<GiftListResponse>> observable = ApiHelper.getGiftV2Service().getGiftList(seat);
        observable.compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<BaseResponse<GiftListResponse>>) response -> {
                    LoadingHelper.dismiss();
                    // A 508 response code goes to the recharge dialog with source "1", which opens
                    // the in-app recharge dialog rather than the web page.
                    if (response.getCode() == 508) {
                        showRechargeDialog(seat, response.getData().gift_list.get(0).list.get(0).price, "1");
                    } else {
                        float diamond = 0;
                        try {
                            // An unparsable balance is left at 0, so the recharge dialog follows
                            // unless the price itself parses to zero or less.
                            diamond = Float.parseFloat(response.getData().balance);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // A balance equal to the first gift's price is enough (e.g. balance "10",
                        // price "10").
                        if (diamond >= StringUtil.parseFloat(response.getData().gift_list.get(0).list.get(0).price)) {
                            presenter.applyUpSeat(0);
                        } else {
                            // Example: balance "9.5" with price "10" gives 9.5 < 10, so the
                            // recharge dialog shows with price "10".
                            showRechargeDialog(seat, response.getData().gift_list.get(0).list.get(0).price, "1");
                        }
                    }
                }, (Consumer<Throwable>) throwable -> {
                    LoadingHelper.dismiss();
                    if (throwable instanceof UnknownHostException){
                        ToastUtil.show("当前无网络，请检查网络连接");
                    }else if (throwable instanceof SocketTimeoutException){
                        ToastUtil.show("当前无网络，请检查网络连接");
                    }else if (throwable instanceof ApiException){
                        ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                    }
                });
    }

    // 设置礼物动效
    private void setupVideoEffectView() {
        // Created once per screen and kept, so later guard gifts reuse the same view.
        if (videoEffectView == null) {
            videoEffectView = new VideoEffectView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoEffectView.setLayoutParams(layoutParams);
        }
        // addView on a view that already has a parent throws, so the view is added only when the
        // container does not hold it yet; the completion listener removes it when the queue
        // drains.
        if (effectContainer.indexOfChild(videoEffectView) < 0) effectContainer.addView(videoEffectView);

        // The listener is set again on every call, replacing the earlier one with the same
        // behaviour.
        videoEffectView.setOnVideoCompleteListener(new VideoEffectView.OnVideoCompleteListener() {
            @Override
            public void onVideoEffectComplete() {
                // The finished effect is the queue head, so it is removed first; the new head, if
                // any, is then played, keeping the rule that the head is what plays.
                guardGiftQueue.pollFirst();
                if (guardGiftQueue.isEmpty())
                    effectContainer.removeView(videoEffectView);
                else {
                    GuardGIftBean newGift = guardGiftQueue.peekFirst();
                    if (newGift != null) {
                        videoEffectView.showGiftAnim(newGift.giftEffect, newGift.avatarList, newGift.nameList);
                    }
                }
            }

            @Override
            public void onError() {
                // On error the view leaves the container; the next setupVideoEffectView call adds
                // it back.
                effectContainer.removeView(videoEffectView);
            }
        });
    }
    private MomoSVGAImageView angelComeView;
    private ImageView applyListButton;
    private ConstraintLayout applyUpseatEntryLayout;
    private ImageView matchAvatarView;
    private ImageView sunTurnView;
    private ValueAnimator sunTurnAnimator;
    private ImageView updateDetailBgView;

    public static final int MATCHMAKER_UID = 10000001;

    /**
     * Looks up every view, wires listeners and adapters, and attaches the keyboard helper.
     * initRoom calls it before the presenter is created, because presenter callbacks write to
     * these views.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        View rootView = findViewById(com.pelrotia.matchmaker.R.id.rl_room_parent);
        // The top padding equals the status bar height, because setStatusBarTransparent lets the
        // content draw under the status bar.
        rootView.setPadding(0, DisplayUtil.getStatusBarHeight(AppContextHolder.getContext()), 0, 0);
        contentLayout = findViewById(com.pelrotia.xinpei.R.id.rl_room_parent_have);
        emptyRoomLayout = findViewById(com.pelrotia.xinpei.R.id.rl_room_parent_empty);
        hongniangVideoView = findViewById(com.pelrotia.matchmaker.R.id.video_view_hongniang);
        manVideoView = findViewById(com.pelrotia.matchmaker.R.id.video_view_man);
        femanVideoView = findViewById(com.pelrotia.matchmaker.R.id.video_view_feman);
        messageRecyclerView = findViewById(com.pelrotia.xinpei.R.id.rv_im_message);
        onlineList = findViewById(com.pelrotia.xinpei.R.id.rv_online);
        View rankLayout = findViewById(com.pelrotia.matchmaker.R.id.rank_layout);

        hongniangVideoView.setTvAddAttentionVisibility(View.GONE);
        manVideoView.setTvAddAttentionVisibility(View.GONE);
        femanVideoView.setTvAddAttentionVisibility(View.GONE);
        LinearLayout llHongnLayout = findViewById(com.pelrotia.matchmaker.R.id.card_view_for_match);
        // The seat 0 card and video window get 12 dp rounded corners through
        // DensityUtils.clipRoundCorner.
        DensityUtils.clipRoundCorner(llHongnLayout, DensityUtils.dp2px(12.0F));
        RelativeLayout manEmptyLayout = findViewById(com.pelrotia.matchmaker.R.id.video_view_man_empty);
        RelativeLayout feManEmptyLayout = findViewById(com.pelrotia.matchmaker.R.id.video_view_feman_empty);
        DensityUtils.clipRoundCorner(hongniangVideoView, DensityUtils.dp2px(12.0F));
        avatarImageViewOne = findViewById(com.pelrotia.xinpei.R.id.iv_room_title_avatar);
        appraiseButton = findViewById(com.pelrotia.xinpei.R.id.iv_open_close_mic);
        applyListView = findViewById(com.pelrotia.xinpei.R.id.iv_apply_list);
        applyListButton = findViewById(com.pelrotia.xinpei.R.id.iv_room_share);
        matchAvatarView = (CircleImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_match);
        carnieView = findViewById(com.pelrotia.xinpei.R.id.iv_carnie);
        applyUpseatEntryLayout = findViewById(com.pelrotia.xinpei.R.id.btn_applyupseat);
        applyImageView = findViewById(com.pelrotia.matchmaker.R.id.iv_empty_add_friend);
        emptyBubble = findViewById(com.pelrotia.matchmaker.R.id.iv_empty_bubble);
        TextView roomTextView = findViewById(com.pelrotia.matchmaker.R.id.tv_room_text);
        roomIdText = findViewById(com.pelrotia.xinpei.R.id.tv_room_name);
        hnNameView = findViewById(com.pelrotia.xinpei.R.id.tv_hn_name);
        chatInput = findViewById(com.pelrotia.xinpei.R.id.ed_room_text);
        edRelativeLayout = findViewById(com.pelrotia.xinpei.R.id.ed_relative_layout);
        applyCountText = findViewById(com.pelrotia.xinpei.R.id.apply_number);
        hideApplyText = findViewById(com.pelrotia.matchmaker.R.id.hn_apply_title);
        hnApplyTitleEdView = findViewById(com.pelrotia.matchmaker.R.id.hn_apply_title_ed);
        applyIconText = findViewById(com.pelrotia.xinpei.R.id.apply_title);
        ImageView closeRoomView = findViewById(com.pelrotia.xinpei.R.id.iv_close_room);
        ImageView closeRoomEmptyView = findViewById(com.pelrotia.matchmaker.R.id.iv_close_room_empty);
        ImageView roomBoxView = findViewById(com.pelrotia.xinpei.R.id.iv_room_box);
        ImageView sendMessageView = findViewById(com.pelrotia.xinpei.R.id.btn_sendMessage);
        Button gotoOtherButton = findViewById(com.pelrotia.matchmaker.R.id.btn_goto_other);
        TextView onlineMoreView = findViewById(com.pelrotia.matchmaker.R.id.tv_online_more);
        enterGroupView = findViewById(com.pelrotia.matchmaker.R.id.tv_enter_group);
        countText2 = findViewById(com.pelrotia.xinpei.R.id.tv_room_notice);
        broadcastRoomView = findViewById(com.pelrotia.matchmaker.R.id.fl_broadcast_content);
        emptyHintText = findViewById(com.pelrotia.matchmaker.R.id.tv_reminder);
        giftContainer = findViewById(com.pelrotia.xinpei.R.id.fragment_gift_container);
        effectContainer = findViewById(com.pelrotia.matchmaker.R.id.fragment_video_container);
        backgroundImageView = findViewById(com.pelrotia.matchmaker.R.id.iv_lover_avatar);
        loverFromName = findViewById(com.pelrotia.matchmaker.R.id.tv_lover_from_name);
        countText = findViewById(com.pelrotia.matchmaker.R.id.tv_lover_to_name);
        countTextView = findViewById(com.pelrotia.matchmaker.R.id.tv_lover_sex);
        emptyView = findViewById(com.pelrotia.matchmaker.R.id.iv_first_recharge2);
        firstRechargeView = findViewById(com.pelrotia.matchmaker.R.id.iv_first_recharge1);
        contentView = findViewById(com.pelrotia.matchmaker.R.id.ll_lover_parent);
        angelComingParent = findViewById(com.pelrotia.xinpei.R.id.ll_angel_comming_parent);
        angelComeView = findViewById(com.pelrotia.xinpei.R.id.svga_angel_come);
        receiveCallRoomView = findViewById(com.pelrotia.matchmaker.R.id.call_room_view);
        // The widget entry container is handed to PermissionWidgetManager, which was created with
        // this activity as a field initialiser.
        permissionManager.setViewEnter((RelativeLayout) findViewById(com.pelrotia.xinpei.R.id.rl_widget_entry));
        // Accepting a call does not start it here: it stores the call and leaves the room, and
        // release() starts the call screen once the presenter has handled the leave.
        receiveCallRoomView.setOnCallRoomListener(new ReceiveCallRoomView.OnCallRoomListener() {
            @Override
            public void onAccept(final RoomReciver roomReciver) {
                // Answering the call leaves the room, so ask first when that matters
                if (isOwner) {
                    CommonDialog.showConfirmDialog(RoomActivity.this, "提示", "接听电话会离开当前房间，\n可能导致房间关闭，确定要接听吗？",
                            "接续接听", "暂不接听", new CommonDialog.ConfirmDialogListener() {
                                @Override
                                public void negativeClick() {

                                }

                                @Override
                                public void positiveClick() {
                                    // Both fields are set before leaveRoom, since release() checks
                                    // them when the leave finishes.
                                    callAccepted = true;
                                    pendingCall = roomReciver;
                                    presenter.leaveRoom("0");
                                }
                            });
                } else {
                    callAccepted = true;
                    pendingCall = roomReciver;
                    presenter.leaveRoom("0");
                }
            }
        });
        // The appraise view uses this class's onClick; owners get a toast and others need
        // roomResponse for the owner id.
        findViewById(com.pelrotia.matchmaker.R.id.iv_appraise).setOnClickListener(this);
        bottomLayout = findViewById(com.pelrotia.matchmaker.R.id.ll_up_level);
        closeIcon = findViewById(com.pelrotia.matchmaker.R.id.iv_update_close);
        sunTurnView = findViewById(com.pelrotia.matchmaker.R.id.iv_sun_turn);
        updateDetailBgView = findViewById(com.pelrotia.matchmaker.R.id.iv_update_detail_bg);
        lookDetailView = findViewById(com.pelrotia.matchmaker.R.id.tv_look_detail);
        sendMessageView.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        // When YoungModeUtil hides recharge entries, the gift box button is hidden and gets no
        // listener.
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            roomBoxView.setVisibility(View.GONE);
        } else {
            roomBoxView.setVisibility(View.VISIBLE);
            roomBoxView.setOnClickListener(this);
        }
        roomTextView.setOnClickListener(this);
        applyUpseatEntryLayout.setOnClickListener(this);
        closeRoomView.setOnClickListener(this);
        closeRoomEmptyView.setOnClickListener(this);
        gotoOtherButton.setOnClickListener(this);
        applyListView.setOnClickListener(this);
        onlineMoreView.setOnClickListener(this);
        enterGroupView.setOnClickListener(this);
        applyListButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        appraiseButton.setOnClickListener(this);
        manEmptyLayout.setOnClickListener(this);
        feManEmptyLayout.setOnClickListener(this);
        firstRechargeView.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        avatarImageViewOne.setOnClickListener(this);
        // The chat adapter starts with an empty list; messages arrive through refreshMessageList.
        messageAdapter = new ChatMessageAdapter(false);
        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(this);
        myLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        messageRecyclerView.setLayoutManager(myLinearLayoutManager);
        messageRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setData(new ArrayList<>());
        onlineAdapter = new OnlineAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        onlineList.setLayoutManager(linearLayoutManager);
        onlineList.setAdapter(onlineAdapter);
        // The profile card needs roomResponse's owner, so avatar taps are meant to come after
        // showRoomInfo has filled it.
        messageAdapter.setOnAvatarClickListener(new ChatMessageAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(String uid) {
                ProfileCardDialog.newInstance(currentRoomId,
                        uid,
                        roomResponse.getOwner()).show(getSupportFragmentManager());
            }
        });
        // The online row shows queue members loaded by loadQueueMembers; a null item or missing
        // roomResponse ends the tap.
        onlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GuardListResponse.Infos infos = (GuardListResponse.Infos) onlineAdapter.getItem(position);
                if (infos == null) {
                    return;
                }
                if (roomResponse == null) {
                    return;
                }
                BaseDialogFragment dialogFragment = ProfileCardDialog.newInstanceFromOnline(currentRoomId,
                        infos.uid, roomResponse.getOwner(), true);
                dialogFragment.show(getSupportFragmentManager());
            }
        });
        // Seat 0 window: tapping it opens the profile card, the gift button targets the seat user
        // with gift source "fjxq0081", and the user card opens the panel with category "11001".
        // Both gift actions need roomResponse and the giftPanel made in showRoomInfo.
        hongniangVideoView.setOnVideoViewClickListener(new VideoWindowView.VideoWindowListener() {
            @Override
            public void onWindowClick(String uid) {
                handleNotice(uid);
            }

            @Override
            public void onGiftClick(String uid, String avatar, String name, int sex) {
                if (roomResponse == null) {
                    return;
                }
                if (giftPanel == null) {
                    return;
                }
                giftPanel.show(getSupportFragmentManager());
                // Seat 0 passes a fixed sex of 1, while seats 1 and 2 pass the sex reported by
                // their window; isInputFocused goes along as the recharge-item flag.
                giftPanel.setTargetInfo(uid, avatar, name, "fjxq0081",
                        "1", 1, isInputFocused, roomResponse.getExt().isOpenPackageGift());
            }

            @Override
            public void onWindowEmpty() {
            }

            @Override
            public void onUserCardClick(String uid, String name) {
                if (roomResponse == null) {
                    return;
                }
                if (giftPanel == null) {
                    return;
                }
                giftPanel.show(getSupportFragmentManager());
                // The fourth and fifth arguments are the category "11001" and a count of 1.
                giftPanel.openWithUser(uid, name, currentRoomId,
                        "11001", 1, null);
            }
        });
        // Same wiring as seat 0 except that the seat's sex is passed through to the gift panel.
        manVideoView.setOnVideoViewClickListener(new VideoWindowView.VideoWindowListener() {
            @Override
            public void onWindowClick(String uid) {
                handleNotice(uid);
            }

            @Override
            public void onGiftClick(String uid, String avatar, String name, int sex) {
                if (roomResponse == null) {
                    return;
                }
                if (giftPanel == null) {
                    return;
                }
                giftPanel.show(getSupportFragmentManager());
                giftPanel.setTargetInfo(uid, avatar, name, "fjxq0081",
                        "1", sex, isInputFocused, roomResponse.getExt().isOpenPackageGift());
            }

            @Override
            public void onWindowEmpty() {
            }

            @Override
            public void onUserCardClick(String uid, String name) {
                if (roomResponse == null) {
                    return;
                }
                if (giftPanel == null) {
                    return;
                }
                giftPanel.show(getSupportFragmentManager());
                giftPanel.openWithUser(uid, name, currentRoomId,
                        "11001", 1, null);
            }
        });
        // Same wiring as seat 1, for seat 2's window.
        femanVideoView.setOnVideoViewClickListener(new VideoWindowView.VideoWindowListener() {
            @Override
            public void onWindowClick(String uid) {
                handleNotice(uid);
            }

            @Override
            public void onGiftClick(String uid, String avatar, String name, int sex) {
                if (roomResponse == null) {
                    return;
                }
                if (giftPanel == null) {
                    return;
                }
                giftPanel.show(getSupportFragmentManager());
                giftPanel.setTargetInfo(uid, avatar, name, "fjxq0081",
                        "1", sex, isInputFocused, roomResponse.getExt().isOpenPackageGift());
            }

            @Override
            public void onWindowEmpty() {
            }

            @Override
            public void onUserCardClick(String uid, String name) {
                if (roomResponse == null) {
                    return;
                }
                if (giftPanel == null) {
                    return;
                }
                giftPanel.show(getSupportFragmentManager());
                giftPanel.openWithUser(uid, name, currentRoomId,
                        "11001", 1, null);
            }
        });
        // Returning false leaves the touch unconsumed, so the input area still handles it after
        // the keyboard is hidden.
        edRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input area while the keyboard is up hides it
                if (isKeyboardShown) {
                    KeyboardUtil.hideKeyboard(RoomActivity.this);
                }
                return false;
            }
        });
        // The input bar moves up by the keyboard height and becomes visible only while the
        // keyboard is open; on hide it moves back, is hidden and isKeyboardShown is cleared.
        KeyboardHeightHelper.attach(this, new KeyboardHeightHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardShow(int keyboardWidth, int keyboardHeight) {
                MDLog.i("slack", String.valueOf(keyboardHeight));
                // A zero duration moves the bar at once so it appears above the keyboard in the
                // same frame.
                edRelativeLayout.animate().translationY(-keyboardHeight).setDuration(0L).start();
                edRelativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHide(int keyboardWidth, int keyboardHeight) {
                MDLog.i("slack", "高度: " + keyboardHeight);
                isKeyboardShown = false;
                edRelativeLayout.animate().translationY(0.0f).start();
                edRelativeLayout.setVisibility(View.GONE);
            }
        });
        broadcastRoomView.setTopOffset(53.0f);
        // The rank entry appears only when the RoomRankAB switch is enabled; its click opens
        // ext.roomRankUrl.
        boolean showRank = SwitchManager.INSTANCE.isEnabled(SwitchEnum.RoomRankAB);
        rankLayout.setVisibility(showRank ? View.VISIBLE : View.GONE);
        familyNameText = findViewById(com.pelrotia.xinpei.R.id.tv_hn_family_name);
        broadcastView = findViewById(com.pelrotia.xinpei.R.id.rl_room_parent_family);
        // The family row opens the family detail page only when showRoomInfo stored a non-empty
        // familyId.
        broadcastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(familyId)) {
                    FamilyDetailNewActivity.Companion.start(RoomActivity.this, familyId);
                }
            }
        });
    }
    public static final int MSG_CODE_52101 = 52101;
    private static final int MSG_CODE_504 = 504;
    private ImageView loverImageView;
    private TextView loverTitleView;
    private TextView loverNameView;
    private TextView loverContentView;
    private View loverLayout;
    private FrameLayout frameContainer;
    private View loverCoverView;
    private MomoSVGAImageView loverSvgaView;
    private boolean isPanelShowing;
    private GiftPanelDialogFragment giftPanelDialog;
    private GiftGiftRechargeItem rechargeItem;
    private LinearLayout firstChargeContent;
    private View rechargeView;
    private ImageView sideIcon;
    private ImageView firstChargeImage;
    private String firstChargeGoto;
    private TextView titleText;
    private RelativeLayout firstChargeLayout;
    private boolean isExiting = false;
    private Map<String, String> extraParams;
    /**
     * FIFO for the lover banner; startLoverAnimation shows the head and its delayed end step pops
     * it.
     */
    private LinkedList<LoverBean> loverQueue = new LinkedList<>();

    /**
     * Ignores an empty uid and waits for roomResponse, since the card needs the owner id.
     */
    private void handleNotice(String uid) {
        if (TextUtils.isEmpty(uid) || roomResponse == null) {
            return;
        }
        ProfileCardDialog.newInstance(currentRoomId, uid, roomResponse.getOwner()).show(getSupportFragmentManager());
    }

    /**
     * Closes the screen directly, without telling the presenter the user left.
     */
    private void exitRoom() {
        finish();
    }

    /**
     * Falls back to finishing directly when no presenter exists, for example when initRoom
     * returned early.
     */
    private void leaveRoom() {
        if (presenter == null) {
            exitRoom();
        } else {
            presenter.leaveRoom("0");
        }
    }

    /**
     * Handles a user leaving a seat. When it is the current user, the seat flags and apply
     * controls are reset, the leave is reported and the presenter is told. In every case the
     * seat's window is cleared and the leaving uid's entry is removed from seatInfoMap.
     */
    private void userLeave(RoomMessageEvent eventBean) {
        int target = 0;
        // currentUserId is set by initRoom; when it matches, the local user lost the seat.
        if (this.currentUserId.equals(eventBean.getUid())) {
            this.applyUpseatEntryLayout.setVisibility(View.VISIBLE);
            this.isOnSeat = false;
            this.isApplying = false;
            this.refreshMicAndApplyIcons();
            // Resets the apply controls to their not-applying state, including the free-chance or
            // price text for charm users.
            this.onMicStateChanged(false);
            // The report uses seat "0"'s uid and the ext sign and guild ids, so it needs
            // seatInfoMap and roomResponse.getExt() to be present.
            if (MapUtil.isNotEmpty(this.seatInfoMap) && this.roomResponse != null && this.roomResponse.getExt() != null) {
                RoomStatManager.getInstance().reportSeatEvent(this.roomId, this.seatInfoMap.get("0").getUid(), "4", "3", this.roomResponse.getExt().ownerSignId, this.roomResponse.getExt().signId, this.roomResponse.getExt().ownerGuildId, this.roomResponse.getExt().guildId, "");
            }
            // Only a non-owner whose up-seat time passes TimeUtil.hasElapsed with 3 notifies the
            // owner through RoomOwnerHelper.
            if (!this.isOwner && TimeUtil.hasElapsed(this.presenter.getUpSeatTime(), 3) && this.roomResponse != null) {
                RoomOwnerHelper.Companion.notifyOwner(this.roomResponse.getOwner(), 1);
            }
            // -1 clears the stored up-seat time so a later leave does not reuse it.
            this.presenter.setUpSeatTime(-1L);
            this.presenter.onLeaveSeat();
        }
        // Seat ids other than "0", "1" and "2" map to -1 and clear no window; a missing seat id
        // skips the window step.
        if (StringUtil.isNotEmpty(eventBean.getSeatid())) {
            switch (eventBean.getSeatid()) {
                case "0": {
                    target = 0;
                    break;
                }
                case "1": {
                    target = 1;
                    break;
                }
                case "2": {
                    target = 2;
                    break;
                }
                default: {
                    target = -1;
                    break;
                }
            }
            switch (target) {
                case 0: {
                    // The seat 0 window only loses its video; it stays visible and keeps its bound
                    // data.
                    this.hongniangVideoView.getLiveView().removeAllViews();
                    break;
                }
                case 1: {
                    // The guest seat is hidden as well as emptied and reset.
                    this.manVideoView.setVisibility(View.GONE);
                    this.manVideoView.getLiveView().removeAllViews();
                    this.manVideoView.reset();
                    break;
                }
                case 2: {
                    this.femanVideoView.setVisibility(View.GONE);
                    this.femanVideoView.getLiveView().removeAllViews();
                    this.femanVideoView.reset();
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // Only the first entry whose uid matches is removed.
        for (Map.Entry<String, RoomResponse.RoomSeatInfosBean> entry : this.seatInfoMap.entrySet()) {
            if (entry.getValue().getUid().equals(eventBean.getUid())) {
                this.seatInfoMap.remove(entry.getKey());
                // The return right after remove() stops iterating over the entry set it just
                // changed, which would otherwise throw ConcurrentModificationException on the next
                // step.
                return;
            }
        }
    }

    /**
     * Plays guard effects one at a time. Nothing is queued when guard animation is disabled;
     * otherwise the effect plays at once if the queue was empty, and either way it is appended, so
     * the head is always the one playing.
     */
    private void showGuardGift(GuardGIftBean data) {
        if (!this.isGuardAnimEnabled) {
            return;
        }
        if (!this.guardGiftQueue.isEmpty()) {
            this.guardGiftQueue.add(data);
        } else {
            // videoEffectView must already exist here; handleGuardGiftMessage calls
            // setupVideoEffectView before it.
            this.videoEffectView.showGiftAnim(data.giftEffect, data.avatarList, data.nameList);
            this.guardGiftQueue.add(data);
        }
    }

    /**
     * Loads the charge banner list and shows it, with the roulette entry first when the roulette
     * is on and recharge entries are allowed. An empty or null result hides the banner; request
     * errors are only printed.
     */
    private void loadChargeBanner() {
        Observable<ChargeBannerBean> observable = ApiHelper.getApiService().getChargeBannerInfo(5).compose(ResponseTransformer.handleResult());
        observable.compose(TheadHelper.applySchedulers()).subscribe(data -> {
            if (data != null && !ListUtil.isEmpty(data.getBannerConf())) {
                // The banner view is chosen once: BannerUtil.useSecondBanner picks banner2 over
                // banner, and the unused one is hidden.
                if (this.bannerView == null) {
                    if (BannerUtil.useSecondBanner()) {
                        this.findViewById(R.id.banner).setVisibility(View.GONE);
                        this.bannerView = (LogBannerRoom) this.findViewById(R.id.banner2);
                    } else {
                        this.findViewById(R.id.banner2).setVisibility(View.GONE);
                        this.bannerView = (LogBannerRoom) this.findViewById(R.id.banner);
                    }
                    this.bannerView.initBanner();
                    this.bannerView.setVisibility(View.VISIBLE);
                }
                List<BannerBean> bannerBeans = new ArrayList<>();
                RouletteSwitchBean rouletteSwitchBean = this.rouletteSwitch;
                // the roulette entry is shown first in the banner when it is switched on
                if (rouletteSwitchBean != null
                        && rouletteSwitchBean.getRouletteSwitch() == 1
                        && StringUtil.isNotEmpty(this.rouletteSwitch.getRouletteImg())
                        && !YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                    BannerBean bannerBean = new BannerBean(this.rouletteSwitch.getRouletteImg(), this.rouletteSwitch.getRouletteGoto(), "-10000", "");
                    bannerBeans.add(bannerBean);
                }
                // Server banners follow the optional roulette entry, so the roulette is the first
                // page when present.
                bannerBeans.addAll(data.getBannerConf());
                this.bannerView.setBannerListInfo(bannerBeans);
                return;
            }
            // When the banner was never created there is nothing to hide.
            if (this.bannerView != null) {
                this.bannerView.setVisibility(View.GONE);
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Builds the seat entry that seatInfoMap stores for a seat-up event: uid, stream id (mid),
     * seat id, age, avatar and name.
     */
    private RoomResponse.RoomSeatInfosBean buildSeatInfo(RoomMessageEvent eventBean) {
        RoomResponse.RoomSeatInfosBean infosBean = new RoomResponse.RoomSeatInfosBean();
        infosBean.setUid(eventBean.getUid());
        infosBean.setMid(eventBean.getMid());
        infosBean.setSeatid(eventBean.getSeatid());
        // getAge() must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise.
        infosBean.setAge(Integer.parseInt(eventBean.getAge()));
        infosBean.setAvatar(eventBean.getAvatar());
        infosBean.setName(eventBean.getUsername());
        return infosBean;
    }

    private MomoSVGAImageView svgaView;


    /**
     * 使用礼物列表中的第一个礼物送礼
     */
    @SuppressLint("CheckResult")
    final void sendGift2(BaseResponse<GiftListResponse> response, int sendForm, String subjectId, String remoteId, int role) {
        boolean[] $jacocoInit = $jacocoInit();
        // A non-zero code, or an empty first gift category, only shows the response message;
        // nothing is sent.
        if (response.getCode() != 0) {
            $jacocoInit[999] = true;
            ToastUtil.show(response.getMsg());
            $jacocoInit[1023] = true;
        } else if (!ListUtils.isNotEmpty(response.getData().gift_list.get(0).list)) {
            $jacocoInit[1000] = true;
            ToastUtil.show(response.getMsg());
            $jacocoInit[1023] = true;
        } else {
            $jacocoInit[1001] = true;
            // Loading stays up until the send succeeds or fails; both handlers dismiss it.
            LoadingHelper.show(this);
            $jacocoInit[1002] = true;
            Map<String, Object> params = new HashMap<>();
            $jacocoInit[1003] = true;
            Map<String, Object> extMap = new HashMap<>();
            $jacocoInit[1004] = true;
            // subjectId and remoteId go into ext as sceneType and host_id, and role as to_role.
            extMap.put("sceneType", subjectId);
            $jacocoInit[1005] = true;
            extMap.put("host_id", remoteId);
            $jacocoInit[1006] = true;
            extMap.put("to_role", Integer.valueOf(role));
            // _ab_strategy_ is added only when the app config map has a non-empty String under
            // ab_strategy.
            if (AppContextHolder.configMap == null) {
                $jacocoInit[1007] = true;
            } else {
                $jacocoInit[1008] = true;
                Object abStrategy = AppContextHolder.configMap.get("ab_strategy");
                if (!(abStrategy instanceof String)) {
                    $jacocoInit[1009] = true;
                } else {
                    $jacocoInit[1010] = true;
                    if (!StringUtil.isNotEmpty((String) abStrategy)) {
                        $jacocoInit[1011] = true;
                    } else {
                        $jacocoInit[1012] = true;
                        extMap.put("_ab_strategy_", abStrategy);
                        $jacocoInit[1013] = true;
                    }
                }
            }
            // A random generate_id from 0 to 999,999,999 goes with each send.
            extMap.put("generate_id", Integer.valueOf(new Random().nextInt(1000000000)));
            $jacocoInit[1014] = true;
            params.put("remote_id", remoteId);
            $jacocoInit[1015] = true;
            params.put("category", Integer.valueOf(sendForm));
            $jacocoInit[1016] = true;
            // The gift sent is the first item of the first category, with num fixed at 1 and the
            // current room as scene_id.
            params.put("gift_id", response.getData().gift_list.get(0).list.get(0).id);
            $jacocoInit[1017] = true;
            params.put("scene_id", roomId);
            $jacocoInit[1018] = true;
            params.put("num", 1);
            $jacocoInit[1019] = true;
            // ext is sent as a JSON string inside params rather than as a nested object.
            params.put("ext", new Gson().toJson(extMap));
            $jacocoInit[1020] = true;
            Observable subscribe = ApiHelper.getGiftService().sendGift(params).compose(TheadHelper.applySchedulers());
            Consumer<BaseResponse> consumer = sendGiftBeanBaseResponse -> {
                boolean[] probes = $jacocoInit();
                LoadingHelper.dismiss();
                probes[1122] = true;
                // On success only categories 11002 and 11004 do more; 11002 hides a follow prompt
                // and 11004 only logs.
                if (sendGiftBeanBaseResponse.getCode() == 0) {
                    int i;
                    if (sendForm == 11002) {
                        probes[1123] = true;
                        ToastUtil.show(RoomActivity.this.getString(R.string.apply_add_friend));
                        probes[1124] = true;
                        // In an empty room the apply button
                        // and bubble are hidden instead of a seat's prompt.
                        if (emptyRoomLayout.getVisibility() == View.VISIBLE) {
                            probes[1125] = true;
                            applyImageView.setVisibility(View.GONE);
                            probes[1126] = true;
                            emptyBubble.setVisibility(View.GONE);
                            probes[1127] = true;
                        } else {
                            // Outside the empty room, the follow prompt is hidden on the first
                            // seat window whose uid equals remoteId.
                            Iterator<Map.Entry<String, RoomResponse.RoomSeatInfosBean>> it2 = seatInfoMap.entrySet().iterator();
                            probes[1128] = true;
                            while (it2.hasNext()) {
                                Map.Entry<String, RoomResponse.RoomSeatInfosBean> seatInfoBeanEntry = it2.next();
                                probes[1129] = true;
                                if (seatInfoBeanEntry.getValue().getUid().equals(remoteId)) {
                                    probes[1130] = true;
                                    // String.hashCode of "0", "1" and "2" is 48, 49 and 50, and
                                    // the equals check confirms the match before a seat index is
                                    // chosen; any other key yields -1 and changes nothing.
                                    switch (seatInfoBeanEntry.getKey().hashCode()) {
                                        case 48:
                                            if (seatInfoBeanEntry.getKey().equals("0")) {
                                                probes[1133] = true;
                                                i = 0;
                                                break;
                                            } else {
                                                probes[1132] = true;
                                                i = -1;
                                                break;
                                            }
                                        case 49:
                                            if (seatInfoBeanEntry.getKey().equals("1")) {
                                                probes[1135] = true;
                                                i = 1;
                                                break;
                                            } else {
                                                probes[1134] = true;
                                                i = -1;
                                                break;
                                            }
                                        case 50:
                                            if (seatInfoBeanEntry.getKey().equals("2")) {
                                                probes[1137] = true;
                                                i = 2;
                                                break;
                                            } else {
                                                probes[1136] = true;
                                                i = -1;
                                                break;
                                            }
                                        default:
                                            probes[1131] = true;
                                            i = -1;
                                            break;
                                    }
                                    switch (i) {
                                        case 0:
                                            // 8 is the value of View.GONE.
                                            hongniangVideoView.setTvAddAttentionVisibility(8);
                                            probes[1139] = true;
                                            break;
                                        case 1:
                                            manVideoView.setTvAddAttentionVisibility(8);
                                            probes[1140] = true;
                                            break;
                                        case 2:
                                            femanVideoView.setTvAddAttentionVisibility(8);
                                            probes[1141] = true;
                                            break;
                                        default:
                                            probes[1138] = true;
                                            break;
                                    }
                                    probes[1142] = true;
                                    // The first matching seat ends the handler.
                                    return;
                                }
                                probes[1143] = true;
                            }
                            probes[1144] = true;
                        }
                    } else if (sendForm != 11004) {
                        probes[1145] = true;
                    } else {
                        probes[1146] = true;
                        MDLog.i("RoomActivity", "男性用户上座");
                        probes[1147] = true;
                    }
                } else if (sendGiftBeanBaseResponse.getCode() == 508) {
                    probes[1148] = true;
                    // The recharge dialog gets subjectId as its data source, so only a subjectId
                    // of "1" opens the in-app recharge dialog instead of the web page.
                    showRechargeDialog(sendForm, response.getData().gift_list.get(0).list.get(0).price, subjectId);
                    probes[1149] = true;
                } else {
                    ToastUtil.show(sendGiftBeanBaseResponse.getMsg());
                    probes[1150] = true;
                }
                probes[1151] = true;
            };
            // Same error mapping as the other gift requests: network toast, ApiException message,
            // or silence.
            Consumer<Throwable> throwable = throwable1 -> {
                boolean[] probes = $jacocoInit();
                LoadingHelper.dismiss();
                if (throwable1 instanceof UnknownHostException) {
                    probes[1115] = true;
                    ToastUtil.show("当前无网络，请检查网络连接");
                    probes[1117] = true;
                } else if (throwable1 instanceof SocketTimeoutException) {
                    probes[1116] = true;
                    ToastUtil.show("当前无网络，请检查网络连接");
                    probes[1117] = true;
                } else if (!(throwable1 instanceof ApiException)) {
                    probes[1118] = true;
                } else {
                    probes[1119] = true;
                    ToastUtil.show(((ApiException) throwable1).getDisplayMessage());
                    probes[1120] = true;
                }
                probes[1121] = true;
            };
            $jacocoInit[1021] = true;
            // Both handlers run on the schedulers set by TheadHelper.applySchedulers.
            subscribe.subscribe(consumer, throwable);
            $jacocoInit[1022] = true;
        }
        $jacocoInit[1024] = true;
    }

    /**
     * 发送房间文字消息
     */
    private void sendRoomMessage(String text) {
        boolean[] $jacocoInit = $jacocoInit();
        // Without a logged-in user or loaded room info nothing is sent or shown. The later
        // getUser() and roomResponse calls in this method rely on this check.
        if (HiGameKit.getInstance().getUser() == null || roomResponse == null) {
            $jacocoInit[405] = true;
        } else {
            $jacocoInit[406] = true;
            // The message goes to the IM service and is also shown locally right away, without
            // waiting for onSent. onMessageEvent skips "msg" events from the current uid, so the
            // echo is not shown twice.
            StatisticsUtil.onEvent("roomMSG");
            $jacocoInit[407] = true;
            // The message is addressed by the current user id and room id through
            // ImMessageFactory.
            PhotonIMMessage msg = ImMessageFactory.createMessage(currentUserId, roomId);
            $jacocoInit[408] = true;
            PhotonIMTextBody body = new PhotonIMTextBody();
            $jacocoInit[409] = true;
            // The factory's extra map is extended with sender icons, client time, the first
            // identity, medals and the optional mention.
            Map<String, Object> extra = (HashMap) ImMessageFactory.createMessageExtra(currentUserId, roomId, "msg", text, 1, "-1", "", "1", false, "", "");
            $jacocoInit[410] = true;
            extra.put("fromId", currentUserId);
            $jacocoInit[411] = true;
            extra.put("iconBorder", roomResponse.getExt() == null ? null : roomResponse.getExt().iconBorder);
            $jacocoInit[412] = true;
            extra.put("iconUrl", roomResponse.getExt() == null ? null : roomResponse.getExt().iconUrl);
            $jacocoInit[413] = true;
            // clientTime is in milliseconds, unlike the seconds stored by addChatMessage.
            extra.put("clientTime", Long.valueOf(System.currentTimeMillis()));
            $jacocoInit[414] = true;
            if (roomResponse.getExt() == null) {
                $jacocoInit[415] = true;
            } else if (!ListUtils.isNotEmpty(roomResponse.getExt().getIdentities())) {
                $jacocoInit[416] = true;
            } else {
                $jacocoInit[417] = true;
                // Only the first identity is sent, wrapped in a one-element list.
                extra.put("identities", Arrays.asList(roomResponse.getExt().getIdentities().get(0)));
                $jacocoInit[418] = true;
            }
            if (roomResponse.getExt() == null) {
                $jacocoInit[419] = true;
            } else if (!ListUtils.isNotEmpty(roomResponse.getExt().getMedals())) {
                $jacocoInit[420] = true;
            } else {
                $jacocoInit[421] = true;
                extra.put("medals", roomResponse.getExt().getMedals());
                $jacocoInit[422] = true;
            }
            if (!MapUtil.isNotEmpty(atUserInfo)) {
                $jacocoInit[423] = true;
            } else {
                $jacocoInit[424] = true;
                // Mention fields are attached only when the text is longer than the stored name
                // plus one. Example: with name "@Amy" (4 characters), "@Amy " (5) carries no
                // mention and "@Amy hi" (7) does.
                if (text.length() <= atUserInfo.get("name").length() + 1) {
                    $jacocoInit[425] = true;
                } else {
                    $jacocoInit[426] = true;
                    extra.put("atColor", "FFE51C");
                    $jacocoInit[427] = true;
                    extra.put("atName", atUserInfo.get("name"));
                    $jacocoInit[428] = true;
                    extra.put("atUid", atUserInfo.get("uid"));
                    $jacocoInit[429] = true;
                }
            }
            // The whole extra map travels as the JSON text body of the message.
            body.content = new Gson().toJson(extra);
            msg.body = body;
            $jacocoInit[430] = true;
            // Code 417 adds the returned msg as a notice line in the chat; codes 50114 and 50131
            // toast msg; other codes, including 50142, do nothing.
            HnSendMessageInstance.Companion.getInstance().sendMessage(true, msg, new PhotonIMClient.PhotonIMSendCallback() {
                private static transient boolean[] probeData;

                {
                    boolean[] $jacocoInit = probes();
                    $jacocoInit[0] = true;
                }

                @Override
                public void onSent(int code, String msg, long id) {
                    boolean[] $jacocoInit = probes();
                    if (code != 417) {
                        if (code == 50114 || code == 50131) {
                            ToastUtil.show(msg);
                            $jacocoInit[7] = true;
                            return;
                        } else if (code != 50142) {
                            $jacocoInit[1] = true;
                        } else {
                            $jacocoInit[8] = true;
                        }
                    } else {
                        RoomMessageEvent roomMessageEvent = new RoomMessageEvent();
                        $jacocoInit[2] = true;
                        roomMessageEvent.setEventType("notice");
                        $jacocoInit[3] = true;
                        roomMessageEvent.setTag("1");
                        $jacocoInit[4] = true;
                        roomMessageEvent.setText(msg);
                        $jacocoInit[5] = true;
                        RoomActivity.this.addChatMessage(roomMessageEvent);
                        // The adapter is updated through runOnUiThread so the notice reaches the
                        // list on the main thread.
                        RoomActivity.this.runOnUiThread(() -> RoomActivity.this.refreshMessageList(roomMessageEvent));
                        $jacocoInit[6] = true;
                    }
                    $jacocoInit[9] = true;
                }

                // Fetches this callback's flag array from Offline.getProbes on first use and keeps
                // it in the static field for later calls.
                private static boolean[] probes() {
                    boolean[] zArr = probeData;
                    if (zArr != null) {
                        return zArr;
                    }
                    boolean[] probes = Offline.getProbes(1360783388877036592L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$14", 10);
                    probeData = probes;
                    return probes;
                }
            });
            $jacocoInit[431] = true;
            // The local echo is built from the logged-in profile, which the check at the top
            // guarantees is present.
            RoomMessageEvent messageEvent = new RoomMessageEvent();
            $jacocoInit[432] = true;
            messageEvent.setAge("" + HiGameKit.getInstance().getUser().userProfile.age);
            $jacocoInit[433] = true;
            messageEvent.setSex(HiGameKit.getInstance().getUser().userProfile.sex);
            $jacocoInit[434] = true;
            messageEvent.setUsername(HiGameKit.getInstance().getUser().userProfile.userName);
            $jacocoInit[435] = true;
            messageEvent.setFromId(HiGameKit.getInstance().getUser().userAccount.uid);
            $jacocoInit[436] = true;
            messageEvent.setAvatar(HiGameKit.getInstance().getCurrentUserAvatar());
            $jacocoInit[437] = true;
            messageEvent.iconBorder = roomResponse.getExt() == null ? null : roomResponse.getExt().iconBorder;
            $jacocoInit[438] = true;
            messageEvent.iconUrl = roomResponse.getExt() == null ? null : roomResponse.getExt().iconUrl;
            $jacocoInit[439] = true;
            messageEvent.setText(text);
            $jacocoInit[440] = true;
            if (roomResponse.getExt() == null) {
                $jacocoInit[441] = true;
            } else if (!ListUtils.isNotEmpty(roomResponse.getExt().getIdentities())) {
                $jacocoInit[442] = true;
            } else {
                $jacocoInit[443] = true;
                messageEvent.setIdentities(Arrays.asList(roomResponse.getExt().getIdentities().get(0)));
                $jacocoInit[444] = true;
            }
            if (roomResponse.getExt() == null) {
                $jacocoInit[445] = true;
            } else if (!ListUtils.isNotEmpty(roomResponse.getExt().getMedals())) {
                $jacocoInit[446] = true;
            } else {
                $jacocoInit[447] = true;
                messageEvent.setMedals(roomResponse.getExt().getMedals());
                $jacocoInit[448] = true;
            }
            // Same mention rule as the outgoing extra; when it applies, tag "2" makes the row show
            // the mention.
            if (!MapUtil.isNotEmpty(atUserInfo)) {
                $jacocoInit[449] = true;
            } else {
                $jacocoInit[450] = true;
                if (text.length() <= atUserInfo.get("name").length() + 1) {
                    $jacocoInit[451] = true;
                } else {
                    $jacocoInit[452] = true;
                    messageEvent.setAtColor("FFE51C");
                    $jacocoInit[453] = true;
                    messageEvent.setAtName(atUserInfo.get("name"));
                    $jacocoInit[454] = true;
                    messageEvent.setAtUid(atUserInfo.get("uid"));
                    $jacocoInit[455] = true;
                    messageEvent.setTag("2");
                    $jacocoInit[456] = true;
                }
                // The mention map is cleared after any send while it held data, whether or not the
                // mention was attached, so it never carries over to the next message.
                atUserInfo.clear();
                $jacocoInit[457] = true;
            }
            messageEvent.setEventType("msg");
            $jacocoInit[458] = true;
            // The echo is added to the report list and the chat, like a received message.
            addChatMessage(messageEvent);
            $jacocoInit[459] = true;
            refreshMessageList(messageEvent);
            $jacocoInit[460] = true;
        }
        $jacocoInit[461] = true;
    }

    /**
     * 开启情侣视频动效
     */

    private void playLoverAnimation() {
        boolean[] $jacocoInit = $jacocoInit();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.room_lover_anim);
        $jacocoInit[575] = true;
        // fillAfter keeps the banner at its end position during the 2000 ms hold.
        animation.setFillAfter(true);
        $jacocoInit[576] = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            private static transient boolean[] probeData;

            {
                boolean[] $jacocoInit = probes();
                $jacocoInit[0] = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation2) {
                probes()[16] = true;
            }

            @Override
            public void onAnimationStart(Animation animation2) {
                boolean[] $jacocoInit = probes();
                // The parent is shown at start and hidden only by the delayed end step.
                RoomActivity.this.angelComingParent.setVisibility(View.VISIBLE);
                $jacocoInit[1] = true;
                if (RoomActivity.this.loverMessageQueue.isEmpty()) {
                    $jacocoInit[2] = true;
                } else {
                    $jacocoInit[3] = true;
                    LoverBean lover = RoomActivity.this.loverMessageQueue.getFirst();
                    if (lover == null) {
                        $jacocoInit[4] = true;
                    } else {
                        $jacocoInit[5] = true;
                        RoomActivity.this.angelComeView.clearInsertData();
                        $jacocoInit[6] = true;
                        // user_avatar_1 gets the icon built from iconBorder and iconUrl,
                        // user_avatar_2 the avatar, and user_text_1 the name at size 25.
                        MomoSVGAImageView insertBean = RoomActivity.this.angelComeView.insertBean(new InsertImgBean("user_avatar_1", AvatarUtil.instance.getBorderedAvatar(lover.iconBorder, lover.iconUrl), true));
                        InsertImgBean insertImgBean = new InsertImgBean("user_avatar_2", lover.avatar, true);
                        $jacocoInit[7] = true;
                        MomoSVGAImageView insertBean2 = insertBean.insertBean(insertImgBean);
                        InsertTextBean insertTextBean = new InsertTextBean("user_text_1", lover.firstName, 25.0f, -1, true, 0, 0);
                        $jacocoInit[8] = true;
                        MomoSVGAImageView insertBean3 = insertBean2.insertBean(insertTextBean);
                        AvatarUtil.AngelHelper angelHelper = AvatarUtil.instance;
                        int i = lover.angelLv;
                        $jacocoInit[9] = true;
                        // The SVGA URL comes from the angel level; -1 is passed as the second
                        // argument.
                        insertBean3.startSVGAAnim(angelHelper.getLoverSvgaUrl(i), -1);
                        $jacocoInit[10] = true;
                    }
                }
                $jacocoInit[11] = true;
            }

            @Override
            @SuppressLint("CheckResult")
            public void onAnimationEnd(Animation animation2) {
                boolean[] $jacocoInit = probes();
                // An empty queue at animation end schedules nothing, so the banner stays visible.
                if (RoomActivity.this.loverMessageQueue.isEmpty()) {
                    $jacocoInit[12] = true;
                } else {
                    $jacocoInit[13] = true;
                    // After a 2000 ms pause the head is popped, the inserted data cleared and the
                    RoomActivity.this.angelComingParent.postDelayed(new Runnable() {
                        private static transient boolean[] probeData;

                        {
                            boolean[] $jacocoInit = probes();
                            $jacocoInit[0] = true;
                        }

                        @Override
                        public void run() {
                            boolean[] $jacocoInit = probes();
                            // pop() removes the entry just shown; the next head, if any, is played
                            // by the call below.
                            RoomActivity.this.loverMessageQueue.pop();
                            $jacocoInit[1] = true;
                            RoomActivity.this.angelComeView.clearInsertData();
                            $jacocoInit[2] = true;
                            RoomActivity.this.angelComingParent.clearAnimation();
                            $jacocoInit[3] = true;
                            RoomActivity.this.angelComingParent.setVisibility(View.GONE);
                            $jacocoInit[4] = true;
                            if (RoomActivity.this.loverMessageQueue.isEmpty()) {
                                $jacocoInit[5] = true;
                            } else {
                                $jacocoInit[6] = true;
                                RoomActivity.this.playLoverAnimation();
                                $jacocoInit[7] = true;
                            }
                            $jacocoInit[8] = true;
                        }

                        private static boolean[] probes() {
                            boolean[] zArr = probeData;
                            if (zArr != null) {
                                return zArr;
                            }
                            boolean[] probes = Offline.getProbes(6060455157957805953L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$20$1", 9);
                            probeData = probes;
                            return probes;
                        }
                    }, 2000);
                    $jacocoInit[14] = true;
                }
                $jacocoInit[15] = true;
            }

            private static boolean[] probes() {
                boolean[] zArr = probeData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(7006774306736060517L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$20", 17);
                probeData = probes;
                return probes;
            }
        });
        $jacocoInit[577] = true;
        angelComingParent.startAnimation(animation);
        $jacocoInit[578] = true;
    }


    @Override
    public void showLoading() {
        boolean[] $jacocoInit = $jacocoInit();
        LoadingHelper.show(this);
        $jacocoInit[322] = true;
    }

    public void setPresenter(RoomContract.Presenter presenter) {
        boolean[] $jacocoInit = $jacocoInit();
        this.presenter = presenter;
        $jacocoInit[321] = true;
    }
    private MomoSVGAImageView guardAnimView;

    /**
     * Shows the roulette button only when the switch is 1 and recharge entries are not hidden; a
     * null state or any other value hides it.
     */
    @Override
    public void onRouletteSwitchChanged(RouletteSwitchBean state) {
        boolean[] zs = $jacocoInit();
        if (state == null) {
            zs[1104] = true;
            this.carnieView.setVisibility(View.GONE);
            zs[1112] = true;
        } else if (state.getRouletteSwitch() == 1) {
            zs[1106] = true;
            if (!YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                zs[1107] = true;
                this.carnieView.setVisibility(View.VISIBLE);
                zs[1108] = true;
                this.carnieView.setOnClickListener(this);
                zs[1109] = true;
            } else {
                this.carnieView.setVisibility(View.GONE);
                zs[1110] = true;
            }
            // The state is stored even when young mode hides the button, so loadChargeBanner still
            // sees it and applies the same young-mode check.
            this.rouletteSwitch = state;
            zs[1111] = true;
        } else {
            zs[1105] = true;
            this.carnieView.setVisibility(View.GONE);
            zs[1112] = true;
        }
        zs[1113] = true;
    }

    /**
     * Shows the lover entry banner for the head of loverQueue: at start it fills the avatar (with
     * the sex-based default), both names and the pronoun; at end it waits 2000 ms, pops the head
     * and starts again while entries remain.
     */
    public void startLoverAnimation() {
        boolean[] $jacocoInit = $jacocoInit();
        Animation translateAnimation = AnimationUtils.loadAnimation(this, com.pelrotia.matchmaker.R.anim.room_lover_anim);
        $jacocoInit[571] = true;
        translateAnimation.setFillAfter(true);
        $jacocoInit[572] = true;
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            private static transient boolean[] probes;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            @SuppressLint("CheckResult")
            public void onAnimationEnd(Animation animation) {
                boolean[] $jacocoInit = $jacocoInit();
                if (RoomActivity.this.loverQueue.isEmpty()) {
                    $jacocoInit[11] = true;
                } else {
                    $jacocoInit[12] = true;
                    // Each banner stays for the animation's length plus 2000 ms before the next
                    // one starts.
                    RoomActivity.this.contentView.postDelayed(new Runnable() {
                        private static transient boolean[] probes;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        @Override
                        public void run() {
                            boolean[] $jacocoInit = $jacocoInit();
                            // Popping here is what lets handleRoomMessageEvent's empty check start
                            // the animation again for the next event.
                            RoomActivity.this.loverQueue.pop();
                            $jacocoInit[1] = true;
                            RoomActivity.this.contentView.clearAnimation();
                            $jacocoInit[2] = true;
                            RoomActivity.this.contentView.setVisibility(View.GONE);
                            $jacocoInit[3] = true;
                            if (RoomActivity.this.loverQueue.isEmpty()) {
                                $jacocoInit[4] = true;
                            } else {
                                $jacocoInit[5] = true;
                                RoomActivity.this.startLoverAnimation();
                                $jacocoInit[6] = true;
                            }
                            $jacocoInit[7] = true;
                        }

                        private static boolean[] $jacocoInit() {
                            boolean[] zArr = probes;
                            if (zArr == null) {
                                zArr = Offline.getProbes(-1606033431749151717L,
                                        "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$19$1", 8);
                                probes = zArr;
                            }
                            return zArr;
                        }
                    }, 2000L);
                    $jacocoInit[13] = true;
                }
                $jacocoInit[14] = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                $jacocoInit()[15] = true;
            }

            @Override
            public void onAnimationStart(Animation animation) {
                boolean[] $jacocoInit = $jacocoInit();
                // Shown at start; the delayed end step hides it again.
                RoomActivity.this.contentView.setVisibility(View.VISIBLE);
                $jacocoInit[1] = true;
                if (RoomActivity.this.loverQueue.isEmpty()) {
                    $jacocoInit[2] = true;
                } else {
                    $jacocoInit[3] = true;
                    LoverBean loverBean = RoomActivity.this.loverQueue.getFirst();
                    if (loverBean == null) {
                        $jacocoInit[4] = true;
                    } else {
                        $jacocoInit[5] = true;
                        RoomActivity roomActivity = RoomActivity.this;
                        // loverBean.defalltId is the sex-based default drawable shown when the
                        // avatar cannot be loaded.
                        ImageLoader.loadImage(roomActivity, loverBean.avatar, roomActivity.backgroundImageView, loverBean.defalltId);
                        $jacocoInit[6] = true;
                        RoomActivity.this.loverFromName.setText(loverBean.firstName);
                        $jacocoInit[7] = true;
                        RoomActivity.this.countText.setText(loverBean.twoName);
                        $jacocoInit[8] = true;
                        RoomActivity.this.countTextView.setText(loverBean.sexName);
                        $jacocoInit[9] = true;
                    }
                }
                $jacocoInit[10] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr = probes;
                if (zArr == null) {
                    zArr = Offline.getProbes(-7162867695460676332L,
                            "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$19", 16);
                    probes = zArr;
                }
                return zArr;
            }
        });
        $jacocoInit[573] = true;
        contentView.startAnimation(translateAnimation);
        $jacocoInit[574] = true;
    }

    /**
     * Makes the status bar see-through by API level: nothing below 19, a translucent flag on 19
     * and 20, and a transparent bar color from 21 on. initViews pads the root by the status bar
     * height to match.
     */
    protected void setStatusBarTransparent() {
        boolean[] $jacocoInit = $jacocoInit();
        int i = Build.VERSION.SDK_INT;
        if (i < 19) {
            $jacocoInit[934] = true;
        } else if (i >= 21) {
            $jacocoInit[935] = true;
            Window window = getWindow();
            $jacocoInit[936] = true;
            View decorView = window.getDecorView();
            $jacocoInit[937] = true;
            // Content lays out under the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            $jacocoInit[938] = true;
            // setStatusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            $jacocoInit[939] = true;
            window.setStatusBarColor(Color.TRANSPARENT);
            $jacocoInit[940] = true;
        } else {
            Window window2 = getWindow();
            $jacocoInit[941] = true;
            WindowManager.LayoutParams attributes = window2.getAttributes();
            // FLAG_TRANSLUCENT_STATUS is ORed in so existing window flags are kept.
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
            $jacocoInit[942] = true;
            window2.setAttributes(attributes);
            $jacocoInit[943] = true;
        }
        $jacocoInit[944] = true;
    }

    /**
     * Offers recharging when a payment cannot be covered. In young mode only a toast is shown.
     * Code 11004 is counted as a statistics event and picks the seat text, other codes the friend
     * text; the confirm button picks paySource by code and the recharge route by dataFormSource.
     */
    public void showRechargeDialog(int code, String payLove, String dataFormSource) {
        boolean[] $jacocoInit = $jacocoInit();
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            $jacocoInit[1025] = true;
            ToastUtil.show("余额不足");
            $jacocoInit[1026] = true;
            return;
        }
        if (code != 11004) {
            $jacocoInit[1027] = true;
        } else {
            $jacocoInit[1028] = true;
            StatisticsUtil.onEvent("fjxq006");
            $jacocoInit[1029] = true;
        }
        String message;
        // payLove is inserted as text, so the price string appears exactly as the server sent it.
        if (code == 11004) {
            message = String.format("你当前余额度不足%s爱心，需要充值后才能上麦相亲哦", payLove);
            $jacocoInit[1030] = true;
        } else {
            message = String.format("你当前余额度不足%s爱心，需要充值后才能加好友哦", payLove);
            $jacocoInit[1031] = true;
        }
        CommonDialog.showConfirm(this, "提醒", message, "去充值", "取消", new CommonDialog.ConfirmDialogListener() {
            private static transient boolean[] probes;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            public void negativeClick() {
                $jacocoInit()[8] = true;
            }

            @Override
            public void positiveClick() {
                boolean[] $jacocoInit = $jacocoInit();
                String paySource;
                // Only code 11002 uses paysource005; every other code, including 11004, uses
                // paysource006.
                if (code == 11002) {
                    $jacocoInit[1] = true;
                    paySource = "paysource005";
                } else {
                    $jacocoInit[2] = true;
                    paySource = "paysource006";
                }
                // Any dataFormSource other than "1" opens the web recharge page at
                // AntiTokenStore.RECHARGE_URL through the /MKWeb/activity route.
                if (!"1".equals(dataFormSource)) {
                    $jacocoInit[3] = true;
                    Postcard postcard = ARouter.getInstance().build("/MKWeb/activity");
                    String startUrl = AntiTokenStore.RECHARGE_URL;
                    $jacocoInit[4] = true;
                    postcard.withString("param_start_url", startUrl).navigation();
                    $jacocoInit[5] = true;
                } else {
                    // The pay callback does nothing, so the screen is not refreshed after paying
                    // from this dialog.
                    RechargeDialogFragment.show(new RechargeDialogFragment.PayCallback() {
                        private static transient boolean[] probes;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        @Override
                        public void payCallBack(WxChatEvent.PayResponse response) {
                            $jacocoInit()[1] = true;
                        }

                        private static boolean[] $jacocoInit() {
                            boolean[] zArr = probes;
                            if (zArr == null) {
                                zArr = Offline.getProbes(-1135730837804832007L,
                                        "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$30$1", 2);
                                probes = zArr;
                            }
                            return zArr;
                        }
                    }, "", paySource, RoomActivity.this, code);
                    $jacocoInit[6] = true;
                }
                $jacocoInit[7] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr = probes;
                if (zArr == null) {
                    zArr = Offline.getProbes(2130822200138850297L,
                            "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$30", 9);
                    probes = zArr;
                }
                return zArr;
            }
        });
        $jacocoInit[1032] = true;
    }

    /**
     * Called from onDestroy and when the app moves to the background; a null presenter is skipped.
     */
    public void stopPresenter() {
        boolean[] zs = $jacocoInit();
        RoomContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            zs[12] = true;
        } else {
            zs[13] = true;
            presenter.onStop();
            zs[14] = true;
        }
        zs[15] = true;
    }

    public RoomActivity getActivity() {
        $jacocoInit()[206] = true;
        return this;
    }

    public boolean isOwner() {
        boolean[] zs = $jacocoInit();
        boolean owner = this.isOwner;
        zs[17] = true;
        return owner;
    }

    /**
     * Returns the chat entries as a JSON array, or an empty string when none were added.
     */
    public String getChatReportsJson() {
        boolean[] zs = $jacocoInit();
        String reports;
        if (!this.chatMessages.isEmpty()) {
            reports = new Gson().toJson(this.chatMessages);
            zs[1085] = true;
        } else {
            zs[1086] = true;
            reports = "";
        }
        zs[1087] = true;
        return reports;
    }

    public String getRoomId() {
        boolean[] zs = $jacocoInit();
        String id = this.roomId;
        zs[16] = true;
        return id;
    }

    @Override
    public void attachPresenter(BasePresenter presenter) {
        boolean[] zs = $jacocoInit();
        setPresenter((RoomContract.Presenter) presenter);
        zs[1114] = true;
    }

    /**
     * Reads the intent extras and, when both room id and user id are known, builds the views,
     * starts the presenter and registers for events. Without either id it toasts and finishes.
     */
    public void initRoom() {
        boolean[] zs = $jacocoInit();
        this.roomId = getIntent().getStringExtra("room_id");
        // The static copy is set even when the checks below fail.
        currentRoomId = this.roomId;
        zs[47] = true;
        String intentSlot = getIntent().getStringExtra("slot");
        zs[48] = true;
        this.currentUserId = getIntent().getStringExtra("user_id");
        zs[49] = true;
        String fromSource = getIntent().getStringExtra("from_source");
        zs[50] = true;
        // An empty user_id falls back to the logged-in uid; if that lookup throws, the id becomes
        // "" and the room is refused.
        if (!StringUtil.isEmpty(this.currentUserId)) {
            zs[51] = true;
        } else {
            try {
                zs[52] = true;
                this.currentUserId = HiGameKit.getInstance().getUser().userAccount.uid;
                zs[53] = true;
            } catch (Exception e) {
                this.currentUserId = "";
                zs[54] = true;
            }
        }
        if (StringUtil.isEmpty(this.roomId)) {
            zs[55] = true;
        } else if (StringUtil.isEmpty(this.currentUserId)) {
            zs[56] = true;
        } else {
            // Views come first because presenter callbacks write to them.
            initViews();
            zs[59] = true;
            this.presenter = new RoomPresenterImpl(this);
            zs[60] = true;
            // Room info and source must be set before start(), which uses them.
            this.presenter.setRoomInfo(this.roomId, intentSlot);
            zs[61] = true;
            this.presenter.setFromSource(fromSource);
            zs[62] = true;
            this.presenter.start();
            zs[63] = true;
            // The controller is read after start(); when it is null the gift container is simply
            // not attached.
            this.roomController = this.presenter.getRoomController();
            zs[64] = true;
            this.presenter.prepare();
            RoomHandler roomHandler = this.roomController;
            if (roomHandler == null) {
                zs[65] = true;
            } else {
                zs[66] = true;
                roomHandler.setGiftContainer(this.giftContainer);
                zs[67] = true;
            }
            // Registration comes last so socket events only arrive once views and the presenter
            // exist.
            EventBus.getDefault().register(this);
            zs[68] = true;
            RoomStatics.INSTANCE.startRoomStatics(this, null);
            zs[69] = true;
            return;
        }
        ToastUtil.show("进房失败");
        zs[57] = true;
        finish();
        zs[58] = true;
    }

    /**
     * Ends the room on the presenter's request: stops statistics, releases the presenter and
     * removes the three seat videos. When no call was accepted, a non-owner whose room state
     * matches 3 records the visit; when a call was accepted, the call screen starts before
     * finishing.
     */
    @Override
    public void release() {
        boolean[] zs = $jacocoInit();
        RoomStatics.INSTANCE.stopRoomStatics();
        RoomContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            zs[361] = true;
        } else {
            zs[362] = true;
            presenter.release();
            zs[363] = true;
        }
        VideoWindowView videoWindowView = this.hongniangVideoView;
        if (videoWindowView == null) {
            zs[364] = true;
        } else if (videoWindowView.getLiveView() == null) {
            zs[365] = true;
        } else {
            zs[366] = true;
            this.hongniangVideoView.getLiveView().removeAllViews();
            zs[367] = true;
            // Gone, the same as the other two windows.
            this.hongniangVideoView.getLiveView().setVisibility(View.GONE);
            zs[368] = true;
        }
        VideoWindowView videoWindowView2 = this.manVideoView;
        if (videoWindowView2 == null) {
            zs[369] = true;
        } else if (videoWindowView2.getLiveView() == null) {
            zs[370] = true;
        } else {
            zs[371] = true;
            this.manVideoView.getLiveView().removeAllViews();
            zs[372] = true;
            this.manVideoView.getLiveView().setVisibility(View.GONE);
            zs[373] = true;
        }
        VideoWindowView videoWindowView3 = this.femanVideoView;
        if (videoWindowView3 == null) {
            zs[374] = true;
        } else if (videoWindowView3.getLiveView() == null) {
            zs[375] = true;
        } else {
            zs[376] = true;
            this.femanVideoView.getLiveView().removeAllViews();
            zs[377] = true;
            this.femanVideoView.getLiveView().setVisibility(View.GONE);
            zs[378] = true;
        }
        // Owners and users who accepted a call are never recorded here.
        if (this.callAccepted) {
            zs[379] = true;
        } else {
            RoomContract.Presenter cp = this.presenter;
            if (cp == null) {
                zs[380] = true;
            } else if (isOwner) {
                zs[381] = true;
            } else if (!TimeFormatUtils.matches(cp.getRoomState(), 3)) {
                zs[382] = true;
            } else {
                zs[383] = true;
                RoomRecordUtil.INSTANCE.record(this.roomResponse.getOwner(), 1);
                zs[384] = true;
            }
        }
        // A call with no pendingCall just finishes the screen.
        if (!this.callAccepted) {
            zs[385] = true;
        } else {
            RoomReciver pc = this.pendingCall;
            if (pc == null) {
                zs[386] = true;
            } else {
                // Returning here skips finish(), so the room screen stays open when another call
                // is already in progress.
                if (HiGameKit.isCalling) {
                    zs[387] = true;
                    ToastUtil.show("正在通话中，无法进入");
                    zs[388] = true;
                    return;
                }
                String remote = pc.remoteUid;
                String translationId = pc.callTraceId;
                Float love = pc.lovePrice;
                Boolean payer = this.pendingCall.isPayer;
                boolean video;
                // callType 2 starts a video call; any other type starts a voice call.
                if (this.pendingCall.callType == 2) {
                    zs[389] = true;
                    video = true;
                } else {
                    video = false;
                    zs[390] = true;
                }
                Boolean isVideo = video;
                Integer callTime = this.pendingCall.time;
                RoomReciver call = this.pendingCall;
                VideoCallActivity.startCallTrace(this, remote, translationId, love, payer, isVideo, callTime, call.newbieText,
                        call.videoDesc, call.entranceType, "");
                zs[391] = true;
            }
        }
        // Reached in every case except the call-in-progress return above.
        finish();
        zs[392] = true;
    }
    public final static int MAX_SEAT_REQUEST_CODE = 512;
    private TextView roomNoticeText;

    /**
     * Matches the decoded stream uid against each seat's mid as a decimal string: uid 12345
     * matches mid "12345". The seat id is parsed as an int, so it must be numeric.
     */
    @Override
    public void firstRemoteVideoDecodedOfUid(long uid) {
        for (RoomResponse.RoomSeatInfosBean bean : seatInfoMap.values()) {
            if (bean.getMid().equals(String.valueOf(uid))) {
                presenter.onRemoteVideoDecoded(bean.getMid(), Integer.parseInt(bean.getSeatid()));
            }
        }
    }

    /**
     * Puts a seat's video view into its window and makes the window visible. A null view or a seat
     * id outside 0 to 2 is ignored.
     */
    @Override
    public void addSeatVideoView(View videoView, int seatID) {
        if (videoView == null) {
            return;
        }
        switch (seatID) {
            case 0:
                hongniangVideoView.setVisibility(View.VISIBLE);
                // The old child is removed first so the window never holds two video views.
                hongniangVideoView.getLiveView().removeAllViews();
                hongniangVideoView.getLiveView().addView(videoView);
                // Seat 0's video arriving ends the auto-play loading state.
                isAutoPlayLoading = false;
                break;
            case 1:
                manVideoView.setVisibility(View.VISIBLE);
                manVideoView.getLiveView().removeAllViews();
                manVideoView.getLiveView().addView(videoView);
                break;
            case 2:
                femanVideoView.setVisibility(View.VISIBLE);
                femanVideoView.getLiveView().removeAllViews();
                femanVideoView.getLiveView().addView(videoView);
                break;
            default:
        }
    }

    /**
     * Only seat 0's background reflects the loading state.
     */
    void showAutoPlayLoading(boolean show) {
        isAutoPlayLoading = show;
        hongniangVideoView.getBackGround().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the mic on for one seat: the matching window shows its mic as on, and the room
     * controller gets updateMicState(true, false).
     */
    final class MicStateController {
        void startUpdateMicStatus(int seatIndex) {
            // Seats other than 0, 1 and 2 update no window but still update the controller.
            VideoWindowView view = seatIndex == 0 ? hongniangVideoView
                    : seatIndex == 1 ? manVideoView : seatIndex == 2 ? femanVideoView : null;
            if (view != null) {
                view.setMicSwitch(true);
            }
            if (roomController != null) {
                roomController.updateMicState(true, false);
            }
        }
    }

    @Override
    public void onNoticeChanged(String content) {

    }

    /**
     * Fills the room from the server response: creates the gift panel, checks the recharge entry,
     * posts delayed notice messages, sets owner flags and apply controls, adds the chat notice,
     * fills seatInfoMap and binds the seat windows, then loads the roulette switch and charge
     * banner and shows the family row.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale", "CheckResult"})
    @Override
    public void showRoomInfo(RoomResponse response) {

        // The gift panel is made here, so every gift action before showRoomInfo finds giftPanel
        // null and returns.
        giftPanel = GiftPanelDialogFragment.newInstance(response.getRoomId(), response.getOwner(), "3", "maker", "paysource007", 11001, false, "", this);
        // When the entry is shown and recharge entries are allowed, the item is stored, the
        // first-recharge button appears, the panel gets the item and isInputFocused becomes true.
        RechargeEntryHelper.checkRechargeEntry(new RechargeEntryHelper.Callback() {
            @Override
            public void onResult(boolean isShow, GiftGiftRechargeItem item) {
                if (isShow) {
                    if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                        return;
                    }
                    RoomActivity.this.currentGiftItem = item;
                    StatisticsUtil.onEvent("p_activityenter_recharge");
                    firstRechargeView.setVisibility(View.VISIBLE);
                    if (giftPanel != null) {
                        giftPanel.setRechargeItem(RoomActivity.this.currentGiftItem);
                    }
                    RoomActivity.this.isInputFocused = true;
                }
            }
        });

        Integer messageArg = 0;
        if (response == null) {
            return;
        }
        // Message 101 carries the room title after 3000 ms and message 102 follows after 8000 ms.
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(101, "公告：" + response.getTitle()), 3000);
        uiHandler.sendEmptyMessageDelayed(102, 8000);
        contentLayout.setVisibility(View.VISIBLE);
        emptyRoomLayout.setVisibility(View.GONE);
        roomResponse = response;
        //免费上麦次数
        freeUpseatTimes = response.getExt().getFreeUpseatTimes();
        // The title avatar is loaded only when the group icon status is "1".
        if ("1".equals(response.getExt().getGroupIconStatus())) {
            ImageLoader.load(this, response.getExt().getGroupIcon(), avatarImageViewOne);
        }
        hnNameView.setText(response.getExt().getShowName());
        roomIdText.setText("ID" + response.getRoomId());

        // 麦控
        if (response.getUserRoomInfo() == null) {
            // Users without room info, like non-owners, get the not-applying apply controls.
            onMicStateChanged(false);
        } else if (response.getUserRoomInfo().getIsOwner() == 1) {
            // The owner counts as seated and applying; the apply area shows the candidate queue
            // length instead of the apply hint.
            isOwner = true;
            isOnSeat = true;
            isApplying = true;
            applyCountText.setText(String.format("当前%d人申请", response.getExt().getCandidateQueueLength()));
            applyListView.setVisibility(View.VISIBLE);
            applyIconText.setVisibility(View.VISIBLE);
            applyCountText.setVisibility(View.VISIBLE);
            hideApplyText.setVisibility(View.GONE);
        } else {
            onMicStateChanged(false);
        }
        // Called after the flags are set so the mic and apply-list icons match them.
        refreshMicAndApplyIcons();

        // The notice is added to the chat list only, not to the report entries.
        RoomMessageEvent noticeMessage = new RoomMessageEvent();
        noticeMessage.setEventType("notice");
        noticeMessage.setTag("1");
        noticeMessage.setText(AppInfoUtil.getAppName() + ":\n" + response.getExt().getChatNotice());
        refreshMessageList(noticeMessage);
        List<RoomResponse.RoomSeatInfosBean> roomSeatInfos = response.getRoomSeatInfos();
        // Entries with other seat ids are ignored, and a later entry for the same seat replaces an
        // earlier one.
        for (int i = 0; i < roomSeatInfos.size(); i++) {
            RoomResponse.RoomSeatInfosBean bean = roomSeatInfos.get(i);
            if (bean == null) {
                continue;
            }
            if (StringUtil.isEqual("0", bean.getSeatid())) {
                seatInfoMap.put("0", bean);
            }
            if (StringUtil.isEqual("1", bean.getSeatid())) {
                seatInfoMap.put("1", bean);
            }
            if (StringUtil.isEqual("2", bean.getSeatid())) {
                seatInfoMap.put("2", bean);
            }
        }
        // The countdown, the owner messages and the seat report need seat 0 to be filled.
        if (seatInfoMap.get("0") != null) {
            if (isOwner) {
                BaseDialogFragment mCountDownDialog = new CountDownDialog();
                mCountDownDialog.show(getSupportFragmentManager());
                // Messages 103 and 104 both carry 0 and fire after 3000 ms.
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(103, messageArg), 3000);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(104, messageArg), 3000);
            } else if (CollectionUtil.isNotEmpty(seatInfoMap)) {
                if (roomResponse != null && roomResponse.getExt() != null) {
                    // Non-owners report the seat 0 uid, the sign and guild ids and the seat user
                    // ids built from the current uid and the map.
                    RoomConsumeManager.getInstance().reportSeatInfo(roomId
                            , seatInfoMap.get("0").getUid()
                            , "4"
                            , "3"
                            , roomResponse.getExt().ownerSignId, roomResponse.getExt().signId
                            , roomResponse.getExt().ownerGuildId, roomResponse.getExt().guildId
                            , RoomSeatUtil.INSTANCE.getSeatUserIds(HiGameKit.getInstance().getCurrentUserHiID(), seatInfoMap));
                }
            }
            hongniangVideoView.setVisibility(View.VISIBLE);
            if (roomResponse != null) {
                // Seat 0 binds with the sex from ext, while seats 1 and 2 pass "1" and "2".
                hongniangVideoView.bindSeat(this, seatInfoMap.get("0"), response.getExt().getQuickSendGiftConfig(), response.getExt().getSex(), roomId, roomResponse.getOwner());
            }
        }
        if (seatInfoMap.get("1") != null) {
            manVideoView.setVisibility(View.VISIBLE);
            if (roomResponse != null) {
                manVideoView.bindSeat(this, seatInfoMap.get("1"), response.getExt().getQuickSendGiftConfig(), "1", roomId, roomResponse.getOwner());
            }
        }
        if (seatInfoMap.get("2") != null) {
            femanVideoView.setVisibility(View.VISIBLE);
            if (roomResponse != null) {
                femanVideoView.bindSeat(this, seatInfoMap.get("2"), response.getExt().getQuickSendGiftConfig(), "2", roomId, roomResponse.getOwner());
            }
        }

        // The owner's share button uses the room share icon.
        if (isOwner) {
            applyListButton.setImageResource(R.drawable.hongniang_ic_room_share);
        }


        // loadChargeBanner runs after the roulette request whether it succeeds or fails, so the
        // roulette entry is included when the switch arrived first.
        ApiHelper.getApiService().getRouletteSwitch("roombanner3", "", roomId).compose(TheadHelper.applySchedulers()).subscribe(
                baseResponse -> {
                    onRouletteSwitchChanged(baseResponse.getData());
                    loadChargeBanner();
                },
                throwable -> {
                    loadChargeBanner();
                });

        // familyName and familyId are stored only when familyId is non-empty; otherwise the family
        // row is hidden and the earlier values stay.
        if (StringUtil.isNotEmpty(response.getExt().familyId)) {
            broadcastView.setVisibility(View.VISIBLE);
            familyNameText.setText(response.getExt().familyName);
            familyName = response.getExt().familyName;
            familyId = response.getExt().familyId;
        } else {
            broadcastView.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismissLoading() {
        LoadingHelper.dismiss();
    }

    /**
     * Acts only when the seat is empty in the seat JSON. Seat "2" is requested through the
     * presenter; other seats use a free chance when charm is enabled and chances remain, or else
     * the paid gift-list flow with category 11004.
     */
    @Override
    public void onSeatStatus(@Nullable String seatJson, String num) {
        try {
            JSONObject seatObj = new JSONObject(seatJson);
            // The key is "seat_" plus num: num "1" reads "seat_1". optString returns "" when the
            // key is absent, which counts as empty.
            String uid = seatObj.optString("seat_" + num);
            if (StringUtil.isEmpty(uid)) {
                if (num.equals("2")) {
                    presenter.requestSeat(num);
                    return;
                }
                int freeTimes = StringUtil.parseInt(freeUpseatTimes);
                if (isCharmEnabled && freeTimes > 0) {
                    presenter.requestSeatWithFreeChance(num, true);
                } else {
                    // The owner id and "1" are passed in sendGift3's gift-id and users positions,
                    // and handed on to its confirmation listener in that order.
                    sendGift3(11004, roomResponse.getOwner(), "1", "is_click_chat_room", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the price and shows it only for non-owners who do not use a free chance; owners keep
     * their queue count.
     */
    @Override
    public void onCharmValue(String value) {
        charmValue = value;
        int freeTimes = StringUtil.parseInt(freeUpseatTimes);
        if (isCharmEnabled && freeTimes > 0) {

        } else if (isOwner) {

        } else {
            applyCountText.setText("花费" + charmValue + "爱心");
        }
    }

    /**
     * Stores the share code on the room ext, where the share dialogs built from roomResponse can
     * read it.
     */
    @Override
    public void setShareCode2(@NotNull String shareCode) {
        if (roomResponse.getExt() == null) {
            return;
        }
        roomResponse.getExt().setShareCode(shareCode);
    }

    /**
     * Clears loading and stops event handling before the normal finish, so socket events arriving
     * during close change nothing.
     */
    @Override
    public void finish() {
        LoadingHelper.dismiss();
        isAutoScroll = false;
        super.finish();
    }

    /**
     * flag true hides the follow prompt on seat 1 or 2, false shows it; any other seat number is
     * ignored.
     */
    @Override
    public void setAttentionVisible(@NotNull String num, boolean flag) {
        if (num.equals("1")) {
            manVideoView.setTvAddAttentionVisibility(flag ? View.GONE : View.VISIBLE);
        } else if (num.equals("2")) {
            femanVideoView.setTvAddAttentionVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the closed-room layout with the owner's avatar and a hint. An owner sex of "1" picks
     * the male default avatar and hint; anything else, including a null result, picks the female
     * ones.
     */
    @Override
    public void showEmptyRoom(@Nullable EmptyRoomBean res) {
        emptyRoomLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        int defaultRes = R.drawable.avatar_default_all_nv;
        if (res == null) {
            defaultRes = R.drawable.avatar_default_all_nv;
        } else if (StringUtil.isNotEmpty(res.getOwnerSex())) {
            if (res.getOwnerSex().equals("1")) {
                defaultRes = R.drawable.avatar_default_all_nan;
            } else {
                defaultRes = R.drawable.avatar_default_all_nv;
            }
        } else {
            defaultRes = R.drawable.avatar_default_all_nv;
        }
        if (res != null) {
            com.pelrotia.matchmaker.imageloader.ImageLoader.loadWithDefault(RoomActivity.this, res.getOwnerAvatar(), matchAvatarView, defaultRes);
        }

        // A null result or missing owner sex falls back to the female hint text.
        if (res == null) {
            emptyHintText.setText("很遗憾，红娘已关闭当前房间");
        } else if (StringUtil.isNotEmpty(res.getOwnerSex())) {
            if (res.getOwnerSex().equals("1")) {
                emptyHintText.setText("很遗憾，月老已关闭当前房间");
            } else {
                emptyHintText.setText("很遗憾，红娘已关闭当前房间");
            }
        } else {
            emptyHintText.setText("很遗憾，红娘已关闭当前房间");
        }

        // without a room owner there is nobody to follow
        if (res == null || res.followFlag) {
            applyImageView.setVisibility(View.GONE);
            emptyBubble.setVisibility(View.GONE);
        } else {
            applyImageView.setVisibility(View.VISIBLE);
            emptyBubble.setVisibility(View.VISIBLE);
            // The follow button appears only when the user does not follow the owner yet; fast
            // repeated taps are ignored.
            applyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuardUtil.isFastClick()) {
                        return;
                    }
                    followUser(res.getOwner());
                }
            });
        }

    }
    private TextView tv_room_title;

    private VideoWindowView hostVideoView;

    /**
     * Request code 100 refreshes the gift panel, for example after returning from another screen;
     * other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (giftPanel == null) {
                    return;
                }
                giftPanel.refresh();
                break;
            default:
        }
    }

    /**
     * 页面按了返回按钮
     */
    @Override
    public void onBackPressed() {
        if (giftPanel != null && giftPanel.getDialog() != null && giftPanel.getDialog().isShowing()) {
            // 如果开启礼物面板，直接关闭礼物面板
            giftPanel.dismiss();
            return;
        }
        // The dialog text depends on role: owner, seated user, or user with a pending application;
        // anyone else gets no text and leaves without a dialog.
        String contentStr;
        String positiveTxt = "确认退出";
        if (isOwner) {
            contentStr = "确认关闭当前相亲房间吗？";
            positiveTxt = "确认关闭";
        } else {
            if (isOnSeat) {
                contentStr = "退出房间后将结束连麦相亲，确认退出房间吗？";
            } else {
                if (isApplying2) {
                    contentStr = "你已申请连麦，退出房间后将自动取消申请，确认退出房间吗？";
                } else {
                    contentStr = "";
                }
            }
        }
        // The dialog's negativeClick is the one that leaves the room, with a fast-click guard and
        // a presenter check.
        if (StringUtil.isNotEmpty(contentStr)) {
            CommonDialog.showTwoButtonDialog(this, "退出房间", contentStr,
                    "继续相亲", positiveTxt, new CommonDialog.ConfirmDialogListener() {
                        @Override
                        public void negativeClick() {
                            if (ClickGuardUtil.isFastClick()) {
                                return;
                            }
                            if (RoomActivity.this.presenter == null) {
                                return;
                            }
                            RoomActivity.this.presenter.leaveRoom("0");
                        }

                        @Override
                        public void positiveClick() {

                        }
                    }
            );
        } else {
            if (presenter == null) {
                exitRoom();
            } else {
                // In the closed-room layout the screen only finishes, since no room session is
                // left to close.
                if (emptyRoomLayout.getVisibility() == View.VISIBLE) {
                    exitRoom();
                } else {
                    presenter.leaveRoom("0");
                }
            }
        }
    }

    /**
     * 点击广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadClickEvent(BroadViewClickBean bean) {
        // Ignores empty gotos and all clicks while the user holds a seat.
        if (bean == null) {
            return;
        }
        if (!StringUtil.isNotEmpty(bean.getGoto())) {
            return;
        }
        if (isOnSeat) {
            return;
        }
        // Gotos containing WebView_Page_Protocol are parsed with UrlParser first; others go to
        // GotoUtils as they are.
        if (bean.getGoto().contains("WebView_Page_Protocol")) {
            GotoUtils.executeGoto(this, UrlParser.parse(bean.getGoto()));
        } else {
            GotoUtils.executeGoto(this, bean.getGoto());
        }
    }

    /**
     * Shared click handler for the controls wired in initViews and for the roulette button; each
     * case checks its own preconditions and returns early when they fail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelrotia.xinpei.R.id.iv_close_room:
                // The main close button goes through onBackPressed to get its confirmation dialog;
                // the empty-room close finishes at once.
                onBackPressed();
                break;
            case com.pelrotia.matchmaker.R.id.iv_close_room_empty:
                finish();
                break;
            case com.pelrotia.matchmaker.R.id.iv_first_recharge1:
                // Needs the item from the recharge entry check; its product id, price and coin
                // fill the reward dialog.
                if (currentGiftItem == null) {
                    return;
                }
                FristPayRewardDialogFragment.newInstance(currentGiftItem.product_id,
                        currentGiftItem.price, currentGiftItem.coin)
                        .show(getSupportFragmentManager());
                break;
            case com.pelrotia.matchmaker.R.id.iv_first_recharge2:
            case com.pelrotia.xinpei.R.id.iv_room_box:
                // 开启礼物面板
                if (roomResponse == null) {
                    return;
                }
                // The panel targets the first entry of the server's seat list, so an empty list
                // would have no target.
                if (roomResponse.getRoomSeatInfos().isEmpty()) {
                    return;
                }
                if (giftPanel == null) {
                    return;
                }
                giftPanel.show(getSupportFragmentManager());
                giftPanel.setTargetUser(roomResponse.getRoomSeatInfos().get(0).getUid(),
                        roomResponse.getRoomSeatInfos().get(0).getAvatar(),
                        roomResponse.getRoomSeatInfos().get(0).getName(), "fjxq008", "1", 1, isInputFocused, roomResponse.getExt().isOpenPackageGift());
                break;
            case com.pelrotia.xinpei.R.id.rl_room_parent_have:
                break;
            case com.pelrotia.xinpei.R.id.iv_room_share:
                if (roomResponse == null) {
                    return;
                }
                showShareOrBindDialog();
                break;
            case com.pelrotia.matchmaker.R.id.tv_room_text:
                // Tapping the text hint focuses the real input and opens the keyboard.
                focusInputAndShowKeyboard();
                break;
            case com.pelrotia.xinpei.R.id.iv_open_close_mic:
                // isMicOn is read as the current mic state here: true closes the mic, false
                // opens it.
                if (isMicOn) {
                    presenter.closeMic(HiGameKit.getInstance().getCurrentUserHiID());
                } else {
                    presenter.openMic(HiGameKit.getInstance().getCurrentUserHiID());
                }
                break;
            // The title avatar and the "more" text both open the online list.
            case com.pelrotia.xinpei.R.id.iv_room_title_avatar:
            case com.pelrotia.matchmaker.R.id.tv_online_more:
                if (roomResponse == null) {
                    return;
                }
                OnlineListDialog.newInstance(roomId, roomResponse.getOwner(), false).show(getSupportFragmentManager());
                break;
            case com.pelrotia.matchmaker.R.id.rank_layout:
                if (roomResponse == null) {
                    return;
                }
                if (roomResponse.getExt() == null) {
                    return;
                }
                StatisticsUtil.onEvent("click_house_billboard_1");
                // Opens the room rank page from ext.roomRankUrl through the web route.
                ARouter.getInstance().build("/MKWeb/activity")
                        .withString("param_start_url", roomResponse.getExt().roomRankUrl)
                        .navigation();
                break;
            case com.pelrotia.matchmaker.R.id.iv_appraise:
                // Owners cannot rate themselves; others rate the room owner with 0.
                if (isOwner) {
                    ToastUtil.show("不可以评价自己哦~");
                    return;
                }
                if (roomResponse == null) {
                    return;
                }
                AppraiseHelper.Companion.showAppraise(roomResponse.getOwner(), 0);
                break;
            case com.pelrotia.xinpei.R.id.btn_applyupseat:
                // Owners open the apply list. A user with a pending application is asked to cancel
                // it. Otherwise, after camera and mic permission, charm users go through
                // requestMicUp with 11004 and others apply with flag 0.
                StatisticsUtil.onEvent("fjxq002");
                if (isOwner) {
                    ApplyDialogFragment.newInstance(roomId, roomResponse.getOwner(), false).show(getSupportFragmentManager());
                } else {
                    if (isApplying2) {
                        CommonDialog.showConfirmDialog(this, "",
                                "当前已申请连麦相亲，确认要取消吗？",
                                new CommonDialog.ConfirmDialogListener() {
                                    @Override
                                    public void negativeClick() {

                                    }

                                    @Override
                                    public void positiveClick() {
                                        presenter.cancelApply();
                                    }
                                });
                    } else {
                        // Applying needs audio and camera permission first. A restricted user is
                        checkAudioCameraPermission(new IRequestCallBack<Object>() {
                            @Override
                            public void onSuccess(@Nullable Object result) {
                                // 11004 goes to requestMicUp as its seat argument, which is the
                                // gift-list category there.
                                if (RoomActivity.this.isCharmEnabled) {
                                    RoomActivity.this.requestMicUp(11004);
                                } else {
                                    RoomActivity.this.presenter.applyUpSeat(0);
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                }
                break;
            case com.pelrotia.matchmaker.R.id.btn_goto_other:
                // RESULT_OK lets the caller switch to another room after this screen closes.
                setResult(RESULT_OK);
                finish();
                break;
            case com.pelrotia.xinpei.R.id.iv_apply_list:
                if (roomResponse == null) {
                    return;
                }
                // Owners see the online list; a seated non-owner is asked to end the seat session;
                // anyone else gets nothing.
                if (isOwner) {
                    OnlineListDialog.newInstance(roomId, roomResponse.getOwner(), false).show(getSupportFragmentManager());
                } else {
                    // 观众挂断当前所在的位置
                    if (isOnSeat) {
                        CommonDialog.showConfirmDialog(this, "", "确认结束视频相亲连麦吗？",
                                new CommonDialog.ConfirmDialogListener() {
                                    @Override
                                    public void negativeClick() {

                                    }

                                    @Override
                                    public void positiveClick() {
                                        // The hang-up is sent first; the report then runs only
                                        // when the map, room ext and seat 0 entry are all present.
                                        presenter.hangUp("0");
                                        if (!CollectionUtil.isNotEmpty(seatInfoMap)) {
                                            return;
                                        }
                                        if (roomResponse == null) {
                                            return;
                                        }
                                        if (roomResponse.getExt() == null) {
                                            return;
                                        }
                                        if (RoomActivity.this.seatInfoMap.get("0") == null) {
                                            return;
                                        }
                                        CoinBalanceManager.getInstance().reportHangUp(
                                                roomId,
                                                seatInfoMap.get("0").getUid(),
                                                "4",
                                                "3",
                                                // 主持人信物id
                                                roomResponse.getExt().ownerSignId,
                                                // 当前用的信物id
                                                roomResponse.getExt().signId,
                                                // 主持人所属公会
                                                roomResponse.getExt().ownerGuildId,
                                                // 当前用户公会
                                                roomResponse.getExt().guildId,
                                                ""
                                        );
                                    }
                                });
                    }
                }
                break;
            case com.pelrotia.xinpei.R.id.iv_carnie:
                // Needs a stored roulette state with a non-empty goto, which
                // onRouletteSwitchChanged sets only when the switch is on.
                if (rouletteSwitch == null) {
                    return;
                }
                if (TextUtils.isEmpty(rouletteSwitch.getRouletteGoto())) {
                    return;
                }
                StatisticsUtil.onEvent("click_roombar_cube");
                GotoUtils.executeGoto(this, UrlParser.parse(rouletteSwitch.getRouletteGoto()));
                break;
            case com.pelrotia.xinpei.R.id.btn_sendMessage:
                String text = chatInput.getText().toString();
                // Whitespace-only text is not sent, but non-empty text is sent untrimmed.
                if (StringUtil.isEmpty(text.trim())) {
                    return;
                }
                // The input is cleared and the keyboard hidden before sending, so the text cannot
                // be sent twice by a second tap.
                chatInput.setText("");
                RoomNavigator.hideSoftInput(this);
                sendRoomMessage(text);
                break;
            case com.pelrotia.matchmaker.R.id.video_view_man_empty:
            case com.pelrotia.matchmaker.R.id.video_view_feman_empty:
                // Empty seat windows go through the same permission and payment path as the apply
                // button, guarded against fast clicks.
                if (ClickGuardUtil.isFastClick()) {
                    return;
                }
                checkAudioCameraPermission(new IRequestCallBack<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object result) {
                        // Users already seated or applying are ignored after the permission
                        // result.
                        if (RoomActivity.this.isOnSeat) {
                            return;
                        }
                        if (RoomActivity.this.isApplying) {
                            return;
                        }
                        if (RoomActivity.this.isCharmEnabled) {
                            RoomActivity.this.requestMicUp(11004);
                        } else {
                            RoomActivity.this.presenter.applyUpSeat(0);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
            default:
                break;
        }
    }
    public static final int MSG_CODE_506 = 506;

    /**
     * Prepares the window, decides the charm and guard-animation flags, initialises
     * BaseRoomManager and then starts the room through initRoom, either at once or through
     * ActionGuard's callback.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean[] $jacocoInit = $jacocoInit();
        super.onCreate(savedInstanceState);
        $jacocoInit[30] = true;
        // Called before setContentView so the window flags apply from the first layout.
        setStatusBarTransparent();
        $jacocoInit[31] = true;
        setContentView(R.layout.activity_room);
        $jacocoInit[32] = true;
        // Posts CloseCreateRoomView so another screen can react to this room opening.
        EventBus.getDefault().post(new CloseCreateRoomView());
        try {
            $jacocoInit[33] = true;
            // Only sex "1" enables charm; a missing user or profile throws and leaves it false.
            boolean equals = HiGameKit.getInstance().getUser().userProfile.sex.equals("1");
            isCharmEnabled = equals;
            $jacocoInit[34] = true;
        } catch (Exception e) {
            $jacocoInit[35] = true;
            e.printStackTrace();
            $jacocoInit[36] = true;
        }
        // The engine library is loaded only when ActionGuard reports the engine supported, and
        // guard animation is enabled only when that load returns true.
        if (!ActionGuard.isEngineSupported(this)) {
            $jacocoInit[37] = true;
            isGuardAnimEnabled = false;
            $jacocoInit[40] = true;
        } else if (XEngineSOManager.loadEngineSO()) {
            $jacocoInit[39] = true;
            isGuardAnimEnabled = true;
        } else {
            $jacocoInit[38] = true;
            isGuardAnimEnabled = false;
            $jacocoInit[40] = true;
        }
        $jacocoInit[41] = true;
        BaseRoomManager.getInstance().init(getApplication());
        $jacocoInit[42] = true;
        // When checkPermission returns true initRoom runs now; otherwise it is handed initRoom as
        // the callback to run later.
        if (!ActionGuard.checkPermission(this, null, this::initRoom)) {
            $jacocoInit[43] = true;
        } else {
            $jacocoInit[44] = true;
            initRoom();
            $jacocoInit[45] = true;
        }
        $jacocoInit[46] = true;
    }

    /**
     * Tears the screen down: stops the presenter, the sun rotation and the broadcast view, clears
     * isInRoom, closes the keyboard if open, then after super.onDestroy releases the presenter,
     * disconnects the socket, unregisters events and drops handler messages.
     */
    @Override
    protected void onDestroy() {
        boolean[] $jacocoInit = $jacocoInit();
        stopPresenter();
        stopSunTurn();
        if (broadcastRoomView == null) {
            $jacocoInit[18] = true;
        } else {
            $jacocoInit[19] = true;
            broadcastRoomView.destroy();
            $jacocoInit[20] = true;
        }
        // isInRoom is set true in onResume and cleared here.
        HiGameKit.getInstance().isInRoom = false;
        // The keyboard is closed only when this screen opened it, as tracked by isKeyboardShown.
        if (!isKeyboardShown) {
            $jacocoInit[21] = true;
        } else {
            $jacocoInit[22] = true;
            com.pelrotia.matchmaker.mk.helper.RoomNavigator.close(this);
            $jacocoInit[23] = true;
        }
        super.onDestroy();
        if (presenter == null) {
            $jacocoInit[24] = true;
        } else {
            $jacocoInit[25] = true;
            presenter.release();
            $jacocoInit[26] = true;
        }
        // The room socket is disconnected even if initRoom returned early.
        RoomSocketManager.getInstance().disconnect();
        $jacocoInit[27] = true;
        EventBus.getDefault().unregister(this);
        $jacocoInit[28] = true;
        // Drops any delayed 101 to 104 messages so none is handled after destruction.
        this.uiHandler.removeCallbacksAndMessages(null);
        $jacocoInit[29] = true;
    }

    /**
     * Re-enters the room through the presenter with "0" when another part of the app posts
     * EnterRoomEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomEvent(EnterRoomEvent enterRoomEvent) {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.presenter == null) {
            $jacocoInit[867] = true;
        } else {
            $jacocoInit[868] = true;
            this.presenter.enterRoom("0");
            $jacocoInit[869] = true;
        }
        $jacocoInit[870] = true;
    }

    /**
     * Opens the gift panel on the event's user with source "fjxq0081" and role, once both
     * roomResponse and giftPanel exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomShowGiftPanelEvent event) {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.roomResponse == null) {
            $jacocoInit[637] = true;
        } else if (this.giftPanel == null) {
            $jacocoInit[638] = true;
        } else {
            $jacocoInit[639] = true;
            this.giftPanel.show(getSupportFragmentManager());
            $jacocoInit[640] = true;
            this.giftPanel.bindTarget(event.getUserId(), event.getPic(), event.getUserName(), "fjxq0081", "1", event.getTo_role(), this.isInputFocused, this.roomResponse.getExt().isOpenPackageGift());
            $jacocoInit[641] = true;
        }
        $jacocoInit[642] = true;
    }

    // Leaves the room once the mode has differed from "maker" more than five times in a row
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModeChaged(CheckRoomMode mode) {
        boolean[] $jacocoInit = $jacocoInit();
        if (!StringUtil.isEqual(mode.roomMode, "maker")) {
            // Example: five mismatches in a row leave the count at 5 and the room open; the sixth
            // makes it 6, which is over 5, so the room is left.
            if (++this.modeCheckRetries <= 5) {
                $jacocoInit[1099] = true;
            } else {
                $jacocoInit[1100] = true;
                leaveRoom();
                $jacocoInit[1101] = true;
            }
        } else {
            this.modeCheckRetries = 0;
            $jacocoInit[1102] = true;
        }
        $jacocoInit[1103] = true;
    }

    /**
     * Asks the server which server type the room uses. When it differs from the controller's, the
     * socket reconnects with the new type, the controller is told, and a ServerSwitchTask runs
     * 1000 ms later. A null result, matching type or failed request changes nothing.
     */
    @Override
    public void refreshRoomInfo() {
        boolean[] $jacocoInit = $jacocoInit();
        if (TextUtils.isEmpty(this.roomId)) {
            $jacocoInit[879] = true;
        } else if (this.roomController == null) {
            $jacocoInit[880] = true;
        } else if (this.presenter == null) {
            $jacocoInit[881] = true;
        } else if (this.seatInfoMap == null) {
            $jacocoInit[882] = true;
        } else {
            // Runs only when room id, controller and presenter are all set; seatInfoMap is never
            // null since it is set at construction.
            Observable refreshChannelInfo = ApiHelper.getApiService().refreshChannelInfo("refreshChannelInfo", this.roomId);
            $jacocoInit[884] = true;
            Observable compose = refreshChannelInfo.compose(TheadHelper.applySchedulers());
            $jacocoInit[885] = true;
            compose.compose(ResponseTransformer.handleResult()).subscribe((Consumer<ChannelInfoBean>) bean -> {
                boolean[] probes = $jacocoInit();
                if (bean == null) {
                    probes[1214] = true;
                } else if (TextUtils.equals(bean.getServerType(), this.roomController.getServerType())) {
                    probes[1215] = true;
                } else {
                    probes[1216] = true;
                    // The server type string is turned into an int with NumberUtils.toInt for the
                    // reconnect.
                    RoomSocketManager.getInstance().reconnect(this.roomId, NumberUtils.toInt(bean.getServerType()));
                    probes[1217] = true;
                    this.roomController.onServerChanged(bean);
                    probes[1218] = true;
                    this.contentLayout.postDelayed(new ServerSwitchTask(this, bean), 1000L);
                    probes[1219] = true;
                }
                probes[1220] = true;
            }, (Consumer<Throwable>) throwable -> $jacocoInit()[1213] = true);
            $jacocoInit[886] = true;
            return;
        }
        $jacocoInit[883] = true;
    }

    /**
     * Fetches the first three members of the room's "join" candidate queue and shows them in the
     * online row. An empty result leaves the row unchanged and errors are ignored.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadQueueMembers() {
        boolean[] $jacocoInit = $jacocoInit();
        HashMap<String, Object> hashMap = new HashMap<>();
        $jacocoInit[207] = true;
        hashMap.put("action", "queryCandidateQueueMember");
        $jacocoInit[208] = true;
        hashMap.put("queueName", "join");
        $jacocoInit[209] = true;
        hashMap.put("roomId", this.roomId);
        $jacocoInit[210] = true;
        // start 0 with limit 3 asks for three members, matching the 1501 event, which reloads only
        // while fewer than three are shown.
        hashMap.put("start", 0);
        $jacocoInit[211] = true;
        hashMap.put("limit", 3);
        $jacocoInit[212] = true;
        Observable queryCandidateQueueMember = ApiHelper.getApiService().queryCandidateQueueMember(hashMap);
        $jacocoInit[213] = true;
        Observable compose = queryCandidateQueueMember.compose(ResponseTransformer.handleResult());
        $jacocoInit[214] = true;
        Observable compose2 = compose.compose(TheadHelper.applySchedulers());
        Consumer consumer = (Consumer<GuardListResponse>) response -> {
            boolean[] probes = $jacocoInit();
            if (!ListUtils.isNotEmpty(response.infos)) {
                probes[1227] = true;
            } else {
                probes[1228] = true;
                this.onlineAdapter.setNewData(response.infos);
                probes[1229] = true;
            }
            probes[1230] = true;
        };
        Consumer consumer2 = (Consumer<Throwable>) throwable -> $jacocoInit()[1226] = true;
        $jacocoInit[215] = true;
        compose2.subscribe(consumer, consumer2);
        $jacocoInit[216] = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onMessageEvent(FirstRecharge firstRecharge) {
        boolean[] $jacocoInit = $jacocoInit();
        // Both the first-recharge view and the empty view are hidden before the
        // charge banner is reloaded.
        this.firstRechargeView.setVisibility(View.GONE);
        $jacocoInit[643] = true;
        this.emptyView.setVisibility(View.GONE);
        this.isInputFocused = false;
        $jacocoInit[644] = true;
        loadChargeBanner();
        $jacocoInit[645] = true;
    }

    /**
     * Despite its name it tracks the seat application: true after applying succeeds, false when
     * not applying. It stores the state in isApplying2 and switches the apply hint and count
     * views, with the free-chance or price text for charm users.
     */
    @Override
    public void onMicStateChanged(boolean open) {
        boolean[] $jacocoInit = $jacocoInit();
        this.isApplying2 = open;
        // On success the toast confirms the application and the applied title replaces the hint;
        // charm users also lose the apply icon and count.
        if (open) {
            $jacocoInit[911] = true;
            ToastUtil.show("上麦申请成功");
            $jacocoInit[912] = true;
            this.hideApplyText.setVisibility(View.GONE);
            $jacocoInit[913] = true;
            this.hnApplyTitleEdView.setVisibility(View.VISIBLE);
            if (!this.isCharmEnabled) {
                $jacocoInit[914] = true;
            } else {
                $jacocoInit[915] = true;
                this.applyIconText.setVisibility(View.GONE);
                $jacocoInit[916] = true;
                this.applyCountText.setVisibility(View.GONE);
                $jacocoInit[917] = true;
            }
        } else {
            // Non-charm users just see the apply hint; charm users see the free-chance count or
            // the price, depending on the parsed free chances.
            this.hnApplyTitleEdView.setVisibility(View.GONE);
            if (!this.isCharmEnabled) {
                this.hideApplyText.setVisibility(View.VISIBLE);
                $jacocoInit[928] = true;
            } else {
                $jacocoInit[918] = true;
                this.applyIconText.setVisibility(View.VISIBLE);
                $jacocoInit[919] = true;
                this.applyCountText.setVisibility(View.VISIBLE);
                $jacocoInit[920] = true;
                this.hideApplyText.setVisibility(View.GONE);
                $jacocoInit[921] = true;
                int freeTimes = StringUtil.parseInt(this.freeUpseatTimes);
                // Example: freeUpseatTimes "2" shows the free label with a count of 2; "0" or ""
                // shows the apply label and the price from charmValue.
                if (freeTimes > 0) {
                    $jacocoInit[922] = true;
                    this.applyIconText.setText("免费上麦");
                    $jacocoInit[923] = true;
                    this.applyCountText.setText("剩余(" + freeTimes + ")次");
                    $jacocoInit[924] = true;
                } else {
                    this.applyIconText.setText("上麦申请");
                    $jacocoInit[925] = true;
                    this.applyCountText.setText("花费" + this.charmValue + "爱心");
                    $jacocoInit[926] = true;
                }
                $jacocoInit[927] = true;
            }
        }
        $jacocoInit[929] = true;
    }

    /**
     * The keep-screen-on flag is cleared whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onPause();
        $jacocoInit[10] = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        $jacocoInit[11] = true;
    }

    /**
     * Going to the background stops the presenter; coming back resumes it with the current
     * isApplying value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onPhoneStop(PhoneStop phoneStop) {
        boolean[] $jacocoInit = $jacocoInit();
        if (phoneStop.isBackground) {
            $jacocoInit[861] = true;
            stopPresenter();
            $jacocoInit[862] = true;
        } else if (this.presenter == null) {
            $jacocoInit[863] = true;
        } else {
            $jacocoInit[864] = true;
            this.presenter.resumeRoom(this.isApplying);
            $jacocoInit[865] = true;
        }
        $jacocoInit[866] = true;
    }

    /**
     * Resumes the presenter, reports the seat state when seat 0 and the room ext are known, and
     * marks the user as in a room.
     */
    @Override
    protected void onResume() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onResume();
        $jacocoInit[325] = true;
        // FLAG_KEEP_SCREEN_ON is added here and cleared in onPause, so the screen stays on only while the room is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.presenter == null) {
            $jacocoInit[326] = true;
        } else {
            $jacocoInit[327] = true;
            this.presenter.resumeRoom(this.isApplying);
            $jacocoInit[328] = true;
        }
        // The report needs seat 0's uid and the ext ids; without them it is skipped.
        if (!MapUtils.isNotEmpty(this.seatInfoMap)) {
            $jacocoInit[329] = true;
        } else if (this.seatInfoMap.get("0") == null) {
            $jacocoInit[330] = true;
        } else if (this.roomResponse == null) {
            $jacocoInit[331] = true;
        } else if (this.roomResponse.getExt() == null) {
            $jacocoInit[332] = true;
        } else {
            $jacocoInit[333] = true;
            CoinBalanceManager coinBalanceManager = CoinBalanceManager.getInstance();
            String roomId = this.roomId;
            String uid = this.seatInfoMap.get("0").getUid();
            String type = "4";
            // Type "3" is reported while isApplying is true, "4" otherwise; the seat type comes
            // from SeatInfoHelper with the current uid.
            if (this.isApplying) {
                $jacocoInit[334] = true;
                type = "3";
            } else {
                $jacocoInit[335] = true;
            }
            $jacocoInit[336] = true;
            String ownerSignId = this.roomResponse.getExt().ownerSignId;
            $jacocoInit[337] = true;
            String signId = this.roomResponse.getExt().signId;
            $jacocoInit[338] = true;
            String ownerGuildId = this.roomResponse.getExt().ownerGuildId;
            $jacocoInit[339] = true;
            String guildId = this.roomResponse.getExt().guildId;
            SeatInfoHelper seatInfoHelper = SeatInfoHelper.INSTANCE;
            $jacocoInit[340] = true;
            String seatType = seatInfoHelper.getSeatType(HiGameKit.getInstance().getCurrentUserHiID(), this.seatInfoMap);
            $jacocoInit[341] = true;
            coinBalanceManager.report(roomId, uid, type, "3", ownerSignId, signId, ownerGuildId, guildId, seatType);
            $jacocoInit[342] = true;
        }
        HiGameKit.getInstance().isInRoom = true;
        $jacocoInit[343] = true;
    }

    @Override
    public boolean isActivityFinishing() {
        boolean[] $jacocoInit = $jacocoInit();
        boolean isFinishing = isFinishing();
        $jacocoInit[1094] = true;
        return isFinishing;
    }

    /**
     * Calls finish() only once, even if the presenter asks again during closing.
     */
    @Override
    public void finishActivity() {
        boolean[] $jacocoInit = $jacocoInit();
        if (isFinishing()) {
            $jacocoInit[1095] = true;
        } else {
            $jacocoInit[1096] = true;
            finish();
            $jacocoInit[1097] = true;
        }
        $jacocoInit[1098] = true;
    }
    /**
     * Current user's mic state: the seat-up event sets it true, event 505 for the user's own uid
     * sets it from the status, and the mic button reads it to choose closeMic or openMic.
     */
    boolean isMicOn = false;

    // EventBus 监听 socket事件处理
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        // After finish() no socket event is processed.
        if (!isAutoScroll) {
            return;
        }
        // Chat messages are shown first, then the event id, if any, is dispatched below.
        if (!TextUtils.isEmpty(event.getEventType()) && event.getEventType().equals("msg")) {
            // 自己发的消息不再重复展示
            if (HiGameKit.getInstance().getUser() != null
                    && HiGameKit.getInstance().getUser().userAccount != null
                    && StringUtil.isEqual(HiGameKit.getInstance().getUser().userAccount.uid, event.getFromId()))
                return;
            // A message with a mention is tagged "2" so the adapter shows the mention.
            if (!TextUtils.isEmpty(event.getAtName())) {
                event.setTag("2");
                // 如果@颜色没值给默认值
                if (TextUtils.isEmpty(event.getAtColor())) {
                    event.setAtColor("FFE51C");
                }
            }
            addChatMessage(event);
            refreshMessageList(event);
        }
        // Events without an id end here; a non-empty id must be numeric, since Integer.parseInt
        // throws otherwise.
        if (StringUtil.isEmpty(event.getEventid())) {
            return;
        }
        int eventId = Integer.parseInt(event.getEventid());
        switch (eventId) {
            // Both ids re-check the room's server through refreshRoomInfo.
            case 476:
            case 523:
                refreshRoomInfo();
                break;
            // 543 plays the guard effect and then falls into the 1527 case, so it also plays the
            // regular gift effect.
            case 543:
                handleGuardGiftMessage(event);
                // 继续按礼物处理
            case 1527: {
                // Sender and receiver must be present; empty avatars are replaced with a fixed
                // default image.
                SendGiftInfoBean bean = new SendGiftInfoBean();
                bean.setVideoGiftInfo(event.getVgift_info());
                bean.setGift_color(event.getGift_color());
                bean.setGiftNum(event.getNum());
                bean.setId(event.getId());
                GiftReceiver receiver = new GiftReceiver();
                if (StringUtil.isNotEmpty(event.getReceiver().avatar))
                    receiver.setAvatar(event.getReceiver().avatar);
                else
                    receiver.setAvatar("https://static.example/images/default_avatar.png");
                receiver.setId(event.getReceiver().uid);
                receiver.setName(event.getReceiver().name);
                bean.setReceiver(receiver);
                bean.setPagInfo(event.getLuckyGiftEffect());

                GiftSenderBean giftSender = new GiftSenderBean();
                if (StringUtil.isNotEmpty(event.getSender().avatar))
                    giftSender.setAvatar(event.getSender().avatar);
                else
                    giftSender.setAvatar("https://static.example/images/default_avatar.png");

                giftSender.setMomoid(event.getSender().uid);
                giftSender.setName(event.getSender().name);
                bean.setSender(giftSender);
                // The effect count comes from the video gift info, so getVgift_info() must not be
                // null.
                bean.setEffectNum(event.getVgift_info().getEffectNum());
                // The room controller draws the gift in the container set in initRoom.
                roomController.showGiftEffect(bean);
                break;
            }
            // A user took a seat. The bound bean carries the full profile for the window, while
            // seatInfoMap gets the shorter entry from buildSeatInfo, which includes the stream id
            // that firstRemoteVideoDecodedOfUid matches.
            case 501: {
                // 用户上麦
                RoomResponse.RoomSeatInfosBean bean = new RoomResponse.RoomSeatInfosBean();
                bean.setName(event.getName());
                bean.setAvatar(event.getAvatar());
                bean.setSeatid(event.getSeatid());
                bean.setAge(Integer.parseInt(event.getAge()));
                bean.setHeight(event.getHeight());
                bean.setLocation(event.getCity());
                bean.setUid(event.getUid());
                bean.setRegion(event.getRegion());
                bean.setVocieState("1");
                bean.setMakerLv(event.getMakerLv());
                bean.setContributionList(new ArrayList<>());
                // Seat "0" is stored in the map but binds no window here.
                seatInfoMap.put(event.getSeatid(), buildSeatInfo(event));
                if (event.getSeatid().equals("1")) {
                    manVideoView.setVisibility(View.VISIBLE);
                    manVideoView.bindSeat(this, bean, roomResponse.getExt().getQuickSendGiftConfig(), "1", roomId, roomResponse.getOwner());
                } else if (event.getSeatid().equals("2")) {
                    femanVideoView.setVisibility(View.VISIBLE);
                    femanVideoView.bindSeat(this, bean, roomResponse.getExt().getQuickSendGiftConfig(), "2", roomId, roomResponse.getOwner());
                }

                // The current user's own seat-up also updates free chances, flags and icons, shows
                // the countdown and turns the mic on.
                if (currentUserId.equals(event.getUid())) {
                    freeUpseatTimes = event.getFreeUpseatTimes();
                    if (roomResponse != null && !currentUserId.equals(roomResponse.getOwner())) {
                        // INVISIBLE hides the apply entry while keeping its layout space; the live
                        // push trigger is sent only for non-owners, and its result is ignored.
                        applyUpseatEntryLayout.setVisibility(View.INVISIBLE);
                        ApiHelper.getApiService().triggerStartLivePush("triggerStartLivePush", roomId, 1).compose(TheadHelper.applySchedulers()).subscribe(s -> {

                        }, throwable -> {

                        });
                    }
                    isOnSeat = true;
                    isMicOn = true;
                    refreshMicAndApplyIcons();
                    BaseDialogFragment fragment = new CountDownDialog();
                    fragment.show(getSupportFragmentManager());
                    // Message 103 carries the seat index and fires after 3000 ms, matching the
                    // owner's countdown in showRoomInfo.
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(103, Integer.parseInt(event.getSeatid())), 3000L);
                    if (event.getSeatid().equals("1")) {
                        manVideoView.setMicSwitch(true);
                        manVideoView.setTvAddAttentionVisibility(View.GONE);
                    } else if (event.getSeatid().equals("2")) {
                        femanVideoView.setMicSwitch(true);
                        femanVideoView.setTvAddAttentionVisibility(View.GONE);
                    }
                    break;
                }
                // Only other users' seat-ups reach the presenter, because the current user's
                // branch breaks before this line.
                this.presenter.onSeatUserChanged(event.getSeatid(), event.getUid());
                break;
            }
            // Seat leave is handled by userLeave, which also clears the window.
            case 502:
                userLeave(event);
                break;
            // Each seat window gets its new contribution list; unknown seat ids are ignored.
            case 503:
                switch (event.getSeatid()) {
                    case "0":
                        hongniangVideoView.setLovingListChanged(event.getContributionList());
                        break;
                    case "1":
                        manVideoView.setLovingListChanged(event.getContributionList());
                        break;
                    case "2":
                        femanVideoView.setLovingListChanged(event.getContributionList());
                        break;
                    default:
                        break;
                }
                break;
            case 504:
                // When the current user is the guarder, the event's identities replace the local
                // ones; when someone else took the same first identity id, the local identities
                // are cleared.
                if (StringUtil.isNotEmpty(event.getGuarder())) {
                    if (event.getGuarder().equals(HiGameKit.getInstance().getCurrentUserHiID())) {
                        roomResponse.getExt().setIdentities(event.getIdentities());
                    } else if (ListUtils.isNotEmpty(event.getIdentities())
                            && ListUtils.isNotEmpty(roomResponse.getExt().getIdentities())
                            && event.getIdentities().get(0).getId().equals(roomResponse.getExt().getIdentities().get(0).getId())) {
                        // 别人守护了当前身份，清除本地身份信息
                        roomResponse.getExt().setIdentities(null);
                    }
                }

                // Every 504 event also plays its guard effect, whoever the guarder is.
                handleGuardGiftMessage(event);
                break;
            // For the current user's own uid the presenter switches the mic, isMicOn follows the
            // status and the icons refresh; the seat window always shows the new state.
            case 505:
                // 麦克风状态变化
                if (event.getUid().equals(HiGameKit.getInstance().getCurrentUserHiID())) {
                    presenter.switchMic(event.getStatus() == 1);
                    isMicOn = event.getStatus() == 1;
                    refreshMicAndApplyIcons();
                }
                switch (event.getSeatid()) {
                    case "0":
                        hongniangVideoView.setMicSwitch(event.getStatus() == 1);
                        break;
                    case "1":
                        manVideoView.setMicSwitch(event.getStatus() == 1);
                        break;
                    case "2":
                        femanVideoView.setMicSwitch(event.getStatus() == 1);
                        break;
                    default:
                        break;
                }
                break;
            // Every 506 event updates the count text, whatever the role; 1507 does the same for
            // owners only.
            case 506:
                applyCountText.setText(String.format("%d人申请中", event.getNum()));
                break;
            // Shown as a coloured notice: analyzeType 1 uses analyzeText, and a colour list takes
            // priority over a single colour text.
            case 507:
            case 1515:
            case 1516: {
                // 作为通知消息展示
                event.setEventType("notice");
                String text = event.getText();
                if (event.getAnalyzeType() == 1) {
                    text = event.getAnalyzeText();
                }
                if (ListUtils.isNotEmpty(event.getColor_text_list())) {
                    event.setTag("2");
                    event.setText(ColorTextHelper.formatByColorList(event.getColor_text_list(), text, event.getGift_color()));
                } else {
                    event.setTag("2");
                    event.setText(ColorTextHelper.formatByColorText(event.getColor_text(), text, event.getGift_color()));
                }
                refreshMessageList(event);
                break;
            }
            // Replaces the local identities that sendRoomMessage attaches to outgoing messages.
            case 509:
                roomResponse.getExt().setIdentities(event.getIdentities());
                break;
            // Broadcast display errors are caught and dropped so one bad broadcast does not stop
            // the handler.
            case 510:
                try {
                    broadcastRoomView.showBroadcast(event);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            case 511:
                handleGuardGiftMessage(event);
                break;
            // Entry event: adds an entry line, queues any lover or angel banner, and for other
            // users reloads the online row while it holds fewer than three members.
            case 1501:
                event.setEventType("msg");
                event.setText("进入房间");
                refreshMessageList(event);
                handleRoomMessageEvent(event);
                // The current user's own entry does not reload the online row.
                if (StringUtil.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), event.getUid())) {
                    break;
                }
                if (onlineAdapter == null)
                    break;
                if (onlineAdapter.getData().size() >= 3)
                    break;
                loadQueueMembers();
                break;
            // Owners only see the pending application count.
            case 1507:
                if (!isOwner)
                    break;
                applyCountText.setText(String.format("%d人申请中", event.getNum()));
                break;
            // Free chances are updated first and then the seat info is requested for the event's
            // seat.
            case 1508:
                freeUpseatTimes = event.getFreeUpseatTimes();
                this.presenter.getRoomSeatInfo(roomId, event.getSeatid());
                break;
            // Both ids quit the room with the event's reason; 1513 toasts the text first and exits
            // instead.
            case 1509:
            case 10000005:
                this.presenter.quitRoom(event.getReason());
                break;
            case 1513:
                ToastUtil.show(event.getText());
                this.presenter.exitRoom(event.getReason());
                break;
            // Only a dissolve event for this room exits it, with reason "3".
            case 1514:
                if (!roomId.equals(event.getRoomid()))
                    break;
                ToastUtil.show("房间已解散");
                presenter.exitRoom("3");
                break;
            // Invitation to a seat. Charm users with free chances get a dialog showing the count
            // and accept with the free flag after permission; others get a plain dialog. Refusing
            // tells the presenter in both cases.
            case 1523: {
                // 上麦邀请
                int charmEnabledFreeUpseatTimes = StringUtil.toInt(freeUpseatTimes);
                // StringUtil.toInt is used here; an empty count gives zero and skips the free
                // dialog.
                if (isCharmEnabled && charmEnabledFreeUpseatTimes > 0) {
                    String content = String.format("红娘%s邀请你上麦相亲,免费上麦次数剩余：%d次", roomResponse.getRoomSeatInfos().get(0).getName(), charmEnabledFreeUpseatTimes);
                    CommonDialog.showConfirmDialog(RoomActivity.this, "邀请上麦", content, new CommonDialog.ConfirmDialogListener() {
                        @Override
                        public void negativeClick() {
                            presenter.refuseInvitation();
                        }

                        @Override
                        public void positiveClick() {
                            checkAudioCameraPermission(new IRequestCallBack<Object>() {
                                @Override
                                public void onSuccess(@Nullable Object data) {
                                    presenter.acceptInvitation(event.getSeatid(), true);
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                        }
                    });
                    break;
                }

                // Both dialogs name the first entry of the server's seat list as the inviter.
                String content = String.format("红娘%s邀请你上麦相亲,确认需要上麦相亲吗？", roomResponse.getRoomSeatInfos().get(0).getName());
                CommonDialog.showConfirmDialog(RoomActivity.this, "邀请上麦", content, new CommonDialog.ConfirmDialogListener() {
                    @Override
                    public void negativeClick() {
                        presenter.refuseInvitation();
                    }

                    @Override
                    public void positiveClick() {
                        if (ClickGuardUtil.isFastClick()) {
                            return;
                        }
                        StatisticsUtil.logEvent("fjxq005");
                        checkAudioCameraPermission(new IRequestCallBack<Object>() {
                            @Override
                            public void onSuccess(@Nullable Object data) {
                                // Seat "2" requests the seat through the presenter; any other seat
                                if (event.getSeatid().equals("2")) {
                                    presenter.requestUpSeat(event.getSeatid());
                                } else {
                                    sendGift3(11004, roomResponse.getOwner(), "1", "is_click_chat_room", 0);
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                });

                break;
            }
            // A seated user is removed from the seat first; the online row is reloaded either way.
            case 1528:
                if (isOnSeat) {
                    userLeave(event);
                }
                loadQueueMembers();
                break;
            // Updates the icon border and icon URL that later chat messages send and echo.
            case 3040:
                roomResponse.getExt().iconBorder = event.iconBorder;
                roomResponse.getExt().iconUrl = event.iconUrl;
                break;
            // dataString must be a JSON object; a parse failure is printed and no panel appears.
            case 3063:
                try {
                    JSONObject jsonObject = new JSONObject(event.dataString);
                    String leveUpNoticeIcon = jsonObject.optString("leveUpNoticeIcon");
                    String gotoUrl = jsonObject.optString("gotoUrl");
                    initExceptionUpLevel(gotoUrl, leveUpNoticeIcon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Mention request: closes the gift panel, then after 100 ms puts "@name " in the
            // input, stores the name and uid and opens the keyboard.
            case 10000000:
                // 关闭礼物面板后@该用户
                if (giftPanel != null) {
                    giftPanel.dismiss();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chatInput.setText("@" + event.getName() + " ");
                        // The name is stored with its "@" so sendRoomMessage's length check
                        // compares against the text as typed.
                        atUserInfo.put("name", "@" + event.getName());
                        atUserInfo.put("uid", event.getUid());
                        chatInput.setSelection(chatInput.getText().length());
                        focusInputAndShowKeyboard();
                    }
                }, 100L);
                break;
            // Clears both the input and the pending mention.
            case 10000001:
                chatInput.setText("");
                atUserInfo.clear();
                break;
            // Shows the reason and closes the screen without going through the presenter.
            case 50000008:
                ToastUtil.show(event.getReason());
                finish();
                break;
            default:
                break;
        }

        // Ids known to ImEvent are handled again here, so a level gift or level info id shows a
        // broadcast even after the switch above.
        ImEvent byEventId = ImEvent.getByEventId(eventId);
        if (byEventId == null) {
            return;
        }
        switch (byEventId) {
            case USER_LEVEL_GIFT_CODE:
            case USER_LEVEL_INFO_CODE:
                try {
                    broadcastRoomView.showBroadcast(event);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared flag array for this class, filled on first use by $jacocoInit.
     */
    private static transient boolean[] $jacocoData;

    /**
     * Fetches this class's 1231-entry flag array from Offline.getProbes on first use and caches it
     * in $jacocoData; the methods above mark entries in it as their branches run.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(3339930843L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity", 1231);
            $jacocoData = probes;
        }
        return probes;
    }

    /**
     * Reports whether the user accepted an incoming call, the same flag release() checks before
     * starting the call screen.
     */
    public boolean isCallEnded() {
        return callAccepted;
    }
}
