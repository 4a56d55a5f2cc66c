/*
 * Binds the activity_reciver_man layout: four views (a CircleImageView, a RelativeLayout, a root
 * FrameLayout and a MomoSVGAImageView) are fixed at construction, and two @Bindable variables hold
 * a ReciverManActivity.RecordAudioListener and a ReciverManModel. Setters are abstract and getters
 * return the stored fields. The inflate and bind factories all resolve to activity_reciver_man,
 * forwarding DataBindingUtil's default component when none is passed.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReciverManActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReciverManModel;
import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public abstract class ActivityReciverManBinding extends ViewDataBinding {
    /**
     * This CircleImageView comes from the talvetra package, not the
     * com.pelrotia.matchmaker.android.view class used in ActivityRoomBuySuperBinding.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final RelativeLayout rlWidgetEntry;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final MomoSVGAImageView svgaBg;

    /**
     * Fields carry an m prefix, while their accessors are getListener/setListener and
     * getViewModel/setViewModel.
     */
    @Bindable
    protected ReciverManActivity.RecordAudioListener mListener;

    @Bindable
    protected ReciverManModel mViewModel;

    protected ActivityReciverManBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView ivAvatar, RelativeLayout rlWidgetEntry, FrameLayout rootLayout, MomoSVGAImageView svgaBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.rlWidgetEntry = rlWidgetEntry;
        this.rootLayout = rootLayout;
        this.svgaBg = svgaBg;
    }

    public abstract void setListener(@Nullable ReciverManActivity.RecordAudioListener listener);

    @Nullable
    public ReciverManActivity.RecordAudioListener getListener() {
        return mListener;
    }

    public abstract void setViewModel(@Nullable ReciverManModel viewModel);

    @Nullable
    public ReciverManModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityReciverManBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the default component; with attachToRoot true and a non-null root the view
        // joins that root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReciverManBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated variant taking an explicit component, which may be null.
        return ViewDataBinding.<ActivityReciverManBinding>inflateInternal(inflater, R.layout.activity_reciver_man, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReciverManBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReciverManBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching; the caller places the returned root.
        return ViewDataBinding.<ActivityReciverManBinding>inflateInternal(inflater, R.layout.activity_reciver_man, null, false, component);
    }

    public static ActivityReciverManBinding bind(@NonNull View view) {
        // For a view tree already built from activity_reciver_man; nothing is inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReciverManBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding looked up for this view is an ActivityReciverManBinding.
        return (ActivityReciverManBinding) bind(component, view, R.layout.activity_reciver_man);
    }
}
