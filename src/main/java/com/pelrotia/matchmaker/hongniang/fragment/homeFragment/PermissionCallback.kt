/*
 * Handles the location permission dialog's buttons. Confirming logs open_location_click and closes
 * the dialog, then requests location permission if owner's activity lacks it, or opens location
 * settings otherwise. Closing does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.pelrotia.matchmaker.permission.LocationPermissionDialog
import com.pelrotia.matchmaker.permission.PermissionManager
import com.pelrotia.matchmaker.util.LogEventUtils

class PermissionCallback(private val dialog: LocationPermissionDialog, private val owner: NearbyFragmentV2) : LocationPermissionDialog.Listener {
    override fun onConfirm() {
        LogEventUtils.logEventWithInner("open_location_click", "1")
        dialog.dismiss()
        if (!PermissionManager.getInstance().hasLocationPermission(owner.activity)) {
            PermissionManager.requestPermission(owner.activity)
        } else
            PermissionManager.openLocationSettings(owner.activity)
    }

    override fun onClose() {}
}
