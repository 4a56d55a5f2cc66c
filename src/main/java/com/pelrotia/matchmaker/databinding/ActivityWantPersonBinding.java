/*
 * Gives typed access to the views of the activity_want_person layout. The inflate overloads build
 * a new view tree from that layout, and the bind overloads wrap a tree that already exists. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated sibling, so every path ends in one ViewDataBinding call keyed by
 * R.layout.activity_want_person. The constructor stores seven views once in final fields. The
 * class declares no variables or setters, so callers work with the views directly.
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

import com.google.android.flexbox.FlexboxLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

/**
 * Abstract, so callers get instances only from the static factories below, which ask the data
 * binding library for the binding tied to this layout id.
 */
public abstract class ActivityWantPersonBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout flexboxHoobProfile;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ToolBarView toolbarWantPerson;

    @NonNull
    public final BoldTextView tvBtnNext;

    @NonNull
    public final TextView tvSelfHoobNum;

    @NonNull
    public final TextView tvSelfWantMaxTip;

    @NonNull
    public final TextView tvSelfWantSum;

    /**
     * Hands the component, the root view and the local field count to ViewDataBinding, then keeps
     * each view exactly as passed. The parameters are positional and four of them are TextView or
     * BoldTextView, so swapping two of them would still compile and wire the wrong view to a
     * field.
     */
    protected ActivityWantPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout flexboxHoobProfile, LinearLayout llContent, ToolBarView toolbarWantPerson, BoldTextView tvBtnNext, TextView tvSelfHoobNum, TextView tvSelfWantMaxTip, TextView tvSelfWantSum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxHoobProfile = flexboxHoobProfile;
        this.llContent = llContent;
        this.toolbarWantPerson = toolbarWantPerson;
        this.tvBtnNext = tvBtnNext;
        this.tvSelfHoobNum = tvSelfHoobNum;
        this.tvSelfWantMaxTip = tvSelfWantMaxTip;
        this.tvSelfWantSum = tvSelfWantSum;
    }

    /**
     * With attachToRoot true the new tree is added to root as a child. With false, root only
     * supplies the layout parameters for the tree's top element.
     */
    @NonNull
    public static ActivityWantPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWantPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWantPersonBinding>inflateInternal(inflater, R.layout.activity_want_person, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWantPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWantPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false. The tree is inflated detached, and the layout parameters
        // on its root element have no parent from which to be built.
        return ViewDataBinding.<ActivityWantPersonBinding>inflateInternal(inflater, R.layout.activity_want_person, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_want_person, because the
     * two-argument overload casts whatever the library returns for that layout id.
     */
    public static ActivityWantPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWantPersonBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWantPersonBinding) bind(component, view, R.layout.activity_want_person);
    }
}
