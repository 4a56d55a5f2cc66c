/*
 * Declares one operation that takes the caller's CoroutineScope, optional user identifiers, a
 * required source string and a completion callback.
 */
package com.talvetra.android.router.momo.business;

import com.talvetra.android.router.momo.bean.IUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserTaskLauncher {
    void launch(@NotNull CoroutineScope coroutineScope, @Nullable String userId, @Nullable IUser user, @NotNull String source, @NotNull Function0<Unit> onComplete);
}
