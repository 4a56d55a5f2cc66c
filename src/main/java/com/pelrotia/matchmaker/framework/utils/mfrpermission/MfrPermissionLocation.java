/*
 * Reports location as usable when any of the GPS, network or passive providers is enabled; it
 * reads only provider state through LocationManager.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;
import android.location.LocationManager;

class MfrPermissionLocation extends AbsMfrPermission {

    @Override
    public boolean check(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled; //gps location
        boolean isNetworkProviderEnabled; //network location
        boolean isPassiveProviderEnabled; //passive 被动
        try {
            if (lm == null) {
                // With no LocationManager available, the check reports usable rather than denied.
                return true;
            }
            isGpsProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkProviderEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            isPassiveProviderEnabled = lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);

            if (isGpsProviderEnabled || isNetworkProviderEnabled ||
                    isPassiveProviderEnabled) {
                return true;
            }
        } catch (Exception e) {
            // An exception while querying providers reports denied, and so does the case where all
            // three providers are off.
            return false;
        }
        return false;
    }
}
