/*
 * Drives a repeating tick for the activity. Each handled message writes a random count from 11000
 * to 16999 (nextInt(6000) gives 0 to 5999) into the waiting-count text, then queues the next
 * message 500 ms later.
 */
package com.pelrotia.matchmaker.hongniang;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class MatchWaitHandler extends Handler {
    final VideoMatchEndActivity activity;
    MatchWaitHandler(VideoMatchEndActivity activity){
        this.activity=activity;
    }
    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        int login=11000+activity.random.nextInt(6000);
        activity.tvMatchNum.setText(String.format("%s名异性正在等待与你速配通话",login));
        // activity.handler is this same instance, so the loop keeps going until the activity's
        // onDestroy clears the queue.
        activity.handler.sendEmptyMessageDelayed(0,500);
    }
}
