/*
 * Tells listeners, each registered under a string key, when the app has paused or exited.
 * scheduleAppPaused starts a one-second timer, and each new call cancels the pending timer. When
 * the timer fires on the Timer thread, it clears the exited flag and calls onAppPaused on every
 * listener. dispatchExit calls onAppExit only once per exit and drops any pending pause task. The
 * class lock guards the pending task, which scheduleTask, cancelPendingTask and the running task
 * all touch.
 */
package com.pelrotia.matchmaker;

import com.cosmos.mdlog.MDLog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class AppEventDispatcher {

    /**
     * Set by dispatchExit and cleared only when a pause task fires, so repeated exits between
     * pauses notify listeners once.
     */
    private static boolean exited = false;

    /**
     * 缓存监听器队列
     */
    private static Map<String, AppEventListener> listeners = new ConcurrentHashMap<>();
    private static Timer timer = new Timer();
    private static AppPausedTask pausedTask = null;
    private static final int DELAY_MS = 1000;

    public static boolean isExited() {
        return exited;
    }

    public static void addListener(String key, AppEventListener listener) {
        // Registering a second listener under the same key replaces the first.
        listeners.put(key, listener);
    }

    public static void removeListener(String key) {
        try {
            listeners.remove(key);
        } catch (Exception e) {
            MDLog.printErrStackTrace("matchMaker", e);
        }
    }

    /**
     * 延迟分发暂停事件
     */
    public static void scheduleAppPaused() {
        scheduleTask(new AppPausedTask());
    }

    /**
     * 取消挂起任务，进行分发退出事件
     */
    public static void dispatchExit() {
        if (!exited) {
            exited = true;
            for (AppEventListener value : listeners.values()) {
                value.onAppExit();
            }
        }
        // Dropping the pending pause here keeps it from clearing exited and sending onAppPaused
        // after the exit.
        cancelPendingTask();
    }

    private static synchronized void scheduleTask(AppPausedTask pausedTask) {
        // Only the latest pause stays pending: calls at 0 ms and 600 ms give a single onAppPaused
        // near 1600 ms.
        cancelPendingTask();
        AppEventDispatcher.pausedTask = pausedTask;
        timer.schedule(pausedTask, DELAY_MS);
    }

    private static synchronized void cancelPendingTask() {
        if (pausedTask == null) {
            return;
        }

        pausedTask.cancel();
        pausedTask = null;
        // Removes cancelled tasks from the timer's queue.
        timer.purge();
    }

    private static class AppPausedTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so listeners get onAppPaused off the main thread. Clearing
            // the field first, while it still refers to this task, keeps a later cancel from
            // touching a finished task.
            synchronized (AppEventDispatcher.class) {
                if (pausedTask == this) {
                    pausedTask = null;
                }
            }
            exited = false;
            for (AppEventListener value : listeners.values()) {
                value.onAppPaused();
            }
        }
    }

    /**
     * 生命周期监听
     */
    public interface AppEventListener {
        void onAppPaused();
        void onAppExit();
    }

    public static void clearListeners() {
        listeners.clear();
        cancelPendingTask();
    }
}
