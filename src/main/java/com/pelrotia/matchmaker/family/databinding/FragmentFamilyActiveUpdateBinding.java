/*
 * Declares typed handles for the seven views of the family-active-update layout, plus the static
 * factories that produce them. Both inflate methods and bind funnel into a component-taking
 * variant that passes the fixed resource R.layout.fragment_family_active_update to
 * ViewDataBinding. The library builds the concrete binding, and the result is cast to this type.
 * The variants without a component supply DataBindingUtil's default one. The constructor only
 * stores the views it is handed; finding and casting them is left to the subclass.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.matchmaker.family.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class FragmentFamilyActiveUpdateBinding extends ViewDataBinding {
    /**
     * JaCoCo probe array, loaded once by $jacocoInit and reused by every static and instance
     * method here.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    /**
     * The view fields are final and set once in the constructor, so each keeps pointing at the
     * same inflated view for the life of the binding.
     */
    @NonNull
    public final TextView btnUpdate;
    @NonNull
    public final ImageView ivLevelLogo;
    @NonNull
    public final ImageView ivUpdateEquity;
    @NonNull
    public final RoundCornerLinearLayout rlClose;
    @NonNull
    public final RelativeLayout rlRootLayout;
    @NonNull
    public final RoundCornerRelativeLayout rlRootView;
    @NonNull
    public final TextView tvCurrentLevel;

    /**
     * The component, root and observable-field count go to ViewDataBinding before the views are
     * stored. The argument order must match the subclass's call: ivLevelLogo and ivUpdateEquity
     * are adjacent ImageViews, so swapping them would still type-check but bind the wrong views.
     */
    protected FragmentFamilyActiveUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnUpdate, ImageView ivLevelLogo, ImageView ivUpdateEquity, RoundCornerLinearLayout rlClose, RelativeLayout rlRootLayout, RoundCornerRelativeLayout rlRootView, TextView tvCurrentLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBinding.$jacocoInit();
        this.btnUpdate = btnUpdate;
        this.ivLevelLogo = ivLevelLogo;
        this.ivUpdateEquity = ivUpdateEquity;
        this.rlClose = rlClose;
        this.rlRootLayout = rlRootLayout;
        this.rlRootView = rlRootView;
        this.tvCurrentLevel = tvCurrentLevel;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static FragmentFamilyActiveUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentFamilyActiveUpdateBinding binding = inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    public static FragmentFamilyActiveUpdateBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // attachToRoot is passed where the library takes its attach-to-parent flag. When it
        // is false, root only supplies layout params and the view is not attached.
        FragmentFamilyActiveUpdateBinding binding = inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    /**
     * Takes an explicit component; the others reach it by passing the default. The cast relies on
     * the library returning the binding built for this layout resource.
     */
    @Deprecated
    @NonNull
    public static FragmentFamilyActiveUpdateBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        FragmentFamilyActiveUpdateBinding fragmentFamilyActiveUpdateBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyActiveUpdateBinding = (FragmentFamilyActiveUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_family_active_update, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return fragmentFamilyActiveUpdateBinding;
    }

    @Deprecated
    @NonNull
    public static FragmentFamilyActiveUpdateBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        FragmentFamilyActiveUpdateBinding fragmentFamilyActiveUpdateBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyActiveUpdateBinding = (FragmentFamilyActiveUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_family_active_update, null, false, component);
        $jacocoInit[4] = true;
        return fragmentFamilyActiveUpdateBinding;
    }

    /**
     * Wraps an already inflated view using the default component, delegating to bindWithComponent.
     */
    public static FragmentFamilyActiveUpdateBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentFamilyActiveUpdateBinding binding = bindWithComponent(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @Deprecated
    public static FragmentFamilyActiveUpdateBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        FragmentFamilyActiveUpdateBinding fragmentFamilyActiveUpdateBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyActiveUpdateBinding = (FragmentFamilyActiveUpdateBinding) ViewDataBinding.bind(component, view, R.layout.fragment_family_active_update);
        $jacocoInit[6] = true;
        return fragmentFamilyActiveUpdateBinding;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        // Returns the cached array after the first call. Otherwise it fetches 7 probes, matching
        // indices 0 to 6 above, and stores them in the static field.
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(2278211364031593088L, "com/pelrotia/matchmaker/family/databinding/FragmentFamilyActiveUpdateBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
