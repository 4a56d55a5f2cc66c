/*
 * Declares scheduling hints: a frame boost with a time, a reset, and a task hint with a priority
 * and an optional queue name, all marked with the Kotlin Deprecated annotation.
 */
package com.talvetra.android.router.momo;

import org.jetbrains.annotations.Nullable;

@kotlin.Deprecated(message = "to be optimized")
public interface PerformanceHints {

    @kotlin.Deprecated(message = "to be optimized")
    void boostFrame(long time);

    @kotlin.Deprecated(message = "to be optimized")
    void reset();

    /**
     * The priority is a long, and the queue name may be null.
     */
    @kotlin.Deprecated(message = "to be optimized")
    void hintTask(long priority, @Nullable String inputQueue);
}
