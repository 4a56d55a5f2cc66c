/*
 * Counts down to the next daily-picks refresh, rewriting the owning dialog's message and countdown
 * text on every tick and asking the dialog to reload its picks when the countdown ends. The
 * quality flag is fixed at construction and chooses which message and which format suffix are
 * shown.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.CountDownTimer;

class DailyPicksCountDownTimer extends CountDownTimer {

    final DailyPicksDialog dialog;
    final boolean quality;
    DailyPicksCountDownTimer(DailyPicksDialog dialog, long millisInFuture, long countDownInterval, boolean quality) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.quality = quality;

    }

    @Override
    public void onFinish() {
        dialog.loadDailyPicks();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Splits the remaining time into whole days, hours, minutes and seconds. For example,
        // 3,725,400 ms gives 0 days, then 1 hour with 125,400 left, then 2 minutes with 5,400
        // left, then 5 seconds. Days are split off but not displayed.
        long time1 = millisUntilFinished;
        long oneDay = 1000 * 60 * 60 * 24;
        long day = time1/oneDay;
        time1 = time1-day*oneDay;
        long oneHour = 1000 * 60 * 60;
        long hour = time1/oneHour;
        time1 = time1-hour*oneHour;
        long oneMin = 1000 * 60;
        long min = time1/oneMin;
        time1 = time1-min*oneMin;
        long sec = time1/(1000);
        String hourText = "";
        String minuteText = "";
        String secondeText = "";
        if(hour > 0) {
            hourText = String.valueOf(hour) + "小时";
        }
        // Minutes are shown whenever hours are, even at zero, so 3,605,000 ms reads as 1 hour, 0
        // minutes, 5 seconds. Under an hour with zero minutes, only seconds are shown.
        if(hour > 0 || min > 0) {
            minuteText = String.valueOf(min) + "分";
        }
        // Seconds are always present, and are written as zero when none remain.
        if(sec > 0) {
            secondeText = String.valueOf(sec) + "秒";
        }else {
            secondeText = "0秒";
        }
        String format = "";
        // The message text is set again on every tick, which replaces any text the dialog set
        // earlier.
        if (!quality) {
            dialog.msgView.setText("给男生发送免费招呼，对方回复后可获得收益");
            format = "距离下次刷新：%s%s%s";
        }
        else {
            dialog.msgView.setText("根据昨日表现，今天享受优质特权");
            format = "距离下次刷新：%s%s%s(更快推荐奖励)";
        }
        dialog.dailyTimeView.setText(String.format(format, hourText, minuteText, secondeText));
    }
}
