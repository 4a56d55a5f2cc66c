/*
 * Provides typed fields for four views of the fragment_distance_set layout: two TextView
 * (descText, and btnSave despite its name), a MomoSwitchButton and a LinearLayout title area. The
 * static inflate methods create the tree and bind wraps an existing one. The forms without a
 * component add the default component and delegate to the deprecated forms, which pass
 * R.layout.fragment_distance_set to ViewDataBinding. The constructor sets each field once.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.talvetra.momo.android.view.MomoSwitchButton;

/**
 * Abstract, so instances come only from inflate or bind.
 */
public abstract class FragmentDistanceSetBinding extends ViewDataBinding {
    @NonNull
    public final TextView descText;

    @NonNull
    public final MomoSwitchButton distanceSwitch;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final LinearLayout titleLayout;

    /**
     * descText and btnSave are both TextView and are separated only by the switch in the parameter
     * list. Their order decides which field each one fills.
     */
    protected FragmentDistanceSetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descText, MomoSwitchButton distanceSwitch, TextView btnSave, LinearLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descText = descText;
        this.distanceSwitch = distanceSwitch;
        this.btnSave = btnSave;
        this.titleLayout = titleLayout;
    }

    /**
     * If attachToRoot is true, root must be non-null to receive the tree.
     */
    @NonNull
    public static FragmentDistanceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDistanceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDistanceSetBinding>inflateInternal(inflater, R.layout.fragment_distance_set, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDistanceSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDistanceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and false, so the caller places getRoot() itself.
        return ViewDataBinding.<FragmentDistanceSetBinding>inflateInternal(inflater, R.layout.fragment_distance_set, null, false, component);
    }

    public static FragmentDistanceSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library result. The view must be the root of a fragment_distance_set tree.
     */
    @Deprecated
    public static FragmentDistanceSetBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDistanceSetBinding) bind(component, view, R.layout.fragment_distance_set);
    }
}
