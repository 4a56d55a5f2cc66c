/*
 * Wraps PhotonIMClient's message, join-room and quit-room calls behind one shared instance. Each
 * call adapts the caller's PhotonIMSendCallback through a PhotonImSendCallBackDsl. Join and quit
 * pass 1500 to the client, and sendMessage passes 15000. Only sendMessage can move the callback
 * onto the UI thread.
 */
package com.pelrotia.matchmaker.hongniang.socket.room

import com.cosmos.photon.im.PhotonIMClient
import com.cosmos.photon.im.PhotonIMMessage
import com.talvetra.mmutil.thread.ThreadUtils

/**
 * im 消息发送实例
 */
class HnSendMessageInstance {

    companion object {
        /**
         * getInstance, getInstance2 and instance all return the same holder object; the JvmName
         * annotation makes Java see the property getter as instance().
         */
        @JvmStatic
        fun getInstance(): HnSendMessageInstance = SingletonHolder.instance

        @JvmStatic
        fun getInstance2(): HnSendMessageInstance = SingletonHolder.instance

        @get:JvmName("instance")
        val instance: HnSendMessageInstance
            get() = SingletonHolder.instance
    }

    /**
     * The holder is initialized on first access, so the instance is built once, lazily.
     */
    private object SingletonHolder {
        val instance = HnSendMessageInstance()
    }

    fun sendMessage(photonIMMessage: PhotonIMMessage,callBack: PhotonIMClient.PhotonIMSendCallback){
        // isMainThread is false here, so the callback runs on the thread the client reports on.
        sendMessage(false, photonIMMessage,callBack)
    }

    fun sendMessage(isMainThread: Boolean, photonIMMessage: PhotonIMMessage, callBack: PhotonIMClient.PhotonIMSendCallback) {
        PhotonIMClient.getInstance().sendMessage(photonIMMessage,15000,PhotonImSendCallBackDsl().apply {
            setSendCallback { code, msg, time ->
                if (isMainThread) {
                    // The result is posted to the UI thread unchanged, with the same code, msg and
                    // time.
                    ThreadUtils.runOnUiThread {
                        callBack.onSent(code, msg, time)
                    }
                } else {
                    callBack.onSent(code, msg, time)
                }
            }
        })
    }

    fun sendJoinRoom(roomId: String,callBack: PhotonIMClient.PhotonIMSendCallback){
        PhotonIMClient.getInstance().sendJoinRoom(roomId,1500,
            PhotonImSendCallBackDsl().apply {
                setSendCallback { code, msg, time ->
                    callBack.onSent(code, msg, time)
                }

            }
        )
    }

    fun sendQuitRoom(roomId: String,callBack: PhotonIMClient.PhotonIMSendCallback){
        PhotonIMClient.getInstance().sendQuitRoom(roomId,1500,
            PhotonImSendCallBackDsl().apply {
                setSendCallback { code, msg, time ->
                    callBack.onSent(code, msg, time)
                }

            }
        )
    }


}
