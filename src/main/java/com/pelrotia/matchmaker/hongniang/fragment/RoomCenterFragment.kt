/*
 * Runs the room list screen as a three-tab scrolling group (follow, hot, friend), with a
 * create-room button and a rank animation. When the activity is created, it styles the tab strip,
 * loads rank info so the rank animation can open a goto link, and may show the teenager-mode
 * notice at most once a week. A create-room click passes the avatar check first, then asks the
 * server whether a room may be created; the returned status decides whether to open the user's
 * room list in the create dialog or offer to enter or leave an existing room. onLoad picks the
 * starting tab from a pending follow jump or an AB switch, and changeTab, showFriend and
 * refreshCurrentTab let outside callers steer and refresh the tabs.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.talvetra.framework.base.BaseActivity
import com.talvetra.framework.base.BaseScrollTabGroupFragment
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.talvetra.framework.base.tabinfo.SlidingIndicator
import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.CreateRoomDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.TeenagerModeNoticeDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.ScaleGrayUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.SwitchEnum
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import io.reactivex.Observable
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Implements View.OnClickListener so the create-room view can send its clicks to onClick.
 */
class RoomCenterFragment : BaseScrollTabGroupFragment(), View.OnClickListener {

    /**
     * Both views are lateinit and assigned in initViews; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var createRoomView: View
    private lateinit var rankSvga: MomoSVGAImageView

    override fun getLayout(): Int {
        return R.layout.higame_layout_fragment_rooms
    }

    override fun initViews(view: View) {
        // Pads the top by the status bar height so the tabs start below the status bar.
        getContentView().setPadding(0, DisplayUtil.getStatusBarHeight(MomoKit.getContext()), 0, 0)
        createRoomView = view.findViewById(R.id.iv_create_room)
        rankSvga = view.findViewById(R.id.svga_rank)
        createRoomView.setOnClickListener(this)
        // The animation starts here, but it gets a click handler only once getRankInfo2 succeeds.
        rankSvga.startSVGAAnim("room_rank.svga", -1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The colour has alpha 00, so the selected-tab indicator is fully transparent and only
        // text colour marks the selection.
        val indicator = SlidingIndicator(0, Color.parseColor("#00FFFFFF"))
        getTabLayout().setSelectedTabSlidingIndicator(indicator)
        mTabLayout.setTabTextColors(Color.parseColor("#A8ACBD"), Color.parseColor("#34384C"))
        // Both run once per activity creation: the rank request is asynchronous, and the notice
        // check reads a stored timestamp.
        getRankInfo2()
        showYoungModeDialog()
    }

    /**
     * Fetches rank info and, on success, sets the rank click handler to log the click and open
     * rankGoto; on failure the stack trace is printed and the animation stays unclickable.
     */
    private fun getRankInfo2() {
        ApiHelper.getApiService().rankInfo
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                rankSvga.setOnClickListener { v: View? ->
                    StatsReporter.logEventSimple("click_leaderboard")
                    // With an empty rankGoto the click is still logged, but nothing opens.
                    if (StringUtils.isNotEmpty(it.rankGoto)) {
                        GotoUtils.openUri(context, UriUtil.encodeGotoUrl(it.rankGoto))
                    }
                }
            }) { throwable: Throwable -> throwable.printStackTrace() }
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        // createRoomView is the only view that registers this listener here.
        if (v == createRoomView) {
            val activity = activity as BaseActivity
            // Room creation goes on only when onCheck reports false; a true value ends the click
            // here.
            UpAvatarDialog.showIfNeeded(activity, 6, object : UpAvatarDialog.AvatarDialogListener {
                override fun onCheck(isUploaded: Boolean) {
                    if (isUploaded) return
                    // There are three cases: already in a room as owner gives a toast; in a room
                    // but not owner reaches the else toast below; not in any room asks the server.
                    if (VChatRoomHandlerInstance.getInstance().roomView != null
                        && VChatRoomHandlerInstance.getInstance().isRoomOwner()
                    ) {
                        ToastUtil.show("你已经创建了房间，无法重复创建")
                        return
                    }
                    if (VChatRoomHandlerInstance.getInstance().roomView == null) {
                        // The progress shown here is dismissed in both the success and error paths
                        // of beforeCreateRoom.
                        ProgressUtils.show(context)
                        ApiHelper.getApiService().beforeCreateRoom("beforeCreateRoom")
                            .compose(TheadHelper.applySchedulers())
                            .compose(ResponseTransformer.handleResult())
                            .subscribe({ map: HashMap<String?, Any> ->
                                ProgressUtils.dismiss()
                                // The status is read as a Double, so a server value of 1 is
                                // matched as 1.0; any value other than 0.0, 1.0 or 2.0 falls
                                // through the when and nothing more happens.
                                val status = map["status"] as Double
                                when (status) {
                                    // Nothing blocks creation, so the user's room list is loaded
                                    // and the create dialog opens.
                                    0.0 -> {
                                        loadMyRoomList()
                                    }
                                    // The user still owns a room that has not been dissolved; the
                                    // dialog offers to enter it or to dissolve it and create
                                    // again.
                                    1.0 -> {
                                        AlertUtil.showUpDownDialog(
                                            HiGameKit.getTopActivity(),
                                            "温馨提示",
                                            "你的房间还未解散，不可再次创建房间",
                                            "进入我的房间",
                                            "解散，并重新创建房间",
                                            object : AlertUtil.DialogListener {
                                                // Sends exitRoom with reason 0 for the returned
                                                // roomid, then reloads the room list so creation can
                                                // go on; exit errors are ignored.
                                                override fun negativeClick() {
                                                    val params = HashMap<String, String>()
                                                    params["action"] = "exitRoom"
                                                    params["reason"] = "0"
                                                    // If roomid is missing from the map, toString()
                                                    // yields the string "null", which is still sent.
                                                    params["roomId"] = map["roomid"].toString()
                                                    ApiHelper.getApiService()
                                                        .exitRoomTasks(params)
                                                        .compose(TheadHelper.applySchedulers())
                                                        .compose(ResponseTransformer.handleResult())
                                                        .subscribe(
                                                            { loadMyRoomList() }) { throwable: Throwable? -> }
                                                }

                                                // Enters the existing room, using mode and roomid
                                                // from the same response and "create_room" as the
                                                // source.
                                                override fun positiveClick() {
                                                    RoomNavigator.navigateToRoom(
                                                        HiGameKit.getTopActivity(),
                                                        map["mode"].toString(),
                                                        map["roomid"].toString(),
                                                        "",
                                                        "create_room",
                                                        "",
                                                        "",
                                                        ""
                                                    )
                                                }
                                            })
                                    }
                                    // The user is still connected in a room; the actions match
                                    // status 1, except that leaving exits that room.
                                    2.0 -> {
                                        AlertUtil.showUpDownDialog(
                                            HiGameKit.getTopActivity(),
                                            "温馨提示",
                                            "你当前还在连线，不可创建房间",
                                            "进入我连线的房间",
                                            "退出，并创建房间",
                                            object : AlertUtil.DialogListener {
                                                override fun negativeClick() {
                                                    val params = HashMap<String, String>()
                                                    params["action"] = "exitRoom"
                                                    params["reason"] = "0"
                                                    params["roomId"] = map["roomid"].toString()
                                                    ApiHelper.getApiService()
                                                        .exitRoomTasks(params)
                                                        .compose(TheadHelper.applySchedulers())
                                                        .compose(ResponseTransformer.handleResult())
                                                        .subscribe(
                                                            { loadMyRoomList() }) { throwable: Throwable? -> }
                                                }

                                                override fun positiveClick() {
                                                    RoomNavigator.navigateToRoom(
                                                        HiGameKit.getTopActivity(),
                                                        map["mode"].toString(),
                                                        map["roomid"].toString(),
                                                        "",
                                                        "create_room",
                                                        "",
                                                        "",
                                                        ""
                                                    )
                                                }
                                            })
                                    }
                                }
                            }) { throwable: Throwable? -> ProgressUtils.dismiss() }
                    } else {
                        // The user is in a room they do not own, so creation is refused.
                        ToastUtil.show("你当前还在连线中，无法创建房间")
                    }
                }
            })
        }
    }

    /**
     * 加载我的房间列表
     */
    @SuppressLint("CheckResult")
    private fun loadMyRoomList() {
        // Called after status 0 or after a successful exit; it dismisses the progress and opens
        // CreateRoomDialogFragment with the list, while errors only dismiss the progress.
        ApiHelper.getApiService().getMyRoomList("getMyRoomList")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                ProgressUtils.dismiss()
                // A null result shows no dialog.
                if (it != null) {
                    CreateRoomDialogFragment.show(activity, it)
                }
            }) { throwable: Throwable? -> ProgressUtils.dismiss() }
    }

    override fun onLoad() {
        super.onLoad()
        try {
            // Tab 1 (hot) is the default when no follow jump is pending and the AB switch is off.
            var curSelectTabIndex = 1
            // A pending follow jump in the polling singleton forces the follow tab and takes
            // priority over the AB switch.
            val isNeedDefaultFollow = AutoPollingInstance.getInstance().followJump
            //需要默认关注时选中关注Tab，否则走AB逻辑
            if (isNeedDefaultFollow) {
                curSelectTabIndex = 0
            } else {
                // When the AB switch is on, the friend tab at index 2 is selected.
                if (ScaleGrayUtil.checkSwitch(SwitchEnum.RoomTabAB)) {
                    //交友
                    curSelectTabIndex = 2
                }
            }
            setCurrentTab(curSelectTabIndex)
            // Clearing the flag keeps later loads from jumping to follow again; if setCurrentTab
            // throws, this is skipped and the exception is swallowed.
            AutoPollingInstance.getInstance().cancelFollowJump()
        } catch (e: Exception) {
        }
    }


    /**
     * 处理跳转到指定tab，并处理指定tab的二级页面
     */
    fun changeTab(tabIndex: String?, subIndex: String) {
        try {
            // The strings "0", "1" and "2" map to the tab order in onLoadTabs; other values change
            // nothing.
            if (StringUtils.equals("0", tabIndex)) {
                //关注
                setCurrentTab(0)
            } else if (StringUtils.equals("1", tabIndex)) {
                //热门
                setCurrentTab(1)
            } else if (StringUtils.equals("2", tabIndex)) {
                //交友
                setCurrentTab(2)
                //延迟500毫秒后再选中交友页的二级tab
                Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(FriendTabRefreshObserver(subIndex))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 刷新当前Tab
     */
    fun refreshCurrentTab() {
        // Each tab type has its own refresh call; a fragment matching none of these branches, such
        // as FollowRoomFragment from onLoadTabs, is left as it is.
        when (val fragment = getCurrentFragment()) {
            is LoverRoomFragment -> {
                fragment.refreshToTop()
            }
            is FriendRoomFragment -> {
                fragment.refreshBanner()
            }
            is HotRoomFragment -> {
                fragment.scrollToTopAndRefresh()
            }
        }
    }


    /**
     * It is an inner class so it can read the current fragment; it selects the friend sub-tab
     * after the 500 ms timer set in changeTab.
     */
    inner class FriendTabRefreshObserver(private val tabName: String) : HnObserver() {

        /**
         * The timer value is ignored; if the current tab is no longer FriendRoomFragment when the
         * tick arrives, nothing is selected.
         */
        override fun onHnNext(value: Any) {
            val curFragment: BaseTabOptionFragment? = getCurrentFragment()
            if (curFragment is FriendRoomFragment) {
                curFragment.selectTab(tabName)
            }
        }
    }

    /**
     * The list order sets the indices used elsewhere: 0 follow, 1 hot, 2 friend.
     */
    override fun onLoadTabs(): List<FragmentTabInfo> {
        return listOf(
            TextUnNumTabInfo("关注", FollowRoomFragment::class.java)
            , TextUnNumTabInfo("热门", HotRoomFragment::class.java)
            , TextUnNumTabInfo("交友", FriendRoomFragment::class.java)
        )
    }


    /**
     * 为true时选中热门Tab，否则选中关注Tab
     */
    fun showFriend(isShow: Boolean) {
        try {
            // Any exception from switching tabs is swallowed, so the call fails silently.
            setCurrentTab(if (isShow) 1 else 0)
        } catch (e: Exception) {
        }
    }


    override fun onTabChanged(index: Int, fragment: BaseTabOptionFragment?) {
        super.onTabChanged(index, fragment)
        // Only the follow and hot tabs log a page show here; the friend tab (index 2) logs
        // nothing.
        when (index) {
            0-> StatsReporter.logRoomTab("room_list_page_show","follow",null,null)
            1-> StatsReporter.logRoomTab("room_list_page_show","hot",null,null)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        (requireActivity() as MainTabActivity).selectedTabIndex = -1
        AutoPollingInstance.getInstance().reportRoomState("", "", "2")
    }

    /**
     * 未成年模式弹窗
     */
    private fun showYoungModeDialog() {
        //是否显示青少年模式弹窗，有两个条件：1、距离上次弹窗超过一周；2、现在处于关闭状态
        val lastShowTIme = SpUtil.getLong(
            GameApplication.getContext(),
            "young_mode_dialog_show_new",
            0
        )
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms is one week; on first run the stored time is 0,
        // so the gap is always larger and the notice shows if youngModeSwitch is 0.
        if (System.currentTimeMillis() - lastShowTIme > 7 * 24 * 60 * 60 * 1000L && HiGameKit.getInstance().youngModeSwitch == 0) {
            val teenagerModeNoticeDialog = TeenagerModeNoticeDialog.newInstance()
            teenagerModeNoticeDialog.show(fragmentManager)
            // The show time is stored right after showing, which starts the next one-week wait.
            SpUtil.putLong3(
                GameApplication.getContext(),
                "young_mode_dialog_show_new",
                System.currentTimeMillis()
            )
        }
    }

}
