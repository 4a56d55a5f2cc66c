/*
 * Runs on the helper's HandlerThread: each what-0 message writes all pending lines, joined by
 * newlines, to ACache under the helper's logTag, then clears the list and reposts itself ten
 * seconds later, so one scheduleFlush keeps the cycle going.
 */
package com.pelrotia.matchmaker.eventlog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

class LogFlushHandler extends Handler {
    final CollectEventLogHelper helper;

    LogFlushHandler(CollectEventLogHelper helper,
                    Looper looper) {
        super(looper);
        this.helper = helper;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what != 0) {
            return;
        }

        // Dropping any other queued flush keeps a single cycle pending.
        this.removeMessages(0);

        try {
            if (helper.pendingLogs != null && !helper.pendingLogs.isEmpty()) {

                ACache.getInstance().put(helper.logTag, CollectEventLogHelper.join("\n", helper.pendingLogs));

                helper.pendingLogs.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sendEmptyMessageDelayed(0, 10 * 1000);
    }
}
