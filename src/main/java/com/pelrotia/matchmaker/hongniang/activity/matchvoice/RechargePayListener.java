package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog.RechargeListener;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener;

/**
 * After a successful recharge, offers to continue the video call by restarting the match.
 */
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
        PaySuccessDialog dialog = new PaySuccessDialog(this.activity.chatTypeBalanceBean, this.activity.chatType, "继续视频通话");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void positiveClick() {
                MatchVoiceFailActivity activity = RechargePayListener.this.activity;
                // Restarts with balanceBean, not the chatTypeBalanceBean shown in the dialog.
                activity.startMatch(activity.balanceBean);
            }

            @Override
            public void negativeClick() {
            }
        });
    }
}
