/*
 * Room HTTP callback that ignores the map-form result; in callbackOb it shows the server message
 * as a toast for any nonzero code, and code 0 stays silent.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.mmutil.toast.ToastUtil

class UnmuteMicrophoneCallback : RoomHttpCallback {
    override fun callback(code: Int, message: String?, extra: Map<String, Any>?) {
    }

    override fun callbackOb(code: Int, message: String?, extra: String?) {
        if (code != 0) {
            ToastUtil.show(message)
        }
    }
}
