/*
 * Shows a paged list of users loaded through VoiceMatchListViewModel, putting the rows into the
 * adapter and into mDataList, which DisplayVoiceMatchUtil also reads. The buttons on each row open
 * a room or a profile, play a voice clip, open a web page to buy a gift, or send a voice call
 * request. The gift path takes three steps. A tv_call_buyroom tap stores currentBuyEntity. A
 * SweetRoomEvent with pageType "outerEnterRoom" then sends the gift and sets isSendGiftSuccess. A
 * RoomMessageEvent with id 52101 then opens SweetRoomActivity. Playback state is held in
 * currentAudioPlayIndex and in each row's isPlay flag, and every change to either is followed by
 * notifyItemChanged.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.HomeUserResponse.UserResponse
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bean.eventbean.SweetRoomEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityVoiceMatchListBinding
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomActivity
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendMoreEndView
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.VoiceMatchingDialog
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.mk.MomoMKWebActivity
import com.pelrotia.matchmaker.util.DisplayVoiceMatchUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.VoiceCallRequest
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBackV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 语音速匹
 */
class VoiceMatchListActivity : BaseMVVMActivity<ActivityVoiceMatchListBinding, VoiceMatchListViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Lazily created by initPlayer, then reused for every clip until onDestroy releases it.
     */
    private var mAdapter: VoiceMatchListAdapter? = null
    private var mFooterView: View? = null
    private var mAudioPlayer: ExoPlayer? = null
    /**
     * Adapter position of the row whose clip was last started, with -1 meaning none. Every read
     * checks it against data.indices because a refresh can shrink the list.
     */
    private var currentAudioPlayIndex = -1
    /**
     * Row picked through tv_call_buyroom, read later by both EventBus handlers to send the gift
     * and open the room. Nothing here clears it.
     */
    private var currentBuyEntity: UserResponse? = null
    /**
     * Becomes true only when a SweetRoomEvent triggers a gift send, and it gates the
     * RoomMessageEvent handler. It is reset after the room opens or when a SweetRoomEvent does not
     * match.
     */
    private var isSendGiftSuccess = false
    /**
     * This list instance is handed to DisplayVoiceMatchUtil, so it is changed in place (cleared
     * and appended to) and never replaced.
     */
    private val mDataList = ArrayList<UserResponse>()
    private var mDisplayRecordUtil: DisplayVoiceMatchUtil? = null

    override fun initLayoutId(): Int = R.layout.activity_voice_match_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化EventBus
        EventBus.getDefault().register(this)
        binding.viewModel = viewModel

        binding.toolBarView.setOnBackClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener(this)
        // The retry action calls loadData(false) and leaves viewModel.index as it is.
        stateManger = StateLayoutManager(binding.recyclerView) {
            viewModel.loadData(false)
        }
        stateManger?.showLoading()

        // 初始化列表
        mAdapter = VoiceMatchListAdapter(this)
        mAdapter?.setLoadMoreView(RecommendMoreEndView())
        mAdapter?.setOnLoadMoreListener(this, binding.recyclerView)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter

        // The footer is hidden on refresh and shown only once loading reports that no more pages
        // remain.
        mFooterView = View.inflate(thisActivity(), R.layout.layout_bottom_voice_match, null)
        mAdapter?.addFooterView(mFooterView)

        mDisplayRecordUtil = DisplayVoiceMatchUtil(binding.recyclerView, mDataList,"")
        mDisplayRecordUtil?.attachScrollListener()

        // 加载更多完成
        viewModel.loadComplete.observe(this) {
            stateManger?.showContent()
            // true means more pages may follow; false ends paging and shows the footer.
            if (it) {
                mAdapter?.loadMoreComplete()
            } else {
                mAdapter?.loadMoreEnd()
                mFooterView?.visibility = View.VISIBLE
            }
        }
        // 刷新语音速匹数据
        viewModel.voiceMatchData.observe(this) { response ->
            binding.refreshLayout.isRefreshing = false
            if (ListUtil.isNotEmpty(response.infos)) {
                // An index of 0 is treated as the first page, which replaces all rows. For
                // example, a first response of 20 rows replaces the list, and a later response of
                // 10 rows at a non-zero index grows both the adapter and mDataList to 30.
                if (viewModel.index == 0) {
                    mDataList.clear()
                    mDataList.addAll(response.infos)
                    mAdapter?.setNewData(response.infos)
                    mDisplayRecordUtil?.reset()
                } else {
                    mDataList.addAll(response.infos)
                    mAdapter?.addData(response.infos)
                }
            }else{
                // An empty first page clears the list. If the adapter is still empty 3 seconds
                // later the activity finishes, so a refresh that brings rows within that time
                // keeps it open. An empty later page changes nothing here.
                if (viewModel.index == 0) {
                    mAdapter?.setNewData(ArrayList())
                    mDataList.clear()
                    showToast("当前暂时没有女生可以匹配哦~")
                    binding.recyclerView.postDelayed({
                        if (ListUtil.isEmpty(mAdapter?.data)){
                            finish()
                        }
                    },3000L)
                }
            }

            stateManger?.showContent()
        }
        // 加载语音速匹数据
        viewModel.loadData(true)

        // item子视图点击
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = mAdapter?.data ?: return@setOnItemChildClickListener
            if (ListUtil.isEmpty(data)) {
                return@setOnItemChildClickListener
            }
            // Guards against click positions that no longer match the data, for example after a
            // refresh replaced the rows.
            if (position < 0 || position >= data.size){
                return@setOnItemChildClickListener
            }
            val bean: UserResponse = data[position] ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.root_voice_match -> {
                    // 进入房间或查看主页
                    if (RoomModeTipUtils.isNotEmptyText(bean.roomid)) {
                        // Builds the source tag from the row position, so position 3 gives "1-3".
                        val sourcePosition = "1-index"
                            .replace("index", position.toString() + "")
                        RoomNavigator.openRoomWithSourceUid(
                            thisActivity(), bean.roomid!!, bean.roomMode, bean.uid,
                            "p_index_voice_match", sourcePosition
                        )
                    } else {
                        // Without a room id the tap opens the user's profile with source code 25.
                        PersonProfilerActivity.startWithSource(
                            thisActivity(), bean.uid, 25,
                            "p_index_voice_match"
                        )
                    }
                }

                R.id.tv_enter_buyroom -> {
                    // Entering a room is refused while a call or room is already active. The
                    // voice, call and gift buttons below repeat the same check.
                    if (HiGameKit.isCalling || HiGameKit.getInstance().isInRoom) {
                        ToastUtil.show("正在通话或房间中，无法进入")
                    }else{
                        val map = HashMap<String, Any>()
                        map["to"] = "${bean.uid}"
                        // A blank seatId is reported as not on mic.
                        map["to_type"] = if (StringUtils2.isEmpty(bean.seatId)) "not_on_mic" else "on_mic"
                        map["button_name"] = "goto_room"
                        map["room_id"] = bean.roomid ?: ""
                        StatsReporter.logEventWithExtra("voicematch_list_click", map)
                        // 进入房间
                        RoomNavigator.openRoomWithSourceUid(this, bean.roomid!!, bean.roomMode, bean.uid, "feed")
                    }
                }
                R.id.lin_making_friend_audio -> {
                    if (HiGameKit.isCalling || HiGameKit.getInstance().isInRoom) {
                        ToastUtil.show("正在通话或房间中，无法进入")
                        return@setOnItemChildClickListener
                    }
                    val map = HashMap<String, Any>()
                    map["to"] = "${bean.uid}"
                    map["to_type"] = if (StringUtils2.isEmpty(bean.seatId)) "not_on_mic" else "on_mic"
                    map["button_name"] = "voice_play"
                    StatsReporter.logEventWithExtra("voicematch_list_click", map)

                    // 播放语音
                    val audioIdx = currentAudioPlayIndex
                    // Tapping the row that was last started toggles it. If it is playing, its flag
                    // is cleared and the player stops. Otherwise its flag is set and the clip is
                    // restarted from the beginning.
                    if (currentAudioPlayIndex == position && mAudioPlayer != null) {
                        if (mAudioPlayer!!.isPlaying) {
                            if (audioIdx in data.indices) {
                                data[audioIdx]?.isPlay = 0
                                mAdapter?.notifyItemChanged(audioIdx)
                            }
                            stopAudio()
                        } else {
                            if (audioIdx in data.indices) {
                                data[audioIdx]?.isPlay = 1
                                mAdapter?.notifyItemChanged(audioIdx)
                            }
                            playAudio(bean.voice)
                        }
                    } else {
                        // Tapping a different row clears the old row and stops the player, then
                        // marks and plays the new row. For example, tapping row 2 while row 0
                        // plays sets row 0 isPlay to 0 and row 2 isPlay to 1.
                        if (audioIdx in data.indices) {
                            data[audioIdx]?.isPlay = 0
                            mAdapter?.notifyItemChanged(audioIdx)
                        }
                        stopAudio()
                        currentAudioPlayIndex = position
                        bean.isPlay = 1
                        mAdapter?.notifyItemChanged(position)
                        playAudio(bean.voice)
                    }
                }

                R.id.tv_call_buyroom -> {
                    if (HiGameKit.isCalling || HiGameKit.getInstance().isInRoom) {
                        ToastUtil.show("正在通话或房间中，无法进入")
                    }else{
                        val map = HashMap<String, Any>()
                        map["to"] = "${bean.uid}"
                        map["to_type"] = if (StringUtils2.isEmpty(bean.seatId)) "not_on_mic" else "on_mic"
                        map["room_id"] = bean.roomid ?: ""
                        map["button_name"] = "dating_call"
                        StatsReporter.logEventWithExtra("voicematch_list_click", map)
                        // Stored before the web page opens so the later SweetRoomEvent knows which
                        // user's room to gift into.
                        currentBuyEntity = bean
                        // 进入赠送开通时效礼物互动房间
                        MomoMKWebActivity.startWebActivity(
                            thisActivity(),
                            String.format(
                                AppConstants.TAKE_USER_TO_LOVE_ROOM, bean.uid!!,
                                "outerEnterRoom", "1"
                            )
                        )
                    }
                }

                R.id.tv_voice_call -> {
                    if (HiGameKit.isCalling || HiGameKit.getInstance().isInRoom) {
                        ToastUtil.show("正在通话或房间中，无法进入")
                    }else{
                        val map = HashMap<String, Any>()
                        map["to"] = "${bean.uid}"
                        map["to_type"] = if (StringUtils2.isEmpty(bean.seatId)) "not_on_mic" else "on_mic"
                        map["button_name"] = "voice_call"
                        StatsReporter.logEventWithExtra("voicematch_list_click", map)
                        // 体验语音速匹
                        VoiceCallRequest.sendCall(bean.uid, object : IRequestCallBackV2<JSONObject> {
                            override fun onSuccess(result: JSONObject?) = onSuccessData(result ?: JSONObject())
                            override fun onFailed(errorCode: Int, result: JSONObject?) = onFailedData(errorCode, result)

                            private fun onSuccessData(result: JSONObject) {
                                // 是否免费
                                val price = result.optString("price")
                                val freeCount = result.optInt("freeCount")
                                val count = result.optInt("count")
                                val freeExtAward = result.optString("freeExtAward")
                                val args = Bundle()
                                args.putString("price", price)
                                args.putInt("count", count)
                                args.putInt("freeCount", freeCount)
                                val map = HashMap<String, Any>()
                                map["reason"] = "${AppConstants.VOICE_MATCH_REASON}"
                                map["start"] = HiGameKit.getInstance().currentUserHiID
                                map["to"] = "${bean.uid}"
                                map["inner_source"] = "1"
                                StatsReporter.logEventWithExtra("voice_match_innersource_result", map)
                                // The waiting-call IM is sent before the matching dialog is shown.
                                VoiceCallRequest.sendWaitingCallIm(ImEvent.VOICCE_MATCH_SEND_CALL.eventId,
                                    bean.uid, freeExtAward, freeCount, price)
                                val dialog = VoiceMatchingDialog.newInstance(args)
                                dialog.setUserInfo(bean)
                                dialog.show(supportFragmentManager)
                            }

                            private fun onFailedData(errorCode: Int, result: JSONObject?) {
                                // For these two codes a balance check is scheduled, and a recharge
                                // dialog opens showing the count from the result.
                                if (errorCode == 508 || errorCode == 50146) {
                                    AutoPollingInstance.getInstance().scheduleBalanceCheck()
                                    val count = result?.optInt("count")
                                    val dialog = RechargeNewDialog(
                                        thisActivity(), "当前余额不足" + count + "爱心", "c_voicecall_recharge",
                                        bean.iconUrl, "0", bean.uid, RechargeNewDialog.RechargeType.VoiceBefor,
                                        VoiceMatchRechargeCallback()
                                    )
                                    dialog.show()
                                }
                            }
                        })
                    }
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is set to null after release so initPlayer never reuses a released player.
        mAudioPlayer?.release()
        mAudioPlayer = null
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Loading more keeps the current index, unlike onRefresh, which resets it to 0.
     */
    override fun onLoadMoreRequested() = viewModel.loadData(false)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        val eventid = event.eventid
        // Only event id 52101 is handled; every other room message is ignored.
        if (eventid.toInt() != 52101) {
            return
        }
        if (!isSendGiftSuccess) return
        // When HiGameKit.isRecordContains reports CommonRoomActivity, nothing opens and
        // isSendGiftSuccess stays true.
        val recordVideoTopAct =
            HiGameKit.isRecordContains(CommonRoomActivity::class.simpleName)
        if (recordVideoTopAct) return
        currentBuyEntity?.let {
            // 进入赠送开通时效礼物互动房间
            SweetRoomActivity.start(
                thisActivity(), event.roomId, it.roomOwnerId,
                event.seconds.toLong(), it.roomMode, it.hostId, "voice_match"
            )
            // The reset is inside let, so with no stored row the flag stays set.
            isSendGiftSuccess = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the clip and clears the playing row's flag but keeps currentAudioPlayIndex. A
        // later tap on that row therefore goes to the same-row branch and, since the player is not
        // playing, replays the clip.
        stopAudio()
        mAdapter?.let {
            val data = it.data
            if (!ListUtil.isEmpty(data) && currentAudioPlayIndex in data.indices) {
                val bean: UserResponse? = data[currentAudioPlayIndex]
                bean?.isPlay = 0
                it.notifyItemChanged(currentAudioPlayIndex)
            }
        }
    }
    override fun onRefresh() {
        stopAudio()
        // Setting the index to 0 makes the next voiceMatchData response replace the list rather
        // than append to it.
        viewModel.index = 0
        mFooterView?.visibility = View.GONE
        viewModel.loadData(true)
    }

    /**
     * 礼物消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SweetRoomEvent) {
        val buyEntity = currentBuyEntity
        // A gift is sent only when pageType is "outerEnterRoom" and a row was stored by
        // tv_call_buyroom.
        if (StringUtils2.isEqual(event.pageType, "outerEnterRoom")
            && buyEntity != null
        ) {
            // Set before the send, and the send callback ignores its result, so the flag does not
            // depend on whether the gift succeeded.
            isSendGiftSuccess = true
            val createDialog = GiftPanelDialogFragment.newInstance(
                buyEntity.roomid, buyEntity.roomOwnerId, "11",
                "superAuctionV2", "paysource008",
                event.category.toInt(), true, buyEntity.hostId, this
            )
            // newInstance can return null, in which case no gift is sent although the flag is
            // already true.
            if (createDialog != null) {
                createDialog.setRoomInfoWithMode(
                    event.toUserId, "superAuctionV2", buyEntity.iconUrl,
                    buyEntity.userName, "fjxq0081",
                    "1", 0, false, false
                )
                createDialog.sendGift(
                    event.toUserId, event.price, event.giftId,
                    buyEntity.roomid, "1", event.category, 1
                ) { success, msg -> }
            }
        } else {
            isSendGiftSuccess = false
        }
    }

    /**
     * Builds one player at most. Its listener clears the current row's isPlay flag when playback
     * reaches STATE_ENDED.
     */
    private fun initPlayer() {
        if (mAudioPlayer != null) return
        mAudioPlayer = ExoPlayer.Builder(this).build()
        mAudioPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    mAdapter?.let {
                        val data = it.data
                        if (ListUtil.isEmpty(data)) return
                        val audioIdx = currentAudioPlayIndex
                        if (audioIdx in data.indices) {
                            data[audioIdx]?.isPlay = 0
                            it.notifyItemChanged(audioIdx)
                        }
                    }
                }
            }
        })
    }

    /**
     * A new media item is set on every call, so playback always starts from the beginning of the
     * clip.
     */
    private fun playAudio(audioUrl: String) {
        initPlayer()
        val mediaItem = MediaItem.fromUri(audioUrl)
        mAudioPlayer?.setMediaItem(mediaItem)
        mAudioPlayer?.prepare()
        mAudioPlayer?.play()
    }

    private fun stopAudio() {
        // Stops the player whether it is playing or still buffering.
        mAudioPlayer?.stop()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, VoiceMatchListActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
