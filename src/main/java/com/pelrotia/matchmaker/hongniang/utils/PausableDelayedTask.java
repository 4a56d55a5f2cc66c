/*
 * Runs a Runnable once after a delay on a Handler, letting the countdown be paused and resumed
 * without losing elapsed time. pause subtracts the time since the last resume from remaining,
 * resume posts the task for what is left, and cancel resets remaining to the full duration.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.os.Handler;
import android.os.SystemClock;

public class PausableDelayedTask {

    private Handler handler;
    private Runnable task;

    private long duration;
    private long remaining;
    private long startTime;
    private boolean running;

    public PausableDelayedTask(long duration, Runnable task) {
        this.duration = duration;
        this.remaining = duration;
        // The no-argument Handler binds to the Looper of the constructing thread, so the task runs
        // on that thread.
        this.handler = new Handler();
        this.task = task;
        running = false;
    }

    //重置
    public void restart() {
        cancel();
        resume();
    }

    //取消
    public void cancel() {
        handler.removeCallbacks(task);
        running = false;
        remaining = duration;
    }

    //启动并计时
    public void start() {
        resume();
    }

    //继续计时
    public void resume() {
        // The running flag keeps a second post from being added while one is pending.
        if (!running) {
            startTime = SystemClock.elapsedRealtime();
            handler.postDelayed(task, remaining);
            running = true;
        }
    }

    //暂停计时
    public void pause() {
        if (running) {
            handler.removeCallbacks(task);
            long endTime = SystemClock.elapsedRealtime();
            // E.g. duration 5000 paused 2000 ms after resume leaves remaining 3000, which the next
            // resume posts.
            long passedTime = endTime - startTime;
            this.remaining -= passedTime;
            running = false;
        }
    }

    public boolean isRunning() {
        return this.running;
    }
}
