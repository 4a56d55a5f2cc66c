package com.talvetra.framework.base.tabinfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.framework.base.BaseTabOptionFragment;

/**
 * One tab of a tab group: the fragment it shows, that fragment's arguments and the view drawn in
 * the tab strip.
 */
public abstract class TabInfo {

    @NonNull
    protected final Class<? extends BaseTabOptionFragment> fragmentClass;
    @Nullable
    protected Bundle arguments;
    protected boolean isRebuild;
    @Nullable
    private View customView;

    protected TabInfo(@NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments, boolean isRebuild) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
        this.isRebuild = isRebuild;
    }

    @NonNull
    public Class<? extends BaseTabOptionFragment> getFragmentClazz() {
        return fragmentClass;
    }

    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(@Nullable Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * Whether the fragment is made again each time the tabs are rebuilt.
     */
    public boolean isRebuild() {
        return isRebuild;
    }

    @Nullable
    public View getCustomView() {
        return customView;
    }

    /**
     * The tab strip view, made once per tab layout.
     */
    @NonNull
    public final View getCustomView(@NonNull MomoTabLayout tabLayout) {
        if (customView == null) {
            customView = inflateCustomView(tabLayout);
        }
        return customView;
    }

    @NonNull
    protected abstract View inflateCustomView(@NonNull MomoTabLayout tabLayout);

    /**
     * Selection progress of this tab: 1 when fully selected, 0 when not, in between while
     * the pages scroll.
     */
    public final void animatorUpdate(@NonNull MomoTabLayout tabLayout, float alpha) {
        if (customView != null) {
            onAnimatorUpdate(tabLayout, customView, alpha);
        }
    }

    protected void onAnimatorUpdate(@NonNull MomoTabLayout tabLayout, @NonNull View customView, float alpha) {
    }
}
