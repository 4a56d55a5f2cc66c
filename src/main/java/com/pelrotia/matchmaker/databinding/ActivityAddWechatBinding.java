/*
 * Binds the activity_add_wechat layout to typed fields: one EditText and one ToolBarView are fixed
 * in the constructor, and an AddWechatViewModel variable is reached through an abstract setter and
 * a plain getter. Instances come from the static inflate overloads, which build the layout, or
 * from bind, which wraps a view already inflated from it; each short overload forwards to a longer
 * one with DataBindingUtil's default component.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.addwechat.AddWechatViewModel;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

public abstract class ActivityAddWechatBinding extends ViewDataBinding {
    @NonNull
    public final EditText etWechat;

    @NonNull
    public final ToolBarView toolbarAdd;

    /**
     * Starts null; only a subclass can assign it, because the setter is abstract.
     */
    @Bindable
    protected AddWechatViewModel mViewModel;

    protected ActivityAddWechatBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etWechat, ToolBarView toolbarAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etWechat = etWechat;
        this.toolbarAdd = toolbarAdd;
    }

    public abstract void setViewModel(@Nullable AddWechatViewModel viewModel);

    @Nullable
    public AddWechatViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAddWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to that root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddWechatBinding>inflateInternal(inflater, R.layout.activity_add_wechat, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root is null here, so the layout's root parameters are not resolved against any parent
        // and the caller must add the view itself.
        return ViewDataBinding.<ActivityAddWechatBinding>inflateInternal(inflater, R.layout.activity_add_wechat, null, false, component);
    }

    public static ActivityAddWechatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddWechatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for this view is an ActivityAddWechatBinding.
        return (ActivityAddWechatBinding) bind(component, view, R.layout.activity_add_wechat);
    }
}
