/*
 * Dismiss callback that, once a dialog closes, opens SaveAvatarActivity with values read from the
 * owning UserAvatarActivity through its access$ accessors, then passes null to access$10900. When
 * access$10800 returns null, the dismiss does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.dialogfragment.DialogDismissCallback;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class AvatarSaveDismissListener implements DialogDismissCallback {
    private static transient boolean[] $jacocoData;
    final UserAvatarActivity avatarActivity;

    AvatarSaveDismissListener(UserAvatarActivity avatarActivity) {
        boolean[] probes = $jacocoInit();
        this.avatarActivity = avatarActivity;
        probes[0] = true;
    }

    @Override
    public void onDismiss() {
        boolean[] probes = $jacocoInit();
        // access$10800 is read here and again as the second start argument; a null result skips
        // the whole launch.
        if (UserAvatarActivity.access$10800(this.avatarActivity) == null) {
            probes[1] = true;
        } else {
            probes[2] = true;
            // The final 0 is passed to start unchanged; access$10000 must return a non-null File
            // here or getAbsolutePath throws.
            SaveAvatarActivity.Companion.start(UserAvatarActivity.access$9800(this.avatarActivity), UserAvatarActivity.access$10800(this.avatarActivity), UserAvatarActivity.access$10000(this.avatarActivity).getAbsolutePath(), UserAvatarActivity.access$10100(this.avatarActivity), 0);
            probes[3] = true;
            // The null goes to access$10900 only after start returns, so start has already
            // received the value access$10800 gave.
            UserAvatarActivity.access$10900(this.avatarActivity, null);
            probes[4] = true;
        }
        probes[5] = true;
    }

    /** Returns this class's coverage probes, loading them on first use. */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(5416751508974661303L, "com/pelrotia/matchmaker/hongniang/activity/UserAvatarActivity$9", 6);
        $jacocoData = probes;
        return probes;
    }
}
