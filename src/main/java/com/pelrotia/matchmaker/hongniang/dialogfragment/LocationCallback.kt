/*
 * Location listener that ignores both success and failure, used by handPermission after a
 * permanent location refusal.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import com.pelrotia.matchmaker.bean.LocationResponse
import com.pelrotia.matchmaker.util.HnPermissionUtil

class LocationCallback : HnPermissionUtil.LocationListener2 {
    override fun onLocation(response: LocationResponse?) {
    }

    override fun onFailed() {
    }

}
