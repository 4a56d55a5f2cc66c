/*
 * Holds typed references to the views of the activity_teenager_mode_check layout: title and
 * subtitle text, a tool bar, confirm and cancel text, and a PasswordView. It declares no bindable
 * variables, so it only exposes views and leaves all behaviour to its callers. The inflate
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * versions, which call ViewDataBinding.inflateInternal with this layout id. The bind overloads do
 * the same through ViewDataBinding.bind for a view that was already inflated.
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

public abstract class ActivityTeenagerModeCheckBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final PasswordView passwordView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ToolBarView toolBar;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order (title, subtitle, tool bar, confirm, cancel, password) differs from the
     * order of the field declarations, so a subclass must pass views in this sequence.
     */
    protected ActivityTeenagerModeCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, ToolBarView toolBar, TextView confirmText, TextView cancelText, PasswordView passwordView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolBar = toolBar;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.passwordView = passwordView;
    }

    /**
     * Uses a null parent and attachToRoot false, so the inflated root is left detached.
     */
    @NonNull
    public static ActivityTeenagerModeCheckBinding inflate(@NonNull LayoutInflater inflater) {
        ActivityTeenagerModeCheckBinding activityTeenagerModeCheckBinding = ActivityTeenagerModeCheckBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
        return activityTeenagerModeCheckBinding;
    }

    /**
     * A non-null root supplies layout params for the inflated view, and attachToRoot true also
     * adds the view to it.
     */
    @NonNull
    public static ActivityTeenagerModeCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ActivityTeenagerModeCheckBinding activityTeenagerModeCheckBinding = ActivityTeenagerModeCheckBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        return activityTeenagerModeCheckBinding;
    }

    /**
     * Lets the caller choose the binding component, which may be null, instead of using the
     * default one.
     */
    @Deprecated
    @NonNull
    public static ActivityTeenagerModeCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        ActivityTeenagerModeCheckBinding activityTeenagerModeCheckBinding = ViewDataBinding.inflateInternal(inflater, R.layout.activity_teenager_mode_check, root, attachToRoot, component);
        return activityTeenagerModeCheckBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityTeenagerModeCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        ActivityTeenagerModeCheckBinding activityTeenagerModeCheckBinding = ViewDataBinding.inflateInternal(inflater, R.layout.activity_teenager_mode_check, null, false, component);
        return activityTeenagerModeCheckBinding;
    }

    /**
     * The view must already hold the activity_teenager_mode_check hierarchy, because the result of
     * ViewDataBinding.bind is cast to this type.
     */
    public static ActivityTeenagerModeCheckBinding bind(@NonNull View view) {
        ActivityTeenagerModeCheckBinding activityTeenagerModeCheckBinding = ActivityTeenagerModeCheckBinding.bind(view, DataBindingUtil.getDefaultComponent());
        return activityTeenagerModeCheckBinding;
    }

    /**
     * The same as the one-argument bind, but with an explicit component in place of
     * DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static ActivityTeenagerModeCheckBinding bind(@NonNull View view, @Nullable Object component) {
        ActivityTeenagerModeCheckBinding activityTeenagerModeCheckBinding = (ActivityTeenagerModeCheckBinding)ViewDataBinding.bind(component, view, R.layout.activity_teenager_mode_check);
        return activityTeenagerModeCheckBinding;
    }
}
