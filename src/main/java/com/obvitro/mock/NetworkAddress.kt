package com.obvitro.mock

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkAddress {
    fun getIpAddress(context: Context): String {
        try {
            // The order of interfaces decides which address wins when several have one.
            for (nif in NetworkInterface.getNetworkInterfaces()) {
                for (address in nif.inetAddresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
        }
        return "127.0.0.1"
    }
}
