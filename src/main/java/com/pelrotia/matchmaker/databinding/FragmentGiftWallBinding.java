/*
 * Gives typed access to three views of the fragment_gift_wall layout: two FrameLayout containers
 * and a plain View named viewClose. The inflate overloads build the tree and the bind overloads
 * wrap an existing one. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which hand
 * R.layout.fragment_gift_wall to ViewDataBinding.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

/**
 * Abstract, so callers obtain it through the factories.
 */
public abstract class FragmentGiftWallBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout flGiftWallRoot;

    @NonNull
    public final View viewClose;

    /**
     * rootLayout and flGiftWallRoot are both FrameLayout, so swapping them compiles but mixes up
     * the two containers.
     */
    protected FragmentGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout, FrameLayout flGiftWallRoot, View viewClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.flGiftWallRoot = flGiftWallRoot;
        this.viewClose = viewClose;
    }

    /**
     * With attachToRoot false, root only shapes the layout parameters of the tree's top element.
     */
    @NonNull
    public static FragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGiftWallBinding>inflateInternal(inflater, R.layout.fragment_gift_wall, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<FragmentGiftWallBinding>inflateInternal(inflater, R.layout.fragment_gift_wall, null, false, component);
    }

    public static FragmentGiftWallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be a fragment_gift_wall root, since the result is cast to this type.
     */
    @Deprecated
    public static FragmentGiftWallBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGiftWallBinding) bind(component, view, R.layout.fragment_gift_wall);
    }
}
