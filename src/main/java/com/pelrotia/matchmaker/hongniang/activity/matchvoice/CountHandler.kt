/*
 * Handler that, after one first message, keeps rewriting the end screen's num text using the
 * activity's shared Random.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice

import android.os.Handler
import android.os.Message

// Shows a random number of waiting users, refreshed every 500 ms
class CountHandler(activity: MatchVoiceEndActivity) : Handler() {
    private val activity = activity
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // This gives a value from 11000 to 16999.
        val nums: Int = activity.random.nextInt(6000) + 11000
        if (activity.num != null) {
            activity.num!!.text = String.format("%s名异性正在等待与你速配通话", nums)
        }
        // Re-posting keeps the loop running until onDestroy removes pending messages.
        sendEmptyMessageDelayed(0, 500)
    }
}
