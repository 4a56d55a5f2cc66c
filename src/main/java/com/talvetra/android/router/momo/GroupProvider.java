/*
 * Declares lookups for group and group-feed records by string id, plus a builder for an Intent.
 */
package com.talvetra.android.router.momo;

import android.content.Context;
import android.content.Intent;

import com.talvetra.android.router.momo.bean.IGroup;
import com.talvetra.android.router.momo.bean.IGroupFeed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupProvider {

    /**
     * Declared non-null, unlike findGroup, which may return null for an id it does not know.
     */
    @NotNull
    IGroup requireGroup(@NotNull String id);

    @Nullable
    IGroup findGroup(@NotNull String id);

    @Nullable
    IGroupFeed findFeed(@NotNull String id);

    /**
     * Accepts a null Context but still promises a non-null Intent.
     */
    @NotNull
    Intent buildIntent(@Nullable Context context);
}
