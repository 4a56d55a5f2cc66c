package com.pelrotia.matchmaker.hongniang.activity;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cosmos.mdlog.MDLog;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.AppContextHolder;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomReciver;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog;
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity;
import com.pelrotia.matchmaker.hongniang.room.mvp.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.view.ReceiveCallRoomView;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.mk.util.KeyboardUtil;
import com.pelrotia.matchmaker.util.SwitchEnum;
import com.pelrotia.matchmaker.util.SwitchManager;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.util.DensityUtils;
import com.pelrotia.matchmaker.view.RoomBroadcastView;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;
import java.util.ArrayList;

/**
 * Screen for one room: three video windows (matchmaker, man and woman), chat, the online list,
 * gifting and the incoming-call overlay. Most clicks go through this class's onClick.
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {
    public static final int MSG_CODE_503 = 503;

    String roomId;

    private RelativeLayout emptyRoomLayout;
    private RelativeLayout contentLayout;
    // video
    private VideoWindowView hongniangVideoView;
    private VideoWindowView manVideoView;
    private VideoWindowView femanVideoView;
    private ImageView backgroundImageView;
    private TextView loverFromName;
    private TextView countText;
    private TextView countTextView;
    private OnlineAdapter onlineAdapter;
    private ChatMessageAdapter messageAdapter;
    private FrameLayout giftContainer;
    private FrameLayout effectContainer;
    private RecyclerView messageRecyclerView;
    private RecyclerView onlineList;
    private View contentView;
    private View angelComingParent;
    private MomoSVGAImageView angelComeView;
    private ImageView applyImageView;
    private View emptyBubble;
    private GiftGiftRechargeItem currentGiftItem;
    private ImageView applyListButton;
    private TextView enterGroupView;
    private ConstraintLayout applyUpseatEntryLayout;
    private ImageView avatarImageViewOne;
    private ImageView applyListView;
    private View firstRechargeView;
    private View emptyView;
    private RoomBroadcastView broadcastRoomView;
    private TextView hnApplyTitleEdView;
    private TextView hideApplyText;

    private ImageView carnieView;
    private ImageView matchAvatarView;
    private RelativeLayout edRelativeLayout;
    private LinearLayout bottomLayout;
    private EditText chatInput;
    private ImageView closeIcon;
    private ImageView sunTurnView;
    private ImageView updateDetailBgView;
    TextView countText2;
    private TextView lookDetailView;
    private TextView applyIconText;

    boolean isOwner = false;
    RoomContract.Presenter presenter;
    private PermissionWidgetManager permissionManager;
    private TextView roomIdText;
    private TextView hnNameView;
    private TextView applyCountText;
    private boolean callAccepted;
    private ReceiveCallRoomView receiveCallRoomView;
    private ImageView appraiseButton;
    private String familyId;
    private TextView emptyHintText;
    private TextView familyNameText;
    private View familyParentView;

    public static final int MATCHMAKER_UID = 10000001;

    protected boolean isKeyboardShown;
    protected boolean isInputFocused;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler;

    /**
     * Looks up every room view, wires its listeners and sets up both lists. It relies on the
     * content view already being set and on permissionManager being non-null.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        View rootView = findViewById(com.pelrotia.matchmaker.R.id.rl_room_parent);
        // Pads the whole room down by the status-bar height so its top content starts below the
        // status bar instead of under it.
        rootView.setPadding(0, DisplayUtil.getStatusBarHeight(AppContextHolder.getContext()), 0, 0);
        contentLayout = findViewById(com.pelrotia.xinpei.R.id.rl_room_parent_have);
        emptyRoomLayout = findViewById(com.pelrotia.xinpei.R.id.rl_room_parent_empty);
        hongniangVideoView = findViewById(com.pelrotia.matchmaker.R.id.video_view_hongniang);
        manVideoView = findViewById(com.pelrotia.matchmaker.R.id.video_view_man);
        femanVideoView = findViewById(com.pelrotia.matchmaker.R.id.video_view_feman);
        messageRecyclerView = findViewById(com.pelrotia.xinpei.R.id.rv_im_message);
        onlineList = findViewById(com.pelrotia.xinpei.R.id.rv_online);
        View rankLayout = findViewById(com.pelrotia.matchmaker.R.id.rank_layout);

        // The follow button is hidden on all three video windows in this room.
        hongniangVideoView.setTvAddAttentionVisibility(View.GONE);
        manVideoView.setTvAddAttentionVisibility(View.GONE);
        femanVideoView.setTvAddAttentionVisibility(View.GONE);
        LinearLayout llHongnLayout = findViewById(com.pelrotia.matchmaker.R.id.card_view_for_match);
        // Rounds the matchmaker card corners with a 12dp radius converted to pixels; for example,
        // at density 3 that is 36px.
        DensityUtils.clipRoundCorner(llHongnLayout, DensityUtils.dp2px(12.0F));
        RelativeLayout manEmptyLayout = findViewById(com.pelrotia.matchmaker.R.id.video_view_man_empty);
        RelativeLayout feManEmptyLayout = findViewById(com.pelrotia.matchmaker.R.id.video_view_feman_empty);
        // The matchmaker video window gets the same 12dp rounding, so its corners match the card
        // around it.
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
        // permissionManager is dereferenced here, so it must already be created before initViews
        // runs or this line throws.
        permissionManager.setViewEnter((RelativeLayout) findViewById(com.pelrotia.xinpei.R.id.rl_widget_entry));
        receiveCallRoomView.setOnCallRoomListener(new ReceiveCallRoomView.OnCallRoomListener() {
            @Override
            public void onAccept(final RoomReciver roomReciver) {
                // Answering the call leaves the room, so ask first when that matters
                if (isOwnerRole) {
                    CommonDialog.showConfirmDialog(RoomActivity.this, "提示", "接听电话会离开当前房间，\n可能导致房间关闭，确定要接听吗？",
                            "接续接听", "暂不接听", new CommonDialog.ConfirmDialogListener() {
                                @Override
                                public void negativeClick() {

                                }

                                @Override
                                public void positiveClick() {
                                    // Both fields are set before quitRoom is called, so they
                                    // already hold the accepted call by the time the room starts
                                    // to close.
                                    callAccepted = true;
                                    pendingCall = roomReciver;
                                    roomPresenter.quitRoom("0");
                                }
                            });
                } else {
                    // Non-owners skip the dialog but take exactly the same three steps, in the
                    // same order, as the confirmed owner path.
                    callAccepted = true;
                    pendingCall = roomReciver;
                    roomPresenter.quitRoom("0");
                }
            }
        });
        findViewById(com.pelrotia.matchmaker.R.id.iv_appraise).setOnClickListener(this);
        bottomLayout = findViewById(com.pelrotia.matchmaker.R.id.ll_up_level);
        closeIcon = findViewById(com.pelrotia.matchmaker.R.id.iv_update_close);
        sunTurnView = findViewById(com.pelrotia.matchmaker.R.id.iv_sun_turn);
        updateDetailBgView = findViewById(com.pelrotia.matchmaker.R.id.iv_update_detail_bg);
        lookDetailView = findViewById(com.pelrotia.matchmaker.R.id.tv_look_detail);
        // Each of the views below routes its clicks to this activity's onClick, so adding a view
        // here also needs a matching case there.
        sendMessageView.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        // The recharge box gets its click listener only when it is shown, so in young mode it is
        // both hidden and inert.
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
        messageAdapter = new ChatMessageAdapter(false);
        // Chat messages scroll vertically, while the online list below uses a horizontal manager.
        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(this);
        myLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        messageRecyclerView.setLayoutManager(myLinearLayoutManager);
        messageRecyclerView.setAdapter(messageAdapter);
        // Starts the message list with an empty list so the adapter holds data before the first
        // message arrives.
        messageAdapter.setData(new ArrayList<>());
        onlineAdapter = new OnlineAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        onlineList.setLayoutManager(linearLayoutManager);
        onlineList.setAdapter(onlineAdapter);
        messageAdapter.setOnAvatarClickListener(new ChatMessageAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(String uid) {
                // Unlike the online-list handler, this does not check roomResponse, so it expects
                // room data to be loaded before a chat avatar can be tapped.
                ProfileCardDialog.newInstance(currentRoomId,
                        uid,
                        roomResponse.getOwner()).show(getSupportFragmentManager());
            }
        });
        onlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can yield null for a position that no longer maps to data; the tap is
                // then dropped.
                GuardListResponse.Infos infos = (GuardListResponse.Infos) onlineAdapter.getItem(position);
                if (infos == null) {
                    return;
                }
                // The profile card needs the room owner, so online taps do nothing until room data
                // has loaded.
                if (roomResponse == null) {
                    return;
                }
                BaseDialogFragment dialogFragment = ProfileCardDialog.newInstanceFromOnline(currentRoomId,
                        infos.uid, roomResponse.getOwner(), true);
                dialogFragment.show(getSupportFragmentManager());
            }
        });
        hongniangVideoView.setOnVideoViewClickListener(new VideoWindowView.VideoWindowListener() {
            @Override
            public void onWindowClick(String uid) {
                handleNotice(uid);
            }

            @Override
            public void onGiftClick(String uid, String avatar, String name, int sex) {
                // Gifting needs both room data and a gift panel; if either is missing, the tap is
                // ignored without feedback.
                if (roomResponse == null) {
                    return;
                }
                if (giftPanelDialog == null) {
                    return;
                }
                giftPanelDialog.show(getSupportFragmentManager());
                // The matchmaker window always passes 1 in the sex slot and ignores the sex
                // argument; the other two windows forward the sex they receive.
                giftPanelDialog.setTargetInfo(uid, avatar, name, "fjxq0081",
                        "1", 1, isInputFocused, roomResponse.getExt().isOpenPackageGift());
            }

            // An emptied window needs no action here; the same is true for all three windows.
            @Override
            public void onWindowEmpty() {
            }

            @Override
            public void onUserCardClick(String uid, String name) {
                // The user card opens through the gift panel, so it is subject to the same two
                // guards as gifting.
                if (roomResponse == null) {
                    return;
                }
                if (giftPanelDialog == null) {
                    return;
                }
                giftPanelDialog.openWithUser(uid, name, currentRoomId,
                        "11001", 1, null);
            }
        });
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
                if (giftPanelDialog == null) {
                    return;
                }
                giftPanelDialog.show(getSupportFragmentManager());
                giftPanelDialog.setTargetInfo(uid, avatar, name, "fjxq0081",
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
                if (giftPanelDialog == null) {
                    return;
                }
                giftPanelDialog.openWithUser(uid, name, currentRoomId,
                        "11001", 1, null);
            }
        });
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
                if (giftPanelDialog == null) {
                    return;
                }
                giftPanelDialog.show(getSupportFragmentManager());
                giftPanelDialog.setTargetInfo(uid, avatar, name, "fjxq0081",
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
                if (giftPanelDialog == null) {
                    return;
                }
                giftPanelDialog.openWithUser(uid, name, currentRoomId,
                        "11001", 1, null);
            }
        });
        edRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input area while the keyboard is up hides it
                if (isKeyboardShown) {
                    KeyboardUtil.hideKeyboard(RoomActivity.this);
                }
                // Returning false leaves the touch unconsumed, so views inside the input area
                // still receive it after the keyboard is hidden.
                return false;
            }
        });
        KeyboardHeightHelper.attach(this, new KeyboardHeightHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardShow(int keyboardWidth, int keyboardHeight) {
                MDLog.i("slack", String.valueOf(keyboardHeight));
                // Duration 0 moves the input bar up instantly by the full keyboard height; for
                // example, an 800px keyboard gives translationY -800.
                edRelativeLayout.animate().translationY(-keyboardHeight).setDuration(0L).start();
                edRelativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHide(int keyboardWidth, int keyboardHeight) {
                MDLog.i("slack", "高度: " + keyboardHeight);
                isKeyboardShown = false;
                // Puts the bar back at its layout position and hides it, so the input bar is only
                // visible while the keyboard is up.
                edRelativeLayout.animate().translationY(0.0f).start();
                edRelativeLayout.setVisibility(View.GONE);
            }
        });
        broadcastRoomView.setTopOffset(53.0f);
        // The rank entry is visible only when the RoomRankAB switch is on; its click listener was
        // attached earlier in either case.
        boolean showRank = SwitchManager.INSTANCE.isEnabled(SwitchEnum.RoomRankAB);
        rankLayout.setVisibility(showRank ? View.VISIBLE : View.GONE);
        familyNameText = findViewById(com.pelrotia.xinpei.R.id.tv_hn_family_name);
        familyParentView = findViewById(com.pelrotia.xinpei.R.id.rl_room_parent_family);
        familyParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the family area does nothing until a non-empty family id is known.
                if (StringUtil.isNotEmpty(familyId)) {
                    FamilyDetailNewActivity.Companion.start(RoomActivity.this, familyId);
                }
            }
        });
    }
}
