package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.CountDownTimer;

/**
 * Updates CountDownDialog's label on each tick while the dialog is visible, showing the
 * decremented remainingSeconds with the " 秒" suffix, and dismisses the dialog on the fourth
 * counted tick.
 */
class CountDownDialogTimer extends CountDownTimer {

    final CountDownDialog dialog;

    CountDownDialogTimer(CountDownDialog dialog,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long l) {
        // Invisible ticks are skipped without counting, which delays dismissal by the number of
        // skipped ticks.
        if (!dialog.isVisible()) {
        } else {
            dialog.remainingSeconds--;
            dialog. countDownText.setText(dialog.remainingSeconds + " 秒");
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
