/*
 * Kotlin-side handle whose getInstance returns what
 * VChatRoomHandlerInstance.RoomSession.getInstance() gives, typed as this class.
 */
package com.pelrotia.matchmaker.hongniang.singleton

class RoomSession : VChatRoomHandlerInstance() {
    companion object {
        @JvmStatic
        fun getInstance(): com.pelrotia.matchmaker.hongniang.singleton.RoomSession =
            VChatRoomHandlerInstance.RoomSession.getInstance()
    }
}
