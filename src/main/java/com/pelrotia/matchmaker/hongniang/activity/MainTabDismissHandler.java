/*
 * Passes a dialog's dismiss callback on to the MainTabActivity it was built with, so that activity
 * handles the dialog closing.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.dialogfragment.DialogDismissCallback;

class MainTabDismissHandler implements DialogDismissCallback {
    /**
     * Set once in the constructor, so every dismiss reaches this same activity.
     */
    final MainTabActivity mainTabActivity;

    MainTabDismissHandler(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onDismiss() {
        this.mainTabActivity.handleDialogDismiss();
    }
}
