/*
 * The abstract base for voice and video call widgets, typed to VideoCallViewModel. It answers true
 * for touch handling and exposes the base widget manager cast to VideoCallWidgetManager.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.widget.base.widget.BaseWidget
import com.pelrotia.matchmaker.widget.widgetimpl.manager.VideoCallWidgetManager
import com.pelrotia.matchmaker.widget.widgetimpl.viewmodel.VideoCallViewModel

/**
 *Description: 语音和视频通话基类
 */
abstract class BaseVideoCallWidget(activity: FragmentActivity?) : BaseWidget<VideoCallViewModel>(activity) {

    /**
     * Every subclass returns true unless it overrides this.
     */
    override fun dealTouchEvent(): Boolean {
        return true
    }

    /** 管理者 */
    val manager: VideoCallWidgetManager
        get() = widgetManager as VideoCallWidgetManager
}
