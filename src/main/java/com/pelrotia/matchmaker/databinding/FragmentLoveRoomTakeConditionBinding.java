/*
 * Holds typed references to the views of the fragment_love_room_take_condition layout and offers
 * factories that inflate it or attach to an existing view. Each bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout id, and the result is cast to this
 * type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

public abstract class FragmentLoveRoomTakeConditionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final BoldTextView firstTextView;
    @NonNull
    public final BoldTextView secondTextView;
    @NonNull
    public final TextView titleView;

    /**
     * Stores the views handed over by the concrete binding. The parameter order differs from the
     * field order, so arguments must follow the order named here.
     */
    protected FragmentLoveRoomTakeConditionBinding(Object bindingComponent, View view, int localFieldCount, ImageView avatarView, TextView titleView, BoldTextView firstTextView, BoldTextView secondTextView, TextView descriptionView) {
        super(bindingComponent, view, localFieldCount);
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.descriptionView = descriptionView;
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static FragmentLoveRoomTakeConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoveRoomTakeConditionBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoveRoomTakeConditionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_love_room_take_condition);
    }

    @NonNull
    public static FragmentLoveRoomTakeConditionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoveRoomTakeConditionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root without a parent, which the caller
        // adds to a container.
        return (FragmentLoveRoomTakeConditionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_love_room_take_condition, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLoveRoomTakeConditionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup may be null; when given without attaching, it still supplies the layout params
        // for the inflated root.
        return (FragmentLoveRoomTakeConditionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_love_room_take_condition, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoveRoomTakeConditionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
