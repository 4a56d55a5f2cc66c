/*
 * Binds the layout_dialog_image_common layout, exposing a frame layout, two image views, a linear
 * layout, two text views and a bold text view as final fields. The static inflateView and bindView
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads pass R.layout.layout_dialog_image_common to
 * ViewDataBinding's inflate or bind step and cast the result to this type. Every method first
 * obtains one static coverage probe array, shared across instances, and marks a slot of its own in
 * it.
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
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class LayoutDialogImageCommonBinding extends ViewDataBinding {
    /**
     * Null before the first $jacocoInit call, then seven flags long, indexed 0 through 6 by the
     * methods below.
     */
    private static transient boolean[] $jacocoData;
    /**
     * The seven view fields are final and set only by the constructor, so each binding keeps the
     * views of one inflated layout.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final BoldTextView boldTextView;

    /**
     * localFieldCount is the local field count for ViewDataBinding. The seven view arguments map to the fields
     * strictly by position, so swapping two views of the same type compiles but binds the wrong
     * view.
     */
    protected LayoutDialogImageCommonBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, ImageView firstImageView, ImageView secondImageView, LinearLayout linearLayout, TextView firstTextView, TextView secondTextView, BoldTextView boldTextView) {
        // The superclass is constructed before the seven views are stored and before probe slot 0
        // is marked.
        super(bindingComponent, view, localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.frameLayout = frameLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.linearLayout = linearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.boldTextView = boldTextView;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static LayoutDialogImageCommonBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        boolean[] $jacocoInit = $jacocoInit();
        LayoutDialogImageCommonBinding binding = inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    /**
     * Binds a view expected to be the root of layout_dialog_image_common, using the default
     * component.
     */
    public static LayoutDialogImageCommonBinding bindView(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        LayoutDialogImageCommonBinding binding = bindView(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @NonNull
    public static LayoutDialogImageCommonBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        LayoutDialogImageCommonBinding binding = inflateView(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @Deprecated
    public static LayoutDialogImageCommonBinding bindView(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The layout id chooses which binding ViewDataBinding creates for the view, and the cast
        // narrows it to this abstract type.
        LayoutDialogImageCommonBinding layoutDialogImageCommonBinding = (LayoutDialogImageCommonBinding) ViewDataBinding.bind(component, view, R.layout.layout_dialog_image_common);
        $jacocoInit[6] = true;
        return layoutDialogImageCommonBinding;
    }

    @Deprecated
    @NonNull
    public static LayoutDialogImageCommonBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // With attachToRoot true the root is added to viewGroup. With attachToRoot false, viewGroup only provides layout
        // parameters for the root.
        LayoutDialogImageCommonBinding layoutDialogImageCommonBinding = (LayoutDialogImageCommonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_dialog_image_common, viewGroup, attachToRoot, component);
        $jacocoInit[2] = true;
        return layoutDialogImageCommonBinding;
    }

    @Deprecated
    @NonNull
    public static LayoutDialogImageCommonBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Null parent and attachToRoot false yield a root that is not yet in any container, so it
        // gets no layout parameters from a parent.
        LayoutDialogImageCommonBinding layoutDialogImageCommonBinding = (LayoutDialogImageCommonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_dialog_image_common, null, false, component);
        $jacocoInit[4] = true;
        return layoutDialogImageCommonBinding;
    }

    // Coverage probes, fetched lazily on first use
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        // The cached array serves every call after the first, so later calls skip the probe
        // lookup.
        if (cached != null) {
            return cached;
        }
        // The requested count of 7 covers slots 0 through 6; every index written in this class
        // falls in that range.
        boolean[] probes = Offline.getProbes(-4645873575235945380L, "com/pelrotia/matchmaker/databinding/LayoutDialogImageCommonBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
