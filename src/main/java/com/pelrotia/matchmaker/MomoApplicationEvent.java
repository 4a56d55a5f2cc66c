/*
 * Keeps a static map of listeners keyed by string and a flag, and turns resume and delayed-pause
 * signals into listener callbacks. dispatchResume notifies onResume2 only when the flag changes
 * from false to true, and cancels any pending task. schedulePause arms a one-second timer task
 * that sets the flag back to false and notifies onPause2. A resume arriving within that second
 * cancels the task, so listeners see no pause.
 */
package com.pelrotia.matchmaker;

import com.cosmos.mdlog.MDLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class MomoApplicationEvent {
    /**
     * Concurrent map so listeners can be added or removed while a callback loop iterates its
     * values.
     */
    private static Map<String, AppEventListener> listeners = new ConcurrentHashMap();
    private static volatile boolean paused = false;
    private static final int SCHEDULE_DELAY_MS = 1000;
    private static MomoApplicationEvent.AppPausedTask pausedTask = null;
    private static Timer timer = new Timer();

    public static void addListener(String key, MomoApplicationEvent.AppEventListener listener) {
        listeners.put(key, listener);
    }

    public static void removeListener(String key) {
        try {
            listeners.remove(key);
        } catch (Exception e) {
            MDLog.printErrStackTrace("matchMaker", e);
        }

    }

    public static boolean isPaused() {
        return paused;
    }

    public static void schedulePause() {
        scheduleTask(new MomoApplicationEvent.AppPausedTask());
    }

    public static synchronized void dispatchResume() {
        if (!paused) {
            paused = true;
            Iterator iterator = listeners.values().iterator();

            while(iterator.hasNext()) {
                MomoApplicationEvent.AppEventListener listener = (MomoApplicationEvent.AppEventListener)iterator.next();
                listener.onResume2();
            }
        }

        cancelPausedTask();
    }

    /**
     * Replaces any pending task first, so two quick schedulePause calls leave one task that fires
     * 1000 ms after the later call.
     */
    private static synchronized void scheduleTask(MomoApplicationEvent.AppPausedTask task) {
        cancelPausedTask();
        pausedTask = task;
        timer.schedule(pausedTask, 1000L);
    }

    private static synchronized void cancelPausedTask() {
        if (pausedTask != null) {
            pausedTask.cancel();
            pausedTask = null;
            timer.purge();
        }

    }

    public static void clearListeners() {
        listeners.clear();
        cancelPausedTask();
    }

    public interface AppEventListener {
        void onResume2();

        void onPause2();
    }

    private static class AppPausedTask extends TimerTask {
        private AppPausedTask() {
        }

        public void run() {
            synchronized (MomoApplicationEvent.class) {
                // A task cancelled or replaced after the timer picked it up no longer matches
                // pausedTask and exits without notifying.
                if (pausedTask != this) {
                    return;
                }
                pausedTask = null;
                MomoApplicationEvent.paused = false;
            }
            // Listeners are called outside the lock.
            Iterator iterator = MomoApplicationEvent.listeners.values().iterator();

            while(iterator.hasNext()) {
                MomoApplicationEvent.AppEventListener listener = (MomoApplicationEvent.AppEventListener)iterator.next();
                listener.onPause2();
            }

        }
    }
}
