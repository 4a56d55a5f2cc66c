/*
 * Puts a toggle button on the video-call screen that switches clear-screen mode on and off. A
 * click reads manager.isRestoreOrigin to pick the direction. It then updates the button, the
 * suspend window's guide style and the horizontal offset of the manager's widgets, and logs an
 * event with the caller's ID first. initView registers the widget with EventBus. When the call
 * starts, the widget waits 500 ms, reads the tool area width, shows itself and keeps that width as
 * its right margin. setButtonStyle reapplies that margin outside clear mode and drops it to zero
 * inside it.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.annotation.ClickTrigger
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParamsKt
import com.pelrotia.matchmaker.widget.base.params.RelativeParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 打开/关闭清屏
 */
@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class ClearSwitchWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    private var layoutClear: LinearLayout? = null
    private var mIvClear: ImageView? = null
    private var mTvClear: TextView? = null
    /**
     * Parsed tool area width, set at call start. It stays 0 until then, so leaving clear mode
     * earlier restores only the fixed 9.
     */
    private var marginEnd = 0

    override fun initView() {
        // Without this registration, dealStatusMsg would never receive VideoCallStatus events.
        EventBus.getDefault().register(this)
        layoutClear = findView(R.id.ll_clear_screen)
        mIvClear = findView(R.id.iv_clear_screen)
        mTvClear = findView(R.id.tv_clear_status)
    }

    override fun initListener() {
        layoutClear?.setOnClickListener {
            // A true isRestoreOrigin means the next state is clear mode. Widgets are shifted by
            // the full screen width, for example 1080f on a 1080-wide screen, and the offset
            // returns to 0f in the else branch.
            if (manager.isRestoreOrigin) {//清屏模式
                setButtonStyle(true)
                manager.invoker.suspendWindowWidget.setGuideStyle(true)
                manager.dealWidgetXOffset(DisplayUtils.getScreenWidth().toFloat())
                // The log takes the caller's ID first and the callee's second. The current user
                // and the remote ID swap places depending on who placed the call.
                if (mViewModel?.isCaller == true) {
                    LogEventUtils.logEventWithReason(
                        "start_clear_screen_mode", "2",
                        HiGameKit.getInstance().currentUserHiID, mViewModel?.remoteId, "", ""
                    )
                } else {
                    LogEventUtils.logEventWithReason(
                        "start_clear_screen_mode", "2",
                        mViewModel?.remoteId, HiGameKit.getInstance().currentUserHiID, "", ""
                    )
                }
            } else {
                manager.invoker.suspendWindowWidget.setGuideStyle(false)
                setButtonStyle(false)
                if (mViewModel?.isCaller == true) {
                    LogEventUtils.logEventWithReason(
                        "close_clear_screen_mode", "2",
                        HiGameKit.getInstance().currentUserHiID, mViewModel?.remoteId, "", ""
                    )
                } else {
                    LogEventUtils.logEventWithReason(
                        "close_clear_screen_mode", "2",
                        mViewModel?.remoteId, HiGameKit.getInstance().currentUserHiID, "", ""
                    )
                }
                manager.dealWidgetXOffset(0f)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(status: VideoCallStatus) {
        if (status == VideoCallStatus.VIDEO_CALL_STATUS_START) {
            // 延迟获取工具区宽度，据此设置右边距
            layoutClear?.postDelayed({
                val tool = manager.invoker.toolButtonWidget.toolAreaWidth
                // An empty width string leaves visibility and margin unchanged. A width of "120"
                // gives marginEnd 120 and a right margin of 129.
                if (StringUtils2.isNotEmpty(tool)) {
                    layoutClear?.visibility = View.VISIBLE
                    marginEnd = NumberUtil.parseInt(tool)
                    setLayoutMarginEnd(marginEnd)
                }
            }, 500)
        }
    }

    override fun getLayoutParams(): BaseWidgetParams? {
        // The top margin clears the status bar. A status bar 24 dp high gives a margin of 29 dp.
        return RelativeParams.Builder()
            .heightDp(BaseWidgetParamsKt.WRAP_CONTENT)
            .widthDp(BaseWidgetParamsKt.WRAP_CONTENT)
            .addAlignRule(2)
            .marginTop(DisplayMetricsUtil.pxToDp(widgetContext, DisplayUtil.getStatusBarHeight(widgetContext)) + 5)
            .marginRight(8).build()
    }

    @ClickTrigger
    fun setButtonStyle(isClear: Boolean) {
        // A true isClear means clear mode is active, so the button offers to leave it.
        if (isClear) {
            mIvClear?.setImageResource(R.drawable.icon_exit_clear)
            mTvClear?.text = "关闭清屏"
            setLayoutMarginEnd(0)
        } else {
            mIvClear?.setImageResource(R.drawable.icon_open_clear)
            mTvClear?.text = "开启清屏"
            setLayoutMarginEnd(marginEnd)
        }
    }

    private fun setLayoutMarginEnd(end: Int) {
        // The cast requires widgetLayout to be non-null and to hold MarginLayoutParams; otherwise
        // it throws.
        val layoutParams = widgetLayout?.layoutParams as ViewGroup.MarginLayoutParams
        // Every margin gets 9 added. Clear mode therefore sits at 9, and normal mode sits at the
        // tool width plus 9.
        layoutParams.rightMargin = end + 9
        // Reassigning the params makes the view apply the changed margin.
        widgetLayout?.layoutParams = layoutParams
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_clear_switch_widget
    }

    override fun initData() {
    }

    override fun dealTouchEvent(): Boolean {
        return false
    }

}
