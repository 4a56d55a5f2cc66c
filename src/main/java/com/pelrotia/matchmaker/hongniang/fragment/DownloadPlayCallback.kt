/*
 * Receives the audio file downloaded for a tapped voice item and decides whether
 * ChatVoiceListFragment should play it.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.download.callback.DownloadCallback
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import java.io.File

/**
 * 音频文件下载并播放 的回调
 */
internal class DownloadPlayCallback(private val message: PhotoMomMessage, private val fragment: ChatVoiceListFragment) : DownloadCallback<File> {
    override fun onResult(result: Any?) {
        handleDownloaded(result as File?)
    }

    fun handleDownloaded(file: File?) {
        message.isLoadingResourse = false //语音下载完成

        // A fragment that is no longer visible discards the result instead of playing it.
        if (!fragment.isVisible) {
            message.tempFile = null
            return
        }
        // A missing file is reported as an error through the fragment's listener, which resets the
        // item's play mark.
        if (file == null || !file.exists()) {
            message.tempFile = null
            ToastUtil.show("当前无网络，请检查网络连接")
            fragment.getOnAudioFinishedListener()?.onError3(message)
            return
        }
        fragment.playAudio(message)
    }
}
