package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.momo.audio.RecordListener;
import com.talvetra.momo.audio.opus.record.OpusRecordManager;
import com.talvetra.momo.audio.playback.AudioPlayer;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.RechargeEvent;
import com.pelrotia.matchmaker.bean.ReportResult;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.MessagePriceAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.util.MediaFileUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.MessageRewardProgressLayout;
import com.pelrotia.matchmaker.view.ResizeListenerLayout;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.HeadLineWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.libpag.PAGView;

/**
 * 聊天详情页面
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener,
        OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {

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
    private ChatMessageAdapter messageAdapter;
    private MessagePriceAdapter footerAdapter;
    private View intimacyOldStyleLayout;
    private VideoListLayoutManager videoLayoutManager;
    private View intimacyNewStyleLayout;
    private CircleImageView myAvatarView;
    private SwipeRefreshLayout refreshLayout;
    private CircleImageView partnerAvatarView;
    private ImageView msgProgressUnfold;
    private PAGView intimacyAnimView;
    private ImageView menuButton;
    private ImageView mahjongShowButton;
    private ImageView msgProgressPackup;
    private TextView onlineText;
    private TextView remoteSendCountText;
    private TextView mahjongCountFirst;
    private View notificationParent;
    private String source;
    private TextView mahjongCountSecond;
    private TextView genderTipText;
    LinearLayoutManager layoutManager;
    private TextView mahjongCountThird;
    private TextView taskRemainTimeText;
    TextView newMessageView;
    private ImageView mahjongFirstImage;
    private TextView randomRewardText;
    private TextView intimacyLevelText;
    private ImageView mahjongSecondImage;
    private TextView randomConditionText;
    private ImageView closeButton;
    private ImageView mahjongThirdImage;
    private ImageView videoCallButton;
    LinearLayout nextMsgLayout;
    private ImageView taskCenterButton;
    private LinearLayout mahjongBackground;
    private ViewGroup videoContainer;
    private RelativeLayout mahjongFirstLayout;
    private ImageView randomTaskTakeButton;
    /**
     * 对方的 uid
     */
    String remoteUid;
    private LinearLayout lineLayout;
    private LinearLayout mahjongSecondLayout;
    private RelativeLayout shadowLayout;
    private RecyclerView priceList;
    private TextView messageDescTip;
    private MessageRewardProgressLayout rewardProgressLayout;
    private RelativeLayout randomTaskLayout;
    String remoteName;
    private ConstraintLayout msgLevelDetail;
    ChatTopFragment topFragment;
    private ImageView msgRewardRule;
    private FrameLayout msgContentLayout;
    private View callParent;
    GameInputPanel inputPanel;
    private ChatParameter chatPresenter;
    private ChatGiftSender chatInputHelper;
    String msgExtra;
    private ChatHelper sessionTask;
    private ConstraintLayout mahjongEnterLayout;
    PAGView mahjongEnterPag;
    private GiftPlayWholeView giftPlayView;
    private MomoSVGAImageView accostSvgaView;
    private String remoteAvatar;
    private String sessionId;
    private ImageView onlineIcon;
    private Disposable disposable;
    RelativeLayout chatRootLayout;
    ChatRecycleView recyclerView;
    private RecyclerView shortcutList;
    private final String logTag;
    String chatTitle;
    protected ResizeListenerLayout resizeLayout;
    private int keyboardHeight;
    protected File cacheDir;
    protected AudioPlayer audioPlayer2;
    Map extraParams;
    private RecyclerView.OnScrollListener scrollListener;
    private HeadLineWidgetManager headLineManager;
    private PermissionWidgetManager permissionManager;
    private QuickReplyWidgetManager quickReplyManager;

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
        OpusRecordManager.init(false, new RecordListener() {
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
                boolean[] zArr = $jacocoData;
                if (zArr == null) {
                    zArr = Offline.getProbes(1492701695662944927L,
                            "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$46", 5);
                    $jacocoData = zArr;
                }
                return zArr;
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
     * without null checks, so they must be created before this runs. remoteUid, remoteName, source
     * and msgExtra must also be set first, because they are read here once and not read again.
     */
    public void initViews() {
        boolean[] $jacocoInit = $jacocoInit();
        chatRootLayout = (RelativeLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_chat_container);
        $jacocoInit[412] = true;
        mahjongEnterLayout = (ConstraintLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_mahjong_enter);
        $jacocoInit[413] = true;
        mahjongEnterPag = (PAGView) findViewById(com.pelrotia.matchmaker.R.id.pag_mahjong_enter);
        $jacocoInit[414] = true;
        recyclerView = (ChatRecycleView) findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist);
        $jacocoInit[415] = true;
        wishListEnter = (ImageView) findViewById(com.pelrotia.xinpei.R.id.iv_wish_list_enter);
        $jacocoInit[416] = true;
        personVideoView = (PlayerView) findViewById(com.pelrotia.matchmaker.R.id.view_person_video);
        $jacocoInit[417] = true;
        intimacyNewStyleLayout = findViewById(com.pelrotia.matchmaker.R.id.layout_intimacy_new_style);
        $jacocoInit[418] = true;
        intimacyOldStyleLayout = findViewById(com.pelrotia.matchmaker.R.id.layout_intimacy_old_style);
        $jacocoInit[419] = true;
        myAvatarView = (CircleImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_self);
        $jacocoInit[420] = true;
        partnerAvatarView = (CircleImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_remote);
        $jacocoInit[421] = true;
        intimacyAnimView = (PAGView) findViewById(com.pelrotia.matchmaker.R.id.pag_intimacy_up);
        $jacocoInit[422] = true;
        shortcutList = (RecyclerView) findViewById(com.pelrotia.matchmaker.R.id.recycle_shortcut);
        $jacocoInit[423] = true;
        remainTimeLayout = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.ll_remain_time);
        $jacocoInit[424] = true;
        timeSeekBar = (SeekBar) findViewById(com.pelrotia.matchmaker.R.id.sb_time_seekbar);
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
        newMessageView = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_new_messageview);
        $jacocoInit[432] = true;
        lineLayout = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.lv_line);
        $jacocoInit[433] = true;
        nextMsgLayout = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.ll_next_msg);
        $jacocoInit[434] = true;
        mahjongBackground = (LinearLayout) findViewById(com.pelrotia.matchmaker.R.id.ll_mahjong_bg);
        $jacocoInit[435] = true;
        msgProgressPackup = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_msg_progress_packup);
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
        // 8 is View.GONE. The next-message bar starts hidden and any running animation on it is
        // cleared, so it does not show until later code reveals it.
        nextMsgLayout.setVisibility(8);
        $jacocoInit[450] = true;
        nextMsgLayout.clearAnimation();
        $jacocoInit[451] = true;
        onlineIcon = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_online_icon);
        $jacocoInit[452] = true;
        msgProgressUnfold = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_msg_progress_unfold);
        $jacocoInit[453] = true;
        onlineText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.tv_online);
        $jacocoInit[454] = true;
        msgContentLayout = (FrameLayout) findViewById(com.pelrotia.matchmaker.R.id.fl_msg_content);
        $jacocoInit[455] = true;
        accostSvgaView = (MomoSVGAImageView) findViewById(com.pelrotia.matchmaker.R.id.svga_accost_view);
        $jacocoInit[456] = true;
        menuButton = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_menu);
        $jacocoInit[457] = true;
        mahjongShowButton = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_mahjong_show);
        $jacocoInit[458] = true;
        intimacyLevelText = (TextView) findViewById(com.pelrotia.matchmaker.R.id.iv_intimacy_level);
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
        progressLayout.setVisibility(8);
        $jacocoInit[466] = true;
        randomTaskLayout.setVisibility(8);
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
        videoCallButton = (ImageView) findViewById(com.pelrotia.matchmaker.R.id.iv_person_video_call);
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
        quickReplyManager.setViewEnter((RelativeLayout) findViewById(com.pelrotia.matchmaker.R.id.rl_widget_entry_message));
        $jacocoInit[481] = true;
        // The quick reply manager gets the uid as it is now. A later change to remoteUid does not
        // reach it unless it is set again.
        quickReplyManager.setRemoteUid(remoteUid);
        $jacocoInit[482] = true;
        initWarningBar(warnRoot, warningGoto, marqueeText);
        $jacocoInit[483] = true;
        // 1 is LinearLayoutManager.VERTICAL, so messages stack top to bottom.
        LinearLayoutManager manager = layoutManager = new LinearLayoutManager(this);
        $jacocoInit[484] = true;
        manager.setOrientation(1);
        $jacocoInit[485] = true;
        recyclerView.setLayoutManager(layoutManager);
        $jacocoInit[486] = true;
        recyclerView.addOnScrollListener(scrollListener);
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
        recyclerView.setAdapter(messageAdapter);
        // On the first run videoLayoutManager is null, so the price adapter, its touch handler and
        // its layout manager are created once. If initViews runs again, that setup is skipped: the
        // unfold icon and price list become visible (0 is View.VISIBLE) and the level detail is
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
                    if (event.getAction() != 0) {
                        $jacocoInit2[1] = true;
                    } else {
                        $jacocoInit2[2] = true;
                        // A fresh map is built for each press, so one report's values never carry
                        // over to the next.
                        Map<String, Object> map = new HashMap<>();
                        $jacocoInit2[3] = true;
                        map.put("to", ChatActivity.access$17600(ChatActivity.this));
                        $jacocoInit2[4] = true;
                        map.put("type", "open");
                        $jacocoInit2[5] = true;
                        map.put("num", ChatActivity.access$12600(ChatActivity.this));
                        $jacocoInit2[6] = true;
                        StatsReporter.reportEvent("message_bar_click", map);
                        $jacocoInit2[7] = true;
                        ChatActivity.access$12800(ChatActivity.this).setVisibility(8);
                        $jacocoInit2[8] = true;
                        ChatActivity.access$13000(ChatActivity.this).setVisibility(8);
                        $jacocoInit2[9] = true;
                        ChatActivity.access$13200(ChatActivity.this).setVisibility(0);
                        $jacocoInit2[10] = true;
                    }
                    $jacocoInit2[11] = true;
                    return true;
                }

                private static boolean[] $jacocoInit() {
                    boolean[] zArr = $jacocoData;
                    if (zArr == null) {
                        zArr = Offline.getProbes(3259780776738677369L,
                                "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$6", 12);
                        $jacocoData = zArr;
                    }
                    return zArr;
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
            msgProgressUnfold.setVisibility(0);
            $jacocoInit[499] = true;
            priceList.setVisibility(0);
            $jacocoInit[500] = true;
            msgLevelDetail.setVisibility(8);
            $jacocoInit[501] = true;
        }
        inputPanel = (GameInputPanel) findViewById(com.pelrotia.matchmaker.R.id.higame_chat_game_input_panel);
        $jacocoInit[502] = true;
        giftPlayView = (GiftPlayWholeView) findViewById(com.pelrotia.xinpei.R.id.gift_view);
        $jacocoInit[503] = true;
        callParent = findViewById(com.pelrotia.matchmaker.R.id.parent_call);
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
                ChatActivity.this.startVoiceInvite("6");
                $jacocoInit2[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr = $jacocoData;
                if (zArr == null) {
                    zArr = Offline.getProbes(-5456118821840431789L,
                            "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$7", 2);
                    $jacocoData = zArr;
                }
                return zArr;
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
        if (UserUtils.isOfficialUser(remoteUid)) {
            $jacocoInit[511] = true;
            intimacyLevelText.setVisibility(8);
            $jacocoInit[512] = true;
            menuButton.setVisibility(8);
            $jacocoInit[513] = true;
        } else {
            menuButton.setVisibility(0);
            $jacocoInit[514] = true;
        }
        // The name is shown before initViewState runs, so that step sees the title already set.
        showRemoteName(remoteName);
        $jacocoInit[515] = true;
        initViewState();
        $jacocoInit[516] = true;
        topFragment = (ChatTopFragment) getSupportFragmentManager().findFragmentById(com.pelrotia.matchmaker.R.id.ft_chat);
        $jacocoInit[517] = true;
        chatInputHelper = new ChatGiftSender(this);
        $jacocoInit[518] = true;
        // ChatHelper receives the presenter reference held at this moment. Assigning chatPresenter
        // later does not change what this helper holds, so the presenter must exist before
        // initViews.
        ChatParameter presenter = this.chatPresenter;
        sessionTask = new ChatHelper(presenter);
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
        refreshAfterRecharge();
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
            onReportSubmitted();
            $jacocoInit[1871] = true;
        }
        $jacocoInit[1872] = true;
    }
}
