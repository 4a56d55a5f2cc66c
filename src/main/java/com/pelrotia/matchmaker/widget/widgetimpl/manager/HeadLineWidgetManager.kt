/*
 * Declares a widget manager for a FragmentActivity, typed on VideoCallSender, that registers only
 * HeadLineWidget with the base manager and does nothing on unregister.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.manager

import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.widget.base.commu.VideoCallSender
import com.pelrotia.matchmaker.widget.base.service.BaseWidgetManager
import com.pelrotia.matchmaker.widget.base.widget.IWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.HeadLineWidget

class HeadLineWidgetManager(context: FragmentActivity)
    : BaseWidgetManager<VideoCallSender>(context) {

    override fun register(): MutableList<Class<out IWidget>> =
        mutableListOf<Class<out IWidget>>(
            HeadLineWidget::class.java
        )

    override fun unregister() {
    }
}
