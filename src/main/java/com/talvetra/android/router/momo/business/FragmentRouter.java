/*
 * Declares tab queries and selection over a possibly null Fragment, plus two getters whose string
 * results are promised non-null.
 */
package com.talvetra.android.router.momo.business;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FragmentRouter {
    boolean isTabSelected(@Nullable Fragment fragment);

    @NotNull
    String getTabName();

    void selectTab(@Nullable Fragment fragment);

    boolean canSelectTab(@Nullable Fragment fragment);

    @NotNull
    String getTabTag();
}
