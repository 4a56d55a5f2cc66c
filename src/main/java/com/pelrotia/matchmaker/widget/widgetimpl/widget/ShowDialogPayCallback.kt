/*
 * Reacts to the recharge dialog's pay result. A null response is ignored, status 0 posts
 * SmallPayStatus(0, false) on EventBus, and any other status does nothing.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import com.pelrotia.matchmaker.bean.SmallPayStatus
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * 显示支付窗口后的支付结果回调
 */
class ShowDialogPayCallback: RechargeDialogFragment.OnPayCallBack{
    override fun payCallBack(payRes: WxChatEvent.PayResponse?) {
        if (payRes == null){
            return
        }
        val wxChatToPay: Boolean = payRes.status == 0
        if (wxChatToPay){
            EventBus.getDefault().post(SmallPayStatus(0,false))
        }
    }
}
