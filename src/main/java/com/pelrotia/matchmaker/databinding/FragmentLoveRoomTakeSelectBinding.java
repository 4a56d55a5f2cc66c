/*
 * Holds typed references to the six views of the fragment_love_room_take_select layout. They are a
 * left and a right image, and for each of two choices a plain TextView paired with a BoldTextView.
 * No bindable variables are declared, so the binding only exposes views. The inflate overloads
 * route through DataBindingUtil.getDefaultComponent() into ViewDataBinding.inflateInternal with
 * this layout id, and the bind overloads do the same through ViewDataBinding.bind.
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

public abstract class FragmentLoveRoomTakeSelectBinding extends ViewDataBinding {

    @NonNull
    public final BoldTextView firstBoldText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final BoldTextView secondBoldText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView rightImage;

    /**
     * Both images come first, then each plain text followed by its bold partner. A subclass must
     * keep this order, since the views are matched to fields only by position.
     */
    protected FragmentLoveRoomTakeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, ImageView rightImage, TextView firstText, BoldTextView firstBoldText, TextView secondText, BoldTextView secondBoldText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.firstText = firstText;
        this.firstBoldText = firstBoldText;
        this.secondText = secondText;
        this.secondBoldText = secondBoldText;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view has no parent until the
     * caller adds it somewhere, for example as a fragment's content view.
     */
    @NonNull
    public static FragmentLoveRoomTakeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        FragmentLoveRoomTakeSelectBinding fragmentLoveRoomTakeSelectBinding = FragmentLoveRoomTakeSelectBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
        return fragmentLoveRoomTakeSelectBinding;
    }

    /**
     * For a fragment the usual call passes the container as root with attachToRoot false, so the
     * container's layout params apply without adding the view twice.
     */
    @NonNull
    public static FragmentLoveRoomTakeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        FragmentLoveRoomTakeSelectBinding fragmentLoveRoomTakeSelectBinding = FragmentLoveRoomTakeSelectBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        return fragmentLoveRoomTakeSelectBinding;
    }

    /**
     * A deprecated overload that takes an explicit, possibly null, binding component. The other
     * inflate variants end here or in the two-argument form.
     */
    @Deprecated
    @NonNull
    public static FragmentLoveRoomTakeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        FragmentLoveRoomTakeSelectBinding fragmentLoveRoomTakeSelectBinding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_love_room_take_select, root, attachToRoot, component);
        return fragmentLoveRoomTakeSelectBinding;
    }

    @Deprecated
    @NonNull
    public static FragmentLoveRoomTakeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        FragmentLoveRoomTakeSelectBinding fragmentLoveRoomTakeSelectBinding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_love_room_take_select, null, false, component);
        return fragmentLoveRoomTakeSelectBinding;
    }

    /**
     * Binds a view that was already inflated from fragment_love_room_take_select, with the default
     * component.
     */
    public static FragmentLoveRoomTakeSelectBinding bind(@NonNull View view) {
        FragmentLoveRoomTakeSelectBinding fragmentLoveRoomTakeSelectBinding = FragmentLoveRoomTakeSelectBinding.bind(view, DataBindingUtil.getDefaultComponent());
        return fragmentLoveRoomTakeSelectBinding;
    }

    /**
     * Casts the result of ViewDataBinding.bind, so the view must come from this layout for the
     * cast to hold.
     */
    @Deprecated
    public static FragmentLoveRoomTakeSelectBinding bind(@NonNull View view, @Nullable Object component) {
        FragmentLoveRoomTakeSelectBinding fragmentLoveRoomTakeSelectBinding = (FragmentLoveRoomTakeSelectBinding)ViewDataBinding.bind(component, view, R.layout.fragment_love_room_take_select);
        return fragmentLoveRoomTakeSelectBinding;
    }
}
