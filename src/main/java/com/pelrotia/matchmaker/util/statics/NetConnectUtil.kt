/*
 * Classifies the current connection as a NetType and reports whether any usable network exists.
 * getNetworkType reads the cellular radio type only after PermissionCheckUtil confirms the
 * phone-state permission. Radio types it does not match, and a missing permission, fall back to
 * the private connectivity check, which can only give WIFI or OTHER. isNetworkConnected works on
 * its own and picks its ConnectivityManager query by SDK level.
 */
package com.pelrotia.matchmaker.util.statics

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import com.talvetra.momoenc.AppContext

object NetConnectUtil {
    private fun getConnectivityNetType(context: Context): NetType {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var netType = NetType.NETWORK_OTHER
        val networkInfo: NetworkInfo =
            connectivityManager.getActiveNetworkInfo() ?: return NetType.NETWORK_OTHER
        if (networkInfo.isAvailable()) {
            // The Wi-Fi entry is looked up separately from the active network. An active mobile
            // link while Wi-Fi is still connecting therefore reports WIFI.
            val nState: NetworkInfo.State? = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                ?.getState()
            when (nState) {
                NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTING -> {
                    netType = NetType.NETWORK_WIFI
                }
                else -> netType = NetType.NETWORK_OTHER
            }
        } else {
            netType = NetType.NETWORK_OTHER
        }
        return netType
    }

    /**
     * The suppression covers reading manager.networkType, which happens only after
     * checkPermissions returns true.
     */
    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context): NetType {
        val manager: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // The empty lambda means only the Boolean return decides the branch. The permission is
        // checked against AppContext, not the context passed in.
        return if (PermissionCheckUtil.checkPermissions(AppContext.getContext()) { }) {
            when (manager.networkType) {
                TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP -> NetType.NETWORK_3G
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> NetType.NETWORK_2G
                // 19 is the hidden LTE carrier aggregation type
                TelephonyManager.NETWORK_TYPE_LTE, 19 -> NetType.NETWORK_4G
                TelephonyManager.NETWORK_TYPE_NR -> NetType.NETWORK_5G
                else -> getConnectivityNetType(context)
            }
        } else {
            // Without the permission the cellular type is never read, so the result is only WIFI
            // or OTHER.
            getConnectivityNetType(context)
        }
    }

    /**
     * Returns true for Wi-Fi, cellular or Ethernet transport on API 23 and later, or for Wi-Fi or
     * mobile type on older versions. A null manager or no active network leaves false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        var result = false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm?.run {
                cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                    result = when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }
            }
        } else {
            cm?.run {
                cm.activeNetworkInfo?.run {
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        result = true
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        result = true
                    }
                }
            }
        }
        return result
    }

}
