/*
 * Reacts to the location permission dialog. Confirming dismisses it and then requests location
 * permission through the fragment's activity, while closing it does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import androidx.fragment.app.Fragment
import com.pelrotia.matchmaker.permission.LocationPermissionDialog
import com.pelrotia.matchmaker.permission.PermissionManager

class PermissionDialogCallback constructor(
    private val dialog: LocationPermissionDialog,
    private val fragment: Fragment
) :
    LocationPermissionDialog.Listener {

    override fun onClose() {
    }

    override fun onConfirm() {
        dialog.dismiss()
        PermissionManager.requestLocationPermission(fragment.activity)
    }
}
