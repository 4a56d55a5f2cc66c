/*
 * Handles the result of a call-confirmation request. Success logs an event, sends the
 * matching-receive-video event to the dialog's call user and shows a connecting toast. Failure
 * only closes the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.ConfirmCallV2Bean
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.VideoCallSendCall
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack

/**
 * 确认通话的请求回调
 */
class ConfirmCallListener(private val dialog: VideoMatchBtmDialog) : IRequestCallBack<ConfirmCallV2Bean?> {
    override fun onSuccess(o: ConfirmCallV2Bean?) {
        onCallConfirmed(o)
    }

    /**
     * The bean argument is never read; the dialog's current mCallUser is what gets sent.
     */
    fun onCallConfirmed(bean: ConfirmCallV2Bean?) {
        LogEventUtils.logEventWithInner("video_match_call", "send 53004")
        VideoCallSendCall.instance.sendEventMessage(
            ImEvent.VIDEO_MATCHING_RECIVE_CAL_VIDEO.eventId,
            dialog.mCallUser
        )
        ToastUtil.show("通话连接中")
    }

    override fun onFailed() {
        dialog.dismiss()
    }
}
