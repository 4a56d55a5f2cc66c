/*
 * Shows a microphone-off notice only when callbackOb reports code 0; failures and the plain
 * callback show nothing.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.mmutil.toast.ToastUtil

class MuteMicrophoneCallback : RoomHttpCallback {
    override fun callback(code: Int, message: String?, extra: Map<String, Any>?) {
    }

    override fun callbackOb(code: Int, message: String?, extra: String?) {

        if (code == 0) {
            ToastUtil.show("您已关闭麦克风，房间内的用户无法听到您的发言")

        }
    }
}
