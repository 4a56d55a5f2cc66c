/*
 * Exposes the views of the layout_dialog_face_alert_male layout as typed fields: an outer
 * FrameLayout, an inner LinearLayout and four text views. Instances are built through the static
 * inflate overloads, which inflate the layout, or through bind, which wraps an already inflated
 * root. All paths pass the single layout id to ViewDataBinding. The overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

/**
 * Holds only view references; all text shown in the dialog is set on these fields by the caller.
 */
public abstract class LayoutDialogFaceAlertMaleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRoot;

    /**
     * A LinearLayout held in its own field, separate from the FrameLayout in flRoot.
     */
    @NonNull
    public final LinearLayout dialogRootView;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvDes;

    /**
     * Stores the six views in declaration order once ViewDataBinding has been set up with the
     * root.
     */
    protected LayoutDialogFaceAlertMaleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRoot, LinearLayout dialogRootView, TextView tvNegative, TextView tvPositive, TextView tvMessage, TextView tvDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.dialogRootView = dialogRootView;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvMessage = tvMessage;
        this.tvDes = tvDes;
    }

    @NonNull
    public static LayoutDialogFaceAlertMaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogFaceAlertMaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_dialog_face_alert_male, attaching to root only when attachToRoot is
        // true.
        return ViewDataBinding.<LayoutDialogFaceAlertMaleBinding>inflateInternal(inflater, R.layout.layout_dialog_face_alert_male, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDialogFaceAlertMaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogFaceAlertMaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller adds the returned root to a container or dialog window
        // itself.
        return ViewDataBinding.<LayoutDialogFaceAlertMaleBinding>inflateInternal(inflater, R.layout.layout_dialog_face_alert_male, null, false, component);
    }

    public static LayoutDialogFaceAlertMaleBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate paths, so binding adapters behave the
        // same whether the view is inflated or bound later.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogFaceAlertMaleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of layout_dialog_face_alert_male; the cast narrows the result
        // to this class.
        return (LayoutDialogFaceAlertMaleBinding) bind(component, view, R.layout.layout_dialog_face_alert_male);
    }
}
