/*
 * Dismiss callback that holds a PersonProfilerActivity; when the dialog is dismissed, onDismiss
 * runs no code and touches no state.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;

class PersonProfilerDismissListener implements OnDismissCallback {
    final PersonProfilerActivity activity;

    PersonProfilerDismissListener(PersonProfilerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
