/*
 * Binds PermissionWidget to a BaseWidgetManager typed on VideoCallSender for the given
 * FragmentActivity; register hands back just that one widget class, and unregister does nothing.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.manager

import androidx.fragment.app.FragmentActivity

import com.pelrotia.matchmaker.widget.base.commu.VideoCallSender
import com.pelrotia.matchmaker.widget.base.service.BaseWidgetManager
import com.pelrotia.matchmaker.widget.base.widget.IWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.PermissionWidget

class PermissionWidgetManager(context: FragmentActivity) :
    BaseWidgetManager<VideoCallSender>(context) {

    override fun register(): MutableList<Class<out IWidget>> {
        return mutableListOf(
            PermissionWidget::class.java
        )
    }

    override fun unregister() {

    }

}
