/*
 * Drives CountDown2Dialog's on-screen count: each tick while the dialog is visible lowers
 * remainingSeconds, shows it as a bare number and dismisses the dialog on the fourth such tick.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.CountDownTimer;

class CountDown2Timer extends CountDownTimer {

    final CountDown2Dialog dialog;

    CountDown2Timer(CountDown2Dialog dialog,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long l) {
        // Ticks while the dialog is hidden change nothing, so the fourth counted tick can come
        // later than the fourth real tick.
        if (!dialog.isVisible()) {
        } else {
            dialog.remainingSeconds--;
            dialog. countDownText.setText(dialog.remainingSeconds  +"");
            dialog.tickCount++;

            if (dialog.tickCount == 4) {
                dialog.dismissDialog();
            }
        }
    }

    @Override
    public void onFinish() {
    }
}
