/*
 * Binds the layout_dialog_money_level layout and exposes its seven views, including two image
 * views, a bold text view and two nested containers. A binding is obtained either by inflating the
 * layout through the static inflate overloads or by wrapping an existing root with bind. Both
 * paths go through ViewDataBinding with the layout_dialog_money_level id. The overloads without a
 * component argument first fetch DataBindingUtil's default component. No data variables exist, so
 * the caller writes values and listeners straight into the view fields.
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
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

/**
 * Seven final view fields, all non-null and fixed once the constructor returns.
 */
public abstract class LayoutDialogMoneyLevelBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final ImageView ivClose;

    /**
     * Any animation on this image view is started by the caller; the binding holds only the
     * reference.
     */
    @NonNull
    public final ImageView ivRotate;

    @NonNull
    public final LinearLayout dialogRootView;

    /**
     * Typed as a plain TextView, so click handling is added to it directly.
     */
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView tvTimes;

    @NonNull
    public final BoldTextView tvNoticeTitle;

    /**
     * Calls ViewDataBinding first with the root and component, then keeps the seven child views in
     * declaration order.
     */
    protected LayoutDialogMoneyLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRoot, ImageView ivClose, ImageView ivRotate, LinearLayout dialogRootView, TextView btnConfirm, TextView tvTimes, BoldTextView tvNoticeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.ivClose = ivClose;
        this.ivRotate = ivRotate;
        this.dialogRootView = dialogRootView;
        this.btnConfirm = btnConfirm;
        this.tvTimes = tvTimes;
        this.tvNoticeTitle = tvNoticeTitle;
    }

    @NonNull
    public static LayoutDialogMoneyLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogMoneyLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The only layout this binding ever inflates is layout_dialog_money_level.
        return ViewDataBinding.<LayoutDialogMoneyLevelBinding>inflateInternal(inflater, R.layout.layout_dialog_money_level, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDialogMoneyLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogMoneyLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Produces a detached view tree with no parent layout parameters.
        return ViewDataBinding.<LayoutDialogMoneyLevelBinding>inflateInternal(inflater, R.layout.layout_dialog_money_level, null, false, component);
    }

    public static LayoutDialogMoneyLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogMoneyLevelBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from layout_dialog_money_level; the cast narrows the
        // library result.
        return (LayoutDialogMoneyLevelBinding) bind(component, view, R.layout.layout_dialog_money_level);
    }
}
