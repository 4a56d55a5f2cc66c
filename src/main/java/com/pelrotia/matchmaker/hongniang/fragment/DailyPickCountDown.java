/*
 * Drives the daily-picks countdown label of MessageFragment. Each tick writes the remaining time
 * as zero-padded HH:mm:ss into the fragment's dailyPickTime view, and onFinish replaces that text
 * with the string given at construction. MessageFragment.startCountDown creates, stores and starts
 * each instance after cancelling the previous one.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.os.CountDownTimer;

class DailyPickCountDown extends CountDownTimer {
    final MessageFragment fragment;
    final String text;

    DailyPickCountDown(MessageFragment messageFragment, long millisInFuture, long countDownInterval, String finishText) {
        super(millisInFuture, countDownInterval);
        this.fragment = messageFragment;
        this.text = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String hourText;
        String minuteText;
        String secondText;
        // time left within the current day, shown as HH:mm:ss
        long dayRest = (millisUntilFinished - (millisUntilFinished / 86400000) * 86400000);
        // Whole days are dropped before splitting. E.g. 90061000 ms (1 day 1 h 1 min 1 s) leaves
        // 3661000 ms: hours 1, rest 61000, minutes 1, seconds 1000 / 1000 = 1, shown as 01:01:01.
        long hours = (dayRest / 3600000);
        long hourRest = (dayRest - (3600000 * hours));
        long minutes = (hourRest / 60000);
        long seconds = (hourRest - (60000 * minutes)) / 1000;
        if (hours < 10) {
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(hours);
            hourText = sb.toString();
        } else {
            hourText = String.valueOf(hours);
        }
        if (minutes < 10) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("0");
            sb2.append(minutes);
            minuteText = sb2.toString();
        } else {
            minuteText = String.valueOf(minutes);
        }
        if (seconds < 10) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("0");
            sb3.append(seconds);
            secondText = sb3.toString();
        } else {
            secondText = String.valueOf(seconds);
        }
        // dailyPickTime is package-private in MessageFragment so this timer can write to it
        // directly.
        this.fragment.dailyPickTime.setText(String.format("%s:%s:%s", hourText, minuteText, secondText));
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.fragment.dailyPickTime.setText(this.text);
    }
}
