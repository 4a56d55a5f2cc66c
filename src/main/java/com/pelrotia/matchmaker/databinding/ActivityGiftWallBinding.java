/*
 * Exposes the inflated activity_gift_wall layout as a ViewDataBinding with one view field,
 * rootLayout, which the constructor sets. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_gift_wall, then
 * casts the result to this type. The overloads without a component argument first fill in
 * DataBindingUtil.getDefaultComponent(). Each method calls $jacocoInit first and marks its own
 * index in the shared probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityGiftWallBinding extends ViewDataBinding {
    /**
     * Probe array shared by every method of this class; it stays null until the first $jacocoInit
     * call fills it, and later calls reuse it.
     */
    private static transient boolean[] $jacocoData;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The caller passes the view already found in the layout; _localFieldCount goes to the
     * superclass unchanged, and rootLayout is stored before probe 0 is marked.
     */
    protected ActivityGiftWallBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.rootLayout = rootLayout;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityGiftWallBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @NonNull
    @Deprecated
    public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The cast holds only if the binding built for activity_gift_wall is an
        // ActivityGiftWallBinding; otherwise it throws ClassCastException.
        ActivityGiftWallBinding inflate = (ActivityGiftWallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_wall, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return inflate;
    }

    @NonNull
    public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityGiftWallBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    @Deprecated
    public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // No parent is given and attachToRoot is false, so the returned root view is not yet in
        // any hierarchy and the caller must add it.
        ActivityGiftWallBinding inflate = (ActivityGiftWallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_wall, null, false, component);
        $jacocoInit[4] = true;
        return inflate;
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityGiftWallBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityGiftWallBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @Deprecated
    public static ActivityGiftWallBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityGiftWallBinding activityGiftWallBinding = (ActivityGiftWallBinding) ViewDataBinding.bind(component, view, R.layout.activity_gift_wall);
        $jacocoInit[6] = true;
        return activityGiftWallBinding;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        // Asks the JaCoCo Offline runtime for a 7-entry array, matching probe indices 0 to 6 used
        // above, and caches it so later calls skip the lookup.
        boolean[] probes = Offline.getProbes(-7015085944493750963L, "com/pelrotia/matchmaker/databinding/ActivityGiftWallBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
