package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.mmutil.toast.ToastUtil

class MuteMicrophoneCallback : RoomHttpCallback {
    override fun callbackOb(code: Int, msg: String?, data: String?) {
        // A non-zero code shows no toast; only success confirms the mute.
        if (code != 0) {

        } else {
            ToastUtil.show("您已关闭麦克风，房间内的用户无法听到您的发言")
        }
    }

    override fun callback(code: Int, msg: String?, data: Map<String, Any?>?) {

    }
}
