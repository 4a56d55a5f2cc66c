/*
 * Runs a countdown bound to a MatchVoiceChatRoomHandler, reading that handler's activity, pay type
 * and flags and calling back into it. Each tick only checks whether the activity is gone, and
 * cancels the countdown if it is. The finish handler acts only for a male current user whose
 * activity is still live. It shows a connect tip, then takes one of two branches. With pay type 0
 * it checks the balance against the male voice-match price and starts a one-minute recharge
 * countdown if the balance falls short. With any other pay type and freeChatOnly set, it
 * disconnects.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.hongniang.HiGameKit;

class FreeChatCountDownTimer extends CountDownTimer {
    final MatchVoiceChatRoomHandler roomHandler;

    FreeChatCountDownTimer(MatchVoiceChatRoomHandler handler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.roomHandler = handler;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onTick(long millisUntilFinished) {
        // Android's cancel() stops further ticks and suppresses onFinish, so no balance check runs
        // once the activity is gone.
        if (this.roomHandler.activity == null || this.roomHandler.activity.isFinishing()) {
            cancel();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onFinish() {
        MDLog.d(this.roomHandler.TAG, "startFreeChatCountDownTimer-----onFinish");
        if (this.roomHandler.activity != null && !this.roomHandler.activity.isFinishing()) {
            if (!HiGameKit.getInstance().getCurrentUserIsMan()) {
                return;
            }
            this.roomHandler.activity.showConnectTips(null, 8);
            // Pay type 0 takes the balance path; any other value falls through to the freeChatOnly
            // check, and without that flag nothing more happens.
            if (this.roomHandler.payType == 0) {
                this.roomHandler.requestBalance(response -> {
                    String balance = response.getData().balance;
                    // A missing config, conf or price returns early, so no recharge countdown
                    // starts.
                    if (HiGameKit.getInstance().getDataConfigBean() != null && HiGameKit.getInstance().getDataConfigBean().conf != null) {
                        if (!TextUtils.isEmpty(HiGameKit.getInstance().getDataConfigBean().conf.voiceMatchPriceMale)) {
                            // Compares whole numbers: a balance of 50 against a price of 60 falls
                            // through to the recharge countdown, while 60 against 60 returns. A
                            // non-numeric string makes Long.parseLong throw NumberFormatException.
                            if (Long.parseLong(balance) >= Long.parseLong(HiGameKit.getInstance().getDataConfigBean().conf.voiceMatchPriceMale)) {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    // Balance does not cover the next minute of the call
                    MDLog.d(this.roomHandler.TAG, "下一分钟通话余额不足");
                    // 60000 ms gives one minute; that countdown warns at 59 seconds left and
                    // disconnects at 1.
                    this.roomHandler.startNeedRechargeCountDownTimer(60000);
                }, throwable -> MDLog.d(this.roomHandler.TAG, throwable.getMessage()));
            } else if (this.roomHandler.freeChatOnly) {
                this.roomHandler.disConnect(MatchVoiceChatRoomHandler.DisConnectReason.TYPE_3, null);
            }
        }
    }
}
