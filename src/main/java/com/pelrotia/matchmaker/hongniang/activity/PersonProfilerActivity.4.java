package com.pelrotia.matchmaker.hongniang.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexboxLayout;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.bean.UserTag;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealNameFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment;
import com.pelrotia.matchmaker.hongniang.fragment.DistanceSetFragment;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.bubble.BubbleBuilder;
import com.pelrotia.matchmaker.view.bubble.BubbleManager;
import com.pelrotia.matchmaker.view.popup.ProfilePopup;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import java.util.ArrayList;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Profile screen reached through the "/profile/person" route. The same screen serves both the
 * signed-in user's own profile and another user's profile; the checks against userId choose which
 * controls and tags appear.
 */
@Route(path = "/profile/person")
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity implements View.OnClickListener, PermissionCallback {
    private int profileType;
    private Toolbar toolbar;
    private ProfilePopup profilePopup;
    private ImageView moreButton;
    private FlexboxLayout tagLayout;
    private MomoSVGAImageView svgaView;
    private String innerSource;
    String discoverType;
    private ImageView backButton;
    private boolean jumpFeed;
    private View actionLayout;
    UserProfile userProfile;
    private UserBaseInfo userBaseInfo;
    private View bottomBar;
    String userId;
    private TextView titleView;
    private ScrollViewPager viewPager;
    private TextView nameView;
    private TextView distanceView;
    private TextView locationView;
    int toolbarIconColor;
    private String sourceTag;
    private ArrayList<PersonPhotoBean> photoBeans;
    private ArrayList<String> photoUrls;
    private QuickReplyWidgetManager quickReplyManager;

    /**
     * The image change is posted through svgaView. It runs on the UI thread after any work already
     * queued on that view, and if the view is not attached yet it waits until it is.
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
                PersonProfilerActivity.access$12500(PersonProfilerActivity.this).setImageResource(R.drawable.bg_voice_play);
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
     * Reads the launch extras and sets up the bottom area. With an empty userId the screen
     * finishes before any extra is read. Missing extras fall back to type 0, jump_feed false and a
     * null discoverType.
     */
    private void initData() {
        boolean[] zs = $jacocoInit();
        if (StringUtils2.isEmpty(userId)) {
            zs[127] = true;
            finish();
            zs[128] = true;
            return;
        }
        profileType = getIntent().getIntExtra("type", 0);
        zs[129] = true;
        discoverType = getIntent().getStringExtra("discoverType");
        zs[130] = true;
        jumpFeed = getIntent().getBooleanExtra("jump_feed", false);
        zs[131] = true;
        String source = innerSource = getIntent().getStringExtra("innerSource");
        zs[132] = true;
        // The "ownpage001" event is logged only when innerSource is non-empty, so launches without
        // a source record nothing.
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
        // Another user's profile gets the chat views. The pager's bottom margin is then raised to
        // 100 dp so its last content stays above that bottom area.
        if (!HiGameKit.isMyself(userId)) {
            zs[138] = true;
            initChatViews();
            ViewGroup pager = this.viewPager;
            if (pager == null) {
                zs[139] = true;
            } else {
                zs[140] = true;
                // This cast requires the pager's parent to give it margin layout params; any other
                // params type throws here.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
                zs[141] = true;
                layoutParams.bottomMargin = DensityUtil.dpToPx(100.0F);
                zs[142] = true;
                this.viewPager.setLayoutParams(layoutParams);
                zs[143] = true;
            }
        } else {
            // Own profile: the bottom actions are hidden
            bottomBar.setVisibility(8);
            zs[144] = true;
            // 8 is View.GONE, so both views give up their space instead of leaving a blank gap.
            actionLayout.setVisibility(8);
            zs[145] = true;
        }
        zs[146] = true;
    }

    /**
     * Sets a top margin given in dp. A null view or a negative value is ignored. A view without
     * margin layout params is left unchanged without any error.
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
     * Sets a width given in dp, ignoring a null view or a negative value. Unlike setViewTopMargin
     * there is no params type check, so the view must already have layout params.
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
     * Tags are appended to tagLayout in call order. Each one carries a 5 dp right and top margin
     * so wrapped rows keep their spacing.
     */
    private void addMakerLevelTag() {
        boolean[] zs = $jacocoInit();
        ImageView imageView = new ImageView(this);
        zs[919] = true;
        // The maker badge has a fixed 48×16 dp size. With FIT_XY the badge image is stretched to
        // fill that box.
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
        HongniangLevelUtil.Companion companion = HongniangLevelUtil.companion;
        UserProfile userProfile = this.userProfile;
        // userProfile must be loaded before this runs. The badge is chosen from its sex and
        // makerLv.
        companion.setTypeBadgeBySex(userProfile.sex, userProfile.makerLv, imageView);
        zs[925] = true;
    }

    /**
     * Attaches a one-off tip bubble above the given view. The bubble hides on touch and also hides
     * by itself. The arrow is 5 dp wide and 8 dp high, and the text padding is 10 dp horizontal
     * and 4 dp vertical.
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
        // Colors and flags are set on the first builder instance, not on the end of the chain, and
        // that first instance is the one passed to attachTips.
        message.setColors(DisplayUtils.getColor(R.color.black));
        zs[533] = true;
        message.setFlags(BubbleBuilder.FLAG_VISIBLE);
        zs[534] = true;
        BubbleManager.getInstance().attachTips(message, view);
        zs[535] = true;
    }

    private void addCharmLevelTag(String iconUrl, final String gotoUri) {
        boolean[] zs = $jacocoInit();
        ImageView imageView = new ImageView(this);
        zs[926] = true;
        // -2 is WRAP_CONTENT, so the charm icon takes its width from the loaded image while its
        // height stays at 16 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, DensityUtil.dpToPx(16.0f));
        zs[927] = true;
        layoutParams.rightMargin = DensityUtil.dpToPx(5.0f);
        zs[928] = true;
        layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
        zs[929] = true;
        this.tagLayout.addView(imageView, layoutParams);
        zs[930] = true;
        ImageLoaderUtil.displayUrl(this, iconUrl, imageView);
        zs[931] = true;
        // The icon becomes clickable only when gotoUri is non-empty. Without a target it is
        // display only.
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
                    // The click event is logged before navigation, so it is recorded even if
                    // opening the URI fails.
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
     * The bound day count is put into the message text. The dialog has one button and no listener,
     * so dismissing it has no further effect.
     */
    private void showUnbindWarning(final int day) {
        boolean[] zs = $jacocoInit();
        AlertUtil.showSingleButtonDialog(this, "绑定15天内的情侣不允许解除绑定（当前已绑定" + day + "天）", "知道啦", null);
        zs[733] = true;
    }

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
     * Only the positive button proceeds. The negative button just closes the dialog. The bound day
     * count appears in the prompt.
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
                PersonProfilerActivity.access$10600(PersonProfilerActivity.this);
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
                // The tap is ignored until both lookups return non-null. Before that, the dialog
                // would have no name, sex or avatar to show.
                if (PersonProfilerActivity.access$12600(PersonProfilerActivity.this) == null) {
                    probes[1] = true;
                } else if (PersonProfilerActivity.access$10900(PersonProfilerActivity.this) == null) {
                    probes[2] = true;
                } else {
                    probes[3] = true;
                    String passAvatarUrl = PersonProfilerActivity.access$10900(PersonProfilerActivity.this).passAvatarUrl;
                    probes[4] = true;
                    // On one's own profile, noPassAvatarUrl replaces passAvatarUrl, so the owner
                    // sees a different avatar from the one other viewers see.
                    if (!HiGameKit.isMyself(PersonProfilerActivity.this.userId)) {
                        probes[5] = true;
                    } else {
                        probes[6] = true;
                        passAvatarUrl = PersonProfilerActivity.access$10900(PersonProfilerActivity.this).noPassAvatarUrl;
                        probes[7] = true;
                    }
                    RealNameFragment.newInstance(PersonProfilerActivity.access$10900(PersonProfilerActivity.this).userName,
                            PersonProfilerActivity.access$10900(PersonProfilerActivity.this).sex,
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
     * Re-renders the distance label. It is hidden first so that every path that returns early
     * leaves it hidden. It reappears only when enabled is true, the profile is the current user's,
     * the user is a woman, and userTag.distance is non-empty. userTag must be non-null on that
     * path, and userId must be non-null for the equals call.
     */
    private void updateDistanceView(final boolean enabled, final UserTag userTag) {
        boolean[] zs = $jacocoInit();
        this.distanceView.setVisibility(8);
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
                this.distanceView.setVisibility(0);
                zs[515] = true;
                // Tapping opens the distance setting. Its callback calls this method again with
                // the new choice, so turning the option off hides the label at once.
                this.distanceView.setOnClickListener(view -> {
                    boolean[] clickProbes = $jacocoInit();
                    DistanceSetFragment.companion.show(thisActivity(), userTag.area, userTag.distance, selected -> {
                        boolean[] callbackProbes = $jacocoInit();
                        updateDistanceView(selected, userTag);
                        callbackProbes[1023] = true;
                        return null;
                    });
                    clickProbes[1022] = true;
                });
                zs[516] = true;
                if (SpUtil.getBoolean(GameApplication.getContext(), "show_guide_distance", false)) {
                    zs[517] = true;
                } else {
                    zs[518] = true;
                    // Any pending guide posted under the same tag is cancelled first. Repeated
                    // calls, such as after each setting change, therefore queue at most one
                    // bubble.
                    ThreadUtils.cancel("guide_distance");
                    zs[519] = true;
                    // The bubble waits 500 ms before it shows. The "shown" flag is written only
                    // after the bubble appears, so if the post is cancelled or never runs, the
                    // guide is offered again next time.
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
                // Same guard as the real-name tag: the tap does nothing until both lookups are
                // non-null.
                if (PersonProfilerActivity.access$12600(PersonProfilerActivity.this) == null) {
                    probes[1] = true;
                } else if (PersonProfilerActivity.access$10900(PersonProfilerActivity.this) == null) {
                    probes[2] = true;
                } else {
                    probes[3] = true;
                    String passAvatarUrl = PersonProfilerActivity.access$10900(PersonProfilerActivity.this).passAvatarUrl;
                    probes[4] = true;
                    // As with the real-name tag, the owner is shown noPassAvatarUrl instead of
                    // passAvatarUrl.
                    if (!HiGameKit.isMyself(PersonProfilerActivity.this.userId)) {
                        probes[5] = true;
                    } else {
                        probes[6] = true;
                        passAvatarUrl = PersonProfilerActivity.access$10900(PersonProfilerActivity.this).noPassAvatarUrl;
                        probes[7] = true;
                    }
                    RealPersonDialogFragment.newInstance(PersonProfilerActivity.access$10900(PersonProfilerActivity.this).userName,
                            PersonProfilerActivity.access$10900(PersonProfilerActivity.this).sex,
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
}
