/*
 * Gives typed access to eight views of the fragment_sex_select layout: a frame layout, two images,
 * three linear layouts and two text views. A subclass finds the views and hands them to the
 * protected constructor. Callers get an instance from the static inflate or bind methods, which go
 * through ViewDataBinding with this layout id and cast the result to this type. Each short
 * overload fills in DataBindingUtil's default component and forwards to a deprecated overload that
 * takes one explicitly.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class FragmentSexSelectBinding extends ViewDataBinding {
    private static transient boolean[] $jacocoData;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Only stores references; the super call keeps _localFieldCount for ViewDataBinding's
     * observable-field tracking.
     */
    protected FragmentSexSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ImageView firstImage, ImageView secondImage, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        $jacocoInit[0] = true;
    }

    public static FragmentSexSelectBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Forwards with the default component, so callers that never set one pass null.
        FragmentSexSelectBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }
    @Deprecated
    public static FragmentSexSelectBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Looks up the binding for this layout id over the given view and casts it to this type. A
        // mismatched binding class throws ClassCastException at the cast.
        FragmentSexSelectBinding binding = (FragmentSexSelectBinding)bind(component, view, R.layout.fragment_sex_select);
        $jacocoInit[6] = true;
        return binding;
    }

    @NonNull
    public static FragmentSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // Equivalent to inflating with a null root and attachToRoot false.
        FragmentSexSelectBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    public static FragmentSexSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // Fills in only the component; the other arguments are passed through unchanged.
        FragmentSexSelectBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }
    @Deprecated
    @NonNull
    public static FragmentSexSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // When attachToRoot is true the inflated views are added to root.
        FragmentSexSelectBinding binding = (FragmentSexSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sex_select, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return binding;
    }
    @Deprecated
    @NonNull
    public static FragmentSexSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // No parent is given, so the result is not attached and the caller must add its root to a
        // view tree.
        FragmentSexSelectBinding binding = (FragmentSexSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sex_select, null, false, component);
        $jacocoInit[4] = true;
        return binding;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // Seven probe slots match the seven methods that set one each.
            probes = Offline.getProbes(1599786104286384164L, "com/pelrotia/matchmaker/databinding/FragmentSexSelectBinding", 7);
            $jacocoData = probes;
        }
        return probes;
    }
}
