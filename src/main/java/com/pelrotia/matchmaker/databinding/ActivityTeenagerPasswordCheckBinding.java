/*
 * Binds the activity_teenager_password_check layout and exposes its confirm button, title bar and
 * PasswordView as fields fixed at construction. Callers either inflate the layout or bind an
 * existing root through the static methods. Each of those forwards to ViewDataBinding with
 * R.layout.activity_teenager_password_check and supplies DataBindingUtil's default component when
 * none is given.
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

/**
 * Shaped like ActivityTeenagerPasswordBinding except that the button field is btnConfirm; the two
 * types are unrelated, so one cannot stand in for the other.
 */
public abstract class ActivityTeenagerPasswordCheckBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ToolBarView titleBar;

    @NonNull
    public final PasswordView viewPassword;

    protected ActivityTeenagerPasswordCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConfirm, ToolBarView titleBar, PasswordView viewPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.titleBar = titleBar;
        this.viewPassword = viewPassword;
    }

    @NonNull
    public static ActivityTeenagerPasswordCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is read on each call rather than cached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeenagerPasswordCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTeenagerPasswordCheckBinding>inflateInternal(inflater, R.layout.activity_teenager_password_check, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeenagerPasswordCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeenagerPasswordCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to inflating with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityTeenagerPasswordCheckBinding>inflateInternal(inflater, R.layout.activity_teenager_password_check, null, false, component);
    }

    public static ActivityTeenagerPasswordCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeenagerPasswordCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view is the root of activity_teenager_password_check,
        // because the layout id selects the implementation that is returned.
        return (ActivityTeenagerPasswordCheckBinding) bind(component, view, R.layout.activity_teenager_password_check);
    }
}
