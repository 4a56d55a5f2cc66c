/*
 * Implements the recharge dialog listener with handlers that do nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog

class RechargeCallback : RechargeNewDialog.RechargeListener {
    /**
     * The int argument is ignored.
     */
    override fun close(i: Int) {

    }

    override fun paySuccess() {

    }

}
