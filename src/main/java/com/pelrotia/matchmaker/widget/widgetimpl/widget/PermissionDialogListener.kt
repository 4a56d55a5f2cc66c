/*
 * Handles the two buttons of the camera/audio permission dialog. Declining logs a failure and
 * finishes the activity. Accepting posts a description event and chains the camera request into
 * the audio request. The final result goes to PermissionResultObserver.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import com.tbruyelle.rxpermissions2.Permission
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * Dialog callbacks for the camera/audio permission prompt.
 */
class PermissionDialogListener(
    private val permissionCamera: Observable<Permission>,
    private val widget: BottomButtonWidget,
    private val permissionAudio: Observable<Permission>
) :
    AlertUtil.OnDialogClickListener {
    override fun negativeClick() {
        LogEventUtils.logEventWithInner(
            "c_videochat_request_fail",
            "4"
        )
        widget.widgetContext.finish()
    }

    override fun positiveClick() {
        EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA))
        // Request the audio permission only after the camera permission has been granted
        permissionCamera.flatMap { v ->
            widget.handlePermission(v)
            // A refused camera result is passed on as-is and audio is never requested, so the
            // observer sees the refusal and closes the screen.
            if (v.granted) {
                permissionAudio
            } else Observable.just(v)
        }.subscribe(PermissionResultObserver(widget))
    }

}
