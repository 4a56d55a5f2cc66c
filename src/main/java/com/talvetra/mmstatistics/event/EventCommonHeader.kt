/*
 * Holds the device and app attributes for event headers and turns them into a protobuf
 * CommonHeader. osVer is read from Build.VERSION.RELEASE when an instance is created, and os is
 * fixed.
 */
package com.talvetra.mmstatistics.event

import android.os.Build
import com.talvetra.mts.datatransfer.protobuf.CommonHeader

class EventCommonHeader {
    var deviceId: String? = ""

    var device: String? = "" // 设备型号

    var brand: String? = "" // 品牌型号

    var carrier: String? = "" // 运营商

    var appName: String? = ""

    val os = "android"

    var osVer: String? = Build.VERSION.RELEASE // 系统版本

    var sdkVersion: String? = "" // sdk release verion

    var netName: String? = "" // 网络运营商名称

    var netType: Int? = 0 // 网络类型 默认

    fun toCommonHeader(): CommonHeader {
        // Each nullable field falls back to an empty string because protobuf-java builder setters
        // throw on null. sdkVersion, netName and netType are not copied into the header.
        val builder = CommonHeader.newBuilder().apply {
            deviceId = this@EventCommonHeader.deviceId ?: ""
            device = this@EventCommonHeader.device ?: ""
            brand = this@EventCommonHeader.brand ?: ""
            carrier = this@EventCommonHeader.carrier ?: ""
            appName = this@EventCommonHeader.appName ?: ""
            os = this@EventCommonHeader.os
            osVer = this@EventCommonHeader.osVer ?: ""
        }
        return builder.build()
    }

}
