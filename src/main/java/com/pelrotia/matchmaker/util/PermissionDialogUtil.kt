/*
 * Shows a location-permission dialog whose text depends on the source code passed in. Confirming
 * sends the user to the app settings, and closing reports failure to the listener.
 */
package com.pelrotia.matchmaker.util

import android.app.Activity
import com.pelrotia.matchmaker.permission.LocationPermissionDialog

object PermissionDialogUtil {

    @JvmStatic
    fun showDialog(source: Int, activity: Activity?, listener: HnPermissionUtil.LocationListener2?) {
        // A missing or finishing activity cannot show a dialog, so the listener hears onFailed at
        // once.
        if (activity == null || activity.isFinishing) {
            listener?.onFailed()
            return
        }
        // Source 1 gets the room-exposure text, 2 the family-exposure text, and any other value
        // the nearby-people text.
        val msg = when (source) {
            1 -> "打开地理位置权限，大幅提升房间曝光"
            2 -> "打开地理位置权限，大幅提升家族曝光"
            else -> "打开地理位置权限，附近的异性在等你"
        }
        val dialog = LocationPermissionDialog(activity, "权限申请", msg)
        dialog.setEnterText("开启权限")
        dialog.setCancelable(true)
        dialog.setListener(object : LocationPermissionDialog.Listener {
            // Confirming only opens the settings screen, and the listener is not called here.
            override fun onConfirm() {
                dialog.dismiss()
                HnPermissionUtil.openAppSettings(activity)
            }

            override fun onClose() {
                listener?.onFailed()
            }
        })
        dialog.show()
    }
}
