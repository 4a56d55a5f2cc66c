/*
 * Binds the fragment_room_redbag_list_layout layout, which exposes only an image view and a
 * RecyclerView. Callers inflate a new view tree through the inflate overloads or wrap an existing
 * one with bind. Every path reaches ViewDataBinding with the same layout id, and the overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;

/**
 * Holds two final view references; no data variables are declared.
 */
public abstract class FragmentRoomRedbagListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeView;

    /**
     * Comes without an adapter; the list stays empty until the caller attaches one.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Registers the root with ViewDataBinding, then keeps the two child views it was given.
     */
    protected FragmentRoomRedbagListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentRoomRedbagListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRoomRedbagListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged to ViewDataBinding, which inflates
        // fragment_room_redbag_list_layout.
        return ViewDataBinding.<FragmentRoomRedbagListLayoutBinding>inflateInternal(inflater, R.layout.fragment_room_redbag_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRoomRedbagListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRoomRedbagListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, returning a detached tree.
        return ViewDataBinding.<FragmentRoomRedbagListLayoutBinding>inflateInternal(inflater, R.layout.fragment_room_redbag_list_layout, null, false, component);
    }

    public static FragmentRoomRedbagListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRoomRedbagListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing root of this layout instead of inflating; the cast narrows the result
        // to this class.
        return (FragmentRoomRedbagListLayoutBinding) bind(component, view, R.layout.fragment_room_redbag_list_layout);
    }
}
