/*
 * Relays the video room screen's seat and media actions to a RoomManager and the backend API, and
 * sends results back to the SeatView. The constructor either creates a RoomManager and binds it to
 * the RoomSession singleton or reuses the one already there, and fromExistingRoom records which of
 * the two happened. updateSeatState has to run before start and the seat requests, because roomId,
 * slot and mSource are set only there and otherwise keep their initial blank values in every
 * request map. start enters the room, then fetches extra room info and merges it into roomResponse
 * before the room is shown. After release clears view, every view call here does nothing.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.google.gson.Gson
import com.talvetra.baseroom.RoomContextHolder
import com.talvetra.baseroom.RoomManager
import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.baseroom.im.event.RoomEvent
import com.talvetra.baseroom.im.packet.DeviceInfo
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.EmptyRoomBean
import com.pelrotia.matchmaker.bean.GuardListResponse
import com.pelrotia.matchmaker.bean.RefreshSeatInfo
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore
import com.pelrotia.matchmaker.hongniang.mvp.contract.SeatContract
import com.pelrotia.matchmaker.hongniang.singleton.RoomSession
import com.pelrotia.matchmaker.hongniang.socket.room.HnImRoomManager
import com.pelrotia.matchmaker.hongniang.utils.FriendVideoRoomHelper
import com.pelrotia.matchmaker.hongniang.utils.RoomMediaAdapter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.httpimpl.IBaseRoomHttp
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import io.reactivex.functions.Consumer
import org.json.JSONObject

class FriendVideoRoomPresenterImpl constructor(marchRoomView: SeatContract.SeatView) : SeatContract.SeatPresenter, RoomMediaAdapter.MediaCallback {

    /**
     * Nullable so that release can drop the view; callbacks that arrive later then do nothing.
     */
    private var view: SeatContract.SeatView?
    private var roomManager: RoomManager? = null
    /**
     * True only when the constructor reused the manager already held by RoomSession; isLiving
     * returns this flag.
     */
    var fromExistingRoom = false
    private var roomId:String=""
    private  var slot:String=""
    private  var mSource:String=""

    /**
     * Assigned only when a code-0 entry response parses; its ext is then replaced by the merged
     * ExtBean.
     */
    var roomResponse: RoomResponse? = null
        set

    init {
        view = marchRoomView

        // When the session already holds a manager, that instance is reset with resetRoomState
        // (second argument false) and kept, not replaced.
        if (RoomSession.getInstance().roomManager == null) {
            roomManager = RoomManager()
            RoomSession.getInstance().bindRoomManager(roomManager)
            fromExistingRoom = false
        } else {
            roomManager = RoomSession.getInstance().roomManager
            RoomSession.getInstance().resetRoomState(roomManager, false)
            fromExistingRoom = true
        }


        // 设置音视频回调
        roomManager?.setMediaCallback(RoomMediaAdapter(this))

        // The view is attached only after roomManager is assigned and given its media callback.
        // Each construction also installs a new IBaseRoomHttp on the shared RoomContextHolder.
        view?.attachView(this)
        RoomContextHolder.getInstance().setRoomHttp(IBaseRoomHttp())
    }


    /**
     * Seat count is the sum of the female and male counts in ext, e.g. 3 + 3 gives 6. A null ext
     * leaves the view's count unchanged.
     */
    private fun onGuardListLoaded(response: GuardListResponse) {
        if (ListUtil.isNotEmpty(response.infos)) {
        }
        val extBean = response.ext
        if (extBean != null) {
            view?.setSeatCount(extBean.femaleCount+ extBean.maleCount)
        }
    }

    private fun onGuardListError(e: Throwable) {

    }

    /**
     * Hands the whole queue response to the view unchanged.
     */
    private fun onQueueLoaded(response: GuardListResponse) {
        view?.showGuardList(response)
    }

    private fun onQueueError(e: Throwable) {

    }

    /**
     * The body is raw JSON. The data string is shown only when "ec" reads as 0, and org.json's
     * optInt also yields 0 when the key is missing.
     */
    private fun onSeatInfoLoaded(seatId: String, body: String) {
        val info = JSONObject(body)
        if (info.optInt("ec") == 0) {
            var data = info.optString("data")

            view?.showUserInfo(data, seatId)
        }
    }

    private fun onSeatInfoError(e: Throwable) {

    }

    /**
     * Re-queries the candidate queue first, then passes the refreshed seat info to the view.
     */
    private fun onRefreshSeatInfoLoaded(info: RefreshSeatInfo) {
        refreshSeats()
        view?.refreshSeatInfo(info)
    }

    /**
     * A failed refresh only dismisses the loading indicator.
     */
    private fun onRefreshSeatInfoError(e: Throwable) {
        e.toString()
        view?.dismissLoading()
    }


    /**
     * Logs one of two events depending on whether inviteWay is "userApply", then confirms. On code
     * 0, seatId is parsed as an int and used as the setMode mode, so seat "0" gets 340x340 and any
     * other number 330x440. A non-numeric seatId throws inside the callback. Code 409 shows a
     * seats-full toast; other codes stay silent.
     */
    override fun confirmInviteUpSeat(seatId: String, infor: String) {
        val map = hashMapOf<String, String>()
        map["roomId"] = roomId
        map["seatId"] = seatId
        map["inviteWay"] = infor

        if (infor == "userApply") {
            LogEventUtils.logEventSimple("c_sp006")
        } else {
            LogEventUtils.logEventSimple("c_sp008")
        }
        roomManager?.confirmInviteUpSeat(map, object : RoomHttpCallback {
            override fun callback(code: Int, message: String?, extra: Map<String, Any>?) {
                if (code == 0) {
                    setMode(seatId.toInt())
                } else if (code == 409) {
                    ToastUtil.show("当前嘉宾已满员，请重新申请连线")
                }
            }

            override fun callbackOb(code: Int, message: String?, data: String?) {}
        })

    }

    /**
     * The view is detached before the request. The result is handled only in callbackOb, which
     * always refreshes the view and toasts the server message on any nonzero code.
     */
    override fun rejectInviteUpSeat(type: Int) {

        view?.onDetach()

        val map = hashMapOf<String, String>()
        map["roomId"] = roomId
        map["flag"] = type.toString()
        roomManager?.rejectInviteUpSeat(map, object : RoomHttpCallback {

            override fun callback(code: Int, message: String?, extra: Map<String, Any>?) {}

            override fun callbackOb(code: Int, message: String?, data: String?) {
                view?.onRefresh()
                if (code != 0) {
                    ToastUtil.show(message)
                }
            }

        })
    }

    /**
     * Stores the values that later requests read. slot is kept only when StringUtils2.isNotEmpty
     * accepts it, and a null source becomes blank.
     */
    override fun updateSeatState(roomId: String, slot: String?, source: String?) {
        this.roomId = roomId
        this.slot =  if (StringUtils2.isNotEmpty(slot)) slot!! else ""
        this.mSource = source ?: ""


    }

    /**
     * Inverts the flag: enabled=true calls setMuted(false).
     */
    override fun setAudioEnabled(enabled: Boolean) {
        roomManager?.setMuted(!enabled)
    }


    /**
     * Returns the manager chosen in the constructor, which may be the one shared through
     * RoomSession.
     */
    override fun getRoomManager(): RoomManager? {
        return roomManager
    }

    override fun reconnect() {
        roomManager?.release()
    }

    override fun currentUserJoinMediaSuccess(uid: String?, time: Long) {
    }

    override fun bindListener(packet: DeviceInfo) {
        roomManager?.bindListener(packet)
    }

    //开启麦克风
    override fun openMicrophone(remoteUid: String) {
        // remoteUid is the only parameter. OpenMicrophoneCallback toasts only on success.
        val map = hashMapOf<String, String>()
        map["remoteUid"] = remoteUid
        roomManager?.openMicrophone(map, OpenMicrophoneCallback())
    }

    /**
     * The error data is shown only when it is non-null and FriendVideoRoomHelper has no listener.
     * In every other case the loading indicator is just dismissed.
     */
    override fun exitRoom(reason: String) {
        val map = hashMapOf<String, String>()
        map["reason"] = reason
        map["roomId"] = roomId

        roomManager?.exitRoom(map, object : RoomHttpCallback {
            override fun callback(code: Int, message: String?, extra: Map<String, Any>?) {
            }

            override fun callbackOb(code: Int, message: String?, data: String?) {
                if (data != null && FriendVideoRoomHelper.getInstance().listener == null) {
                    view?.showError(data)
                } else {
                    view?.dismissLoading()
                }
            }
        })
    }



    override fun faceDetectd(score: Int) {
    }

    /**
     * Forwards the media event to the view unchanged.
     */
    override fun firstRemoteVideoDecodedOfUid(uid: Long) {
        view?.firstRemoteVideoDecodedOfUid(uid)
    }

    override fun onNetworkQuality(quality: Int, downQuality: Int, upQuality: Int) {
    }

    /**
     * uid must be numeric, or toLong throws. The remote video view is taken off its current
     * parent, cast to FrameLayout, by clearing that parent, so that showSeatView can place it at
     * index. showSeatView is called even when no view exists for the uid.
     */
    override fun changeSeat(uid: String, index: Int) {
        val remoteView = roomManager?.getVideoView(uid.toLong())
        if (remoteView != null) {
            val parent = roomManager?.getVideoView(uid.toLong())?.parent
            if (parent != null) {
                (roomManager?.getVideoView(uid.toLong())?.parent as FrameLayout).removeAllViews()
            }
        }

        view?.showSeatView(roomManager?.getVideoView(uid.toLong()), index)
    }

    @SuppressLint("CheckResult")
    override fun getRoomSeatInfo(roomId: String, seatId: String) {
        // Uses the roomId argument, not the stored field, and carries seatId through to
        // onSeatInfoLoaded together with the raw string body.
        ApiHelper.getApiService().getRoomSeatInfo("getRoomSeatInfo", roomId)
                .compose(TheadHelper.applySchedulers<String>())
                .subscribe(Consumer { onSeatInfoLoaded(seatId, it) }, Consumer { onSeatInfoError(it) })
    }


    /**
     * Sends only the reason, with no roomId. Failures are toasted by LeaveSeatCallback.
     */
    override fun leaveSeat(reason: String) {
        val map = hashMapOf<String, String>()
        map["reason"] = reason
        roomManager?.leaveSeat(map, LeaveSeatCallback())
    }

    override fun isLiving(): Boolean {
        return fromExistingRoom
    }

    override fun onStop() {
    }

    /**
     * The manager is released, and the view reference is dropped so that late callbacks no longer
     * reach it.
     */
    override fun release() {
        roomManager?.release()
        view = null
    }

    /**
     * Same request shape as openMicrophone. MuteMicrophoneCallback toasts only on success.
     */
    override fun muteMicrophone(remoteUid: String) {
        val map = hashMapOf<String, String>()
        map["remoteUid"] = remoteUid
        roomManager?.muteMicrophone(map, MuteMicrophoneCallback())
    }

    override fun closeMic() {
        // Does not call the manager. It requests refreshRoomSeatInfo for the stored roomId;
        // success re-queries the queue and refreshes the view, and failure dismisses loading.
        ApiHelper.getApiService().refreshRoomSeatInfo("refreshRoomSeatInfo", roomId)
                .compose(ResponseTransformer.handleResult<RefreshSeatInfo>())
                .compose(TheadHelper.applySchedulers<RefreshSeatInfo>())
                .subscribe(Consumer { onRefreshSeatInfoLoaded(it) }, Consumer { onRefreshSeatInfoError(it) })
    }

    override fun cancelApplyUpSeat() {
        // The view is refreshed before the result is checked. Code 0 and code 462 both count as
        // success and turn loading off; any other code toasts the message.
        view?.onDetach()

        var map = hashMapOf<String, String>()
        map["roomId"] = roomId
        roomManager?.cancelApplyUpSeat(map, object : RoomHttpCallback {

            override fun callback(code: Int, message: String?, extra: Map<String, Any>?) {}

            override fun callbackOb(code: Int, message: String?, data: String?) {
                view?.onRefresh()
                if (code != 0 && code != 462) {
                    ToastUtil.show(message)
                } else {
                    view?.setLoading(false)
                }
            }

        })
    }

    /**
     * status is sent as the upWay string. Success turns loading on, and failure toasts the server
     * message.
     */
    override fun applyUpSeat(status: Int) {
        var map = hashMapOf<String, String>()
        map["roomId"] = roomId
        map["upWay"] = status.toString()
        roomManager?.applyUpSeat(map, object : RoomHttpCallback {

            override fun callback(code: Int, message: String?, extra: Map<String, Any>?) {}

            override fun callbackOb(code: Int, message: String?, data: String?) {
                if (code == 0) {
                    view?.setLoading(true)
                } else {
                    ToastUtil.show(message)
                }
            }
        })
    }



    /**
     * Fetches the first page (start 0, limit 20) of the "join" candidate queue and passes it to
     * showGuardList. Errors are dropped in onQueueError.
     */
    override fun refreshSeats() {
        var map = hashMapOf<String, Any>()
        map["action"] = "queryCandidateQueueMember"
        map["queueName"] = "join"
        map["roomId"] = roomId
        map["start"] = 0
        map["limit"] = 20
        ApiHelper.getApiService().queryCandidateQueueMember(map)
                .compose(ResponseTransformer.handleNoToast<GuardListResponse>())
                .compose(TheadHelper.applySchedulers<GuardListResponse>())
                .subscribe(Consumer { onQueueLoaded(it) }, Consumer { onQueueError(it) })
    }

    /**
     * Mode 0 gives a 340x340 video size, and any other mode gives 330x440 (e.g. mode 2 gives
     * 330x440). Exceptions from attaching the beauty effect manager are ignored. The preview is
     * hidden, and the local video view is detached from its FrameLayout parent before it is shown
     * at index mode.
     */
    override fun setMode(mode: Int) {
        roomManager?.prepareLocalVideo()
        try {
            BeautyEffectStore.EffectManagerHolder.attachRoomManager(roomManager)
        } catch (e: Exception) {
        }
        val width = if(mode==0) 340 else 330
        val height = if(mode==0) 340 else 440
        roomManager?.setVideoSize(width, height)
        roomManager?.setPreviewVisible(false, false)
        val removeAllViews: FrameLayout
        if (roomManager?.getLocalVideoView() != null) {
            if (roomManager?.getLocalVideoView()?.parent != null) {
                removeAllViews = roomManager?.getLocalVideoView()?.parent as FrameLayout
                removeAllViews.removeAllViews()
            }
        }
        view?.showSeatView(roomManager?.getLocalVideoView(), mode)

    }



    /**
     * A null speaker map is ignored.
     */
    override fun reportAudioVolumeSpeakers(map: Map<String, String>?) {
        if (map != null) {
            view?.updateSeatInfos(map)
        }
    }

    /**
     * Queries the first 20 members of the "marry:male" queue. The result is used only to set the
     * seat count through onGuardListLoaded.
     */
    override fun stopStream() {
        val map = hashMapOf<String, Any>()
        map["action"] = "queryCandidateQueueMember"
        map["queueName"] = "marry:male"
        map["roomId"] = roomId
        map["start"] = 0
        map["limit"] = 20
        ApiHelper.getApiService().queryCandidateQueueMember(map).compose(ResponseTransformer.handleResult<GuardListResponse>()).compose(TheadHelper.applySchedulers<GuardListResponse>())
                .subscribe(Consumer { onGuardListLoaded(it) }, Consumer { onGuardListError(it) })
    }

    //进入房间
    @SuppressLint("CheckResult")
    override fun start() {
        // Builds the entry parameters after detaching the view. outerSource is "push" when mSource
        // is "from_push"; otherwise it is HiGameKit's current main tab.
        view?.onDetach()

        val map = hashMapOf<String, String>()
        map["roomId"] = roomId
        map["mode"] = "angelVideo"
        map["slot"] = slot
        map["clientTime"] = System.currentTimeMillis().toString()
        map["source"] = mSource
        map["outerSource"] = if (mSource == "from_push") "push" else HiGameKit.getInstance().mainTab
        // Set before enterRoom, and null when no user account is present.
        roomManager?.userId = HiGameKit.getInstance().user?.userAccount?.uid
        roomManager?.enterRoom(map, HnImRoomManager(), object : RoomHttpCallback {
            // Only dismisses loading. Entry results are handled in callbackOb.
            override fun callback(code: Int, errmsg: String, extra: Map<String, Any>?) {
                view?.dismissLoading()
            }

            override fun callbackOb(code: Int, errmsg: String, data: String) {
                // The ext info is fetched for every entry code, so the 404 and error branches also
                // wait for it. If this request fails, onExtInfoError runs and the entry code is
                // never examined.
                ApiHelper.getApiService().queryRoomExtInfo("queryRoomExtInfo",roomId)
                        .compose(TheadHelper.applySchedulers())
                        .compose(ResponseTransformer.handleNoToast<RoomResponse.ExtBean>())
                        .subscribe(Consumer {
                            onRoomStarted(code, data, errmsg,it)
                        }, Consumer {
                            onExtInfoError(it)
                        })



            }

            // Refreshes the view and posts a new, empty RoomEvent for every code before branching
            // on it.
            private fun onRoomStarted(code: Int, data: String, errmsg: String, it: RoomResponse.ExtBean) {
                view?.onRefresh()
                val roomEvent = RoomEvent()
                roomManager?.postEvent(roomEvent)
                when (code) {
                    0 -> {
                        try {
                            // A parse failure logs the raw data, dismisses loading and returns, so
                            // roomResponse keeps its previous value.
                            roomResponse = Gson().fromJson(data, RoomResponse::class.java)
                        } catch (e: Exception) {
                            LogEventUtils.logEventWithInner("gsonerror",data)
                            view?.dismissLoading()
                            return
                        }


                        // The candidate queue is requested before the room is shown.
                        refreshSeats()


                        // 只要拿房间相关信息
                        it.audiences = roomResponse?.ext?.audiences
                        // Fields from the entry response overwrite the separately fetched ExtBean.
                        // Fields not copied keep their ext-info values.
                        it.avatar = roomResponse?.ext?.avatar
                        it.chatNotice = roomResponse?.ext?.chatNotice
                        it.sex = roomResponse?.ext?.sex
                        it.showName = roomResponse?.ext?.showName
                        it.roomStarValue = roomResponse?.ext?.roomStarValue
                        it.identities = roomResponse?.ext?.identities
                        it.iconBorder = roomResponse?.ext?.iconBorder
                        // A missing queue length defaults to 100.
                        it.candidateQueueLength = roomResponse?.ext?.candidateQueueLength ?: 100
                        it.quickSendGiftConfig = roomResponse?.ext?.quickSendGiftConfig
                        // The merged ExtBean replaces the parsed ext, so showRoom sees both
                        // sources.
                        roomResponse?.ext = it

                        view?.showRoom(roomResponse!!)

                    }
                    404 -> {
                        // For code 404 the data is parsed as an EmptyRoomBean instead of a
                        // RoomResponse.
                        val beanNull = Gson().fromJson(data, EmptyRoomBean::class.java)
                        view?.showEmptyRoom(beanNull)
                    }
                    else -> {
                        // Any other code dismisses loading and toasts the server message.
                        view?.dismissLoading()
                        ToastUtil.show(errmsg)
                    }
                }
            }

            // Dismisses loading and toasts the throwable's message.
            private fun onExtInfoError(it: Throwable) {
                view?.dismissLoading()
                ToastUtil.show(it.message)
            }

        })

    }

}
