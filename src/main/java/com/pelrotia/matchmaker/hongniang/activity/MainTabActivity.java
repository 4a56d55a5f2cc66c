package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrotia.matchmaker.BuildConfig;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.UpDataVersionResponse;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.downloader.ApkDownLoadDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CompleteProfileDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpVideoGuideDialog;
import com.pelrotia.matchmaker.hongniang.fragment.MessageFragment;
import com.pelrotia.matchmaker.hongniang.fragment.MineFragment;
import com.pelrotia.matchmaker.hongniang.fragment.RoomCenterFragment;
import com.pelrotia.matchmaker.hongniang.fragment.homeFragment.HomeFragment;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.hongniang.view.dialog.UpateVersionDialog;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.CpuUtils;
import com.pelrotia.matchmaker.util.MULog;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.talvetra.framework.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MainTabActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_TAB_INDEX = "EXTRA_TAB_INDEX";
    public static final String EXTRA_TAB_INDEX_INDEX = "EXTRA_TAB_INDEX_INDEX";
    public static final String EXTRA_TAB_INDEX_SUB_INDEX = "EXTRA_TAB_INDEX_SUB_INDEX";

    public static final int TAB_HOME = 0;
    public static final int TAB_ROOM = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MINE = 3;

    private static final String[] TAB_TAGS = {"tab_home", "tab_room", "tab_message", "tab_mine"};
    private static final String[] TAB_SOURCES = {"home", "room", "message", "mine"};
    private static final String STATE_TAB = "main_tab_current";

    /** Tab index last picked by the user; the tab fragments reset it to -1 once they show. */
    public int selectedTabIndex = -1;

    private final TextView[] tabViews = new TextView[4];
    private TextView messageBadge;
    private int currentTab = -1;
    private boolean completeProfileShown;
    private boolean dialogShowing;
    private final ArrayDeque<BaseDialogFragment> pendingDialogs = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MessageDistributor.getInstance() == null) {
            MessageDistributor.launch();
        }
        if (HiGameKit.getInstance().isSessionMapEmpty()) {
            List<Session> savedSessions = SessionDBService.getInstance().getAllSessions();
            if (savedSessions != null) {
                HiGameKit.getInstance().fillSessionMap(savedSessions);
            }
        }
        setContentView(R.layout.activity_main_tab);
        tabViews[TAB_HOME] = findViewById(R.id.main_tab_home);
        tabViews[TAB_ROOM] = findViewById(R.id.main_tab_room);
        tabViews[TAB_MESSAGE] = findViewById(R.id.main_tab_message);
        tabViews[TAB_MINE] = findViewById(R.id.main_tab_mine);
        messageBadge = findViewById(R.id.main_tab_message_badge);
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        int tab = getIntent().getIntExtra(EXTRA_TAB_INDEX, TAB_HOME);
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(STATE_TAB, tab);
        }
        showTab(tab);
        selectSubTab(getIntent());
        HiGameKit.logPermisson(this);
        RoomImManager.getInstance().fetchImToken();
        checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_TAB_INDEX)) {
            showTab(intent.getIntExtra(EXTRA_TAB_INDEX, TAB_HOME));
            selectSubTab(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessageTab();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, currentTab);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (v == tabViews[i]) {
                selectedTabIndex = i;
                showTab(i);
                return;
            }
        }
    }

    private void selectSubTab(Intent intent) {
        if (StringUtils2.isEmpty(intent.getStringExtra(EXTRA_TAB_INDEX_INDEX))) {
            return;
        }
        if (currentTab == TAB_ROOM) {
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RoomTabSelector(this, intent));
        } else if (currentTab == TAB_MESSAGE) {
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MessageTabSelector(this, intent));
        }
    }

    public void showTab(int index) {
        if (index < 0 || index >= TAB_TAGS.length) {
            index = TAB_HOME;
        }
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAB_TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_tab_container, createTab(i), TAB_TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabViews[i].setSelected(i == index);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        HiGameKit.getInstance().mainTab = TAB_SOURCES[index];
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_ROOM:
                return new RoomCenterFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    private void checkVersion() {
        ApiHelper.getApiService().getUpdataVersion(true)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(this::applyVersion, throwable -> {
                });
    }

    private void applyVersion(UpDataVersionResponse response) {
        if (response == null || isFinishing()) {
            return;
        }
        HiGameKit kit = HiGameKit.getInstance();
        HiGameKit.notify_switch = response.notify_switch;
        HiGameKit.showNews = response.showNews;
        kit.super_room_switch = response.super_room_switch;
        kit.replyNumGuide = response.replyNumGuide;
        kit.imFeeSwitch = response.imFeeSwitch;
        kit.versionDisplay = response.versionDisplay;
        kit.androidInnerVersion = response.androidInnerVersion;
        kit.androidOuterVersion = response.androidOuterVersion;
        kit.androidDownloadUrl = response.androidDownloadUrl;
        kit.balanceNotEnough = response.balanceNotEnough;
        kit.firstNoDivideSwitch = StringUtils2.isEmpty(response.firstNoDivideSwitch) ? 0 : Integer.parseInt(response.firstNoDivideSwitch);
        kit.intervalPopTime = response.intervalPopTime;
        kit.videoGuidePopUpIntervalTime = StringUtils2.isEmpty(response.videoGuidePopUpIntervalTime) ? 0 : Long.parseLong(response.videoGuidePopUpIntervalTime);
        kit.needShowLoveTask = response.needShowLoveTask;
        kit.chatExtRewardSwitch = response.chatExtRewardSwitch;
        kit.showChatExtRewardSwitch = response.showChatExtRewardSwitch;
        kit.predestinedCallTimesReward = response.predestinedCallTimesReward;
        kit.predestinedCallTimesText = response.predestinedCallTimesText;
        kit.predestinedCallingTimeReward = response.predestinedCallingTimeReward;
        kit.predestinedCallingTimeText = response.predestinedCallingTimeText;
        MULog.INSTANCE.setLogSwitch(response.clientLogSwitch);
        if (response.showVideoDescGuide == 1) {
            queueDialog(new UpVideoGuideDialog());
        }
        if (response.upgrade == null || response.upgrade.update_tip == null) {
            return;
        }
        final UpDataVersionResponse.updateTip tip = response.upgrade.update_tip;
        kit.updateDetail = tip;
        if (BuildConfig.VERSION_CODE >= Integer.parseInt(tip.latest_vid)) {
            new CleanUpdateFilesTask(this, response).run();
        } else if (response.upgrade.is_update && (tip.is_force
                || System.currentTimeMillis() - SpUtil.getLong(this, "updata" + tip.download_url, 0L) >= 24L * 60 * 60 * 1000)) {
            if (!tip.is_force) {
                SpUtil.putLong3(this, "updata" + tip.download_url, System.currentTimeMillis());
            }
            final UpateVersionDialog dialog = new UpateVersionDialog(this);
            dialog.setTitleText(tip.title);
            dialog.setMessageText(tip.text);
            dialog.setLeftButton(tip.is_force ? "退出" : "以后再说", v -> {
                dialog.dismiss();
                if (tip.is_force) {
                    finish();
                }
            });
            dialog.setRightButton("立即更新", v -> {
                dialog.dismiss();
                ApkDownLoadDialog download = ApkDownLoadDialog.Companion.newInstance(
                        CpuUtils.isX64() && StringUtils2.isNotEmpty(tip.download_url_high) ? tip.download_url_high : tip.download_url,
                        "", "", "update");
                download.show(getSupportFragmentManager());
            });
            dialog.setCancelable(!tip.is_force);
            dialog.show();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        if (currentTab < 0) {
            return null;
        }
        return getSupportFragmentManager().findFragmentByTag(TAB_TAGS[currentTab]);
    }

    public void refreshMessageTab() {
        int unread = 0;
        Map<String, Session> sessions = HiGameKit.getInstance().getNormalSessionMap();
        for (Session session : sessions.values()) {
            if (session != null && session.unreadCount > 0) {
                unread += session.unreadCount;
            }
        }
        if (unread > 0) {
            messageBadge.setText(unread > 99 ? "99+" : String.valueOf(unread));
            messageBadge.setVisibility(View.VISIBLE);
        } else {
            messageBadge.setVisibility(View.GONE);
        }
    }

    public void showCompleteProfilePop() {
        if (completeProfileShown) {
            return;
        }
        User user = HiGameKit.getInstance().getUser();
        if (user == null || user.userProfile == null) {
            return;
        }
        if (StringUtils2.isNotEmpty(user.userProfile.passAvatarUrl)
                || StringUtils2.isNotEmpty(user.userProfile.noPassAvatarUrl)) {
            return;
        }
        completeProfileShown = true;
        queueDialog(CompleteProfileDialogFragment.newInstance());
    }

    private void queueDialog(BaseDialogFragment dialog) {
        dialog.setOnDismissCallBack(new MainTabDismissListener2(this));
        pendingDialogs.add(dialog);
        if (!dialogShowing) {
            getWindow().getDecorView().post(this::showNextDialog);
        }
    }

    void handleDialogDismiss() {
        dialogShowing = false;
        showNextDialog();
    }

    private void showNextDialog() {
        if (isFinishing() || isDestroyed()) {
            pendingDialogs.clear();
            return;
        }
        BaseDialogFragment next = pendingDialogs.poll();
        if (next == null) {
            return;
        }
        dialogShowing = true;
        next.show(getSupportFragmentManager());
    }
}
