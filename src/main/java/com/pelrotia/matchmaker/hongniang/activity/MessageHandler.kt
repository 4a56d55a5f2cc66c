/*
 * Runs the recording screen of RealPersonUpdateActivity from message codes, keeping all state in
 * the activity through its static accessors. Code 0 is a one-second tick that increments the
 * seconds counter and re-posts itself after 1000 ms, so the timer runs only while a 0 message is
 * queued. Codes 1 and 3 cancel that tick. Code 1 also judges the length and resets the counter.
 * Code 2 passes the video path to ConfirmVideoActivity.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.widget.Button
import android.widget.TextView
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R

@SuppressLint("HandlerLeak")
internal class MessageHandler(private val activity: RealPersonUpdateActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 0: advance the recording timer by one second, up to 15 seconds
            0 -> {
                // Drops a duplicate queued tick so only one timer chain runs.
                removeMessages(0)
                // Example: at 14 the tick shows 00:15 and schedules another tick, which sees 15
                // and calls start instead.
                if (RealPersonUpdateActivity.getSeconds(activity) < 15) {
                    RealPersonUpdateActivity.setSeconds(activity, RealPersonUpdateActivity.getSeconds(activity) + 1)
                    activity.findViewById<TextView>(R.id.tv_time).text = String.format("00:%02d", RealPersonUpdateActivity.getSeconds(activity))
                    sendEmptyMessageDelayed(0, 1000)
                } else {
                    ToastUtil.show("录制时长最长15s")
                    activity.start(activity.findViewById<Button>(R.id.btn_start_video))
                }
            }
            // 1: recording stopped; accept it only if it lasted at least 5 seconds
            1 -> {
                // Cancels the tick first so seconds cannot change after the check.
                removeMessages(0)
                // For example, 4 seconds is rejected and the UI is reset, while 5 to 15 seconds
                // are accepted.
                if (RealPersonUpdateActivity.getSeconds(activity) >= 5) {
                    RealPersonUpdateActivity.setRecording(activity, true)
                    RealPersonUpdateActivity.finishRecord(activity)
                } else {
                    RealPersonUpdateActivity.setRecording(activity, false)
                    ToastUtil.show("录制时长必须大于5秒")
                    activity.findViewById<TextView>(R.id.text_start_video).text = "点击录制，最少拍摄5秒"
                    RealPersonUpdateActivity.setPreviewEnabled(activity, false)
                    activity.findViewById<TextView>(R.id.tv_time).text = "00:00"
                }
                // Both branches reset the count, so the next recording starts at zero.
                RealPersonUpdateActivity.setSeconds(activity, 0)
            }
            // 2: open the confirmation screen for the recorded video
            2 -> if (RealPersonUpdateActivity.hasRecordedVideo(activity)) {
                RealPersonUpdateActivity.stopRecording(activity)
                val intent = Intent(activity, ConfirmVideoActivity::class.java)
                intent.putExtra("path", RealPersonUpdateActivity.getVideoPath(activity))
                activity.startActivity(intent)
            }
            // 3: stop the recording timer
            3 -> removeMessages(0)
        }
    }

}
