/*
 * Registers with EventBus as soon as it is built and turns two kinds of events into listener
 * calls. A ShowPermissionDesc sets visibility directly, while a PermissionDescBean reports a new
 * permission type and then forces it visible. release() unregisters and clears the listener, so
 * events that still arrive do nothing.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.widget.base.model.BaseWidgetModel
import com.pelrotia.matchmaker.widget.widgetimpl.IPermissionListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PermissionModel(var listener: IPermissionListener?) : BaseWidgetModel() {

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * 接收 ShowPermissionDesc 判断是否展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(showBean: ShowPermissionDesc) {
        listener?.onPermissionDescVisible(showBean.isShow)
    }

    fun release() {
        EventBus.getDefault().unregister(this)
        listener = null
    }

    /**
     * 接收PermissionDescBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(permissionDesc: PermissionDescBean) {
        // The type is reported before visibility, so the listener already holds the new
        // description when it is told to show it.
        listener?.onPermissionDescChanged(permissionDesc.permissionType.type)
        listener?.onPermissionDescVisible(true)
    }
}
