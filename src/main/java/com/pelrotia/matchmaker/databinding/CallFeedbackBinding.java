/*
 * Exposes five views of the fragment_call_feedback layout through final fields set once by the
 * constructor: a FlexboxLayout container, two ImageView controls, a TextView and a BoldTextView.
 * Instances come only from the static inflate and bind methods. Each overload without a component
 * supplies DataBindingUtil.getDefaultComponent() and defers to the deprecated overload, which
 * calls ViewDataBinding with R.layout.fragment_call_feedback. The class name and the layout name
 * differ, so search for the layout id when changing the layout file.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

public abstract class CallFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout flexboxFeedbackItem;

    @NonNull
    public final ImageView ivDialogBack;

    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final TextView tvSelectNotice;

    @NonNull
    public final BoldTextView tvSubmit;

    /**
     * ivDialogBack and ivDialogClose share a type, so only their position in the argument list
     * keeps them apart. super keeps the root view that getRoot() later returns.
     */
    protected CallFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout flexboxFeedbackItem, ImageView ivDialogBack, ImageView ivDialogClose, TextView tvSelectNotice, BoldTextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxFeedbackItem = flexboxFeedbackItem;
        this.ivDialogBack = ivDialogBack;
        this.ivDialogClose = ivDialogClose;
        this.tvSelectNotice = tvSelectNotice;
        this.tvSubmit = tvSubmit;
    }

    /**
     * When root is null, attachToRoot has no effect and the result is a detached tree.
     */
    @NonNull
    public static CallFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CallFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CallFeedbackBinding>inflateInternal(inflater, R.layout.fragment_call_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static CallFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CallFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so layout parameters on the layout's top element are not
        // applied until the caller adds the root to a container.
        return ViewDataBinding.<CallFeedbackBinding>inflateInternal(inflater, R.layout.fragment_call_feedback, null, false, component);
    }

    public static CallFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's result to this type. The view passed in should be the root of a
     * fragment_call_feedback tree, or the lookup is done for the wrong layout.
     */
    @Deprecated
    public static CallFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        return (CallFeedbackBinding) bind(component, view, R.layout.fragment_call_feedback);
    }
}
