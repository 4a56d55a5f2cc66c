/*
 * Shows one user's profile page. It is reached through the /profile/person route or through the
 * static start helpers, which put userId, type, innerSource, discoverType or jump_feed into the
 * intent. onCreate finds the views, reads the intent in initData and wires the listeners. onResume
 * then calls loadUserProfile: on the first resume for another user's profile, and on every resume
 * for one's own. The response goes to bindProfile, which fills the header, photo banner, voice
 * intro, tags, lover or guard entry, mahjong card and video, and hands the User to the information
 * tab. Fields such as userProfile, userBaseInfo, callStatus and photoBeans are written by
 * bindProfile and read later by click handlers and dialogs.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.android.walle.WalleChannelReader;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean;
import com.pelrotia.matchmaker.bean.Medal;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserApproveInfo;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.bean.UserTag;
import com.pelrotia.matchmaker.bean.eventbean.RefreshHomeEvent;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.ModifyRemarkBean;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.MiniAlbumAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.PersonVideoListAdapter;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.audio.LoadAudioFileVoiceThread;
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.delegate.ProfileDelegate;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FeedJubaoDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GuardHeFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ModifyNickNameFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealNameFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VideoGuideCallDialog;
import com.pelrotia.matchmaker.hongniang.fragment.AllFeedFragment;
import com.pelrotia.matchmaker.hongniang.fragment.DistanceSetFragment;
import com.pelrotia.matchmaker.hongniang.fragment.PersonInformationFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.interf.ShowDialogCallBack;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.AvatarDialogUtil;
import com.pelrotia.matchmaker.hongniang.utils.ConfigLoader;
import com.pelrotia.matchmaker.hongniang.utils.NeedAuthToolsV2;
import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.loader.callback.DownloadCallback;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.permission.PermissionChecker;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.MediaFileUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.banner.BannerRoom;
import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener;
import com.pelrotia.matchmaker.view.bubble.BubbleBuilder;
import com.pelrotia.matchmaker.view.bubble.BubbleManager;
import com.pelrotia.matchmaker.view.popup.ProfilePopup;
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;
import com.talvetra.basechat.album.AlbumActivity;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.framework.base.indicator.SlidingIndicator;
import com.talvetra.framework.base.tabinfo.TabInfo;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.task.ThreadUtils;

import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.talvetra.momo.audio.RecordListener;
import com.talvetra.momo.audio.opus.record.OpusRecordManager;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Tabbed profile screen. Tab 0 holds the personal information fragment, and a second feed tab
 * exists when the feed_show preference allows it. The activity is its own click listener for most
 * views: onClick matches the tapped view by identity. It also receives permission results through
 * PermissionCallback. Whether userId equals the signed-in user's id decides nearly every branch,
 * choosing between the owner's editing tools and a visitor's follow, like, chat and report
 * actions.
 */
@Route(
        path = "/profile/person"
)
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity implements View.OnClickListener,
        PermissionCallback {

    public static final int REQUEST_PERMISSION = 0x01;
    public static final int TAB_INFO = 0x00;
    private static final String KEY_GUIDE_DISTANCE = "guide_distance";
    /**
     * Id of the profile owner, read from the userId extra in onCreate before initViews and
     * initData run. initData closes the screen when it is empty. It is compared with the signed-in
     * user's id throughout to pick the own-profile branches, and it is passed to every request
     * about this user.
     */
    String userId;
    /**
     * Read from the discoverType extra in initData, which startWithDiscover sets. Only startChat
     * uses it, passing it on to the accost gift request.
     */
    String discoverType;
    String fromType;
    /**
     * Profile section of the last User bound. It stays null until the first successful load.
     * loadUserProfile uses that null to decide whether to show the loading, content and retry
     * states, so a reload of a profile already on screen never blanks it.
     */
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
    View contentView;
    /**
     * Tab content pager. For another user's profile, initData gives it a 100dp bottom margin so
     * the content clears the bottom action bar.
     */
    private ScrollViewPager viewPager;
    private BoldTextView nameText;
    private TextView titleText;
    private TextView onlineText;
    private TextView distanceView;
    /**
     * Assigned the same view as badgeView in initViews, so onClick's check for either field
     * matches one view: the edit entry on one's own profile.
     */
    private ImageView coverView;
    private ImageView addPhotosIcon;
    private ImageView loverAvatar;
    private ImageView cardImage1;
    private ImageView cardImage2;
    private ImageView cardImage3;
    private TextView countText1;
    private TextView countText2;
    private TextView countText3;
    private TextView descText;
    private View onlineStatusLayout;
    private View divider;
    private View attentionLayout;
    private View followBar;
    /**
     * Main action button at the bottom of another user's profile. bindProfile shows it as a chat
     * icon when callStatus is 1 and as a like icon otherwise. A tap goes through verifyAndRefresh
     * to handleProfileAction(2).
     */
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
    /**
     * Hello prompt views near the action button. They are hidden once callStatus becomes 1 through
     * bindProfile, showChatButton or onLikeSuccess.
     */
    View cardPlaceholder1;
    View cardPlaceholder2;
    private TextView nameLabel;
    private TextView greetingText;
    /**
     * The same view as actionLayout. A tap runs handleProfileAction(3), the voice call path.
     * initData hides it on one's own profile.
     */
    private View bottomLayout;
    //守护人
    private ImageView guardAvatar;
    private View guardEntry;
    private ImageView guardBadge;

    /**
     * Message that carries the voice intro URL into the audio player. bindProfile rebuilds it
     * whenever a voice URL exists. checkAndDownload treats a null value as nothing to play.
     */
    private MomMessage imSessionBean;
    private PermissionChecker permissionChecker;
    /**
     * Lover and guarder are copied from userBaseInfo in bindProfile. showRelationDialog returns
     * without doing anything when lover is null, and the guard entry click ignores a null guarder.
     */
    private UserBaseInfo.Lover lover;
    private UserBaseInfo.Guarder guarder;
    private UserApproveInfo approveInfo;
    private UserBaseInfo userBaseInfo;
    /**
     * Thumbnail strip adapter. bindProfile creates it once on the first bind with photoBeans;
     * later binds refill that same list and only notify the adapter.
     */
    private MiniAlbumAdapter miniAlbumAdapter;
    private PersonVideoListAdapter personVideoAdapter;
    /**
     * Created in initViews. requestLocation uses it to ask for location permission.
     */
    private PermissionWidgetHelper chatEntryHelper;

    /**
     * Creates the muted, looping player once and attaches it to videoPlayerView. A second call
     * does nothing because exoPlayer is already set. When PlayerConfig supplies no media source
     * factory it returns without creating a player, so callers must check exoPlayer for null
     * afterwards, as bindProfile does.
     */
    private void initPlayer() {
        if (null != exoPlayer) {
            return;
        }

        if (PlayerConfig.MediaSourceProvider.getFactory() == null) {
            return;
        }

        exoPlayer = new ExoPlayer.Builder(this).setMediaSourceFactory(
                PlayerConfig.MediaSourceProvider.getFactory()).build();
        videoPlayerView.setPlayer(exoPlayer);
        // clipToOutline makes the video view clip its drawing to the outline that
        // RoundOutlineProvider supplies.
        videoPlayerView.setOutlineProvider(new RoundOutlineProvider(this));
        videoPlayerView.setClipToOutline(true);
        // Volume 0 and REPEAT_MODE_ALL make the profile video play silently in a loop. Tapping the
        // view opens the full player screen instead.
        exoPlayer.setVolume(0f);
        exoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
    }

    /**
     * Filled with eleven lines in onCreate, which puts a randomly chosen entry into greetingText.
     */
    private ArrayList<String> greetings = new ArrayList<>();
    int currentPosition = 0;
    private String extraInfo = "";
    /**
     * Shared AudioMessagePlayer instance that plays the voice intro. onPause stops it and
     * onDestroy clears it.
     */
    AudioMessagePlayer photoManager = AudioMessagePlayer.getInstance();
    /**
     * Thumbnail models for the strip under the banner, shared by reference with miniAlbumAdapter.
     * When the user has album photos, index 0 is the avatar entry and the album photos follow.
     * bindProfile clears and refills the list on every bind, and onPageSelected moves the
     * isSelected flag within it.
     */
    private ArrayList<PersonPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Full-size image URLs for the banner and the preview screen. The first entry is always the
     * avatar or a default image, and album photos follow. When album photos exist, index i here
     * matches index i in photoBeans, so a banner page and its thumbnail share one position.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    //聊天快捷回复
    private QuickReplyWidgetManager quickReplyManager = new QuickReplyWidgetManager(this);

    // 视频引导弹窗：页面可用且弹窗未显示时展示
    private ShowDialogCallBack videoGuideCallback = new ShowDialogCallBack() {
        @Override
        public void showGuide(HomePageVideoGuideBean bean, long duration) {
            if (thisActivity() == null || thisActivity().isDestroyed()) {
                return;
            }
            // Skips when a guide dialog with this tag is already visible, so repeated polling hits
            // never stack dialogs. requireNonNull cannot fail here, because the first test already
            // found the fragment.
            if (getSupportFragmentManager().findFragmentByTag("VideoGuideCallDialog") != null
                    && Objects.requireNonNull(getSupportFragmentManager()
                    .findFragmentByTag("VideoGuideCallDialog")).isVisible()) {
                return;
            }
            VideoGuideCallDialog.Companion.newInstance(bean, "2", duration, false)
                    .show(getSupportFragmentManager(), "VideoGuideCallDialog");
            // Only after a guide is actually shown does the polling singleton schedule the next
            // video recommendation. A skipped guide schedules nothing.
            AutoPollingInstance.getInstance().scheduleVideoRecommend();
        }
    };
    private boolean isLoaded = false;
    public boolean needRefresh = false;

    /**
     * 初始化 Opus 音频
     */
    private void initOpusAudio() {
        // Starts the Opus recorder manager with a listener whose only working part maps a path to
        // a target file through MediaFileUtil. The status, start and finish callbacks do nothing.
        // onDestroy releases the manager again.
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
     * Looks up every view and sets up the video list, the banner and the quick-reply entry. It
     * must run after onCreate assigns toolbar, because it sets the toolbar's icon and listener. It
     * must also run after userId is read, because the video adapter is built with it. Several
     * fields alias one view: coverView and badgeView, actionLayout and bottomLayout, bottomBar and
     * bottomLayout2.
     */
    private void initViews() {
        viewPager = (ScrollViewPager) findViewById(R.id.pagertabcontent);
        this.nameText = findViewById(R.id.profile_tv_name);
        this.remarkText = findViewById(R.id.tv_nick_name);
        this.giftView = findViewById(R.id.rl_root_center_room);
        this.loadingView = findViewById(R.id.fragment_perfile_bg);
        this.titleText = findViewById(R.id.tv_online_state);
        this.distanceView = findViewById(R.id.tv_online_distance);
        this.avatarImage = findViewById(R.id.icon_status);
        this.onlineText = findViewById(R.id.tv_status);
        this.voiceDurationText = findViewById(com.pelrotia.xinpei.R.id.tv_voice_time);
        this.descText = findViewById(R.id.tv_profiler_money);
        this.coverView = this.badgeView = findViewById(R.id.iv_edit_avatar);
        this.mahjongEnterPag = findViewById(R.id.pag_mahjong_enter);
        this.mahjongEnterLayout = findViewById(R.id.rl_mahjong_enter);
        // Rounds the corners of the edit entry to 15dp through its outline.
        DensityUtil.setOutlineRadius(badgeView, DisplayUtils.dpToPxRaw(15f));
        this.reportButton = findViewById(R.id.iv_jubao);
        this.addPhotosIcon = findViewById(R.id.iv_add_photos);
        this.svgaView = findViewById(com.pelrotia.xinpei.R.id.iv_play_voice);
        this.pushFeedIcon = findViewById(R.id.person_push_feed);
        this.appBarLayout = findViewById(R.id.appbar_id);
        this.tagLayout = findViewById(R.id.ll_age_and_gold);
        this.albumList = findViewById(R.id.rv_album_photos);
        this.cardPlaceholder1 = findViewById(R.id.iv_say_hello);
        this.locationText = findViewById(R.id.tv_open_location);
        this.cardPlaceholder2 = findViewById(R.id.tv_say_hallow);
        this.nameLabel = findViewById(R.id.iv_tip_name);
        this.greetingText = findViewById(R.id.iv_tip_tip);
        this.avatarView2 = findViewById(R.id.iv_tip_avatar);
        this.actionLayout = this.bottomLayout = findViewById(R.id.ll_send_call);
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
        this.bottomBar = this.bottomLayout2 = findViewById(R.id.fl_bottom);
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
        videoPlayerView = findViewById(R.id.view_person_video);
        headerLayout = findViewById(R.id.rl_mahjong_first);
        bottomCardLayout = findViewById(R.id.ll_mahjong_second);
        badgeView2 = findViewById(R.id.iv_mahjong_show);
        mahjongBgLayout = findViewById(R.id.ll_mahjong_bg);
        countText1 = findViewById(R.id.tv_mahjong_count_first);
        countText2 = findViewById(R.id.tv_mahjong_count_second);
        countText3 = findViewById(R.id.tv_mahjong_count_third);

        // The adapter is given userId at construction time, which is why onCreate reads the extra
        // before calling initViews.
        personVideoAdapter = new PersonVideoListAdapter(this, userId);
        personVideoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personVideoList.setAdapter(personVideoAdapter);
        videoPlayerView.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );

        bannerRoom = findViewById(R.id.photo_pager);
        // The banner starts at page 0 with size 6 indicators. The pages come later from
        // bindProfile through setImageUrls.
        bannerRoom.setStartPosition(0)
                .setIndicatorSize(6);
        bannerRoom.setImageLoader(new ProfileBannerLoader(this));
        bannerRoom.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i) {
            }

            @Override
            public void onPageSelected(int position) {
                if (ListUtil.isEmpty(photoBeans)) {
                    return;
                }
                if (position < 0) return;
                if (position < photoBeans.size()) {
                    for (PersonPhotoBean user : photoBeans) {
                        user.isSelected = 0;
                    }
                    photoBeans.get(position).isSelected = 1;
                    if (miniAlbumAdapter != null) {
                        miniAlbumAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        bannerRoom.setOnBannerClickListener(new BannerClickListener() {
            @Override
            public void onItemClick(int position) {
                if (HiGameKit.isMyself(userId)) {
                    FeedImagePreviewActivity.startWithScene(PersonProfilerActivity.this,
                            photoUrls, position, 0, 3);
                } else {
                    FeedImagePreviewActivity.startWithScene(PersonProfilerActivity.this,
                            photoUrls, position, 0, 4);
                }
            }
        });

        quickReplyManager.setViewEnter(findViewById(R.id.rl_widget_entry_message));
        // The helper is built here so requestLocation can use it later. It holds this activity as
        // its host.
        chatEntryHelper = new PermissionWidgetHelper(this);
    }

    /**
     * Shows both bottom bars. initData calls it only for another user's profile, and hides the
     * same views on one's own.
     */
    private void initChatViews() {
        bottomLayout2.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reports whether userBaseInfo.unlockFunc contains the code. handleProfileAction uses code "1"
     * to choose between a voice call and opening the chat. It needs bindProfile to have set
     * userBaseInfo first.
     */
    private boolean isFuncUnlocked(String func) {
        return userBaseInfo.unlockFunc.contains(func);
    }

    /**
     * Built lazily by getImListener and reused for every playback of the voice intro.
     */
    protected AudioMessagePlayer.PlaybackCallback imListener;
    /**
     * Source key computed by handleProfileAction from profileType or innerSource. startChat reuses
     * it, so it holds whatever the last action tap produced.
     */
    String pendingText;
    /**
     * Switches the loading overlay between its loading, content and retry states. Its retry
     * callback, set in onCreate, runs initData.
     */
    private StateLayoutManager dialogHelper;
    private RelativeLayout headerLayout;
    /**
     * Current remark name. It is set from the bound User or from a ModifyRemarkBean event, and
     * showMoreMenu passes it to the rename dialog as the starting text.
     */
    private String remark;
    private ImageView faceImage;
    /**
     * Created by initPlayer. onPause pauses it, onResume resumes it, and onDestroy stops, releases
     * and nulls it.
     */
    private ExoPlayer exoPlayer;
    private TextView locationText;
    View main;
    /**
     * Uid of the bound lover. The lover entry opens this profile for visitors, and
     * requestUnbindLover sends it.
     */
    String loverId;

    /**
     * Builds the bottom menu from labels and dispatches on the chosen label's text rather than its
     * position, because items come and go. The edit-remark item appears only on another user's
     * profile, and unfollow only when followNew is 1. Example: for a followed other user the list
     * is remark, unfollow, report, block, cancel, so position 1 is unfollow. On one's own
     * unfollowed profile it is report, block, cancel, so position 1 is block. The cancel label
     * matches no branch and simply closes.
     */
    private void showMoreMenu() {
        List<String> listData = new ArrayList<>();
        if (!StringUtils2.isEqual(userId, HiGameKit.getInstance().getCurrentUserHiID())) {
            listData.add("修改备注");
        }
        boolean isFollow = userBaseInfo != null && userBaseInfo.followNew == 1;
        if (isFollow) {
            listData.add("取消关注");
        }


        listData.add("举报");
        listData.add("拉黑");
        listData.add("取消");


        MBottomAlertListDialog dialog = new MBottomAlertListDialog(this, listData);
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemSelected(int position) {
                // The label is read back from listData, so a new menu item only needs a matching
                // label test below.
                String value = listData.get(position);
                if (StringUtils2.isEqual(value, "修改备注")) {
                    ModifyNickNameFragment.newInstance(remark, userId).show(getSupportFragmentManager());
                } else if (StringUtils2.isEqual(value, "邀请加入经纪团队")) {
                    inviteToGuild();
                } else if (StringUtils2.isEqual(value, "取消关注")) {
                    unfollowUser();
                } else if (StringUtils2.isEqual(value, "举报")) {
                    showReportMenu();
                } else if (StringUtils2.isEqual(value, "拉黑")) {
                    showBlacklistDialog();
                }
            }
        });
    }


    /**
     * Fetches the profile. The third argument is "0" when userId is the signed-in user and "1"
     * otherwise. The loading and retry states appear only while userProfile is null, so refreshing
     * a profile already on screen keeps it visible. A failed refresh then only shows the server's
     * message, and a thrown error changes nothing.
     */
    @SuppressLint("CheckResult")
    private void loadUserProfile() {


        if (this.userProfile == null) {
            dialogHelper.showLoading();
        }

        ApiHelper.getApiService()
                .getUserProfile("getUserProfile", userId, StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), userId) ? "0" : "1")

                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // Code 0 hides both the state overlay and the plain loading background, then
                    // hands the User to bindProfile.
                    if (response.getCode() == 0) {
                        if (this.userProfile == null) {
                            dialogHelper.showContent();
                        }
                        loadingView.setVisibility(View.GONE);
                        User user = response.getData();
                        bindProfile(user);

                    } else if (response.getCode() == 10108) {
                        ToastUtil.showMessage("该账号已注销");
                        finish();
                    } else if (response.getCode() == 10113) {
                        ToastUtil.showMessage("该用户账号异常，禁止访问");
                        finish();
                    } else if (response.getCode() == 50132) {
                        ToastUtil.showMessage("该用户状态异常");
                        finish();
                    } else {
                        if (this.userProfile == null) {
                            dialogHelper.showRetry();
                        }
                        ToastUtil.showMessage(response.getMsg());
                    }

                }, throwable -> {
                    if (this.userProfile == null) {
                        dialogHelper.showRetry();
                    }
                });

    }

    /**
     * Plays the voice intro held in message. It binds the message to the shared player with this
     * screen's playback callback, routes the sound through the music stream and starts at position
     * 0. Only checkAndDownload calls it, after the audio file has been fetched.
     */
    private void sendChatMessage(MomMessage message) {
        photoManager.bindMessage(message, getImListener());
        photoManager.setStreamType(AudioManager.STREAM_MUSIC);
        photoManager.play(0);
    }

    // Returns true only when there is no message; otherwise the audio file is loaded before playing.
    private boolean checkAndDownload(MomMessage message) {
        if (message == null) {
            return true;
        }
        // A second tap while the file is still loading returns false without queuing a second
        // download.
        if (message.isLoadingResourse) {
            return false;
        }
        // The flag is set before the task is queued, and handleFile clears it first. Every outcome
        // therefore allows a later retry.
        message.isLoadingResourse = true;
        DownloadCallback downloadCallback = new DownloadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleFile((File) data);
            }

            public void handleFile(File file) {

                message.isLoadingResourse = false;
                // When the screen is gone or finishing, the file reference is dropped and nothing
                // plays.
                if (thisActivity() == null || thisActivity().isFinishing()) {
                    message.tempFile = null;
                    return;
                }

                // A missing file is reported as a network problem. Calling the playback callback's
                // onError puts the play icon back.
                if (file == null || !file.exists()) {
                    message.tempFile = null;
                    ToastUtil.showTip("当前无网络，请检查网络连接");
                    getImListener().onError(message);
                    return;
                }
                sendChatMessage(message);


            }
        };
        // Loads the audio file on a background task tagged with this screen's task tag. The result
        // comes back through downloadCallback.onSuccess, which plays it. The method itself returns
        // false at once.
        TaskExecutor.execute(2, getTaskTag(), new LoadAudioFileVoiceThread(message, downloadCallback));

        return false;
    }


    /**
     * Reports this user with the given report type, leaving the other fields empty and the two
     * lists as empty JSON arrays. Success shows a confirmation message, and any failure only hides
     * the progress dialog.
     */
    @SuppressLint("CheckResult")
    public void reportFeed(int reportType) {
        ProgressUtils.show(this);
        ApiHelper.getApiService().jubaoFeed("", String.valueOf(reportType), userId, "", "[]", "[]")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    ProgressUtils.dismiss();
                    ToastUtil.show(getString(R.string.jubao_succeed));
                }, throwable -> ProgressUtils.dismiss());
    }

    /**
     * Four fixed items: chat report, feed report, profile report and cancel. Position 3, cancel,
     * has no case, so it does nothing.
     */
    private void showReportMenu() {
        MBottomAlertListDialog dialog = new MBottomAlertListDialog(thisActivity(), new String[]{"聊天违规", "动态违规", "资料违规", "取消"});
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemSelected(int position) {
                switch (position) {
                    case 0:
                        // The factory may return null, hence the check before showing.
                        BaseDialogFragment fragment = ReportDialogFragment.Companion.newChatReport(userId);
                        if (fragment != null) {
                            fragment.show(getSupportFragmentManager());
                        }
                        break;
                    case 1:

                        new FeedJubaoDialog().show(getSupportFragmentManager());


                        break;
                    case 2:
                        // The profile report carries the approved avatar, name and declaration. It
                        // reads userProfile, so it needs a loaded profile.
                        BaseDialogFragment fragment2 = ReportDialogFragment.Companion.newProfileReport(userId, userProfile.passAvatarUrl, userProfile.userName, userProfile.matchDeclaration);
                        if (fragment2 != null) {
                            fragment2.show(getSupportFragmentManager());
                        }
                        break;
                }
            }
        });
    }


    /**
     * Asks for location permission through chatEntryHelper. When granted, it refreshes the stored
     * location and hides the location prompt once location services are on. pos 1 means the user
     * tapped the prompt: on denial it opens a dialog for each missing piece, location services and
     * the fine-location permission, so both can appear. pos 0, used from onCreate, does nothing on
     * denial.
     */
    private void requestLocation(int pos) {
        chatEntryHelper.requestLocationPermission(granted -> {
            if (granted) {
                HiGameKit.upDateLoaction(new HiGameKit.OnLocationCallBackWithLifeCycleWrapper(PersonProfilerActivity.this, responseData -> {

                    if (PermissionManager.getInstance().isLocationEnabled(thisActivity())) {
                        locationText.setVisibility(View.GONE);
                    }

                }));
            } else if (pos == 1) {
                if (!PermissionManager.getInstance().isLocationEnabled(thisActivity())) {
                    PermissionManager.showOpenLocationDialog(thisActivity());
                }
                if (!new RxPermissions(thisActivity()).isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionManager.showLocationPermissionDialog(thisActivity());

                }

            }
            // The permission callback returns null as its result. Nothing reads it.
            return null;
        });
    }

    /**
     * Sends the accost gift "likeis001" with this user's maker flag, name, sex and avatar, using
     * pendingText as the source and discoverType as given. SayHelloCallback receives pos. It needs
     * userProfile to be loaded, and pendingText holds the source from the last
     * handleProfileAction.
     */
    final void startChat(int pos) {
        MessageUtils.sendAccostGift(this, userId, userProfile.isMatchMaker + "", userProfile.userName, userProfile.sex, userProfile.avatarUrl + "", "likeis001", pendingText, discoverType, true, new SayHelloCallback(this, pos));

    }

    /**
     * Checks whether the signed-in user may post a feed. On success it runs the auth check for a
     * send action with the photo pick listener. On failure it only hides the progress dialog.
     */
    @SuppressLint("CheckResult")
    private void checkFeedStatus() {
        ProgressUtils.show(this);
        ApiHelper.getApiService()
                .checkUserFeedStatus("checkUserFeedStatus")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(unused -> {
                    ActionHelper.checkAuth(thisActivity(), null, 3, "send", new PersonProfilerPhotoPickListener(this));
                }, throwable -> {
                    ProgressUtils.dismiss();
                });

    }
    private RecyclerView albumList;
    private boolean hasLoaded;
    private LinearLayout mahjongBgLayout;
    private BannerRoom bannerRoom;
    String fromPage;
    public User profileUser;
    private boolean isFeedTab;
    private PlayerView videoPlayerView;


    /**
     * Applies one server User to the whole screen. A null User only brings back the feed tab when
     * it was active. A null userProfile stops after approveInfo and userBaseInfo are stored. Order
     * matters: visibilities of the lover and guard entries set early are read near the end to pick
     * the video's top margin. The photo lists are cleared before being refilled, so the repeated
     * binds from onResume never duplicate photos.
     */
    @SuppressLint("CheckResult")
    private void bindProfile(User matchDetail) {
        if (matchDetail == null) {
            if (getTabs().size() > 1 && isFeedTab) {
                setCurrentTab(1);
            }
            return;
        }
        //  判断GPS状态
        final RxPermissions rxPermissions = new RxPermissions(this);

        userProfile = matchDetail.userProfile;
        approveInfo = matchDetail.userApproveInfo;
        this.userBaseInfo = matchDetail.userBaseInfo;
        if (userProfile == null) return;

        // The declaration is wrapped in quotation marks. An empty declaration leaves whatever text
        // the view already had.
        if (StringUtils.isNotEmpty(userProfile.matchDeclaration)) {
            declarationText.setText("“" + userProfile.matchDeclaration + "”");
        }


         if (matchDetail.userBaseInfo != null) {
                    // When the user is in a room, meaning both mode and roomId are non-empty, a
                    // room badge with an animated GIF appears and a tap enters that room.
                    // Otherwise the badge is hidden and the voice and online rows move to top
                    // margins of 300dp and 262dp to fill the space.
                    if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.mode)) {
                        if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.roomId)) {
                            LogEventUtils.logEventSimple("p_profile_room");
                            divider.setVisibility(View.VISIBLE);
                            RoomModeTipUtils.INSTANCE.setRoomModeText(modeText, matchDetail.userBaseInfo.mode);
                            divider.setBackgroundResource(R.drawable.bg_room_living_lover);
                            com.bumptech.glide.Glide.with(this).asGif().load(R.drawable.gif_room_living).into(livingGif);
                            //点击进房
                            divider.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //埋点
                                    LogEventUtils.logEventSimple("c_profile_room");
                                    RoomNavigator.instance.enterRoom(thisActivity(), matchDetail.userBaseInfo.roomId,
                                            matchDetail.userBaseInfo.mode, "p_profile_room", "");
                                }
                            });

                        } else {
                            divider.setVisibility(View.GONE);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playVoiceParent.getLayoutParams();
                            layoutParams.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(300), 0, 0);
                            playVoiceParent.setLayoutParams(layoutParams);
                            if (onlineStatusLayout != null) {
                                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) onlineStatusLayout.getLayoutParams();
                                layoutParams1.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(262), 0, 0);
                                onlineStatusLayout.setLayoutParams(layoutParams1);
                            }
                        }
                    } else {
                        divider.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playVoiceParent.getLayoutParams();
                        layoutParams.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(300), 0, 0);
                        playVoiceParent.setLayoutParams(layoutParams);
                        if (onlineStatusLayout != null) {
                            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) onlineStatusLayout.getLayoutParams();
                            layoutParams1.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(262), 0, 0);
                            onlineStatusLayout.setLayoutParams(layoutParams1);
                        }
                    }

                     // callStatus takes the follow value. Any non-zero value makes
                     // handleProfileAction open the chat directly; 0 makes it go through the like
                     // dialog first.
                     callStatus = matchDetail.userBaseInfo.follow;
                    // Visitor branch: the location prompt is hidden, and the album entrance event
                    // is logged with source value "3" plus whether photos exist. Setting the
                    // add-photo button's width to 0 collapses it.
                    if (!HiGameKit.isMyself(userId)) {
                        locationText.setVisibility(View.GONE);
                        if (ListUtil.isEmpty(matchDetail.photoList)) {
                            LogEventUtils.logEventWithReason("album_entrance_show", "3", "0", "", "", "");
                        } else {
                            LogEventUtils.logEventWithReason("album_entrance_show", "3", "1", "", "", "");
                        }
                        setViewWidth(addPhotosIcon, 0);
                        int res_img = R.drawable.bg_profile_zan;
                        // The like button art depends on the viewer's sex, with "2" choosing the
                        // second drawable.
                        if ("2".equals(HiGameKit.getInstance().getCurrentUserSex())) {
                            res_img = R.drawable._bg_say_hellow;
                        }
                        nameLabel.setText(userProfile.userName);
                        ImageLoaderUtil.displayAvatar(thisActivity(), userProfile.avatarUrl, avatarView2, userProfile.sex);
                        avatarView.setImageResource(callStatus == 1 ? R.drawable.bg_profile_chat : res_img);
                        // Once callStatus is 1 the hello prompts stay hidden. Otherwise the second
                        // prompt shows, and after 3 seconds ProfileSwitchObserver runs on the main
                        // thread.
                        if (callStatus == 1) {
                            cardPlaceholder1.setVisibility(View.GONE);
                            cardPlaceholder2.setVisibility(View.GONE);
                        } else {
                            cardPlaceholder2.setVisibility(View.VISIBLE);
                            Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProfileSwitchObserver(this));
                        }
                        avatarView.setVisibility(View.VISIBLE);
                        // Without album thumbnails the banner area is taller, so the guard and
                        // lover entries sit at 310dp instead of 230dp.
                        if (ListUtil.isEmpty(matchDetail.photoList)) {
                            setViewTopMargin(guardEntry, 310);
                            setViewTopMargin(contentView, 310);
                        } else {
                            setViewTopMargin(guardEntry, 230);
                            setViewTopMargin(contentView, 230);
                        }
                    } else {
                        // The location prompt shows unless the permission is granted and location
                        // services are on. Example: permission granted but location services off
                        // still shows it.
                        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            locationText.setVisibility(View.VISIBLE);
                        } else if (PermissionManager.getInstance().isLocationEnabled(thisActivity())) {
                            locationText.setVisibility(View.GONE);
                        } else {
                            locationText.setVisibility(View.VISIBLE);
                        }
                        avatarView.setVisibility(View.GONE);
                        cardPlaceholder1.setVisibility(View.GONE);
                        cardPlaceholder2.setVisibility(View.GONE);

                        if (ListUtil.isEmpty(matchDetail.photoList)) {
                            LogEventUtils.logEventWithReason("album_entrance_show", "2", "0", "", "", "");
                        } else {
                            LogEventUtils.logEventWithReason("album_entrance_show", "2", "1", "", "", "");
                        }

                        // The add-photo button keeps 32dp while the album is null or holds fewer
                        // than 9 photos. At 9 or more its width becomes 0, so no more can be added
                        // from here.
                        if (matchDetail.photoList == null) {
                            setViewWidth(addPhotosIcon, 32);
                        } else if (matchDetail.photoList.size() >= 9) {
                            setViewWidth(addPhotosIcon, 0);
                        } else {
                            setViewWidth(addPhotosIcon, 32);
                        }

                        setViewTopMargin(guardEntry, 230);
                        setViewTopMargin(contentView, 230);
                    }
                    // A lover with a uid takes priority: the lover entry shows and the guard entry
                    // hides. Only without one is the guarder considered, and with neither both
                    // entries are hidden.
                    lover = matchDetail.userBaseInfo.lover;
                    guarder = matchDetail.userBaseInfo.guarder;
                    if (lover != null && lover.loverUid != null) {
                        loverId = lover.loverUid;
                        contentView.setVisibility(View.VISIBLE);
                        int res = R.drawable.avatar_default_all_nv;
                        if (!"1".equals(userProfile.sex)) {
                            res = R.drawable.avatar_default_all_nan;
                        }
                        ImageLoaderUtil.displayUrlWithPlaceholder(thisActivity(), lover.loverAvatar, loverAvatar, res);

                        if (loverId == null) {
                            contentView.setVisibility(View.GONE);
                        }
                        guardEntry.setVisibility(View.GONE);
                    } else {
                        if (guarder != null) {
                            contentView.setVisibility(View.GONE);
                            String guarderUid = guarder.uid;
                            String avatar = guarder.avatar;
                            String gardeSex = guarder.sex;
                            guardEntry.setVisibility(View.VISIBLE);
                            // With no guarder uid yet, the placeholder art depends on the
                            // guarder's sex, but an owner of sex "2" always gets the women's
                            // placeholder. Example: owner "2" and guarder sex "1" give the women's
                            // art. With a uid, the guarder's avatar and a person badge are shown
                            // instead.
                            int sex_res = R.drawable.bg_default_guard_man;
                            if ("2".equals(gardeSex)) {
                                sex_res = R.drawable.bg_defalut_guard_women;
                            }
                            int guardRes = sex_res;
                            if ("2".equals(userProfile.sex)) {
                                guardRes = R.drawable.bg_defalut_guard_women;
                            }
                            int res = R.drawable.avatar_default_all_nv;
                            ImageLoaderUtil.displayUrlWithPlaceholder(thisActivity(), avatar, guardAvatar, res);
                            if (guarderUid == null) {
                                guardAvatar.setVisibility(View.GONE);
                                guardBadge.setImageResource(guardRes);
                            } else {
                                guardAvatar.setVisibility(View.VISIBLE);
                                guardBadge.setImageResource(R.drawable.bg_guard_person);
                            }
                        } else {
                            guardEntry.setVisibility(View.GONE);
                            contentView.setVisibility(View.GONE);
                        }
                    }

                    // A followNew of 1 hides the follow button. followUser and unfollowUser keep
                    // this field and the button in step afterwards.
                    if (matchDetail.userBaseInfo.followNew == 1) {
                        attentionLayout.setVisibility(View.GONE);
                    } else {
                        attentionLayout.setVisibility(View.VISIBLE);
                    }

        }

        // The mahjong entry card is hidden when the User has none. Otherwise its background
        // animation is downloaded and played in a loop, since a repeat count of 0 repeats without
        // end.
        if (matchDetail.majiangEntranceCard == null) {
            mahjongEnterLayout.setVisibility(View.GONE);
        } else {
            mahjongEnterLayout.setVisibility(View.VISIBLE);

            //pag下载
            if (StringUtils.isNotEmpty(matchDetail.majiangEntranceCard.cardBg)) {
                PagResourceHelper.Companion.getInstance().download(matchDetail.majiangEntranceCard.cardBg, "", new PagResourceHelper.DownloadCallback() {
                    @Override
                    public void onSuccess(@NonNull String path) {
                        // The download may finish after the screen is gone, so the view is checked
                        // before use. An empty path hides the animation.
                        if (mahjongEnterPag == null) {
                            return;
                        }

                        if (StringUtils.isNotEmpty(path)) {
                            mahjongEnterPag.setVisibility(View.VISIBLE);
                            mahjongEnterPag.setComposition(PAGFile.Load(path));
                            mahjongEnterPag.setRepeatCount(0);
                            mahjongEnterPag.play();
                        } else {
                            mahjongEnterPag.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail() {
                        if (mahjongEnterPag == null) {
                            return;
                        }

                        mahjongEnterPag.setVisibility(View.GONE);

                    }
                });
            }

            if (ListUtil.isNotEmpty(matchDetail.majiangEntranceCard.cardList)) {
                showMahjongCards(matchDetail.majiangEntranceCard.cardList);
            }

            // A tap logs the event and opens the card's goto link after encoding it with UriUtil.
            mahjongBgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogEventUtils.logEventWithInner("majiang_show", "personal");
                    GotoUtils.openUri(thisActivity(), UriUtil.encodeGotoUrl(matchDetail.majiangEntranceCard.cardGoto));
                }
            });
        }
        // Both lists are cleared in place rather than replaced, because miniAlbumAdapter holds the
        // same photoBeans object.
        photoUrls.clear();
        photoBeans.clear();

        if (miniAlbumAdapter != null) {
            miniAlbumAdapter.notifyDataSetChanged();
        }

        // Default full-size and thumbnail images are chosen by the owner's sex: "2" picks the
        // second pair, and any other value the first.
        String defaultUrl;
        if (!userProfile.sex.equals("2")) {
            defaultUrl = "https://s.momocdn.com/s1/u/iieabcaec/person_album_man.png";
        } else {
            defaultUrl = "https://s.momocdn.com/s1/u/iieabcaec/person_album_woman.png";
        }

        String miniDefaultUrl;
        if (!userProfile.sex.equals("2")) {
            miniDefaultUrl = "https://s.momocdn.com/s1/u/iieabcaec/person_album_man_mini.png";
        } else {
            miniDefaultUrl = "https://s.momocdn.com/s1/u/iieabcaec/person_album_woman_mini.png";
        }

        // The owner sees the pending avatar first (noPassAvatarUrl), then the approved one, then
        // the default. Visitors only ever see the approved avatar or the default. The avatar
        // thumbnail follows the chosen avatar and falls back to the sex default. This test uses
        // the account uid, unlike the other own-profile checks.
        if (userId.equals(HiGameKit.getInstance().getUser().userAccount.uid)) {
            coverView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(userProfile.noPassAvatarUrl)) {
                photoUrls.add(userProfile.noPassAvatarUrl);
                miniDefaultUrl = userProfile.noPassAvatarUrl;
            } else if (StringUtils.isNotEmpty(userProfile.passAvatarUrl)) {
                photoUrls.add(userProfile.passAvatarUrl);
                miniDefaultUrl = userProfile.passAvatarUrl;
            } else {
                photoUrls.add(defaultUrl);
            }
        } else {
            if (StringUtils.isNotEmpty(userProfile.passAvatarUrl)) {
                photoUrls.add(userProfile.passAvatarUrl);
                miniDefaultUrl = userProfile.passAvatarUrl;
            } else {
                photoUrls.add(defaultUrl);
            }
        }
        // The thumbnail strip is built only when album photos exist. Example: photos A and B give
        // photoBeans avatar, A, B and photoUrls avatar, A, B. With no photos the banner still
        // shows the avatar alone.
        if (ListUtil.isNotEmpty(matchDetail.photoList)) {
            // index -1 is the avatar entry, selected by default
            for (int i = -1; i < matchDetail.photoList.size(); i++) {
                PersonPhotoBean personPhotoBean = new PersonPhotoBean();
                personPhotoBean.isSelected = 0;
                if (i == -1) {
                    personPhotoBean.imgUrl = miniDefaultUrl;
                    personPhotoBean.isSelected = 1;
                } else {
                    personPhotoBean.guid = (matchDetail.photoList.get(i).getGuid());
                    personPhotoBean.imgUrl = (matchDetail.photoList.get(i).getImgUrl());
                    photoUrls.add(matchDetail.photoList.get(i).getImgUrl());
                }
                photoBeans.add(personPhotoBean);
            }
        }
        bannerRoom.setImageUrls(photoUrls);

        // Tapping a thumbnail moves the banner to that position. onPageSelected then moves the
        // selection mark, so the two views stay in step.
        if (miniAlbumAdapter == null) {
            miniAlbumAdapter = new MiniAlbumAdapter(photoBeans);
            miniAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    bannerRoom.setCurrentItem(position);
                }
            });
            albumList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            albumList.setAdapter(miniAlbumAdapter);
        } else {
            miniAlbumAdapter.notifyDataSetChanged();
        }

        nameText.setText("" + userProfile.userName);


        // A non-empty remark is stored for the rename dialog and shown in parentheses. An empty
        // one hides the label but keeps the old stored value.
        if (StringUtils.isNotEmpty(matchDetail.remark)) {
            remark = matchDetail.remark;
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText("（备注名：" + matchDetail.remark + "）");


        } else {
            remarkText.setVisibility(View.GONE);
        }
        // Only a User whose tag carries a distance reaches updateDistanceView. That method decides
        // whether the separate distance view actually shows.
        if (matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.distance)) {
            updateDistanceView(true, matchDetail.userTag);
        }

        if (userId.equals(HiGameKit.getInstance().getUser().userAccount.uid)) {
            avatarButton.setVisibility(View.GONE);
            badgeView.setVisibility(View.VISIBLE);
            // On one's own profile a pending voice, noPassVoice with voiceStatus 2, wins over an
            // approved voice, voice with voiceStatus 1. With neither, the voice row is not shown,
            // and the online row moves to 300dp, or 262dp while in a room.
            if (StringUtils.isNotEmpty(userProfile.noPassVoice) && userProfile.voiceStatus == 2) {
                imSessionBean = new MomMessage();
                imSessionBean.audioUrl = userProfile.noPassVoice;
                svgaView.setVisibility(View.VISIBLE);
                playVoiceParent.setVisibility(View.VISIBLE);
                voiceDurationText.setText(userProfile.noPassVoiceLength + "s");
            } else if (StringUtils.isNotEmpty(userProfile.voice) && userProfile.voiceStatus == 1) {
                imSessionBean = new MomMessage();
                imSessionBean.audioUrl = userProfile.voice;
                svgaView.setVisibility(View.VISIBLE);
                playVoiceParent.setVisibility(View.VISIBLE);
                voiceDurationText.setText(userProfile.voiceLength + "s");
            } else {
                int topMargin = 300;
                if (matchDetail.userBaseInfo != null && StringUtils.isNotEmpty(matchDetail.userBaseInfo.mode)) {
                    if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.roomId)) {
                        topMargin = 262;
                    }
                }
                if (onlineStatusLayout != null) {
                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) onlineStatusLayout.getLayoutParams();
                    layoutParams1.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(topMargin), 0, 0);
                    onlineStatusLayout.setLayoutParams(layoutParams1);
                }
            }
            // Builds the line as age, sex and area separated by " | ". The area is skipped when it
            // reads 未知 (unknown). On one's own profile the distance is added only for a male
            // viewer; women see it in distanceView instead. Example: age 25, sex "1", area X,
            // distance 2km give 25岁 | 男 | X | 2km. The new-task callback in onResume may later
            // replace this text or hide this view.
            StringBuffer buffer = new StringBuffer();
            buffer.append(userProfile.age);
            buffer.append("岁");
            if ("1".equals(userProfile.sex)) {
                buffer.append(" | 男");
            } else {
                buffer.append(" | 女");
            }
            if (matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.area)) {
                if (!StringUtils.isEqual(matchDetail.userTag.area, "未知")) {
                    buffer.append(" | ");
                    buffer.append(matchDetail.userTag.area);
                }
            }
            if (HiGameKit.isMan() && matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.distance)) {
                buffer.append(" | ");
                buffer.append(matchDetail.userTag.distance);
            }
            descText.setText(buffer);
        } else {
            // Same description line for visitors, but here the distance is added whenever it
            // exists.
            StringBuffer buffer = new StringBuffer();
            buffer.append(userProfile.age);
            buffer.append("岁");
            if ("1".equals(userProfile.sex)) {
                buffer.append(" | 男");
            } else {
                buffer.append(" | 女");
            }
            if (matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.area)) {
                if (!StringUtils.isEqual(matchDetail.userTag.area, "未知")) {
                    buffer.append(" | ");
                    buffer.append(matchDetail.userTag.area);
                }
            }
            if (matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.distance)) {
                buffer.append(" | ");
                buffer.append(matchDetail.userTag.distance);
            }

            descText.setText(buffer);

            // Asks the server whether popup "1" should appear. Only a true value under key "1"
            // shows the avatar dialog; a missing or false value and any error do nothing.
            ApiHelper.getApiService().checkSystemPop("checkSystemPop", "1").
                    compose(ResponseTransformer.handleResult()).
                    compose(TheadHelper.applySchedulers()).
                    subscribe((Consumer<HashMap>) map -> {
                        Boolean isShow = (Boolean) map.get("1");
                        if (isShow == null) {
                            return;
                        }
                        if (!isShow) {
                            return;
                        }
                        AvatarDialogUtil.showAvatarDialog(this, new PersonProfilerDismissListener(this)).show(getSupportFragmentManager());
                    }, aThrowable -> {
                    });

            // A visitor's view of a voice intro starts loading and playing it at once, unless the
            // viewer is in a room. Without a voice, the online row moves up the same way as on
            // one's own profile.
            if (StringUtils.isNotEmpty(userProfile.voice)) {
                imSessionBean = new MomMessage();
                imSessionBean.audioUrl = userProfile.voice;
                svgaView.setVisibility(View.VISIBLE);
                playVoiceParent.setVisibility(View.VISIBLE);
                voiceDurationText.setText(userProfile.voiceLength + "s");
                if (!HiGameKit.getInstance().isInRoom) {
                    checkAndDownload(imSessionBean);
                }
            } else {
                int topMargin = 300;
                if (matchDetail.userBaseInfo != null && StringUtils.isNotEmpty(matchDetail.userBaseInfo.mode)) {
                    if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.roomId)) {
                        topMargin = 262;
                    }
                }
                if (onlineStatusLayout != null) {
                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) onlineStatusLayout.getLayoutParams();
                    layoutParams1.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(topMargin), 0, 0);
                    onlineStatusLayout.setLayoutParams(layoutParams1);
                }
            }
        }

        // An empty last-online text hides the row. The exact text 在线 (online) also shows the
        // online icon, and any other text shows without it.
        if (StringUtils.isEmpty(userProfile.lastOnlineTime)) {
            onlineStatusLayout.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEqual(userProfile.lastOnlineTime, "在线")) {
                onlineStatusLayout.setVisibility(View.VISIBLE);
                onlineText.setText(userProfile.lastOnlineTime);
                avatarImage.setVisibility(View.VISIBLE);
            } else {
                onlineStatusLayout.setVisibility(View.VISIBLE);
                onlineText.setText(userProfile.lastOnlineTime);
                avatarImage.setVisibility(View.GONE);
            }

        }

        UsersBean usersBean = new UsersBean(matchDetail);
        // Pushes the user into the message distributor, the session names and the shared user map,
        // so chats show the current name and avatar. This is skipped when the uid is empty.
        if (StringUtils.isNotEmpty(usersBean.uid)) {
            MessageDistributor.getInstance().updateUser(usersBean);
            MessageDistributor.getInstance().updateSessionName(new Session(usersBean));
            HiGameKit.getInstance().getUserMap().put(usersBean.uid, usersBean);
        }
        // Tab 0 must hold a PersonInformationFragment, or this cast throws. A tab not created yet
        // binds profileUser when its views are.
        profileUser = matchDetail;
        PersonInformationFragment informationFragment = (PersonInformationFragment) getFragmentAt(0);
        if (informationFragment != null) {
            informationFragment.setData(matchDetail);
        }

        // Tags are rebuilt from scratch on each bind. New-user, real-person and real-name tags
        // come first, and only when approval info exists. The maker level tag is always added,
        // then one tag per medal.
        tagLayout.removeAllViews();
        if (matchDetail.userApproveInfo != null) {
            if (matchDetail.isNewUser == 1) {
                addNewUserTag();
            }
            if (matchDetail.userApproveInfo.realPersonStatus == 1) {
                addRealPersonTag();
            }
             if (matchDetail.userApproveInfo.realStatus == 1) {
                addRealNameTag();
            }
        }

        addMakerLevelTag();

        // A medal links to a page only on one's own profile with no room. The link comes from the
        // config's medals JSON, keyed by medal type. Example: type 3 with {"3":"uri"} links to
        // uri, and an absent or null key gives no link. Visitors' medals never link. Malformed
        // config JSON stops the remaining medals from being added.
        if (!CollectionUtils.isListEmpty(matchDetail.medals)) {
            try {
                JSONObject medalsJson = new JSONObject(HiGameKit.getInstance().getDataConfigBean().conf.medals);
                for (Medal medal : matchDetail.medals) {
                    if (!StringUtils.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), userId)) {
                        addCharmLevelTag(medal.getUrl(), "");
                    } else {
                        if (matchDetail.userBaseInfo == null || TextUtils.isEmpty(matchDetail.userBaseInfo.roomId)) {
                            addCharmLevelTag(medal.getUrl(), medalsJson.isNull(String.valueOf(medal.getType())) ? "" : medalsJson.optString(String.valueOf(medal.getType())));
                        } else {
                            addCharmLevelTag(medal.getUrl(), "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // guardStatus 1 hides the guard entry even when the branch above showed it.
        if (matchDetail.guardStatus == 1) {
            guardEntry.setVisibility(View.GONE);
        }

        // The video list is cleared and refilled, so repeated binds never append duplicates. A top
        // video makes the player view visible and starts playback. If initPlayer could not build a
        // player, the view shows but nothing plays.
        if (matchDetail.videoDesc != null) {
            if (ListUtil.isEmpty(matchDetail.videoDesc.videoList)) {
                personVideoList.setVisibility(View.GONE);
            } else {
                personVideoAdapter.getData().clear();
                personVideoAdapter.notifyDataSetChanged();
                personVideoList.setVisibility(View.VISIBLE);
                personVideoAdapter.addData(matchDetail.videoDesc.videoList);
                personVideoAdapter.notifyDataSetChanged();
            }
            if (StringUtils.isNotEmpty(matchDetail.videoDesc.top)) {
                videoPlayerView.setVisibility(View.VISIBLE);
                initPlayer();
                videoUrl = matchDetail.videoDesc.top;
                if (exoPlayer != null) {
                    MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                    exoPlayer.setMediaItem(mediaItem);
                    exoPlayer.prepare();
                    exoPlayer.play();
                }
            } else {
                videoPlayerView.setVisibility(View.GONE);
            }
        } else {
            personVideoList.setVisibility(View.GONE);
            videoPlayerView.setVisibility(View.GONE);

        }


        // Picks the video's top margin from the layout above it. Example: one's own profile with
        // no photos, no guard and no lover gives 170dp, while a visitor with no photos and a
        // visible guard entry gives 180dp. It reads the visibilities set earlier in this method,
        // so it must stay last among the layout steps.
        if (ListUtil.isEmpty(matchDetail.photoList)) {
            if (StringUtils.isEqual(userId, HiGameKit.getInstance().getCurrentUserHiID())) {
                if (guardEntry.getVisibility() != View.GONE) {
                    setViewTopMargin(videoPlayerView, 110);
                } else {
                    if (contentView.getVisibility() == View.GONE) {
                        setViewTopMargin(videoPlayerView, 170);
                    } else {
                        setViewTopMargin(videoPlayerView, 110);
                    }
                }
            } else {
                if (guardEntry.getVisibility() != View.GONE) {
                    setViewTopMargin(videoPlayerView, 180);
                } else {
                    if (contentView.getVisibility() == View.GONE) {
                        setViewTopMargin(videoPlayerView, 210);
                    } else {
                        setViewTopMargin(videoPlayerView, 180);
                    }
                }
            }
        } else {
            if (guardEntry.getVisibility() != View.GONE) {
                setViewTopMargin(videoPlayerView, 110);
            } else {
                if (contentView.getVisibility() == View.GONE) {
                    setViewTopMargin(videoPlayerView, 170);
                } else {
                    setViewTopMargin(videoPlayerView, 110);
                }
            }
        }

        // Re-selects the feed tab when it was active, since rebinding the first fragment should
        // not move the user away from it.
        if (getTabs().size() > 1 && isFeedTab) {
            setCurrentTab(1);
        }
    }
    /**
     * The "type" extra, read in initData. handleProfileAction maps it to a source key.
     */
    private int profileType;
    private ProfilePopup profilePopup;
    private ImageView moreButton;
    private String innerSource;
    private ImageView backButton;
    /**
     * The jump_feed extra. When true, initData selects the feed tab if there is one.
     */
    private boolean jumpFeed;
    private View actionLayout;
    private View bottomBar;
    private TextView titleView;
    private TextView nameView;
    private TextView locationView;
    int toolbarIconColor;
    private String sourceTag;

    /**
     * Posts to the view's queue so that callers on any thread, such as the player's stop and error
     * callbacks, change the icon on the UI thread.
     */
    private void showVoicePlayIcon() {
        boolean[] zs = $jacocoInit();
        this.svgaView.post(new Runnable() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void run() {
                boolean[] probes = $jacocoInit();
                PersonProfilerActivity.this.svgaView.setImageResource(R.drawable.bg_voice_play);
                probes[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(5688983322214153270L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$32", 2);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        zs[898] = true;
    }

    /**
     * Reads the intent extras once the views exist, and also serves as the retry action of
     * dialogHelper. An empty userId closes the screen at once. jump_feed selects the feed tab when
     * it exists, and a non-empty innerSource logs a page view with it. For another user's profile
     * the bottom bars show and the pager is lifted 100dp; on one's own profile both bottom views
     * are hidden.
     */
    private void initData() {
        boolean[] zs = $jacocoInit();
        if (StringUtils2.isEmpty(userId)) {
            zs[127] = true;
            finish();
            zs[128] = true;
            return;
        }
        // profileType defaults to 0 when the extra is absent. handleProfileAction has no case for
        // 0, so it falls back to innerSource.
        profileType = getIntent().getIntExtra("type", 0);
        zs[129] = true;
        discoverType = getIntent().getStringExtra("discoverType");
        zs[130] = true;
        jumpFeed = getIntent().getBooleanExtra("jump_feed", false);
        if (jumpFeed && getTabs().size() > 1) {
            setCurrentTab(1);
        }
        zs[131] = true;
        String source = innerSource = getIntent().getStringExtra("innerSource");
        zs[132] = true;
        if (!StringUtils2.isNotEmpty(source)) {
            zs[133] = true;
        } else {
            zs[134] = true;
            LogEventUtils.logEventWithSource("ownpage001", userId, innerSource);
            zs[135] = true;
        }
        if (StringUtils2.isEmpty(userId)) {
            zs[136] = true;
            finish();
            zs[137] = true;
            return;
        }
        if (!HiGameKit.isMyself(userId)) {
            zs[138] = true;
            initChatViews();
            ViewGroup pager = this.viewPager;
            if (pager == null) {
                zs[139] = true;
            } else {
                zs[140] = true;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
                zs[141] = true;
                layoutParams.bottomMargin = DensityUtil.dpToPx(100.0F);
                zs[142] = true;
                this.viewPager.setLayoutParams(layoutParams);
                zs[143] = true;
            }
        } else {
            // Own profile: the bottom actions are hidden
            bottomBar.setVisibility(View.GONE);
            zs[144] = true;
            // Both views give up their space instead of leaving a blank gap.
            actionLayout.setVisibility(View.GONE);
            zs[145] = true;
        }
        zs[146] = true;
    }

    /**
     * Sets a top margin given in dp. A null view, a negative value, or layout params that are not
     * MarginLayoutParams leave the view untouched. Example: 230 becomes DensityUtil.dpToPx(230)
     * pixels.
     */
    private void setViewTopMargin(View view, int i) {
        boolean[] zs = $jacocoInit();
        if (view == null) {
            zs[589] = true;
        } else {
            if (i >= 0) {
                if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    zs[592] = true;
                } else {
                    zs[593] = true;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    zs[594] = true;
                    marginLayoutParams.topMargin = DensityUtil.dpToPx(i);
                    zs[595] = true;
                    view.setLayoutParams(marginLayoutParams);
                    zs[596] = true;
                }
                zs[597] = true;
                return;
            }
            zs[590] = true;
        }
        zs[591] = true;
    }

    /**
     * Sets a width given in dp. 0 collapses the view, and a null view or a negative value changes
     * nothing. Every LayoutParams has a width, so no type check is needed.
     */
    private void setViewWidth(View view, int i) {
        boolean[] zs = $jacocoInit();
        if (view == null) {
            zs[583] = true;
        } else {
            if (i >= 0) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                zs[586] = true;
                layoutParams.width = DensityUtil.dpToPx(i);
                zs[587] = true;
                view.setLayoutParams(layoutParams);
                zs[588] = true;
                return;
            }
            zs[584] = true;
        }
        zs[585] = true;
    }

    /**
     * Adds a 48 by 16dp badge with 5dp right and top margins, picked from the owner's sex and
     * makerLv. It reads userProfile, which bindProfile has already checked is not null.
     */
    private void addMakerLevelTag() {
        boolean[] zs = $jacocoInit();
        ImageView imageView = new ImageView(this);
        zs[919] = true;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(48.0f), DensityUtil.dpToPx(16.0f));
        zs[920] = true;
        layoutParams.rightMargin = DensityUtil.dpToPx(5.0f);
        zs[921] = true;
        layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
        zs[922] = true;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        zs[923] = true;
        this.tagLayout.addView(imageView, layoutParams);
        zs[924] = true;
        HongniangLevelUtil.Companion companion = HongniangLevelUtil.Companion;
        UserProfile userProfile = this.userProfile;
        companion.setTypeBadgeBySex(userProfile.sex, userProfile.makerLv, imageView);
        zs[925] = true;
    }

    /**
     * Builds a small tip bubble with the text 对他人展示具体距离 (show the exact distance to others). It
     * hides on touch or by itself and is attached next to the given view.
     */
    private void showDistanceGuide(View view) {
        boolean[] zs = $jacocoInit();
        BubbleBuilder message = new BubbleBuilder(this);
        zs[522] = true;
        BubbleBuilder arrowOffset = message.setArrowOffsetX(DisplayUtils.dpToPxRaw(2.0F));
        zs[523] = true;
        BubbleBuilder text = arrowOffset.setMessage("对他人展示具体距离");
        zs[524] = true;
        BubbleBuilder margins = text.setMargins(DisplayUtils.dpToPxRaw(10.0F), DisplayUtils.dpToPxRaw(4.0F),
                DisplayUtils.dpToPxRaw(10.0F), DisplayUtils.dpToPxRaw(4.0F));
        zs[525] = true;
        BubbleBuilder backgroundColor = margins.setBackgroundColor(R.color.white);
        zs[526] = true;
        BubbleBuilder alpha = backgroundColor.setAlpha(75);
        zs[527] = true;
        BubbleBuilder arrowWidth = alpha.setArrowWidth(DisplayUtils.dpToPxRaw(5.0F));
        zs[528] = true;
        BubbleBuilder textSize = arrowWidth.setTextSize(12.0f);
        zs[529] = true;
        BubbleBuilder dismissOnTouch = textSize.setDismissOnTouch(true);
        zs[530] = true;
        BubbleBuilder autoHide = dismissOnTouch.setAutoHide(true);
        zs[531] = true;
        autoHide.setArrowHeight(DisplayUtils.dpToPxRaw(8.0F));
        zs[532] = true;
        message.setColors(DisplayUtils.getColor(R.color.black));
        zs[533] = true;
        message.setFlags(BubbleBuilder.FLAG_VISIBLE);
        zs[534] = true;
        BubbleManager.getInstance().attachTips(message, view);
        zs[535] = true;
    }

    /**
     * Adds a medal icon 16dp high with its natural width, loaded from iconUrl. Only a non-empty
     * gotoUri makes it clickable; a tap logs the charm level click and opens that link.
     */
    private void addCharmLevelTag(String iconUrl, final String gotoUri) {
        boolean[] zs = $jacocoInit();
        ImageView imageView = new ImageView(this);
        zs[926] = true;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(16.0f));
        zs[927] = true;
        layoutParams.rightMargin = DensityUtil.dpToPx(5.0f);
        zs[928] = true;
        layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
        zs[929] = true;
        this.tagLayout.addView(imageView, layoutParams);
        zs[930] = true;
        ImageLoaderUtil.displayUrl(this, iconUrl, imageView);
        zs[931] = true;
        if (!StringUtils2.isNotEmpty(gotoUri)) {
            zs[932] = true;
        } else {
            zs[933] = true;
            imageView.setOnClickListener(new View.OnClickListener() {
                private static transient boolean[] $jacocoData;

                {
                    boolean[] probes = $jacocoInit();
                    probes[0] = true;
                }

                @Override
                public void onClick(View view) {
                    boolean[] probes = $jacocoInit();
                    LogEventUtils.logEventSimple("c_charmlevel");
                    probes[1] = true;
                    GotoUtils.openUri(PersonProfilerActivity.this, gotoUri);
                    probes[2] = true;
                }

                private static boolean[] $jacocoInit() {
                    boolean[] probes = $jacocoData;
                    if (probes == null) {
                        probes = Offline.getProbes(-3655609531408460409L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$35", 3);
                        $jacocoData = probes;
                    }
                    return probes;
                }
            });
            zs[934] = true;
        }
        zs[935] = true;
    }

    /**
     * One-button notice that the couple cannot unbind yet. It shows the current day count in the
     * message.
     */
    private void showUnbindWarning(final int day) {
        boolean[] zs = $jacocoInit();
        AlertUtil.showSingleButtonDialog(this, "绑定15天内的情侣不允许解除绑定（当前已绑定" + day + "天）", "知道啦", null);
        zs[733] = true;
    }

    /**
     * Adds the fixed new-user badge at 40 by 16dp with 5dp margins. It has no click action.
     */
    private void addNewUserTag() {
        boolean[] zs = $jacocoInit();
        ImageView imageView = new ImageView(this);
        zs[913] = true;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(40.0f), DensityUtil.dpToPx(16.0f));
        zs[914] = true;
        layoutParams.rightMargin = DensityUtil.dpToPx(5.0f);
        zs[915] = true;
        layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
        zs[916] = true;
        this.tagLayout.addView(imageView, layoutParams);
        zs[917] = true;
        imageView.setImageResource(R.drawable.icon_new_user);
        zs[918] = true;
    }

    /**
     * Asks for confirmation with the current day count. Only the confirm button calls
     * requestUnbindLover; cancel does nothing.
     */
    private void confirmUnbind(final int day) {
        boolean[] zs = $jacocoInit();
        AlertUtil.showTwoButtonDialog(this, "提示", "人生得一知己不容易，确认要解除情侣关系吗？（当前已绑定" + day + "天）", "确定", "取消", new AlertUtil.DialogListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void negativeClick() {
                $jacocoInit()[2] = true;
            }

            @Override
            public void positiveClick() {
                boolean[] probes = $jacocoInit();
                PersonProfilerActivity.this.requestUnbindLover();
                probes[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-7938971871116114295L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$22", 3);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        zs[728] = true;
    }

    /**
     * Adds the real-name badge. A tap opens the real-name dialog, but only when approveInfo and
     * userProfile are both set. On one's own profile the dialog gets the pending avatar instead of
     * the approved one.
     */
    private void addRealNameTag() {
        boolean[] zs = $jacocoInit();
        ImageView imageView = new ImageView(this);
        zs[899] = true;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(40.0f), DensityUtil.dpToPx(16.0f));
        zs[900] = true;
        layoutParams.rightMargin = DensityUtil.dpToPx(5.0f);
        zs[901] = true;
        layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
        zs[902] = true;
        this.tagLayout.addView(imageView, layoutParams);
        zs[903] = true;
        imageView.setImageResource(R.drawable.real_name_bg);
        zs[904] = true;
        imageView.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] probes = $jacocoInit();
                if (PersonProfilerActivity.this.approveInfo == null) {
                    probes[1] = true;
                } else if (PersonProfilerActivity.this.userProfile == null) {
                    probes[2] = true;
                } else {
                    probes[3] = true;
                    String passAvatarUrl = PersonProfilerActivity.this.userProfile.passAvatarUrl;
                    probes[4] = true;
                    if (!HiGameKit.isMyself(PersonProfilerActivity.this.userId)) {
                        probes[5] = true;
                    } else {
                        probes[6] = true;
                        passAvatarUrl = PersonProfilerActivity.this.userProfile.noPassAvatarUrl;
                        probes[7] = true;
                    }
                    RealNameFragment.newInstance(PersonProfilerActivity.this.userProfile.userName,
                            PersonProfilerActivity.this.userProfile.sex,
                            PersonProfilerActivity.this.userId, passAvatarUrl)
                            .show(PersonProfilerActivity.this.getSupportFragmentManager());
                    probes[8] = true;
                }
                probes[9] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(4487152477583861002L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$33", 10);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        zs[905] = true;
    }

    /**
     * distanceView is hidden first, so a false enabled or any failed condition leaves it hidden. A
     * tap opens the distance settings dialog, whose result calls this method again: false hides
     * the view, true shows it again. This click listener replaces the one from bindClickListeners.
     */
    private void updateDistanceView(final boolean enabled, final UserTag userTag) {
        boolean[] zs = $jacocoInit();
        this.distanceView.setVisibility(View.GONE);
        zs[507] = true;
        if (!enabled) {
            zs[508] = true;
        } else if (!this.userId.equals(HiGameKit.getInstance().getCurrentUserHiID())) {
            zs[509] = true;
        } else {
            zs[510] = true;
            // The distance is only shown to a woman viewing her own profile
            if (!HiGameKit.isWoMan()) {
                zs[511] = true;
            } else if (TextUtils.isEmpty(userTag.distance)) {
                zs[512] = true;
            } else {
                zs[513] = true;
                this.distanceView.setText(" | " + userTag.distance);
                zs[514] = true;
                this.distanceView.setVisibility(View.VISIBLE);
                zs[515] = true;
                this.distanceView.setOnClickListener(view -> {
                    boolean[] clickProbes = $jacocoInit();
                    DistanceSetFragment.Companion.show(thisActivity(), userTag.area, userTag.distance, selected -> {
                        boolean[] callbackProbes = $jacocoInit();
                        updateDistanceView(selected, userTag);
                        callbackProbes[1023] = true;
                        return null;
                    });
                    clickProbes[1022] = true;
                });
                zs[516] = true;
                // The guide bubble appears only until the preference flag is saved. The pending
                // task is cancelled first, so two quick binds never leave two guides queued. The
                // bubble appears 500 ms later, and onDestroy cancels it by the same tag.
                if (SpUtil.getBoolean(GameApplication.getContext(), "show_guide_distance", false)) {
                    zs[517] = true;
                } else {
                    zs[518] = true;
                    ThreadUtils.cancel("guide_distance");
                    zs[519] = true;
                    ThreadUtils.postDelayed("guide_distance", () -> {
                        boolean[] guideProbes = $jacocoInit();
                        showDistanceGuide(this.distanceView);
                        guideProbes[1020] = true;
                        SpUtil.putBoolean3(GameApplication.getContext(), "show_guide_distance", true);
                        guideProbes[1021] = true;
                    }, 500L);
                    zs[520] = true;
                }
            }
        }
        zs[521] = true;
    }

    /**
     * Adds the real-person badge. A tap opens the real-person dialog under the same conditions and
     * avatar choice as the real-name badge.
     */
    private void addRealPersonTag() {
        boolean[] zs = $jacocoInit();
        ImageView imageView = new ImageView(this);
        zs[906] = true;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(40.0f), DensityUtil.dpToPx(16.0f));
        zs[907] = true;
        layoutParams.rightMargin = DensityUtil.dpToPx(5.0f);
        zs[908] = true;
        layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
        zs[909] = true;
        this.tagLayout.addView(imageView, layoutParams);
        zs[910] = true;
        imageView.setImageResource(R.drawable.iv_real_head);
        zs[911] = true;
        imageView.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] probes = $jacocoInit();
                if (PersonProfilerActivity.this.approveInfo == null) {
                    probes[1] = true;
                } else if (PersonProfilerActivity.this.userProfile == null) {
                    probes[2] = true;
                } else {
                    probes[3] = true;
                    String passAvatarUrl = PersonProfilerActivity.this.userProfile.passAvatarUrl;
                    probes[4] = true;
                    if (!HiGameKit.isMyself(PersonProfilerActivity.this.userId)) {
                        probes[5] = true;
                    } else {
                        probes[6] = true;
                        passAvatarUrl = PersonProfilerActivity.this.userProfile.noPassAvatarUrl;
                        probes[7] = true;
                    }
                    RealPersonDialogFragment.newInstance(PersonProfilerActivity.this.userProfile.userName,
                            PersonProfilerActivity.this.userProfile.sex,
                            PersonProfilerActivity.this.userId, passAvatarUrl)
                            .show(PersonProfilerActivity.this.getSupportFragmentManager());
                    probes[8] = true;
                }
                probes[9] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(5021442409576830908L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$34", 10);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        zs[912] = true;
    }
    int currentState;
    private TextView bottomPagText;
    private LinearLayout bottomCardLayout;
    private TextView textView;
    private ImageView imageView;
    private PersonVideoListAdapter videoListAdapter;
    private ArrayList<String> stringList;

    /**
     * Shows the lover's name and how many days the two have been a couple. The positive button
     * opens the lover's profile. The negative button tries to unbind: loverTime is parsed as days,
     * a value at or below unbindTime shows the warning, and a larger one asks for confirmation. A
     * non-numeric loverTime does nothing. Example: loverTime "10" with unbindTime 15 shows the
     * warning with 10.
     */
    private void showRelationDialog() {
        boolean[] zArr = $jacocoInit();
        if (this.lover == null) {
            zArr[725] = true;
            return;
        }
        String format = String.format("你和%s是平台认证的情侣哦（成为情侣%s天）", this.lover.loverName, this.lover.loverTime);
        zArr[726] = true;
        AlertUtil.showCommonDialog(this, "提示", format, "去主页", "解除情侣关系", new AlertUtil.DialogListener() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] zArr2 = $jacocoInit();
                zArr2[0] = true;
            }

            @Override
            public void negativeClick() {
                boolean[] zArr2 = $jacocoInit();
                try {
                    int parseInt = Integer.parseInt(PersonProfilerActivity.this.lover.loverTime);
                    zArr2[2] = true;
                    if (parseInt <= PersonProfilerActivity.this.lover.unbindTime) {
                        zArr2[3] = true;
                        PersonProfilerActivity.this.showUnbindWarning(parseInt);
                        zArr2[4] = true;
                    } else {
                        PersonProfilerActivity.this.confirmUnbind(parseInt);
                        zArr2[5] = true;
                    }
                    zArr2[6] = true;
                } catch (NumberFormatException e) {
                    zArr2[7] = true;
                    zArr2[8] = true;
                    return;
                }
                zArr2[8] = true;
            }

            @Override
            public void positiveClick() {
                boolean[] zArr2 = $jacocoInit();
                PersonProfilerActivity.launchProfile(PersonProfilerActivity.this.thisActivity(), PersonProfilerActivity.this.loverId);
                zArr2[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr2 = $jacocoData;
                if (zArr2 != null) {
                    return zArr2;
                }
                boolean[] probes = Offline.getProbes(-768059584729201693L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$21", 9);
                $jacocoData = probes;
                return probes;
            }
        });
        zArr[727] = true;
    }

    /**
     * Sends userFollow from the signed-in user to this user through generalApi. Success sets
     * followNew to 1, so the more menu offers unfollow, and hides the follow button. The message
     * depends on isFriend, meaning both now follow each other, and on the viewer's sex. Error code
     * 10531 opens the auth dialog of type 6. Every error hides the progress dialog.
     */
    @SuppressLint("CheckResult")
    private void followUser() {
        boolean[] zArr = $jacocoInit();
        ProgressUtils.show(thisActivity());
        zArr[710] = true;
        HashMap hashMap = new HashMap();
        zArr[711] = true;
        hashMap.put("action", "userFollow");
        zArr[712] = true;
        hashMap.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        zArr[713] = true;
        hashMap.put("toUid", this.userId);
        zArr[714] = true;
        Observable generalApi = ApiHelper.getApiService().generalApi(hashMap);
        zArr[715] = true;
        Observable compose = generalApi.compose(TheadHelper.applySchedulers());
        zArr[716] = true;
        Observable compose2 = compose.compose(ResponseTransformer.handleResult());
        Consumer consumer = result -> {
            boolean[] zArr2 = $jacocoInit();
            ProgressUtils.dismiss();
            if (!(result instanceof Map)) {
                zArr2[1009] = true;
            } else {
                zArr2[1010] = true;
                boolean isFriend = (Boolean) ((Map) result).get("isFriend");
                if (this.userBaseInfo == null) {
                    zArr2[1011] = true;
                } else {
                    this.userBaseInfo.followNew = 1;
                    zArr2[1012] = true;
                }
                this.attentionLayout.setVisibility(View.GONE);
                if (isFriend) {
                    zArr2[1013] = true;
                    ToastUtil.toastForShort("你们互相关注了对方");
                    zArr2[1014] = true;
                } else {
                    String message;
                    if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                        zArr2[1015] = true;
                        message = "关注对方成功";
                    } else {
                        zArr2[1016] = true;
                        message = "关注对方成功，互相关注后无法获得收益";
                    }
                    ToastUtil.toastForShort(message);
                    zArr2[1017] = true;
                }
                LogEventUtils.logEvent("c_profile_follow");
                zArr2[1018] = true;
            }
            zArr2[1019] = true;
        };
        Consumer<Throwable> consumer2 = throwable -> {
            boolean[] zArr2 = $jacocoInit();
            if (!(throwable instanceof ApiException)) {
                zArr2[1003] = true;
            } else {
                zArr2[1004] = true;
                if (((ApiException) throwable).getCode() != 10531) {
                    zArr2[1005] = true;
                } else {
                    zArr2[1006] = true;
                    ActionHelper.showAuthDialog(this, 6, false);
                    zArr2[1007] = true;
                }
            }
            ProgressUtils.dismiss();
            zArr2[1008] = true;
        };
        zArr[717] = true;
        compose2.subscribe(consumer, consumer2);
        zArr[718] = true;
    }

    /**
     * Opens a profile with type 0 and an empty source. showRelationDialog uses it to show the
     * lover's page.
     */
    public static void launchProfile(Context context, String userId) {
        boolean[] $jacocoInit = $jacocoInit();
        startWithSource(context, userId, 0, "");
        $jacocoInit[598] = true;
    }

    /**
     * Unbinds the lover last bound in loverId. Success shows a message and hides the lover entry;
     * errors are ignored.
     */
    @SuppressLint("CheckResult")
    private void requestUnbindLover() {
        boolean[] zArr = $jacocoInit();
        Observable unbindLover = ApiHelper.getApiService().unbindLover("unbindLover", this.loverId);
        zArr[729] = true;
        Observable compose = unbindLover.compose(ResponseTransformer.handleResult());
        zArr[730] = true;
        Observable compose2 = compose.compose(TheadHelper.applySchedulers());
        Consumer consumer = new Consumer<Object>() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] zArr2 = $jacocoInit();
                zArr2[0] = true;
            }

            @Override
            public void accept(Object result) throws Exception {
                boolean[] zArr2 = $jacocoInit();
                ToastUtil.toastForShort("情侣关系解除成功");
                zArr2[1] = true;
                PersonProfilerActivity.this.contentView.setVisibility(View.GONE);
                zArr2[2] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr2 = $jacocoData;
                if (zArr2 != null) {
                    return zArr2;
                }
                boolean[] probes = Offline.getProbes(3164856237273522145L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$23", 3);
                $jacocoData = probes;
                return probes;
            }
        };
        Consumer consumer2 = new Consumer() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] zArr2 = $jacocoInit();
                zArr2[0] = true;
            }

            @Override
            public void accept(Object throwable) throws Exception {
                boolean[] zArr2 = $jacocoInit();
                handleError((Throwable) throwable);
                zArr2[2] = true;
            }

            public void handleError(Throwable th) throws Exception {
                $jacocoInit()[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr2 = $jacocoData;
                if (zArr2 != null) {
                    return zArr2;
                }
                boolean[] probes = Offline.getProbes(2060377879147287656L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$24", 3);
                $jacocoData = probes;
                return probes;
            }
        };
        zArr[731] = true;
        compose2.subscribe(consumer, consumer2);
        zArr[732] = true;
    }

    /**
     * Same as startWithSource with the same arguments.
     */
    public static void start(Context context, String userId, int type, String source) {
        startWithSource(context, userId, type, source);
    }

    /**
     * Same as startWithSource with the same arguments.
     */
    public static void launch(Context context, String userId, int type, String source) {
        startWithSource(context, userId, type, source);
    }

    /**
     * Builds the intent with userId, type and innerSource. initData reads them: type becomes
     * profileType, and a non-empty source is logged and used as the fallback chat source.
     */
    public static void startWithSource(Context context, String userId, int type, String source) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(context, PersonProfilerActivity.class);
        $jacocoInit[599] = true;
        intent.putExtra("userId", userId);
        $jacocoInit[600] = true;
        intent.putExtra("type", type);
        $jacocoInit[601] = true;
        intent.putExtra("innerSource", source);
        $jacocoInit[602] = true;
        context.startActivity(intent);
        $jacocoInit[603] = true;
    }

    /**
     * Confirms blocking. In this dialog the second button, confirm, arrives through negativeClick
     * and the first, not now, through positiveClick. Each click logs its own event.
     */
    private void showBlacklistDialog() {
        boolean[] zArr = $jacocoInit();
        AlertUtil.showSmallDialog(this, "拉黑用户", "确认要将" + this.userProfile.userName + "拉黑吗？\n拉黑他/她后，对方将无法向你发消息，可在设置-黑名单中解除", "暂时不要", "确认拉黑", new AlertUtil.DialogListener() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] zArr2 = $jacocoInit();
                zArr2[0] = true;
            }

            @Override
            @SuppressLint({"CheckResult"})
            public void negativeClick() {
                boolean[] zArr2 = $jacocoInit();
                LogEventUtils.logEvent("active_block_confirm_click");
                zArr2[2] = true;
                ProgressUtils.show(PersonProfilerActivity.this);
                zArr2[3] = true;
                Observable addBlackList = ApiHelper.getApiService().addBlackList("addBlackList", PersonProfilerActivity.this.userId);
                zArr2[4] = true;
                Observable compose = addBlackList.compose(TheadHelper.applySchedulers());
                Consumer<String> consumer = response -> {
                    boolean[] zArr3 = $jacocoInit();
                    ProgressUtils.dismiss();
                    zArr3[11] = true;
                    // The block response is parsed as raw JSON. ec 0 shows success, marks the chat
                    // session read and closes the screen. Any other ec does nothing, and request
                    // errors show the server's display message or a generic failure.
                    JSONObject jSONObject = new JSONObject(response);
                    zArr3[12] = true;
                    if (jSONObject.optInt("ec") != 0) {
                        zArr3[13] = true;
                    } else {
                        zArr3[14] = true;
                        ToastUtil.toastForShort("拉黑成功");
                        zArr3[15] = true;
                        MessageUtils.markSessionRead("msg", PersonProfilerActivity.this.userId);
                        zArr3[16] = true;
                        PersonProfilerActivity.this.finish();
                        zArr3[17] = true;
                    }
                    zArr3[18] = true;
                };
                Consumer<Throwable> consumer2 = th -> {
                    boolean[] zArr3 = $jacocoInit();
                    ProgressUtils.dismiss();
                    if (th instanceof ApiException) {
                        zArr3[7] = true;
                        ToastUtil.toastForShort(((ApiException) th).getDisplayMessage());
                        zArr3[8] = true;
                    } else {
                        ToastUtil.toastForShort("拉黑失败");
                        zArr3[9] = true;
                    }
                    zArr3[10] = true;
                };
                zArr2[5] = true;
                compose.subscribe(consumer, consumer2);
                zArr2[6] = true;
            }

            @Override
            public void positiveClick() {
                boolean[] zArr2 = $jacocoInit();
                LogEventUtils.logEvent("active_block_cancel_click");
                zArr2[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr2 = $jacocoData;
                if (zArr2 != null) {
                    return zArr2;
                }
                boolean[] probes = Offline.getProbes(7406420508274292987L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$28", 19);
                $jacocoData = probes;
                return probes;
            }
        });
        zArr[812] = true;
    }

    /**
     * Opens a profile with jump_feed set as given. When it is true and the feed tab exists,
     * initData selects it. No innerSource is passed.
     */
    public static void startWithFeedJump(Context context, String userId, int type, boolean isJumpFeedPage) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(context, PersonProfilerActivity.class);
        $jacocoInit[604] = true;
        intent.putExtra("userId", userId);
        $jacocoInit[605] = true;
        intent.putExtra("type", type);
        $jacocoInit[606] = true;
        intent.putExtra("jump_feed", isJumpFeedPage);
        $jacocoInit[607] = true;
        context.startActivity(intent);
        $jacocoInit[608] = true;
    }

    /**
     * Lays out up to three mahjong cards. One card goes in the top slot, with its count 5dp down
     * and pushed 5dp past the right edge. Two cards hide the top row and use the second and third
     * slots with 10dp top margins. Three or more fill all slots with the margins reset, and only
     * the first three are shown. Nothing happens for an empty list or a finishing or destroyed
     * screen.
     */
    private void showMahjongCards(List<User.MahjongCard> cards) {
        boolean[] $jacocoInit = $jacocoInit();
        if (ListUtil.isEmpty(cards)) {
            $jacocoInit[536] = true;
        } else if (isFinishing()) {
            $jacocoInit[537] = true;
            $jacocoInit[539] = true;
        } else if (isDestroyed()) {
            $jacocoInit[538] = true;
            $jacocoInit[539] = true;
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.countText1.getLayoutParams();
            $jacocoInit[540] = true;
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.countText2.getLayoutParams();
            $jacocoInit[541] = true;
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.countText3.getLayoutParams();
            $jacocoInit[542] = true;
            int size = cards.size();
            if (size == 1) {
                this.headerLayout.setVisibility(View.VISIBLE);
                $jacocoInit[543] = true;
                this.bottomCardLayout.setVisibility(View.GONE);
                $jacocoInit[544] = true;
                layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
                $jacocoInit[545] = true;
                layoutParams.rightMargin = DensityUtil.dpToPx(-5.0f);
                $jacocoInit[546] = true;
                this.countText1.setLayoutParams(layoutParams);
                $jacocoInit[547] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(0).img, this.cardImage1);
                $jacocoInit[548] = true;
                this.countText1.setText(cards.get(0).count);
                $jacocoInit[549] = true;
            } else if (size != 2) {
                this.headerLayout.setVisibility(View.VISIBLE);
                $jacocoInit[560] = true;
                this.bottomCardLayout.setVisibility(View.VISIBLE);
                $jacocoInit[561] = true;
                layoutParams.rightMargin = DensityUtil.dpToPx(5.0f);
                layoutParams.topMargin = 0;
                $jacocoInit[562] = true;
                this.countText1.setLayoutParams(layoutParams);
                layoutParams2.topMargin = 0;
                $jacocoInit[563] = true;
                this.countText2.setLayoutParams(layoutParams2);
                layoutParams3.topMargin = 0;
                $jacocoInit[564] = true;
                this.countText3.setLayoutParams(layoutParams3);
                $jacocoInit[565] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(0).img, this.cardImage1);
                $jacocoInit[566] = true;
                this.countText1.setText(cards.get(0).count);
                $jacocoInit[567] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(1).img, this.cardImage2);
                $jacocoInit[568] = true;
                this.countText2.setText(cards.get(1).count);
                $jacocoInit[569] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(2).img, this.cardImage3);
                $jacocoInit[570] = true;
                this.countText3.setText(cards.get(2).count);
                $jacocoInit[571] = true;
            } else {
                this.headerLayout.setVisibility(View.GONE);
                $jacocoInit[550] = true;
                this.bottomCardLayout.setVisibility(View.VISIBLE);
                $jacocoInit[551] = true;
                layoutParams2.topMargin = DensityUtil.dpToPx(10.0f);
                $jacocoInit[552] = true;
                this.countText2.setLayoutParams(layoutParams2);
                $jacocoInit[553] = true;
                layoutParams3.topMargin = DensityUtil.dpToPx(10.0f);
                $jacocoInit[554] = true;
                this.countText3.setLayoutParams(layoutParams3);
                $jacocoInit[555] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(0).img, this.cardImage2);
                $jacocoInit[556] = true;
                this.countText2.setText(cards.get(0).count);
                $jacocoInit[557] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(1).img, this.cardImage3);
                $jacocoInit[558] = true;
                this.countText3.setText(cards.get(1).count);
                $jacocoInit[559] = true;
            }
            $jacocoInit[572] = true;
        }
    }

    /**
     * Opens a profile with type 0, plus discoverType for startChat and innerSource for logging and
     * as the chat source fallback.
     */
    public static void startWithDiscover(Context context, String userId, String discoverType, String innerSource) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(context, PersonProfilerActivity.class);
        $jacocoInit[609] = true;
        intent.putExtra("userId", userId);
        $jacocoInit[610] = true;
        intent.putExtra("type", 0);
        $jacocoInit[611] = true;
        intent.putExtra("discoverType", discoverType);
        $jacocoInit[612] = true;
        intent.putExtra("innerSource", innerSource);
        $jacocoInit[613] = true;
        context.startActivity(intent);
        $jacocoInit[614] = true;
    }

    /**
     * Sends userUnFollow through generalApi. On success it sets followNew to 0 and shows the
     * follow button again. Errors only hide the progress dialog.
     */
    private void unfollowUser() {
        boolean[] zArr = $jacocoInit();
        ProgressUtils.show(thisActivity());
        zArr[816] = true;
        HashMap hashMap = new HashMap();
        zArr[817] = true;
        hashMap.put("action", "userUnFollow");
        zArr[818] = true;
        hashMap.put("toUid", this.userId);
        zArr[819] = true;
        hashMap.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        zArr[820] = true;
        Observable generalApi = ApiHelper.getApiService().generalApi(hashMap);
        zArr[821] = true;
        Observable compose = generalApi.compose(TheadHelper.applySchedulers());
        zArr[822] = true;
        Observable compose2 = compose.compose(ResponseTransformer.handleResult());
        Consumer consumer = result -> {
            boolean[] zArr2 = $jacocoInit();
            ProgressUtils.dismiss();
            zArr2[976] = true;
            ToastUtil.toastForShort("取消关注成功");
            if (this.userBaseInfo == null) {
                zArr2[977] = true;
            } else {
                this.userBaseInfo.followNew = 0;
                zArr2[978] = true;
            }
            this.attentionLayout.setVisibility(View.VISIBLE);
            zArr2[979] = true;
            LogEventUtils.logEvent("c_profile_unfollow");
            zArr2[980] = true;
        };
        Consumer<Throwable> consumer2 = throwable -> {
            boolean[] zArr2 = $jacocoInit();
            ProgressUtils.dismiss();
            zArr2[975] = true;
        };
        zArr[823] = true;
        compose2.subscribe(consumer, consumer2);
        zArr[824] = true;
    }

    /**
     * Opens the profile editor. onResume reloads one's own profile on return, so the edits appear.
     */
    private void openProfileEdit() {
        boolean[] zArr = $jacocoInit();
        Intent intent = new Intent(this, PersonalProfileEditActivity.class);
        zArr[829] = true;
        startActivity(intent);
        zArr[830] = true;
    }
    public static final int DEFAULT_TYPE = 0;
    private View giftView;
    private int lastPosition;
    private TextView title;
    private TextView name;
    private PermissionWidgetHelper permissionWidgetHelper;
    private ArrayList<String> imageList;
    /**
     * Follow state from the bound User, set to 1 by showChatButton and onLikeSuccess.
     * handleProfileAction opens the chat when it is non-zero and goes through the like dialog when
     * it is 0.
     */
    int callStatus;
    private String hotData;
    private ProfileDelegate profileDelegate;
    /**
     * True until the first load. For another user's profile onResume loads only while this is
     * true, so markCalled forces one more reload.
     */
    public boolean isFirstLoad = true;

    /**
     * Runs the main profile action for this user. actionType selects it: 3 is a voice call, 1 logs the
     * exwechat click, anything else logs a hello click. Whether it opens chat or first sends a
     * like depends on callStatus.
     */
    @SuppressLint({"CheckResult"})
    private void handleProfileAction(int actionType) {
        // No action runs during an ongoing call. A message explains why, and the source key is
        // left unchanged.
        boolean[] $jacocoInit = $jacocoInit();
        if (HiGameKit.isCalling) {
            $jacocoInit[737] = true;
            ToastUtil.show("当前正在通话中");
            $jacocoInit[738] = true;
            return;
        }
        // Reset on every call so a source from an earlier tap is never reused. It stays "" when
        // profileType has no mapping and innerSource is null.
        this.pendingText = "";
        // Map the entry source to the chat source key
        int profileType = this.profileType;
        // Example: type 2 yields room_profile, and type 22 reaches the final else and yields the
        // city key. Type 20, or the default type 0, has no case and falls back to innerSource.
        if (profileType == 1) {
            this.pendingText = "p_index_profile";
            $jacocoInit[739] = true;
        } else if (profileType == 2) {
            this.pendingText = "room_profile";
            $jacocoInit[740] = true;
        } else if (profileType == 16) {
            this.pendingText = "ownpage001";
            $jacocoInit[754] = true;
        } else if (profileType == 21) {
            this.pendingText = "p_index_province_profile";
            $jacocoInit[757] = true;
        } else if (profileType != 22) {
            switch (profileType) {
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
                // Type 19 shares the source key of type 15.
                case 19:
                    this.pendingText = "p_message_news";
                    $jacocoInit[753] = true;
                    break;
                default:
                    switch (profileType) {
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
                            // innerSource, if there is one.
                            String source = this.innerSource;
                            if (source == null) {
                                $jacocoInit[762] = true;
                                break;
                            } else {
                                this.pendingText = source;
                                $jacocoInit[763] = true;
                                break;
                            }
                    }
            }
        } else {
            this.pendingText = "p_index_city_profile";
            $jacocoInit[758] = true;
        }
        if (actionType == 3) {
            $jacocoInit[764] = true;
            LogEventUtils.logEventWithInner("click_profile_voicecall", this.pendingText);
            $jacocoInit[765] = true;
        } else if (actionType == 1) {
            $jacocoInit[766] = true;
            LogEventUtils.logEventSimple("click_profile_exwechat");
            $jacocoInit[767] = true;
        } else {
            LogEventUtils.logEventSimple("click_profile_hello");
            $jacocoInit[768] = true;
        }
        // With a non-zero callStatus the user goes straight to the chat. The voice action starts a
        // call only when function "1" is unlocked, and otherwise opens the chat with its own
        // flags. Action 1 opens the chat with the flags reversed, and any other action opens it
        // plainly. Every path reads userProfile.
        if (this.callStatus != 0) {
            $jacocoInit[769] = true;
            try {
                if (actionType == 3) {
                    $jacocoInit[782] = true;
                    if (isFuncUnlocked("1")) {
                        $jacocoInit[783] = true;
                        VoiceChatActivity.Companion.startCall(thisActivity(), false, this.userId, this.userProfile.avatarUrl, this.userProfile.userName, this.userProfile.sex, "", 0, 0.0d);
                        $jacocoInit[784] = true;
                    } else {
                        ChatActivity.startChatWithProfile(this, this.userId, this.userProfile.userName, "" + this.userProfile.avatarUrl, "msg", "ownPage", this.pendingText, 0, 1);
                        $jacocoInit[785] = true;
                    }
                    $jacocoInit[789] = true;
                } else if (actionType == 1) {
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
            // With callStatus 0 the user must like first. When the youth mode hides recharge
            // entries and the build's channel, read through Walle and "primary" when none is set,
            // equals one particular name, the action is refused with a message.
            LogEventUtils.collectDeviceInfo("zan");
            $jacocoInit[771] = true;
            if (!YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                $jacocoInit[772] = true;
            } else {
                $jacocoInit[773] = true;
                String c2;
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
            // The progress dialog stays up while the like dialog runs; onLikeSuccess dismisses it
            // after a successful like.
            ProgressUtils.show(this);
            $jacocoInit[780] = true;
            ActionDialogs.showLikeActionDialog(this, this.userId, new LikeResultCallback(this, actionType));
            $jacocoInit[781] = true;
        }
        $jacocoInit[792] = true;
    }

    /**
     * Static accessor that returns the instance's banner.
     */
    static BannerRoom access$14500(PersonProfilerActivity personProfilerActivity) {
        boolean[] zArr = $jacocoInit();
        BannerRoom bannerRoom = personProfilerActivity.bannerRoom;
        zArr[1072] = true;
        return bannerRoom;
    }

    /**
     * Creates an empty file named IMG_ plus the current milliseconds with a .jpg extension in the
     * avatar thumbnail directory, then opens the camera with request code 102. If the directory
     * lookup throws, file stays null and nothing opens. onActivityResult forwards a 102 result to
     * the feed publishing screen. onPermissionGranted calls this for code 1000.
     */
    final void takeAvatarPhoto() {
        boolean[] zArr = $jacocoInit();
        File file = null;
        try {
            zArr[849] = true;
            File avatarDir = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB);
            zArr[850] = true;
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            file = new File(avatarDir, fileName);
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
     * Checks authorization of type 1 for this user. Only success runs handleProfileAction(2), the
     * hello path. Errors and real-person requirements are left to the checker itself.
     */
    private void verifyAndRefresh() {
        boolean[] zArr = $jacocoInit();
        NeedAuthToolsV2.Companion.checkAuthByRemoteId(this, 1, this.userId, new ActionHelper.AuthCallback() {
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
                PersonProfilerActivity.this.handleProfileAction(2);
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

    /**
     * Static accessor that returns the instance as its BaseActivity.
     */
    static BaseActivity access$14600(PersonProfilerActivity personProfilerActivity) {
        boolean[] $jacocoInit = $jacocoInit();
        BaseActivity thisActivity = personProfilerActivity.thisActivity();
        $jacocoInit[1073] = true;
        return thisActivity;
    }

    /**
     * Invites this user into the guild from userBaseInfo.guildId. Code 0 shows the success string,
     * and other codes show the server message. It needs userBaseInfo to be bound.
     */
    private void inviteToGuild() {
        boolean[] zArr = $jacocoInit();
        Observable guildInvite = ApiHelper.getApiService().guildInvite(this.userBaseInfo.guildId, this.userId);
        zArr[813] = true;
        Observable applySchedulers = guildInvite.compose(TheadHelper.applySchedulers());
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
        Consumer onError = (Consumer<Throwable>) throwable -> {
            boolean[] probes = $jacocoInit();
            throwable.printStackTrace();
            probes[981] = true;
        };
        zArr[814] = true;
        applySchedulers.subscribe(onResponse, onError);
        zArr[815] = true;
    }

    /**
     * Static accessor that returns the instance as its BaseActivity.
     */
    static BaseActivity access$14700(PersonProfilerActivity personProfilerActivity) {
        boolean[] $jacocoInit = $jacocoInit();
        BaseActivity thisActivity = personProfilerActivity.thisActivity();
        $jacocoInit[1074] = true;
        return thisActivity;
    }

    /**
     * Points the listed views at onClick, which tells them apart by identity. distanceView's
     * listener here is later replaced inside updateDistanceView. The app bar listener swaps the
     * toolbar icons as the header collapses.
     */
    private void bindClickListeners() {
        boolean[] zArr = $jacocoInit();
        zArr[163] = true;
        this.contentView.setOnClickListener(this);
        zArr[164] = true;
        this.pushFeedIcon.setOnClickListener(this);
        zArr[165] = true;
        this.addPhotosIcon.setOnClickListener(this);
        zArr[166] = true;
        this.badgeView.setOnClickListener(this);
        zArr[167] = true;
        this.giftView.setOnClickListener(this);
        zArr[168] = true;
        this.svgaView.setOnClickListener(this);
        zArr[169] = true;
        this.guardEntry.setOnClickListener(this);
        zArr[170] = true;
        this.attentionLayout.setOnClickListener(this);
        zArr[171] = true;
        this.followBar.setOnClickListener(this);
        zArr[172] = true;
        this.avatarButton.setOnClickListener(this);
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
                int statusBarHeight = 0;
                a2[0] = true;
                // collapseOffset is the 300dp header minus the status bar height (when the status
                // bar is translucent) minus the action bar height. That is the scroll distance at
                // which the header is fully covered.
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
                // Starting at Integer.MAX_VALUE makes sure the first callback is never skipped as
                // a repeat.
                this.lastOffset = Integer.MAX_VALUE;
                a2[5] = true;
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                boolean[] a2 = $jacocoInit();
                if (this.lastOffset == verticalOffset) {
                    a2[6] = true;
                    return;
                }
                this.lastOffset = verticalOffset;
                a2[7] = true;
                // The collapse fraction is capped at 1 and squared, so the icons switch once the
                // fraction passes about 0.95. Example: collapseOffset 600 and offset -580 give
                // 0.967, squared 0.934, which selects the first icon set.
                float min = Math.min(1.0f, Math.abs(verticalOffset) * 1.0f / this.collapseOffset);
                if (min * min > 0.9) {
                    a2[8] = true;
                    PersonProfilerActivity.this.toolbar.setNavigationIcon(R.drawable.back_title_arrow_toolbar);
                    a2[9] = true;
                    PersonProfilerActivity.this.reportButton.setImageResource(R.drawable.higame_ic_toother_profile);
                    a2[10] = true;
                    PersonProfilerActivity.this.avatarButton.setImageResource(R.drawable.bg_edit_proflier_gray);
                    a2[11] = true;
                } else {
                    PersonProfilerActivity.this.toolbar.setNavigationIcon(R.drawable.back_title_arrow_whrit);
                    a2[12] = true;
                    PersonProfilerActivity.this.reportButton.setImageResource(R.drawable.higame_ic_toother_whwit);
                    a2[13] = true;
                    PersonProfilerActivity.this.avatarButton.setImageResource(R.drawable.bg_edit_profiler_black);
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
     * with code requestCode, and the answer arrives later through the permission callback.
     */
    public boolean checkPermissions(int requestCode, String... permissions) {
        boolean[] zArr = $jacocoInit();
        if (!getPermissionChecker().hasAllPermissions(permissions)) {
            zArr[734] = true;
            getPermissionChecker().requestPermissions(this, permissions, requestCode);
            zArr[735] = true;
            return false;
        }
        zArr[736] = true;
        return true;
    }

    /**
     * Sets isFirstLoad back to true, so the next onResume reloads another user's profile.
     */
    public void markCalled() {
        boolean[] zArr = $jacocoInit();
        this.isFirstLoad = true;
        zArr[973] = true;
    }

    /**
     * Switches the screen to the chat state: the hello prompts hide, callStatus becomes 1 and the
     * chat icon shows. Later taps on the action button open the chat instead of the like dialog.
     */
    public void showChatButton() {
        boolean[] zArr = $jacocoInit();
        this.cardPlaceholder1.setVisibility(View.GONE);
        zArr[885] = true;
        this.cardPlaceholder2.setVisibility(View.GONE);
        this.callStatus = 1;
        zArr[886] = true;
        this.avatarView.setImageResource(R.drawable.bg_profile_chat);
        zArr[887] = true;
    }

    /**
     * Created on first use with this activity, then reused by checkPermissions.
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
     * tabIndex 0 marks the feed as active and shows the edit button only when the current fragment
     * is the feed fragment. Any other value clears isFeedTab and hides the button. bindProfile and
     * onTabChanged read isFeedTab.
     */
    public void updateFeedEditState(int tabIndex) {
        boolean[] zArr = $jacocoInit();
        if (tabIndex == 0) {
            this.isFeedTab = true;
            zArr[860] = true;
            if (!(getCurrentFragment() instanceof AllFeedFragment)) {
                zArr[861] = true;
            } else {
                zArr[862] = true;
                this.feedEditButton.setVisibility(View.VISIBLE);
                zArr[863] = true;
            }
        } else {
            this.isFeedTab = false;
            zArr[864] = true;
            this.feedEditButton.setVisibility(View.GONE);
            zArr[865] = true;
        }
        zArr[866] = true;
    }

    /**
     * When feed_show is true or unset, it returns an information tab and a feed tab. The feed
     * tab's bundle carries dynamic_type 3 and the user id taken straight from the intent.
     * Otherwise the tab strip is hidden and only the information tab remains. bindProfile casts
     * the fragment at index 0, so the information tab must stay first.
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
        if (SpUtil.getBoolean(this, "feed_show", true)) {
            zArr[51] = true;
            List list = Arrays.asList(new TextUnNumTabInfo[]{new TextUnNumTabInfo("个人信息", PersonInformationFragment.class),
                    new TextUnNumTabInfo("动态", AllFeedFragment.class, bundle)});
            zArr[52] = true;
            return list;
        }
        View view = findViewById(R.id.tab_parent);
        zArr[53] = true;
        view.setVisibility(View.GONE);
        zArr[54] = true;
        List list = Arrays.asList(new TextUnNumTabInfo[]{new TextUnNumTabInfo("个人信息", PersonInformationFragment.class)});
        zArr[55] = true;
        return list;
    }

    @Override
    protected void initStatusBar() {
        boolean[] jacocoInit = $jacocoInit();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            jacocoInit[615] = true;
        } else {
            jacocoInit[616] = true;
            View decorView = getWindow().getDecorView();
            jacocoInit[617] = true;
            // Layout extends under the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // On API 21 and 22 the status bar is transparent only when the device supports a dark
            // status bar mode, and a fixed color otherwise. On 23 and above it is always
            // transparent.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 21) {
                jacocoInit[618] = true;
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                jacocoInit[624] = true;
            } else if (sdkInt >= 23) {
                jacocoInit[619] = true;
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                jacocoInit[624] = true;
            } else {
                jacocoInit[620] = true;
                if (!DeviceUtils.supportsStatusBarDarkMode()) {
                    jacocoInit[622] = true;
                    getWindow().setStatusBarColor(getResources().getColor(R.color.color_statusbar1));
                    jacocoInit[623] = true;
                } else {
                    jacocoInit[621] = true;
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                    jacocoInit[624] = true;
                }
            }
            // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for setStatusBarColor to take
            // effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            jacocoInit[625] = true;
            // FLAG_TRANSLUCENT_STATUS is cleared because it would override the status bar color
            // set above.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            jacocoInit[626] = true;
            // setStatusBarTheme(false) is applied last, after the flags and color above.
            setStatusBarTheme(false);
            jacocoInit[627] = true;
        }
        jacocoInit[628] = true;
    }

    /**
     * Puts the screen into the chat state after a like, shows a message and hides the progress
     * dialog. It also posts RefreshHomeEvent with this user's id, so EventBus subscribers can
     * update their lists.
     */
    public void onLikeSuccess() {
        boolean[] zArr = $jacocoInit();
        this.callStatus = 1;
        zArr[966] = true;
        this.cardPlaceholder1.setVisibility(View.GONE);
        zArr[967] = true;
        this.cardPlaceholder2.setVisibility(View.GONE);
        zArr[968] = true;
        ProgressUtils.dismiss();
        zArr[969] = true;
        ToastUtil.show("点赞成功");
        zArr[970] = true;
        this.avatarView.setImageResource(R.drawable.bg_profile_chat);
        zArr[971] = true;
        EventBus.getDefault().post(new RefreshHomeEvent(1, this.userId));
        zArr[972] = true;
    }

    /**
     * Tab 0 hides the feed post and edit buttons. Other tabs log the feed page view; the post
     * button appears on one's own profile, and the edit button only there when isFeedTab is set.
     */
    @Override
    protected void onTabChanged(int position, BaseTabOptionFragment fragment) {
        boolean[] zArr = $jacocoInit();
        super.onTabChanged(position, fragment);
        if (position == 0) {
            zArr[831] = true;
            this.pushFeedIcon.setVisibility(View.GONE);
            zArr[832] = true;
            this.feedEditButton.setVisibility(View.GONE);
            zArr[833] = true;
        } else {
            LogEventUtils.logEventSimple("p_profile_news");
            zArr[834] = true;
            if (!HiGameKit.isMyself(this.userId)) {
                zArr[835] = true;
            } else {
                zArr[836] = true;
                this.pushFeedIcon.setVisibility(View.VISIBLE);
                zArr[837] = true;
            }
            if (HiGameKit.isMyself(this.userId)) {
                if (this.isFeedTab) {
                    zArr[838] = true;
                    this.feedEditButton.setVisibility(View.VISIBLE);
                    zArr[839] = true;
                } else {
                    this.feedEditButton.setVisibility(View.GONE);
                    zArr[840] = true;
                }
            } else {
                this.feedEditButton.setVisibility(View.GONE);
                zArr[841] = true;
            }
        }
        zArr[842] = true;
    }

    int age;
    private QuickReplyWidgetManager quickReplyWidgetManager;

    /**
     * Order matters. EventBus is registered first and unregistered in onDestroy. userId is read
     * before initViews builds the video adapter. The toolbar is found before initViews uses it,
     * then initData, listeners and the Opus manager follow. On one's own profile with fine
     * location already granted, the location is refreshed without prompts.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        boolean[] $jacocoInit = $jacocoInit();
        super.onCreate(bundle);
        $jacocoInit[13] = true;
        EventBus.getDefault().register(this);
        $jacocoInit[14] = true;
        this.userId = getIntent().getStringExtra("userId");
        $jacocoInit[15] = true;
        this.greetings.add("愿得一人心，白首不分离");
        $jacocoInit[16] = true;
        this.greetings.add("看我这么久了，不试着聊聊吗？");
        $jacocoInit[17] = true;
        this.greetings.add("缘分会从这次招呼开始吗？");
        $jacocoInit[18] = true;
        this.greetings.add("对我感兴趣就打个招呼吧");
        $jacocoInit[19] = true;
        this.greetings.add("对我感兴趣就打个招呼吧");
        $jacocoInit[20] = true;
        this.greetings.add("我放下一切，只等你出现");
        $jacocoInit[21] = true;
        this.greetings.add("怕错过，就抓住机会搭讪吧");
        $jacocoInit[22] = true;
        this.greetings.add("看这么久了，不如试着聊聊吧~");
        $jacocoInit[23] = true;
        this.greetings.add("希望缘分能从这一次招呼开始");
        $jacocoInit[24] = true;
        this.greetings.add("每一次招呼，都是缘分的开始");
        $jacocoInit[25] = true;
        this.greetings.add("想更了解我，就打个招呼吧！");
        // Below API 21, FLAG_FULLSCREEN is ORed into the current window flags, so the other
        // flags stay set. On 21 and above the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            $jacocoInit[26] = true;
        } else {
            $jacocoInit[27] = true;
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | attributes.flags;
            $jacocoInit[28] = true;
            getWindow().setAttributes(attributes);
            $jacocoInit[29] = true;
        }
        // Retry on the loading overlay runs initData, not a new request.
        this.dialogHelper = new StateLayoutManager(findViewById(R.id.fragment_perfile_loading), new StateLayoutManager.RetryCallback() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] zArr = $jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(2048263593519049282L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$2", 2);
                $jacocoData = probes;
                return probes;
            }

            {
                $jacocoInit()[0] = true;
            }

            @Override // com.pelrotia.matchmaker.view.statelayout.StateLayoutManager.RetryCallback
            public void onRetry() {
                boolean[] probes = $jacocoInit();
                PersonProfilerActivity.this.initData();
                probes[1] = true;
            }
        });
        $jacocoInit[30] = true;
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_id);
        $jacocoInit[31] = true;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.toolbar.getLayoutParams();
        $jacocoInit[32] = true;
        // The toolbar's top margin equals the status bar height, so it sits below the transparent
        // status bar set up in initStatusBar.
        layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(this), 0, 0);
        $jacocoInit[33] = true;
        this.toolbar.setLayoutParams(layoutParams);
        $jacocoInit[34] = true;
        initViews();
        $jacocoInit[35] = true;
        initData();
        $jacocoInit[36] = true;
        bindClickListeners();
        $jacocoInit[37] = true;
        initOpusAudio();
        $jacocoInit[38] = true;
        if (!HiGameKit.isMyself(this.userId)) {
            $jacocoInit[39] = true;
        } else {
            $jacocoInit[40] = true;
            if (new RxPermissions(thisActivity()).isGranted("android.permission.ACCESS_FINE_LOCATION")) {
                $jacocoInit[42] = true;
                requestLocation(0);
                $jacocoInit[43] = true;
            } else {
                $jacocoInit[41] = true;
            }
        }
        // A random index from 0 to 9 picks the greeting for the hello prompt.
        int nextInt = new Random().nextInt(10);
        $jacocoInit[44] = true;
        this.greetingText.setText(this.greetings.get(nextInt));
        $jacocoInit[45] = true;
    }

    /**
     * 相册选图后进入发布动态；发布完成后把新动态加入动态列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean[] $jacocoInit = $jacocoInit();
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a 102 result with RESULT_OK is handled here. The "isRaw" flag and
        // "selectedPhotos" list are passed on to SendDynamicActivity under request 10011. The
        // early return keeps this result from falling into the 10011 check below.
        if (requestCode != 102) {
            $jacocoInit[867] = true;
        } else if (resultCode != RESULT_OK) {
            $jacocoInit[868] = true;
        } else {
            $jacocoInit[869] = true;
            boolean booleanExtra = intent.getBooleanExtra("isRaw", false);
            $jacocoInit[870] = true;
            ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("selectedPhotos");
            $jacocoInit[871] = true;
            SendDynamicActivity.Companion.start(this, booleanExtra, parcelableArrayListExtra, 10011);
            $jacocoInit[872] = true;
            $jacocoInit[873] = true;
            $jacocoInit[884] = true;
            return;
        }
        // A 10011 result from the feed publishing screen adds its FeedItemData to the feed list,
        // but only when the feed fragment is current. Otherwise the new feed is not added here.
        if (requestCode != 10011) {
            $jacocoInit[874] = true;
        } else if (resultCode != RESULT_OK) {
            $jacocoInit[875] = true;
        } else if (intent.getSerializableExtra("bean") == null) {
            $jacocoInit[876] = true;
        } else {
            $jacocoInit[877] = true;
            FeedItemData feedItemData = (FeedItemData) intent.getSerializableExtra("bean");
            $jacocoInit[878] = true;
            if (!(getCurrentFragment() instanceof AllFeedFragment)) {
                $jacocoInit[879] = true;
            } else if (feedItemData == null) {
                $jacocoInit[880] = true;
            } else {
                $jacocoInit[881] = true;
                AllFeedFragment fragment = (AllFeedFragment) getCurrentFragment();
                $jacocoInit[882] = true;
                fragment.pushOneFeed(feedItemData);
                $jacocoInit[883] = true;
            }
        }
        $jacocoInit[884] = true;
    }

    /**
     * Releases everything the screen started. The player is stopped, released and nulled, the
     * pending distance guide is cancelled, and EventBus is unregistered if it was registered. The
     * shared audio player is cleared, the banner released, the mahjong animations cleared and the
     * Opus manager released.
     */
    @Override
    public void onDestroy() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onDestroy();
        if (this.exoPlayer == null) {
            $jacocoInit[948] = true;
        } else {
            $jacocoInit[949] = true;
            this.exoPlayer.stop();
            $jacocoInit[950] = true;
            this.exoPlayer.release();
            this.exoPlayer = null;
            $jacocoInit[951] = true;
        }
        ThreadUtils.cancelByTag("guide_distance");
        $jacocoInit[952] = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            $jacocoInit[953] = true;
        } else {
            $jacocoInit[954] = true;
            EventBus.getDefault().unregister(this);
            $jacocoInit[955] = true;
        }
        this.photoManager.clear();
        if (this.bannerRoom == null) {
            $jacocoInit[956] = true;
        } else {
            $jacocoInit[957] = true;
            this.bannerRoom.release();
            $jacocoInit[958] = true;
        }
        if (this.mahjongBgLayout == null) {
            $jacocoInit[959] = true;
        } else {
            $jacocoInit[960] = true;
            this.mahjongBgLayout.clearAnimation();
            $jacocoInit[961] = true;
        }
        if (this.mahjongEnterPag == null) {
            $jacocoInit[962] = true;
        } else {
            $jacocoInit[963] = true;
            this.mahjongEnterPag.clearAnimation();
            $jacocoInit[964] = true;
        }
        OpusRecordManager.release();
        $jacocoInit[965] = true;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onClick(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Opens the album editor with the current photoBeans under request 103. It first logs
        // whether any thumbnails exist.
        if (view == this.addPhotosIcon) {
            $jacocoInit[636] = true;
            if (ListUtil.isEmpty(this.photoBeans)) {
                $jacocoInit[637] = true;
                LogEventUtils.logEventWithReason("album_entrance_add_click", "2", "0", "", "", "");
                $jacocoInit[638] = true;
            } else {
                LogEventUtils.logEventWithReason("album_entrance_add_click", "2", "1", "", "", "");
                $jacocoInit[639] = true;
            }
            AlbumEditActivity.Companion.launch(this, this.photoBeans, 103, 2);
            $jacocoInit[640] = true;
        } else if (view == this.avatarView) {
            $jacocoInit[641] = true;
            verifyAndRefresh();
            $jacocoInit[642] = true;
        } else if (view == this.locationText) {
            $jacocoInit[643] = true;
            AlertUtil.showDialogHiddenClose(this, getString(R.string.user_location_info), getString(R.string.permission_desc_location), "允许", "稍后看看", new AlertUtil.DialogListener() {
                private static transient boolean[] $jacocoData;

                private static boolean[] $jacocoInit() {
                    boolean[] zArr = $jacocoData;
                    if (zArr != null) {
                        return zArr;
                    }
                    boolean[] probes = Offline.getProbes(1355555073547987072L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$17", 6);
                    $jacocoData = probes;
                    return probes;
                }

                {
                    $jacocoInit()[0] = true;
                }

                @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
                public void positiveClick() {
                    boolean[] probes = $jacocoInit();
                    // Without location permission the system request opens. With it,
                    // requestLocation(1) runs, which also prompts for location services if they
                    // are off.
                    if (!PermissionManager.getInstance().hasLocationPermission(PersonProfilerActivity.this.thisActivity())) {
                        probes[1] = true;
                        PermissionManager.requestLocationPermission(PersonProfilerActivity.this.thisActivity());
                        probes[2] = true;
                    } else {
                        PersonProfilerActivity.this.requestLocation(1);
                        probes[3] = true;
                    }
                    probes[4] = true;
                }

                @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
                public void negativeClick() {
                    $jacocoInit()[5] = true;
                }
            });
            $jacocoInit[644] = true;
        } else if (view == this.attentionLayout) {
            $jacocoInit[645] = true;
            followUser();
            $jacocoInit[646] = true;
        } else if (view == this.badgeView || view == this.coverView) {
            if (view == this.badgeView) {
                $jacocoInit[647] = true;
            } else {
                $jacocoInit[648] = true;
            }
            if (!HiGameKit.isMyself(this.userId)) {
                $jacocoInit[649] = true;
            } else {
                $jacocoInit[650] = true;
                openProfileEdit();
                $jacocoInit[651] = true;
            }
        } else if (view == this.svgaView) {
            $jacocoInit[652] = true;
            // The voice icon toggles playback. While playing it stops and restores the play icon.
            // Otherwise, playback is refused during a room session or a phone call, where call
            // state 2 is off-hook and 1 is ringing. Only when all of these are clear does
            // checkAndDownload load and play the intro.
            if (this.photoManager.isPlaying()) {
                $jacocoInit[653] = true;
                this.photoManager.stopPlayer();
                $jacocoInit[654] = true;
                showVoicePlayIcon();
                $jacocoInit[655] = true;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                $jacocoInit[656] = true;
                if (HiGameKit.getInstance().isInRoom) {
                    $jacocoInit[657] = true;
                    ToastUtil.show("房间内不能播放语音签名哦");
                    $jacocoInit[660] = true;
                } else if (2 == telephonyManager.getCallState()) {
                    $jacocoInit[658] = true;
                    ToastUtil.show("房间内不能播放语音签名哦");
                    $jacocoInit[660] = true;
                } else if (1 == telephonyManager.getCallState()) {
                    $jacocoInit[659] = true;
                    ToastUtil.show("房间内不能播放语音签名哦");
                    $jacocoInit[660] = true;
                } else {
                    checkAndDownload(this.imSessionBean);
                    $jacocoInit[661] = true;
                }
                $jacocoInit[662] = true;
            }
        } else if (view == this.avatarButton) {
            $jacocoInit[663] = true;
            showMoreMenu();
            $jacocoInit[664] = true;
        } else if (view == this.followBar) {
            $jacocoInit[665] = true;
            handleProfileAction(1);
            $jacocoInit[666] = true;
        } else if (view == this.bottomLayout) {
            $jacocoInit[667] = true;
            handleProfileAction(3);
            $jacocoInit[668] = true;
        } else if (view == this.contentView) {
            $jacocoInit[669] = true;
            // Fast repeated taps are ignored. The owner gets the couple dialog, while a visitor
            // opens the lover's profile with type 16 and the ownpage001 source.
            if (SingleClickUtil.isFastClick()) {
                $jacocoInit[670] = true;
                return;
            } else if (HiGameKit.isMyself(this.userId)) {
                $jacocoInit[671] = true;
                showRelationDialog();
                $jacocoInit[672] = true;
            } else {
                startWithSource(thisActivity(), this.loverId, 16, "ownpage001");
                $jacocoInit[673] = true;
            }
        } else if (view == this.guardEntry) {
            $jacocoInit[674] = true;
            // The guard entry ignores fast taps and a missing guarder. The owner opens the guard
            // web page with the placeholder remoteUidsss replaced by userId. A visitor gets the
            // guard dialog, which receives callStatus as text.
            if (SingleClickUtil.isFastClick()) {
                $jacocoInit[675] = true;
                return;
            } else if (this.guarder == null) {
                $jacocoInit[676] = true;
            } else {
                $jacocoInit[677] = true;
                if (HiGameKit.isMyself(this.userId)) {
                    $jacocoInit[678] = true;
                    Postcard postcard = ARouter.getInstance().build("/MKWeb/activity");
                    $jacocoInit[679] = true;
                    postcard.withString("param_start_url", AppConstants.GUARD_PAGE_URL.replace("remoteUidsss", this.userId)).navigation();
                    $jacocoInit[680] = true;
                } else {
                    UserProfile userProfile = this.userProfile;
                    GuardHeFragment.newInstance(this.guarder, this.userId, userProfile.userName, userProfile.sex, "" + this.callStatus, this.userProfile.avatarUrl).show(getSupportFragmentManager());
                    $jacocoInit[681] = true;
                }
                if (HiGameKit.isMyself(this.userId)) {
                    $jacocoInit[682] = true;
                    LogEventUtils.logEventSimple("click_profile_guardtop");
                    $jacocoInit[683] = true;
                } else {
                    LogEventUtils.logEventSimple("click_visit_guardtop");
                    $jacocoInit[684] = true;
                }
            }
        } else if (view == this.badgeView2) {
            $jacocoInit[685] = true;
            // The tag records which way the card moved last. "1" slides the card back in from 68dp
            // and sets "0". Any other value, including the initial null, slides it out 68dp and
            // sets "1". setFillAfter keeps the card at the end position.
            if (this.mahjongBgLayout.getTag() == "1") {
                $jacocoInit[686] = true;
                TranslateAnimation translateAnimation = new TranslateAnimation(DensityUtil.dpToPx(68.0f), 0.0f, 0.0f, 0.0f);
                $jacocoInit[687] = true;
                translateAnimation.setDuration(250L);
                $jacocoInit[688] = true;
                translateAnimation.setFillAfter(true);
                $jacocoInit[689] = true;
                this.mahjongEnterPag.startAnimation(translateAnimation);
                $jacocoInit[690] = true;
                this.mahjongBgLayout.startAnimation(translateAnimation);
                $jacocoInit[691] = true;
                this.mahjongBgLayout.setTag("0");
                $jacocoInit[692] = true;
                this.badgeView2.setImageResource(R.drawable.icon_hide_mahjong_enter);
                $jacocoInit[693] = true;
            } else {
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, DensityUtil.dpToPx(68.0f), 0.0f, 0.0f);
                $jacocoInit[694] = true;
                translateAnimation2.setDuration(250L);
                $jacocoInit[695] = true;
                translateAnimation2.setFillAfter(true);
                $jacocoInit[696] = true;
                this.mahjongEnterPag.startAnimation(translateAnimation2);
                $jacocoInit[697] = true;
                this.mahjongBgLayout.startAnimation(translateAnimation2);
                $jacocoInit[698] = true;
                this.mahjongBgLayout.setTag("1");
                $jacocoInit[699] = true;
                this.badgeView2.setImageResource(R.drawable.icon_show_mahjong_enter);
                $jacocoInit[700] = true;
            }
        } else if (view == this.pushFeedIcon) {
            $jacocoInit[701] = true;
            LogEventUtils.logEventWithInner("c_news_release", "p_profile_news");
            $jacocoInit[702] = true;
            // If the dialog reports that the user's choice was not handled, the post-feed check
            // runs.
            UpAvatarDialog.Companion companion = UpAvatarDialog.Companion;
            // If the dialog reports that it did not handle the choice, the feed status is checked
            // on the way to the album.
            companion.show(this, companion.getDefaultType(), new UpAvatarDialog.AvatarDialogListener() {
                private static transient boolean[] $jacocoData;

                private static boolean[] $jacocoInit() {
                    boolean[] zArr = $jacocoData;
                    if (zArr != null) {
                        return zArr;
                    }
                    boolean[] probes = Offline.getProbes(6606282487668381374L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$18", 5);
                    $jacocoData = probes;
                    return probes;
                }

                {
                    $jacocoInit()[0] = true;
                }

                @Override // com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog.AvatarDialogListener
                public void onResult(boolean handled) {
                    boolean[] probes = $jacocoInit();
                    if (handled) {
                        probes[1] = true;
                    } else {
                        probes[2] = true;
                        PersonProfilerActivity.this.checkFeedStatus();
                        probes[3] = true;
                    }
                    probes[4] = true;
                }
            });
            $jacocoInit[703] = true;
        } else if (view != this.videoPlayerView) {
            $jacocoInit[704] = true;
        } else {
            $jacocoInit[705] = true;
            // Logs the tap with userId, then opens the full player screen with the current video
            // URL.
            LogEventUtils.logEventWithReason("personal_videoarea_right_click", "", "", "", "", this.userId);
            $jacocoInit[706] = true;
            VideoPlayActivity.start(this, this.videoUrl, this.userId);
            $jacocoInit[707] = true;
        }
        $jacocoInit[708] = true;
    }

    /**
     * Updates the remark after the rename dialog posts a ModifyRemarkBean on the main thread. An
     * empty remark is ignored, so the label keeps its old text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModifyRemarkBean modifyRemarkBean) {
        boolean[] $jacocoInit = $jacocoInit();
        if (modifyRemarkBean == null) {
            $jacocoInit[629] = true;
        } else if (!StringUtils2.isNotEmpty(modifyRemarkBean.getRemark())) {
            $jacocoInit[630] = true;
        } else {
            $jacocoInit[631] = true;
            this.remark = modifyRemarkBean.getRemark();
            $jacocoInit[632] = true;
            this.remarkText.setVisibility(View.VISIBLE);
            $jacocoInit[633] = true;
            this.remarkText.setText("（备注名：" + modifyRemarkBean.getRemark() + "）");
            $jacocoInit[634] = true;
        }
        $jacocoInit[635] = true;
    }

    /**
     * Stops the voice intro, pauses the video and its view, and restores the play icon. It also
     * drops the polling listener, which onResume sets again, so the video guide never shows over
     * another screen.
     */
    @Override
    public void onPause() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onPause();
        $jacocoInit[939] = true;
        this.photoManager.stopPlayer();
        if (this.exoPlayer == null) {
            $jacocoInit[940] = true;
        } else {
            $jacocoInit[941] = true;
            this.exoPlayer.pause();
            $jacocoInit[942] = true;
        }
        if (this.videoPlayerView == null) {
            $jacocoInit[943] = true;
        } else {
            $jacocoInit[944] = true;
            this.videoPlayerView.onPause();
            $jacocoInit[945] = true;
        }
        showVoicePlayIcon();
        $jacocoInit[946] = true;
        AutoPollingInstance.getInstance().clearListener();
        $jacocoInit[947] = true;
    }

    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionCanceled(int requestCode) {
        $jacocoInit()[848] = true;
    }

    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionDenied(int requestCode) {
        $jacocoInit()[847] = true;
    }

    /**
     * Code 1000 takes a new avatar photo. Any other granted code opens the album picker. Cancel
     * and denial do nothing.
     */
    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionGranted(int requestCode) {
        boolean[] $jacocoInit = $jacocoInit();
        if (requestCode == 1000) {
            $jacocoInit[843] = true;
            takeAvatarPhoto();
            $jacocoInit[844] = true;
        } else {
            AlbumActivity.Companion.start(this, null);
            $jacocoInit[845] = true;
        }
        $jacocoInit[846] = true;
    }
    int tabIndex;

    /**
     * One's own profile reloads on every resume, so edits made elsewhere appear. Another user's
     * profile loads only while isFirstLoad is set. The own-profile reward text then shows the
     * claimable amount, in hearts for men and money otherwise, and a value of "0" hides it. The
     * video resumes only when it is paused and its view is visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (HiGameKit.isMyself(userId)) {
            loadUserProfile();
            isFirstLoad = false;
        } else {
            if (isFirstLoad) {
                loadUserProfile();
                isFirstLoad = false;
            }
        }

        if (HiGameKit.isMyself(userId)) {
            ConfigLoader.loadNewTask(new ConfigLoader.NewTaskCallback() {
                @Override
                public void onNewTask(NewTaskRe newTaskRe) {
                    if (newTaskRe == null) {
                        return;
                    }

                    if ("0".equals(newTaskRe.fillProfileCanGet)) {
                        descText.setVisibility(View.GONE);
                    } else {
                        descText.setVisibility(View.VISIBLE);
                        String text;
                        if (HiGameKit.isMan()) {
                            text = newTaskRe.fillProfileCanGet + "爱心可领取";
                        } else {
                            text = newTaskRe.fillProfileCanGet + "元可领取";
                        }
                        descText.setText(text);
                    }
                }
            });

        }

        // 直接播放视频
        if (exoPlayer != null && !exoPlayer.isPlaying()
                && videoPlayerView.getVisibility() == View.VISIBLE) {
            exoPlayer.play();
            if (videoPlayerView != null) {
                videoPlayerView.onResume();
            }
        }

        // The polling listener is set again on every resume, pointing at this screen's
        // video guide callback.
        AutoPollingInstance.getInstance().setListener(videoGuideCallback);
    }


    @Override
    public void onStart() {
        super.onStart();
        // 选中的 tab 指示器设为透明
        getTabLayout().setSelectedTabSlidingIndicator(
                new SlidingIndicator(0, Color.parseColor("#00FFFFFF")));
    }


    /**
     * Built once and reused. The start and complete callbacks switch the icon on the UI thread.
     * Stop and error use showVoicePlayIcon, which posts by itself.
     */
    public AudioMessagePlayer.PlaybackCallback getImListener() {
        if (imListener == null) {
            imListener = new AudioMessagePlayer.PlaybackCallback() {

                @Override
                public void onStreamTypeChanged(int streamType) {

                }

                @Override
                public void onStart(MomMessage message) {
                    ThreadUtils.runOnUiThread(() -> svgaView.setImageResource(R.drawable.bg_voice_stop_introduce));
                }

                @Override
                public void onPrepare(MomMessage message) {

                }

                @Override
                public void onComplete(MomMessage message) {
                    ThreadUtils.runOnUiThread(() -> {
                        svgaView.setFocusable(false);
                        svgaView.setFocusableInTouchMode(false);
                        showVoicePlayIcon();
                    });
                }

                @Override
                public void onStop(MomMessage message) {
                    showVoicePlayIcon();
                }

                @Override
                public void onError(MomMessage message) {
                    showVoicePlayIcon();
                }
            };
        }

        return imListener;
    }

    private static transient boolean[] $jacocoData;

    /**
     * Fetches this class's shared coverage probe array from the JaCoCo offline runtime once and
     * caches it in $jacocoData. Setting an index only records that a branch ran and changes no
     * behavior.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(3454615529L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity", 1075);
            $jacocoData = probes;
        }
        return probes;
    }

    /**
     * Applies the followed state without a request: followNew becomes 1 and the follow button
     * hides, as after a successful followUser.
     */
    public void refreshFollowStatus() {
        if (userBaseInfo != null) {
            userBaseInfo.followNew = 1;
        }
        attentionLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the visibility of the feed edit button directly, bypassing the tab checks in
     * updateFeedEditState.
     */
    public void setEmptyGuideVisibility(int visibility) {
        feedEditButton.setVisibility(visibility);
    }
}
