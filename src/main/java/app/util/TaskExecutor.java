/*
 * Runs Runnables on one shared thread pool, which is created lazily on the first call to execute.
 * Callers hand over tasks and get no Future back.
 */
package app.util;

import androidx.annotation.Nullable;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.base.strings.StringDecoder;

public class TaskExecutor {
    private static ThreadPoolExecutor executor;

    public static void execute(@Nullable Runnable r){
        // A null task is rejected with IllegalArgumentException before the pool is touched.
        if (r == null){
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (executor == null){
            // The pool keeps 5 core threads, grows to at most 10, and queues up to 5 tasks. Once
            // all 10 threads are busy and the queue is full, CallerRunsPolicy runs the task on the
            // submitting thread.
            executor = new ThreadPoolExecutor(5, 10,
                    10, TimeUnit.MILLISECONDS,
                    new ArrayBlockingQueue<Runnable>(5),
                    new ThreadPoolExecutor.CallerRunsPolicy());
        }
        // Lets even core threads end after 10 ms idle, so an idle pool shrinks to zero threads.
        executor.allowCoreThreadTimeOut(true);
        executor.execute(r);
    }
}
