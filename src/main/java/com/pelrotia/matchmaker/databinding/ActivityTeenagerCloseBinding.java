/*
 * Binds the activity_teenager_close layout and exposes its forgot-password text, confirm button,
 * toolbar and PasswordView as final fields. The inflate overloads differ only in how they handle
 * the parent and the component, and all of them reach ViewDataBinding.inflateInternal with the
 * same layout id. The bind overloads attach to a root that was already inflated from that layout.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.PasswordView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

public abstract class ActivityTeenagerCloseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvForgotPassword;

    /**
     * btnConfirm is declared as a TextView, so only TextView members are reachable without a cast.
     */
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ToolBarView toolBar;

    @NonNull
    public final PasswordView viewPassword;

    /**
     * Each view argument is stored once; the superclass keeps _root, which is what getRoot later
     * returns.
     */
    protected ActivityTeenagerCloseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvForgotPassword, TextView btnConfirm, ToolBarView toolBar, PasswordView viewPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvForgotPassword = tvForgotPassword;
        this.btnConfirm = btnConfirm;
        this.toolBar = toolBar;
        this.viewPassword = viewPassword;
    }

    @NonNull
    public static ActivityTeenagerCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeenagerCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding wraps the top view of activity_teenager_close, whether or not that
        // view was attached to root.
        return ViewDataBinding.<ActivityTeenagerCloseBinding>inflateInternal(inflater, R.layout.activity_teenager_close, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeenagerCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeenagerCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTeenagerCloseBinding>inflateInternal(inflater, R.layout.activity_teenager_close, null, false, component);
    }

    public static ActivityTeenagerCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeenagerCloseBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by R.layout.activity_teenager_close, so view has to be the root of
        // that layout for the cast to hold.
        return (ActivityTeenagerCloseBinding) bind(component, view, R.layout.activity_teenager_close);
    }
}
