/*
 * Dialog callbacks for HomeFragment: the negative button does nothing, and the positive button
 * opens the general system settings screen.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

import android.content.Intent;

import com.pelrotia.matchmaker.framework.utils.mfrpermission.Manufacturer;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

class SettingsDialogListener implements AlertUtil.DialogListener {
    final HomeFragment fragment;

    SettingsDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void negativeClick() {
    }

    @Override
    public void positiveClick() {
        // A matching manufacturer and the code after the loop both launch the same settings
        // intent, so the result does not depend on isCurrentMfr().
        Manufacturer[] manufacturers = Manufacturer.values();
        int length = manufacturers.length;
        for (int i = 0; i < length; i++) {
            if (manufacturers[i].isCurrentMfr()) {
                Intent intent = new Intent("android.settings.SETTINGS");
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen as a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.fragment.startActivity(intent);
                return;
            }
        }
        // Reached when no Manufacturer matches, including when values() is empty.
        Intent fallbackIntent = new Intent("android.settings.SETTINGS");
        fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.fragment.startActivity(fallbackIntent);
    }
}
