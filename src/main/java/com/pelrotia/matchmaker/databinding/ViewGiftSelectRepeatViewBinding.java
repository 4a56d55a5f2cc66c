/*
 * Holds typed references to a RecyclerView and a FrameLayout named frameRoot from the
 * view_gift_select_repeat_view layout, and has no bindable variables. Every bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal for this layout id, with the result
 * cast to this type. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;

public abstract class ViewGiftSelectRepeatViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The views arrive as recyclerView then frameRoot, and both stay fixed because the fields are
     * final.
     */
    protected ViewGiftSelectRepeatViewBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, FrameLayout frameRoot) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.frameRoot = frameRoot;
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static ViewGiftSelectRepeatViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGiftSelectRepeatViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewGiftSelectRepeatViewBinding) ViewDataBinding.bind(component, view, R.layout.view_gift_select_repeat_view);
    }

    @NonNull
    public static ViewGiftSelectRepeatViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGiftSelectRepeatViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root for the caller to add.
        return (ViewGiftSelectRepeatViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_gift_select_repeat_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewGiftSelectRepeatViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup may be null; if given without attaching, it still supplies the root's layout
        // params.
        return (ViewGiftSelectRepeatViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_gift_select_repeat_view, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static ViewGiftSelectRepeatViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
