/*
 * Button handler for the avatar screen dialog: the negative button finishes UserAvatarActivity,
 * while the positive button does nothing and leaves it open.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

class UserAvatarCancelListener implements AlertUtil.DialogListener {
    final UserAvatarActivity activity;

    UserAvatarCancelListener(UserAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positiveClick() {
    }

    @Override
    public void negativeClick() {
        activity.finish();
    }
}
