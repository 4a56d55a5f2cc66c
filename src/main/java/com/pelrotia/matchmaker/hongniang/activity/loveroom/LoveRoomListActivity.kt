/*
 * Shows a paged list of love-room items and handles the actions started from it: opening a room,
 * withdrawing piggy-bank income, and starting a video call. The activity observes LiveData on
 * LoveRoomListViewModel. listResponse appends each page to the adapter, and isLoadComplete sets
 * the load-more footer. cashContent picks a withdrawal dialog, noMoneyInfo offers a video-or-chat
 * choice, and callInfo runs the call checks. EventBus events can close the screen, refresh the
 * list or start a call, but each handler acts only while this activity is the top activity.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.LoveRoomListBean
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomCloseEvent
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomRefreshEvent
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomVideoCallEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityLoveRoomListBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.BeforVideoRoomActiviy
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendMoreEndView
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeConditionDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeSelectDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements RequestLoadMoreListener so the adapter can ask for further pages when the list is
 * scrolled to its end.
 */
class LoveRoomListActivity :
    BaseMVVMActivity<ActivityLoveRoomListBinding, LoveRoomListViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned in initView; its retry callback reloads list data from the view model, and every
     * list-related observer switches it from loading to content.
     */
    private lateinit var layoutManager: StateLayoutManager
    /**
     * Stays null until initView creates it, which is why every use goes through a safe call.
     */
    private var loveRoomAdapter: BaseQuickAdapter<LoveRoomListBean.LoveRoomItem, BaseViewHolder>? = null

    override fun initLayoutId(): Int = R.layout.activity_love_room_list

    /**
     * Checks run in a fixed order and each one returns early: an active call, an active audio or
     * video room, missing video info, then the do-not-disturb flag. Only after all of them pass
     * are camera and microphone requested.
     */
    private fun startVideoCall(info: CallInfo?) {
        if (HiGameKit.isCalling) {
            ToastUtil.show("正在通话中，无法进入")
            return
        }

        if (HiGameKit.getInstance().isInRoom) {
            ToastUtil.show("您正在音视频房间，请退出后再发起通话")
            return
        }

        if (info?.video == null) return

        // A switchOn value of "1" shows the do-not-disturb dialog instead of calling.
        if (StringUtils2.isEqual("1", info.video.switchOn)) {
            AlertUtil.showNotDisturbDialog(thisActivity(), null)
            return
        }

        // The request emits a single boolean, which is true only when both permissions are
        // granted.
        val permission = RxPermissions(thisActivity())
        permission.request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).subscribe {
            if (it) {
                // Men with a balanceEnough value of "0" are stopped at recharge. Everyone else who
                // is a man calls directly through VideoCallActivity, and all other users go
                // through BeforVideoRoomActiviy with the video info.
                if (HiGameKit.isMan()) {
                    if (StringUtils2.isEqual(info.video.balanceEnough, "0")) {
                        //余额不足
                        if (YoungModeUtil.isHideRechargeEnter()) {
                            ToastUtil.show("余额不足")
                            // Leaves only the subscribe lambda, so no recharge dialog is shown
                            // while the recharge entry is hidden.
                            return@subscribe
                        }

                        // The price is formatted into the message; for example, a price of 20
                        // gives "当前余额不足20爱心". The avatar comes from remoteUser and may be null.
                        RechargeNewDialog(
                            thisActivity(),
                            String.format("当前余额不足%s爱心", info.video.price),
                            "from_videochat",
                            viewModel.remoteUser.value?.remoteUserAvatar,
                            "2",
                            null,
                            RechargeNewDialog.RechargeType.VideoBefor,
                            object : RechargeNewDialog.RechargeListener {
                                override fun close(isBackpress: Int) {

                                }

                                override fun paySuccess() {
                                    ToastUtil.show("充值成功")
                                }
                            }).show()
                    } else {
                        VideoCallActivity.LAUNCHER.startCall(
                            thisActivity(),
                            viewModel.remoteUser.value?.remoteUid,
                            0,
                            "1_2"
                        )
                    }
                } else {
                    BeforVideoRoomActiviy.start(
                        thisActivity(), 0, info.video,
                        viewModel.remoteUser.value?.remoteUid,
                        viewModel.remoteUser.value?.remoteSex,
                        false,
                        "1_2",
                        0
                    )
                }
            } else {
                ToastUtil.show("请打开相机、录音权限")
            }
        }
    }

    /**
     * Does nothing for an empty message. The video choice only asks the view model for call info,
     * and the call itself starts later when the callInfo observer fires.
     */
    private fun showNoIncomeDialog(msg:String?) {
        if (StringUtils2.isEmpty(msg)) return
        LogEventUtils.logEventSimple("truelovehome_withdraw_incomezreo_show")
        AlertUtil.showCommonNewDialog(this,
            "当前存钱罐没有收益可取出",
            msg,
            "去视频",
            "去聊天",
            object : AlertUtil.DialogListener {
            override fun positiveClick() {
                LogEventUtils.logEventSimple("truelovehome_withdraw_incomezreo_video_click")
                viewModel.loadCallInfo()
            }

            override fun negativeClick() {
                LogEventUtils.logEventSimple("truelovehome_withdraw_incomezreo_chat_click")
                // The result is set before finish so the caller receives 9528 whether or not a
                // chat opens.
                setResult(9528)
                viewModel.remoteUser.value?.run {
                    // A private chat opens only when both the remote uid and the remote user name
                    // are non-empty; the screen still finishes in every case.
                    if(StringUtils2.isNotEmpty(remoteUid)) {
                        if (StringUtils2.isNotEmpty(remoteUserName)) {
                            ChatActivity.startPrivateChat(
                                thisActivity(),
                                remoteUid,
                                remoteUserName,
                                remoteUserAvatar
                            )
                        }
                    }
                }
                finish()
            }

        })
    }

    fun initListener() {
    }

    fun initView() {
        // The lambda is the retry action of the state layout.
        layoutManager = StateLayoutManager(binding.roomList) { viewModel.getLoveRoomListData() }
        layoutManager.showLoading()

        loveRoomAdapter = LoveRoomListAdapter(this).apply {
            setLoadMoreView(RecommendMoreEndView())
            setOnLoadMoreListener(
                this@LoveRoomListActivity,
                binding.roomList
            )

            // Clicks are dispatched by child view id. The cast is needed because the listener
            // hands over the adapter untyped.
            setOnItemChildClickListener { adapter, view, position ->
                val data = adapter.data[position] as LoveRoomListBean.LoveRoomItem
                when (view.id) {
                    R.id.tv_take_rewards -> {
                        LogEventUtils.logEventWithInner("truelovehome_withdraw_click", "2")
                        viewModel.beforeWithDrawCash(data)
                    }
                    R.id.cl_root_view -> {
                        // Opening a room also ends this list and returns 9528 to the caller.
                        LoveRoomActivity.launch(
                            3,thisActivity(), data.remoteUid, data.remoteUserName
                        )

                        setResult(9528)
                        finish()
                    }
                }
            }
        }

        binding.item = object : CloseListener{
            override fun onClose() {
               finish()
            }
        }
        binding.roomList.adapter = loveRoomAdapter
        // True calls loadMoreComplete, which keeps the footer ready for another page; false calls
        // loadMoreEnd, which marks the list as fully loaded. Both first leave the loading state.
        viewModel.isLoadComplete.observe(this) {
            layoutManager.showContent()
            if (it) {
                loveRoomAdapter?.loadMoreComplete()
            } else {
                loveRoomAdapter?.loadMoreEnd()
            }
        }
        viewModel.callInfo.observe(this) {
            startVideoCall(it)
        }
        viewModel.cashContent.observe(this) {
            it?.let {
                // canDrawCash chooses the dialog. When it is true, TakeSelectDialog shows the
                // withdrawable amount. When it is false, TakeConditionDialog shows the required
                // chat time; for example, a needCallTime of "30" is shown as "30分钟".
                val canDrawCash = it.optBoolean("canDrawCash")
                val needCallTime = it.optString("needCallTime") // 需要聊天分钟数
                val canDrawCashNums = it.optString("canDrawCashNums") // 存钱罐收益
                val doubleDrawCashDes = it.optString("doubleDrawCashDes")
                val curLevelMsg = it.optString("curLevelMsg") // 当前等级

                if (canDrawCash) {
                    val dialog = TakeSelectDialog.newInstance(
                        2, viewModel.remoteUser.value?.remoteUid,
                        canDrawCashNums, doubleDrawCashDes
                    )
                    dialog.show(supportFragmentManager)
                } else {
                    // With no remote user name, the condition dialog is not shown at all.
                    viewModel.remoteUser.value?.remoteUserName?.let { remoteUserName ->
                        val dialog = TakeConditionDialog.newInstance(
                            2,
                            remoteUserName, "${needCallTime}分钟",
                            canDrawCashNums, curLevelMsg
                        )
                        dialog.show(supportFragmentManager)
                    }
                }
            }
        }
        viewModel.noMoneyInfo.observe(this){
            if (StringUtils2.isNotEmpty(it))
              showNoIncomeDialog(it)
        }
        // A null or empty page adds no rows, but the loading state is still cleared.
        viewModel.listResponse.observe(this) {
            layoutManager.showContent()
            if (null != it && it.isNotEmpty()) {
                loveRoomAdapter?.addData(it)
            }
        }
        viewModel.getLoveRoomListData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers before initView, so the event handlers are live as soon as the screen is
        // built.
        EventBus.getDefault().register(this)
        initView()
        initListener()
    }

    //关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToChat(event: LoveRoomCloseEvent) {
        // The top-activity check keeps an instance that is not in front from reacting to a
        // broadcast event.
        if (HiGameKit.getTopActivity() is LoveRoomListActivity) {
            this.finish()
        }
    }

    /**
     * 发起视频通话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showChatTypeBottomDialog(event: LoveRoomVideoCallEvent) {
        if (HiGameKit.getTopActivity() is LoveRoomListActivity) {
            // Starts the same call-info flow as the video button in the no-income dialog.
            viewModel.loadCallInfo()
        }
    }

    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showChatTypeBottomDialog(event: LoveRoomRefreshEvent) {
        if (HiGameKit.getTopActivity() is LoveRoomListActivity) {
            layoutManager.showLoading()
            // Clearing the rows before refetching keeps the first page from being appended to
            // stale data.
            loveRoomAdapter?.run {
                data?.clear()
                notifyDataSetChanged()
            }
            viewModel.index = 0
            viewModel.getLoveRoomListData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onLoadMoreRequested() {
        // The next page arrives through the listResponse observer, which appends it to the
        // adapter.
        viewModel.getLoveRoomListData()
    }

    /**
     * Bound to the layout's item variable; initView's implementation finishes the activity.
     */
    interface CloseListener {
        fun onClose()
    }

    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent(activity, LoveRoomListActivity::class.java)
            // Started with request code 9527; the room and chat paths finish it with result 9528.
            activity.startActivityForResult(intent, 9527)
        }
    }
}
