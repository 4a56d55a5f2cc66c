/*
 * Binds the activity_teenager_password layout and holds its next button, title bar and
 * PasswordView. Inflating and binding share one path: the default-component overloads fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which call into
 * ViewDataBinding with R.layout.activity_teenager_password.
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

public abstract class ActivityTeenagerPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ToolBarView titleBar;

    @NonNull
    public final PasswordView viewPassword;

    /**
     * _localFieldCount goes to ViewDataBinding, which allocates one observer slot per observed
     * field; this class declares no bindable variable of its own.
     */
    protected ActivityTeenagerPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, ToolBarView titleBar, PasswordView viewPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.titleBar = titleBar;
        this.viewPassword = viewPassword;
    }

    @NonNull
    public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; either way the binding
        // wraps the layout's top view.
        return ViewDataBinding.<ActivityTeenagerPasswordBinding>inflateInternal(inflater, R.layout.activity_teenager_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: with no parent, the root gets no parent-derived layout parameters
        // until it is added somewhere.
        return ViewDataBinding.<ActivityTeenagerPasswordBinding>inflateInternal(inflater, R.layout.activity_teenager_password, null, false, component);
    }

    public static ActivityTeenagerPasswordBinding bind(@NonNull View view) {
        // Forwards with the current default component; unlike the inflate methods, the result is
        // not annotated @NonNull.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeenagerPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTeenagerPasswordBinding) bind(component, view, R.layout.activity_teenager_password);
    }
}
