/*
 * Receives the final Permission from the dialog's request chain. It posts
 * ShowPermissionDesc(false), then finishes the activity when the permission was refused or calls
 * initStatus when it was granted.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import com.cosmos.mdlog.MDLog
import com.tbruyelle.rxpermissions2.Permission
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.LogEventUtils
import org.greenrobot.eventbus.EventBus

/**
 * Handles the final permission result: closes the screen when refused, otherwise initializes the widget state.
 */
class PermissionResultObserver(private val widget: BottomButtonWidget) : HnObserver() {

    override fun onHnNext(o: Any) {
        // Values that are not a Permission are ignored. Because of the flatMap chain, a granted
        // camera yields the audio result here, so initStatus runs only when both permissions are
        // granted.
        if (o is Permission) {
            EventBus.getDefault().post(ShowPermissionDesc(false))
            if (!o.granted) {
                MDLog.i(
                    "---------->",
                    "refuse"
                )
                LogEventUtils.logEventWithInner(
                    "c_videochat_request_fail",
                    "4"
                )
                widget.widgetContext.finish()
            } else {
                widget.initStatus()
            }
        }
    }


}
