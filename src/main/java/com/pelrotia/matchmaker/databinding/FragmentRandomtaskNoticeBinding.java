/*
 * Binds the fragment_randomtask_notice layout, giving typed access to its close image, condition
 * container, confirm text view and three text views. Inflation and binding both go through
 * ViewDataBinding with one fixed layout id. The overloads without a component argument pass
 * DataBindingUtil's default component. No data variables are declared, so all displayed values are
 * pushed into the view fields directly by the caller.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

/**
 * Six view fields are set once in the constructor; all are annotated non-null.
 */
public abstract class FragmentRandomtaskNoticeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    /**
     * A LinearLayout that callers can add child views to or read from; the binding does not fill
     * it.
     */
    @NonNull
    public final LinearLayout llCondition;

    @NonNull
    public final BoldTextView confirmButton;

    @NonNull
    public final TextView remainTimeText;

    @NonNull
    public final TextView taskText;

    @NonNull
    public final TextView tvTitle;

    /**
     * The order of parameters matches the field order of the class, and each view is assigned
     * straight to its field after the super call.
     */
    protected FragmentRandomtaskNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, LinearLayout llCondition, BoldTextView confirmButton, TextView remainTimeText, TextView taskText, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.llCondition = llCondition;
        this.confirmButton = confirmButton;
        this.remainTimeText = remainTimeText;
        this.taskText = taskText;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentRandomtaskNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRandomtaskNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_randomtask_notice under root according to attachToRoot, using the
        // given component for binding adapters.
        return ViewDataBinding.<FragmentRandomtaskNoticeBinding>inflateInternal(inflater, R.layout.fragment_randomtask_notice, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRandomtaskNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRandomtaskNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root the attach flag is forced to false, so the result is a detached view
        // tree.
        return ViewDataBinding.<FragmentRandomtaskNoticeBinding>inflateInternal(inflater, R.layout.fragment_randomtask_notice, null, false, component);
    }

    public static FragmentRandomtaskNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRandomtaskNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_randomtask_notice; the cast narrows the
        // library result to this binding type.
        return (FragmentRandomtaskNoticeBinding) bind(component, view, R.layout.fragment_randomtask_notice);
    }
}
