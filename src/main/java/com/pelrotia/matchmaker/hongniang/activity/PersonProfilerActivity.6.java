package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.framework.base.tabinfo.TabInfo;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.meituan.android.walle.WalleChannelReader;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.bean.eventbean.RefreshHomeEvent;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.delegate.ProfileDelegate;
import com.pelrotia.matchmaker.hongniang.fragment.AllFeedFragment;
import com.pelrotia.matchmaker.hongniang.fragment.PersonInformationFragment;
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.NeedAuthToolsV2;
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.permission.PermissionChecker;
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.banner.BannerRoom;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Profile page for one user, reached by the route "/profile/person". It has an info tab and an
 * optional feed tab, and its bottom actions unlock step by step from like to chat.
 */
@Route(path = "/profile/person")
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity implements View.OnClickListener, PermissionCallback {
    public static final int DEFAULT_TYPE = 0;
    ImageView chatButton;
    private ImageView feedEditButton;
    private View giftView;
    private View guardView;
    private ImageView menuButton;
    String pendingText;
    /**
     * Entry source code. handleProfileAction maps it to the source key sent with chat launches and
     * call events.
     */
    private int lastPosition;
    private ImageView badgeView;
    private View contentView;
    private MomoSVGAImageView svgaView;
    private ImageView badgeView2;
    private View bottomLayout;
    private PermissionChecker permissionChecker;
    private String fromPage;
    private ImageView addPhotosIcon;
    private View attentionLayout;
    private TextView locationText;
    private BannerRoom bannerRoom;
    private View followBar;
    UserProfile userProfile;
    private UserBaseInfo userBaseInfo;
    String userId;
    private ImageView publishFeedButton;
    private TextView title;
    private ImageView avatarView;
    private TextView name;
    private AppBarLayout appBarLayout;
    private TextView distanceView;
    View likeButtonLayout;
    private PermissionWidgetHelper permissionWidgetHelper;
    View likeHintView;
    private ArrayList<String> imageList;
    /**
     * 0 until a like has succeeded or chat is already allowed, 1 afterwards.
     */
    int callStatus;
    private String hotData;
    private QuickReplyWidgetManager quickReplyManager;
    private ProfileDelegate profileDelegate;
    private boolean isFeedTab;
    public boolean isFirstLoad;

    /**
     * Runs the main profile action for this user. i2 selects it: 3 is a voice call, 1 logs the
     * exwechat click, anything else logs a hello click. Whether it opens chat or first sends a
     * like depends on callStatus.
     */
    @SuppressLint({"CheckResult"})
    private void handleProfileAction(int i2) {
        boolean[] $jacocoInit = $jacocoInit();
        // Checked before anything is logged or opened, so an ongoing call blocks every action on
        // this page, including the like.
        if (HiGameKit.isCalling) {
            $jacocoInit[737] = true;
            ToastUtil.show("当前正在通话中");
            $jacocoInit[738] = true;
            return;
        }
        // Reset on every call so a source from an earlier tap is never reused. It stays "" when
        // lastPosition has no mapping and fromPage is null.
        this.pendingText = "";
        // Map the entry source to the chat source key
        int i3 = this.lastPosition;
        if (i3 == 1) {
            this.pendingText = "p_index_profile";
            $jacocoInit[739] = true;
        } else if (i3 == 2) {
            this.pendingText = "room_profile";
            $jacocoInit[740] = true;
        } else if (i3 == 16) {
            this.pendingText = "ownpage001";
            $jacocoInit[754] = true;
        } else if (i3 == 21) {
            this.pendingText = "p_index_province_profile";
            $jacocoInit[757] = true;
        } else if (i3 != 22) {
            switch (i3) {
                case 3:
                    this.pendingText = "p_group_profile";
                    $jacocoInit[741] = true;
                    break;
                case 4:
                    this.pendingText = "group_profile";
                    $jacocoInit[742] = true;
                    break;
                case 5:
                    this.pendingText = "from_firendlist";
                    $jacocoInit[743] = true;
                    break;
                case 6:
                    this.pendingText = "from_firendsq";
                    $jacocoInit[744] = true;
                    break;
                case 7:
                    this.pendingText = "p_message_likeme";
                    $jacocoInit[745] = true;
                    break;
                case 8:
                    this.pendingText = "p_message_like";
                    $jacocoInit[746] = true;
                    break;
                case 9:
                    this.pendingText = "p_seen_me";
                    $jacocoInit[747] = true;
                    break;
                case 10:
                    this.pendingText = "p_message";
                    $jacocoInit[748] = true;
                    break;
                case 11:
                    this.pendingText = "p_news_rec";
                    $jacocoInit[749] = true;
                    break;
                case 12:
                    this.pendingText = "p_news_friend";
                    $jacocoInit[750] = true;
                    break;
                case 13:
                    this.pendingText = "p_profile_news";
                    $jacocoInit[751] = true;
                    break;
                case 14:
                    this.pendingText = "p_me_news";
                    $jacocoInit[752] = true;
                    break;
                case 15:
                    this.pendingText = "p_message_news";
                    $jacocoInit[753] = true;
                    break;
                case 17:
                    this.pendingText = "p_apprentice_rewards";
                    $jacocoInit[755] = true;
                    break;
                case 18:
                    this.pendingText = "push";
                    $jacocoInit[756] = true;
                    break;
                case 19:
                    this.pendingText = "p_message_news";
                    $jacocoInit[753] = true;
                    break;
                default:
                    switch (i3) {
                        case 23:
                            this.pendingText = "p_index_newnearby_profile";
                            $jacocoInit[759] = true;
                            break;
                        case 24:
                            this.pendingText = "p_index_newrec_profile";
                            $jacocoInit[760] = true;
                            break;
                        case 25:
                            this.pendingText = "p_index_voice_match";
                            $jacocoInit[761] = true;
                            break;
                        default:
                            // Any unmapped entry source falls back to the caller-supplied
                            // fromPage, if there is one.
                            String str = this.fromPage;
                            if (str == null) {
                                $jacocoInit[762] = true;
                                break;
                            } else {
                                this.pendingText = str;
                                $jacocoInit[763] = true;
                                break;
                            }
                    }
            }
        } else {
            this.pendingText = "p_index_city_profile";
            $jacocoInit[758] = true;
        }
        if (i2 == 3) {
            $jacocoInit[764] = true;
            LogEventUtils.logEventWithInner("click_profile_voicecall", this.pendingText);
            $jacocoInit[765] = true;
        } else if (i2 == 1) {
            $jacocoInit[766] = true;
            LogEventUtils.logEventSimple("click_profile_exwechat");
            $jacocoInit[767] = true;
        } else {
            LogEventUtils.logEventSimple("click_profile_hello");
            $jacocoInit[768] = true;
        }
        // 0 means chat is not open yet, so the tap sends a like instead. showChatButton and
        // onLikeSuccess set it to 1, and after that taps go straight to chat.
        if (this.callStatus != 0) {
            $jacocoInit[769] = true;
            try {
                if (i2 == 3) {
                    $jacocoInit[782] = true;
                    // When this returns false, the voice action falls back to a chat screen. It is
                    // not silently dropped.
                    if (isFuncUnlocked("1")) {
                        $jacocoInit[783] = true;
                        VoiceChatActivity.companion.start(thisActivity(), false, this.userId, this.userProfile.avatarUrl, this.userProfile.userName, this.userProfile.sex, "", 0, 0.0d);
                        $jacocoInit[784] = true;
                    } else {
                        ChatActivity.startChatWithProfile(this, this.userId, this.userProfile.userName, "" + this.userProfile.avatarUrl, "msg", "ownPage", this.pendingText, 0, 1);
                        $jacocoInit[785] = true;
                    }
                    $jacocoInit[789] = true;
                } else if (i2 == 1) {
                    $jacocoInit[786] = true;
                    ChatActivity.startChatWithProfile(this, this.userId, this.userProfile.userName, "" + this.userProfile.avatarUrl, "msg", "ownPage", this.pendingText, 1, 0);
                    $jacocoInit[787] = true;
                    $jacocoInit[789] = true;
                } else {
                    ChatActivity.launchChatWithSource(this, this.userId, this.userProfile.userName, "" + this.userProfile.avatarUrl, "msg", "ownPage", this.pendingText);
                    $jacocoInit[788] = true;
                    $jacocoInit[789] = true;
                }
            } catch (Exception e2) {
                $jacocoInit[790] = true;
                e2.printStackTrace();
                $jacocoInit[791] = true;
            }
        } else {
            $jacocoInit[770] = true;
            LogEventUtils.collectDeviceInfo("zan");
            $jacocoInit[771] = true;
            // Youth mode blocks the like only on the "oppo" channel. On every other channel the
            // like goes ahead even in youth mode.
            if (!YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                $jacocoInit[772] = true;
            } else {
                $jacocoInit[773] = true;
                String c2;
                // A missing channel is treated as "primary", so it never matches "oppo" and never
                // blocks the like.
                if (WalleChannelReader.getChannel(GameApplication.getContext()) == null) {
                    $jacocoInit[774] = true;
                    c2 = "primary";
                } else {
                    $jacocoInit[775] = true;
                    c2 = WalleChannelReader.getChannel(GameApplication.getContext());
                    $jacocoInit[776] = true;
                }
                if (StringUtils.isEqual(c2, "oppo")) {
                    $jacocoInit[778] = true;
                    ToastUtil.show("青少年模式下无法使用该功能");
                    $jacocoInit[779] = true;
                    return;
                }
                $jacocoInit[777] = true;
            }
            // The progress shown here is dismissed in onLikeSuccess. The like result goes back
            // through LikeResultCallback together with the original action code.
            ProgressUtils.show(this);
            $jacocoInit[780] = true;
            ActionDialogs.companion.likeUser(this, this.userId, new LikeResultCallback(this, i2));
            $jacocoInit[781] = true;
        }
        $jacocoInit[792] = true;
    }

    static BannerRoom access$14500(PersonProfilerActivity personProfilerActivity) {
        boolean[] zArr = $jacocoInit();
        BannerRoom bannerRoom = personProfilerActivity.bannerRoom;
        zArr[1072] = true;
        return bannerRoom;
    }

    /**
     * Creates an empty, timestamp-named JPEG in the avatar thumb directory and hands its path to
     * the camera screen with request code 102.
     */
    final void takeAvatarPhoto() {
        boolean[] zArr = $jacocoInit();
        File file = null;
        try {
            zArr[849] = true;
            File u2 = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB);
            zArr[850] = true;
            // Millisecond names make a clash unlikely. An existing file with the same name is
            // reused rather than recreated.
            String str = "IMG_" + System.currentTimeMillis() + ".jpg";
            file = new File(u2, str);
            zArr[851] = true;
            if (file.exists()) {
                zArr[852] = true;
            } else {
                zArr[853] = true;
                file.createNewFile();
                zArr[854] = true;
            }
            zArr[855] = true;
        } catch (Exception e2) {
            zArr[856] = true;
            e2.printStackTrace();
            zArr[857] = true;
        }
        if (file == null) {
            zArr[858] = true;
            return;
        }
        FeedCameraActivity.LAUNCHER.start(this, file.getAbsolutePath(), 102);
        zArr[859] = true;
    }

    /**
     * Only a successful auth check continues the flow. onError and onRealPersonRequired end it
     * with no feedback on this page.
     */
    private void verifyAndRefresh() {
        boolean[] zArr = $jacocoInit();
        NeedAuthToolsV2.companion.checkAuth(this, 1, this.userId, new ActionHelper.AuthCallback() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] a2 = $jacocoInit();
                a2[0] = true;
            }

            @Override
            public void onError(@NonNull Throwable th) {
                $jacocoInit()[2] = true;
            }

            @Override
            public void onRealPersonRequired() {
                $jacocoInit()[3] = true;
            }

            @Override
            public void onSuccess() {
                boolean[] a2 = $jacocoInit();
                PersonProfilerActivity.access$10000(PersonProfilerActivity.this, 2);
                a2[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(9076031239229732836L,
                            "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$19", 4);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        zArr[709] = true;
    }

    static BaseActivity access$14600(PersonProfilerActivity personProfilerActivity) {
        boolean[] $jacocoInit = $jacocoInit();
        BaseActivity thisActivity = personProfilerActivity.thisActivity();
        $jacocoInit[1073] = true;
        return thisActivity;
    }

    /**
     * userBaseInfo must already be loaded, because guildId is read from it straight away.
     */
    private void inviteToGuild() {
        boolean[] zArr = $jacocoInit();
        Observable guildInvite = ApiHelper.getApiService().guildInvite(this.userBaseInfo.guildId, this.userId);
        zArr[813] = true;
        Observable applySchedulers = guildInvite.compose(TheadHelper.applySchedulers());
        // Code 0 is success and shows the local success text. Any other code shows the server's
        // own message.
        Consumer onResponse = (Consumer<BaseResponse>) baseResponse -> {
            boolean[] probes = $jacocoInit();
            if (baseResponse.getCode() != 0) {
                probes[982] = true;
                ToastUtil.show(baseResponse.getMsg());
                probes[983] = true;
            } else {
                ToastUtil.show(getResources().getString(R.string.invite_guild_success));
                probes[984] = true;
            }
            probes[985] = true;
        };
        // Network errors are only printed, and the user sees nothing.
        Consumer onError = (Consumer<Throwable>) throwable -> {
            boolean[] probes = $jacocoInit();
            throwable.printStackTrace();
            probes[981] = true;
        };
        zArr[814] = true;
        applySchedulers.subscribe(onResponse, onError);
        zArr[815] = true;
    }

    static BaseActivity access$14700(PersonProfilerActivity personProfilerActivity) {
        boolean[] $jacocoInit = $jacocoInit();
        BaseActivity thisActivity = personProfilerActivity.thisActivity();
        $jacocoInit[1074] = true;
        return thisActivity;
    }

    /**
     * Every tappable header and bottom view goes through the one onClick in this activity. The app
     * bar listener switches the toolbar icons between light and dark as the header collapses.
     */
    private void bindClickListeners() {
        boolean[] zArr = $jacocoInit();
        this.chatButton.setOnClickListener(this);
        zArr[163] = true;
        this.contentView.setOnClickListener(this);
        zArr[164] = true;
        this.publishFeedButton.setOnClickListener(this);
        zArr[165] = true;
        this.addPhotosIcon.setOnClickListener(this);
        zArr[166] = true;
        this.badgeView.setOnClickListener(this);
        zArr[167] = true;
        this.giftView.setOnClickListener(this);
        zArr[168] = true;
        this.svgaView.setOnClickListener(this);
        zArr[169] = true;
        this.guardView.setOnClickListener(this);
        zArr[170] = true;
        this.attentionLayout.setOnClickListener(this);
        zArr[171] = true;
        this.followBar.setOnClickListener(this);
        zArr[172] = true;
        this.menuButton.setOnClickListener(this);
        zArr[173] = true;
        this.bottomLayout.setOnClickListener(this);
        zArr[174] = true;
        this.avatarView.setOnClickListener(this);
        zArr[175] = true;
        this.distanceView.setOnClickListener(this);
        zArr[176] = true;
        this.badgeView2.setOnClickListener(this);
        zArr[177] = true;
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private static transient boolean[] $jacocoData;
            int collapseOffset;
            int lastOffset;

            {
                boolean[] a2 = $jacocoInit();
                // The status bar height is subtracted only when the layout draws under a
                // translucent status bar. Otherwise the header starts below it.
                int statusBarHeight = 0;
                a2[0] = true;
                // collapseOffset is the scroll distance at which the toolbar is fully over the
                // header. For example, at density 3 the header is 900px; minus a 72px status bar
                // and a 144px action bar that leaves 684px.
                int headerHeight = DisplayUtils.dpToPx(300.0f);
                if (DisplayUtil.hasTranslucentStatusBar()) {
                    a2[1] = true;
                    statusBarHeight = DisplayUtil.getStatusBarHeight(PersonProfilerActivity.this);
                    a2[2] = true;
                } else {
                    a2[3] = true;
                }
                int visibleHeight = headerHeight - statusBarHeight;
                a2[4] = true;
                this.collapseOffset = visibleHeight - DisplayUtils.getDimensionPixelSize(R.dimen.actionbar_height);
                // An app bar offset is never MAX_VALUE, so the very first callback always applies
                // the icon set.
                this.lastOffset = Integer.MAX_VALUE;
                a2[5] = true;
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i2) {
                boolean[] a2 = $jacocoInit();
                // Repeated callbacks with the same offset are ignored so the drawables are not
                // reset on every layout pass.
                if (this.lastOffset == i2) {
                    a2[6] = true;
                    return;
                }
                this.lastOffset = i2;
                a2[7] = true;
                // Scroll fraction, capped at 1. For example, an offset of -650 over 684 gives
                // 0.95.
                float min = Math.min(1.0f, Math.abs(i2) * 1.0f / this.collapseOffset);
                // Squaring means the fraction must pass about 0.949 before the icons switch. With
                // 0.95 the square is 0.9025, so the dark icons are used.
                if (min * min > 0.9) {
                    a2[8] = true;
                    PersonProfilerActivity.access$13300(PersonProfilerActivity.this).setNavigationIcon(R.drawable.back_title_arrow_toolbar);
                    a2[9] = true;
                    PersonProfilerActivity.access$13400(PersonProfilerActivity.this).setImageResource(R.drawable.higame_ic_toother_profile);
                    a2[10] = true;
                    PersonProfilerActivity.access$13700(PersonProfilerActivity.this).setImageResource(R.drawable.bg_edit_proflier_gray);
                    a2[11] = true;
                } else {
                    PersonProfilerActivity.access$13300(PersonProfilerActivity.this).setNavigationIcon(R.drawable.back_title_arrow_whrit);
                    a2[12] = true;
                    PersonProfilerActivity.access$13400(PersonProfilerActivity.this).setImageResource(R.drawable.higame_ic_toother_whwit);
                    a2[13] = true;
                    PersonProfilerActivity.access$13700(PersonProfilerActivity.this).setImageResource(R.drawable.bg_edit_profiler_black);
                    a2[14] = true;
                }
                a2[15] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(329786447073326220L,
                            "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$9", 16);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        zArr[178] = true;
    }

    @Override
    protected int getLayoutId() {
        $jacocoInit()[47] = true;
        return R.layout.activity_profile_layout;
    }

    /**
     * Returns true only when every permission is already granted. Otherwise it starts a request
     * with code i2, and the answer arrives later through the permission callback.
     */
    public boolean checkPermissions(int i2, String... strArr) {
        boolean[] zArr = $jacocoInit();
        if (!getPermissionChecker().hasPermissions(strArr)) {
            zArr[734] = true;
            getPermissionChecker().requestPermissions(this, strArr, i2);
            zArr[735] = true;
            return false;
        }
        zArr[736] = true;
        return true;
    }

    public void markCalled() {
        boolean[] zArr = $jacocoInit();
        this.isFirstLoad = true;
        zArr[973] = true;
    }

    /**
     * Sets the same state as a successful like, but shows no toast and posts no event. Use it when
     * chat is already allowed on load.
     */
    public void showChatButton() {
        boolean[] zArr = $jacocoInit();
        this.likeButtonLayout.setVisibility(8);
        zArr[885] = true;
        this.likeHintView.setVisibility(8);
        this.callStatus = 1;
        zArr[886] = true;
        this.chatButton.setImageResource(R.drawable.bg_profile_chat);
        zArr[887] = true;
    }

    /**
     * Created lazily on first use. Every later call returns the same checker, so pending requests
     * and their results stay together.
     */
    public PermissionChecker getPermissionChecker() {
        boolean[] zArr = $jacocoInit();
        PermissionChecker permissionChecker2 = this.permissionChecker;
        if (permissionChecker2 != null) {
            zArr[7] = true;
        } else {
            zArr[8] = true;
            this.permissionChecker = new PermissionChecker(thisActivity());
            zArr[9] = true;
        }
        PermissionChecker permissionChecker3 = this.permissionChecker;
        zArr[10] = true;
        return permissionChecker3;
    }

    /**
     * 0 marks the feed tab as the active state. The edit button shows only when the current
     * fragment really is the feed fragment, so a switch that has not finished shows nothing.
     */
    public void updateFeedEditState(int i2) {
        boolean[] zArr = $jacocoInit();
        if (i2 == 0) {
            this.isFeedTab = true;
            zArr[860] = true;
            // isFeedTab is set even when the button stays hidden, so onTabChanged can show it
            // later.
            if (!(getCurrentFragment() instanceof AllFeedFragment)) {
                zArr[861] = true;
            } else {
                zArr[862] = true;
                this.feedEditButton.setVisibility(0);
                zArr[863] = true;
            }
        } else {
            this.isFeedTab = false;
            zArr[864] = true;
            this.feedEditButton.setVisibility(8);
            zArr[865] = true;
        }
        zArr[866] = true;
    }

    /**
     * The user id is taken from the intent's "userId" extra. When it is missing, the feed tab gets
     * a null remote id.
     */
    @Override
    protected List<? extends TabInfo> onLoadTabs() {
        boolean[] zArr = $jacocoInit();
        Bundle bundle = new Bundle();
        zArr[48] = true;
        bundle.putInt("dynamic_type", 3);
        zArr[49] = true;
        bundle.putString("dynamic_person_remoteid", getIntent().getStringExtra("userId"));
        zArr[50] = true;
        // Feed display defaults to on when the preference was never written.
        if (SpUtil.getBoolean(this, "feed_show", true)) {
            zArr[51] = true;
            List list = Arrays.asList(new TextUnNumTabInfo[]{new TextUnNumTabInfo("个人信息", PersonInformationFragment.class),
                    new TextUnNumTabInfo("动态", AllFeedFragment.class, bundle)});
            zArr[52] = true;
            return list;
        }
        // With a single tab the tab strip is hidden. Index 0 is then always the info tab.
        View view = findViewById(R.id.tab_parent);
        zArr[53] = true;
        view.setVisibility(8);
        zArr[54] = true;
        List list = Arrays.asList(new TextUnNumTabInfo[]{new TextUnNumTabInfo("个人信息", PersonInformationFragment.class)});
        zArr[55] = true;
        return list;
    }

    /**
     * From API 21 on, content is drawn under the status bar. The bar is transparent, except on API
     * 21–22 devices that don't support a transparent status bar, which get a solid color.
     */
    @Override
    protected void initStatusBar() {
        boolean[] jacocoInit = $jacocoInit();
        if (Build.VERSION.SDK_INT < 21) {
            jacocoInit[615] = true;
        } else {
            jacocoInit[616] = true;
            View decorView = getWindow().getDecorView();
            jacocoInit[617] = true;
            // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so
            // layout extends under the status bar.
            decorView.setSystemUiVisibility(1280);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 21) {
                jacocoInit[618] = true;
                getWindow().setStatusBarColor(0);
                jacocoInit[624] = true;
            } else if (sdkInt >= 23) {
                jacocoInit[619] = true;
                getWindow().setStatusBarColor(0);
                jacocoInit[624] = true;
            } else {
                jacocoInit[620] = true;
                if (!DeviceUtils.isTransparentStatusBarSupported()) {
                    jacocoInit[622] = true;
                    getWindow().setStatusBarColor(getResources().getColor(R.color.color_statusbar1));
                    jacocoInit[623] = true;
                } else {
                    jacocoInit[621] = true;
                    getWindow().setStatusBarColor(0);
                    jacocoInit[624] = true;
                }
            }
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The window needs it for
            // setStatusBarColor to take effect.
            getWindow().addFlags(Integer.MIN_VALUE);
            jacocoInit[625] = true;
            // 67108864 is FLAG_TRANSLUCENT_STATUS. It is cleared because it would override the
            // status bar color set above.
            getWindow().clearFlags(67108864);
            jacocoInit[626] = true;
            setStatusBarTheme(false);
            jacocoInit[627] = true;
        }
        jacocoInit[628] = true;
    }

    /**
     * Completes the like flow started in handleProfileAction. It unlocks chat, dismisses that
     * flow's progress, and tells home lists to refresh this user.
     */
    public void onLikeSuccess() {
        boolean[] zArr = $jacocoInit();
        this.callStatus = 1;
        zArr[966] = true;
        this.likeButtonLayout.setVisibility(8);
        zArr[967] = true;
        this.likeHintView.setVisibility(8);
        zArr[968] = true;
        ProgressUtils.dismiss();
        zArr[969] = true;
        ToastUtil.show("点赞成功");
        zArr[970] = true;
        this.chatButton.setImageResource(R.drawable.bg_profile_chat);
        zArr[971] = true;
        // Home screens listen for this to update this user's entry after the like.
        EventBus.getDefault().post(new RefreshHomeEvent(1, this.userId));
        zArr[972] = true;
    }

    /**
     * Index 0 is the info tab, and any other index is the feed tab. The publish and edit buttons
     * appear only on your own profile.
     */
    @Override
    protected void onTabChanged(int i2, BaseTabOptionFragment fragment) {
        boolean[] zArr = $jacocoInit();
        super.onTabChanged(i2, fragment);
        if (i2 == 0) {
            zArr[831] = true;
            this.publishFeedButton.setVisibility(8);
            zArr[832] = true;
            this.feedEditButton.setVisibility(8);
            zArr[833] = true;
        } else {
            LogEventUtils.logEventSimple("p_profile_news");
            zArr[834] = true;
            if (!HiGameKit.isMyself(this.userId)) {
                zArr[835] = true;
            } else {
                zArr[836] = true;
                this.publishFeedButton.setVisibility(0);
                zArr[837] = true;
            }
            // The edit button also needs isFeedTab, which updateFeedEditState sets. So on your own
            // feed tab the button can stay hidden until that state arrives.
            if (HiGameKit.isMyself(this.userId)) {
                if (this.isFeedTab) {
                    zArr[838] = true;
                    this.feedEditButton.setVisibility(0);
                    zArr[839] = true;
                } else {
                    this.feedEditButton.setVisibility(8);
                    zArr[840] = true;
                }
            } else {
                this.feedEditButton.setVisibility(8);
                zArr[841] = true;
            }
        }
        zArr[842] = true;
    }
}
