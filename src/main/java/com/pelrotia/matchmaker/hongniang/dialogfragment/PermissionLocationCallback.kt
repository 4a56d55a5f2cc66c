/*
 * Implements the location listener with empty bodies, so any location result or failure passed to
 * it is ignored.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import com.pelrotia.matchmaker.bean.LocationResponse
import com.pelrotia.matchmaker.util.HnPermissionUtil

class PermissionLocationCallback : HnPermissionUtil.LocationListener2 {
    override fun onLocation(locationResponse: LocationResponse?) {
    }

    override fun onFailed() {

    }

}
