package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.app.AlertDialog
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoCallFloatEvent
import com.pelrotia.matchmaker.bean.VideoCallRoomEntity
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.floatview.VideoCallFloatManager
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParamsKt
import com.pelrotia.matchmaker.widget.base.params.RelativeParams
import com.pelrotia.matchmaker.widget.widgetimpl.viewmodel.VideoCallViewModel
import com.pelrotia.matchmaker.annotation.ClickTrigger
import com.talvetra.framework.utils.DisplayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 左右切换摄像头、关闭摄像头、挂断、切换悬浮
 */
@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class ToolButtonWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    /**
     * False until the first value of isCameraFront has been observed, so the value present at
     * start does not call switchCamera; only later changes switch the camera.
     */
    private var firstShow = false
    /**
     * These views are looked up in initView and stay null before then, which is why each use goes
     * through a safe call.
     */
    private var layoutReport: LinearLayout? = null
    private var layoutChangeCamera: LinearLayout? = null
    private var layoutCameraController: LinearLayout? = null
    private var layoutSuspend: LinearLayout? = null
    private var layoutClose: LinearLayout? = null
    private var ivCameraController: ImageView? = null
    private var tvCameraController: TextView? = null

    /**
     * Sizes the widget to its content, places it with alignment rule 2, and sets a right margin of
     * 8 and a top margin of the status bar height in dp plus 5; if pxToDp gives 24 for the status
     * bar, the top margin is 29.
     */
    override fun getLayoutParams(): BaseWidgetParams? {
        return RelativeParams.Builder()
                .heightDp(BaseWidgetParamsKt.WRAP_CONTENT)
                .widthDp(BaseWidgetParamsKt.WRAP_CONTENT)
                .addAlignRule(2)
                .marginTop(DisplayMetricsUtil.pxToDp(widgetContext, DisplayUtil.getStatusBarHeight(widgetContext))+5)
                .marginRight(8)
                .build()
    }

    /**
     * Reads the current pixel width of the widget root, so it returns "0" until the view has been
     * laid out.
     */
    @ClickTrigger
    fun getToolAreaWidth(): String {
        return widgetLayout!!.width.toString();
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_tool_button_widget
    }

    override fun initData() {
        // The change-camera click flips isCameraFront, and from the second emission on, each new
        // value here makes the view model switch the camera.
        observe(mViewModel?.isCameraFront) {
            if (firstShow) {
                mViewModel?.switchCamera()
            }
            firstShow = true
        }

        // Only the caller reports, and the value depends on the free count, e.g. a count of 3
        // sends "1" and a count of 0 sends "2".
        observe(mViewModel?.freeCountData) {
            if (mViewModel?.isCaller() == true) {
                StatsReporter.reportEventWithValue("p_videochat_calling", if (mViewModel?.freeCountData?.value!! > 0) "1" else "2")
            }
        }

        // Each isCameraOpen value updates the button, then mutes the camera with the inverse
        // value, so true gives muteCamera(false) and false gives muteCamera(true).
        observe(mViewModel?.isCameraOpen) {
            if (it) {
                StatsReporter.reportEventWithValue("c_videochatpage2", "1")
                ivCameraController?.setBackgroundResource(R.drawable.icon_video_call_close_camera)
                tvCameraController?.setText("关闭\n摄像头")
            } else {
                StatsReporter.reportEventWithValue("c_videochatpage2", "2")
                ivCameraController?.setBackgroundResource(R.drawable.icon_video_call_open_camera)
                tvCameraController?.setText("开启\n摄像头")
                // The toast appears only when the view model's isCameraOpenToast allows it, while
                // the icon, label and stats event change on every false value.
                if (mViewModel!!.isCameraOpenToast())
                    ToastUtil.show("已关闭摄像头，对方将无法看到你的画面")
            }
            mViewModel?.muteCamera(!it)
        }
    }

    /**
     * Runs on the main thread for statuses posted through the default EventBus, which this widget
     * registers with in initView; statuses other than the three listed leave the buttons
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(status: VideoCallStatus) {
        EventLogUtil.log("---------->ToolButtonWidget : dealWidgetMsg " + status)
        when (status) {
            VideoCallStatus.VIDEO_CALL_STATUS_WAIT -> {
                setCallWaitStatus()
            }
            VideoCallStatus.VIDEO_CALL_STATUS_RECEIVE_CALL -> {
                setReceiveCallStatus()
            }
            VideoCallStatus.VIDEO_CALL_STATUS_START -> {
                setStartCallStatus()
            }
            else -> {}
        }
    }

    private fun setCallWaitStatus() {
        layoutClose?.visibility = View.GONE
    }

    private fun setReceiveCallStatus() {
        layoutClose?.visibility = View.VISIBLE
    }

    private fun setStartCallStatus() {
        // The payer is shown report, camera switch, camera toggle and suspend, while a non-payer
        // is shown only report and suspend. The camera buttons keep whatever visibility they
        // already had, and close is hidden in both cases.
        if (mViewModel?.isPayerData?.value!!) {
            layoutReport?.visibility = View.VISIBLE
            layoutChangeCamera?.visibility = View.VISIBLE
            layoutCameraController?.visibility = View.VISIBLE
            layoutSuspend?.visibility = View.VISIBLE
            layoutClose?.visibility = View.GONE
        } else {
            layoutReport?.visibility = View.VISIBLE
            layoutSuspend?.visibility = View.VISIBLE
            layoutClose?.visibility = View.GONE
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        layoutReport = findView(R.id.ll_report)
        layoutChangeCamera = findView(R.id.ll_change_camera)
        layoutCameraController = findView(R.id.ll_camera_controller)
        layoutSuspend = findView(R.id.ll_suspend)
        layoutClose = findView(R.id.ll_close)
        ivCameraController = findView(R.id.iv_camera_controller)
        tvCameraController = findView(R.id.tv_camera_controller)
    }

    override fun initListener() {
        layoutReport?.setOnClickListener {
            // The last argument is true only when callType holds 1, and the room and remote ids
            // come straight from the view model.
            val reportFragment = ReportDialogFragment.newVideoCallReport(mViewModel?.remoteId,
                    mViewModel?.roomId, "", false, mViewModel?.callType?.value == 1)
            reportFragment!!.show((widgetContext).supportFragmentManager)
        }

        layoutChangeCamera?.setOnClickListener {
            StatsReporter.reportEvent("c_videochatpage1")
            if (mViewModel?.isCameraFront != null)
                // Flipping the LiveData does not switch the camera here; the isCameraFront
                // observer in initData does that.
                mViewModel?.isCameraFront?.value = !mViewModel?.isCameraFront?.value!!
        }

        layoutCameraController?.setOnClickListener {
            if (mViewModel?.isCameraOpen != null)
                // The isCameraOpen observer reacts to this flip, updating the button and muting or
                // unmuting the camera.
                mViewModel?.isCameraOpen?.value = !mViewModel?.isCameraOpen?.value!!
        }

        layoutSuspend?.setOnClickListener {
            StatsReporter.reportEvent("c_videochatpage6")
            // Its result is ignored, since on failure the method has already shown the permission
            // dialog.
            checkFloatPermission()
        }

        layoutClose?.setOnClickListener {
            // The extra stats event is sent only when the entrance type is 2, and the event name
            // depends on HiGameKit.isMan.
            if (mViewModel?.mEntranceType == 2) {
                if (HiGameKit.isMan()) {
                    StatsReporter.reportEvent("c_videomatchnotice_calling1")
                } else
                    StatsReporter.reportEvent("c_videomatchnotice_request2")
            }
            // While a call is being received, hanging up first asks for confirmation in a dialog
            // chosen by callType; in any other status the call is refused at once and the caller
            // or receiver log is written.
            if (mViewModel?.videoCallStatus?.value == VideoCallStatus.VIDEO_CALL_STATUS_RECEIVE_CALL) {
                if (mViewModel?.isCaller() == false) {
                    // The flag is "1" when newbieText is empty and "2" otherwise.
                    var newbieTextFlag = "2"
                    if (StringUtils.isEmpty(mViewModel?.newbieText?.value)) {
                        newbieTextFlag = "1"
                    }
                    StatsReporter.reportEventWithValue("c_videochat_request21", newbieTextFlag)
                }
                if (mViewModel?.callType?.value == 1) {
                    showRefuseMatchDialog()
                } else {
                    showCloseDialog()
                }
            } else {
                mViewModel?.refuseCall()
                if (mViewModel?.isCallerData?.value!!) {
                    mViewModel?.logEvent()
                } else {
                    mViewModel?.receiveLogEvent()
                }
            }
        }
    }

    /**
     * Returns false and does nothing else when overlay permission is missing. Otherwise it stops
     * the view model's destroy handling, posts VideoCallFloatEvent(1), and saves a snapshot of the
     * call state in the VChatRoomHandlerInstance singleton. It then shows the float window and
     * finishes the activity, and returns true.
     */
    private fun checkFloatPermission(): Boolean {
        //没有悬浮窗权限，开启应用获取悬浮窗权限。
        if (!PermissionUtil.hasOverlayPermission(widgetContext)) {
            AlertDialog.Builder(widgetContext)
                    .setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                    .setPositiveButton("去开启") { _, _ ->
                        PermissionUtil.requestOverlayPermission(widgetContext, null)
                    }
                    .setNegativeButton("取消") { _, _ -> }
                    .show()
            return false
        }
        mViewModel?.disableDestroyStop()
        EventBus.getDefault().post(VideoCallFloatEvent(1))
        // When there is no remote view, a new TextureView fills the slot and !showFloat passes
        // true into the entity.
        val showFloat = mViewModel?.otherView?.value != null
        val otherView = if (showFloat) mViewModel?.otherView?.value!! else TextureView(widgetContext)
        // Inside run, this is the room id. If roomId is null, the block is skipped and
        // videoCallRoom is set to null.
        VChatRoomHandlerInstance.getInstance().videoCallRoom = (mViewModel?.roomId?.run {
            VideoCallRoomEntity(
                    mViewModel?.isMicOpen?.value!!,
                    mViewModel?.isCameraOpen?.value!!,
                    mViewModel?.isOtherCameraOpen?.value!!,
                    mViewModel?.isCallerData?.value!!,
                    mViewModel?.isPayerData?.value!!,
                    mViewModel?.isCheckSendGift()!!,
                    if (mViewModel?.isChangeView() == true) mViewModel?.selfView?.value else otherView,
                    if (mViewModel?.isChangeView() == true) otherView else mViewModel?.selfView?.value,
                    mViewModel?.remoteId!!,
                    this,
                    mViewModel?.officialSubsidy!!, mViewModel?.timeStamp!!,
                    mViewModel?.lovePrice?.value!!,
                    mViewModel?.freeCountData?.value!!,
                    mViewModel?.callType?.value!!,
                    mViewModel?.payerPrice?.value!!,
                    mViewModel?.mEntranceType!!,
                    mViewModel?.isFaceDetector() ?: false,
                    mViewModel?.isNoneFaceSkipPrompt() == true,
                    !showFloat,
                    mViewModel?.isReciveRemoteLive() ?: false,
                    mViewModel?.isChangeView() ?: false,
                    mViewModel?.remoteMicStatus?.value == true
            )
        })
        VideoCallFloatManager.show(widgetContext)
        // The activity is finished only after the float window has been shown and the room entity
        // stored.
        widgetContext.finish()
        return true
    }

    //挂断时的弹框内容
    private fun showCloseDialog() {
        // Accepting runs the bottom button widget's receive click through the shared manager.
        // Refusing calls refuseCall and writes the caller or receiver log, the same as a direct
        // hang-up.
        AlertUtil.showCommonDialog(widgetContext,
                "温馨提示", "相遇是种缘分，不要轻易放弃\n不再聊一会儿么？",
                "接通电话", "拒绝通话", object : AlertUtil.DialogListener {
            override fun positiveClick() {
                manager.invoker.bottomButtonWidget.invokeReceiveClick()
            }

            override fun negativeClick() {
                mViewModel?.refuseCall()
                if (mViewModel?.isCallerData?.value!!) {
                    mViewModel?.logEvent()
                } else {
                    mViewModel?.receiveLogEvent()
                }
            }
        })
    }

    //挂断速配的弹框内容
    private fun showRefuseMatchDialog() {
        // The built-in text is kept unless the config bean, its conf and a non-empty
        // refuseCallNotice all exist, in which case that notice is shown instead.
        var content = "拒绝后，系统会暂停推送视频速配电话，大幅减少您的通话收益，确定拒绝么？"
        if (HiGameKit.getInstance().dataConfigBean == null) {
        } else {
            if (HiGameKit.getInstance().dataConfigBean?.conf == null) {
            } else {
                if (StringUtils.isNotEmpty(HiGameKit.getInstance().dataConfigBean?.conf!!.refuseCallNotice)) {
                    content = HiGameKit.getInstance().dataConfigBean?.conf!!.refuseCallNotice
                } else {
                }
            }
        }

        AlertUtil.showCommonDialog(widgetContext, "温馨提示", content, "接通电话", "拒绝通话", object : AlertUtil.DialogListener {
            override fun positiveClick() {
                manager.invoker.bottomButtonWidget.invokeReceiveClick()
            }

            // Unlike showCloseDialog, refusing here calls ignoreMatch rather than refuseCall, and
            // it shows a toast and reports c_intive02_off before the caller or receiver log is
            // written.
            override fun negativeClick() {
                ToastUtil.show("已拒绝速配邀请")
                StatsReporter.reportSingleEvent("c_intive02_off")
                mViewModel?.ignoreMatch()
                if (mViewModel?.isCallerData?.value!!) {
                    mViewModel?.logEvent()
                } else {
                    mViewModel?.receiveLogEvent()
                }
            }
        })
    }

}
