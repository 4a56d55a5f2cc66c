package com.pelrotia.matchmaker.util.statics

/**
 * The kind of network the device is on, with the label statistics report for it.
 */
enum class NetType(val type: String) {
    NETWORK_WIFI("wifi"),
    NETWORK_2G("2g"),
    NETWORK_3G("3g"),
    NETWORK_4G("4g"),
    NETWORK_5G("5g"),
    NETWORK_OTHER("other")
}
