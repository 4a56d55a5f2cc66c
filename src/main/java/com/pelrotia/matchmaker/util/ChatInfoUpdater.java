/*
 * Opens the recharge dialog with the pay callback, remote uid, category and source tag, doing
 * nothing for a null or finishing activity; a null source tag is passed as an empty string.
 */
package com.pelrotia.matchmaker.util;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;

public class ChatInfoUpdater {

    public static void showRechargeDialog(FragmentActivity activity, String remoteUid, int scene, int categoryId,
                                          RechargeDialogFragment.PayCallback payCallback, String sourceTag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RechargeDialogFragment.show(payCallback, remoteUid, sourceTag == null ? "" : sourceTag, activity, categoryId);
    }
}
