/*
 * Shows a paged, pull-to-refresh list of users and lets the viewer start a video call, send a free
 * greeting or open a like dialog for each row. onCreate sets up the status bar, registers LiveData
 * observers and the EventBus subscription, builds the adapter and list, and then wires refresh,
 * load-more and scroll tracking. The first request is getVideoCallInfo(0). List results reach the
 * screen through priceSuccess, whose handling depends on viewModel.mLoadType. Click handlers store
 * the chosen user in clickUser and clickPosition, which later observers and callbacks read back,
 * so only the most recent click is remembered.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.BeautyCallEvent
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityBeautyGirlSquareBinding
import com.pelrotia.matchmaker.hongniang.BeautyGirlSquareViewModel
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.adapter.BeautyGirlSquareAdapter
import com.pelrotia.matchmaker.hongniang.adapter.BeautySquareVideoCallListener
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendMoreEndView
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs
import com.pelrotia.matchmaker.util.BeautyRecordUtil
import com.pelrotia.matchmaker.util.DisplayRecordUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 漂亮女生列表页面
 */
class BeautyGirlSquareActivity : BaseMVVMActivity<ActivityBeautyGirlSquareBinding, BeautyGirlSquareViewModel>(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned in initView. The observers registered in initData use it only when LiveData
     * dispatches, which happens once the activity is started, after initView has run.
     */
    lateinit var mAdapter: BeautyGirlSquareAdapter

    /**
     * Rows given to the adapter. It is cleared and refilled on first load or refresh and appended
     * on load more, so DisplayRecordUtil, which holds this same list, sees the users on screen.
     */
    private val mList: ArrayList<HomeUserResponse.UserResponse> = ArrayList()
    /**
     * Created in initListener over the adapter's data. It is reset after each first load or
     * refresh and told whether the banner is shown for new male viewers.
     */
    private var displayUtil: BeautyRecordUtil? = null

    /**
     * Empty-state view inside the list header. It is made visible when a first load or refresh
     * returns no users.
     */
    private var mEmptyLayout: View? = null

    /**
     * Avatar of the user last tapped for video. It is passed to the recharge dialog when the
     * balance is short.
     */
    private var remoteAvatar: String? = null
    /**
     * Last user tapped for video or message. sendHelloMessage, turn2Chat, addNewUserFreeTip and
     * onMessageEvent read it later, so a newer tap changes the target of any flow still pending.
     */
    private var clickUser: HomeUserResponse.UserResponse? = null
    /**
     * Adapter position of the last message tap. It is redrawn with notifyItemChanged once a free
     * greeting has been sent.
     */
    private var clickPosition: Int = 0

    private var mDisplayRecordUtil: DisplayRecordUtil? = null

    companion object {
        /**
         * Launches this screen from any activity with no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, BeautyGirlSquareActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_beauty_girl_square
    }

    /**
     * The three init steps run in this order because initListener needs mAdapter and the
     * configured recycler from initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 21 and above the status bar is made transparent and layout extends beneath it.
        // Older versions fall back to the translucent-status window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏，内容延伸到状态栏下方
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            val attributes = window.attributes
            val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributes.flags = attributes.flags or flagTranslucentStatus
            window.attributes = attributes
        }
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        // Registered so onMessageEvent receives call results; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        showLoadingState()

        //发起视频通话获取的数据
        viewModel.mCallInfo.observe(this, { callInfo: CallInfo? ->
            if (callInfo != null) {
                // Only non-null call info starts the permission and call flow. The target uid
                // comes from viewModel.clickUid, which onGoVideo sets.
                jumpVideoCall(callInfo)
            }
        })

        // Any emission sends the greeting to clickUser; the emitted value itself is not inspected.
        viewModel.requestResult.observe(this, {
            sendHelloMessage()
        })

        // Pushes the latest price and free-chat state to the adapter on every emission, but
        // redraws all rows only when the value is true.
        viewModel.isNotifyAdapter.observe(this, {
            val chatList = viewModel.chatList.value
            if (chatList != null) {
                mAdapter.setPriceInfo(viewModel.isVideoFree, viewModel.count, viewModel.isNewMale, viewModel.remain > 0, chatList)
            }
            displayUtil?.setBannerShown(viewModel.isNewMale)
            if (it == true) {
                mAdapter.notifyDataSetChanged()
            }
        })


        // Applies price state the same way as isNotifyAdapter. It logs the page-show event only
        // while the adapter has no rows, with "1" for a new male viewer and "2" otherwise, and
        // then requests the first page with type 0.
        viewModel.pickUpSuccess.observe(this, {
            val chatList = viewModel.chatList.value
            if (chatList != null) {
                mAdapter.setPriceInfo(viewModel.isVideoFree, viewModel.count, viewModel.isNewMale, viewModel.remain > 0, chatList)
            }
            displayUtil?.setBannerShown(viewModel.isNewMale)
            if (ListUtil.isEmpty(mAdapter.data)) {
                val from = if(viewModel.isNewMale) "1" else "2"
                LogEventUtils.logEventWithInner("msg_page_looks_show",from)
            }
            viewModel.getData(0)
        })

        // Single handler for page results: true means viewModel.mHomeUserResponse holds the new
        // page, false means the request failed, and mLoadType picks what to update. Type 3 from
        // onResume matches no branch, so on success it only updates the load-more state, and on
        // failure nothing changes.
        viewModel.priceSuccess.observe(this, {
            if (it == true) {
                when (viewModel.mLoadType) {
                    // 0: 首次加载，1: 下拉刷新
                    0, 1 -> {
                        // First load or refresh replaces everything: footers are removed, the
                        // loading view is hidden, both display trackers are reset and the refresh
                        // spinner is stopped.
                        mAdapter.removeAllFooterView()
                        showContent()
                        displayUtil?.reset()
                        mDisplayRecordUtil?.scheduleRefresh()
                        binding.swipeRefresh.isRefreshing = false
                        viewModel.mHomeUserResponse?.let { mHomeUserResponse ->
                            mList.clear()
                            // An empty page shows the header's empty view and turns off load more.
                            // setNewData still runs so that old rows disappear. A non-empty page
                            // stores remain and index in the view model first.
                            if (ListUtil.isEmpty(mHomeUserResponse.infos)) {
                                mEmptyLayout?.visibility = View.VISIBLE
                                mAdapter.setEnableLoadMore(false)
                            } else {
                                mEmptyLayout?.visibility = View.GONE
                                viewModel.chatFreeTime = mHomeUserResponse.remain
                                viewModel.index = mHomeUserResponse.index
                                mList.addAll(mHomeUserResponse.infos)
                            }
                            mAdapter.setNewData(viewModel.mHomeUserResponse?.infos)
                        }
                    }
                    // 2: 加载更多
                    2 -> {
                        // A page with no users adds nothing but still falls through to the
                        // load-more state check below.
                        viewModel.mHomeUserResponse?.let { mHomeUserResponse ->
                            if (mHomeUserResponse.infos.size > 0) {
                                viewModel.chatFreeTime = mHomeUserResponse.remain
                                viewModel.index = mHomeUserResponse.index
                                mHomeUserResponse.infos?.let {
                                    if (ListUtil.isNotEmpty(it)) {
                                        mAdapter.addData(mHomeUserResponse.infos)
                                        mList.addAll(it)
                                    }
                                }
                            }
                        }
                    }
                }
                // A remain of 0 ends paging with the end footer. Any other value, including a null
                // response, only completes this load. For example, remain 3 lets the next scroll
                // to the bottom call onLoadMoreRequested again.
                if (viewModel.mHomeUserResponse?.remain == 0) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.loadMoreComplete()
                }
            } else {
                // On failure, a first load leaves the loading state, a refresh stops the spinner
                // and a load more is marked as failed.
                when (viewModel.mLoadType) {
                    0 -> showContent()
                    1 -> binding.swipeRefresh.isRefreshing = false
                    2 -> mAdapter.loadMoreFail()
                }
            }
        })
    }

    /**
     * The empty state lives in a header rather than replacing the list, so it shows inside the
     * recycler and is toggled only by visibility.
     */
    private fun initHeaderView(){
        val headView = View.inflate(this, R.layout.layout_family_friend_empty_header, null)
        headView.findViewById<TextView>(com.pelrotia.xinpei.R.id.tv_empty_content).text = getString(R.string.page_empty)
        mEmptyLayout = headView.findViewById(R.id.layout_empty)
        mAdapter.addHeaderView(headView)
    }

    /**
     * Must run after initView because it uses mAdapter and the recycler. Two scroll trackers are
     * attached with the same page key: one over the adapter's data and one over mList.
     */
    fun initListener() {
        binding.swipeRefresh.setOnRefreshListener(this)
        mAdapter.setOnLoadMoreListener(this, binding.recyclerView)
        displayUtil = BeautyRecordUtil(binding.recyclerView, mAdapter.data, "12-index", true).apply {
            bindScrollListener()
        }

        //注册监听
        mDisplayRecordUtil = DisplayRecordUtil(binding.recyclerView, mList,"12-index").apply {
            registerScrollListener()
        }

        // The layout's bound variable receives a CloseListener whose onClose finishes the
        // activity.
        binding.viewModel = object : CloseListener {
            override fun onClose() {
                finish()
            }

        }

    }


    /**
     * Builds the adapter on mList, wires the row clicks, adds the header and configures the
     * recycler before the first request.
     */
    fun initView() {
        mAdapter = BeautyGirlSquareAdapter(this, mList)
        val moreView = RecommendMoreEndView()
        mAdapter.setLoadMoreView(moreView)

        mAdapter.setGoVideoClick(object : BeautySquareVideoCallListener{
            // Records the tapped user and its uid and logs the click with the new-user flag, face
            // level and first style. It then asks for the video price; the call itself goes on
            // through the mCallInfo observer.
            override fun onGoVideo(response: HomeUserResponse.UserResponse?) {
                remoteAvatar = response?.iconUrl
                clickUser = response
                viewModel.clickUid.value = response?.uid
                val from = if (response?.isNewUser == 1) "1" else "2"
                LogEventUtils.logEventWithReason("msg_page_looks_video_click","",from,response?.faceLv.toString(),if (ListUtil.isEmpty(response?.styleNew)) "" else response?.styleNew?.get(0),response?.uid)
                viewModel.getVideoPrice()
            }

            // Fast repeat taps are dropped before anything is logged. For a new male viewer, a
            // user already in chat opens the chat. Otherwise a free pick-up is requested while
            // remain is above 0, and the like dialog is used when none remain. Other viewers
            // always go to setZan.
            override fun onMsgClick(response: HomeUserResponse.UserResponse?, position: Int) {
                if (SingleClickUtil.isFastClick()) {
                    return
                }
                clickUser = response
                clickPosition = position
                val from = if (response?.isNewUser == 1) "1" else "2"
                LogEventUtils.logEventWithReason("msg_page_looks_msg_click","",from,response?.faceLv.toString(),if (ListUtil.isEmpty(response?.styleNew)) "" else response?.styleNew?.get(0),response?.uid)
                // An empty list ends the handler here, after the click has already been logged.
                if (!ListUtil.isNotEmpty(mAdapter.data)) {
                    return
                }
                if (mAdapter.data.size > position - 1) {
                    if (viewModel.isNewMale){
                        if (mAdapter.isChating(response?.uid)) {
                            if (response != null) {
                                turn2Chat()
                            }

                        }else{
                            if (viewModel.remain > 0){
                                if (response != null) {
                                    val from = if (clickUser?.isNewUser == 1) "1" else "2"
                                    LogEventUtils.logEventWithReason("msg_page_looks_free_msg_click","",from, clickUser?.faceLv.toString(),if (ListUtil.isEmpty(clickUser?.styleNew)) "" else clickUser?.styleNew?.get(0),clickUser?.uid)
                                    viewModel.pickUpFree(clickUser?.uid)
                                }
                            }else{
                                setZan(response, position)
                            }
                        }

                    }else{
                        setZan(response, position)
                    }
                }
            }

        })
        initHeaderView()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())
        binding.recyclerView.adapter = mAdapter
        // Starts with type 0. onRefresh uses 1 and onResume uses 3.
        viewModel.getVideoCallInfo(0)
    }

    private fun jumpVideoCall(callInfo: CallInfo?) {
        if (callInfo == null) return
        // The permission explanation is posted only when camera or microphone access is still
        // missing. ShowPermissionDesc(false) hides it once the request answers.
        val rxPermissions = RxPermissions(
            this
        )
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA) || !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            EventBus.getDefault()
                .post(PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA));
        }
        // RxPermissions emits true only when both permissions are granted.
        rxPermissions.request(
                Manifest.permission.CAMERA
                ,Manifest.permission.RECORD_AUDIO
        ).subscribe { granted ->
            EventBus.getDefault().post(ShowPermissionDesc(false))
            if (granted) {
                // A balanceEnough of "0" is treated as an insufficient balance. In young mode only
                // a toast is shown; otherwise the recharge dialog opens with the call price in its
                // message.
                if (StringUtils2.isEqual(callInfo.video.balanceEnough, "0")) {

                    if(YoungModeUtil.isHideRechargeEnter()){
                        ToastUtil.show("余额不足")
                        return@subscribe
                    }

                    val message = String.format("当前余额不足%s爱心", callInfo.video.price)
                    val dialog = RechargeNewDialog(this, message, "from_videochat", remoteAvatar, "2", null, RechargeNewDialog.RechargeType.VideoBeauty, object  : RechargeNewDialog.RechargeListener {
                        override fun close(payType: Int) {
                        }

                        override fun paySuccess() {
                            ToastUtil.show("充值成功")
                            // After a successful top-up the price is fetched again so the call can
                            // be retried.
                            viewModel.getVideoPrice()
                        }

                    })
                    dialog.show()

                } else {
                    // Starts the call with the uid stored by onGoVideo in viewModel.clickUid, not
                    // with clickUser.
                    VideoCallActivity.LAUNCHER.startCall(this, viewModel.clickUid.value, 1)
                }
            } else {
                ToastUtil.show("请打开相机、录音权限")
            }
        }
    }

    /**
     * Sends the greeting to clickUser, using a default greeting when viewModel.helloText is empty.
     */
    private fun sendHelloMessage() {
        val otherUid = clickUser?.uid
        val otherName = clickUser?.userName
        val otherSex = clickUser?.userSex.toString()
        val otherAvatar = clickUser?.iconUrl
        // Runs after the send: it adds the free-chat tip, opens the chat, uses one free pick-up
        // and records the uid in chatList before pushing fresh price state. For example, with
        // remain 1 a new male viewer's next tap on a user not in chat falls through to setZan,
        // because remain is now 0.
        MessageUtils.sendChatTypeMessage(otherUid, otherName, otherSex, otherAvatar, if (StringUtils2.isEmpty(viewModel.helloText)) "你好" else viewModel.helloText, "p_index_beauty", "1") {
            //发送新用户免费聊天提示
            addNewUserFreeTip()
            turn2Chat()
            viewModel.remain--
            val chatList = viewModel.chatList.value
            if (chatList != null) {
                if (!chatList.contains(clickUser?.uid)) {
                    chatList.add(clickUser?.uid!!)
                }
                mAdapter.setPriceInfo(viewModel.isVideoFree, viewModel.count, viewModel.isNewMale, viewModel.remain > 0, chatList)
            }
            // Only the tapped row is redrawn, and the ProgressUtils dialog is dismissed here.
            mAdapter.notifyItemChanged(clickPosition)
            ProgressUtils.dismiss()
        }

    }

    /**
     * 给新用户免费聊天的用户发送提示
     */
    private fun addNewUserFreeTip() {
        // Builds a type 13 message addressed to clickUser, with the same tip text in its content
        // and in its RoomMessageEvent, and hands it to MessageDistributor.
        val momMessage = MomMessage()
        momMessage.action = "msg"
        momMessage.from = HiGameKit.getInstance().currentUserHiID
        momMessage.receive = 0
        momMessage.setGoApiCheck(true)
        momMessage.to = clickUser?.uid
        val event = RoomMessageEvent()
        event.text = "面对喜欢的她，系统赠送免费发送5条消息机会，快去聊天吧"
        event.contentSource = "-11"
        momMessage.content = "面对喜欢的她，系统赠送免费发送5条消息机会，快去聊天吧"
        momMessage.time = System.currentTimeMillis()
        momMessage.event = event
        momMessage.type = 13
        MessageDistributor.getInstance().sendMessage(momMessage)
    }


    /**
     * 赞
     */
    @SuppressLint("CheckResult")
    private fun setZan(response: HomeUserResponse.UserResponse?, position: Int) {

        // A null user does nothing. A user already followed skips the dialog and goes straight to
        // chat.
        if (response == null) return
        if (!ListUtil.isEmpty(mAdapter.data)) {
            if (response.follow) {
                //已经赞过,不需要在赞
                turn2Chat()
            } else {
                // The progress dialog is shown before the like dialog. Each of the three choices
                // sends through MessageUtils and passes the row position to its callback. The
                // heart-beat and free-hello sends differ only by the type 1 or 2 and their
                // callback.
                ProgressUtils.show(thisActivity(), false)
                ActionDialogs.showLikeActionDialog(
                        thisActivity() as AppCompatActivity,
                        response.uid,
                        object : ActionDialogs.LikeActionListener {
                            override fun onNormalHello() {
                                MessageUtils.sendAccostGift(
                                        thisActivity(),
                                        response.uid,
                                        response.makerApprove.toString(),
                                        response.userName,
                                        response.userSex.toString() + "",
                                        response.iconUrl,
                                        "p_index_newrec",
                                        "p_index_newrec",
                                        "RECOMMEND",
                                        false,
                                        NormalHelloCallback(this@BeautyGirlSquareActivity, position))
                            }

                            override fun onHeartBeat() {
                                MessageUtils.sendLikeWithDefaultSource(
                                        thisActivity(),
                                        response.uid,
                                        response.userName,
                                        response.userSex.toString(),
                                        response.iconUrl,
                                        "p_index_newrec",
                                        "p_index_newrec",
                                        "RECOMMEND",
                                        false,
                                        false,
                                        1,
                                        HeartBeatCallback(this@BeautyGirlSquareActivity, position))
                            }

                            override fun onFreeHello() {
                                MessageUtils.sendLikeWithDefaultSource(
                                        thisActivity(),
                                        response.uid,
                                        response.userName,
                                        response.userSex.toString(),
                                        response.iconUrl,
                                        "p_index_newrec",
                                        "p_index_newrec",
                                        "RECOMMEND",
                                        false,
                                        false,
                                        2,
                                        FreeHelloCallback(this@BeautyGirlSquareActivity, position))
                            }
                        })
            }
        }
    }

    /**
     * Opens chat with clickUser, so callers must set clickUser first.
     */
    fun turn2Chat() {
        ChatActivity.launchChatWithSource(thisActivity(), clickUser?.uid, clickUser?.userName, clickUser?.iconUrl,"msg","from_looks_square","from_looks_square")
    }


    /**
     * Pull to refresh restarts the flow with type 1.
     */
    override fun onRefresh() {
        viewModel.getVideoCallInfo(1)
    }

    /**
     * Loads the next page with type 2, which priceSuccess appends.
     */
    override fun onLoadMoreRequested() {
        viewModel.getData(2)
    }

    /**
     * Refreshes with type 3 only for a new male viewer who already has rows. Because type 3
     * matches no list branch in priceSuccess, the list itself is not replaced.
     */
    override fun onResume() {
        super.onResume()
        if (ListUtil.isNotEmpty(mAdapter.data) && viewModel.isNewMale) {
            viewModel.getVideoCallInfo(3)
        }
    }

    /**
     * Unregisters from EventBus only if this activity is still registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Bound into the layout in initListener; its single callback closes the screen.
     */
    interface CloseListener {
        fun onClose()
    }

    //视频通话结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BeautyCallEvent) {
        // Logs a call-success event only when the result's remoteUid matches clickUser. Results
        // for other users, or when no user was tapped, are ignored.
        clickUser?.let {
            if (StringUtils2.isEqual(event.remoteUid,it.uid)) {
                val from = if (clickUser?.isNewUser == 1) "1" else "2"
                LogEventUtils.logEventWithReason("msg_page_looks_video_succcess","",from,clickUser?.faceLv.toString(),if (ListUtil.isEmpty(clickUser?.styleNew)) "" else clickUser?.styleNew?.get(0),clickUser?.uid)
            }
        }

    }
}
