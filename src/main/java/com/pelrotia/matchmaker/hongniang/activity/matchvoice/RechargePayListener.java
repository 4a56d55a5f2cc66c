/*
 * Reacts to recharge dialog results for MatchVoiceFailActivity. Closing does nothing. A successful
 * payment shows a PaySuccessDialog with the activity's avatar URL and a "continue video call"
 * label, and that dialog's positive button restarts matching.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog.RechargeListener;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener;

class RechargePayListener implements RechargeListener {
    final MatchVoiceFailActivity activity;

    RechargePayListener(MatchVoiceFailActivity failActivity) {
        this.activity = failActivity;
    }

    @Override
    public void close(int atype) {
    }

    @Override
    public void paySuccess() {
        PaySuccessDialog dialog = new PaySuccessDialog(this.activity, this.activity.avatarUrl, "继续视频通话");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void positiveClick() {
                // activity.matchType is read when the button is clicked, not when the payment
                // succeeded.
                MatchVoiceFailActivity activity = RechargePayListener.this.activity;
                activity.startMatch(activity.matchType);
            }

            @Override
            public void negativeClick() {
            }
        });
    }
}
