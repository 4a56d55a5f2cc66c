/*
 * Handles the result of a host application request by showing the server message as a toast
 * whenever the code is nonzero.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.mmutil.toast.ToastUtil

class ApplyHosterCallback : RoomHttpCallback {
    override fun callbackOb(code: Int, msg: String?, data: String?) {
        if (code != 0) {
            ToastUtil.show(msg)
        }
    }

    /**
     * The map form of the response is ignored.
     */
    override fun callback(code: Int, msg: String?, data: Map<String, Any?>?) {
        // 这里就不解析了
    }
}
