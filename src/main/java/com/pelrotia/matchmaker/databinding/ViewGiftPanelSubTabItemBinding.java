/*
 * Binds the view_gift_panel_sub_tab_item layout, whose only referenced view is the tab name label.
 * inflate builds a new view tree from the layout and bind attaches to one that is already built;
 * both use DataBindingUtil's default component when none is given.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

public abstract class ViewGiftPanelSubTabItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTabName;

    protected ViewGiftPanelSubTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTabName) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here and final afterwards, so the label reference stays the same for the
        // binding's lifetime.
        this.tvTabName = tvTabName;
    }

    @NonNull
    public static ViewGiftPanelSubTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftPanelSubTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewGiftPanelSubTabItemBinding>inflateInternal(inflater, R.layout.view_gift_panel_sub_tab_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGiftPanelSubTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftPanelSubTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<ViewGiftPanelSubTabItemBinding>inflateInternal(inflater, R.layout.view_gift_panel_sub_tab_item, null, false, component);
    }

    public static ViewGiftPanelSubTabItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGiftPanelSubTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id through the given component and casts the base
        // type back to this class.
        return (ViewGiftPanelSubTabItemBinding) bind(component, view, R.layout.view_gift_panel_sub_tab_item);
    }
}
