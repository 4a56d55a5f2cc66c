/*
 * Declares reporting of an object, an event, an error string, and a detail record made of five
 * strings and one int.
 */
package com.talvetra.android.router.momo.support;

import org.jetbrains.annotations.Nullable;

public interface EventReporter {
    void reportObject(@Nullable Object value);

    void reportEvent(@Nullable String event);

    void reportError(@Nullable String value);

    /**
     * All string arguments are nullable; only the fifth argument is a primitive int.
     */
    void reportDetail(@Nullable String value1, @Nullable String value2, @Nullable String value3, @Nullable String value4, int value5, @Nullable String value6);
}
