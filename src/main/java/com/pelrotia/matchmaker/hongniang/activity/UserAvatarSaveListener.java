/*
 * When the dialog is dismissed, opens SaveAvatarActivity with the pending upload guid and the
 * image file path, then clears the guid.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;

class UserAvatarSaveListener implements OnDismissCallback {
    final UserAvatarActivity activity;

    UserAvatarSaveListener(UserAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.uploadGuid == null) {
            return;
        }
        SaveAvatarActivity.Companion.start(activity,
                activity.uploadGuid, activity.imageFile.getAbsolutePath(), activity.innerSource, 0);
        // Clearing the guid makes later dismissals no-ops until a new guid is set; imageFile must
        // be non-null whenever uploadGuid is set.
        activity.uploadGuid = null;
    }
}
