package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

class UserDataDialogListener implements AlertUtil.DialogListener {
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
