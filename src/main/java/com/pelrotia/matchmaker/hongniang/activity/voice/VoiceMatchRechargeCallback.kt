/*
 * A recharge dialog listener for the voice call path whose callbacks do nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog

internal class VoiceMatchRechargeCallback : RechargeNewDialog.RechargeListener {

    override fun close(i: Int) {}

    override fun paySuccess() {
    }

}
