/*
 * Keeps the client-side state of the one current room: its ids, seat and mic/camera flags, queued
 * room messages and the bound RoomManager that does the network work. bindRoomManager and
 * resetRoomState attach a manager and, when active, wipe the per-room fields. exitRoom sends the
 * exit request and then releases and resets at once, so its callback works only from values it
 * captured beforehand. The callback shows the date-end screen for an on-seat user or sends
 * everyone else back to the parent room. refreshChannelInfo2 fetches channel info and reconnects
 * only when the server type has changed.
 */
package com.pelrotia.matchmaker.hongniang.singleton

import android.text.TextUtils
import com.talvetra.baseroom.RoomManager
import com.talvetra.baseroom.callback.RoomHttpCallback
import com.pelrotia.matchmaker.bean.ChannelInfoBean
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.VideoCallRoomEntity
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomEndActivity
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomTimeHelper
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.FormatUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import org.json.JSONObject

/**
 * Open so that a subclass instance can be the shared one returned by the companion accessors.
 */
open class VChatRoomHandlerInstance {
    var extraData: String? = null
    var seatInfo: RoomResponse.RoomSeatInfosBean? = null
    /**
     * Only resetRoomState assigns this, so binding and clearing always go through it.
     */
    var roomView: RoomManager? = null
        private set
    var superCallType = 0
    var videoCallRoom: VideoCallRoomEntity? = null
    /**
     * 是否是主播
     */
    var isOnSeat: Boolean = false
    var seatIndex = 0
    var ownerId: String? = null
    var roomId: String? = null
    var channelId: String? = null
    var channelName: String? = null
    var isSeatFree = true
    var micMuted = false
    var roomTag: String? = ""
    var isCameraOn = false
    var entrySource=""

    var isSpeakerMode=true
    var isVoiceEnabled=false
    /**
     * Cleared by every active reset, so queued events never carry over to the next room.
     */
    var messageEvents = ArrayList<RoomMessageEvent>()
    var isRoomJoined = false
    var isLeaving = false
    var isSeatLocked /*锁麦*/ = false
    var isActive = true
    var roomResponse: RoomResponse? = null
    var sceneId: String? = null
    /**
     * Read-only alias of roomView.
     */
    val roomManager: RoomManager?
        get() = roomView

    /**
     * Passing active = false only swaps the manager and keeps the current room fields.
     */
    fun bindRoomManager(manager: RoomManager?, active: Boolean = true) {
        resetRoomState(manager, active)
    }

    fun isMicMuted(): Boolean = micMuted

    fun getRoomType(): Int = superCallType

    fun getRoomInfo(): RoomResponse? = roomResponse

    fun isConnected(): Boolean = isRoomJoined

    fun isOnMic(): Boolean = isOnSeat

    /**
     * True as soon as a manager is bound, even before isRoomJoined is set.
     */
    fun isInRoom(): Boolean = roomView != null

    /**
     * An empty ownerId, which is the value after a reset, never counts as owner.
     */
    fun isRoomOwner(): Boolean = StringUtils2.isNotEmpty(ownerId) && StringUtils2.isEqual(ownerId, HiGameKit.getInstance().currentUserHiID)

    fun getHostId(): String? = roomResponse?.owner

    /**
     * Only leaves the seat; the room connection and its state stay as they are.
     */
    fun leaveRoom(reason: String) {
        leaveSeat(reason)
    }

    /**
     * Tears down locally without sending an exit request.
     */
    fun releaseRoom(reason: String?) {
        roomView?.release()
        HiGameKit.getInstance().isInRoom = false
        RoomImManager.getInstance().clearRoom()
        resetRoomState(null)
    }

    /**
     * Null or empty roomId means nothing to exit, so nothing is sent or cleared.
     */
    fun exitRoom(reason: String) {
        if (StringUtils2.isEmpty(roomId)) {
            return
        }
        val params = HashMap<String, String>()
        params["reason"] = reason
        params["roomId"] = roomId!!
        // These are copied into locals because resetRoomState below clears the fields, and the
        // callback may run after that.
        val ownerId = ownerId
        val isAnchor = isOnSeat
        val roomTag = roomTag
        // With no bound manager this returns without resetting any state.
        val iRoomView = roomView ?: return
        val parentRoomId = roomResponse?.ext?.sweetModelEnter?.parentRoomId ?: ""
        val seatInfo = seatInfo
        iRoomView.exitRoom(params, object : RoomHttpCallback {
            override fun callback(code: Int, message: String?, map: Map<String, Any>?) {}
            override fun callbackOb(code: Int, message: String?, oldUserInfo: String?) {
                // No owner recorded means the callback does nothing at all.
                if (!StringUtils2.isNotEmpty(ownerId)) {
                    return
                }
                if (isAnchor) {
                    // 如果是主播退出房间，判断是否有送花
                    if (StringUtils2.isNotEmpty(oldUserInfo)) {
                        val sweetModelExit = JSONObject(oldUserInfo).optJSONObject("sweetModelExit")
                        if (sweetModelExit != null) {
                            val datingGiftMoney = sweetModelExit.optString("datingGiftMoney")
                            val datingGiftMoneyIntegral = sweetModelExit.optString("datingGiftMoneyIntegral")
                            var time = sweetModelExit.optString("datingTimeInterval")
                            if (StringUtils2.isNotEmpty(datingGiftMoney) && StringUtils2.isNotEmpty(time)) {
                                val seatInfoTemp = seatInfo ?: return
                                val context = HiGameKit.getTopActivity()
                                // A numeric time is treated as seconds and formatted; a
                                // non-numeric value is passed on unchanged.
                                val timeInt = time?.toIntOrNull()
                                if (timeInt != null) {
                                    time = FormatUtils.formatHmsFromSeconds(timeInt)
                                }
                                SweetRoomEndActivity.startActivity(context, seatInfoTemp, parentRoomId, time, datingGiftMoney, datingGiftMoneyIntegral)
                            }
                        }
                    }
                } else {
                    val context = HiGameKit.getTopActivity()
                    RoomNavigator.enterRoom(context, parentRoomId, roomTag)
                }
            }
        })
        // Runs straight after the request is sent, without waiting for the callback.
        HiGameKit.getInstance().isInRoom=false
        HiGameKit.getInstance().isInSweet = false
        iRoomView.release()
        RoomImManager.getInstance().clearRoom()
        resetRoomState(null)
    }

    companion object {
        /**
         * Both accessors hand out the same object held by SingletonHolder, which is built on first
         * use.
         */
        @JvmStatic
        fun getInstance(): VChatRoomHandlerInstance = SingletonHolder.instance

        @get:JvmName("instance")
        val instance: VChatRoomHandlerInstance
            get() = SingletonHolder.instance
    }

    object RoomSession {
        @JvmStatic
        fun getInstance(): com.pelrotia.matchmaker.hongniang.singleton.RoomSession = SingletonHolder.instance
    }

    /**
     * Holds the single instance that the companion and RoomSession accessors share.
     */
    private object SingletonHolder {
        val instance = com.pelrotia.matchmaker.hongniang.singleton.RoomSession()
    }

    @JvmOverloads
    fun resetRoomState(view: RoomManager?, active:Boolean = true) {
        isActive = active
        roomView = view
        // When inactive only isActive and roomView change. extraData, videoCallRoom, entrySource,
        // sceneId, isSpeakerMode and isVoiceEnabled are never reset here.
        if (active) {
            this.channelId = ""
            this.channelName = ""
            roomId = ""
            isOnSeat = false
            isLeaving = false
            this.isSeatLocked = false
            isRoomJoined = false
            roomResponse = null
            messageEvents.clear()
            seatIndex = 0
            superCallType = 0
            micMuted = false
            isCameraOn = false
            ownerId = ""
            roomTag = ""
            isSeatFree = true
            seatInfo = null
            SweetRoomTimeHelper.stop()
        }
    }
    fun leaveSeat(reason: String) {
        // Flags are cleared before the request and its result is ignored, so they stay cleared
        // even if there is no manager or the call fails.
        isLeaving = false
        isSeatLocked = false
        isRoomJoined = false
        val params = HashMap<String, String>()
        params["reason"] = reason
        roomView?.leaveSeat(params, object : RoomHttpCallback {
            override fun callback(code: Int, message: String?, map: Map<String, Any>?) {}
            override fun callbackOb(code: Int, message: String?, oldUserInfo: String?) {}
        })
    }



    /**
     * Unknown or null names leave superCallType unchanged; for example "superLove" sets 6.
     */
    fun setSuperCallTypeByName(callTypeName: String?) {
        if (StringUtils2.equals(callTypeName, "superVoice")) {
            superCallType = 3
        } else if (StringUtils2.equals(callTypeName, "superVideo")) {
            superCallType = 4
        } else if (StringUtils2.equals(callTypeName, "superLove")) {
            superCallType = 6
        } else if (StringUtils2.equals(callTypeName, "superPaiPai")) {
            superCallType = 7
        } else if (StringUtils2.equals(callTypeName, "superCallVideo")) {
            superCallType = 10
        }
    }

    fun refreshChannelInfo2() {
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        // Failures go to onChannelInfoError, which ignores them.
        ApiHelper.getApiService().refreshChannelInfo("refreshChannelInfo", roomId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ bean: ChannelInfoBean? -> onChannelInfoLoaded(bean) }) { throwable: Throwable -> onChannelInfoError(throwable) }
    }

    private fun onChannelInfoLoaded(channelInfoBean: ChannelInfoBean?) {
        if (channelInfoBean == null) {
            return
        }
        // TextUtils.equals counts two nulls as equal. For example, a bean serverType of "2"
        // against the manager's "1" restarts the heartbeat with 2 and reconnects, while equal
        // types leave everything alone.
        if (!TextUtils.equals(channelInfoBean.serverType, roomView?.getServerType())) {
            RoomImManager.getInstance().startRoomHeartbeat(roomId, NumberUtil.parseInt(channelInfoBean.serverType))
            roomView?.updateChannelInfo(channelInfoBean)
            // The second argument is false while a leave is in progress.
            roomView?.reconnectChannel(true, !isLeaving)
        }
    }

    private fun onChannelInfoError(throwable: Throwable) {}
    /**
     * Also clears isLeaving; an invisible room is put into background mode.
     */
    fun updateRoomVisibility(visible: Boolean) {
        isLeaving = false
        roomView?.setInBackground(!visible)
    }
}
