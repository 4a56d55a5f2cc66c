/*
 * Builds and refreshes the "mine" tab: a RecyclerView of menu entries made from the cached
 * HiGameKit user, then filled in by a chain of network calls. Changes to the list and to the
 * profile header go through MineHandler messages. MSG_UPDATE_LIST replaces the adapter data, and
 * MSG_USER_UPDATE rebuilds the header and the user-dependent entries. A local "profileChanged"
 * broadcast, caught by ProfileChangeReceiver, feeds the same handler. Each resume fetches the
 * profile again and calls checkVersion, which starts a fixed sequence: version, task config,
 * relation counts, sign-in, charge banner, account, recharge entry; each step calls the next
 * whether it succeeds or fails, and the last one redraws the list. The update entry opens a
 * download through a bound DownloadServise, or installs an APK that was already downloaded.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.mmutil.NetUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.androidservice.DownloadServise;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.MyAccountInfo;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.bean.ShowRecharge;
import com.pelrotia.matchmaker.bean.TaskInfo;
import com.pelrotia.matchmaker.bean.TaskSign;
import com.pelrotia.matchmaker.bean.UpDataVersionResponse;
import com.pelrotia.matchmaker.innergoto.logic.PageProtocol;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.GlobalEventBroadcaster;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.SignActivity;
import com.pelrotia.matchmaker.hongniang.adapter.MineLayoutManager;
import com.pelrotia.matchmaker.hongniang.adapter.MineAdapter;
import com.pelrotia.matchmaker.hongniang.bean.MineListBean;
import com.pelrotia.matchmaker.hongniang.bean.SignInInfo;
import com.pelrotia.matchmaker.hongniang.bean.UserRelationNum;
import com.pelrotia.matchmaker.hongniang.dialogfragment.NewUserRewardDialog;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.ConfigLoader;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.CpuUtils;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.util.DownloadHelper;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseTabOptionFragment implements View.OnClickListener{

    private MineAdapter adapter;
    /**
     * The last list handed to the adapter by MSG_UPDATE_LIST. checkVersion appends the update
     * entry to it, so a list message must have been handled before a version reply arrives.
     */
    private List<MineListBean> listData;
    private static final int MSG_UPDATE_LIST = 1;
    /**
     * ProfileChangeReceiver posts the literal 2 for this message, so the two values must stay
     * equal.
     */
    private static final int MSG_USER_UPDATE = 2;
    /**
     * True only between a successful bindService in startDownload and the matching unbind. Both
     * unbind paths check it and then clear it, so the connection is not unbound twice.
     */
    private boolean serviceBound;
    /**
     * Set from the version reply, choosing the high or the plain download URL according to
     * CpuUtils.isX64.
     */
    private String downloadUrl;
    /**
     * The version-update entry. buildListData creates it, but only checkVersion adds it to
     * listData, and the download listener retitles it near completion.
     */
    private MineListBean updateItem;
    /**
     * Set only after a non-null version reply; from then on a resume skips the version request and
     * goes straight to loadTaskConfig.
     */
    private boolean versionChecked;
    private LocalBroadcastManager localBroadcastManager;
    RecyclerView recyclerView = null;
    /**
     * Running vertical scroll offset in pixels, summed from deltas by MineScrollListener and reset
     * to 0 when a list of a different size replaces the shown one.
     */
    int scrollY = 0;
    /**
     * Handler() binds to the looper of the thread that builds the fragment, so posted list and
     * header updates run later, on that thread, in the order they were sent.
     */
    final MineHandler handler = new MineHandler(this);
    private final BroadcastReceiver receiver = new ProfileChangeReceiver(this);
    TextView titleView;
    View appBarView;
    /**
     * Bound by startDownload; when connected, it installs a progress listener on the service that
     * updates this fragment's state.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            DownloadServise.DownloadBinder downloadBinder = (DownloadServise.DownloadBinder) iBinder;
            DownloadServise service = downloadBinder.getService();
            service.setProgressListener(new DownloadServise.ProgressListener() {
                @Override
                public void onProgress(final float progress) {
                    // Progress is a fraction: for example 0.98 gives 98 > 97, so the entry is
                    // retitled to offer installation.
                    if (updateItem != null && progress * 100f > 97) {
                        updateItem.title = "安装新版本";
                    }
                    // The connection is released only when the service reports exactly 2.0f. The
                    // flag check keeps this from unbinding again after onDestroy has already done
                    // so.
                    if (progress == 2.0f) {
                        if (serviceBound) {
                            getActivity().unbindService(connection);
                            serviceBound = false;
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.higame_layout_fragment_mine;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // With true, the reply also raises a "profileChanged" event, which ProfileChangeReceiver
        // turns into a header refresh through the handler.
        MineFragment.refreshUserProfile(true);
        if (getActivity() == null) {
        } else {
            if (getActivity() instanceof MainTabActivity) {
                ((MainTabActivity) getActivity()).selectedTabIndex = -1;
            }
        }
        AutoPollingInstance.getInstance().reportRoomState("", "", "9");
        // This rebuilds the list from the current user only to compare it with what the adapter
        // shows. The updateItem field keeps the entry that may already be shown.
        MineListBean shownUpdateItem = updateItem;
        List<MineListBean> list = buildListData();
        // buildListData always assigns a fresh updateItem. Putting back the earlier one keeps
        // download-progress and checkVersion writes on the instance that listData may already
        // hold.
        if (shownUpdateItem != null) {
            updateItem = shownUpdateItem;
        }
        MineListBean inviteItem1 = new MineListBean();//邀请好友赚现金
        inviteItem1.gotoStr = "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encode(AppConstants.INVITE_EARN_CASH_URL);
        inviteItem1.icon = R.drawable.hongninag_ic_earn_cash;
        inviteItem1.title = "邀请好友赚现金";
        inviteItem1.id = 100011;
        inviteItem1.type = MineAdapter.TYPE_ITEM;
        // The rebuilt list is posted only when the adapter already shows a non-empty list of a
        // different length, and the rebuilt list contains this entry while the shown data does
        // not. contains follows MineListBean's equality.
        if (adapter == null) {
        } else if (!ListUtil.isNotEmpty(adapter.getData())) {
        } else if (list.size() == adapter.getItemCount()) {
        } else if (!list.contains(inviteItem1)) {
        } else if (adapter.getData().contains(inviteItem1)) {
        } else {
            Message message = handler.obtainMessage(MSG_UPDATE_LIST);
            message.obj = list;
            message.sendToTarget();
        }
        MineListBean inviteItemAddPara = new MineListBean();//邀好友赚现金
        inviteItemAddPara.gotoStr = "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encode(AppConstants.INVITE_FRIEND_URL);
        inviteItemAddPara.icon = R.drawable.hongninag_ic_mine_red_paper;
        inviteItemAddPara.title = "邀好友赚现金";
        inviteItemAddPara.id = 100012;
        inviteItemAddPara.type = MineAdapter.TYPE_ITEM;
        // Same test for the entry with id 100012. This block and the one above can both fire, and
        // then the same list is posted and applied twice.
        if (adapter == null) {
        } else if (!ListUtil.isNotEmpty(adapter.getData())) {
        } else if (list.size() == adapter.getItemCount()) {
        } else if (!list.contains(inviteItemAddPara)) {
        } else if (adapter.getData().contains(inviteItemAddPara)) {
        } else {
            Message message = handler.obtainMessage(MSG_UPDATE_LIST);
            message.obj = list;
            message.sendToTarget();
        }
        // The fill-in-invite-code entry (id 100014) is created only while annualCode is 1. When
        // the cached user has any other value, the entry is taken out of the shown list.
        if (adapter == null) {
        } else if (HiGameKit.getInstance().getUser() == null) {
        } else if (HiGameKit.getInstance().getUser().annualCode == 1) {
        } else if (!adapter.hasItem(100014)) {
        } else {
            adapter.removeItem(100014);
        }
        // Starts the load chain that ends with a full redraw in loadRechargeEntry.
        checkVersion();
    }

    /**
     * Reads only the cached user and sends no request. The order is fixed: header, then optional
     * redman, video, invite-link, approve, grade, self-dom, agent and invite-code entries, then
     * settings. Each optional creator returns null when its user field is missing, and a null is
     * skipped.
     */
    private List<MineListBean> buildListData() {
        List<MineListBean> list = new ArrayList<>();
        MineListBean profileItem = new MineListBean();//个人资料
        profileItem.type = MineAdapter.TYPE_PROFILE;
        list.add(profileItem);
        MineListBean plaItem = createRedmanItem();
        if (plaItem == null) {

        } else {
            list.add(plaItem);
        }
        MineListBean uploadItem = createVideoSettingItem();
        if (uploadItem == null) {

        } else {
            list.add(uploadItem);
        }
        MineListBean inviteCodeGoItem = null;
        // Added only when the user carries a non-empty inviteCodeGoto, which is URL-decoded into
        // the entry's target.
        if (HiGameKit.getInstance().getUser() == null) {
        } else if (!StringUtils2.isNotEmpty(HiGameKit.getInstance().getUser().inviteCodeGoto)) {
        } else {
            String goUrl = HiGameKit.getInstance().getUser().inviteCodeGoto;
            if (!StringUtils2.isNotEmpty(goUrl)) {
            } else {
                inviteCodeGoItem = new MineListBean();
                inviteCodeGoItem.gotoStr = UriUtil.decode(goUrl);
                inviteCodeGoItem.icon = R.drawable.hongninag_ic_mine_red_paper;
                inviteCodeGoItem.title = "邀请好友赚现金";
                inviteCodeGoItem.type = MineAdapter.TYPE_ITEM;
                inviteCodeGoItem.id = 100012;
                list.add(inviteCodeGoItem);
            }
        }
        MineListBean approveItem = new MineListBean();
        approveItem.gotoStr = "goto://Account_Manage_Page_Protocol?innerSource=tabMe";
        approveItem.icon = R.drawable.hongninag_ic_mine_approve;
        approveItem.title = getString(R.string.mine_approve);
        approveItem.type = MineAdapter.TYPE_ITEM;
        list.add(approveItem);
        MineListBean gradeItem = createGradeItem();
        // createGradeItem never returns null, so the grade entry is always present.
        list.add(gradeItem);
        MineListBean domItem = new MineListBean();
        domItem.gotoStr = "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encode(AppConstants.SELF_DOM_URL);
        domItem.icon = R.drawable.hongninag_ic_mine_self_dom;
        domItem.title = getString(R.string.mine_self_dom);
        domItem.type = MineAdapter.TYPE_ITEM;
        list.add(domItem);

        MineListBean teamItem = createAgentItem();
        if (teamItem == null) {

        } else {
            list.add(teamItem);
        }
        MineListBean inviteCodeFillItem = createInviteCodeItem();
        if (inviteCodeFillItem == null) {

        } else {
            list.add(inviteCodeFillItem);
        }
        MineListBean settingItem = new MineListBean();//设置
        settingItem.content = "";
        settingItem.gotoStr = "goto://Setting_Page_Protocol";
        settingItem.icon = R.drawable.hongninag_ic_mine_setting;
        settingItem.title = "设置";
        settingItem.type = MineAdapter.TYPE_ITEM;
        list.add(settingItem);
        // Rebuilt on every call but left out of the returned list; checkVersion appends it only
        // when the server reports an update.
        updateItem = new MineListBean();//版本更新
        updateItem.content = "";
        updateItem.gotoStr = "updateVersion";
        updateItem.icon = R.drawable.hongninag_ic_mine_update;
        updateItem.title = "版本更新";
        updateItem.type = MineAdapter.TYPE_ITEM;
        return list;
    }

    /**
     * Returns an entry whose target is the user's guildUrl, as stored, or null when the user, its
     * base info or that URL is missing or empty.
     */
    private MineListBean createAgentItem() {
        if (HiGameKit.getInstance().getUser() == null) {
        } else if (HiGameKit.getInstance().getUser().userBaseInfo == null) {
        } else if (StringUtils2.isNotEmpty(HiGameKit.getInstance().getUser().userBaseInfo.guildUrl)) {
            MineListBean teamItem = new MineListBean();
            teamItem.icon = R.drawable.hongninag_ic_mine_task_center;
            teamItem.title = "经纪人";
            teamItem.content = "";
            teamItem.gotoStr = HiGameKit.getInstance().getUser().userBaseInfo.guildUrl;
            teamItem.type = MineAdapter.TYPE_ITEM;
            return teamItem;
        }
        return null;
    }

    /**
     * Returns an entry only when codeGotoStr is non-empty and annualCode is 1. Its id 100014 is
     * what onFragmentResume removes once annualCode changes.
     */
    private MineListBean createInviteCodeItem() {
        MineListBean inviteCodeFillItem = null;
        if (HiGameKit.getInstance().getUser() == null) {
        } else if (!StringUtils2.isNotEmpty(HiGameKit.getInstance().getUser().codeGotoStr)) {
        } else if (HiGameKit.getInstance().getUser().annualCode == 1) {
            inviteCodeFillItem = new MineListBean();//填写邀请码
            inviteCodeFillItem.content = "";
            inviteCodeFillItem.id = 100014;
            inviteCodeFillItem.gotoStr = UriUtil.decode(HiGameKit.getInstance().getUser().codeGotoStr);
            inviteCodeFillItem.icon = R.drawable.hongninag_ic_mine_invite;
            inviteCodeFillItem.title = "填写邀请码";
            inviteCodeFillItem.type = MineAdapter.TYPE_ITEM;
            return inviteCodeFillItem;
        }
        return null;
    }

    /**
     * Returns an entry only when selfVideoDescSwitch is 1. Its content is the level icon of
     * favouritePlan, or null when the user has no plan.
     */
    private MineListBean createVideoSettingItem() {
        MineListBean uploadItem = null;
        if (HiGameKit.getInstance().getUser() == null) {
        } else if (HiGameKit.getInstance().getUser().selfVideoDescSwitch == 1) {
            uploadItem = new MineListBean();//视频设置
            uploadItem.id = 100018;
            uploadItem.icon = R.drawable.icon_mine_upload_video;
            uploadItem.title = getString(R.string.video_setting);
            uploadItem.type = MineAdapter.TYPE_ITEM;
            uploadItem.gotoStr = "goto://" + PageProtocol.UPLOAD_VIDEO_LIST;
            uploadItem.content = HiGameKit.getInstance().getUser().favouritePlan == null
                    ? null : HiGameKit.getInstance().getUser().favouritePlan.levelIcon;
        }
        return uploadItem;
    }

    private MineListBean createGradeItem() {
        MineListBean gradeItem = new MineListBean();
        try {
            // Any failure here, such as a null user or gotoUrl, is caught and leaves gotoStr unset
            // instead of stopping the list build.
            String goTo = HiGameKit.getInstance().getUser().gotoUrl.medal;
            gradeItem.gotoStr = UriUtil.decode(goTo);

        } catch (Exception e) {
            e.printStackTrace();

        }

        gradeItem.icon = R.drawable.hongninag_ic_mine_grade;
        gradeItem.title = getString(R.string.mine_grade);
        gradeItem.id = 100013;
        gradeItem.type = MineAdapter.TYPE_ITEM;
        if (HiGameKit.getInstance().getUser() == null) {

        } else if (HiGameKit.getInstance().getUser().medals == null) {
        } else {
            // The medals object is stored in content as a JSON string; with no user or no medals,
            // content stays unset.
            gradeItem.content = (new Gson()).toJson(HiGameKit.getInstance().getUser().medals);
        }
        return gradeItem;
    }

    private MineListBean createRedmanItem() {
        // Fragment.getString needs an attached context, so without one the entry is skipped
        // instead of throwing.
        if (getContext() == null) {
        } else if (HiGameKit.getInstance().getUser() == null) {
        } else if (HiGameKit.getInstance().getUser().favouritePlan == null) {
        } else if (StringUtils2.isNotEmpty(HiGameKit.getInstance().getUser().favouritePlan.gotoUrl)) {
            MineListBean manItem = new MineListBean();
            manItem.gotoStr = UriUtil.decode(HiGameKit.getInstance().getUser().favouritePlan.gotoUrl);
            manItem.id = 100016;
            manItem.icon = R.drawable.icon_mine_redman;
            manItem.title = getString(R.string.mine_redman);
            manItem.type = MineAdapter.TYPE_ITEM;
            manItem.content = HiGameKit.getInstance().getUser().favouritePlan.levelIcon;
            return manItem;
        }
        return null;
    }

    /**
     * Returns an entry when customerServiceStatus is above 0: status 2 gives "专属客服", while status
     * 1 or 3 gives "联系客服". It sets no target.
     */
    private MineListBean createCustomerServiceItem() {
        if (HiGameKit.getInstance().getUser() == null) {
        } else if (HiGameKit.getInstance().getUser().userBaseInfo == null) {
        } else if (HiGameKit.getInstance().getUser().userBaseInfo.customerServiceStatus > 0) {
            MineListBean hotItem = new MineListBean();//联系客服
            hotItem.title = HiGameKit.getInstance().getUser().userBaseInfo.customerServiceStatus == 2 ? "专属客服" : "联系客服";
            hotItem.icon = R.drawable.hongninag_ic_mine_custom_data;
            hotItem.type = MineAdapter.TYPE_ITEM;
            hotItem.id = 100015;
            return hotItem;
        }
        return null;
    }

    /**
     * Any non-zero partnerManageStatus gives an entry: 1 picks the mentor-plan title, and other
     * values such as 2 pick the manage-mentor title. partnerManageTip is shown as its content.
     */
    private MineListBean createMentorItem() {
        if (HiGameKit.getInstance().getUser() == null) {
        } else if (HiGameKit.getInstance().getUser().partnerManageStatus == 0) {
        } else {
            MineListBean hotItem = new MineListBean();//导师管理
            hotItem.gotoStr = UriUtil.decode(HiGameKit.getInstance().getUser().partnerManageGoto);
            hotItem.id = 100017;
            hotItem.icon = R.drawable.icon_mine_mentor;
            if (HiGameKit.getInstance().getUser().partnerManageStatus == 1) {
                hotItem.title = getString(R.string.mine_mentor_plan);
            } else {
                hotItem.title = getString(R.string.mine_manage_mentor);
            }
            hotItem.type = MineAdapter.TYPE_ITEM;
            hotItem.content = HiGameKit.getInstance().getUser().partnerManageTip;
            return hotItem;
        }
        return null;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_mine);
        appBarView = view.findViewById(R.id.appbar_id_for_mine);
        // The layout manager must be set before the adapter is attached so that the list can lay
        // out.
        LinearLayoutManager manager = new MineLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MineAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setActionListener(new MineAdapter.ActionListener() {
            @Override
            public void onUpdateVersion(final String url) {
                // Without a network, the user gets a toast and no permission request is made.
                if (!NetUtils.isNetworkAvailable()) {
                    ToastUtil.show("当前网络不可用，请检查");
                } else {
                    // RxPermissions emits true only when both storage permissions are granted; on
                    // false nothing else happens.
                    new RxPermissions(MineFragment.this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (!aBoolean) {
                                        return;
                                    }
                                    // A stored path means the APK was already downloaded. With no
                                    // path, a paused download only shows the notice again, and
                                    // otherwise a new download is bound.
                                    String savedPath = DownloadHelper.getDownloadedFilePath(MomoKit.getContext(), url);
                                    if (!StringUtils2.isNotEmpty(savedPath)) {
                                        if (DownloadHelper.isDownloadPaused(getActivity(), url)) {
                                            ToastUtil.showLong(getString(R.string.new_version_downloading_notice));
                                        } else {
                                            startDownload(url);
                                        }
                                    } else {
                                        File file = new File(savedPath);
                                        // A path whose file is gone does nothing; it neither
                                        // installs nor downloads again.
                                        if (file.exists()) {
                                            MomoKit.installApk(MomoKit.getContext(), file, "application/vnd.android.package-archive");
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onSignIn(TaskSign mineBean) {
                // The reward text is "+" followed by reward and unit; for example, reward 5 and
                // unit "pts" show "+5pts".
                NewUserRewardDialog.Companion.show(getActivity(), mineBean.getType(), "+" + mineBean.getReward() + mineBean.getUnit(), mineBean.getExtDesc());
                // Reloading sign-in also runs the rest of the chain: charge banner, account,
                // recharge entry and redraw.
                loadSignInInfo();
            }
        });
        User user = HiGameKit.getInstance().getUser();
        if (user == null) {
        } else {
            // The title is found and set only when a user is cached; otherwise titleView stays
            // null, which MineScrollListener checks before fading it.
            titleView = view.findViewById(com.pelrotia.xinpei.R.id.toolbar_title);
            titleView.setText(user.userProfile.userName);

        }
        recyclerView.addOnScrollListener(new MineScrollListener(this));
        ((MainTabActivity) getActivity()).showCompleteProfilePop();
    }


    @Override
    protected void onLoad() {
        // The list message is posted before the user message, so the handler sets the data first
        // and then applies the header and the user-dependent entries to it.
        List<MineListBean> list = buildListData();
        Message message = handler.obtainMessage(MSG_UPDATE_LIST);
        message.obj = list;
        message.sendToTarget();
        User user = HiGameKit.getInstance().getUser();
        if (user == null) {
        } else {
            Message userUpdateMsg = handler.obtainMessage(MSG_USER_UPDATE);
            userUpdateMsg.obj = user;
            userUpdateMsg.sendToTarget();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void registerProfileReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // ProfileChangeReceiver checks the same action name, so both must change together.
        intentFilter.addAction("wx_action_broadcast");
        if (getContext() != null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        } else {
            // LocalBroadcastManager is a process-wide singleton, so the top activity reaches the
            // same manager when the fragment has no context yet.
            localBroadcastManager = LocalBroadcastManager.getInstance(HiGameKit.getTopActivity());
        }
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so profile events reach the handler for
        // the whole fragment life, not only while the view exists.
        registerProfileReceiver();
    }


    private void unregisterProfileReceiver() {
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterProfileReceiver();
        if (serviceBound) {
            getActivity().unbindService(connection);
            serviceBound = false;
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. serviceBound records whether the bind
     * succeeded, so a failed bind leaves nothing to unbind later.
     */
    public void startDownload(String url) {
        ToastUtil.showLong(getString(R.string.new_version_downloading_notice));
        Intent downloadService = new Intent(getActivity(), DownloadServise.class);
        downloadService.putExtra("download_url", url);
        serviceBound = getActivity().bindService(downloadService, connection, Context.BIND_AUTO_CREATE);
    }

    @SuppressLint("CheckResult")
    private void checkVersion() {
        if (versionChecked) {
            loadTaskConfig();
        } else {
            ApiHelper.getApiService().getSettingVersion(true)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<UpDataVersionResponse.Upgrade>() {
                        @Override
                        public void accept(UpDataVersionResponse.Upgrade upgrade) throws Exception {
                            // A null reply leaves versionChecked false, so the next resume asks
                            // again.
                            if (upgrade == null) {
                            } else {
                                versionChecked = true;
                                final boolean isUpdate = upgrade.is_update;
                                final UpDataVersionResponse.updateTip tip = upgrade.update_tip;
                                if (isUpdate) {//版本更新
                                    if (!CpuUtils.isX64()) {
                                        downloadUrl = tip.download_url;
                                    } else {
                                        downloadUrl = tip.download_url_high;
                                    }
                                    // The entry now carries the chosen download URL, the same URL
                                    // later used to look up a saved file.
                                    updateItem.gotoStr = downloadUrl;
                                    String path = DownloadHelper.getDownloadedFilePath(MomoKit.getContext(), downloadUrl);
                                    if (!StringUtils2.isNotEmpty(path)) {

                                    } else {
                                        // An APK that was already downloaded for this URL changes
                                        // the entry to offer installation instead of download.
                                        File file = new File(path);
                                        if (file.exists()) {
                                            updateItem.title = "安装新版本";
                                        }
                                    }
                                    // This needs listData to have been set by an earlier
                                    // MSG_UPDATE_LIST.
                                    listData.add(updateItem);
                                }
                            }
                            // Reached for both an update reply and a no-update reply; the error
                            // path continues the chain in the same way.
                            MineFragment.this.loadTaskConfig();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MineFragment.this.loadTaskConfig();
                        }
                    });
        }

    }

    public void loadTaskConfig() {
        // Stores the task config in the adapter when one exists, then moves on to relation counts.
        ConfigLoader.load((NewTaskRe newTaskRe) -> {
            if (adapter == null) {
            } else {
                adapter.setNewTask(newTaskRe);
            }
            MineFragment.this.loadRelationNum();
        });
    }

    private void loadRelationNum() {
        // Either outcome continues with loadSignInInfo. On failure, an ApiException also shows its
        // display message.
        ApiHelper.getApiService().getUserRelationNum("getUserRelationNum").compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe(new Consumer<UserRelationNum>() {
            @Override
            public void accept(UserRelationNum userRelationNum) throws Exception {
                if (adapter == null) {
                } else if (userRelationNum == null) {
                } else {
                    adapter.setRelationNum(userRelationNum);
                }
                loadSignInInfo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadSignInInfo();
                if (throwable instanceof ApiException) {
                    ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                }
            }
        });
    }

    private void loadAccountInfo() {
        // Either outcome continues with loadRechargeEntry, so the final redraw still happens when
        // the account request fails.
        ApiHelper.getGiftService().getAccountInfo().compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe(new Consumer<MyAccountInfo>() {
            @Override
            public void accept(MyAccountInfo myAccountInfo) throws Exception {
                if (adapter == null) {
                } else if (myAccountInfo == null) {
                } else {
                    adapter.setAccountInfo(myAccountInfo);
                }
                loadRechargeEntry();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadRechargeEntry();
                if (throwable instanceof ApiException) {
                    ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                }
            }
        });
    }

    private void loadRechargeEntry() {
        // When young mode hides recharge, no request is made and the list is redrawn at once.
        if (!YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            ApiHelper.getApiService().showEnter("xx").compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<ShowRecharge>() {
                        @Override
                        public void accept(ShowRecharge showRecharge) throws Exception {
                            if (adapter == null) {
                            } else if (showRecharge == null) {
                            } else {
                                adapter.setShowRecharge(showRecharge);
                            }
                            // The last step of the chain: a single full redraw after every setter
                            // above has stored its data.
                            adapter.notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            if (adapter == null) {
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadChargeBanner() {
        // Either outcome continues with loadAccountInfo.
        ApiHelper.getApiService().getChargeBannerInfo(18).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<ChargeBannerBean>() {
                    @Override
                    public void accept(ChargeBannerBean bean) throws Exception {
                        if (adapter == null) {
                        } else if (bean == null) {
                        } else {
                            adapter.setChargeBanner(bean);
                        }
                        MineFragment.this.loadAccountInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MineFragment.this.loadAccountInfo();
                        if (throwable instanceof ApiException) {
                            ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    private void loadSignInInfo() {
        // Asks for the current user's sign-in state. It is called from the chain and again after a
        // sign-in reward.
        ApiHelper.getApiService().getSignInInfo("getSignInInfo", HiGameKit.getInstance().getCurrentUserHiID())
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<SignInInfo>() {
                    @Override
                    public void accept(SignInInfo signInInfo) throws Exception {
                        if (adapter == null) {
                        } else if (signInInfo == null) {
                        } else {
                            adapter.setSignInInfo(signInInfo);
                        }
                        // The sign-in page may open before the remaining chain steps run;
                        // loadChargeBanner is called right after.
                        MineFragment.this.showSignIfNotSigned(signInInfo);
                        MineFragment.this.loadChargeBanner();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MineFragment.this.loadChargeBanner();
                        if (throwable instanceof ApiException) {
                            ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                        }
                    }
                });
    }

    private void showSignIfNotSigned(SignInInfo signInInfo) {
        // The sign page opens only for an attached fragment and a flag other than 1, with config
        // and units present, and when the stored "type_sign_ed" time is not today by
        // AutoPollingInstance.isSameDay.
        if (getActivity() != null && signInInfo != null && signInInfo.flag != 1
                && signInInfo.signConfig != null && signInInfo.signUnits != null
                && !AutoPollingInstance.isSameDay(SpUserUtil.getLong("type_sign_ed", 0L))) {
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.setDay(signInInfo.day);
            taskInfo.setFlag(signInInfo.flag);
            taskInfo.setSignConfig(signInInfo.signConfig);
            taskInfo.setSignUnits(signInInfo.signUnits);
            SignActivity.start(getActivity(), taskInfo);
        }
    }

    @SuppressLint("CheckResult")
    public static void refreshUserProfile(final boolean isNotice) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "getUserProfile");
        ApiHelper.getApiService().updateProfile(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<User>) user -> {
                    if (user == null) {
                    } else {
                        if (user.userBaseInfo == null) {
                        } else {
                            // The guild id from the base info is copied into MomoKit.cachedToken
                            // before the user is saved.
                            MomoKit.cachedToken = user.userBaseInfo.guildId;
                        }
                    }
                    HiGameKit.saveUserData(user);
                    if (!isNotice) {
                    } else {
                        // ProfileChangeReceiver acts on this same event name and posts the saved
                        // user to the handler.
                        GlobalEventBroadcaster.send(MomoKit.getContext(), "profileChanged", null);
                    }
                }, e -> {
                });
    }

    /**
     * An inner class that works on the fragment through MineFragment.this, so it always updates
     * the instance that created it.
     */
    class MineHandler extends Handler {
        WeakReference<MineFragment> fragmentRef;

        public MineHandler(MineFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    MineFragment.this.listData = (List<MineListBean>) msg.obj;
                    // Both checks read the adapter's old data before setData replaces it.
                    boolean isEmpty = ListUtil.isEmpty(MineFragment.this.adapter.getData());
                    boolean isSizeChange = MineFragment.this.adapter.getData() == null || MineFragment.this.adapter.getData().size() != MineFragment.this.listData.size();
                    MineFragment.this.adapter.setData(MineFragment.this.listData);
                    // Only a first fill or a change in length jumps to the top and redraws
                    // everything. scrollY is reset with it so that the app-bar fade restarts from
                    // the top.
                    if (isEmpty || isSizeChange) {
                        MineFragment.this.scrollY = 0;
                        MineFragment.this.recyclerView.scrollToPosition(0);
                        MineFragment.this.adapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_USER_UPDATE:
                    User user = (User) msg.obj;
                    // A new header bean wraps the user, so the profile row shows the data just
                    // received.
                    MineListBean recordHeadInfo = new MineListBean();
                    recordHeadInfo.user = user;
                    recordHeadInfo.type = MineAdapter.TYPE_PROFILE;
                    MineFragment.this.adapter.setProfileItem(recordHeadInfo);
                    // These four creators may return null when their user fields are missing; the
                    // invite-code and redman entries go through refreshItem, and the
                    // customer-service and mentor entries through refreshExtraItem.
                    MineFragment.this.adapter.refreshItem(MineFragment.this.createInviteCodeItem());
                    MineFragment.this.adapter.refreshItem(MineFragment.this.createRedmanItem());
                    MineFragment.this.adapter.refreshExtraItem(MineFragment.this.createCustomerServiceItem());
                    MineFragment.this.adapter.refreshExtraItem(MineFragment.this.createMentorItem());
                    break;
            }
        }
    }
}
