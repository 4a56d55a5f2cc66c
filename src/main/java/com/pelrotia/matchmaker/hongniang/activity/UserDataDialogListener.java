/*
 * Confirm-dialog listener for InputUserDataActivity: a negative click finishes the activity, and a
 * positive click has no effect within this listener.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;

class UserDataDialogListener implements CommonDialog.ConfirmDialogListener {
    final InputUserDataActivity activity;

    UserDataDialogListener(InputUserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void negativeClick() {
        activity.finish();
    }

    @Override
    public void positiveClick() {
    }
}
