/*
 * Confirm-dialog listener that starts room entry of the given type. It passes along the given
 * fragment manager and falls back to another activity when the given one is rejected.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity

import androidx.fragment.app.FragmentManager

import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.utils.MatchVoiceUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil

class FaceEnterConfirmListener constructor(
    val type:Int,
    val videoActivity: BeforVideoRoomActiviyV2,
    val activity: Activity,
    val fragmentManager: FragmentManager
) :
    AlertUtil.DialogListener {
    /**
     * Cancelling the dialog does nothing.
     */
    override fun negativeClick() {

    }

    override fun positiveClick() {
        // Uses the stored activity only if videoActivity.isActivityLive accepts it; otherwise
        // HiGameKit.getTopActivity() is used.
        var topActivity = if (videoActivity.isActivityLive(activity)) {
            activity
        } else {
            HiGameKit.getTopActivity()
        }

        MatchVoiceUtils.startEnterRoom(type, topActivity, fragmentManager)
    }

}
