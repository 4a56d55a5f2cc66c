/*
 * Dialog listener that, on a positive click, starts a new voice call to the same remote user and
 * then closes the end screen.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice

import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil

class ContinueMatchListener(private val activity: MatchVoiceEndActivity, private val avatar: String) :
    AlertUtil.DialogListener {
    override fun positiveClick() {
        VoiceChatActivity.startCall(
            activity,
            false,
            activity.mRemoteUid!!,
            avatar,
            activity.mRemoteName,
            "1",
            "",
            0,
            0.0
        )
        activity.finish()
    }

    override fun negativeClick() {}


}
