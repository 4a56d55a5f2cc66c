/*
 * Binds the layout_dialog_change_wx layout to seven typed view fields: two container layouts (a
 * FrameLayout and a LinearLayout), two ImageView controls, a plain TextView and the BoldTextView
 * tvNoticeTitle. A caller creates the tree with inflate, or wraps one with bind. The overloads
 * without a component add the default component and call the deprecated overloads, which hand the
 * layout id to ViewDataBinding. The constructor sets every field once and the class keeps no other
 * state.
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
 * Abstract, so code obtains instances through the static methods, never with new.
 */
public abstract class ChangeWxDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout dialogRoot;

    @NonNull
    public final ImageView ivAvatarRecomment;

    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final LinearLayout llDialogRoot;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvNoticeContent;

    @NonNull
    public final BoldTextView tvNoticeTitle;

    /**
     * ivAvatarRecomment and ivDialogClose are both ImageView, and tvGo and tvNoticeContent are
     * both TextView. Positional order is the only thing matching each of them to its field.
     */
    protected ChangeWxDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout dialogRoot, ImageView ivAvatarRecomment, ImageView ivDialogClose, LinearLayout llDialogRoot, TextView tvGo, TextView tvNoticeContent, BoldTextView tvNoticeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogRoot = dialogRoot;
        this.ivAvatarRecomment = ivAvatarRecomment;
        this.ivDialogClose = ivDialogClose;
        this.llDialogRoot = llDialogRoot;
        this.tvGo = tvGo;
        this.tvNoticeContent = tvNoticeContent;
        this.tvNoticeTitle = tvNoticeTitle;
    }

    /**
     * With a non-null root and attachToRoot false, root is used only to build layout parameters
     * for the dialog's top element.
     */
    @NonNull
    public static ChangeWxDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangeWxDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChangeWxDialogBinding>inflateInternal(inflater, R.layout.layout_dialog_change_wx, root, attachToRoot, component);
    }

    @NonNull
    public static ChangeWxDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangeWxDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root means no parent is available to supply layout parameters for the top
        // element, and nothing attaches the tree.
        return ViewDataBinding.<ChangeWxDialogBinding>inflateInternal(inflater, R.layout.layout_dialog_change_wx, null, false, component);
    }

    public static ChangeWxDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the library returns this binding type for R.layout.layout_dialog_change_wx.
     * The view should therefore be that layout's root.
     */
    @Deprecated
    public static ChangeWxDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChangeWxDialogBinding) bind(component, view, R.layout.layout_dialog_change_wx);
    }
}
