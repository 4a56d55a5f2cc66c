/*
 * Adds nothing to FragmentTabInfo but its three constructors, which pass the title, fragment
 * class, optional arguments and rebuild flag straight up. Subclasses such as TextTabInfo still
 * build their own strip view.
 */
package com.talvetra.framework.base.tab;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.framework.base.tabinfo.FragmentTabInfo;

/**
 * Base of the tabs that draw their own strip view.
 */
public abstract class BaseTabInfo extends FragmentTabInfo {

    public BaseTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass) {
        super(title, fragmentClass);
    }

    public BaseTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments) {
        super(title, fragmentClass, arguments);
    }

    /**
     * The rebuild flag is stored by TabInfo; the two shorter constructors leave it false through
     * FragmentTabInfo.
     */
    public BaseTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments, boolean isRebuild) {
        super(title, fragmentClass, arguments, isRebuild);
    }
}
