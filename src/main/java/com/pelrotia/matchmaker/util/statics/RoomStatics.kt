/*
 * Runs a periodic room report tied to one activity's lifecycle. startRoomStatics, gated by
 * isRoomMonitorLog, stores the activity and room id and observes the lifecycle. It then replaces
 * any earlier worker thread with a new HandlerThread whose first message arrives after
 * workRepeatInterval. ON_DESTROY undoes all of this, and RoomStaticsThreadHandler reads these
 * shared fields on every tick.
 */
package com.pelrotia.matchmaker.util.statics

import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.hongniang.HiGameKit

object RoomStatics : LifecycleObserver {
    var currentActivity: FragmentActivity? = null
    /**
     * 27 000 ms between reports. It is read on every reschedule, so a change takes effect from the
     * next tick.
     */
    var workRepeatInterval: Long = 27 * 1000
    const val ROOM_ID = "news_id"
    var traceId: String = ""
    var roomId: String? = null
    const val TAG = "RoomStatics"
    private var staticHandlerThread: HandlerThread? = null
    private var mRoomStaticsThreadHandler: RoomStaticsThreadHandler? = null
    fun startRoomStatics(activity: FragmentActivity?, roomId: String?) {
        if (!HiGameKit.getInstance().isRoomMonitorLog) {
            return
        }
        MDLog.d(TAG, "startRoomStatics")
        if (activity == null) return
        this.roomId = roomId

        activity.lifecycle.addObserver(this)
        this.currentActivity = activity
        // The old handler and thread are stopped before new ones are created, so a repeated start
        // does not leave two report loops running.
        mRoomStaticsThreadHandler?.removeMessages(0)
        staticHandlerThread?.quit()
        staticHandlerThread = HandlerThread("RoomStaticsThread")
        staticHandlerThread?.start() ?: return
        mRoomStaticsThreadHandler =
            staticHandlerThread?.let { RoomStaticsThreadHandler(it.looper) }
        mRoomStaticsThreadHandler?.removeMessages(0)
        mRoomStaticsThreadHandler?.sendEmptyMessageDelayed(0, workRepeatInterval)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopRoomStatics() {
        MDLog.d(TAG, "stopRoomStatics")
        currentActivity?.lifecycle?.removeObserver(this)
        mRoomStaticsThreadHandler?.removeMessages(0)
        mRoomStaticsThreadHandler = null
        staticHandlerThread?.quit()
        staticHandlerThread = null
        // Clearing currentActivity makes any message still handled on the worker thread return
        // without reporting or rescheduling.
        currentActivity = null
        roomId = null

    }
}
