// Stand-in for the Momo mmutil library (not served): coroutine dispatchers for background and common work.
package com.talvetra.mmutil.task;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class TaskDispatchers {
    public static CoroutineDispatcher backgroundDispatcher() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher commonDispatcher() {
        return Dispatchers.getDefault();
    }
}
