package com.pelrotia.matchmaker.widget.widgetimpl.widget

import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment

/**
 * Recharge callback of the call screens: status 0 is a paid order and calls paySuccess.
 */
open class DefaultVideoCallListener : RechargeDialogFragment.PayCallback {

    override fun payCallBack(payResponse: WxChatEvent.PayResponse?) {
        if (payResponse != null && payResponse.status == 0) {
            paySuccess()
        }
    }

    open fun paySuccess() {}
}
