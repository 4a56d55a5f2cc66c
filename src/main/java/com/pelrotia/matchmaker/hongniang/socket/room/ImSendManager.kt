package com.pelrotia.matchmaker.hongniang.socket.room

class ImSendManager private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): HnSendMessageInstance = HnSendMessageInstance.getInstance()
    }
}
