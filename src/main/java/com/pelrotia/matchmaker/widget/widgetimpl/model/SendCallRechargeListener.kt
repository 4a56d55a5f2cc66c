/*
 * Recharge dialog callback whose result depends on the listener's entrance type. With type 3,
 * closing the dialog, a failed payment and a successful payment all report a refusal. With any
 * other type, only a successful payment has an effect, and it reports a call timeout.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog.CallBack

class SendCallRechargeListener(private val videoCallModel: VideoCallModel) : CallBack {
    override fun close(time: Int) {
        if (videoCallModel.getListener() .getEntranceType() != 3) {
        } else {
            videoCallModel.getListener().onRefuse()
        }
    }

    override fun payFailed() {
        if (videoCallModel.getListener().getEntranceType() != 3) {
        } else {
            videoCallModel.getListener().onRefuse()
        }
    }

    override fun paySuccess() {
        if (videoCallModel.getListener().getEntranceType() == 3) {
            videoCallModel.getListener().onRefuse()
        } else {
            videoCallModel.getListener().onCallTimeOut()
        }
    }
}
