/*
 * Answers a seat-join confirmation dialog: confirming calls the fragment presenter's applyUpSeat
 * with 0, and cancelling does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil

class SeatJoinDialogListener(private val fragment : SuperVideoFragment) : AlertUtil.DialogListener {

    override fun negativeClick() {
    }

    override fun positiveClick() {
        fragment.presenter().applyUpSeat(0)
    }

}
