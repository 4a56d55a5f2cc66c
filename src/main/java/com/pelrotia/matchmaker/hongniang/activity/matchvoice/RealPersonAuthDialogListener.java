/*
 * Handles the two buttons of a dialog shown from MatchVoiceFailActivity. The positive button opens
 * RealPersonAuthActivity with a fixed innerSource extra, and the negative button does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import android.content.Intent;

import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener;

class RealPersonAuthDialogListener implements DialogListener {
    final MatchVoiceFailActivity activity;

    RealPersonAuthDialogListener(MatchVoiceFailActivity failActivity) {
        this.activity = failActivity;
    }

    @Override
    public void positiveClick() {
        Intent intent = new Intent(this.activity, RealPersonAuthActivity.class);
        intent.putExtra("innerSource", "c_quickmatch_follow01");
        this.activity.startActivity(intent);
    }

    @Override
    public void negativeClick() {
    }
}
