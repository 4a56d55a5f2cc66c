/*
 * Holds typed references to the views of the fragment_take_redbag_layout layout. These are a
 * title, a cover image, a RoundCornerRelativeLayout and four numbered TextViews. With no bindable
 * variables, the class only exposes these views, and callers set their content. The inflate
 * factories add the default component when none is given and then call
 * ViewDataBinding.inflateInternal with this layout id. The bind factories wrap a view that was
 * already inflated through ViewDataBinding.bind.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.matchmaker.R;

public abstract class FragmentTakeRedbagLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final RoundCornerRelativeLayout roundLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView titleText;

    /**
     * Views are passed by position in this order: title, cover, round layout, then the first to
     * fourth texts. A subclass that reorders them would store the wrong view in each field.
     */
    protected FragmentTakeRedbagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView coverImage, RoundCornerRelativeLayout roundLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.roundLayout = roundLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Uses a null parent, so the returned root is not attached and takes no layout params from any
     * container.
     */
    @NonNull
    public static FragmentTakeRedbagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        FragmentTakeRedbagLayoutBinding fragmentTakeRedbagLayoutBinding = FragmentTakeRedbagLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
        return fragmentTakeRedbagLayoutBinding;
    }

    /**
     * When root is given and attachToRoot is false, root only supplies layout params. When
     * attachToRoot is true, the inflated view is also added to root.
     */
    @NonNull
    public static FragmentTakeRedbagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        FragmentTakeRedbagLayoutBinding fragmentTakeRedbagLayoutBinding = FragmentTakeRedbagLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        return fragmentTakeRedbagLayoutBinding;
    }

    /**
     * Allows an explicit, possibly null, binding component in place of
     * DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static FragmentTakeRedbagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        FragmentTakeRedbagLayoutBinding fragmentTakeRedbagLayoutBinding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_take_redbag_layout, root, attachToRoot, component);
        return fragmentTakeRedbagLayoutBinding;
    }

    /**
     * The two-argument deprecated form fixes root to null and attachToRoot to false.
     */
    @Deprecated
    @NonNull
    public static FragmentTakeRedbagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        FragmentTakeRedbagLayoutBinding fragmentTakeRedbagLayoutBinding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_take_redbag_layout, null, false, component);
        return fragmentTakeRedbagLayoutBinding;
    }

    /**
     * Wraps a view already inflated from fragment_take_redbag_layout, with the default component.
     */
    public static FragmentTakeRedbagLayoutBinding bind(@NonNull View view) {
        FragmentTakeRedbagLayoutBinding fragmentTakeRedbagLayoutBinding = FragmentTakeRedbagLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
        return fragmentTakeRedbagLayoutBinding;
    }

    /**
     * The cast to FragmentTakeRedbagLayoutBinding holds only for a view that comes from this
     * layout.
     */
    @Deprecated
    public static FragmentTakeRedbagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        FragmentTakeRedbagLayoutBinding fragmentTakeRedbagLayoutBinding = (FragmentTakeRedbagLayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_take_redbag_layout);
        return fragmentTakeRedbagLayoutBinding;
    }
}
