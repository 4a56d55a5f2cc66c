/*
 * Gives typed access to the views of the activity_private layout and to its PrivateViewModel.
 * Callers get an instance from the static inflate or bind factories. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to the overload that
 * takes one, which hands R.layout.activity_private to ViewDataBinding. A concrete subclass
 * supplies the views through the protected constructor and implements setViewModel, while
 * getViewModel reads the shared mViewModel field. Every factory and accessor first fetches the
 * class's lazily created coverage-probe array and marks its own slot after the work is done.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Abstract, so the language allows instances only through a subclass that implements setViewModel;
 * the static factories return whatever concrete type ViewDataBinding builds for the layout.
 */
public abstract class ActivityPrivateBinding extends ViewDataBinding {

    /**
     * Takes the views in a fixed order: toolBar, layoutFirst to layoutFourth, then textView1 to
     * textView21. Arguments of the same type are not checked, so swapping two of them would
     * quietly store the wrong view in a field. localFieldCount goes unchanged to ViewDataBinding,
     * which sizes its observed-field tracking from it.
     */
    protected ActivityPrivateBinding(Object bindingComponent, View root, int localFieldCount
        , com.pelrotia.matchmaker.hongniang.view.ToolBarView toolBar
        , androidx.constraintlayout.widget.ConstraintLayout layoutFirst
        , androidx.constraintlayout.widget.ConstraintLayout layoutSecond
        , androidx.constraintlayout.widget.ConstraintLayout layoutThird
        , androidx.constraintlayout.widget.ConstraintLayout layoutFourth
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
        , android.widget.TextView textView5
        , android.widget.TextView textView6
        , android.widget.TextView textView7
        , android.widget.TextView textView8
        , android.widget.TextView textView9
        , android.widget.TextView textView10
        , android.widget.TextView textView11
        , android.widget.TextView textView12
        , android.widget.TextView textView13
        , android.widget.TextView textView14
        , android.widget.TextView textView15
        , android.widget.TextView textView16
        , android.widget.TextView textView17
        , android.widget.TextView textView18
        , android.widget.TextView textView19
        , android.widget.TextView textView20
        , android.widget.TextView textView21
    ) {
        super(bindingComponent, root, localFieldCount);
        // The probe array is fetched only after super() because Java requires the superclass call
        // first. Probe 0 is set after all 26 view fields are assigned, so it records a constructor
        // that finished.
        boolean[] $jacocoInit = $jacocoInit();
        this.toolBar = toolBar;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        $jacocoInit[0] = true;
    }

    // Field for toolBar
    @NonNull
    public final com.pelrotia.matchmaker.hongniang.view.ToolBarView toolBar;
    // Field for layoutFirst
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFirst;
    // Field for layoutSecond
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSecond;
    // Field for layoutThird
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutThird;
    // Field for layoutFourth
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFourth;
    // Field for textView1
    @NonNull
    public final android.widget.TextView textView1;
    // Field for textView2
    @NonNull
    public final android.widget.TextView textView2;
    // Field for textView3
    @NonNull
    public final android.widget.TextView textView3;
    // Field for textView4
    @NonNull
    public final android.widget.TextView textView4;
    // Field for textView5
    @NonNull
    public final android.widget.TextView textView5;
    // Field for textView6
    @NonNull
    public final android.widget.TextView textView6;
    // Field for textView7
    @NonNull
    public final android.widget.TextView textView7;
    // Field for textView8
    @NonNull
    public final android.widget.TextView textView8;
    // Field for textView9
    @NonNull
    public final android.widget.TextView textView9;
    // Field for textView10
    @NonNull
    public final android.widget.TextView textView10;
    // Field for textView11
    @NonNull
    public final android.widget.TextView textView11;
    // Field for textView12
    @NonNull
    public final android.widget.TextView textView12;
    // Field for textView13
    @NonNull
    public final android.widget.TextView textView13;
    // Field for textView14
    @NonNull
    public final android.widget.TextView textView14;
    // Field for textView15
    @NonNull
    public final android.widget.TextView textView15;
    // Field for textView16
    @NonNull
    public final android.widget.TextView textView16;
    // Field for textView17
    @NonNull
    public final android.widget.TextView textView17;
    // Field for textView18
    @NonNull
    public final android.widget.TextView textView18;
    // Field for textView19
    @NonNull
    public final android.widget.TextView textView19;
    // Field for textView20
    @NonNull
    public final android.widget.TextView textView20;
    // Field for textView21
    @NonNull
    public final android.widget.TextView textView21;
    // variables
    @Bindable
    protected com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel mViewModel;

    /**
     * Delegates with DataBindingUtil's default component, so this overload and the four-argument
     * one inflate in the same way.
     */
    @NonNull
    public static ActivityPrivateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityPrivateBinding binding = inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        $jacocoInit[2] = true;
        return binding;
    }

    /**
     * Inflates R.layout.activity_private through ViewDataBinding.inflateInternal. With
     * attachToRoot true and a non-null root, the new tree is added to root; otherwise root only
     * supplies layout parameters. The component may be null.
     */
    @Deprecated
    @NonNull
    public static ActivityPrivateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityPrivateBinding activityPrivateBinding = androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_private, root, attachToRoot, component);
        $jacocoInit[3] = true;
        return activityPrivateBinding;
    }

    /**
     * For a tree with no parent, this forwards with the default component to the two-argument
     * overload.
     */
    @NonNull
    public static ActivityPrivateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityPrivateBinding binding = inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        $jacocoInit[4] = true;
        return binding;
    }

    /**
     * A null root and attachToRoot false mean the returned root view has no parent. The caller
     * must add it to the screen itself.
     */
    @Deprecated
    @NonNull
    public static ActivityPrivateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityPrivateBinding activityPrivateBinding = androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_private, null, false, component);
        $jacocoInit[5] = true;
        return activityPrivateBinding;
    }

    /**
     * Wraps a view that already holds this layout, using the default component.
     */
    public static ActivityPrivateBinding bind(@NonNull android.view.View view) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityPrivateBinding binding = bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        $jacocoInit[6] = true;
        return binding;
    }

    /**
     * ViewDataBinding.bind maps the view against R.layout.activity_private and the result is cast
     * to this type. The view must therefore come from that layout.
     */
    @Deprecated
    public static ActivityPrivateBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityPrivateBinding activityPrivateBinding = (ActivityPrivateBinding)bind(component, view, R.layout.activity_private);
        $jacocoInit[7] = true;
        return activityPrivateBinding;
    }

    /**
     * The concrete binding decides how the model reaches mViewModel and what it refreshes; null is
     * permitted by the annotation.
     */
    public abstract void setViewModel(@Nullable com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel);

    /**
     * Returns mViewModel as it is stored, with no lock and no copy. It is null while nothing has
     * been stored there, the field's default.
     */
    @Nullable
    public com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel getViewModel() {
        boolean[] $jacocoInit = $jacocoInit();
        PrivateViewModel privateViewModel = this.mViewModel;
        $jacocoInit[1] = true;
        return privateViewModel;
    }

    // JaCoCo offline-instrumentation probes for this class
    private static transient boolean[] $jacocoData;

    /**
     * Fetches the probe array on the first call and caches it in $jacocoData, so later calls skip
     * Offline.getProbes. The requested length of 8 covers indices 0 to 7, which the constructor,
     * getViewModel and the six factories use.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoProbes = ActivityPrivateBinding.$jacocoData;
        if ($jacocoProbes != null) {
            return $jacocoProbes;
        }
        $jacocoProbes = Offline.getProbes(7656199899727776841L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBinding", 8);
        ActivityPrivateBinding.$jacocoData = $jacocoProbes;
        return $jacocoProbes;
    }
}
