// Stand-in for the Momo mmutil library (not served): tagged background tasks that report back on the main thread.
package com.talvetra.mmutil.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class TaskExecutor {
    private static final Map<Object, List<Task<?, ?, ?>>> TASKS = new HashMap<>();

    public static void execute(Object tag, Task<?, ?, ?> task) {
        execute(2, tag, task);
    }

    public static void submit(int type, Object tag, Task<?, ?, ?> task) {
        execute(type, tag, task);
    }

    public static void execute(int type, final Object tag, final Task<?, ?, ?> task) {
        if (task == null) {
            return;
        }
        task.tag = tag;
        synchronized (TASKS) {
            List<Task<?, ?, ?>> list = TASKS.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                TASKS.put(tag, list);
            }
            list.add(task);
        }
        task.onPreTask();
        task.future = ThreadUtils.submit(type, new Runnable() {
            @Override
            public void run() {
                task.runInBackground();
                remove(tag, task);
            }
        });
    }

    public static void cancel(Object tag) {
        cancelAllTasksByTag(tag);
    }

    public static void cancelAllTasksByTag(Object tag) {
        List<Task<?, ?, ?>> list;
        synchronized (TASKS) {
            list = TASKS.remove(tag);
        }
        if (list != null) {
            for (Task<?, ?, ?> task : list) {
                task.cancel(true);
            }
        }
    }

    static void remove(Object tag, Task<?, ?, ?> task) {
        synchronized (TASKS) {
            List<Task<?, ?, ?>> list = TASKS.get(tag);
            if (list != null) {
                list.remove(task);
                if (list.isEmpty()) {
                    TASKS.remove(tag);
                }
            }
        }
    }

    public abstract static class Task<Params, Progress, Result> {
        Object tag;
        Future<?> future;
        Object[] params;
        private volatile boolean cancelled;

        public Task() {
        }

        @SafeVarargs
        public Task(Params... params) {
            this.params = params;
        }

        protected abstract Result executeTask(Params... params) throws Exception;

        protected void onPreTask() {
        }

        protected void onTaskSuccess(Result result) {
        }

        protected void onTaskError(Exception e) {
            Log.e("TaskExecutor", "task failed", e);
        }

        protected void onTaskFinish() {
        }

        protected void onCancelled() {
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel(boolean mayInterruptIfRunning) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            if (future != null) {
                future.cancel(mayInterruptIfRunning);
            }
            if (tag != null) {
                remove(tag, this);
            }
            MainThreadExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCancelled();
                }
            });
        }

        @SuppressWarnings("unchecked")
        void runInBackground() {
            if (cancelled) {
                return;
            }
            Result result = null;
            Exception error = null;
            try {
                result = executeTask((Params[]) (params == null ? new Object[0] : params));
            } catch (Exception e) {
                error = e;
            }
            final Result r = result;
            final Exception err = error;
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        return;
                    }
                    if (err != null) {
                        onTaskError(err);
                    } else {
                        onTaskSuccess(r);
                    }
                    onTaskFinish();
                }
            });
        }
    }

    public abstract static class BackgroundTask<Result> extends Task<Object, Object, Result> {
        public BackgroundTask(Object... params) {
            super(params);
        }
    }
}
