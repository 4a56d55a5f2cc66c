package com.pelrotia.matchmaker.hongniang.singleton

class RoomSession : VChatRoomHandlerInstance() {
    companion object {
        @JvmStatic
        fun getInstance(): RoomSession = VChatRoomHandlerInstance.RoomSession.getInstance()
    }
}
