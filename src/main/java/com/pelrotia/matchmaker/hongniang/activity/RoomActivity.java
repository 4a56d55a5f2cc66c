package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.cosmos.mdlog.MDLog;
import com.talvetra.baseroom.RoomHandler;
import com.talvetra.baseroom.gift.widget.VideoEffectView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.GuardGIftBean;
import com.pelrotia.matchmaker.bean.LoverBean;
import com.pelrotia.matchmaker.bean.ReportRoomChatBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.RoomReciver;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BindLoverAndShareDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ShareDialog;
import com.pelrotia.matchmaker.hongniang.h0.a.e.RoomContract;
import com.pelrotia.matchmaker.hongniang.utils.FixSizeLinkedList;
import com.pelrotia.matchmaker.hongniang.view.ReceiveCallRoomView;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.mk.f.RoomNavigator;
import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.util.DensityUtils;
import com.pelrotia.matchmaker.view.RoomBroadcastView;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 房间内
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {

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
     * Static and shared across instances, with "0" as the value before any room is set.
     */
    public static String currentRoomId = "0";

    private OnlineAdapter onlineAdapter;
    private RelativeLayout emptyRoomLayout;
    private RelativeLayout contentLayout;
    private TextView emptyHintText;
    RoomResponse roomResponse;
    private ImageView backgroundImageView;
    private TextView roomIdText;
    private TextView familyNameText;
    private TextView hnNameView;
    private FrameLayout effectContainer;
    private View broadcastView;
    private FrameLayout giftContainer;
    private View emptyBubble;
    RoomHandler roomController;
    private MomoSVGAImageView svgaImageView;
    private boolean isCharmEnabled;
    private ImageView closeButton;
    private ImageView applyImageView;
    private View contentView;
    private LogBannerRoom bannerView;
    private GiftPanelDialogFragment giftPanel;
    private VideoEffectView videoEffectView;
    private GiftGiftRechargeItem currentGiftItem;
    private View firstRechargeView;
    RoomContract.Presenter presenter;
    private LinearLayout bottomLayout;
    private View emptyBarrierView;
    String roomId;
    private ImageView carnieView;
    private ReceiveCallRoomView receiveCallRoomView;
    private String familyId;
    private boolean callAccepted;
    private VideoWindowView hongniangVideoView;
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
    private ImageView applyUpseatButton;
    private TextView countText2;
    private RelativeLayout emptyView;
    private EditText chatInput;
    TextView hnApplyTitleEdView;
    private RoomBroadcastView broadcastRoomView;
    private TextView hideApplyText;
    private TextView nameText;
    private ConstraintLayout edRelativeLayout;
    private RecyclerView onlineList;
    private RecyclerView messageRecyclerView;
    private ChatMessageAdapter messageAdapter;
    boolean isOwner = false;
    private boolean isOnSeat = false;
    boolean isApplying = false;
    private boolean isApplying2 = false;
    boolean isLive = false;
    private Map<String, String> atUserInfo = new HashMap<>();
    protected boolean isKeyboardShown = false;
    protected boolean isInputFocused = false;
    private String freeUpseatTimes = "";
    Map<String, RoomResponse.RoomSeatInfosBean> seatInfoMap = new HashMap<>();
    /**
     * Holds recent chat entries, built with a fixed capacity of 20.
     */
    private FixSizeLinkedList<ReportRoomChatBean> chatMessages = new FixSizeLinkedList<>(20);
    private boolean isGuardAnimEnabled = false;
    private RouletteSwitchBean rouletteSwitch = null;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new UiHandler(this);
    private String charmValue = "20";
    private boolean isAutoScroll = true;
    private PermissionWidgetManager permissionManager = new PermissionWidgetManager(this);
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            RoomActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Compares full screen height with the visible frame. For example, with a screen of
            // 1920 px and a visible frame of 1100 px, heightDiff is 820. That is above 1920 / 3 =
            // 640, so the keyboard counts as shown.
            int heightDiff = HiGameKit.getInstance().getScreenHeight() - (rect.bottom - rect.top);
            // 可见区域缩小超过屏幕三分之一时视为键盘弹出
            boolean keyboardVisible = heightDiff > HiGameKit.getInstance().getScreenHeight() / 3;
            if (keyboardVisible) {
                MDLog.i("slack",
                        "show..." + rect.bottom + " - " + rect.top + " = " + (rect.bottom - rect.top) + "," + heightDiff);
                // Logs the height left after subtracting 36dp from heightDiff. Nothing in the
                // layout changes here.
                MDLog.i("slack", heightDiff - DensityUtils.dp2px(36.0F) + "-------------");
            }
        }
    };
    private LinkedList<GuardGIftBean> guardGiftQueue = new LinkedList<>();
    private LinkedList<LoverBean> loverMessageQueue = new LinkedList<>();
    private LinkedList<SpannableStringBuilder> spannableQueue = new LinkedList<>();
    int modeCheckRetries = 0;

    /**
     * 刷新我的上麦相关的图标布局
     */
    private void refreshMicAndApplyIcons() {
        // The appraise and apply-list buttons appear only while the user is on a seat. Their icons
        // then depend on isApplying and isOwner respectively.
        appraiseButton.setVisibility(isOnSeat ? View.VISIBLE : View.GONE);
        appraiseButton.setImageResource(isApplying ? R.drawable.hongniang_ic_close_misc : R.drawable.hongniang_ic_open_misc);
        applyListView.setVisibility(isOnSeat ? View.VISIBLE : View.GONE);
        applyListView.setImageResource(isOwner ? R.drawable.hongniang_ic_apply_list : R.drawable.hongniang_ic_apply_switch);

    }

    private void showShareOrBindDialog() {
        // The owner path passes roomResponse on without a null check, and it reads seat info from
        // both video views. Only the non-owner share path returns early when roomResponse is null.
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
        // The view must be focusable in touch mode before requestFocus, because Android ignores
        // focus requests on non-focusable views.
        chatInput.setFocusable(true);
        chatInput.setFocusableInTouchMode(true);
        chatInput.requestFocus();
        RoomNavigator.showKeyboard(this, chatInput);
        // The flag is set right after the show request, without confirming that the keyboard
        // actually appeared.
        isKeyboardShown = true;
    }

    /**
     * Turns a room event into a queued banner entry. Lover entries take priority: when identities
     * exist and isShowLover is set, the method returns before the angel check runs.
     */
    private void handleRoomMessageEvent(RoomMessageEvent event) {
        // Names longer than 3 characters are cut to the first 3 plus "...", so "abcdef" becomes
        // "abc...". A null or empty name is kept as it is.
        String firstName = event.getUsername();
        if (StringUtil.isNotEmpty(firstName)) {
            if (firstName.length() > 3) {
                firstName = firstName.substring(0, 3) + "...";
            }
        }
        String sex = event.getSex();
        List<RoomMessageEvent.IdentitiesBean> identities = event.getIdentities();
        if (ListUtils.isNotEmpty(identities)) {
            if (event.isShowLover()) {
                String name = identities.get(0).getName();
                if (StringUtil.isNotEmpty(name)) {
                    if (name.length() > 3) {
                        name = name.substring(0, 3) + "...";
                    }
                }
                int defalltId = R.drawable.avatar_default_all_nan;
                String sexName = "他";
                // Only sex "2" selects the female avatar and pronoun. Any other value, including
                // null, falls back to the male defaults.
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

                // A non-empty queue means an animation is already running, so the new entry only
                // waits its turn. The emptiness check has to come before the add; otherwise the
                // queue is never empty here and no animation is ever started.
                if (!loverMessageQueue.isEmpty()) {
                    loverMessageQueue.add(loverBean);
                } else {
                    startLoverAnimation();
                    loverMessageQueue.add(loverBean);
                }
                return;
            }
        }
        // An angel entry needs a level above 0 and at least one non-empty icon field (border or
        // url). Events that meet neither branch are dropped.
        if (event.getAngelLv() > 0
            && (!TextUtils.isEmpty(event.iconBorder) || !TextUtils.isEmpty(event.iconUrl))
        ) {
            // The name was already cut above, so this step leaves it unchanged. For example,
            // "abcdef" becomes "abc..." at the top, and cutting "abc..." again still gives
            // "abc...".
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
            // Same rule as the lover branch: check for an empty queue before adding, and start
            // playback only when nothing was queued.
            if (loverMessageQueue.isEmpty()) {
                playLoverAnimation();
            }
            loverMessageQueue.add(angelLoverBean);
        }
    }
}
