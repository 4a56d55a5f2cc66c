/*
 * Turns the media engine's callbacks from BaseMediaCallback into a smaller MediaCallback interface
 * supplied by the caller. It forwards join success, network quality, speaker volumes, the first
 * decoded remote video and face-detection scores. Network quality is the only callback moved onto
 * the main thread; the others reach the caller on whatever thread the base class uses. Media
 * errors and local join failures are posted to EventBus as JoinMediaError and logged for stats.
 * Rejoin, user-offline and per-user audio or video state changes have empty bodies, so they are
 * dropped.
 */
package com.pelrotia.matchmaker.hongniang.utils

import android.os.Looper
import com.talvetra.baseroom.media.BaseMediaCallback
import com.talvetra.mmutil.thread.ThreadUtils
import com.pelrotia.matchmaker.bean.JoinMediaError
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.util.StatsReporter
import org.greenrobot.eventbus.EventBus

class RoomMediaAdapter(onMediaCallBack: MediaCallback) : BaseMediaCallback() {

    /**
     * Every forward goes through a safe call, so setting this to null silences the adapter without
     * unregistering it from the engine.
     */
    var callback: MediaCallback? = onMediaCallBack

    interface MediaCallback {
        fun currentUserJoinMediaSuccess(audioOption: String?, bitrate: Long)

        fun onNetworkQuality(quality: Int, downQuality: Int, upQuality: Int)

        fun reportAudioVolumeSpeakers(volume: Map<String, String>?)

        fun firstRemoteVideoDecodedOfUid(uid: Long)

        fun faceDetectd(score: Int)
    }

    override fun onJoinMediaSuccess(channel: String?, uid: Long) {
        callback?.currentUserJoinMediaSuccess(channel, uid)
    }

    override fun onNetworkQuality(qualityCode: Int, downQuality: Int, upQuality: Int) {

        // When the call is already on the main looper, the callback runs directly with no extra
        // posting delay; any other thread goes through runOnUiThread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            callback?.onNetworkQuality(qualityCode, downQuality, upQuality)
        } else {
            // 回调切到主线程执行
            ThreadUtils.runOnUiThread {
                callback?.onNetworkQuality(qualityCode, downQuality, upQuality)
            }
        }
    }

    override fun onMediaError(what: Long, extra: Int, info: String, postErrorToBus: Boolean) {
        // A false flag keeps the error off the bus, but it is still logged on the next two lines.
        if (postErrorToBus) {
            EventBus.getDefault().post(JoinMediaError(what))
        }
        // The stats event and the event log get the same joined text. For example, what=5, extra=2
        // and info="x" give "what=>5||extra=>2||info=>x".
        StatsReporter.logEventWithInner("media_error_throw", "what=>${what}||extra=>${extra}||info=>${info}")
        EventLogUtil.log("media_error_throw:what=>${what}||extra=>${extra}||info=>${info}")
    }

    override fun onLocalJoinFailed() {
        // A local join failure has no engine code, so 0L is posted as the error's what value.
        EventBus.getDefault().post(JoinMediaError(0L))
        StatsReporter.logEventWithInner("media_error_throw", "local join failed")
    }

    override fun onRejoinMediaSuccess(channel: String?, uid: Long) {
    }

    override fun onAudioVolumeIndication(volume: Map<String, String>?) {
        callback?.reportAudioVolumeSpeakers(volume)
    }

    override fun onUserOffline(uid: Long) {
    }

    override fun onFirstRemoteVideoDecoded(uid: Long) {
        callback?.firstRemoteVideoDecodedOfUid(uid)
    }

    override fun onFaceDetected(score: Int) {
        callback?.faceDetectd(score)
    }

    override fun onUserAudioStateChanged(enabled: Boolean, uid: Long) {
    }

    override fun onUserVideoStateChanged(enabled: Boolean, uid: Long) {
    }
}
