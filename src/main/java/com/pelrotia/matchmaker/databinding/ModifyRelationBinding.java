/*
 * Holds typed references to the views of the fragment_modify_relation layout and offers two ways
 * to get a binding for it: inflate a new view tree, or wrap one that is already inflated with
 * bind. Every factory ends in either ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that one layout id. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the concrete views come in
 * through the protected constructor of a subclass.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

public abstract class ModifyRelationBinding extends ViewDataBinding {
    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final BoldTextView tvCommit;

    @NonNull
    public final BoldTextView tvDialogTitle;

    /**
     * Views are taken by position after the three ViewDataBinding arguments and stored once.
     * tvCommit and tvDialogTitle share the BoldTextView type, so swapping those two arguments
     * still compiles but binds each field to the other view.
     */
    protected ModifyRelationBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etText, ImageView ivDialogClose, LinearLayout container, BoldTextView tvCommit, BoldTextView tvDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.ivDialogClose = ivDialogClose;
        this.container = container;
        this.tvCommit = tvCommit;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * Example: inflate(inflater, parent, false) resolves the default component, then
     * inflateInternal inflates fragment_modify_relation. It uses parent only for layout params and
     * leaves attaching to the caller.
     */
    @NonNull
    public static ModifyRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ModifyRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ModifyRelationBinding>inflateInternal(inflater, R.layout.fragment_modify_relation, root, attachToRoot, component);
    }

    @NonNull
    public static ModifyRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ModifyRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false inflates the layout detached, so the caller must add getRoot() to
        // a parent itself.
        return ViewDataBinding.<ModifyRelationBinding>inflateInternal(inflater, R.layout.fragment_modify_relation, null, false, component);
    }

    public static ModifyRelationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModifyRelationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ModifyRelationBinding) bind(component, view, R.layout.fragment_modify_relation);
    }
}
