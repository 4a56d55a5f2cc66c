/*
 * Declares key-based storage for Date values, where a null date may be stored and getDate takes a
 * default.
 */
package com.talvetra.android.router.momo;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.Deprecated(message = "Use KV instead")
public interface DateStorage {

    void putDate(@NotNull String key, @Nullable Date date);

    /**
     * Both the default and the return value are nullable, so a null result does not by itself show
     * whether the key was ever stored.
     */
    @Nullable
    Date getDate(@NotNull String key, @Nullable Date defaultValue);
}
