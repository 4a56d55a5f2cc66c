/*
 * Wraps the views of the dialog_five_rmb layout: two TextView controls, btCancel and btGoIncome
 * (TextView despite the prefix), a FrameLayout container, a close ImageView and a LinearLayout.
 * Instances come from inflate, which builds the tree, or bind, which wraps an existing one. The
 * overloads without a component forward with the default component to deprecated overloads that
 * name R.layout.dialog_five_rmb. Fields are final and set once in the constructor.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

/**
 * Abstract, so callers never construct it directly.
 */
public abstract class DialogFiveRmbBinding extends ViewDataBinding {
    @NonNull
    public final TextView btCancel;

    @NonNull
    public final TextView btGoIncome;

    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final LinearLayout llDialogRoot;

    /**
     * btCancel and btGoIncome lead the parameter list with the same type. Swapping them compiles,
     * but it would attach each listener to the other view.
     */
    protected DialogFiveRmbBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btCancel, TextView btGoIncome, FrameLayout rootContainer, ImageView ivDialogClose, LinearLayout llDialogRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCancel = btCancel;
        this.btGoIncome = btGoIncome;
        this.rootContainer = rootContainer;
        this.ivDialogClose = ivDialogClose;
        this.llDialogRoot = llDialogRoot;
    }

    /**
     * With attachToRoot false the returned tree is detached even though root is given.
     */
    @NonNull
    public static DialogFiveRmbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFiveRmbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFiveRmbBinding>inflateInternal(inflater, R.layout.dialog_five_rmb, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFiveRmbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFiveRmbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return ViewDataBinding.<DialogFiveRmbBinding>inflateInternal(inflater, R.layout.dialog_five_rmb, null, false, component);
    }

    public static DialogFiveRmbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view is the root of a dialog_five_rmb tree.
     */
    @Deprecated
    public static DialogFiveRmbBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFiveRmbBinding) bind(component, view, R.layout.dialog_five_rmb);
    }
}
