/*
 * Extension functions on PhotonIMClient that let callers join a room, send a message or quit a
 * room with a Kotlin builder block instead of building a PhotonImSendCallBackDsl by hand.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.cosmos.photon.im.PhotonIMClient
import com.cosmos.photon.im.PhotonIMMessage
import com.pelrotia.matchmaker.hongniang.socket.room.PhotonImSendCallBackDsl

fun PhotonIMClient.joinRoom(
    roomId: String,
    photonImSendCallBackDsl: PhotonImSendCallBackDsl.() -> Unit
) {
    // The caller's block configures a fresh PhotonImSendCallBackDsl first. run then hands that
    // same configured object to the client as the callback, along with a fixed 1500L value.
    PhotonImSendCallBackDsl().apply(photonImSendCallBackDsl).run {
        this@joinRoom.sendJoinRoom(
            roomId,
            1500L,
            this
        )
    }
}

fun PhotonIMClient.sendMessage(
    photonIMMessage: PhotonIMMessage,
    map: Map<String, String>? = null,
    photonImSendCallBackDsl: PhotonImSendCallBackDsl.() -> Unit
) {
    PhotonImSendCallBackDsl().apply(photonImSendCallBackDsl).run {
        this@sendMessage.sendMessage(
            photonIMMessage,
            15000L,
            this
        )
    }
}

fun PhotonIMClient.quitRoom(
    roomId: String,
    photonImSendCallBackDsl: PhotonImSendCallBackDsl.() -> Unit
) {
    PhotonImSendCallBackDsl().apply(photonImSendCallBackDsl).run {
        this@quitRoom.sendQuitRoom(
            roomId,
            1500L,
            this
        )
    }
}
