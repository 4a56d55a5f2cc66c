/*
 * Holds the two views of the dialog_user_login_reward_rule layout, a close ImageView and a
 * BoldTextView, in final fields set by the constructor. inflate builds the tree from that layout
 * id and bind wraps a tree already built from it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to its deprecated counterpart.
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

/**
 * Abstract, so instances come from the static factories only.
 */
public abstract class DialogUserLoginRewardRuleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final BoldTextView tvBtnPositive;

    /**
     * The two views differ in type, so the compiler rejects swapped arguments here.
     */
    protected DialogUserLoginRewardRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDialogClose, BoldTextView tvBtnPositive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDialogClose = ivDialogClose;
        this.tvBtnPositive = tvBtnPositive;
    }

    /**
     * When root is non-null and attachToRoot is true, the tree becomes a child of root.
     */
    @NonNull
    public static DialogUserLoginRewardRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserLoginRewardRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUserLoginRewardRuleBinding>inflateInternal(inflater, R.layout.dialog_user_login_reward_rule, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUserLoginRewardRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserLoginRewardRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the tree stays detached and its top element gets no
        // parent-built layout parameters.
        return ViewDataBinding.<DialogUserLoginRewardRuleBinding>inflateInternal(inflater, R.layout.dialog_user_login_reward_rule, null, false, component);
    }

    public static DialogUserLoginRewardRuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the library maps dialog_user_login_reward_rule to this type, so pass that
     * layout's root view.
     */
    @Deprecated
    public static DialogUserLoginRewardRuleBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogUserLoginRewardRuleBinding) bind(component, view, R.layout.dialog_user_login_reward_rule);
    }
}
