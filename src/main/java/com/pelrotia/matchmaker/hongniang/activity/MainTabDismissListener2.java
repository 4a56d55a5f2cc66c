/*
 * Forwards a dialog's dismissal to MainTabActivity: each onDismiss call goes straight to the held
 * activity's handleDialogDismiss, and the class keeps no state of its own.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;

class MainTabDismissListener2 implements OnDismissCallback {
    final MainTabActivity activity;

    MainTabDismissListener2(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.handleDialogDismiss();
    }
}
