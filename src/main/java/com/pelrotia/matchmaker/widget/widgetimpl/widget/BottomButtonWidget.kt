/*
 * Shows the hang-up and answer buttons and sets the call's starting status once camera and
 * microphone are granted. initData either goes straight to initStatus or shows a dialog whose
 * buttons go to PermissionDialogListener. initStatus picks the status by role: a restored screen
 * posts START, a caller waits, a receiver sees the answer button. Answering confirms the call,
 * then joins the media and sets START; hanging up goes through the view model's refuseCall.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ConfirmCallV2Bean
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.VideoCallSendCall
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus

/**
 * Hang-up and answer buttons of the call screen; asks for camera and microphone first.
 */
class BottomButtonWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    /**
     * Both stay null until initView runs, hence the safe calls throughout.
     */
    private var hangUpView: TextView? = null
    private var answerView: TextView? = null

    override fun getViewLayout(): Int = R.layout.widget_bottom_button

    override fun initView() {
        hangUpView = findView(R.id.tv_hang_up)
        answerView = findView(R.id.tv_answer)
    }

    override fun initListener() {
        hangUpView?.setOnClickListener {
            // The hang-up request is sent first; the log then names this side's role.
            mViewModel?.refuseCall()
            if (mViewModel?.isCaller == true) mViewModel?.logEvent() else mViewModel?.receiveLogEvent()
        }
        answerView?.setOnClickListener { invokeReceiveClick() }
    }

    override fun initData() {
        val permissions = RxPermissions(widgetContext)
        // With both already granted, no dialog is shown.
        if (permissions.isGranted(Manifest.permission.CAMERA) && permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            initStatus()
            return
        }
        // Building the requestEach observables does not ask yet; the request starts when they are
        // subscribed.
        val listener = PermissionDialogListener(
            permissions.requestEach(Manifest.permission.CAMERA), this,
            permissions.requestEach(Manifest.permission.RECORD_AUDIO))
        // The title is empty; each button only forwards to the listener.
        AlertUtil.showTwoButtonDialog(widgetContext, "", widgetContext.getString(R.string.permission_desc_audio_camera),
            "去开启", "取消", object : AlertUtil.DialogListener {
                override fun positiveClick() = listener.positiveClick()
                override fun negativeClick() = listener.negativeClick()
            })
    }

    /**
     * After the camera is granted, the microphone's description is shown for the next request.
     */
    fun handlePermission(permission: Permission) {
        // Only a granted camera posts the microphone description; any other result does nothing
        // here.
        if (permission.granted && permission.name == Manifest.permission.CAMERA) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_RECORD_AUDIO))
        }
    }

    fun initStatus() {
        // A restored call hides the answer button; post defers START to the view's message queue,
        // after the current setup finishes.
        if (mViewModel?.isRestore?.value == true) {
            answerView?.visibility = View.GONE
            answerView?.post { EventBus.getDefault().post(VideoCallStatus.VIDEO_CALL_STATUS_START) }
        } else if (mViewModel?.isCaller == true) {
            answerView?.visibility = View.GONE
            mViewModel?.videoCallStatus?.value = VideoCallStatus.VIDEO_CALL_STATUS_WAIT
        } else {
            // A receiver sees the answer button and the status RECEIVE_CALL.
            answerView?.visibility = View.VISIBLE
            mViewModel?.videoCallStatus?.value = VideoCallStatus.VIDEO_CALL_STATUS_RECEIVE_CALL
        }
    }

    fun invokeReceiveClick() {
        // Hiding the button first keeps a second tap from sending another confirmation.
        answerView?.visibility = View.GONE
        VideoCallSendCall.confirmCall(mViewModel?.remoteId ?: "", AppConstants.callTraceId, mViewModel?.fromSource,
            object : IRequestCallBack<ConfirmCallV2Bean> {
                override fun onFailed() {
                    // A failed confirmation hangs up, telling the server and closing the screen.
                    mViewModel?.refuseCall()
                }

                override fun onSuccess(result: ConfirmCallV2Bean?) {
                    // The caller is told first; joinMedia then returns until roomId is known,
                    // which onRoomEvent supplies later.
                    mViewModel?.onCallConfirmed()
                    mViewModel?.joinMedia()
                    mViewModel?.videoCallStatus?.value = VideoCallStatus.VIDEO_CALL_STATUS_START
                    EventBus.getDefault().post(VideoCallStatus.VIDEO_CALL_STATUS_START)
                }
            })
    }
}
