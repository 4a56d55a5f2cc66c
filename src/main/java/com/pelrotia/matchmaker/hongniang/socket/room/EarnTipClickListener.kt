/*
 * Logs which button was pressed on the earn-points dialog and, for the positive button, opens a
 * web page at the earn-tip URL through the router.
 */
package com.pelrotia.matchmaker.hongniang.socket.room

import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.LogEventUtils

/**
 * 前往赚积分的监听器
 */
class EarnTipClickListener : AlertUtil.DialogListener {
    /**
     * The negative button only logs the dismissal and takes no other action.
     */
    override fun negativeClick() {
        LogEventUtils.logEventSimple("c_earntip_off")
    }

    override fun positiveClick() {
        LogEventUtils.logEventSimple("c_earntip_goto")
        ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.EARN_TIP_URL).navigation()
    }
}
