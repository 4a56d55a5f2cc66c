/*
 * Declares typed handles for the five views of the family-recommend layout and the static
 * factories that produce them. inflate, inflateWithParent and bind each add DataBindingUtil's
 * default component and call a variant that passes R.layout.fragment_family_recommend to
 * ViewDataBinding. The library returns the concrete binding, which is cast to this type. The
 * constructor only records the views handed to it by the subclass.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class FragmentFamilyRecommendBinding extends ViewDataBinding {
    /**
     * JaCoCo probe array, fetched once and reused by all methods here.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    /**
     * Every view field is final and assigned only in the constructor. imageView is the library's
     * RoundedImageView rather than a plain ImageView.
     */
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final LinearLayout llIdLabel;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvFamilyName;
    @NonNull
    public final TextView tvGoFamily;

    /**
     * Hands the component, root and field count to ViewDataBinding, then stores the views.
     * tvCancel, tvFamilyName and tvGoFamily are adjacent TextView parameters, so a caller that
     * mixed up their order would still type-check.
     */
    protected FragmentFamilyRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView imageView, LinearLayout llIdLabel, TextView tvCancel, TextView tvFamilyName, TextView tvGoFamily) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = FragmentFamilyRecommendBinding.$jacocoInit();
        this.imageView = imageView;
        this.llIdLabel = llIdLabel;
        this.tvCancel = tvCancel;
        this.tvFamilyName = tvFamilyName;
        this.tvGoFamily = tvGoFamily;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static FragmentFamilyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentFamilyRecommendBinding binding = inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    public static FragmentFamilyRecommendBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // attachToRoot is passed as the library's attach-to-parent flag. When it is false,
        // root only supplies layout params.
        FragmentFamilyRecommendBinding binding = inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static FragmentFamilyRecommendBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        FragmentFamilyRecommendBinding fragmentFamilyRecommendBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyRecommendBinding = (FragmentFamilyRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_family_recommend, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return fragmentFamilyRecommendBinding;
    }

    @Deprecated
    @NonNull
    public static FragmentFamilyRecommendBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        FragmentFamilyRecommendBinding fragmentFamilyRecommendBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyRecommendBinding = (FragmentFamilyRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_family_recommend, null, false, component);
        $jacocoInit[4] = true;
        return fragmentFamilyRecommendBinding;
    }

    /**
     * Binds an existing view using the default component, through bindWithComponent.
     */
    public static FragmentFamilyRecommendBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentFamilyRecommendBinding binding = bindWithComponent(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @Deprecated
    public static FragmentFamilyRecommendBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        FragmentFamilyRecommendBinding fragmentFamilyRecommendBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyRecommendBinding = (FragmentFamilyRecommendBinding) ViewDataBinding.bind(component, view, R.layout.fragment_family_recommend);
        $jacocoInit[6] = true;
        return fragmentFamilyRecommendBinding;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        // Caches the probe array on first use. The 7 probes match indices 0 to 6 above.
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(7582224577823550477L, "com/pelrotia/matchmaker/family/databinding/FragmentFamilyRecommendBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
