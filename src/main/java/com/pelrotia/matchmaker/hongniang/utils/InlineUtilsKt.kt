package com.pelrotia.matchmaker.hongniang.utils

import com.cosmos.photon.im.PhotonIMClient
import com.cosmos.photon.im.PhotonIMMessage
import com.pelrotia.matchmaker.hongniang.socket.room.PhotonImSendCallbackDsl

fun PhotonIMClient.joinRoom(
    roomId: String,
    photonImSendCallBackDsl: PhotonImSendCallbackDsl.() -> Unit
) {
    // Builds a fresh callback from the caller's block and passes it to the client as the result
    // callback.
    PhotonImSendCallbackDsl().apply(photonImSendCallBackDsl).run {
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
    photonImSendCallBackDsl: PhotonImSendCallbackDsl.() -> Unit
) {
    PhotonImSendCallbackDsl().apply(photonImSendCallBackDsl).run {
        // Messages get 15000 as timeout, ten times the 1500 used for joining and quitting rooms.
        this@sendMessage.sendMessage(
            photonIMMessage,
            15000L,
            this
        )
    }
}

fun PhotonIMClient.quitRoom(
    roomId: String,
    photonImSendCallBackDsl: PhotonImSendCallbackDsl.() -> Unit
) {
    PhotonImSendCallbackDsl().apply(photonImSendCallBackDsl).run {
        this@quitRoom.sendQuitRoom(
            roomId,
            1500L,
            this
        )
    }
}
