/*
 * Hides the permission description on every result by posting ShowPermissionDesc(false), then
 * opens the feed menu only when the emitted value is a granted Permission.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.tbruyelle.rxpermissions2.Permission
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.util.HnObserver
import org.greenrobot.eventbus.EventBus

/**
 * 权限结果观察者
 */
class PermissionResultObserver(private val fragment: DynamicCenterFragment) : HnObserver() {
    override fun onHnNext(o: Any) {
        EventBus.getDefault().post(ShowPermissionDesc(false))
        if (o is Permission && o.granted) {
            fragment.showFeedMenu()
        }
    }
}
