/*
 * Toasts the server message when a leave-seat request returns any nonzero code through callback;
 * callbackOb ignores every result.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.mmutil.toast.ToastUtil

class LeaveSeatCallback : RoomHttpCallback {
    override fun callback(code: Int, message: String?, extra: Map<String, Any>?) {
        if (code != 0) {
            ToastUtil.show(message)
        }
    }
    override fun callbackOb(code: Int, message: String?, extra: String?) {
    }

}
