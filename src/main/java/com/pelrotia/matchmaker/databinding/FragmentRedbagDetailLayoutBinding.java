/*
 * Provides typed fields for the fourteen views of the fragment_redbag_detail_layout layout,
 * including a RoundedImageView from the app's own view package, several AppCompat image and text
 * views, two LinearLayouts and a RecyclerView. An instance comes from the static inflate
 * overloads, which inflate the layout through ViewDataBinding, or from bind, which wraps a view
 * already inflated from it. The public overloads add DataBindingUtil's default component and defer
 * to the deprecated ones, which are the only places holding the layout id. No data variables are
 * declared, so callers set each view's content themselves.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;

/**
 * Every field is final and non-null, and is filled once from the constructor arguments.
 */
public abstract class FragmentRedbagDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivMedal;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatImageView ivIconRedbag;

    @NonNull
    public final AppCompatImageView ivRedbagSender;

    @NonNull
    public final AppCompatImageView ivSex;

    @NonNull
    public final AppCompatImageView ivMedalSecond;

    @NonNull
    public final LinearLayout llLabel;

    @NonNull
    public final LinearLayout llSexAge;

    /**
     * No adapter or layout manager is set on this RecyclerView here; it shows no items until the
     * caller supplies them.
     */
    @NonNull
    public final RecyclerView rvGrabbers;

    @NonNull
    public final AppCompatTextView tvAge;

    @NonNull
    public final AppCompatTextView tvUsername;

    @NonNull
    public final TextView tvGrabInfo;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes fourteen views in the same order as the fields are declared and assigns each one after
     * ViewDataBinding is set up with the root.
     */
    protected FragmentRedbagDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivAvatar, AppCompatImageView ivMedal, ImageView ivClose, AppCompatImageView ivIconRedbag, AppCompatImageView ivRedbagSender, AppCompatImageView ivSex, AppCompatImageView ivMedalSecond, LinearLayout llLabel, LinearLayout llSexAge, RecyclerView rvGrabbers, AppCompatTextView tvAge, AppCompatTextView tvUsername, TextView tvGrabInfo, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivMedal = ivMedal;
        this.ivClose = ivClose;
        this.ivIconRedbag = ivIconRedbag;
        this.ivRedbagSender = ivRedbagSender;
        this.ivSex = ivSex;
        this.ivMedalSecond = ivMedalSecond;
        this.llLabel = llLabel;
        this.llSexAge = llSexAge;
        this.rvGrabbers = rvGrabbers;
        this.tvAge = tvAge;
        this.tvUsername = tvUsername;
        this.tvGrabInfo = tvGrabInfo;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentRedbagDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRedbagDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fixes the layout to fragment_redbag_detail_layout for this binding and both inflate
        // paths.
        return ViewDataBinding.<FragmentRedbagDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_redbag_detail_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRedbagDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRedbagDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the inflated root gets no layout parameters from a container.
        return ViewDataBinding.<FragmentRedbagDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_redbag_detail_layout, null, false, component);
    }

    public static FragmentRedbagDetailLayoutBinding bind(@NonNull View view) {
        // Uses the default component, so binding adapters registered through
        // DataBindingUtil.setDefaultComponent apply to this layout too.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedbagDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_redbag_detail_layout; the cast narrows the result
        // to this class.
        return (FragmentRedbagDetailLayoutBinding) bind(component, view, R.layout.fragment_redbag_detail_layout);
    }
}
