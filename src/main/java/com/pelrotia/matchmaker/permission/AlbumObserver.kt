/*
 * Handles a Permission value from the album request chain. It posts ShowPermissionDesc(false),
 * passes the granted flag to the callback, and shows a storage toast when the permission is
 * denied. Values that are not a Permission are ignored.
 */
package com.pelrotia.matchmaker.permission

import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.Permission
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.util.HnObserver

import org.greenrobot.eventbus.EventBus

class AlbumObserver(private val callback: ((Boolean) -> Unit)) : HnObserver() {
    override fun onHnNext(o: Any) {
        if(o is Permission){
            EventBus.getDefault().post(ShowPermissionDesc(false))
            callback(o.granted)
            if(!o.granted){
                ToastUtil.show("无存储权限")
            }
        }
    }

}
