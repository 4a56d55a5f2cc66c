/*
 * Dialog listener whose positive button makes the call fragment's room presenter leave the room
 * with "0"; negative does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil

class CallDialogConfirmListener(private val fragment: SuperCallVideoFragment) : AlertUtil.DialogListener {
    override fun negativeClick() {

    }

    override fun positiveClick() {
        fragment.getRoomPresenter().leaveRoom("0")
    }

}
