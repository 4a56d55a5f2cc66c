/*
 * Tracks the one room this service has joined, sending join and quit requests through
 * HnSendMessageInstance and starting or clearing the heartbeat in RoomImManager. start stores the
 * room id, joins the room and starts the heartbeat. leaveRoom and stop send a quit, clear the room
 * and reset the stored id. Join and quit results are only logged.
 */
package com.pelrotia.matchmaker.hongniang.socket.room

import com.cosmos.mdlog.MDLog
import com.talvetra.baseroom.im.service.DeviceInfo
import com.talvetra.baseroom.im.service.ImServiceListener
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

/**
 *得到 RoomId 和 token 的时候，就只需要开始Start 和Joinroom
 * 在调用Stop 的时候 Quitroom
 */
class HnImService : DeviceInfo {

    /**
     * An empty string means no room is stored; stop and leaveRoom test for this with
     * StringUtils2.isEmpty.
     */
    private var roomId: String? = ""

    override fun setListener(listener: ImServiceListener?) {
    }

    override fun leaveRoom(targetRoomId: String?) {
        if (StringUtils2.isEmpty(targetRoomId)) return
        HnSendMessageInstance.instance.sendQuitRoom(
            targetRoomId!!
        ) { code, msg, time -> onQuitRoomResult(code, msg, time) }
        RoomImManager.getInstance().clearRoom()
        // The stored id is reset only when the room left is the stored one, so stop() can still
        // quit the stored room afterwards.
        if (targetRoomId == roomId) roomId = ""
    }

    override fun start(host: String?, port: Int, newRoomId: String?, token: String?, heartbeatInterval: Int) {
        if (StringUtils2.isNotEmpty(newRoomId)) {
            // The id is stored before the join result arrives, so stop() sends a quit even if the
            // join later fails.
            this.roomId = newRoomId
            HnSendMessageInstance.instance.sendJoinRoom(
                newRoomId!!
            ) { code, msg, time -> onJoinRoomResult(code, msg, time) }
            RoomImManager.getInstance().startRoomHeartbeat(newRoomId!!, heartbeatInterval)
        } else {
            // With an empty id nothing is joined, and any previously stored roomId is kept.
            LogEventUtils.logEventWithInner("heart_start", "roomid null")
        }
    }

    override fun release() {
        // Only the RoomImManager room is cleared, so roomId stays set and a later stop() still
        // sends a quit.
        RoomImManager.getInstance().clearRoom()
    }

    override fun stop() {
        if (StringUtils2.isEmpty(roomId)) return
        HnSendMessageInstance.instance.sendQuitRoom(
            roomId!!
        ) { code, msg, time -> onStopResult(code, msg, time) }
        RoomImManager.getInstance().clearRoom()
        // Resetting the id makes a second stop() return at the empty check.
        roomId = ""
        MDLog.i("xxxx", "stop")
    }

    private fun onJoinRoomResult(code:Int,msg:String?,time:Long){
        MDLog.i(
            "match_maker_im",
            "joinRoom:code:" + code + " msg:" + msg +" "
        )
    }

    private fun onQuitRoomResult(code:Int,msg:String?,time:Long){
        MDLog.i(
            "match_maker_im",
            "quitRoom:code:" + code + " msg:" + msg +" "
        )
    }

    private fun onStopResult(code:Int,msg:String?,time:Long){
        MDLog.i(
            "match_maker_im",
            "code:" + code + " msg:" + msg +" "
        )
    }
}
