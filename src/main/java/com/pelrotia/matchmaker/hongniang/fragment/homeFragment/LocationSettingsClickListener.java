/*
 * Click handler for a dialog button that leads the user to location settings. It closes the dialog
 * and finds the first Manufacturer whose isCurrentMfr() is true. It then opens that manufacturer's
 * Location settings page, and opens the general settings screen if that call throws.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.pelrotia.matchmaker.framework.utils.mfrpermission.Manufacturer;
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission;

class LocationSettingsClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final HomeFragment fragment;

    LocationSettingsClickListener(HomeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the scan, so it is gone even when no settings page opens.
        this.dialog.dismiss();
        Manufacturer[] manufacturers = Manufacturer.values();
        int length = manufacturers.length;
        int i = 0;
        while (i < length) {
            Manufacturer manufacturer = manufacturers[i];
            // Only the first matching manufacturer is tried, because both the try and the catch
            // branch return.
            if (manufacturer.isCurrentMfr()) {
                try {
                    manufacturer.gotoSetting(this.fragment.getActivity(), MfrPermission.Location);
                    return;
                } catch (Exception e) {

                    e.printStackTrace();

                    // Fall back to the general system settings screen
                    Intent intent = new Intent("android.settings.SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.fragment.startActivity(intent);

                    return;
                }
            }
            // Reached only for entries that do not match; with no match the loop ends and only the
            // dismissal has happened.
            i++;
        }
    }
}
