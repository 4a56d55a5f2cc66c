/*
 * Dialog listener used after a successful recharge: the confirm button calls
 * VideoPlayActivity.requestCallInfo to start the video-call flow again, and cancel does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil

internal class VideoCallPayListener(private val activity: VideoPlayActivity) : AlertUtil.DialogListener {

    override fun positiveClick() {
        activity.requestCallInfo()
    }

    override fun negativeClick() {

    }
}
