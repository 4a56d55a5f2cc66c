/*
 * Exposes four views of the fragment_love_room_condition layout: a close ImageView, a LinearLayout
 * named conditionContainer, a BoldTextView confirm control and a title TextView. inflate builds
 * the tree from that layout id and bind attaches to one already inflated from it. Every overload
 * without a component passes DataBindingUtil.getDefaultComponent() on to a deprecated overload
 * that does the work. The constructor fills each field once and the class holds no other state.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

/**
 * Abstract, so instances come only from inflate or bind.
 */
public abstract class FragmentLoveRoomConditionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout conditionContainer;

    @NonNull
    public final BoldTextView confirmButton;

    @NonNull
    public final TextView titleText;

    /**
     * Each parameter has a different type apart from the two TextView-based ones, confirmButton
     * and titleText. Reordering those two would compile and swap them.
     */
    protected FragmentLoveRoomConditionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, LinearLayout conditionContainer, BoldTextView confirmButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.conditionContainer = conditionContainer;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    /**
     * If attachToRoot is true, the tree is added to root, which must then be non-null.
     */
    @NonNull
    public static FragmentLoveRoomConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveRoomConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoveRoomConditionBinding>inflateInternal(inflater, R.layout.fragment_love_room_condition, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoveRoomConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveRoomConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the tree is returned unattached and the caller adds getRoot()
        // where it is needed.
        return ViewDataBinding.<FragmentLoveRoomConditionBinding>inflateInternal(inflater, R.layout.fragment_love_room_condition, null, false, component);
    }

    public static FragmentLoveRoomConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library result, so pass the root of a fragment_love_room_condition tree.
     */
    @Deprecated
    public static FragmentLoveRoomConditionBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoveRoomConditionBinding) bind(component, view, R.layout.fragment_love_room_condition);
    }
}
