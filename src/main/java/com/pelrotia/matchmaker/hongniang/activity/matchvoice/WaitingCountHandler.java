/*
 * Refreshes the activity's waiting-count text and re-posts itself every 500 ms until the activity
 * clears its messages.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class WaitingCountHandler extends Handler {
    final MatchVoiceFailActivity activity;

    WaitingCountHandler(MatchVoiceFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // nextInt(6000) plus 11000 gives 11000 to 16999 each tick.
        int next = activity.random.nextInt(6000) + 11000;
        activity.matchNumView.setText(String.format("%s名异性正在等待与你速配通话", next));
        activity.handler.sendEmptyMessageDelayed(0, 500);
    }
}
