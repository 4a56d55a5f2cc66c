// Stand-in for the Momo mmutil library (not served): tagged background tasks.
package com.talvetra.mmutil.task;

public class MomoTaskExecutor {
    public static void executeTask(int type, Object tag, Task<?, ?, ?> task) {
        TaskExecutor.execute(type, tag, task);
    }

    public abstract static class Task<Params, Progress, Result> extends TaskExecutor.Task<Params, Progress, Result> {
        public Task() {
        }

        @SafeVarargs
        public Task(Params... params) {
            super(params);
        }
    }
}
