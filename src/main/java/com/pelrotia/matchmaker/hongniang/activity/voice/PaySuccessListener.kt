/*
 * Dialog callback that posts a new ShowChatTypeBottomDialog event to the default EventBus on the
 * positive button; the negative button does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import com.pelrotia.matchmaker.bean.ShowChatTypeBottomDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
import org.greenrobot.eventbus.EventBus

internal class PaySuccessListener : DialogListener {

    override fun positiveClick() {
        EventBus.getDefault().post(ShowChatTypeBottomDialog())
    }

    override fun negativeClick() {
    }
}
