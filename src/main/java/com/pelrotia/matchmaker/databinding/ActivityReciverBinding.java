/*
 * Holds typed references to the views of the activity_reciver layout, plus two bindable variables:
 * a listener and a model. The screen's views are a circular avatar, two images, a frame container
 * and an SVGA animation view. Every static factory ends in one of two data binding calls:
 * inflateInternal, which inflates the layout resource, or ViewDataBinding.bind, which wraps a view
 * that was already inflated. The short overloads fill in DataBindingUtil.getDefaultComponent().
 * The class is abstract, so setCallback and setModel are left to the concrete binding the
 * factories return, while getListener and getModel only read back the protected fields.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingModel;

public abstract class ActivityReciverBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final MomoSVGAImageView svgaImage;
    @Bindable
    protected ReciverMatchingActivity.ReciverMatchingListener mListener;
    @Bindable
    protected ReciverMatchingModel mModel;

    /**
     * Views arrive by position, and secondImage comes before container here although the fields
     * are declared the other way round, so a subclass must pass them in this parameter order.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityReciverBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarImage, ImageView firstImage, ImageView secondImage, FrameLayout container, MomoSVGAImageView svgaImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.container = container;
        this.svgaImage = svgaImage;
    }

    public abstract void setCallback(@Nullable ReciverMatchingActivity.ReciverMatchingListener listener);

    public abstract void setModel(@Nullable ReciverMatchingModel model);

    /**
     * Reads mListener directly with no fallback, so it returns null before any listener is stored.
     */
    @Nullable
    public ReciverMatchingActivity.ReciverMatchingListener getListener() {
        ReciverMatchingActivity.ReciverMatchingListener reciverMatchingListener = this.mListener;
        return reciverMatchingListener;
    }

    @Nullable
    public ReciverMatchingModel getModel() {
        ReciverMatchingModel reciverMatchingModel = this.mModel;
        return reciverMatchingModel;
    }

    /**
     * Goes through the component overload with a null parent and no attach, so the returned root
     * view has no parent.
     */
    @NonNull
    public static ActivityReciverBinding inflate(@NonNull LayoutInflater inflater) {
        ActivityReciverBinding activityReciverBinding = ActivityReciverBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
        return activityReciverBinding;
    }

    /**
     * If root is non-null and attachToRoot is false, the standard LayoutInflater rules still apply
     * root's layout params to the inflated view. If attachToRoot is true, the view is added to
     * root.
     */
    @NonNull
    public static ActivityReciverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ActivityReciverBinding activityReciverBinding = ActivityReciverBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        return activityReciverBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityReciverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        ActivityReciverBinding activityReciverBinding = ViewDataBinding.inflateInternal(inflater, R.layout.activity_reciver, root, attachToRoot, component);
        return activityReciverBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityReciverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        ActivityReciverBinding activityReciverBinding = ViewDataBinding.inflateInternal(inflater, R.layout.activity_reciver, null, false, component);
        return activityReciverBinding;
    }

    /**
     * For a view that was already inflated from activity_reciver. The result is cast to this type,
     * so the view must come from that layout.
     */
    public static ActivityReciverBinding bind(@NonNull View view) {
        ActivityReciverBinding activityReciverBinding = ActivityReciverBinding.bind(view, DataBindingUtil.getDefaultComponent());
        return activityReciverBinding;
    }

    @Deprecated
    public static ActivityReciverBinding bind(@NonNull View view, @Nullable Object component) {
        ActivityReciverBinding activityReciverBinding = (ActivityReciverBinding)ViewDataBinding.bind(component, view, R.layout.activity_reciver);
        return activityReciverBinding;
    }
}
