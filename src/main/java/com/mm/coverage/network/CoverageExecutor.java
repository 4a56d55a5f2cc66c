/*
 * Provides one shared thread pool for coverage tasks, with named threads and a rejection handler
 * that only logs.
 */
package com.mm.coverage.network;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CoverageExecutor {

    /**
     * 自定义线程工厂
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named coverageTask #1, #2 and so on. The counter is shared by every
            // thread this factory creates and never resets.
            return new Thread(r, "coverageTask #" + threadNumber.getAndIncrement());
        }
    };

    /**
     * 构造一个线程池
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            2,
            1000,
            TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<>(5),
            threadFactory,
            new DiscardRejectionHandler());

    /**
     * 当添加到线程池中的任务被拒绝之后，所要实现的动作
     */
    private static class DiscardRejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Reached once both threads are busy and the queue is full: one task runs, five wait,
            // a second thread takes the seventh, and the eighth lands here and is dropped. The
            // second thread ends after 1000 ms idle.
            CoverageLog.e("coverageTask rejectedExecution, 有一个线程被取消");
        }
    }
}
