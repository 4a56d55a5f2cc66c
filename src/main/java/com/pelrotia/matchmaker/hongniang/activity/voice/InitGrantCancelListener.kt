/*
 * Dialog callback whose negative button pushes state "-1" into the voice chat activity's view
 * model; the positive button does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener

internal class InitGrantCancelListener(private val activity: VoiceChatActivity) : DialogListener {

    override fun positiveClick() {
    }

    override fun negativeClick() {
        // 说明申请权限被取消了, 关闭界面
        activity.viewModel.updateState("-1")
    }
}
