/*
 * Dialog listener whose negative button passes "0" to the call fragment's room presenter as a
 * system message; positive does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil

class CallDialogCancelListener(private val fragment: SuperCallVideoFragment): AlertUtil.DialogListener {
    override fun negativeClick() {
        fragment.getRoomPresenter().onSystemMessage("0")
    }

    override fun positiveClick() {

    }

}
