/*
 * Manages QuickReplyWidget on top of a BaseWidgetManager typed on QuickReplySender. The page
 * position and remote uid are forwarded straight to the inherited sender. A single
 * OnManageListener slot can also be set or cleared.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.manager

import androidx.fragment.app.FragmentActivity

import com.pelrotia.matchmaker.widget.base.commu.QuickReplySender
import com.pelrotia.matchmaker.widget.base.service.BaseWidgetManager
import com.pelrotia.matchmaker.widget.base.widget.IWidget
import com.pelrotia.matchmaker.widget.widgetimpl.widget.QuickReplyWidget

class QuickReplyWidgetManager(context: FragmentActivity) :
    BaseWidgetManager<QuickReplySender>(context) {

    fun pageChanged(position: Int) {
        sender.sendPageChange(position)
    }

    fun setRemoteUid(remoteUid: String) {
        sender.setRemoteUid(remoteUid)
    }

    /**
     * Holds one listener at a time, and passing null clears it.
     */
    private var manageListener: OnManageListener? = null

    fun setOnManageListener(listener: OnManageListener?) {
        manageListener = listener
    }

    /**
     * Being a fun interface, it can be set from a Kotlin lambda that takes an index and nullable
     * content.
     */
    fun interface OnManageListener {
        fun onManage(index: Int, content: String?)
    }

    override fun register(): MutableList<Class<out IWidget>> {
        return mutableListOf(
            QuickReplyWidget::class.java
        )
    }

    override fun unregister() {

    }
}
