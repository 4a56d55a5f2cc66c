/*
 * Shows a full-screen, vertically paged feed of recommended user videos and lets the viewer follow
 * a user or start a video call from any page. onCreate reads the launch extras, wires the views
 * and asks the view model for the first batch. The recommends LiveData then either fills the empty
 * adapter or appends items, parking them in preloadList while the empty view is shown. Page
 * changes reported by VideoListLayoutManager drive playback, first-frame caching of neighbours,
 * stats events and load-more. A call runs requestCallInfo, then startVideoCall, then a permission
 * request, and ends in a recharge dialog, VideoCallActivity or BeforVideoRoomActiviy.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.mmutil.t.ToastUtil
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.VideoGuideItemBean
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityVideoPlayListBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.VideoListPlayAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.utils.PausableDelayedTask
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager
import com.pelrotia.matchmaker.hongniang.view.VideoListRootView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.greenrobot.eventbus.EventBus

class VideoListActivity : BaseMVVMActivity<ActivityVideoPlayListBinding, VideoPlayListModel>() {

    /**
     * Root view whose scrolling flag is set by drag state, page selection and first-page touches;
     * its isEmptyShown result decides where new recommends go.
     */
    private lateinit var mRootView: VideoListRootView
    /**
     * Avatar handed to the recharge and pay-success dialogs shown before a call.
     */
    private var remoteAvatar: String? = null
    /**
     * Launch extra used only by the first loadVideoList call; later loads pass an empty uid
     * instead.
     */
    private var remoteUid: String? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutManager: VideoListLayoutManager
    private var mAdapter: VideoListPlayAdapter? = null
    /**
     * Launch extra passed unchanged to every loadVideoList call.
     */
    private var videoGuid: String? = null
    private var mSwipeGuideView: MomoSVGAImageView? = null
    /**
     * In-memory copy of the "video_swipe_guide" preference; once true, the swipe guide is neither
     * shown nor hidden again.
     */
    private var isHideSwipeGuide = false
    /**
     * Timed reload of the list, paused when a near-end load starts and restarted on every
     * recommends emission.
     */
    private var mPausableDelayedTask: PausableDelayedTask? = null
    /**
     * Batch received while the empty view was shown; it is appended to the adapter on the next
     * page change and then cleared.
     */
    private var preloadList = arrayListOf<VideoGuideItemBean>()

    companion object {
        @JvmStatic
        fun launch(activity: Activity, remoteUid: String?, videoGuid: String?) {
            val intent = Intent(activity, VideoListActivity::class.java)
            intent.putExtra("remoteUid", remoteUid)
            intent.putExtra("videoGuid", videoGuid)
            activity.startActivity(intent)
        }
    }

    /**
     * Refuses to start while a call or an audio/video room is active, and needs both the audio and
     * video parts of info before it stores freeTimes and asks for camera and microphone access.
     */
    private fun startVideoCall(info: CallInfo?, uid: String?) {
        if (HiGameKit.isCalling) {
            ToastUtil.show("正在通话中，无法进入")
            return
        }

        if (HiGameKit.getInstance().isInRoom) {
            ToastUtil.show("您正在音视频房间，请退出后再发起通话")
            return
        }
        // Only the presence of audio is checked here; the video part is what the rest of the
        // method reads.
        info?.audio ?: return
        val video = info.video ?: return
        HiGameKit.zhangning = info.freeTimes
        //开通权限
        val permissions = RxPermissions(thisActivity())
        // The permission description event is posted only when at least one permission is missing,
        // and ShowPermissionDesc(false) is posted after any result.
        if (!permissions.isGranted(android.Manifest.permission.CAMERA)
            || !permissions.isGranted(android.Manifest.permission.RECORD_AUDIO)
        ) {
            EventBus.getDefault()
                .post(PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA))
        }
        // The combined request emits true only when both permissions are granted; any denial ends
        // in the toast below.
        permissions.request(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO
        ).subscribe { granted ->
            EventBus.getDefault()
                .post(ShowPermissionDesc(false))
            if (granted) {
                // 已获取权限
                if (HiGameKit.isMan()) {
                    if (StringUtils2.equals(video.balanceEnough, "0")) {
                        //余额不足
                        if (YoungModeUtil.isHideRechargeEnter()) {
                            ToastUtil.show("余额不足")
                            return@subscribe
                        }
                        val s = String.format("当前余额不足%s爱心", video.price)
                        val rechargeNewDialog = RechargeNewDialog(
                            thisActivity(), s,
                            "from_videochat",
                            remoteAvatar,
                            "2",
                            uid, RechargeNewDialog.RechargeType.VideoBefor,
                            object : RechargeNewDialog.RechargeListener {
                                // After payment, confirming the follow-up dialog calls
                                // requestCallInfo again, so fresh call info passes through all the
                                // checks above.
                                override fun paySuccess() {
                                    //弹出继续视频通话

                                    val uh1 = PaySuccessDialog(
                                        thisActivity(),
                                        remoteAvatar,
                                        "继续视频通话"
                                    )
                                    uh1.show()
                                    uh1.setListener(object : AlertUtil.DialogListener {
                                        override fun positiveClick() {
                                            requestCallInfo(uid)
                                        }

                                        override fun negativeClick() {
                                        }

                                    })
                                }

                                override fun close(reson: Int) {
                                }
                            })
                        rechargeNewDialog.show()
                    } else {
                        // The feed is finished once the call screen is started, and onDestroy then
                        // releases the adapter's players.
                        VideoCallActivity.LAUNCHER.startCallWithCamera(
                            thisActivity(),
                            uid,
                            "0",
                            4,
                            "video_play",
                            "5",
                            false
                        )
                        finish()
                    }
                } else {
                    BeforVideoRoomActiviy.start(
                        thisActivity(), 0, video,
                        uid, "2", false,
                        "video_play", 4
                    )
                    finish()
                }
            } else {
                ToastUtil.show("请打开相机、录音权限")
            }
        }
    }

    /**
     * Fetches call info for uid and hands it to startVideoCall; the progress indicator is
     * dismissed on both paths, and an error shows no message.
     */
    @SuppressLint("CheckResult")
    fun requestCallInfo(uid: String?) {
        ProgressUtils.show(thisActivity())
        ApiHelper.getApiService().callInfo(uid, "0", "video_play", 0)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ info ->
                ProgressUtils.dismiss()
                startVideoCall(info, uid)
            }, { e ->
                ProgressUtils.dismiss()
            })

    }

    override fun initLayoutId(): Int {
        return R.layout.activity_video_play_list
    }

    /**
     * An empty uid returns before any request is made. On success the item at position is marked
     * followed, and isFriend chooses between the mutual-follow toast and the plain success toast.
     */
    private fun followUser(uid: String?, position: Int) {
        if (StringUtils2.isEmpty(uid)) {
            return
        }
        val map = HashMap<String, Any>()
        map["action"] = "userFollow"
        map["fromUid"] = HiGameKit.getInstance().currentUserHiID
        map["toUid"] = uid!!
        ApiHelper.getApiService().generalApi(map)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ result ->
                if (result is Map<*, *>) {
                    // The response map must carry isFriend as a Boolean; a missing or non-Boolean
                    // value makes this cast throw inside the subscriber.
                    val f = result["isFriend"] as Boolean
                    val mAdapter = mAdapter
                    if (ListUtil.isNotEmpty(mAdapter?.data)) {
                        val list: List<VideoGuideItemBean?> = mAdapter?.data!!
                        position.let {
                            // The index is checked against the list as it stands when the response
                            // arrives, because the list can grow from new batches between the tap
                            // and the reply.
                            if (it < list.size) {
                                list[it]!!.follow = "1"
                                mAdapter?.notifyUserFollow(true)
                            }
                        }
                    }
                    if (f) {
                        ToastUtil.show("你们互相关注了对方")
                    } else {
                        ToastUtil.show("关注对方成功")
                    }
                }

            }) { throwable ->
                if (throwable is ApiException) {
                    ToastUtil.show(throwable.message)
                }
            }
    }

    /**
     * Must run after onCreate has set mRecyclerView, mRootView, mSwipeGuideView and mAdapter,
     * because every listener and observer below reads them.
     */
    private fun initViews() {
        mRecyclerView.addOnScrollListener(ScrollListener())
        // Two child buttons are handled: the call button requests call info and the follow button
        // follows the page's user, and each logs a stats event with the item's uid.
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_btn_call_video) {
                if (ListUtil.isNotEmpty(mAdapter?.data)) {
                    val list: List<VideoGuideItemBean?> =
                        mAdapter?.data!!
                    position.let {
                        if (it < list.size) {
                            StatsReporter.logEventWithReason(
                                "video_stream_videodate_click",
                                "",
                                "",
                                "",
                                "",
                                list[it]!!.uid
                            )
                        }
                    }
                }
                requestCallInfo(mAdapter!!.data[position].uid)
            } else if (view.id == R.id.tv_follow) {
                if (ListUtil.isNotEmpty(mAdapter?.data)) {
                    val list: List<VideoGuideItemBean?> =
                        mAdapter?.data!!
                    position.let {
                        if (it < list.size) {
                            StatsReporter.logEventWithReason(
                                "video_stream_follow_click",
                                "",
                                "",
                                "",
                                "",
                                list[it]!!.uid
                            )
                            // Follow is only sent when position lies inside the current list.
                            followUser(mAdapter!!.data[position].uid, position)
                        }
                    }
                }
            }
        }
        mLayoutManager = VideoListLayoutManager(this)
        mLayoutManager.setOnViewPagerListener(object : VideoListLayoutManager.OnViewPagerListener {
            override fun onLayoutFinished() {}
            override fun onPageReleased(isNext: Boolean, position: Int) {}
            // A position different from currentPosition is a real page change; the same position,
            // such as a bounce at either end, only shows the end-of-list toast and resumes the
            // paused video.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                mRootView.setScrolling(false)
                if (mAdapter?.currentPosition != position) {
                    if (ListUtil.isEmpty(mAdapter?.data)) {
                        return
                    }
                    if (position > mAdapter?.data!!.size) {
                        return
                    }
                    StatsReporter.logEventWithReason(
                        "video_stream_video_show",
                        "",
                        "",
                        "",
                        "",
                        mAdapter?.data!![position].uid
                    )
                    // A larger index means the user moved to a later item and is logged as "1"; an
                    // earlier one is logged as "2".
                    if (position > mAdapter?.currentPosition!!) {
                        StatsReporter.logEventWithReason(
                            "video_stream_video_slide",
                            "",
                            "",
                            "",
                            "1",
                            mAdapter!!.data[position].uid
                        )

                        mAdapter?.onScrollUpPage(position)
                    } else {
                        StatsReporter.logEventWithReason(
                            "video_stream_video_slide",
                            "",
                            "",
                            "",
                            "2",
                            mAdapter!!.data[position].uid
                        )
                        mAdapter?.onScrollDownPage(position)
                    }
                    // 接近列表末尾时加载更多
                    if (position == mAdapter!!.data.size - viewModel.getPreloadCount() &&
                        viewModel.hasMore()
                    ) {
                        mPausableDelayedTask?.pause()
                        viewModel.loadVideoList("", videoGuid)
                    }
                    // Items held back while the empty view was shown are appended on the first
                    // page change after they arrived.
                    if (ListUtil.isNotEmpty(preloadList)) {
                        mAdapter?.updateNextVideoList(preloadList)
                        preloadList.clear()
                    }
                    // Neighbours on both sides get their first frame cached when they exist: page
                    // 0 caches only page 1, and the last page caches only the one before it.
                    if (position + 1 < mAdapter!!.data.size) {
                        mAdapter?.cacheFirstFrame(position + 1)
                    }

                    if (position - 1 in 0 until mAdapter!!.data.size) {
                        mAdapter?.cacheFirstFrame(position - 1)
                    }
                    mAdapter?.starPlayVideo(position)
                    // Updated only after playback starts, so the next selection is compared
                    // against this page.
                    mAdapter?.currentPosition = position
                    viewModel.setCurrentUid(mAdapter?.data?.get(position)?.uid)

                    viewModel.setSelectedUid(mAdapter?.data?.get(position)?.uid)
                    return
                }
                // isBottom on an unchanged page shows the toast only when the view model reports
                // no more items to load.
                if (isBottom && !viewModel.hasMore()) {
                    ToastUtil.show("已经到底了")
                }
                mAdapter?.resumePlayVideo()
            }
        })
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = mAdapter
        mAdapter?.bindToRecyclerView(mRecyclerView)
        // Watches touches on the first page only. For example, ACTION_DOWN at rawY 300 and
        // ACTION_UP at 450 gives a difference of 150, which clears the scrolling flag (above 0)
        // and shows the top toast (above 100). It always returns false, so it never takes the
        // gesture from the RecyclerView.
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {


            private var startY = 0f

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (mAdapter?.currentPosition == 0) {
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        startY = e.rawY
                    }
                    if (e.action == MotionEvent.ACTION_UP) {
                        if (e.rawY - startY > 0) {
                            mRootView.setScrolling(false)
                        }
                        if (e.rawY - startY > 100) {
                            ToastUtil.show("已经到顶了")
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        // Every emission restarts the reload timer. The first non-empty batch fills the empty
        // adapter, starts page 0 after 500 ms and, after 1000 ms, sets the current uid, caches
        // page 1's first frame and turns off the layout manager cache.
        viewModel.getRecommendsLiveData()
            .observe(
                this
            ) { list ->
                mPausableDelayedTask?.restart()
                if (ListUtil.isEmpty(mAdapter?.data) &&
                    ListUtil.isNotEmpty(list.recommends)
                ) {
                    list.recommends?.let { mAdapter?.addData(it) }
                    mRecyclerView.postDelayed({

                        mAdapter?.starPlayVideo(0)

                    }, 500)
                    mRecyclerView.postDelayed({
                        viewModel.setCurrentUid(list.recommends?.get(0)?.uid)
                        mAdapter?.cacheFirstFrame(1)
                        mLayoutManager.setCacheEnable(
                            false
                        )
                    }, 1000)
                    // data[0] exists here because a non-empty batch was just added.
                    StatsReporter.logEventWithReason(
                        "video_stream_video_show",
                        "",
                        "",
                        "",
                        "",
                        mAdapter!!.data[0].uid
                    )
                    return@observe
                }

                // Later batches are appended directly unless the empty view is shown; in that case
                // the newest batch replaces anything already waiting in preloadList.
                if (!mRootView.isEmptyShown()) {
                    list.recommends?.let { mAdapter?.updateNextVideoList(it) }
                } else {
                    list.recommends?.let {
                        preloadList.clear()
                        preloadList.addAll(it)
                    }
                }
            }

        // The emitted value is an online-status flag applied to the adapter; it is unwrapped with
        // !!, so a null emission throws.
        viewModel.getFollowLiveData()
            .observe(this
            ) { isOnline ->
                if (ListUtil.isNotEmpty(mAdapter?.data)) {
                    mAdapter?.notifyUserOnlineStatus(isOnline!!)
                }
            }
        // The swipe guide animation plays until the first vertical scroll stores the preference as
        // true.
        isHideSwipeGuide = SpUtil.getBoolean(this, "video_swipe_guide", false)
        if (!isHideSwipeGuide) {
            mSwipeGuideView?.visibility = View.VISIBLE
            mSwipeGuideView?.startSVGAAnim("video_list_swipe.svga", -1)
        }
    }

    /**
     * Dragging sets the root view's scrolling flag and going idle clears it; onPageSelected and
     * onResume also clear it.
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mRootView.setScrolling(false)
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mRootView.setScrolling(true)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any vertical movement pauses playback, and onPageSelected later starts the new page
            // or resumes the same one. The first movement also hides the guide for good and saves
            // the flag.
            if (dy != 0) {
                mAdapter?.pauseVideo()
                if (!isHideSwipeGuide) {
                    mSwipeGuideView?.stopAnimCompletely()
                    mSwipeGuideView?.visibility = View.GONE
                    isHideSwipeGuide = true
                    SpUtil.putBoolean(thisActivity(), "video_swipe_guide", true)
                }
            }
        }

    }

    /**
     * On API 21 and above the layout extends under a transparent status bar; on older versions the
     * translucent-status window flag is added instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // 5.0以下状态栏透明
            val params = window.attributes
            params.flags =
                params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = params
        }
        remoteUid = intent.getStringExtra("remoteUid")
        videoGuid = intent.getStringExtra("videoGuid")
        mRecyclerView = findViewById(R.id.rv_video_list)
        mRootView = findViewById(R.id.video_root_view)
        mSwipeGuideView = findViewById(R.id.svga_swipe_guide)
        mAdapter = VideoListPlayAdapter(this)
        initViews()
        // Created after initViews, so an emission that arrives before this line skips the restart
        // through the null-safe call.
        mPausableDelayedTask = PausableDelayedTask(10 * 1000L) {
            viewModel.loadVideoList("", videoGuid)
        }
        // The first load is the only one that passes remoteUid.
        viewModel.loadVideoList(remoteUid, videoGuid)
    }


    /**
     * The adapter's players are released and the field is cleared, so later callbacks that use
     * mAdapter?. do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAdapter?.release()
        mAdapter = null
    }

    override fun onPause() {
        super.onPause()
        // Stops the current video while the screen is not in the foreground.
        mAdapter?.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts at the current page only when the adapter holds data, and the
        // scrolling flag is cleared so the root view returns to its idle state.
        if (ListUtil.isNotEmpty(mAdapter?.data)) {
            mAdapter?.starPlayVideo(mAdapter?.currentPosition!!)
            mRootView.setScrolling(false)
        }
    }
}
