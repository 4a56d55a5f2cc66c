/*
 * On each emission, shows a leave-room admin data dialog on the current top activity, built from
 * three shared Ref holders.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import androidx.appcompat.app.AppCompatActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.AdminDataForLeaveRoomDialog
import com.pelrotia.matchmaker.util.HnObserver
import kotlin.jvm.internal.Ref

/**
 * admin数据观察者
 */
class HostIngDataObserver(
    private val hostTime: Ref.ObjectRef<String>,
    private val currentGiftVal: Ref.ObjectRef<String>,
    private val userName: Ref.ObjectRef<String>
) : HnObserver() {
    override fun onHnNext(o: Any?) {
        // With no top activity the emission is silently ignored.
        if (HiGameKit.getTopActivity() != null) {
            // The refs are read now rather than at construction, so values set after subscribing
            // are shown.
            val fragment =
                AdminDataForLeaveRoomDialog.newInstance(
                    hostTime.element,
                    currentGiftVal.element,
                    userName.element
                )
            fragment.show((HiGameKit.getTopActivity() as AppCompatActivity).supportFragmentManager)
        }
    }
}
