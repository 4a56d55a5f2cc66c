/*
 * Runs tasks on one background HandlerThread and tracks them by token, so callers can cancel a
 * single task or every task under a token. postDelayed hands each task to InfoThread. If the
 * thread's looper is not ready yet, InfoThread has no handler, so the task is parked in
 * delayedTasks and replayed by onLooperReady once the handler exists. removeCallbacks and
 * removeAll clear both the handler queue and the parked list. destroy quits the thread and drops
 * the singleton, so a later getInstance builds a new instance with a fresh thread.
 */
package com.pelrotia.matchmaker.apng.cache;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * a handler for getting apng resources such as frames and delays
 */
@SuppressLint("NewThread")
public class ApngInfoHandler {

    /**
     * Volatile, so the unlocked first check in getInstance sees a fully built instance; creation
     * itself happens under the class lock.
     */
    private static volatile ApngInfoHandler instance;

    /**
     * Set to null by release, after which postDelayed returns false.
     */
    private InfoThread thread;

    /**
     * Holds, per token, the callbacks actually handed to the handler; tokens are matched by equals
     * and hashCode.
     */
    private final Map<Object, List<Runnable>> tokenMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Holds tasks posted before the looper was ready; the code touching it locks on this instance.
     */
    private final ArrayList<PostedTask> delayedTasks = new ArrayList<>();

    public static ApngInfoHandler getInstance() {
        if (instance == null) {
            synchronized (ApngInfoHandler.class) {
                if (instance == null) {
                    instance = new ApngInfoHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Queued callbacks are removed from the handler before the looper quits.
     */
    private void release() {
        tokenMap.clear();
        delayedTasks.clear();
        if (thread == null) {
            return;
        }
        thread.cancelAll();
        thread.quit();
        thread = null;
    }

    public synchronized static void destroy() {
        if (instance != null) {
            instance.release();
        }
        instance = null;
    }

    /**
     * The LooperCallback runs on InfoThread itself, right after its looper is prepared.
     */
    private ApngInfoHandler() {
        //start
        thread = new InfoThread("InfoThread", new LooperCallback() {
            @Override
            public void onLooperReady() {
                // Replaying under the same lock as postDelayed stops new tasks being parked while
                // the list is drained; the handler now exists, so each replay lands in tokenMap,
                // and its delay counts from the replay.
                synchronized (ApngInfoHandler.this) {
                    for (PostedTask delayedTask : delayedTasks) {
                        postDelayed(delayedTask.token, delayedTask.callback, delayedTask.delayMillis);
                    }
                    delayedTasks.clear();
                }
            }
        });
        thread.start();

    }

    /**
     * Post task to InfoHandler with token,
     * The delay time in {@link #postDelayed(Object, Runnable, long)} is set to 16ms
     */
    public boolean post(Object token, Runnable callback) {
        return postDelayed(token, callback, 16L);
    }

    /**
     * Post task to InfoHandler with token
     *
     * @param token       the unique identification
     * @param callback    task to run
     * @param delayMillis proxy of {@link android.os.Handler#postDelayed(Runnable, long)#}
     * @return the result of post, will return false if the thread has been destroy
     */
    public synchronized boolean postDelayed(Object token, Runnable callback, long delayMillis) {
        // A null thread means destroy has run.
        if (thread == null) {
            return false;
        }

        //#InfoThread might not be ready now,  return value cannot represent the result for sure
        if (thread.postDelayed(callback, delayMillis)) {
            // A token's list is created on its first successful post.
            List<Runnable> tasks = tokenMap.get(token);
            if (tasks == null) {
                tasks = new ArrayList<>();
                tokenMap.put(token, tasks);
            }
            tasks.add(callback);
        } else {
            //#add callback to #delayedTasks
            delayedTasks.add(new PostedTask(token, callback, delayMillis));
        }
        // True both when scheduled and when parked; false only when the thread is gone.
        return true;
    }

    /**
     * Remove task in InfoThread
     */
    public synchronized void removeCallbacks(Object token, Runnable callback) {
        // PostedTask.equals ignores delayMillis, so the default delay here still matches a parked
        // task with any delay; only the first match is removed.
        delayedTasks.remove(new PostedTask(token, callback));
        List<Runnable> tasks = tokenMap.get(token);
        if (tasks != null) {
            tasks.remove(callback);
            // Handler.removeCallbacks drops every queued post of this Runnable, while the list
            // loses only one entry.
            thread.removeCallbacks(callback);
        }

        // The token's entry is dropped once its list is missing or empty.
        if (tasks == null) {
            tokenMap.remove(token);
        } else {
            if (!tasks.isEmpty()) {
                return;
            }
            tokenMap.remove(token);
        }
    }

    /**
     * Remove all tasks in InfoThread with the same token
     */
    public synchronized void removeAll(Object token) {
        List<Runnable> tasks = tokenMap.remove(token);
        if (tasks != null) {
            for (Runnable task : tasks) {
                thread.removeCallbacks(task);
            }
            tasks.clear();
        }

        // Iterates a copy so matching entries can be removed from delayedTasks during the loop.
        ArrayList<PostedTask> cloneTaskList = new ArrayList<>(delayedTasks);
        for (PostedTask task : cloneTaskList) {
            // Tokens are matched here with equals, as in removeCallbacks and tokenMap.
            if (token == null ? task.token != null : !token.equals(task.token)) {
                continue;
            }
            delayedTasks.remove(task);
        }
    }

    /**
     * A parked post; equality uses token and callback only.
     */
    private static final class PostedTask {
        final Object token;
        final Runnable callback;
        final long delayMillis;

        PostedTask(Object token, Runnable callback) {
            this(token, callback, 16L);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if ((o == null) || (PostedTask.class != o.getClass())) {
                return false;
            }

            PostedTask postedTask = (PostedTask) o;
            if (callback != null) {
                if (!callback.equals(postedTask.callback)) {
                    return false;
                }
            } else {
                if (postedTask.callback != null) {
                    return false;
                }
            }
            if (token != null) {
                return token.equals(postedTask.token);
            } else {
                return postedTask.token == null;
            }
        }

        PostedTask(Object token, Runnable callback, long delayMillis) {
            this.token = token;
            this.callback = callback;
            this.delayMillis = delayMillis;
        }
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this must be
     * created on InfoThread; messages are ignored because only Runnables are posted.
     */
    private static final class MessageHandler extends Handler {

        private MessageHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            //do nothing
        }
    }

    /**
     * handler stays null until the looper is prepared; every access locks on the thread object.
     */
    private static final class InfoThread extends HandlerThread {
        private MessageHandler handler;
        private LooperCallback callback;

        public InfoThread(String name, LooperCallback callback) {
            super(name);
            this.callback = callback;
        }

        /**
         * A null token removes all pending callbacks and messages.
         */
        synchronized void cancelAll() {
            if (handler == null) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
        }

        synchronized boolean post(Runnable callback) {
            if (handler != null) {
                handler.post(callback);
                return true;
            }
            return false;
        }

        /**
         * Returning false before the handler exists makes the caller park the task.
         */
        synchronized boolean postDelayed(Runnable callback, long delayMillis) {
            if (handler != null) {
                handler.postDelayed(callback, delayMillis);
                return true;
            }
            return false;
        }

        synchronized void removeCallbacks(Runnable callback) {
            if (handler == null) {
                return;
            }
            handler.removeCallbacks(callback);
        }

        @Override
        protected void onLooperPrepared() {
            synchronized (this) {
                // Created under the lock so the post and remove methods see it at once.
                handler = new MessageHandler();
            }
            if (callback == null) {
                return;
            }
            // Called after leaving the thread lock, so this path locks ApngInfoHandler and then
            // the thread, in the same order as postDelayed.
            callback.onLooperReady();
        }
    }

    /**
     * Tells the owner that InfoThread can accept posts.
     */
    private interface LooperCallback {
        void onLooperReady();
    }
}
