// Stand-in for the Momo mmutil library (not served): tagged background tasks (minified-package copy).
package com.talvetra.mmutil.s;

public class TaskExecutor {
    public static void execute(Object tag, BackgroundTask<?, ?, ?> task) {
        com.talvetra.mmutil.task.TaskExecutor.execute(2, tag, task);
    }

    public abstract static class BackgroundTask<Params, Progress, Result>
            extends com.talvetra.mmutil.task.TaskExecutor.Task<Params, Progress, Result> {
        public BackgroundTask() {
        }
    }
}
