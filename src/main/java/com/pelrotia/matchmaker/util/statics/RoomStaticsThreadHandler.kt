/*
 * Runs on the RoomStatics worker thread. For each message it builds one map from DeviceInfo
 * values, the network type and the room id, logs it through LogEventUtils, and then queues the
 * next message, so a single message keeps the loop alive.
 */
package com.pelrotia.matchmaker.util.statics

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cosmos.mdlog.MDLog
import com.talvetra.momoenc.AppContext
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.LogEventUtils
import java.util.HashMap

class RoomStaticsThreadHandler(looper: Looper) :Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Only a null activity ends the loop. When isRoomMonitorLog is false, reporting is skipped
        // but the next tick is still scheduled.
        if (RoomStatics.currentActivity == null) return
        if (HiGameKit.getInstance().isRoomMonitorLog) {
            // Any exception while gathering or sending is swallowed, so the reschedule below still
            // runs.
            try {
                if (DeviceInfo.isAvailable(RoomStatics.currentActivity)) {
                    // A missing room id is sent as an empty string.
                    val newsId :String = RoomStatics.roomId ?:""
                    val map = HashMap<String, Any>()
                    map["model"] = DeviceInfo.getCpuRate(AppContext.getContext())
                    map["state"] = DeviceInfo.getState().toString()
                    map["content"] = DeviceInfo.getContent(AppContext.getContext()).toString()
                    map["inner_source"] = NetConnectUtil.getNetworkType(AppContext.getContext()).type
                    map["to"] = DeviceInfo.getTo(AppContext.getContext()).toString()
                    map["reason"] = DeviceInfo.getReason(AppContext.getContext()).toString()
                    map["button_id"] = "hn_mio_room_core_key"
                    map[RoomStatics.ROOM_ID] = newsId
                    MDLog.d(RoomStatics.TAG, "RoomStaticsThreadHandler map:$map")
                    LogEventUtils.logEventWithExt(map)
                }
            } catch (e: Exception) {
            }
        }
        // schedule the next report
        removeMessages(0)
        // Pending what-0 messages are removed first, so only one tick stays queued.
        sendEmptyMessageDelayed(0,RoomStatics.workRepeatInterval)

    }
}
