/*
 * Runs the home screen. It shows a tab bar of list fragments built from the server home config,
 * falling back to two fixed tabs, plus entry cards for video match, voice match, family chat and
 * the task center, a filter label, a new-user task card, a free-call icon and a recharge banner.
 * Each time the page shows, it reloads task progress, the call switch, the banner and the login
 * reward through asynchronous callbacks that update views when they return. The label text is
 * cached in filterText, provinceName and cityName, and onTabChanged shows the one that matches the
 * current tab's fragment type. Match entries request runtime permissions before launching an
 * activity or MatchVoiceUtils. Voice clips for loaded users are downloaded off the main thread and
 * played through the shared AudioMessagePlayer, and a finished or failed clip makes the current
 * list retry.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetra.framework.base.BaseScrollTabGroupFragment;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.framework.base.tab.BaseTabInfo;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.meituan.android.walle.WalleChannelReader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.ActiveTaskBean;
import com.pelrotia.matchmaker.bean.Home;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.bean.LocationResponse;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.RechargeEvent;
import com.pelrotia.matchmaker.bean.RechargeSettingBean;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent;
import com.pelrotia.matchmaker.bean.eventbean.HomePlayLoveEvent;
import com.pelrotia.matchmaker.bean.eventbean.RefreshAbTestEvent;
import com.pelrotia.matchmaker.download.listener.DownloadCallback;
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission;
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermissionAlertHelper;
import com.pelrotia.matchmaker.hongniang.AbTestKit;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.SelectionConditionNewActivity;
import com.pelrotia.matchmaker.hongniang.activity.family.FamilySquareActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.CallGuideSwitchBean;
import com.pelrotia.matchmaker.hongniang.activity.matching.VideoCallMatchActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceMatchListActivity;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.audio.LoadAudioFileVoiceThread;
import com.pelrotia.matchmaker.hongniang.dialogfragment.NewTaskFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.NewUserLoginRewardDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SayHellowDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VideoReceiveSwitchDialog;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.ConfigLoader;
import com.pelrotia.matchmaker.hongniang.utils.MatchVoiceUtils;
import com.pelrotia.matchmaker.hongniang.utils.UserMatchCallSwitchUtil;
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.ScaleGrayUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.SwitchEnum;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.VoiceMatchEnterView;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A single onClick dispatches on view id for every entry view that initViews registers with this
 * fragment as listener; EventBus handlers are active from onCreate to onDestroy.
 */
public class HomeFragment extends BaseScrollTabGroupFragment implements View.OnTouchListener, View.OnClickListener {

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, and initViews looks up all of its ids, so each id
        // used below must exist in it.
        return R.layout.higame_layout_fragment_home;
    }


    /**
     * The address row opens the filter screen when clicked, and its text view is rewritten on
     * every tab change and filter or location refresh.
     */
    private LinearLayout addressLayout;
    private TextView addressText;
    /**
     * Shown by onPageShow only while a counted new-user task still has status 0; hidden once all
     * of them are done.
     */
    private View newTaskView;
    private TextView newTaskTipText;
    private ConstraintLayout layoutVideoMatch;
    private ConstraintLayout layoutVoiceMatch;
    private ConstraintLayout layoutFamilyChat;
    private ConstraintLayout layoutTaskCenter;
    /**
     * Its visibility and animation are driven by refreshExpEntry from gray-release switch values,
     * not by initViews.
     */
    private MomoSVGAImageView redPaperView;
    private View headModelView;
    /**
     * Made visible by loadCallSwitch only when the server turns the index tip on and reports a
     * free video match count above zero.
     */
    private MomoSVGAImageView videoCallFreeIcon;
    /**
     * Visible and clickable only for non-male users; for men it keeps its layout default and gets
     * no listener.
     */
    private View videoReceiveView;
    private MomoSVGAImageView voiceMatchSvga;
    private MomoSVGAImageView videoMatchSvga;

    /**
     * Cached from the gray switch; an empty value makes refreshExpEntry return before touching the
     * red paper view.
     */
    private String expEnterOnlineUrl;

    @Override
    protected void initViews(View view) {

        // Top padding equal to the status bar height pushes the content below the status bar.
        view.setPadding(0, DisplayUtil.getStatusBarHeight(MomoKit.getContext()), 0, 0);
        addressLayout = view.findViewById(R.id.rl_select_address);
        addressText = view.findViewById(R.id.tv_select_address);
        newTaskView = view.findViewById(R.id.fl_new_task);
        newTaskTipText = view.findViewById(R.id.tv_new_task_tip);
        redPaperView = (MomoSVGAImageView) view.findViewById(R.id.svga_red_paper);
        layoutVideoMatch = view.findViewById(R.id.layout_video_match);
        layoutVoiceMatch = view.findViewById(R.id.layout_voice_match);
        layoutFamilyChat = view.findViewById(R.id.layout_family_chat);
        layoutTaskCenter = view.findViewById(R.id.layout_task_center);
        headModelView = view.findViewById(R.id.rl_head_model);
        videoCallFreeIcon = view.findViewById(R.id.iv_video_call_free);
        // Must run after videoCallFreeIcon is looked up on the line above, because initSvgaViews
        // starts an animation on that view.
        initSvgaViews(view);
        // Built with the host activity; its entry view is looked up with an id from a different R
        // class than the rest of this layout.
        permissionWidgetManager = new PermissionWidgetManager(getActivity());
        permissionWidgetManager.setViewEnter(view.findViewById(com.pelrotia.xinpei.R.id.rl_widget_entry));

        videoReceiveView = view.findViewById(R.id.iv_video_receive);
        // Only non-female accounts skip this, so the receive button never reacts to clicks for
        // men.
        if (!HiGameKit.isMan()) {
            videoReceiveView.setVisibility(View.VISIBLE);
            videoReceiveView.setOnClickListener(this);
        }
        redPaperView.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        newTaskView.setOnClickListener(this);

        layoutVideoMatch.setOnClickListener(this);
        layoutVoiceMatch.setOnClickListener(this);
        layoutFamilyChat.setOnClickListener(this);
        layoutTaskCenter.setOnClickListener(this);

        // The initial label comes from a preference keyed by a fixed prefix plus the current user
        // id, so each account keeps its own choice; with nothing stored it falls back to "全国"
        // (nationwide).
        addressText.setText(formatAddress(SpUtil.getString(getContext(), "key_select_address" + HiGameKit.getInstance().getCurrentUserHiID(), "全国")));

    }


    private String formatAddress(String address) {
        // StringUtils.truncate is called with a limit of 4.0; every label write in this class goes
        // through it except the two in resetAddressText and the first setText in
        // refreshCityFilter.
        return StringUtils.truncate(address, 4.0);
    }

    private void initSvgaViews(View view) {
        voiceMatchSvga = view.findViewById(R.id.voice_match_svga);
        videoMatchSvga = view.findViewById(R.id.video_match_svga);
        // Starts the voice, video and free-call animations and the voice entry view once, at view
        // creation.
        voiceMatchSvga.startSVGAAnim("svga_main_voice_match.svga", -1);
        videoMatchSvga.startSVGAAnim("svga_main_video_match.svga", -1);
        videoCallFreeIcon.startSVGAAnim("icon_video_call_free.svga", -1);
        voiceMatchEnterView = view.findViewById(R.id.voice_enter);
        voiceMatchEnterView.start();
    }

    public void refreshHeadModel() {
        // On the first load (loadCount 1) the head model block is hidden for the "huawei" channel;
        // on any other count it is shown. This is the same rule that drops tab type 6 in
        // createTabFromHome.
        if (MomoKit.loadCount == 1) {
            String channelName = getChannelName();
            if (StringUtils.isEqual(channelName, "huawei")) {
                headModelView.setVisibility(View.GONE);
            } else {
                headModelView.setVisibility(View.VISIBLE);
            }
        } else {
            headModelView.setVisibility(View.VISIBLE);
        }
    }

    private String getChannelName() {
        // Reads the channel written into the APK through Walle, and a null channel becomes
        // "primary"; the reader is called a second time when the result is not null.
        return WalleChannelReader.getChannel(GameApplication.getContext()) == null ? "primary" : WalleChannelReader.getChannel(GameApplication.getContext());
    }

    @Override
    protected List<? extends BaseTabInfo> createTabs() {
        // Walks homeConfigList in order. A config that yields no tab is skipped and takes no
        // index, so defaultTabIndex points into the filtered list. For example, configs [type 6
        // hidden on huawei, type 1 marked default] give one tab and defaultTabIndex 0. If several
        // configs are marked default, the last one wins.
        List<BaseTabInfo> tabInfoList = new ArrayList<>();
        if (ListUtil.isNotEmpty(HiGameKit.getInstance().homeConfigList)) {
            for (int i = 0; i < HiGameKit.getInstance().homeConfigList.size(); i++) {
                Home home = HiGameKit.getInstance().homeConfigList.get(i);
                BaseTabInfo createdTab = createTabFromHome(home);
                if (createdTab == null) {
                    continue;
                }
                tabInfoList.add(createdTab);
                if (home.isDefault() == 1) {
                    defaultTabIndex = tabInfoList.size() - 1;
                }
            }
        }

        // Also taken when every config entry had an empty name or an unknown type, or when type 6
        // was the only entry and was hidden.
        if (tabInfoList.isEmpty()) { // 没有拿到后台配置的数据，使用默认数据
            return createDefaultTabs();
        }

        return tabInfoList;
    }

    private BaseTabInfo createTabFromHome(Home home) {
        // Nameless entries are dropped. Types 1 to 6 map to fragment classes, and any other type
        // falls through to null and is skipped by createTabs.
        if (StringUtils.isEmpty(home.getName())) {
            return null;
        }
        switch (home.getType()) {
            case 1:
                return new TextUnNumTabInfo(home.getName(), RecommendFragment.class);
            case 2:
                return new TextUnNumTabInfo(home.getName(), RecommendFragmentV2.class);
            case 3:
                return new TextUnNumTabInfo(home.getName(), NearbyFragmentV2.class);
            case 4:
                return new TextUnNumTabInfo(home.getName(), NearbyFragment.class);
            case 5:
                return new TextUnNumTabInfo(home.getName(), SameProvinceFragment.class);
            case 6: //美女tab
                // The beauty tab is left out only on the first load on the "huawei" channel,
                // matching refreshHeadModel.
                if (MomoKit.loadCount == 1) {
                    String channelName = getChannelName();
                    if (StringUtils.isEqual(channelName, "huawei")) {
                        return null;
                    }
                }
                return new TextUnNumTabInfo(home.getName(), BeautyGirlFragment.class);
        }
        return null;
    }

    private List<? extends BaseTabInfo> createDefaultTabs() {
        // When these fallback tabs are used, defaultTabIndex is left at whatever value it already
        // holds, 0 unless a config entry set it.
        List<TextUnNumTabInfo> tabs = Arrays.asList(
                new TextUnNumTabInfo("在线", RecommendFragmentV2.class),
                new TextUnNumTabInfo("附近", NearbyFragmentV2.class));
        return tabs;
    }

    @Override
    protected void onActivityResult2(int requestCode, int resultCode, Intent data) {
        super.onActivityResult2(requestCode, resultCode, data);
        // Forwards the result to each fragment currently held by the child fragment manager.
        for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
            getChildFragmentManager().getFragments().get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sliding indicator is removed, and a TabSelectListener is added so that tapping the
        // selected tab scrolls its list to the top and refreshes it. Tab scaling is off, and the
        // two colors are for unselected and selected text.
        getTabLayout().setSelectedTabSlidingIndicator(null);

        tabLayout.addOnTabSelectedListener(new TabSelectListener(this, ((ViewPager) findView(getViewPagerId()))));
        tabLayout.setEnableScale(false);
        tabLayout.setTabTextColors(Color.parseColor("#A8ACBD"), Color.parseColor("#34384C"));
    }

    @Override
    protected void onTabChanged(int index, BaseTabOptionFragment f) {
        // Each branch logs a stats event, shows the label cached for that tab kind and then asks
        // the tab to refresh. RecommendFragment shows filterText, RecommendFragmentV2 always shows
        // "筛选" (filter), the province and nearby tabs show the names cached by
        // refreshProvinceFilter and refreshCityFilter, and the beauty tab only logs and leaves the
        // label unchanged.
        if (f instanceof RecommendFragment) { //推荐 带筛选项
            StatsReporter.logEventSimple("custom15");
            addressText.setText(formatAddress(filterText));
            ((RecommendFragment) f).onTabChangedRefresh();
        } else if (f instanceof RecommendFragmentV2) {
            StatsReporter.logEventSimple("custom81");
            addressText.setText(formatAddress("筛选"));
            ((RecommendFragmentV2) f).onTabChangedRefresh();
        } else if (f instanceof SameProvinceFragment) { //同省
            StatsReporter.logEventSimple("custom18");
            addressText.setText(formatAddress(provinceName));
            ((SameProvinceFragment) f).onTabChangedRefresh();
        }  else if (f instanceof NearbyFragment) {
            StatsReporter.logEventSimple("custom16");
            addressText.setText(formatAddress(cityName));
            ((NearbyFragment) f).onTabChangedRefresh();
        } else if (f instanceof NearbyFragmentV2) {
            StatsReporter.logEventSimple("custom20");
            addressText.setText(formatAddress(cityName));
            ((NearbyFragmentV2) f).onTabChangedRefresh();
        } else if (f instanceof BeautyGirlFragment) { // 顏值feed
            StatsReporter.logEventSimple("homepage_looks_show");
        }
    }

    @Override
    protected void onPageHide() {
        super.onPageHide();
        // The pending tab queue is emptied every time the page goes out of view.
        pendingTabs.clear();
    }

    public void refreshList() {
        // Only tabs that are BaseHomeListFragment get refreshed; other tab types are ignored.
        if (getCurrentFragment() == null) {
            return;
        }
        if (getCurrentFragment() instanceof BaseHomeListFragment) {
            ((BaseHomeListFragment) getCurrentFragment()).onTabChangedRefresh();
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Resets the host's selectedTabIndex only while the activity is alive; requireActivity is
        // cast, so the host must be a MainTabActivity.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            ((MainTabActivity) requireActivity()).selectedTabIndex = -1;
        }
        AutoPollingInstance.getInstance().reportRoomState("", "", "1");
        StatsReporter.logEventSimple("p_index");
        // The callback fires later, and a null result leaves the task card as it was.
        ConfigLoader.loadNewTask(new ConfigLoader.NewTaskCallback() {
            @Override
            public void onResult(NewTaskRe re) {
                if (re == null) {
                    return;
                }
                double unGetTotal = 0;
                for (NewTaskRe.TaskItem item : re.infos) {
                    if (item.status == 0) {
                        unGetTotal += item.reward;
                    }
                }
                unGetTotal = 0;
                // 是否已经全部完成
                boolean flag = true;
                // Men count tasks 102 to 106, 120 and 141 to 144, and women count the same set
                // without 105 and with 145 added. Both sum the reward of every counted task
                // whatever its status, and flag turns false if any of them still has status 0. For
                // example, a man with task 102 (reward 10, status 0) and task 120 (reward 5,
                // status 1) gets flag false and a total of 15.
                if (HiGameKit.isMan()) {
                    for (NewTaskRe.TaskItem item : re.infos) {
                        switch (item.id) {
                            case 102:
                            case 103:
                            case 104:
                            case 105:
                            case 106:
                            case 120:
                            case 141:
                            case 142:
                            case 143:
                            case 144:
                                unGetTotal += item.reward;
                                if (item.status == 0) {
                                    flag = false;
                                }
                                break;
                        }
                    }
                } else {
                    for (NewTaskRe.TaskItem item : re.infos) {
                        switch (item.id) {
                            case 102:
                            case 103:
                            case 104:
                            case 106:
                            case 120:
                            case 141:
                            case 142:
                            case 143:
                            case 144:
                            case 145:
                                if (item.status == 0) {
                                    flag = false;
                                }
                                unGetTotal += item.reward;
                                break;
                        }
                    }
                }
                if (!flag) {
                    StatsReporter.logEventSimple("p_newguide_mission");
                    newTaskView.setVisibility(View.VISIBLE);
                    // registerReward is parsed as a double and added to the counted rewards before
                    // formatting.
                    unGetTotal += (Double.valueOf(re.registerReward));
                    BigDecimal bigDecimal = new BigDecimal(unGetTotal);
                    String totalStr;
                    // Men see the total cast to int, which drops any fraction, with "爱心" appended.
                    // Women see it rounded half up to two decimals with "元" appended. A total of
                    // 35.5 shows as "35爱心" or "35.5元", because doubleValue drops the trailing
                    // zero.
                    if (HiGameKit.isMan()) {
                        totalStr = (int) unGetTotal + "爱心";
                    } else {
                        totalStr = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元";
                    }
                    newTaskTipText.setText("新人恋爱基金\n" + totalStr);
                } else {
                    // Once everything is done and the list is non-empty, the completion dialog
                    // shows at most once per user. The "new_task_comp" flag is stored even when
                    // the dialog is skipped because the user is in matching receive, so it will
                    // not appear later either.
                    if (ListUtil.isNotEmpty(re.infos)) {
                        if (!SpUserUtil.getBoolean("new_task_comp", false)) { // 没有弹过
                            if (!HiGameKit.getInstance().isInMatchingReceive) {
                                NewTaskFragment.newInstance().show(getChildFragmentManager());
                            }
                            SpUserUtil.putBoolean2("new_task_comp", true);
                        }
                    }
                    newTaskView.setVisibility(View.GONE);
                    // With the task card gone, the receive button's bottom margin is set to 26
                    // pixels; the value is not converted from dp.
                    if (videoReceiveView.getVisibility() == View.VISIBLE) {
                        ViewGroup.LayoutParams layoutParams = videoReceiveView.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 26;
                            videoReceiveView.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        });

        // These loads do not wait for the task callback above, so their results can arrive in any
        // order.
        loadCallSwitch();

        loadRechargeBanner();
        receiveLoveReward();
    }

    private void loadCallSwitch() {
        // The tip switch and free count decide the icon, and the show event is logged with "1"
        // only when the icon is made visible. Errors are swallowed and leave the icon as it was.
        ApiHelper.getApiService().getCallSwitch(HiGameKit.getInstance().getCurrentUserHiID())
                .compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<CallGuideSwitchBean>() {
                    @Override
                    public void accept(CallGuideSwitchBean callGuideSwitchBean) throws Exception {
                        // If the icon view is not bound, only a "0" show event is logged.
                        if (videoCallFreeIcon == null) {
                            StatsReporter.logEventDetail("homepage_videocall_show", "", "0", "", "", "");
                            return;
                        }
                        if (callGuideSwitchBean.getIndexPageShowTipSwitch() == 1) {
                            if (callGuideSwitchBean.getVideoMatchFreeCount() > 0) {
                                StatsReporter.logEventDetail("homepage_videocall_show", "", "1", "", "", "");
                                videoCallFreeIcon.setVisibility(View.VISIBLE);
                            } else {
                                StatsReporter.logEventDetail("homepage_videocall_show", "", "0", "", "", "");
                                videoCallFreeIcon.setVisibility(View.GONE);
                            }
                        } else {
                            StatsReporter.logEventDetail("homepage_videocall_show", "", "0", "", "", "");
                            videoCallFreeIcon.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this fragment for its whole
        // lifetime, including while the page is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePlayLoveEvent event) {
    }

    private void receiveLoveReward() {
        // The request is made only when needShowLoveTask is set. The dialog opens only for a
        // non-null response with a non-empty activeTask list, and errors are ignored without a
        // toast.
        if (HiGameKit.getInstance().needShowLoveTask) {
            ApiHelper.getApiService().receiveReward(HiGameKit.getInstance().getCurrentUserHiID())
                    .compose(TheadHelper.applySchedulers())
                    .compose(ResponseTransformer.handleNoToast())
                    .subscribe(new Consumer<ActiveTaskBean>() {
                        @Override
                        public void accept(ActiveTaskBean newUserRewardBean) throws Exception {
                            if (newUserRewardBean == null) {
                                return;
                            }
                            if (!ListUtil.isNotEmpty(newUserRewardBean.activeTask)) {
                                return;
                            }
                            NewUserLoginRewardDialog.newInstance(newUserRewardBean).show(getChildFragmentManager());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshAbTestEvent event) {
        refreshExpEntry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargeEvent event) {
        loadRechargeBanner();
    }


    private void refreshExpEntry() {
        // Nothing happens unless the URL switch is non-empty. "taskCenter" shows and animates the
        // red paper, "listCenter" hides it, and any other value leaves its visibility unchanged.
        expEnterOnlineUrl = ScaleGrayUtil.INSTANCE.getSwitchValue(SwitchEnum.ExpEnterOnlineUrlValue);
        if (TextUtils.isEmpty(expEnterOnlineUrl)) {
            return;
        }

        if (StringUtils.isEqual("taskCenter", ScaleGrayUtil.INSTANCE.getSwitchValue(SwitchEnum.ExpEnterShowValue))) {
            redPaperView.setVisibility(View.VISIBLE);
            redPaperView.startSVGAAnim("red_paper.svga", -1);
        } else if (StringUtils.isEqual("listCenter", ScaleGrayUtil.INSTANCE.getSwitchValue(SwitchEnum.ExpEnterShowValue))) {
            redPaperView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Selects the default index computed by createTabs, then applies the red paper switch
        // state.
        setCurrentTab(defaultTabIndex);
        refreshExpEntry();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true, so every touch delivered to this listener is consumed.
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Most cases return early on a fast repeat click, but the new task card and task center do
        // not. The voice card posts its VideoFaceFloatEvent before the check, so the event is sent
        // even on a debounced click.
        switch (view.getId()) {
            case R.id.fl_new_task:
                StatsReporter.logEventSimple("c_newguide_mission");
                if (!HiGameKit.getInstance().isInMatchingReceive) {
                    NewTaskFragment.newInstance().show(getChildFragmentManager());
                }
                break;
            case R.id.iv_video_receive:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                StatsReporter.logEventSimple("c_fate");
                // Type 7 is the value startMatchWithType checks to show the receive dialog for
                // non-male users.
                startMatchWithType(7);
                break;
            case R.id.layout_video_match:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                StatsReporter.logEventSimple("home_videomatch_click");
                // The click is logged with "1" only when the free icon is visible, mirroring the
                // show event from loadCallSwitch.
                if(videoCallFreeIcon==null) {
                    StatsReporter.logEventDetail("homepage_videocall_click", "", "0",  "", "", "");

                }else if (videoCallFreeIcon.getVisibility()==View.VISIBLE) {
                    StatsReporter.logEventDetail("homepage_videocall_click", "", "1",  "", "", "");
                }else {
                    StatsReporter.logEventDetail("homepage_videocall_click", "", "0",  "", "", "");
                }
                requestVideoMatchPermissions();
                break;
            case R.id.layout_voice_match:
                EventBus.getDefault().post(new VideoFaceFloatEvent(1));
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                StatsReporter.logEventSimple("home_voicematch_click");
                startVoiceMatch(1, true);
                break;
            case R.id.layout_family_chat:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                StatsReporter.logEventSimple("home_familychat_click");
                FamilySquareActivity.startMe(getActivity(), false);

                break;
            case R.id.layout_task_center:
                StatsReporter.logEventSimple("home_taskcenter_click");
                // Opens the task center page through a goto URI with the URL encoded as a query
                // value; the red paper case opens the same URL directly through ARouter.
                GotoUtils.openUri(getContext(), "goto://WebView_Page_Protocol?sourceURL="
                        + UriUtil.encodeUrl(AppConstants.TASK_CENTER_URL));
                break;
            case R.id.svga_red_paper:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/MKWeb/activity")
                        .withString("param_start_url", AppConstants.TASK_CENTER_URL)
                        .navigation();
                break;
            case R.id.rl_select_address:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                StatsReporter.logEventSimple("sx001");
                // Leaves early when the host activity is missing, finishing or destroyed, before
                // any screen is launched.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                if (getActivity().isDestroyed()) return;
                int minAge = -1;
                int maxAge = -1;
                // On a list tab both age strings must be non-empty, or the click does nothing;
                // they are then parsed with Integer.parseInt. Other tabs pass -1 for both ages,
                // and the request code is 10011.
                if (getCurrentFragment() instanceof BaseHomeListFragment) {
                    if (StringUtils.isEmpty(((BaseHomeListFragment) getCurrentFragment()).getMinAge())) return;
                    if (StringUtils.isEmpty(((BaseHomeListFragment) getCurrentFragment()).getMaxAge())) return;
                    minAge = Integer.parseInt(((BaseHomeListFragment) getCurrentFragment()).getMinAge());
                    maxAge = Integer.parseInt(((BaseHomeListFragment) getCurrentFragment()).getMaxAge());
                }
                SelectionConditionNewActivity.Companion.launchForResult(getActivity(), 10011, minAge, maxAge);
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void requestVideoMatchPermissions() {
        // Matching is refused with a toast while the user is in a room.
        if (HiGameKit.getInstance().isInRoom) {
            ToastUtil.show("房间内或打电话时候不能速配哦");
            return;
        }
        RxPermissions rxPermission = new RxPermissions(this);
        // The permission description event is posted only when camera or microphone is still
        // missing, so it appears above the system prompt only when a prompt will actually show.
        if (!rxPermission.isGranted(Manifest.permission.RECORD_AUDIO)
                || !rxPermission.isGranted(Manifest.permission.CAMERA)) {
            EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA));
        }
        rxPermission.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // False means the camera or microphone was denied. The description is hidden and a
                // rationale dialog is shown, whose allow button is handled by
                // SettingsDialogListener.
                if (!aBoolean) {
                    EventBus.getDefault().post(new ShowPermissionDesc(false));
                    StatsReporter.logEventValue("c_videomatch_fail", "3");
                    String content = "“" + FlavorNameUtil.getDisplayName() + "”请求摄像头权限，是否允许?\n具体包括: 相机、麦克风等权限。您也可以在“设置”>“应用与权限”>“权限管理”中更改权限配置";
                    AlertUtil.showCancelableDialog(getActivity(), "权限请求", content, "允许", "禁止", new SettingsDialogListener(HomeFragment.this), false);
                    return;
                }
                // Location is requested only after camera and microphone are granted. Women can
                // still enter a room after denying it, through the deny button below.
                if (!rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_LOCATION));
                }
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        EventBus.getDefault().post(new ShowPermissionDesc(false));
                        // If granted, men open the video match screen and everyone else enters a
                        // room with type 2.
                        if (aBoolean) {
                            if (HiGameKit.isMan()) {
                                VideoCallMatchActivity.launch(getActivity());
                            } else {
                                MatchVoiceUtils.INSTANCE.startEnterRoom(2, getActivity(), getActivity().getSupportFragmentManager());
                            }
                        } else {
                            StatsReporter.logEventValue("c_videomatch_fail", "5");
                            // If denied, a custom dialog is shown that cannot be cancelled with
                            // back. Allow goes to LocationSettingsClickListener. Deny only
                            // dismisses the dialog for men, while women enter a type 2 room first.
                            // The close icon uses GenderCheckClickListener.
                            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_common, null);
                            TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
                            TextView tvInfo = dialogView.findViewById(R.id.tv_dialog_info);
                            TextView tvSetting = dialogView.findViewById(R.id.tv_btn_positive);
                            TextView tvExcept = dialogView.findViewById(R.id.tv_btn_negtive);
                            tvTitle.setText("权限请求");
                            if (HiGameKit.isMan()) {
                                tvInfo.setText("开启定位可以更快速匹配到附近的女性，不要错过缘分哦~ 不获得权限则无法进入速配");
                            } else {
                                tvInfo.setText("开启定位可以快速匹配到最合适的异性，延长通话时长，获得更高收益哦~");
                            }
                            tvSetting.setText("允许");
                            tvExcept.setText("禁止");
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setView(dialogView);
                            builder.setCancelable(false);
                            final AlertDialog dialog = builder.create();

                            // The window background is made transparent so that the inflated
                            // layout's own background is what shows.
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            tvSetting.setOnClickListener(new LocationSettingsClickListener(HomeFragment.this, dialog));
                            tvExcept.setOnClickListener(view -> {
                                if (HiGameKit.isMan()) {

                                } else {
                                    MatchVoiceUtils.INSTANCE.startEnterRoom(2, getActivity(), getActivity().getSupportFragmentManager());
                                }
                                dialog.dismiss();
                            });
                            View view = dialogView.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
                            view.setOnClickListener(new GenderCheckClickListener(HomeFragment.this, dialog));
                        }
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startVoiceMatch(int conversationId, boolean needShowDialog) {
        if (HiGameKit.getInstance().isInRoom) {
            ToastUtil.show("房间内或打电话时候不能速配哦");
            return;
        }
        RxPermissions rxPermission = new RxPermissions(this);
        if (!rxPermission.isGranted(Manifest.permission.RECORD_AUDIO)) {
            EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_RECORD_AUDIO));
        }
        rxPermission.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The description posted before the request is hidden on both outcomes.
                        EventBus.getDefault().post(new ShowPermissionDesc(false));
                        if (aBoolean) {
                            if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                                VoiceMatchListActivity.start(getActivity());
                            } else {
                                MatchVoiceUtils.INSTANCE.startEnterRoom(conversationId, getActivity(), getActivity().getSupportFragmentManager());
                            }
                        } else {
                            if (needShowDialog) {
                                StatsReporter.logEventSimple("c_voicematch03");
                                MfrPermissionAlertHelper.showAlert(MfrPermission.Microphone);
                            }
                        }
                    }
                });
    }


    /**
     * Created in initViews with the host activity.
     */
    private PermissionWidgetManager permissionWidgetManager;

    private void startMatchWithType(final int type) {
        // The switch map is not read. Men enter a room with the given type. For others, type 7
        // opens the receive switch dialog, and any other type goes to startEnterRoomForFemale.
        UserMatchCallSwitchUtil.Companion.requestMatchSwitch(getActivity(), new UserMatchCallSwitchUtil.UserMatchSwitchListener() {
            @Override
            public void onSwitchResult(@NonNull Map<?, ?> map) {
                if (HiGameKit.isMan()) {   //发起视频速配状态
                    StatsReporter.logEventSimple("video_match_send");
                    MatchVoiceUtils.INSTANCE.startEnterRoom(type, getActivity(), getActivity().getSupportFragmentManager());
                    return;
                }
                if (type == 7) {
                    //视频匹配弹窗弹出
                    VideoReceiveSwitchDialog.Companion.show(getActivity());
                    return;
                }
                MatchVoiceUtils.INSTANCE.startEnterRoomForFemale(type, getActivity());
            }
        });

    }

    @SuppressLint("CheckResult")
    public void checkBatchLikeButton() {
        // The raw JSON is parsed by hand. It proceeds only when "ec" is 0 (optInt also gives 0
        // when the key is absent), "data" is present and "showButton" is true.
        ApiHelper.getApiService().showBatchLikeButton("showBatchLikeButton")
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("ec") != 0) {
                            return;
                        }
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        if (dataObj == null) return;

                        if(dataObj.optBoolean("showButton")){
                            loadAbTestConfig();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }
    @SuppressLint("CheckResult")
    private void loadAbTestConfig() {
        ApiHelper.getApiService().clientGetABTestConfig("clientGetABTestConfig")
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if(!(o instanceof Map)){
                            return;
                        }
                        // Stores the exp_batchSayHi value as a string in the static AbTestKit
                        // field.
                        AbTestKit.batchSayHiExp = ((Map<?, ?>) o).get("exp_batchSayHi").toString();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    public void loadRechargeBanner() {

        // Skipped entirely when young mode hides recharge entries, and then no banner view is ever
        // looked up.
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            return;
        }
        ApiHelper.getApiService().rechargeSetting(15)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<RechargeSettingBean>() {
                    @Override
                    public void accept(RechargeSettingBean rechargeSettingBean) {
                        if (rechargeSettingBean == null || CollectionUtils.isListEmpty(rechargeSettingBean.bannerConf)) {
                            if (rechargeBanner != null)
                                rechargeBanner.setVisibility(View.GONE);
                            return;
                        }
                        // The banner view is looked up, initialised and shown on the first
                        // non-empty response only; later responses just replace its list.
                        if (rechargeBanner == null) {
                            rechargeBanner = (LogBannerRoom) findView(R.id.recharge_banner);
                            rechargeBanner.initBanner();
                            rechargeBanner.setVisibility(View.VISIBLE);
                        }
                        rechargeBanner.setBannerListInfo(rechargeSettingBean.bannerConf);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the banner is hidden if it was already created, and the error
                        // message is toasted.
                        if (rechargeBanner != null)
                            rechargeBanner.setVisibility(View.GONE);
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    public void setAddressVisible(boolean visible) {
        // INVISIBLE keeps the row's space, so the tab bar layout does not shift.
        addressLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private LogBannerRoom rechargeBanner;

    /**
     * Lets the anonymous download callback reach this fragment, since this inside that callback
     * refers to the callback itself.
     */
    private Fragment getHostFragment() {
        return this;
    }

    public Object getTaskTag() {
        // Combines the class name and hex identity hash, so each HomeFragment instance submits its
        // download tasks under its own tag.
        return HomeFragment.class.getName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * Set by createTabs and read by onLazyLoad; it stays 0 when no config entry is marked default.
     */
    private int defaultTabIndex = 0;

    private VoiceMatchEnterView voiceMatchEnterView;

    // 语音消息播放器
    private AudioMessagePlayer chatManager = AudioMessagePlayer.getInstance();
    /**
     * Created lazily by getMessageListener and shared by every message bound to the player.
     */
    protected AudioMessagePlayer.PlaybackCallback messageListener;

    /**
     * Only completion and error do anything: both post to ThreadUtils, so the current list tab's
     * reTry runs there; the other callbacks are empty.
     */
    public AudioMessagePlayer.PlaybackCallback getMessageListener() {
        if (messageListener == null) {
            messageListener = new AudioMessagePlayer.PlaybackCallback() {
                @Override
                public void onPrepare(MomMessage message) {

                }

                @Override
                public void onStart(MomMessage message) {

                }

                @Override
                public void onStop(MomMessage message) {

                }

                @Override
                public void onComplete(MomMessage message) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getCurrentFragment() instanceof BaseHomeListFragment) {
                                ((BaseHomeListFragment) getCurrentFragment()).reTry();
                            }
                        }
                    });
                }

                @Override
                public void onStreamTypeChanged(int streamType) {

                }

                @Override
                public void onError(MomMessage message) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getCurrentFragment() instanceof BaseHomeListFragment) {
                                ((BaseHomeListFragment) getCurrentFragment()).reTry();
                            }
                        }
                    });
                }
            };
        }
        return messageListener;
    }

    /**
     * A null item returns true with no work. Otherwise the voice URL is wrapped in a new message,
     * marked as loading and handed to TaskExecutor. The method returns false right away, and
     * playback starts later from the download callback.
     */
    public boolean sendHomeMessage(HomeUserResponse.UserResponse teamItem) {
        if (teamItem == null) return true;
        MomMessage message = new MomMessage();
        message.audioUrl = teamItem.voice;
        if (!message.isLoadingResourse) {
            message.isLoadingResourse = true;
            DownloadCallback<File> downloadCallback = new DownloadCallback<File>() {
                @Override
                public void onResult(File file) {
                    message.isLoadingResourse = false;
                    // If the fragment is no longer visible when the download ends, the file is
                    // dropped and nothing plays.
                    if (!getHostFragment().isVisible()) {
                        message.tempFile = null;
                        return;
                    }
                    // A null or missing file gives the network toast, and onError triggers a
                    // reTry of the list.
                    if (file == null || !file.exists()) {
                        message.tempFile = null;
                        ToastUtil.showMessage("当前无网络，请检查网络连接");
                        getMessageListener().onError(message);
                    } else {
                        sendChatMessage(message);
                    }
                }
            };
            TaskExecutor.submit(2, getTaskTag(), new LoadAudioFileVoiceThread(message, downloadCallback));
            return false;
        }
        return false;
    }

    private void sendChatMessage(MomMessage message) {
        // The message must be bound before play, and the stream type is set to music before
        // playback starts at position 0.
        chatManager.bindMessage(message, getMessageListener());
        chatManager.setStreamType(AudioManager.STREAM_MUSIC);
        chatManager.play(0L);
    }

    public void onUserLoaded(HomeUserResponse.UserResponse teamItem) {
        // Stops any clip still playing before the next user's voice is fetched.
        if (chatManager.isPlaying()) {
            chatManager.stopPlayer();
        }
        sendHomeMessage(teamItem);
    }



    public void refreshRecommendCache() {
        // Checks hasInstance first so that stopping playback never creates the player.
        if (AudioMessagePlayer.hasInstance()) {
            AudioMessagePlayer.getInstance().stopPlayer();
        }
    }

    public void showSayHelloDialog(String uid, String type) {
        SayHellowDialog.showDialog(getActivity(), uid, type, null);
    }

    public void showLikeEffect(String iconUrl, String sex) {
        showSayHelloDialog(iconUrl, sex);
    }

    public void refreshCityFilter() {
        // cityName gets the real city only when location, city and a non-empty name exist, the
        // name is not "未知" (unknown) and fine location is granted; otherwise it is "筛选". Only a
        // nearby tab updates the label, and only the older NearbyFragment also gets
        // show_nearby_user, which is skipped when location is null.
        LocationResponse location = HiGameKit.getLocation();
        boolean isAuthority = PermissionManager.getInstance().hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (location == null) {
            cityName = "筛选";
        } else if (location.city == null) {
            cityName = "筛选";
        } else if (!StringUtils.isNotEmpty(location.city.name)) {
            cityName = "筛选";
        } else if ("未知".equals(location.city.name)) {
            cityName = "筛选";
        } else {
            if (isAuthority) {
                cityName = location.city.name;
            } else {
                cityName = "筛选";
            }

        }
        if (getCurrentFragment() instanceof NearbyFragment) {
            addressText.setText("附近");
            addressText.setText(formatAddress(cityName));
            if (location == null) {
                return;
            }
            ((NearbyFragment) getCurrentFragment()).setShowNearbyUser(location.show_nearby_user);
        } else if (getCurrentFragment() instanceof NearbyFragmentV2) {
            addressText.setText(formatAddress(cityName));
        }
    }

    /**
     * Cached label values shown by onTabChanged when the province or nearby tabs are selected.
     */
    private String provinceName;
    private String cityName;

    /**
     * Follows the same checks as refreshCityFilter, using the province; only SameProvinceFragment
     * updates its label and gets show_nearby_user.
     */
    public void refreshProvinceFilter() {
        LocationResponse location = HiGameKit.getLocation();
        boolean isAuthority = PermissionManager.getInstance().hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (location == null) {
            provinceName = "筛选";
        } else if (location.province == null) {
            provinceName = "筛选";
        } else if (!StringUtils.isNotEmpty(location.province.name)) {
            provinceName = "筛选";
        } else if ("未知".equals(location.province.name)) {
            provinceName = "筛选";
        } else {
            if (isAuthority) {
                provinceName = location.province.name;
            } else {
                provinceName = "筛选";
            }

        }
        if (getCurrentFragment() instanceof SameProvinceFragment) {
            addressText.setText(formatAddress(provinceName));
            if (location == null) {
                return;
            }
            ((SameProvinceFragment) getCurrentFragment()).setShowNearbyUser(location.show_nearby_user);
        }
    }


    /**
     * Label for RecommendFragment, written by setRecommendFilter and resetAddressText.
     */
    private String filterText;

    /**
     * The text is always stored, but only RecommendFragment shows it; RecommendFragmentV2 always
     * shows "筛选".
     */
    public void setRecommendFilter(String text) {
        this.filterText = text;
        if (getCurrentFragment() instanceof RecommendFragment) {
            addressText.setText(formatAddress(filterText));
        } else if (getCurrentFragment() instanceof RecommendFragmentV2) {
            addressText.setText(formatAddress("筛选"));
        }
    }

    public void resetAddressText() {
        if (getCurrentFragment() instanceof RecommendFragment) {
            addressText.setText("全国");
            // The default is read back from the view into filterText, so a later tab change shows
            // the same text.
            filterText = addressText.getText().toString();
        } else if (getCurrentFragment() instanceof RecommendFragmentV2) {
            addressText.setText("筛选");
            filterText = addressText.getText().toString();
        }
    }

    public void refreshListAnchor() {
        // Non-list tabs are ignored; list tabs scroll to the top and refresh.
        if (getCurrentFragment() instanceof BaseHomeListFragment) {
            ((BaseHomeListFragment) getCurrentFragment()).onSwipeTopAndRefresh();
        }
    }

    public void selectNonNearbyTab() {
        // Picks the first key, in the map's iteration order, whose fragment is not a
        // NearbyFragmentV2; the older NearbyFragment is not excluded. It stays 0 when every
        // fragment matches.
        int index = 0;
        for (Integer integer : tabFragments.keySet()) {
            BaseTabOptionFragment fragment = tabFragments.get(integer);
            if (!(fragment instanceof NearbyFragmentV2)) {
                index = integer;
                break;
            }
        }
        setCurrentTab(index);
    }

    /**
     * Cleared whenever the page is hidden.
     */
    private Queue<String> pendingTabs = new LinkedList<>();


}
