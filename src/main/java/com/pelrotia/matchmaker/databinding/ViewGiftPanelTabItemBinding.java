/*
 * Binds the view_gift_panel_tab_item layout, holding an image, a plain view and a bold label for
 * one gift-panel tab. The static inflate overloads create the view tree from the layout,
 * optionally under a parent, while bind wraps an existing tree. Each overload without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

public abstract class ViewGiftPanelTabItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconPacksack;

    /**
     * Typed as plain View, so only View methods such as visibility changes are available on it
     * without a cast.
     */
    @NonNull
    public final View tabOneEd;

    @NonNull
    public final BoldTextView tvTabOne;

    protected ViewGiftPanelTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconPacksack, View tabOneEd, BoldTextView tvTabOne) {
        // The base constructor runs first, so the root and binding component are in place before
        // the three view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconPacksack = iconPacksack;
        this.tabOneEd = tabOneEd;
        this.tvTabOne = tvTabOne;
    }

    @NonNull
    public static ViewGiftPanelTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftPanelTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through to the inflater: with true the new view is added to
        // root, with false root only supplies layout parameters.
        return ViewDataBinding.<ViewGiftPanelTabItemBinding>inflateInternal(inflater, R.layout.view_gift_panel_tab_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGiftPanelTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftPanelTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewGiftPanelTabItemBinding>inflateInternal(inflater, R.layout.view_gift_panel_tab_item, null, false, component);
    }

    public static ViewGiftPanelTabItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGiftPanelTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewGiftPanelTabItemBinding) bind(component, view, R.layout.view_gift_panel_tab_item);
    }
}
