/*
 * Handles the end of an audio download for one chat message. It always clears the message's
 * loading flag, then drops the file if the activity is finishing, shows a toast and reports an
 * error when the file is missing, and otherwise plays the message.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.download.callback.DownloadCallback
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import java.io.File

class PlayItemAudioCallback(
    private val message: PhotoMomMessage,
    private val activity: FamilyChatActivity
) : DownloadCallback<File> {
    override fun onFileReady(ret: File?) {
        message.isLoadingResourse = false
        val baseActivity = activity
        if (baseActivity == null || baseActivity.isFinishing) {
            message.tempFile = null
        } else if (ret == null || !ret.exists()) {
            message.tempFile = null
            ToastUtil.show("当前无网络，请检查网络连接")
            activity.getOnAudioFinishedListener()!!.onError3(message)
        } else {
            activity.playItemAudio(message)
        }
    }
}
