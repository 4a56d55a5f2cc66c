package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.talvetra.baseroom.gift.widget.GiftContinuityGiftPlayManager;
import com.talvetra.momo.audio.player.AudioPlayer;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.contract.MessagePresenter;
import com.pelrotia.matchmaker.hongniang.activity.chat.presenter.MessagePresenterImpl;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.dialogfragment.LoveRoomOpenConditionDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.NotifecationMainDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.WishListDialog;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.ChatMessage;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.ResizeListenerLayout;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.HeadLineWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import java.util.List;
import java.util.Map;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Private chat screen, opened through the router path below. Besides drawing the conversation it
 * listens for incoming messages, pull-to-refresh and list item clicks, so it has to be ready for
 * those callbacks once the listeners are registered.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener,
        OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener,
        MessageUtils.ChatMessageListener {
    private final String tag;
    public static final int REQUEST_PHOTO = 100;
    private final static String TAG;
    public static final String CHAT_CONSUME_TOAST_KEY = "chat_consume_toast";
    private static final String AMOUNT_MILLION = "1000000";

    private ChatParameter chatPresenter;
    private ChatGiftSender inputHelper;

    String remoteUid;
    private String inputTitle;
    private String inputText;

    TextView titleView;
    protected ResizeListenerLayout resizeLayout;
    private RelativeLayout headerLayout2;
    private ViewGroup videoContainer;
    private VideoListLayoutManager videoLayoutManager;
    private SwipeRefreshLayout refreshLayout;
    private GiftContinuityGiftPlayManager giftPlayManager;

    protected int screenHeight;

    String chatExtra;
    private ImageView closeButton;
    private RecyclerView listView;

    MessagePresenter inputHelper2;
    private LinearLayout bottomLayout2;
    private ConstraintLayout bottomBarLayout;

    private int fastChatState;
    private ChatRecycleView chatRecyclerView;
    private ProcessPayMessage payMessage;
    private ChatMessageAdapter messageAdapter;
    private ImageView voiceButton;
    private ImageView emojiButton2;
    private FrameLayout frameLayout;
    private ImageView moreButton;
    private ImageView giftIcon;

    private int pageIndex2;
    protected boolean isAudioMode;

    private ImageView avatarView;
    private ImageView giftButton;
    private String chatSource;
    private String chatTitle;
    private View actionButton;
    private String sessionId;
    private QuickReplyWidgetManager quickReplyManager;
    private SeekBar guideSeekBar;
    protected View audioCoverView;
    private HeadLineWidgetManager headLineManager;
    private long countdownEndMillis;
    private boolean followed;
    protected AudioPlayer audioPlayer2;
    private int pageIndex;
    Map paramsMap;
    AudioPanel.AudioListener audioListener;

    // Sets fastChatState from the received messages while the list is still empty.
    private void updateMatchStatus(List<ChatMessage> list) {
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
                ChatActivity.this.inputPanel.hidePanels();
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
                // Users matched by isIntercepted get no gift action at all.
                if (UserUtils.isIntercepted(ChatActivity.this.remoteUid)) {
                    probes[1] = true;
                    return;
                }
                // A non-empty pendingMessage switches this button to the fee-message path;
                // otherwise the welcome message is sent.
                if (!TextUtils.isEmpty(ChatActivity.this.pendingMessage)) {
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
        this.giftIcon.setOnClickListener(new View.OnClickListener() {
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
                // The wish list opens only once currentLevel reaches wishListOpenLevel. Below
                // that, the condition dialog appears only with a non-empty title and at least one
                // condition; otherwise the click does nothing visible.
                if (ChatActivity.this.currentLevel >= ChatActivity.this.wishListOpenLevel) {
                    probes[2] = true;
                    WishListDialog.Companion.newInstance(false, ChatActivity.this.remoteUid, "-1").show(ChatActivity.this.getSupportFragmentManager());
                    probes[3] = true;
                } else if (!StringUtils.isNotEmpty(ChatActivity.this.loveRoomConditionTitle)) {
                    probes[4] = true;
                } else if (ChatActivity.this.loveRoomConditions == null) {
                    probes[5] = true;
                } else if (ChatActivity.this.loveRoomConditions.length <= 0) {
                    probes[6] = true;
                } else {
                    probes[7] = true;
                    LoveRoomOpenConditionDialog.Companion.newInstance(ChatActivity.this.loveRoomConditionTitle, ChatActivity.this.loveRoomConditions).show(ChatActivity.this.getSupportFragmentManager());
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
                ChatActivity.this.notificationTipView.setVisibility(View.GONE);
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
                ChatActivity.this.notificationTipView.setVisibility(View.GONE);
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
            // 8 is View.GONE, the same value used in the other hidden branches here.
            relativeLayout.setVisibility(8);
            probes[535] = true;
        } else {
            probes[521] = true;
            if (HiGameKit.getInstance().getDataConfigBean().conf == null) {
                probes[522] = true;
                relativeLayout.setVisibility(8);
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
                    relativeLayout.setVisibility(8);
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
        this.listView.setVisibility(8);
        probes[1767] = true;
    }

    /**
     * chatPresenter and inputHelper are passed in by their current values, so both must be
     * assigned before this runs.
     */
    private void initInputHelper() {
        boolean[] probes = $jacocoInit();
        this.inputHelper2 = new MessagePresenterImpl(getChatActivity(), this.chatPresenter, this.inputHelper);
        probes[537] = true;
    }
}
