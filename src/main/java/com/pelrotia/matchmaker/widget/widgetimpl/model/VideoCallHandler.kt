/*
 * Runs two timers on the looper of the thread that creates it. Message 0 requests room info and
 * then schedules itself again every 20 seconds until message 1 removes it. Message 2 ends the wait
 * for entering the room, unless message 3 removes it first.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

@SuppressLint("HandlerLeak")
class VideoCallHandler(private val videoCallModel: VideoCallModel) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                // Clearing queued 0 messages first keeps at most one poll pending, even if 0 is
                // sent again.
                removeMessages(0)
                videoCallModel.handleRequestRoomInfo()
                sendEmptyMessageDelayed(0, 20 * 1000L)
            }
            1 -> removeMessages(0)
            2 -> {
                removeMessages(2)
                videoCallModel.getListener().waitEnterRoomTimeOutFinish()
            }
            3 -> removeMessages(2)
        }

    }
}
