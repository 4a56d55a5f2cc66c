/*
 * Registers the video-call widgets and can slide every touch-handling widget layout sideways
 * together, remembering their starting X so they can be put back. Calls from outside reach widget
 * methods by name through a lazily built VideoCallInvoker. That invoker sends them to execute,
 * which passes them to the inherited invokeWidgetMethod. The offset state lives in originXMap and
 * isRestoreOrigin and is shared across calls to dealWidgetXOffset.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.manager

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.widget.base.commu.VideoCallInvoker
import com.pelrotia.matchmaker.widget.base.commu.VideoCallSender
import com.pelrotia.matchmaker.widget.base.interfaces.IRemoteExecutor
import com.pelrotia.matchmaker.widget.base.service.BaseWidgetManager
import com.pelrotia.matchmaker.widget.base.widget.IWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.BottomButtonWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.CarnieWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.ClearSwitchWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.FastMatchWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.GiftWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.IntimacyWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.MinutesSendGiftWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.NoticeContentWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.OtherPartyInfoWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.RemoteMicWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.SmallPayWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.SuspendWindowWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.TaskCenterWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.ToolButtonWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.VideoSurfaceWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.VideoWarnWidget

import java.lang.reflect.InvocationTargetException

import kotlin.math.absoluteValue

class VideoCallWidgetManager(
    activity: FragmentActivity
) : BaseWidgetManager<VideoCallSender>(activity), IRemoteExecutor {

    /**
     * 记录所有布局移动之前的X轴位置，用来复原
     */
    private val originXMap = HashMap<String, Float>()

    /**
     * True after a call with distance 0 and false once a shift reaches exactly a full screen
     * width; other distances leave it as it was.
     */
    var isRestoreOrigin = true
        private set

    /**
     * 处理所有布局的X轴偏移
     */
    fun dealWidgetXOffset(distance: Float) {
        // With no widgets recorded there is nothing to move or snapshot.
        if (widgetRecordMap.isEmpty()) {
            return
        }
        // Origins are captured only on the first call that finds the map empty, and nothing here
        // clears it, so later calls, including the restore, use that first snapshot.
        if (originXMap.isEmpty()) {
            widgetRecordMap.forEach {
                // Widgets whose dealTouchEvent returns false are never snapshotted and so never
                // move.
                if (!it.value.dealTouchEvent()) {
                    return@forEach
                }
                // A touch-handling widget must already have its layout here, because the non-null
                // assertion throws otherwise.
                val originX = it.value.getWidgetLayout()!!.x
                originXMap[it.key] = originX
            }
        }

        // Zero distance puts each snapshotted layout back at its recorded X.
        if (distance == 0f) {
            originXMap.forEach {
                val originX = it.value
                // A widget that has since lost its record or layout is skipped.
                val layout = widgetRecordMap[it.key]?.getWidgetLayout() ?: return@forEach
                layout.x = originX
            }
            isRestoreOrigin = true
            return
        }

        originXMap.forEach {
            val originX = it.value
            val layout = widgetRecordMap[it.key]?.getWidgetLayout() ?: return@forEach
            // The offset is measured from the saved origin and not from the current X, so repeated
            // calls don't add up: with origin 0 and distance 300, x becomes -300, and a distance
            // of -300 gives +300.
            layout.x = originX - distance
        }

        // This is an exact float match. On a 1080-pixel-wide screen only a distance of 1080 or
        // -1080 marks the widgets as moved off their origin.
        if (distance.absoluteValue == DisplayUtils.getScreenWidth().toFloat()) {
            isRestoreOrigin = false
        }
    }

    private var videoCallInvoker: VideoCallInvoker? = null

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    override fun execute(widgetName: String?, methodName: String?, args: Array<Any>?): Any? {
        return invokeWidgetMethod(widgetName,methodName,args)
    }

    /**
     * The invoker is built on first read and given this manager as its executor, so later reads
     * return the same instance.
     */
    val invoker: VideoCallInvoker
        get() {
            if (videoCallInvoker == null) {
                videoCallInvoker = VideoCallInvoker()
                videoCallInvoker!!.setExecutor(this)
            }
            return videoCallInvoker!!
        }

    /**
     * Sixteen widget classes are handed to the base manager for this call screen.
     */
    override fun register(): MutableList<Class<out IWidget>> {
        return mutableListOf(
            VideoSurfaceWidget::class.java,
            BottomButtonWidget::class.java,
            MinutesSendGiftWidget::class.java,
            ToolButtonWidget::class.java,
            ClearSwitchWidget::class.java,
            OtherPartyInfoWidget::class.java,
            SuspendWindowWidget::class.java,
            NoticeContentWidget::class.java,
            VideoWarnWidget::class.java,
            CarnieWidget::class.java,
            IntimacyWidget::class.java,
            RemoteMicWidget::class.java,
            GiftWidget::class.java,
            SmallPayWidget::class.java,
            TaskCenterWidget::class.java,
            FastMatchWidget::class.java
        )
    }

    /**
     * Nothing is torn down here.
     */
    override fun unregister() {

    }

}
