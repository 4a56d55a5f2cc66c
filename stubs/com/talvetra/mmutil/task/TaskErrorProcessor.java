// Stand-in for the Momo mmutil library (not served): handler for task errors.
package com.talvetra.mmutil.task;

public interface TaskErrorProcessor {
    void handleError(Throwable e);
}
