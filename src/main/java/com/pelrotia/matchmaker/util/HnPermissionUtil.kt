/*
 * Requests fine location permission for an activity and reports the outcome through a
 * LocationListener2. When access is granted, it asks HiGameKitInvoker for a location and forwards
 * it. When access is denied, it calls onFailed, except when the denial arrives within 200 ms with
 * no rationale flag; then it opens a dialog whose confirm button leads to system settings. The
 * settings helpers try the MIUI permission screen, then the app details page, then the list of all
 * apps, and stop at the first one that does not throw.
 */
package com.pelrotia.matchmaker.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.bean.LocationResponse
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.device.DeviceUtils
import com.pelrotia.matchmaker.permission.LocationPermissionDialog
import com.pelrotia.matchmaker.util.rom.MiuiUtils
import org.greenrobot.eventbus.EventBus

class HnPermissionUtil {
    companion object {
        @JvmStatic
        fun requestLocationPermission(
            source: Int,
            activity: FragmentActivity?,
            listener: LocationListener2?
        ) {
            requestLocation(source, activity, listener)
        }

        private fun requestLocation(
            source: Int,
            activity: FragmentActivity?,
            listener: LocationListener2?
        ) {
            // With no activity, nothing is requested and the listener is never called.
            if (activity == null) {
                return
            }
            // This time is taken before the request so that the handler can measure how long the
            // answer took.
            val startTime: Long = System.currentTimeMillis()
            // requestEachCombined merges the result for the listed permissions into one Permission
            // emission, and each emission goes to handlePermissionResult.
            RxPermissions(activity).requestEachCombined(
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe { permission: Permission ->
                handlePermissionResult(startTime, source, activity, listener, permission)
            }
        }

        private fun handlePermissionResult(
            startTime: Long,
            source: Int,
            activity: FragmentActivity,
            listener: LocationListener2?,
            permission: Permission
        ) {
            // This is posted on every result, before any branch, so the permission description is
            // hidden whether or not access was granted.
            EventBus.getDefault().post(ShowPermissionDesc(false))
            if (permission.granted) {
                HiGameKitInvoker.getInstance()
                    .updateLocation { location: LocationResponse? ->
                        notifyLocation(
                            listener,
                            location
                        )
                    }
            } else if (permission.shouldShowRequestPermissionRationale) {
                listener?.onFailed()
            } else if (System.currentTimeMillis() - startTime >= 200) {
                // This branch is reached when access is denied with no rationale and the answer
                // took 200 ms or more. For example, an answer after 350 ms ends here in onFailed,
                // while an answer after 120 ms falls through to the dialog.
                listener?.onFailed()
            } else {
                // 快速被拒绝时，引导用户去设置中开启权限
                val msg: String?
                msg = when (source) {
                    // source picks the wording: 1 gives the room-exposure text, 2 gives the
                    // family-exposure text, and any other value gives the nearby-users text.
                    1 -> {
                        "打开地理位置权限，大幅提升房间曝光"
                    }
                    2 -> {
                        "打开地理位置权限，大幅提升家族曝光"
                    }
                    else -> {
                        "打开地理位置权限，附近的异性在等你"
                    }
                }
                val dialog = LocationPermissionDialog(activity, "权限申请", msg)
                dialog.setEnterText("开启权限")
                dialog.setCancelable(true)
                dialog.setListener(object : LocationPermissionDialog.Listener {
                    override fun onConfirm() {
                        // Confirming does not call the listener; only closing the dialog reports
                        // onFailed.
                        dialog.dismiss()
                        openAppSettings(activity)
                    }

                    override fun onClose() {
                        listener?.onFailed()
                    }
                })
                dialog.show()
            }
        }

        private fun notifyLocation(
            listener: LocationListener2?,
            location: LocationResponse?
        ) {
            listener?.onLocation(location)
        }

        /**
         * 启动应用的设置
         *
         * @param mContext
         */
        fun openAppSettings(mContext: Context?) {
            if (mContext == null) {
                return
            }
            try {
                if (DeviceUtils.isMiui()) {
                    // 跳转小米MIUI权限申请界面
                    MiuiUtils.openPermissionSettings(MomoKit.getContext())
                    return
                }
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI from MomoKit.getPackageName3() points the intent at this app's
                // own details page.
                val uri: Uri = Uri.fromParts("package", MomoKit.getPackageName3(), null)
                intent.data = uri
                mContext.startActivity(intent)
            } catch (e: java.lang.Exception) {
                // Any exception above, such as no activity being able to handle the intent, falls
                // back to the all-apps list.
                openAllAppsSettings(mContext)
            }
        }

        /**
         * 跳转系统中所有的App设置的界面
         *
         * @param mContext
         */
        fun openAllAppsSettings(mContext: Context?) {
            if (mContext == null) {
                return
            }
            try {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)
                // Exceptions here are swallowed, so this is the last fallback and the user may see
                // no screen at all.
                mContext.startActivity(intent)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * onLocation receives the nullable location from updateLocation unchanged; onFailed covers
     * every denial path.
     */
    interface LocationListener2 {
        fun onLocation(location: LocationResponse?)
        fun onFailed()
    }
}
