/*
 * Declares typed references to the views of the family ranking screen layout and the entry points
 * that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_family_rank,
 * using the default DataBindingComponent when the caller passes none, and casts the result to this
 * type. A concrete subclass passes each view to the protected constructor and implements
 * setViewModel. getViewModel reads the viewModel field that setViewModel fills.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.hongniang.activity.family.FamilyRankViewModel;
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;
import com.pelrotia.matchmaker.view.banner.Banner;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityFamilyRankBinding extends ViewDataBinding {
    /**
     * Coverage flags fetched once by getProbes and cached; each method marks its own index.
     */
    private static transient boolean[] probes;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Banner familyRankBanner;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCreateFamily;
    @NonNull
    public final RoundedImageView ivFamilyAvatar;
    @NonNull
    public final ImageView ivFamilyRank;
    @NonNull
    public final ImageView ivLevelIcon;
    @NonNull
    public final ImageView ivRecommendFamily;
    @NonNull
    public final LinearLayout llRootView;
    @NonNull
    public final RelativeLayout rootMyFamily;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvFamilyDayRank;
    @NonNull
    public final TextView tvFamilyName;
    @NonNull
    public final TextView tvFamilyWeekRank;
    @Bindable
    protected FamilyRankViewModel viewModel;

    @NonNull
    public static ActivityFamilyRankBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] b = getProbes();
        // Inflates with no parent, so the view is not attached and no parent layout params are
        // applied.
        ActivityFamilyRankBinding binding = inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
        b[4] = true;
        return binding;
    }

    @NonNull
    public static ActivityFamilyRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] b = getProbes();
        // When attachToRoot is true and root is given, the inflated view is added to root;
        // otherwise root only supplies layout params.
        ActivityFamilyRankBinding binding = inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        b[2] = true;
        return binding;
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyRankBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] b = getProbes();
        // The layout id selects which binding class the framework builds; the cast holds because
        // that layout maps to this type.
        ActivityFamilyRankBinding binding = (ActivityFamilyRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_rank, root, attachToRoot, component);
        b[3] = true;
        return binding;
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyRankBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] b = getProbes();
        // Passes a null parent and false, the same outcome as the parentless inflate above but
        // with a caller-chosen component.
        ActivityFamilyRankBinding binding = (ActivityFamilyRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_rank, (ViewGroup) null, false, component);
        b[5] = true;
        return binding;
    }

    public static ActivityFamilyRankBinding bind(@NonNull View view) {
        boolean[] b = getProbes();
        // For a view already inflated from this layout; the default component is used.
        ActivityFamilyRankBinding binding = bindWithComponent(view, DataBindingUtil.getDefaultComponent());
        b[6] = true;
        return binding;
    }

    @Deprecated
    public static ActivityFamilyRankBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        boolean[] b = getProbes();
        // Looks up or creates the binding for an existing view tree inflated from
        // activity_family_rank and casts it to this type.
        ActivityFamilyRankBinding binding = (ActivityFamilyRankBinding) ViewDataBinding.bind(component, root, R.layout.activity_family_rank);
        b[7] = true;
        return binding;
    }

    protected ActivityFamilyRankBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CardView cardView, FrameLayout container, Banner familyRankBanner, ImageView ivBack, ImageView ivCreateFamily, RoundedImageView ivFamilyAvatar, ImageView ivFamilyRank, ImageView ivLevelIcon, ImageView ivRecommendFamily, LinearLayout llRootView, RelativeLayout rootMyFamily, RelativeLayout toolbar, TextView tvFamilyDayRank, TextView tvFamilyName, TextView tvFamilyWeekRank) {
        // _localFieldCount tells the superclass how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] b = getProbes();
        this.appBar = appBar;
        this.cardView = cardView;
        this.container = container;
        this.familyRankBanner = familyRankBanner;
        this.ivBack = ivBack;
        this.ivCreateFamily = ivCreateFamily;
        this.ivFamilyAvatar = ivFamilyAvatar;
        this.ivFamilyRank = ivFamilyRank;
        this.ivLevelIcon = ivLevelIcon;
        this.ivRecommendFamily = ivRecommendFamily;
        this.llRootView = llRootView;
        this.rootMyFamily = rootMyFamily;
        this.toolbar = toolbar;
        this.tvFamilyDayRank = tvFamilyDayRank;
        this.tvFamilyName = tvFamilyName;
        this.tvFamilyWeekRank = tvFamilyWeekRank;
        b[0] = true;
    }

    @Nullable
    public FamilyRankViewModel getViewModel() {
        boolean[] b = getProbes();
        FamilyRankViewModel familyRankViewModel = this.viewModel;
        b[1] = true;
        return familyRankViewModel;
    }

    private static boolean[] getProbes() {
        boolean[] b = probes;
        if (b != null) {
            return b;
        }
        // On first use fetches this class's 8 flags from the JaCoCo offline runtime and caches
        // them.
        boolean[] b2 = Offline.getProbes(4750611746053362453L, "com/pelrotia/matchmaker/family/databinding/ActivityFamilyRankBinding", 8);
        probes = b2;
        return b2;
    }

    /**
     * ActivityFamilyRankBindingImpl stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable FamilyRankViewModel viewModel);
}
