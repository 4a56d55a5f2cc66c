/*
 * Counts down the time left before a call is cut for lack of balance, acting through its
 * MatchVoiceChatRoomHandler. Ticks show a recharge tip at 59 whole seconds left and, at 1 second,
 * disconnect and dismiss any alert dialog. Finishing hands over to the handler's timeout method.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.cosmos.mdlog.MDLog;

class NeedRechargeCountDownTimer extends CountDownTimer {
    final MatchVoiceChatRoomHandler roomHandler;

    NeedRechargeCountDownTimer(MatchVoiceChatRoomHandler handler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.roomHandler = handler;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onTick(long millisUntilFinished) {
        MDLog.d(this.roomHandler.TAG, "needRechargeCountDownTimer-----onTick" + millisUntilFinished);
        if (this.roomHandler.activity == null || this.roomHandler.activity.isFinishing()) {
            return;
        }
        // Integer division truncates, so 59999 ms gives 59 and 1999 ms gives 1; each branch fires
        // only if a tick lands in that one-second window.
        int second = (int) (millisUntilFinished / 1000);
        if (second == 59) {
            this.roomHandler.showNeedRechargeTip(second);
        }
        if (second == 1) {
            this.roomHandler.disConnect(MatchVoiceChatRoomHandler.DisConnectReason.TYPE_1, null);
            if (this.roomHandler.alertDialog != null) {
                this.roomHandler.alertDialog.dismiss();
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onFinish() {
        MDLog.d(this.roomHandler.TAG, "needRechargeCountDownTimer-----onFinish");
        this.roomHandler.onNeedRechargeTimeout(null);
    }
}
