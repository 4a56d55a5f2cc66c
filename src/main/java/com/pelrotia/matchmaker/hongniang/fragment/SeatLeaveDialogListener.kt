/*
 * Answers a seat-leave dialog: cancelling passes the system message "0" to the fragment's
 * presenter, and confirming does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil

class SeatLeaveDialogListener(private val fragment : SuperVideoFragment) : AlertUtil.DialogListener {

    override fun negativeClick() {
        fragment.presenter().onSystemMessage("0")
    }

    override fun positiveClick() {
    }

}
