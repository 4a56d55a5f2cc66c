package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetra.basechat.album.AlbumActivity;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.audio.opus.record.OpusRecordManager;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.gift.ModifyRemarkBean;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GuardHeFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog;
import com.pelrotia.matchmaker.hongniang.fragment.AllFeedFragment;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.interf.ShowDialogCallBack;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.banner.BannerRoom;
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.libpag.PAGView;

/**
 * 个人资料页
 */
@Route(path = "/profile/person")
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity implements View.OnClickListener, PermissionCallback {
    private View contentView;
    ImageView avatarView;
    private ImageView coverView;
    private LinearLayout mahjongBgLayout;

    private TextView remarkText;
    private MomoSVGAImageView svgaView;
    private ImageView badgeView;
    private ImageView badgeView2;
    private View attentionLayout;
    private TextView greetingText;
    private TextView titleText;

    private ImageView addPhotosIcon;
    private TextView locationText;
    private ImageView avatarImage;

    public boolean isFirstLoad;
    private ImageView pushFeedIcon;
    private PAGView mahjongEnterPag;
    private ImageView avatarButton;
    private View followBar;
    private View bottomLayout;

    int age;
    private ArrayList<String> photoUrls;
    private UserBaseInfo userBaseInfo;
    UserProfile userProfile;
    private ArrayList<PersonPhotoBean> photoBeans;
    private BannerRoom bannerRoom;
    private StateLayoutManager dialogHelper;
    private ShowDialogCallBack profileData;
    private String videoUrl;
    private PlayerView videoPlayerView;
    private ExoPlayer exoPlayer;
    private String remark;
    private View guardEntry;
    private UserBaseInfo.Guarder guarder;
    private Toolbar toolbar;
    private MomMessage imSessionBean;
    String userId;
    private String loverId;
    private QuickReplyWidgetManager quickReplyWidgetManager;

    private ArrayList<String> greetings = new ArrayList<>();

    /**
     * 管理声音签名的
     */
    AudioMessagePlayer photoManager;

    protected AudioMessagePlayer.PlaybackCallback imListener;

    public static final int REQUEST_PERMISSION = 0x1;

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
        // Below API 21, FLAG_FULLSCREEN (1024) is ORed into the current window flags, so the other
        // flags stay set. On 21 and above the window is left as it is.
        if (Build.VERSION.SDK_INT >= 21) {
            $jacocoInit[26] = true;
        } else {
            $jacocoInit[27] = true;
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags = 1024 | attributes.flags;
            $jacocoInit[28] = true;
            getWindow().setAttributes(attributes);
            $jacocoInit[29] = true;
        }
        // The retry callback of the loading layout runs initData again, so initData must cope with
        // being called more than once.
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
        // The cast requires the toolbar's parent to be a FrameLayout. The top margin equal to the
        // status bar height keeps the toolbar below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.toolbar.getLayoutParams();
        $jacocoInit[32] = true;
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
        // Location is requested only on one's own profile, and only when fine location is already
        // granted. Nothing asks for the permission here. The tap on locationText below does.
        if (!HiGameKit.isMyself(this.userId)) {
            $jacocoInit[39] = true;
        } else {
            $jacocoInit[40] = true;
            if (new RxPermissions(thisActivity()).j("android.permission.ACCESS_FINE_LOCATION")) {
                $jacocoInit[42] = true;
                requestLocation(0);
                $jacocoInit[43] = true;
            } else {
                $jacocoInit[41] = true;
            }
        }
        // This picks an index from 0 to 9 and reads it from greetings, so the list filled above
        // must hold at least ten entries or get() throws.
        int nextInt = new Random().nextInt(10);
        $jacocoInit[44] = true;
        // greetingText must already be found by initViews, which runs earlier in this method.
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
        // Only a 102 result with RESULT_OK (-1) is handled here. The "isRaw" flag and
        // "selectedPhotos" list are passed on to SendDynamicActivity under request 10011. The
        // early return keeps this result from falling into the 10011 check below.
        if (requestCode != 102) {
            $jacocoInit[867] = true;
        } else if (resultCode != -1) {
            $jacocoInit[868] = true;
        } else {
            $jacocoInit[869] = true;
            boolean booleanExtra = intent.getBooleanExtra("isRaw", false);
            $jacocoInit[870] = true;
            ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("selectedPhotos");
            $jacocoInit[871] = true;
            SendDynamicActivity.launcher.start(this, booleanExtra, parcelableArrayListExtra, 10011);
            $jacocoInit[872] = true;
            $jacocoInit[873] = true;
            $jacocoInit[884] = true;
            return;
        }
        // A 10011 result from SendDynamicActivity carries the new feed as "bean". It is pushed
        // only when the current tab is AllFeedFragment; on any other tab it is dropped, not kept
        // for later.
        if (requestCode != 10011) {
            $jacocoInit[874] = true;
        } else if (resultCode != -1) {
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

    @Override
    public void onDestroy() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onDestroy();
        // The player is stopped, released and set to null, so later null checks skip it.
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
        // Cancels tasks posted under the "guide_distance" tag so they do not run after the page is
        // destroyed.
        ThreadUtils.cancelByTag("guide_distance");
        $jacocoInit[952] = true;
        // Unregisters only when still registered, matching the register call in onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            $jacocoInit[953] = true;
        } else {
            $jacocoInit[954] = true;
            EventBus.getDefault().unregister(this);
            $jacocoInit[955] = true;
        }
        // photoManager is used without a null check. It has to be set during onCreate, before the
        // page can be destroyed.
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
        if (view == this.addPhotosIcon) {
            $jacocoInit[636] = true;
            // The event reason is "0" for an empty album and "1" when photos exist. The editor
            // opens with request 103 in both cases.
            if (ListUtil.isEmpty(this.photoBeans)) {
                $jacocoInit[637] = true;
                LogEventUtils.logEventWithReason("album_entrance_add_click", "2", "0", "", "", "");
                $jacocoInit[638] = true;
            } else {
                LogEventUtils.logEventWithReason("album_entrance_add_click", "2", "1", "", "", "");
                $jacocoInit[639] = true;
            }
            AlbumEditActivity.launcher.start(this, this.photoBeans, 103, 2);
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

                // Asks for location permission if it is missing. With permission already held it
                // requests location with argument 1, while onCreate uses 0.
                @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
                public void positiveClick() {
                    boolean[] probes = $jacocoInit();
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
            // Badge and cover share one action. Only the profile owner reaches the editor; a
            // visitor's tap does nothing.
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
            // Tapping the voice signature is a toggle. A playing clip is stopped and the play icon
            // is restored. Otherwise playback is refused while in a room or while a call is
            // off-hook (2) or ringing (1). Only when none of these holds is imSessionBean checked
            // and downloaded.
            if (this.photoManager.isPlaying()) {
                $jacocoInit[653] = true;
                this.photoManager.stopPlayer();
                $jacocoInit[654] = true;
                showVoicePlayIcon();
                $jacocoInit[655] = true;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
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
            // Rapid repeat taps are dropped so the dialog or page is not opened twice.
            if (SingleClickUtil.isFastClick()) {
                $jacocoInit[670] = true;
                return;
            } else if (HiGameKit.isMyself(this.userId)) {
                $jacocoInit[671] = true;
                showRelationDialog();
                $jacocoInit[672] = true;
            } else {
                // A visitor goes to loverId's page with source 16 and tag "ownpage001".
                startWithSource(thisActivity(), this.loverId, 16, "ownpage001");
                $jacocoInit[673] = true;
            }
        } else if (view == this.guardEntry) {
            $jacocoInit[674] = true;
            if (SingleClickUtil.isFastClick()) {
                $jacocoInit[675] = true;
                return;
            } else if (this.guarder == null) {
                $jacocoInit[676] = true;
            } else {
                $jacocoInit[677] = true;
                if (HiGameKit.isMyself(this.userId)) {
                    $jacocoInit[678] = true;
                    // The owner opens the guard web page, with "remoteUidsss" in the URL replaced
                    // by userId.
                    Postcard postcard = ARouter.getInstance().build("/MKWeb/activity");
                    $jacocoInit[679] = true;
                    postcard.withString("param_start_url", AppConstants.GUARD_PAGE_URL.replace("remoteUidsss", this.userId)).navigation();
                    $jacocoInit[680] = true;
                } else {
                    // A visitor gets GuardHeFragment built from userProfile, so userProfile must
                    // be loaded before this tap or the field reads throw.
                    UserBaseInfo.Guarder guarder = this.guarder;
                    String str = this.userId;
                    UserProfile userProfile = this.userProfile;
                    GuardHeFragment.newInstance(guarder, str, userProfile.userName, userProfile.sex, "" + this.age, this.userProfile.avatarUrl).show(getSupportFragmentManager());
                    $jacocoInit[681] = true;
                }
                // The click is logged under a different event for owner and visitor.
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
            // The tag on mahjongBgLayout records whether the mahjong entry is shifted right by
            // 68dp. With "1" it slides back from 68dp to 0 and the tag becomes "0". Otherwise it
            // slides out to 68dp and the tag becomes "1". Both views start the same animation so
            // they move together. fillAfter keeps them at the end position after the 250 ms run.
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
                // The icon follows the tag, so the icon and the position stay in step.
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
            UpAvatarDialog.Companion companion = UpAvatarDialog.Companion;
            // If the dialog reports that it did not handle the choice, the profile editor opens
            // instead.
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
                        PersonProfilerActivity.this.openProfileEdit();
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
            LogEventUtils.logEventWithReason("personal_videoarea_right_click", "", "", "", "", this.userId);
            $jacocoInit[706] = true;
            VideoPlayActivity.start(this, this.videoUrl, this.userId);
            $jacocoInit[707] = true;
        }
        $jacocoInit[708] = true;
    }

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
            this.remarkText.setVisibility(0);
            $jacocoInit[633] = true;
            this.remarkText.setText("（备注名：" + modifyRemarkBean.getRemark() + "）");
            $jacocoInit[634] = true;
        }
        $jacocoInit[635] = true;
    }

    @Override
    public void onPause() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onPause();
        $jacocoInit[939] = true;
        // Leaving the page stops the voice signature and pauses the video. The play icon is reset
        // so it does not look like it is still playing.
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
        // The polling listener is cleared whenever the page pauses.
        AutoPollingInstance.getInstance().clearListener();
        $jacocoInit[947] = true;
    }

    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionCanceled(int i2) {
        $jacocoInit()[848] = true;
    }

    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionDenied(int i2) {
        $jacocoInit()[847] = true;
    }

    @Override // com.pelrotia.matchmaker.permission.PermissionCallback
    public void onPermissionGranted(int i2) {
        // Request 1000 opens the camera for an avatar photo. Any other granted request opens the
        // album picker. Denied and canceled requests do nothing.
        boolean[] $jacocoInit = $jacocoInit();
        if (i2 == 1000) {
            $jacocoInit[843] = true;
            takeAvatarPhoto();
            $jacocoInit[844] = true;
        } else {
            AlbumActivity.companion.start(this, null);
            $jacocoInit[845] = true;
        }
        $jacocoInit[846] = true;
    }
}
