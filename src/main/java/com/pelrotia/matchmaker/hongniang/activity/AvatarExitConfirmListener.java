/*
 * Confirm-dialog listener tied to one UserAvatarActivity: choosing the negative button closes that
 * activity, and the positive button only records a coverage probe.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class AvatarExitConfirmListener implements CommonDialog.ConfirmDialogListener {
    private static transient boolean[] $jacocoData;
    final UserAvatarActivity avatarActivity;

    AvatarExitConfirmListener(UserAvatarActivity avatarActivity) {
        boolean[] probes = $jacocoInit();
        this.avatarActivity = avatarActivity;
        probes[0] = true;
    }

    @Override
    public void positiveClick() {
        // The positive choice changes nothing, so the avatar screen stays open.
        $jacocoInit()[1] = true;
    }

    @Override
    public void negativeClick() {
        boolean[] probes = $jacocoInit();
        // The negative choice leaves the avatar screen by finishing the activity passed in at
        // construction.
        this.avatarActivity.finish();
        probes[2] = true;
    }

    /** Returns this class's coverage probes, loading them on first use. */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-6080663665201701833L, "com/pelrotia/matchmaker/hongniang/activity/UserAvatarActivity$2", 3);
        $jacocoData = probes;
        return probes;
    }
}
