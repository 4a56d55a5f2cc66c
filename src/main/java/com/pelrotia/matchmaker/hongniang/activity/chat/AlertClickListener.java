/*
 * Listener for the intimacy-level prompt shown by CallChoiceListener: the positive button opens
 * the gift panel through the chat activity's input panel, and the negative button does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

class AlertClickListener implements AlertUtil.DialogListener {
    final CallChoiceListener callChoiceListener;

    AlertClickListener(CallChoiceListener callChoiceListener) {
        this.callChoiceListener = callChoiceListener;
    }

    @Override
    public void positiveClick() {
        callChoiceListener.chatActivity.inputPanel.toggleGiftPanel();
    }

    @Override
    public void negativeClick() {
    }
}
