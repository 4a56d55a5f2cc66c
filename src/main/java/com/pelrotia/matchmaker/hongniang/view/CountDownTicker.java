/*
 * Drives one countdown for a CountDownTextView, reading the owner's format, texts, colours and
 * listener directly on each tick and at the end.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;

class CountDownTicker extends CountDownTimer {
    final CountDownTextView owner;
    CountDownTicker(CountDownTextView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // The text, colour and clickability are restored before the listener is told, so the
        // listener sees the finished state.
        owner.setText(owner.normalText);
        owner.setClickable(true);
        owner.setEnabled(true);
        owner.setTextColor(owner.finishTextColor);
        if (owner.listener != null) {
            owner.listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished != 0) {
            // Integer division truncates, so 59400 ms left shows as 59.
            int seconds = (int) (millisUntilFinished / 1000);
            String finalString = String.format(owner.countDownTextFormat, seconds);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                owner.setText(Html.fromHtml(finalString,Html.FROM_HTML_MODE_COMPACT));

            } else {
                //noinspection deprecation
                owner.setText(Html.fromHtml(finalString));
            }
        }
    }
}
