/*
 * Runs the pool's repeating flush: each message 0 flushes CachePoolUtil, then schedules the next
 * one 500 ms later.
 */
package com.pelrotia.matchmaker.util;

import android.os.Handler;
import android.os.Message;

class CachePoolHandler extends Handler {

    final CachePoolUtil pool;

    CachePoolHandler(CachePoolUtil pool) {
        this.pool = pool;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Drops any other queued 0 so that only one flush is ever pending.
                removeMessages(0);
                pool.flushCache();
                sendEmptyMessageDelayed(0, 500);
                break;
        }
    }
}
