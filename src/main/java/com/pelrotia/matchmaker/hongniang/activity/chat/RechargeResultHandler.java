/*
 * Reacts to the recharge dialog opened before a video call. Closing it does nothing. A successful
 * payment shows a PaySuccessDialog, whose positive button makes the chat activity request call
 * info again with "6" and whose negative button does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

class RechargeResultHandler implements RechargeNewDialog.RechargeListener {
    final CallChoiceListener callChoiceListener;

    RechargeResultHandler(CallChoiceListener callChoiceListener) {
        this.callChoiceListener = callChoiceListener;
    }

    @Override
    public void close(int rechargeCount) {

    }

    @Override
    public void paySuccess() {
        PaySuccessDialog paySuccessDialog = new PaySuccessDialog(callChoiceListener.chatActivity.getChatActivity(), callChoiceListener.chatActivity.remoteAvatar, "继续视频通话");
        paySuccessDialog.show();
        paySuccessDialog.setListener(new AlertUtil.DialogListener() {
            @Override
            public void positiveClick() {
                // The activity is reached through the CallChoiceListener that created this
                // handler, so the re-request targets the same chat.
                callChoiceListener.chatActivity.requestCallInfo("6");
            }

            @Override
            public void negativeClick() {

            }
        });
    }
}
