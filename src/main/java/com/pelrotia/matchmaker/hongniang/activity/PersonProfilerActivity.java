package com.pelrotia.matchmaker.hongniang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.talvetra.momo.audio.RecordListener;
import com.talvetra.momo.audio.opus.record.OpusRecordManager;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.bean.UserApproveInfo;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.MiniAlbumAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.PersonVideoListAdapter;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VideoGuideCallDialog;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.interf.ShowDialogCallBack;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.permission.PermissionChecker;
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.MediaFileUtil;
import com.pelrotia.matchmaker.view.banner.BannerRoom;
import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener;
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import org.libpag.PAGView;

@Route(path = "/profile/person")
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity
        implements View.OnClickListener, PermissionCallback {

    public static final int REQUEST_PERMISSION = 0x01;
    public static final int TAB_INFO = 0x00;
    private static final String KEY_GUIDE_DISTANCE = "guide_distance";
    String userId;
    String discoverType;
    String fromType;
    UserProfile userProfile;
    private String profileId;
    private String pageSource;
    private String videoUrl;
    private int currentIndex;
    private boolean guideShown;
    private View bottomLayout2;
    private View playVoiceParent;
    private ImageView avatarImage;
    private TextView declarationText;
    private ImageView avatarButton;
    private ImageView feedEditButton;
    private ImageView pushFeedIcon;
    private TextView remarkText;
    private View contentView;
    private ScrollViewPager viewPager;
    private BoldTextView nameText;
    private TextView titleText, onlineText;
    private TextView distanceView;
    private ImageView coverView;
    private ImageView addPhotosIcon;
    private ImageView loverAvatar;
    private ImageView cardImage1, cardImage2, cardImage3;
    private TextView countText1, countText2, countText3;
    private TextView descText;
    private View onlineStatusLayout;
    private View divider;
    private View attentionLayout;
    private View followBar;
    ImageView avatarView;
    private ImageView avatarView2;
    private AppBarLayout appBarLayout;
    private View loadingView;
    private ImageView badgeView2;
    private MomoSVGAImageView svgaView;
    private TextView voiceDurationText;
    private RecyclerView personVideoList;
    private ImageView livingGif;
    private TextView modeText;
    private ImageView badgeView;
    private PAGView mahjongEnterPag;
    private ConstraintLayout mahjongEnterLayout;
    private StateLayoutManager stateHelper;
    private Toolbar toolbar;
    private ImageView reportButton;
    private FlexboxLayout tagLayout;
    View cardPlaceholder1;
    View cardPlaceholder2;
    private TextView nameLabel;
    private TextView greetingText;
    private View bottomLayout;
    //守护人
    private ImageView guardAvatar;
    private View guardEntry;
    private ImageView guardBadge;
    private BannerRoom banner;
    private RecyclerView rv_album_photos;
    private TextView tv_open_location;
    private View rl_root_center_room;

    private MomMessage imSessionBean;
    private RelativeLayout rl_mahjong_first;
    private LinearLayout ll_mahjong_second;
    private LinearLayout ll_mahjong_bg;
    private PermissionChecker permissionChecker;
    private UserBaseInfo.Lover lover;
    private UserBaseInfo.Guarder guarder;
    private UserApproveInfo approveInfo;
    private UserBaseInfo userBaseInfo;
    private MiniAlbumAdapter miniAlbumAdapter;
    private PersonVideoListAdapter personVideoAdapter;
    private ExoPlayer player;
    private PlayerView playerView;
    private PermissionWidgetHelper chatEntryHelper;

    /**
     * Builds the inline video player at most once. After a successful build the null check turns
     * repeated calls into no-ops.
     */
    private void initPlayer() {
        if (null != player) {
            return;
        }

        // Without a media source factory no player is built and player stays null, so a later call
        // runs the whole setup again instead of returning at the first check.
        if (PlayerConfig.MediaSourceProvider.getFactory() == null) {
            return;
        }

        player = new ExoPlayer.Builder(this).setMediaSourceFactory(
                PlayerConfig.MediaSourceProvider.getFactory()).build();
        playerView.setPlayer(player);
        // Clipping to the outline is what actually rounds the player's corners. The provider alone
        // only describes the shape.
        playerView.setOutlineProvider(new RoundOutlineProvider(this));
        playerView.setClipToOutline(true);
        // The preview plays muted and loops over its items indefinitely.
        player.setVolume(0f);
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
    }

    private ArrayList<String> greetings = new ArrayList<>();
    int currentPosition = 0;
    private String extraInfo = "";
    /**
     * This is the shared AudioMessagePlayer instance, not one owned by this page.
     */
    AudioMessagePlayer audioPlayer = AudioMessagePlayer.getInstance();
    private ArrayList<PersonPhotoBean> photoBeans = new ArrayList<>();
    private ArrayList<String> photoUrls = new ArrayList<>();
    //聊天快捷回复
    private QuickReplyWidgetManager quickReplyManager = new QuickReplyWidgetManager(this);

    // 视频引导弹窗：页面可用且弹窗未显示时展示
    private ShowDialogCallBack videoGuideCallback = new ShowDialogCallBack() {
        @Override
        public void showDialog(HomePageVideoGuideBean bean, long duration) {
            // The callback can arrive after the page is finished, and showing a fragment on a
            // destroyed activity would fail, so it returns first.
            if (thisActivity() == null || thisActivity().isDestroyed()) {
                return;
            }
            // A guide dialog already showing under the same tag blocks a second one. A tagged
            // dialog that exists but is not visible does not block a new instance.
            if (getSupportFragmentManager().findFragmentByTag("VideoGuideCallDialog") != null
                    && Objects.requireNonNull(getSupportFragmentManager()
                    .findFragmentByTag("VideoGuideCallDialog")).isVisible()) {
                return;
            }
            VideoGuideCallDialog.Companion.newInstance(bean, "2", duration, false)
                    .show(getSupportFragmentManager(), "VideoGuideCallDialog");
            // The polling singleton is told only after show() was called, so callbacks skipped by
            // the checks above are not reported.
            AutoPollingInstance.getInstance().onVideoGuideShown();
        }
    };
    private boolean isLoaded = false;
    public boolean needRefresh = false;

    /**
     * 初始化 Opus 音频
     */
    private void initOpusAudio() {
        // Only getFile does work. Recordings go to the file MediaFileUtil resolves for the given
        // path, and status, start and finish events are ignored.
        OpusRecordManager.start(false, new RecordListener() {
            @Override
            public File getFile(String path) throws Exception {
                return MediaFileUtil.getTargetFile(path);
            }

            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onFinish(String path, byte[] result) {
            }

            @Override
            public void onStart(String path) {
            }
        });
    }

    /**
     * Requires toolbar and userId to be set before this runs. The toolbar is dereferenced here
     * without being looked up, and the video adapter receives userId's value when it is
     * constructed.
     */
    private void initViews() {
        viewPager = (ScrollViewPager) findViewById(R.id.pagertabcontent);
        this.nameText = findViewById(R.id.profile_tv_name);
        this.remarkText = findViewById(R.id.tv_nick_name);
        this.rl_root_center_room = findViewById(R.id.rl_root_center_room);
        this.loadingView = findViewById(R.id.fragment_perfile_bg);
        this.titleText = findViewById(R.id.tv_online_state);
        this.distanceView = findViewById(R.id.tv_online_distance);
        this.avatarImage = findViewById(R.id.icon_status);
        this.onlineText = findViewById(R.id.tv_status);
        this.voiceDurationText = findViewById(com.pelrotia.xinpei.R.id.tv_voice_time);
        this.descText = findViewById(R.id.tv_profiler_money);
        this.badgeView = findViewById(R.id.iv_edit_avatar);
        this.mahjongEnterPag = findViewById(R.id.pag_mahjong_enter);
        this.mahjongEnterLayout = findViewById(R.id.rl_mahjong_enter);
        // Rounds badgeView's corners with a 15 dp radius, converted to pixels for the current
        // display.
        DensityUtil.setOutlineRadius(badgeView, DisplayUtils.dpToPxRaw(15f));
        this.reportButton = findViewById(R.id.iv_jubao);
        this.addPhotosIcon = findViewById(R.id.iv_add_photos);
        this.svgaView = findViewById(com.pelrotia.xinpei.R.id.iv_play_voice);
        this.pushFeedIcon = findViewById(R.id.person_push_feed);
        this.appBarLayout = findViewById(R.id.appbar_id);
        this.tagLayout = findViewById(R.id.ll_age_and_gold);
        this.rv_album_photos = findViewById(R.id.rv_album_photos);
        this.cardPlaceholder1 = findViewById(R.id.iv_say_hello);
        this.tv_open_location = findViewById(R.id.tv_open_location);
        this.cardPlaceholder2 = findViewById(R.id.tv_say_hallow);
        this.nameLabel = findViewById(R.id.iv_tip_name);
        this.greetingText = findViewById(R.id.iv_tip_tip);
        this.avatarView2 = findViewById(R.id.iv_tip_avatar);
        this.bottomLayout = findViewById(R.id.ll_send_call);
        this.avatarView = findViewById(R.id.iv_zan_chat);
        this.feedEditButton = findViewById(R.id.bg_seed_firsd_feed);
        this.loverAvatar = findViewById(R.id.iv_lover);
        this.cardImage1 = findViewById(R.id.iv_mahjong_first);
        this.cardImage2 = findViewById(R.id.iv_mahjong_second);
        this.cardImage3 = findViewById(R.id.iv_mahjong_third);
        this.contentView = findViewById(R.id.lover_parent);
        this.guardAvatar = findViewById(R.id.iv_guard);
        this.guardEntry = findViewById(R.id.guard_parent);
        this.guardBadge = findViewById(R.id.iv_waiting_guard);
        this.bottomLayout2 = findViewById(R.id.fl_bottom);
        this.playVoiceParent = findViewById(R.id.iv_play_voice_parent);
        this.onlineStatusLayout = findViewById(R.id.ll_online_status);
        this.divider = findViewById(R.id.iv_in_room);
        this.attentionLayout = findViewById(R.id.ll_attention);
        this.livingGif = findViewById(R.id.iv_room_living);
        this.modeText = findViewById(R.id.tv_room_living);
        this.followBar = findViewById(R.id.tv_replace_wx);
        this.declarationText = findViewById(R.id.tv_xuanyan);
        this.avatarButton = findViewById(R.id.iv_edit_xuanyan);
        this.toolbar.setNavigationIcon(R.drawable.back_title_arrow_toolbar);

        personVideoList = findViewById(R.id.rv_person_video);
        playerView = findViewById(R.id.view_person_video);
        rl_mahjong_first = findViewById(R.id.rl_mahjong_first);
        ll_mahjong_second = findViewById(R.id.ll_mahjong_second);
        badgeView2 = findViewById(R.id.iv_mahjong_show);
        ll_mahjong_bg = findViewById(R.id.ll_mahjong_bg);
        countText1 = findViewById(R.id.tv_mahjong_count_first);
        countText2 = findViewById(R.id.tv_mahjong_count_second);
        countText3 = findViewById(R.id.tv_mahjong_count_third);

        personVideoAdapter = new PersonVideoListAdapter(this, userId);
        personVideoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personVideoList.setAdapter(personVideoAdapter);
        playerView.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );

        banner = findViewById(R.id.photo_pager);
        banner.setStartPosition(0)
                .setIndicatorSize(6);
        banner.setBannerCallback(new BannerCallback(this));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i) {
            }

            @Override
            public void onPageSelected(int position) {
                // The banner's page position indexes photoBeans here and photoUrls in the click
                // handler, so both lists must be filled in the same order.
                if (ListUtil.isEmpty(photoBeans)) {
                    return;
                }
                // Negative or out-of-range positions leave the current selection untouched.
                if (position < 0) return;
                if (position < photoBeans.size()) {
                    // Exactly one photo carries isSelected = 1. All others are reset before the
                    // new one is marked.
                    for (PersonPhotoBean user : photoBeans) {
                        user.isSelected = 0;
                    }
                    photoBeans.get(position).isSelected = 1;
                    if (miniAlbumAdapter != null) {
                        // The whole thumbnail list is redrawn because the previously selected
                        // index is not tracked.
                        miniAlbumAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        banner.setOnBannerClickListener(new BannerClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the scene value differs between the user's own profile and someone else's.
                // The URL list and position are the same.
                if (HiGameKit.isMyself(profileId)) {
                    FeedImagePreviewActivity.startWithScene(PersonProfilerActivity.this,
                            photoUrls, position, 0, 3);
                } else {
                    FeedImagePreviewActivity.startWithScene(PersonProfilerActivity.this,
                            photoUrls, position, 0, 4);
                }
            }
        });

        // The quick-reply manager exists from field initialisation, before any view is inflated.
        // It only receives its entry view here.
        quickReplyManager.setViewEnter(findViewById(R.id.rl_widget_entry_message));
        chatEntryHelper = new PermissionWidgetHelper(this);
    }

    private boolean isFuncUnlocked(String func) {
        // Use only after userBaseInfo and its unlockFunc have been set. Either being null throws
        // here.
        return userBaseInfo.unlockFunc.contains(func);
    }

    protected AudioMessagePlayer.PlaybackCallback imListener;

}
