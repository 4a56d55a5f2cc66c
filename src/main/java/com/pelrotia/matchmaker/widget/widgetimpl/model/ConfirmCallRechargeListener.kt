/*
 * Recharge dialog callback that, after a successful payment, reports a call timeout to the video
 * call model's listener; closing the dialog does nothing.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog.CallBack

class ConfirmCallRechargeListener(private val videoCallModel: VideoCallModel) : CallBack {

    override fun close(time: Int) {

    }

    override fun paySuccess() {
        videoCallModel.getListener().onCallTimeOut()
    }

}
