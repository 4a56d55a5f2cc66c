/*
 * Gives typed access to the views of the activity_self_setting layout. A binding is created either
 * by inflating that layout or by attaching to a root view that was already inflated from it. Every
 * inflate and bind overload reaches ViewDataBinding with the same layout id, and the overloads
 * without a component fill in DataBindingUtil's default component. The fifteen view references are
 * fixed once the binding is constructed.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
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
 * Abstract, so instances only come from a concrete subclass resolved for
 * R.layout.activity_self_setting; callers obtain one through the static inflate or bind methods,
 * not the constructor.
 */
public abstract class ActivitySelfSettingBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout flexboxHoobProfile;

    @NonNull
    public final FlexboxLayout flexboxInterestProfile;

    @NonNull
    public final FlexboxLayout flexboxLovingProfile;

    @NonNull
    public final ScrollView llContent;

    @NonNull
    public final ToolBarView toolbarSelfHood;

    @NonNull
    public final BoldTextView tvBtnNext;

    @NonNull
    public final TextView tvInterestMaxTip;

    @NonNull
    public final TextView tvLovingMaxTip;

    /**
     * The Num and Sum text views come in one pair per section (Hoob, Interest, Loving); this class
     * only exposes them and sets no text itself.
     */
    @NonNull
    public final TextView tvSelfHoobNum;

    @NonNull
    public final TextView tvSelfHoobSum;

    @NonNull
    public final TextView tvSelfInterestNum;

    @NonNull
    public final TextView tvSelfInterestSum;

    @NonNull
    public final TextView tvSelfLovingNum;

    @NonNull
    public final TextView tvSelfLovingSum;

    @NonNull
    public final TextView tvSelfMaxTip;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of field observers
     * from it; views are matched to fields by position, so the argument order must match the
     * parameter order.
     */
    protected ActivitySelfSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout flexboxHoobProfile, FlexboxLayout flexboxInterestProfile, FlexboxLayout flexboxLovingProfile, ScrollView llContent, ToolBarView toolbarSelfHood, BoldTextView tvBtnNext, TextView tvInterestMaxTip, TextView tvLovingMaxTip, TextView tvSelfHoobNum, TextView tvSelfHoobSum, TextView tvSelfInterestNum, TextView tvSelfInterestSum, TextView tvSelfLovingNum, TextView tvSelfLovingSum, TextView tvSelfMaxTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxHoobProfile = flexboxHoobProfile;
        this.flexboxInterestProfile = flexboxInterestProfile;
        this.flexboxLovingProfile = flexboxLovingProfile;
        this.llContent = llContent;
        this.toolbarSelfHood = toolbarSelfHood;
        this.tvBtnNext = tvBtnNext;
        this.tvInterestMaxTip = tvInterestMaxTip;
        this.tvLovingMaxTip = tvLovingMaxTip;
        this.tvSelfHoobNum = tvSelfHoobNum;
        this.tvSelfHoobSum = tvSelfHoobSum;
        this.tvSelfInterestNum = tvSelfInterestNum;
        this.tvSelfInterestSum = tvSelfInterestSum;
        this.tvSelfLovingNum = tvSelfLovingNum;
        this.tvSelfLovingSum = tvSelfLovingSum;
        this.tvSelfMaxTip = tvSelfMaxTip;
    }

    @NonNull
    public static ActivitySelfSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the default component at call time, so a component installed later through
        // DataBindingUtil.setDefaultComponent applies to later inflations.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelfSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root; with
        // false, root only supplies layout parameters and the returned root view stays detached.
        return ViewDataBinding.<ActivitySelfSettingBinding>inflateInternal(inflater, R.layout.activity_self_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelfSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelfSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the root
        // view gets no parent layout parameters.
        return ViewDataBinding.<ActivitySelfSettingBinding>inflateInternal(inflater, R.layout.activity_self_setting, null, false, component);
    }

    public static ActivitySelfSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelfSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated activity_self_setting layout, because the cast
        // relies on that layout id selecting this class's implementation.
        return (ActivitySelfSettingBinding) bind(component, view, R.layout.activity_self_setting);
    }
}
