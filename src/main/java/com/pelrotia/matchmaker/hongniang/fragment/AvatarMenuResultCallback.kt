/*
 * Only a failed avatar choice hides the fragment's loading dialog; a successful result leaves it
 * showing.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog

/**
 * 头像选择结果回调
 */
class AvatarMenuResultCallback(private val fragment: DynamicCenterFragment) :
    UpAvatarDialog.AvatarDialogListener {
    override fun onResult(success: Boolean) {
        if (!success) {
            fragment.dismissLoadingDialog()
        }
    }
}
