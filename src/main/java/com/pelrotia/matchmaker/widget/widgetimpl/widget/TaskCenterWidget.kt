/*
 * Shows a wrap-content banner of challenge tasks during a video call, fed by the view model's
 * taskInfo data. When EventBus delivers VIDEO_CALL_STATUS_START, dealStatusMsg asks the view model
 * for task info. The observer in initData then hides the widget when there are no tasks, or shows
 * it, fills the banner and loads the background image. initView must run before any data arrives,
 * since it registers for events and binds mBanner and mBgPic. A banner tap logs a position-based
 * stats event and opens the gotoUrl held by the latest task info.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.bean.VideoCallTaskBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.view.banner.TextBanner
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class TaskCenterWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {
    private var mBanner: TextBanner? = null
    private var mBgPic : ImageView? = null

    override fun initData() {
        val taskInfo = mViewModel?.taskInfo
        observe(taskInfo, Observer<VideoCallTaskBean?> {
            // Both a null bean and an empty challengeTasks list hide the whole widget layout
            // rather than leave an empty banner.
            if (it == null || !ListUtil.isNotEmpty(it.challengeTasks)) {
                widgetLayout?.visibility = View.GONE
            } else {
                widgetLayout?.visibility = View.VISIBLE
                mBanner?.setTexts(it.challengeTasks)
                // The background image is only reloaded when a URL is present, so an empty img
                // keeps whatever mBgPic already shows.
                if (StringUtils.isNotEmpty(it.img)) {
                    ImageLoaderUtil.displayUrl(widgetContext, it.img, mBgPic)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(status: VideoCallStatus) {
        // Every other call status is ignored; only the start of a call triggers a task-info
        // request.
        when (status) {
            VideoCallStatus.VIDEO_CALL_STATUS_START -> {
                mViewModel?.getTaskInfo()
            }
            else -> {}
        }
    }

    override fun initListener() {

    }

    override fun initView() {
        EventBus.getDefault().register(this)
        mBanner = findView(R.id.task_banner)
        mBgPic = findView(R.id.iv_task_bg)
        mBanner?.setup()
        // Sets the banner's animation style and how long each text stays before the next one.
        mBanner?.setAnimMethod(1)?.setTextStillTime(6)
        mBanner?.setOnItemClickListener {
            // Position is 0-based, so the first item logs "c_videochatpage_task1".
            position ->
            StatsReporter.logEventSimple("c_videochatpage_task${position + 1}")
            val taskInfo = mViewModel?.taskInfo
            // Read at click time from the current LiveData value, so it may be null if no task
            // info has loaded yet.
            val url = taskInfo?.value?.gotoUrl
            GotoUtils.openUri(widgetContext, UriUtil.encodeGotoUrl(url))
        }
    }
    override fun getLayoutParams(): BaseWidgetParams? {
        return RelativeParams.Builder()
            .heightDp(ViewGroup.LayoutParams.WRAP_CONTENT)
            .widthDp(ViewGroup.LayoutParams.WRAP_CONTENT)
            .addAlignRule(2)
            .marginTop(DisplayUtil.getTopOffsetDp(widgetContext).toInt() + 420 + 32)
            .marginRight(9)
            .build()
    }

    override fun getViewLayout(): Int = R.layout.widget_task_center_layout
}
