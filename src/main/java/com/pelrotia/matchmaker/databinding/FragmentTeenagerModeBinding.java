/*
 * Gives typed access to the views of the fragment_teenager_mode layout: a FrameLayout, two
 * LinearLayouts and a TextView. Instances come from the static inflate overloads or from bind, all
 * of which go through ViewDataBinding with the fragment_teenager_mode layout id. The overloads
 * without a component argument supply DataBindingUtil's default component first. The class
 * declares no data variables, so the caller sets any text and click listeners on the fields
 * directly.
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
 * Four final view fields, each set once from the constructor arguments.
 */
public abstract class FragmentTeenagerModeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout llDialogRoot;

    /**
     * Typed as LinearLayout, not as a button class, so listeners are attached to the container
     * itself.
     */
    @NonNull
    public final LinearLayout btnOpenTeenagerMode;

    /**
     * A TextView rather than a button type; it is reached through this field like the other views.
     */
    @NonNull
    public final TextView btnClose;

    /**
     * The super call registers the root and component before the four child views are stored.
     */
    protected FragmentTeenagerModeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, LinearLayout llDialogRoot, LinearLayout btnOpenTeenagerMode, TextView btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.llDialogRoot = llDialogRoot;
        this.btnOpenTeenagerMode = btnOpenTeenagerMode;
        this.btnClose = btnClose;
    }

    @NonNull
    public static FragmentTeenagerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTeenagerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here decides which view tree every inflate call produces.
        return ViewDataBinding.<FragmentTeenagerModeBinding>inflateInternal(inflater, R.layout.fragment_teenager_mode, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTeenagerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root has no parent, so the caller chooses where to add it.
        return ViewDataBinding.<FragmentTeenagerModeBinding>inflateInternal(inflater, R.layout.fragment_teenager_mode, null, false, component);
    }

    public static FragmentTeenagerModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTeenagerModeBinding bind(@NonNull View view, @Nullable Object component) {
        // Only valid for a view that is the root of fragment_teenager_mode; the cast narrows the
        // library result.
        return (FragmentTeenagerModeBinding) bind(component, view, R.layout.fragment_teenager_mode);
    }
}
