/*
 * Holds typed references to the fragment_sign layout's views together with a bindable TaskInfo
 * variable. The bind and inflate overloads reach ViewDataBinding.bind or inflateInternal with this
 * layout id, using DataBindingUtil.getDefaultComponent() when no component is given, and cast the
 * result to this type. getTaskInfo reads mTaskInfo directly, while writing it is left to a
 * concrete subclass through setTaskInfo.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.TaskInfo;

public abstract class FragmentSignBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Returned as is by getTaskInfo, and null until a value is written.
     */
    @Bindable
    protected TaskInfo mTaskInfo;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView rewardView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView titleView;

    /**
     * The fields are final, so the views passed here stay fixed for the binding's lifetime.
     */
    protected FragmentSignBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameRoot, ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView titleView, TextView rewardView, TextView statusView, TextView descriptionView) {
        super(bindingComponent, view, localFieldCount);
        this.frameRoot = frameRoot;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.titleView = titleView;
        this.rewardView = rewardView;
        this.statusView = statusView;
        this.descriptionView = descriptionView;
    }

    /**
     * Binds an already inflated fragment_sign view using the default component.
     */
    public static FragmentSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSignBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSignBinding) ViewDataBinding.bind(component, view, R.layout.fragment_sign);
    }

    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the root detached, for the caller to add.
        return (FragmentSignBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_sign, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When viewGroup is given but attachToRoot is false, viewGroup only supplies the layout
        // params for the root.
        return (FragmentSignBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_sign, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TaskInfo getTaskInfo() {
        return this.mTaskInfo;
    }

    /**
     * Implemented by the concrete binding. Because getTaskInfo reads mTaskInfo, an implementation
     * must write that field for the getter to reflect the new value.
     */
    public abstract void setTaskInfo(@Nullable TaskInfo taskInfo);
}
