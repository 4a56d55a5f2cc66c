/*
 * Receives the result of confirming a seat invitation. Neither method acts on the code, message or
 * data it gets.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import com.talvetra.baseroom.callback.RoomHttpCallback

class ConfirmInviteUpSeatCallback : RoomHttpCallback {
    override fun callbackOb(code: Int, msg: String?, data: String?) {

    }

    override fun callback(code: Int, msg: String?, data: Map<String, Any?>?) {
        if (code == 0) {

        } else {

        }
    }
}
