/*
 * Stores a tab's title and builds its strip view as a TextView showing that title in the tab
 * layout's text colours. The shorter constructors pass null arguments and a false rebuild flag on
 * to TabInfo. setTitle only stores the value, and the view reads it when it is built. Subclasses
 * replace inflateCustomView to draw a different view.
 */
package com.talvetra.framework.base.tabinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.framework.base.BaseTabOptionFragment;

/**
 * A tab whose strip view is a plain title.
 */
public class FragmentTabInfo extends TabInfo {

    @Nullable
    protected CharSequence title;

    public FragmentTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass) {
        this(title, fragmentClass, null, false);
    }

    public FragmentTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments) {
        this(title, fragmentClass, arguments, false);
    }

    public FragmentTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments, boolean isRebuild) {
        super(fragmentClass, arguments, isRebuild);
        this.title = title;
    }

    @Nullable
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
    }

    @NonNull
    @Override
    protected View inflateCustomView(@NonNull MomoTabLayout tabLayout) {
        // Called by TabInfo.getCustomView only while no view is cached, so each TabInfo builds it
        // once.
        TextView textView = new TextView(tabLayout.getContext());
        textView.setText(title);
        textView.setTextColor(tabLayout.getTabTextColors());
        return textView;
    }
}
