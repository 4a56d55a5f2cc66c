/*
 * Adapts a Kotlin lambda to PhotonIMSendCallback, forwarding onSent's code, message and time to
 * it.
 */
package com.pelrotia.matchmaker.hongniang.socket.room

import com.cosmos.photon.im.PhotonIMClient

private typealias Send = (Int, String?, Long) -> Unit
class PhotonImSendCallBackDsl : PhotonIMClient.PhotonIMSendCallback {
    private var callback: Send? = null

    fun setSendCallback(send: Send) {
        this.callback = send
    }

    override fun onSent(code: Int, msg: String?, time: Long) {
        // If no lambda was set, onSent does nothing.
        callback?.invoke(code, msg, time)
    }

}
