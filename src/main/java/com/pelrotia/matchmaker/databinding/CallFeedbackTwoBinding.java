/*
 * Maps the fragment_call_feedback_two layout onto five typed view fields, including the two
 * LinearLayout rows llFeedbackYes and llFeedbackNo, a RelativeLayout title area, a close ImageView
 * and a TextView. inflate creates the tree and bind wraps an existing one. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Both
 * paths name R.layout.fragment_call_feedback_two, so a layout file renamed without updating these
 * calls breaks each factory.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

public abstract class CallFeedbackTwoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final LinearLayout llFeedbackNo;

    @NonNull
    public final LinearLayout llFeedbackYes;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvSelectNotice;

    /**
     * llFeedbackNo and llFeedbackYes are the same type and sit next to each other in the parameter
     * list. Reversing them would compile and silently swap the two rows.
     */
    protected CallFeedbackTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDialogClose, LinearLayout llFeedbackNo, LinearLayout llFeedbackYes, RelativeLayout rlTitle, TextView tvSelectNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDialogClose = ivDialogClose;
        this.llFeedbackNo = llFeedbackNo;
        this.llFeedbackYes = llFeedbackYes;
        this.rlTitle = rlTitle;
        this.tvSelectNotice = tvSelectNotice;
    }

    /**
     * If attachToRoot is true, root must not be null, because the tree is added to it.
     */
    @NonNull
    public static CallFeedbackTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CallFeedbackTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CallFeedbackTwoBinding>inflateInternal(inflater, R.layout.fragment_call_feedback_two, root, attachToRoot, component);
    }

    @NonNull
    public static CallFeedbackTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CallFeedbackTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with null and false, so the caller decides where getRoot() goes.
        return ViewDataBinding.<CallFeedbackTwoBinding>inflateInternal(inflater, R.layout.fragment_call_feedback_two, null, false, component);
    }

    public static CallFeedbackTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast without a check here, so the view must come from
     * fragment_call_feedback_two.
     */
    @Deprecated
    public static CallFeedbackTwoBinding bind(@NonNull View view, @Nullable Object component) {
        return (CallFeedbackTwoBinding) bind(component, view, R.layout.fragment_call_feedback_two);
    }
}
