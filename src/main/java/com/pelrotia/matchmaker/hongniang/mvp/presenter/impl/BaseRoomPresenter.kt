/*
 * Presenter behind a live room screen. It keeps the room id and entry sources, binds to a
 * RoomManager, and turns seat, media, chat and exit actions into RoomManager calls with
 * RoomHttpCallback results or ApiHelper Rx requests, then reports each outcome to the attached
 * view. joinRoom must run first because it sets the view, the roomId and the manager that almost
 * every other method goes through; enterRoom then sends the entry request, fetches extra room
 * info, installs a RoomEventHandler and merges both payloads before notifying the view. Media
 * events come back through the RoomMediaAdapter that joinRoom registers around this presenter.
 * After detach clears the view, callbacks that are still pending skip their view updates, although
 * their toasts still show.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.baseroom.RoomContextHolder
import com.talvetra.baseroom.RoomManager
import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.baseroom.im.event.RoomEventHandler
import com.talvetra.baseroom.im.model.HnRoom
import com.talvetra.baseroom.media.MediaEngineState
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.EmptyRoomBean
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.socket.room.HnImRoomManager
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImMessageFactory
import com.pelrotia.matchmaker.hongniang.utils.RoomMediaAdapter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.httpimpl.IBaseRoomHttp
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.util.HashMap

/**
 * 房间基类
 * 里面做一系列的房间操作，
 * 房间可以加入和退出，开闭了麦克风和摄像头的功能这些东西
 */
open class BaseRoomPresenter : BaseRoomContract.IRoomPresenter,
    RoomMediaAdapter.MediaCallback {

    /**
     * dispose() cancels this only while it is non-null and not yet disposed.
     */
    private var disposable: Disposable? = null
    private var retryCount = 0

    //房间已经加入的标志
    var joined = false

    //房间的display view ,显示房间的Ui
    private var view: BaseRoomContract.IFriendRoomView? = null

    //房间的管理功能，底层加入房间，退出房间
    var roomManager: RoomManager? = null

    //mode，房间的一种模式，superLove
    var mode: String? = null

    /**
     * Empty until joinRoom or updateRoomInfo sets it. Most requests send this value as roomId, and
     * onRoomMessage drops events whose room id differs from it.
     */
    private var roomId = ""

    /**
     * Only updateRoomInfo sets this, and it becomes empty when the given slots is null or empty;
     * enterRoom sends it as slot.
     */
    private var slot = ""

    /**
     * Sent by enterRoom as source. Its value also decides outerSource there: "liveRedPacket" and
     * "from_push" are handled differently from other values.
     */
    private var mSource = ""

    /**
     * Sent by enterRoom as sourceUid; a null argument is stored as an empty string.
     */
    private var sourceUid = ""

    /**
     * exitRoom sends this as source when it is non-empty. enterRoom sends it as outerSource only
     * when mSource is "liveRedPacket".
     */
    private var outerSource = ""

    /**
     * Reports the joined flag that joinRoom sets.
     */
    override val isJoined: Boolean
        get() = joined

    /**
     * The anonymous callbacks below read the view through this getter when the response arrives,
     * so a detach that happens before the response leaves them with null.
     */
    fun getView(): BaseRoomContract.IFriendRoomView? {
        return view
    }

    /**
     * Stores the room id and sources, mapping null sources to empty strings, and attaches the
     * view. It then picks a RoomManager: when the VChatRoomHandlerInstance singleton holds none
     * (its roomView property), a new one is bound and joined is false; otherwise the existing one
     * is bound again with false as the second argument and joined becomes true. In both cases the
     * manager's media callback becomes a RoomMediaAdapter around this presenter, which is how the
     * MediaCallback methods here are reached.
     */
    override fun joinRoom(
        marchRoomView: BaseRoomContract.IFriendRoomView,
        modes: String?,
        room: String,
        sourceUidFrom: String?,
        sourceFrom: String?,
        outerSourceFrom: String?
    ) {
        mode = modes
        roomId = room
        mSource = sourceFrom ?: ""
        sourceUid = sourceUidFrom ?: ""
        outerSource = outerSourceFrom ?: ""

        view = marchRoomView

        // A new IBaseRoomHttp is installed in the shared RoomContextHolder on every join, before
        // the manager makes any request.
        RoomContextHolder.getInstance().setRoomHttp(IBaseRoomHttp())
        // Lets the view call back into this presenter.
        view?.attachView(this)//为了实现回调
        if (VChatRoomHandlerInstance.getInstance()
                .roomView == null
        ) { //没有
            roomManager = RoomManager()
            VChatRoomHandlerInstance.getInstance().bindRoomManager(roomManager)
            joined = false
        } else {
            roomManager = VChatRoomHandlerInstance.getInstance().roomView
            VChatRoomHandlerInstance.getInstance().bindRoomManager(roomManager, false)
            joined = true
        }

        roomManager?.setMediaCallback(RoomMediaAdapter(this@BaseRoomPresenter))

    }

    /**
     * Swaps the view without attaching it; passing null has the same effect as the view half of
     * detach.
     */
    fun setView(roomview: BaseRoomContract.IFriendRoomView?) {
        this.view = roomview
    }

    /**
     * Forwards the packet to the manager; nothing is sent before joinRoom has set one.
     */
    override fun setRoomModel(packet: HnRoom) {
        roomManager?.sendPacket(packet)
    }

    /**
     * Sends a chat message and also shows it locally. `string` is used as the mentioned uid and
     * `string1` as the mentioned name. The mention is kept only when the uid is non-empty, a name
     * is given and the content is longer than the name plus one; for example, the name "Ann" (3
     * characters) needs content of at least 5 characters. When no user is logged in, the method
     * returns before sending anything.
     */
    override fun sendMessage(sendContent: String?, string: String, string1: String?) {
        val user = HiGameKit.getInstance().user ?: return
        val uid = user.userAccount.uid
        val at = StringUtils2.isNotEmpty(string) && string1 != null && (sendContent?.length ?: 0) > string1.length + 1
        // The factory's extra map becomes the JSON text of the message body; fromId and clientTime
        // are added on top of what the factory puts in.
        val extra = ImMessageFactory.createMessageExtra(uid, roomId, "msg", sendContent, 1, "-1", "", "1", false, "", "")
        extra["fromId"] = uid
        extra["clientTime"] = System.currentTimeMillis()
        if (at) {
            extra["atColor"] = "FFE51C"
            extra["atName"] = string1
            extra["atUid"] = string
        }
        val message = ImMessageFactory.createMessage(uid, roomId)
        val body = PhotonIMTextBody()
        body.content = Gson().toJson(extra)
        message.body = body
        // Only some result codes are handled: 417 shows the returned text as a notice message
        // tagged "1", 50114 and 50131 show it as a toast, and every other code, including success,
        // does nothing here.
        HnSendMessageInstance.getInstance().sendMessage(true, message) { code, msg, _ ->
            if (code == 417) {
                val notice = RoomMessageEvent()
                notice.eventType = "notice"
                notice.tag = "1"
                notice.text = msg
                view?.showRoomMessage(notice)
            } else if (code == 50114 || code == 50131) {
                ToastUtil.show(msg)
            }
        }
        // The local copy is shown at once, without waiting for the send result, so it appears even
        // when the send is rejected; tag "2" marks it as a mention.
        val event = RoomMessageEvent()
        event.eventType = "msg"
        event.age = "" + user.userProfile.age
        event.sex = user.userProfile.sex
        event.username = user.userProfile.userName
        event.fromId = uid
        event.avatar = HiGameKit.getInstance().currentUserAvatar
        event.text = sendContent
        if (at) {
            event.atColor = "FFE51C"
            event.atName = string1
            event.atUid = string
            event.tag = "2"
        }
        view?.showRoomMessage(event)
    }

    /**
     * Events for any other room id are ignored.
     */
    override fun onRoomMessage(roomId: String, event: RoomMessageEvent) {
        if (roomId == this.roomId) {
            view?.onRoomMessage(event)
        }
    }

    /**
     * Replaces the room id and sources but keeps the view, mode and manager; this and joinRoom are
     * the only places that set roomId.
     */
    override fun updateRoomInfo(
        room: String,
        sourceUidFrom: String?,
        slots: String?,
        sourceFrom: String?,
        outerSourceFrom: String?
    ) {
        roomId = room
        slot = if (StringUtils2.isNotEmpty(slots)) {
            slots!!
        } else {
            ""
        }

        mSource = sourceFrom ?: ""
        sourceUid = sourceUidFrom ?: ""
        outerSource = outerSourceFrom ?: ""
    }

    /**
     * Applies for host on seat "0" of the current room through the manager, with the result
     * handled by ApplyHosterCallback.
     */
    override fun startTimer() {
        val params: MutableMap<String, String> = HashMap()
        params["roomId"] = roomId
        params["seatId"] = "0"
        roomManager?.applyHoster(
            params,
            ApplyHosterCallback()
        )
    }

    /**
     * The manager takes a mute flag, so the value passed in is inverted.
     */
    override fun setAudioEnabled(enable: Boolean) {
        roomManager?.muteLocalAudio(!enable)
    }

    /**
     * When b is true, this creates the media engine only if none exists yet, starts the preview,
     * passes the manager to BeautyEffectStore (any exception is swallowed), sets a 330x440 encode
     * size, places the local video view at position t, and unmutes the local stream using
     * localVideo for the second flag. When b is false, it only stops publishing.
     */
    override fun setMicState(b: Boolean, t: Int, localVideo: Boolean) {
        if (b) {
            if (!MediaEngineState.isEngineCreated()) {
                roomManager?.initMedia()
            }
            roomManager?.startPreview()

            try {
                BeautyEffectStore.setRoomManager(this@BaseRoomPresenter.roomManager)
            } catch (e: Exception) {
            }

            roomManager?.setVideoEncodeSize(330, 440)
            roomManager?.getLocalVideoView()?.let {
                // An Android view can have only one parent, so the local view is detached before
                // it is handed to the room view. The code casts the parent to FrameLayout, and
                // removeAllViews clears every child of that parent, not just the video view.
                if (roomManager?.getLocalVideoView()?.parent != null) {
                    (roomManager?.getLocalVideoView()?.parent as FrameLayout).removeAllViews()
                }
            }

            view?.showVideoView(roomManager?.getLocalVideoView(), t)

            roomManager?.setLocalStreamMuted(false, localVideo)
        } else {
            roomManager?.setPublishStopped(true)
        }
    }

    override fun currentUserJoinMediaSuccess(audioOption: String?, bitrate: Long) {
    }

    override fun onStop() {
    }

    override fun start() {
    }

    /**
     * Loads the first 20 members (start 0) of the "join" candidate queue into the view. Errors are
     * dropped. This runs after a successful enterRoom and after a seat refresh in onRoomClosed.
     */
    override fun reconnect() {
        val params = HashMap<String, Any>()
        params["action"] = "queryCandidateQueueMember"
        params["queueName"] = "join"
        params["roomId"] = roomId
        params["start"] = 0
        params["limit"] = 20
        ApiHelper.getApiService()
            .queryCandidateQueueMember(params).compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                Consumer { infosBean ->
                    view?.updateCandidateQueue(infosBean)
                }
            ) { throwable: Throwable? -> }
    }

    /**
     * Queries the "marry:male" queue but uses only ext from the reply: the seat count is maleCount
     * plus femaleCount, so 3 and 2 give 5. Nothing happens when ext is null or the request fails.
     */
    override fun showLoading() {
        val params = HashMap<String, Any>()
        params["action"] = "queryCandidateQueueMember"
        params["queueName"] = "marry:male"
        params["roomId"] = roomId
        params["start"] = 0
        params["limit"] = 20

        ApiHelper.getApiService().queryCandidateQueueMember(params)
            .compose(ResponseTransformer.handleResult())

            .compose(TheadHelper.applySchedulers())
            .subscribe(
                Consumer { infosBean ->
                    val ext = infosBean.ext
                    if (ext != null) {
                        val sumCount = ext.maleCount + ext.femaleCount
                        view?.setSeatCount(sumCount)
                    }

                }
            ) { err -> }
    }

    /**
     * Only rooms in superLove mode get local media here: the engine is created if missing, any
     * current media session is left when the singleton reports being in a room, then the preview
     * starts and the local view is placed at position type. Every mode then reaches
     * setLocalStreamMuted(!isSuperLove, false), which unmutes superLove rooms and mutes all
     * others.
     */
    override fun onRoomLoaded(type: Int, room: RoomResponse?) {
        val isSuperLove = mode == "superLove"//判断此房间是否为superLove这种房间类型
        if (isSuperLove) {
            if (!MediaEngineState.isEngineCreated()) {
                roomManager?.initMedia()
            }

            // The current media session is left before the preview restarts.
            if (VChatRoomHandlerInstance.getInstance().isInRoom()) {
                roomManager?.leaveMedia()
            }

            roomManager?.startPreview()
            try {
                BeautyEffectStore.setRoomManager(this@BaseRoomPresenter.roomManager)
            } catch (e: Exception) {
            }
            roomManager?.getLocalVideoView()?.let {
                if (roomManager?.getLocalVideoView()?.parent != null) {
                    (roomManager?.getLocalVideoView()?.parent as FrameLayout).removeAllViews() //删除子View
                }
            }

            view?.showVideoView(roomManager?.getLocalVideoView(), type)
        }

        roomManager?.setLocalStreamMuted(!isSuperLove, false)

    }

    override fun faceDetectd(score: Int) {
    }

    /**
     * Publishing stops whichever remote user left.
     */
    override fun onAudienceLeave(remoteUid: String) {
        roomManager?.setPublishStopped(true)
    }

    /**
     * uid must parse as a Long; otherwise toLong throws NumberFormatException. The remote view is
     * detached from its FrameLayout parent in the same way as the local view, then shown at
     * seatOrder. When the manager has no view for that uid, null is passed on.
     */
    override fun updateSeat(uid: String, seatOrder: Int) {
        roomManager?.getRemoteView(uid.toLong())?.let {
            if (roomManager?.getRemoteView(
                    uid.toLong()
                )?.parent != null
            ) {
                (roomManager?.getRemoteView(uid.toLong())?.parent as FrameLayout).let { parent ->
                    parent.removeAllViews()
                }
            }
        }

        view?.showVideoView(roomManager?.getRemoteView(uid.toLong()), seatOrder)
    }

    /**
     * A null map is ignored.
     */
    override fun reportAudioVolumeSpeakers(reportedMap: Map<String, String>?) {
        reportedMap?.let {
            view?.updateSpeakers(it)
        }
    }

    override fun onNetworkQuality(
        txQuality: Int,
        rxQuality: Int,
        userId: Int
    ) {
    }

    /**
     * Uses the roomId parameter rather than the field. The raw reply is parsed as JSON, and only
     * ec 0 passes the data string and seatId to the view. Following RxJava's usual handling,
     * invalid JSON throws inside the consumer and ends in the empty error consumer.
     */
    @SuppressLint("CheckResult")
    override fun getRoomSeatInfo(roomId: String, seatId: String) {
        ApiHelper.getApiService().getRoomSeatInfo("getRoomSeatInfo", roomId)
            .compose(TheadHelper.applySchedulers()).subscribe(Consumer { response ->
                val json = JSONObject(response)
                if (json.optInt("ec") == 0) {
                    val `object` = json.optString("data")
                    view?.showSeatStatus(`object`, seatId)
                }
            }, Consumer {})
    }

    /**
     * The loading indicator is hidden before the request, and source is added only when non-empty.
     * When the result arrives, the view is refreshed whatever the code, and desc is shown as a
     * toast for any non-zero code.
     */
    override fun rejectInviteUpSeat(type: Int, source: String?) {
        view?.hideLoading()
        val params: MutableMap<String, String> = HashMap()
        params["roomId"] = roomId
        if (StringUtils2.isNotEmpty(source)) {
            params["source"] = source!!
        }
        roomManager?.rejectInviteUpSeat(
            params,
            object : RoomHttpCallback {
                override fun callback(code: Int, desc: String?, data: Map<String, Any>?) {
                    MDLog.d("ssss", "$code  $desc  ")
                }

                override fun callbackOb(code: Int, desc: String?, data: String?) {
                    getView()?.onRefresh()
                    if (code != 0) {
                        ToastUtil.show(desc)
                    }
                }
            }
        )
    }

    /**
     * Stores the result in HiGameKit.auctionConfig, which is static and therefore shared by every
     * presenter. Only enterRoom calls this, and only for an AuctionRoomPresenter.
     */
    private fun loadAuctionConfig() {
        ApiHelper.getApiService().getAuctionConfig(HashMap<String, Any>().apply {
            put("action", "getAuctionConfig")
            put("roomId", roomId)
        })
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer { t ->
                run {
                    HiGameKit.auctionConfig = t
                }
            }, Consumer {})
    }

    /**
     * Runs after every successful room entry; failures are logged and the view is left unchanged.
     */
    private fun queryLight() {
        ApiHelper.getApiService().queryLight(roomId)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer { bean ->
                view?.showLight(bean)
            }, Consumer { e ->
                MDLog.e("sssssssss", e.toString())
            })
    }

    /**
     * Code 50201 reopens the confirm-invite dialog with the same seatId and source. 50312 and
     * 50351 show desc as a toast. Any other code, including 0, gets no handling here.
     */
    override fun confirmInviteUpSeat(seatId: String, info: String, source: String?) {
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        params["seatId"] = seatId
        if (StringUtils2.isNotEmpty(source)) {
            params["source"] = source!!
        }
        roomManager?.confirmInviteUpSeat(
            params, object : RoomHttpCallback {
                override fun callback(code: Int, desc: String?, data: Map<String, Any>?) {
                }

                override fun callbackOb(code: Int, desc: String?, d1: String?) {
                    MDLog.e("BaseRoom", "$desc ---- $code ----$d1")
                    if (code == 50201) {
                        getView()?.showConfirmInviteDialog(seatId, source)
                    }
                    when (code) {
                        50312, 50351 -> {
                            ToastUtil.show(desc)
                        }

                    }
                }
            })

    }

    /**
     * Same exit request as exitRoomForSweet and exitRoomForMatch, but this one also adds
     * outerSource as source when it is set. Non-null data goes to setTimeLongView.
     */
    override fun exitRoom(reason: String) {
        val params = HashMap<String, String>()
        params["reason"] = reason
        params["roomId"] = roomId

        if (StringUtils2.isNotEmpty(outerSource)) {
            params["source"] = outerSource
        }
        roomManager?.exitRoom(
            params,
            object : RoomHttpCallback {
                override fun callback(code: Int, desc: String?, data: Map<String, Any>?) {}
                // The room ends whether or not the exit returned data.
                override fun callbackOb(code: Int, desc: String?, data: String?) {
                    if (data != null) {
                        getView()?.setTimeLongView(data)
                    } else {
                        getView()?.showRoomEnd()
                    }
                }
            }
        )
    }

    /**
     * Refreshes the seat info, then on success reloads the "join" queue through reconnect and
     * passes the refreshed info to showRoomLoading. On failure it logs and dismisses the dialog.
     */
    override fun onRoomClosed() {
        ApiHelper.getApiService().refreshRoomSeatInfo("refreshRoomSeatInfo", roomId)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer { refreshSeatInfo ->
                reconnect()
                view?.showRoomLoading(refreshSeatInfo)
            },
                Consumer { e ->
                    LogEventUtils.logEventWithEncryText(
                        "finish_test",
                        "refresh " + e.message
                    )
                    MDLog.d("setSeatInfos", e.toString())
                    view?.dismissDialog()
                })
    }

    /**
     * Mutes the given remote user through the manager, with MuteMicrophoneCallback handling the
     * result.
     */
    override fun onRoomChanged(remoteUid: String) {
        val params = HashMap<String, String>()
        params["remoteUid"] = remoteUid
        roomManager?.muteRemote(
            params,
            MuteMicrophoneCallback()
        )
    }

    /**
     * The counterpart to onRoomChanged, with UnmuteMicrophoneCallback handling the result.
     */
    override fun unmuteRemoteMicrophone(remoteUid: String) {
        val params = HashMap<String, String>()
        params["remoteUid"] = remoteUid
        roomManager?.unmuteRemote(
            params,
            UnmuteMicrophoneCallback()
        )
    }

    /**
     * Unlike exitRoom, this never sends a source.
     */
    override fun exitRoomForSweet(reason: String) {
        val params = HashMap<String, String>()
        params["reason"] = reason
        params["roomId"] = roomId
        roomManager?.exitRoom(
            params,
            object : RoomHttpCallback {
                override fun callback(code: Int, desc: String?, data: Map<String, Any>?) {}

                // The room closes for the sweet room whether or not the exit returned data.
                override fun callbackOb(code: Int, desc: String?, data: String?) {
                    if (data != null) {
                        getView()?.closeRoomForSweet()
                    } else {
                        getView()?.closeRoomForSweet()
                    }
                }

            }
        )
    }

    /**
     * Behaves exactly like release(). The roomManager field is not cleared, so later calls still
     * reach the released manager.
     */
    override fun cancel() {
        roomManager?.release()
    }

    override fun release() {
        roomManager?.release()
    }

    override fun reset() {

    }

    /**
     * Returns null until joinRoom has set a manager.
     */
    override fun getRoomController(): RoomManager? {
        return roomManager
    }

    override fun firstRemoteVideoDecodedOfUid(uid: Long) {
        MDLog.i("---------->", "first video $uid")
        view?.firstRemoteVideoDecodedOfUid(uid)
    }

    /**
     * Logs two events before exiting. In both branches of the result, the given roomEvent is
     * handed to the view's onRoomMessage.
     */
    override fun exitRoomForMatch(reason: String, roomEvent: RoomMessageEvent) {
        EventLogUtil.log("videocallfragment exitRoomForMatch")
        LogEventUtils.logEventWithEncryText("video_match_call", "exitRoomForMatch")
        val params: MutableMap<String, String> = HashMap()
        params["reason"] = reason
        params["roomId"] = roomId
        roomManager?.exitRoom(
            params,
            object : RoomHttpCallback {
                override fun callback(code: Int, msg: String?, data: Map<String, Any>?) {}
                override fun callbackOb(code: Int, msg: String?, data: String?) {
                    if (data != null) {
                        getView()?.onRoomMessage(roomEvent)
                    } else {
                        getView()?.onRoomMessage(roomEvent)
                    }
                }
            })
    }

    /**
     * On success it refreshes the room list and shows a thank-you toast; errors are dropped.
     */
    override fun followRoom() {
        ApiHelper.getApiService().queryRoomExtInfo("followRoom", roomId)
            .compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult())
            .subscribe({
                view?.refreshRoomList()
                ToastUtil.show("感谢您的关注")
            }, {
            })
    }

    /**
     * Goes through the HTTP API instead of the manager. Only an ApiException shows its
     * displayMessage; other errors stay silent.
     */
    @SuppressLint("CheckResult")
    override fun onApplyUpOtherSeat(upWay: Int, source: String?) {
        val params = HashMap<String, Any>()
        params["roomId"] = roomId
        params["upWay"] = upWay.toString()

        if (StringUtils2.isNotEmpty(source)) {
            params["source"] = source.toString()
        }
        ApiHelper.getApiService().applyUpOtherSeat(params)
            .compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult())
            .subscribe(
                {
                    view?.setUpSeat(true, source)
                }) {
                if (it is ApiException) {
                    ToastUtil.show(it.displayMessage)
                }
            }
    }

    /**
     * Code 0 marks the user as up on the seat, 50348, 50349 and 50352 go to the view's error
     * handler, and any other code shows desc as a toast.
     */
    override fun applyUpSeat(upWay: Int, source: String?) {
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        params["upWay"] = upWay.toString()
        if (StringUtils2.isNotEmpty(source)) {
            params["source"] = source.toString()
        }
        roomManager?.applyUpSeat(params, object : RoomHttpCallback {
            override fun callback(code: Int, desc: String?, data: Map<String, Any>?) {
            }

            override fun callbackOb(code: Int, desc: String?, data: String?) {
                when (code) {
                    0 -> getView()?.setUpSeat(true, source)
                    50348, 50349, 50352 -> getView()?.onApplyUpSeatError(code, desc)
                    else -> ToastUtil.show(desc)
                }
            }
        })
    }

    /**
     * Sends only roomId to the manager's confirmInviteUpSeat, with ConfirmInviteUpSeatCallback
     * handling the result.
     */
    fun kickSeat(seatid: String) {
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        roomManager?.confirmInviteUpSeat(
            params, ConfirmInviteUpSeatCallback()
        )
    }

    /**
     * Codes 0 and 462 both clear the apply state, and any other code shows desc as a toast. The
     * view is refreshed first either way.
     */
    override fun cancelApplyUpSeat(sourceFrom: String?) {
        view?.hideLoading()
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        if (StringUtils2.isNotEmpty(sourceFrom)) {
            params["source"] = sourceFrom.toString()
        }
        roomManager?.cancelApplyUpSeat(params, object : RoomHttpCallback {
            override fun callback(code: Int, msg: String?, data: Map<String, Any>?) {
            }

            override fun callbackOb(code: Int, desc: String?, data: String?) {
                getView()?.onRefresh()
                if (code == 0 || code == 462) {
                    getView()?.let {
                        it.setApplyState(false)
                    }

                } else {
                    ToastUtil.show(desc)
                }
            }

        }
        )
    }

    /**
     * Sends only the reason, without a roomId. A host change is forwarded only when data mentions
     * hostId and the parsed hostId equals the host id currently held by the singleton. Codes
     * 50312, 50323 and 50324 also show desc as a toast.
     */
    override fun leaveSeat(reason: String) {
        val params = HashMap<String, String>()
        params["reason"] = reason
        roomManager?.leaveSeat(params, object : RoomHttpCallback {
            override fun callback(code: Int, desc: String?, data: Map<String, Any>?) {
                if (code != 0) {
                    ToastUtil.show(desc)
                }
            }

            override fun callbackOb(code: Int, desc: String?, data: String?) {
                if (!data.isNullOrEmpty()) {
                    if (data.contains("hostId")) {
                        val json = JSONObject(data)
                        val hostId = json.getString("hostId")
                        val currentHostId = VChatRoomHandlerInstance.getInstance().getHostId()
                        if (StringUtils2.isEqual(hostId, currentHostId)) {
                            getView()?.onHostChanged(data)
                        }
                    }
                }
                when (code) {
                    50312, 50323, 50324 -> ToastUtil.show(desc)
                }
            }
        })
    }

    /**
     * Builds the entry request from the stored fields and the given mode. outerSource is the
     * stored value only when mSource is "liveRedPacket" and outerSource is non-empty. Otherwise it
     * is "push" for mSource "from_push" and the current main tab for anything else. For example,
     * "liveRedPacket" with an empty outerSource gives the main tab.
     */
    @SuppressLint("CheckResult")
    override fun enterRoom(mode: String) {
        view?.hideLoading()
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        params["mode"] = mode
        params["slot"] = slot
        params["clientTime"] = System.currentTimeMillis().toString()
        params["source"] = mSource
        params["sourceUid"] = sourceUid
        if (StringUtils2.isEqual(mSource, "liveRedPacket")) {
            if (StringUtils2.isNotEmpty(outerSource)) {
                params["outerSource"] = outerSource
            } else {
                val outer = if (mSource == "from_push") "push" else HiGameKit.getInstance().mainTab
                params["outerSource"] = outer
            }
        } else {
            val outer = if (mSource == "from_push") "push" else HiGameKit.getInstance().mainTab
            params["outerSource"] = outer
        }
        // The user id is set before entry and is null when no user is logged in.
        roomManager?.setUserId(HiGameKit.getInstance().user?.userAccount?.uid)
        // callback only dismisses the dialog, and callbackOb drives everything after entry.
        roomManager?.enterRoom(params, HnImRoomManager(), object : RoomHttpCallback {
            override fun callback(code: Int, errmsg: String, map: Map<String, Any>?) {
                getView()?.dismissDialog()
            }

            override fun callbackOb(code: Int, errmsg: String, data: String) {
                // Records the entry time before the follow-up request.
                roomManager?.enterRoomTime = System.currentTimeMillis()
                // Extra room info is fetched for every result code, so even a 404 or another
                // failure waits for it. If this request fails, the error consumer dismisses the
                // dialog and shows e.message, and the entry code is never checked.
                ApiHelper.getApiService().queryRoomExtInfo("queryRoomExtInfo", roomId)
                    .compose(TheadHelper.applySchedulers())
                    .compose(ResponseTransformer.handleNoToast())
                    .subscribe(Consumer { extBean ->
                        getView()?.onRefresh()
                        // A RoomEventHandler around this presenter is installed here, after the
                        // extra info arrives, whatever the entry code is.
                        val eventHandler = RoomEventHandler(this@BaseRoomPresenter)
                        roomManager?.setEventHandler(eventHandler)
                        if (code == 0) {
                            reconnect()
                            // If parsing fails, the raw data is logged, the dialog is dismissed
                            // and response becomes null. Flow then takes the else branch, which
                            // fills extBean with nulls, a now of the current time and a queue
                            // length of 100. onRoomInfoLoaded is skipped, but onEnterRoomSuccess
                            // still runs.
                            val response: RoomResponse? = try {
                                Gson().fromJson(data, RoomResponse::class.java)
                            } catch (e: Exception) {
                                LogEventUtils.logEventWithEncryText("gsonerror", data)
                                getView()?.dismissDialog()
                                null
                            }
                            // For these two modes the server ext is kept and extBean becomes
                            // extendExt. The listed share, live, invite and quan fields are copied
                            // into ext. The red-packet switch is copied only when it is 1 and the
                            // id only when it is non-empty, so a 0 or an empty value in extBean
                            // never overwrites ext.
                            if (response != null && (response.mode == "superLove" || response.mode == "superPaiPai")) {
                                // 这两种房间保留 ext，扩展信息放到 extendExt 并同步部分字段
                                response.extendExt = extBean
                                response.ext.wxDesc = extBean.wxDesc
                                response.ext.wxUrl = extBean.wxUrl
                                response.ext.wxImage = extBean.wxImage
                                response.ext.wxTitle = extBean.wxTitle
                                response.ext.liveText = extBean.liveText
                                response.ext.liveDesc = extBean.liveDesc
                                response.ext.liveIcon = extBean.liveIcon
                                response.ext.inviteActivityDesc = extBean.inviteActivityDesc
                                response.ext.inviteActivityFlag = extBean.inviteActivityFlag
                                response.ext.inviteActivityImage = extBean.inviteActivityImage
                                response.ext.inviteActivityTitle = extBean.inviteActivityTitle
                                response.ext.quanDesc = extBean.quanDesc
                                response.ext.quanImage = extBean.quanImage
                                response.ext.quanTitle = extBean.quanTitle
                                response.ext.quanUrl = extBean.quanUrl
                                response.ext.liveGoto = extBean.liveGoto
                                response.ext.shareCode = extBean.shareCode
                                response.ext.annualInviteGoto = extBean.annualInviteGoto
                                response.ext.annualInvitePic = extBean.annualInvitePic
                                response.ext.changeModes = extBean.changeModes
                                if (extBean.liveRedPacketSwitch == 1) {
                                    response.ext.liveRedPacketSwitch = extBean.liveRedPacketSwitch
                                }
                                if (StringUtils2.isNotEmpty(extBean.liveRedPacketId)) {
                                    response.ext.liveRedPacketId = extBean.liveRedPacketId
                                }
                                response.ext.isHasAngelFunction = extBean.isHasAngelFunction
                                // These stage and star fields are copied the other way, from ext
                                // into extendExt.
                                response.extendExt.stageDesc = response.ext.stageDesc
                                response.extendExt.onSeatUserChoose = response.ext.onSeatUserChoose
                                response.extendExt.loverOrderStar = response.ext.loverOrderStar
                                response.extendExt.loverOrderSeatId = response.ext.loverOrderSeatId
                                response.extendExt.loverOrderUserId = response.ext.loverOrderUserId
                                response.extendExt.loverSelfOrderStar = response.ext.loverSelfOrderStar
                                response.extendExt.seatIdStar = response.ext.seatIdStar
                                if (extBean?.enterEffectMap != null) {
                                    response.extendExt.enterEffectMap = extBean.enterEffectMap
                                }
                            } else {
                                // 其它房间用房间数据补全扩展信息后作为 ext
                                extBean.audiences = response?.ext?.audiences
                                extBean.background = response?.ext?.background
                                extBean.avatar = response?.ext?.avatar
                                extBean.chatNotice = response?.ext?.chatNotice
                                extBean.sex = response?.ext?.sex
                                extBean.showName = response?.ext?.showName
                                extBean.identities = response?.ext?.identities
                                extBean.iconBorder = response?.ext?.iconBorder
                                extBean.iconUrl = response?.ext?.iconUrl
                                extBean.followRoom = response?.ext?.followRoom
                                extBean.roomStarValue = response?.ext?.roomStarValue
                                extBean.name = response?.ext?.name
                                extBean.medals = response?.ext?.medals
                                extBean.turnableSwitch = response?.ext?.turnableSwitch
                                // When the room data lacks them, now defaults to the current time
                                // and candidateQueueLength defaults to 100.
                                extBean.now = response?.ext?.now ?: System.currentTimeMillis()
                                extBean.iconUrl = response?.ext?.iconUrl
                                extBean.candidateQueueLength = response?.ext?.candidateQueueLength ?: 100
                                extBean.familyId = response?.ext?.familyId
                                extBean.stageDesc = response?.ext?.stageDesc
                                extBean.familyName = response?.ext?.familyName
                                extBean.selfFamilyId = response?.ext?.selfFamilyId
                                extBean.enterEffectUrl = response?.ext?.enterEffectUrl
                                // As in the other branch, the switch is copied only when it is 1,
                                // and the id and effect map only when present, so extBean keeps
                                // its own values otherwise.
                                if (response?.ext?.liveRedPacketSwitch == 1) {
                                    extBean.liveRedPacketSwitch = response!!.ext?.liveRedPacketSwitch!!
                                }
                                if (StringUtils2.isNotEmpty(response?.ext?.liveRedPacketId)) {
                                    extBean.liveRedPacketId = response?.ext?.liveRedPacketId
                                }
                                if (response?.ext?.enterEffectMap != null) {
                                    extBean.enterEffectMap = response!!.ext.enterEffectMap
                                }
                                extBean.roomNotice = response?.ext?.roomNotice
                                extBean.micSource = response?.ext?.micSource
                                response?.ext?.let {
                                    extBean.angelLv = it.angelLv
                                }
                                // The merged extBean replaces the room's ext; with a null response
                                // this does nothing.
                                response?.ext = extBean
                            }
                            // onRoomInfoLoaded runs only with a parsed response, while
                            // onEnterRoomSuccess runs on every code 0.
                            response?.let { getView()?.onRoomInfoLoaded(it, false) }
                            getView()?.onEnterRoomSuccess()
                            // Only an AuctionRoomPresenter loads the auction config, but every
                            // successful entry queries the light state.
                            if (this@BaseRoomPresenter is AuctionRoomPresenter) {
                                loadAuctionConfig()
                            }
                            queryLight()
                        } else if (code == 404) {
                            // A 404 carries an EmptyRoomBean in data. A Gson failure here ends in
                            // the error consumer below, which dismisses the dialog and shows a
                            // toast.
                            val emptyRoomBean = Gson().fromJson(data, EmptyRoomBean::class.java)
                            getView()?.showEmptyRoom(emptyRoomBean)
                        } else {
                            // Any other code dismisses the dialog and shows the server's errmsg.
                            getView()?.dismissDialog()
                            ToastUtil.show(errmsg)
                        }
                    }, Consumer { e ->
                        MDLog.e("RoomFragment", e.toString())
                        LogEventUtils.logEventWithEncryText("finish_test", "enter error " + e.message)
                        getView()?.dismissDialog()
                        ToastUtil.show(e.message)
                    })
            }
        })
    }

    /**
     * Clears only the view and mode; the manager and ids stay. With mode null, onRoomLoaded treats
     * the room as not superLove.
     */
    fun detach() {
        view = null
        mode = null
    }

    fun dispose() {
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }

    fun onPause() {
    }
}
