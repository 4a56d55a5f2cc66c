/*
 * Adapts DismissCallback for MainTabActivity: each dismissal is passed straight on to that
 * activity's handleDialogDismiss, through the reference stored at construction.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.dialogfragment.DismissCallback;

class MainTabDismissListener implements DismissCallback {
    final MainTabActivity activity;

    MainTabDismissListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.handleDialogDismiss();
    }
}
