/*
 * Receives location-permission results from goCreateAudioRoom's chain, hides the permission
 * description, and lets the fragment react. It creates the room once permission is granted.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import com.tbruyelle.rxpermissions2.Permission
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.util.HnObserver
import org.greenrobot.eventbus.EventBus

class PermissionObserver constructor(val fragment: CreateRoomDialogFragment) : HnObserver() {
    override fun onHnNext(o: Any) {
        if (o is Permission) {
            EventBus.getDefault().post(ShowPermissionDesc(false))
            fragment.handAudioPermission(o)
            // A denied result creates nothing here. Only handAudioPermission's onFailed path can
            // still call createRoom.
            if (o.granted) {
                fragment.dismiss()
                fragment.createRoom()
            }
        }
    }
}
