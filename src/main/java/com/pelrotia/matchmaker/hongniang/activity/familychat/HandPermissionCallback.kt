/*
 * Implements HnPermissionUtil.LocationListener2 with empty onLocation and onFailed, so both
 * location outcomes are ignored.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import com.pelrotia.matchmaker.bean.LocationResponse
import com.pelrotia.matchmaker.util.HnPermissionUtil

class HandPermissionCallback : HnPermissionUtil.LocationListener2 {

    override fun onLocation(locationResponse: LocationResponse?) {

    }

    override fun onFailed() {

    }
}
