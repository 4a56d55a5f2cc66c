/*
 * Exposes the heart beat dialog layout as a ViewDataBinding with seven view fields, which the
 * constructor sets once and never reassigns. Each inflate and bind overload reaches the layout
 * through R.layout.layout_dialog_heart_beat, via ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and casts the result to this type. The overloads without a component
 * argument first supply DataBindingUtil.getDefaultComponent(). A static probe array, created
 * lazily by $jacocoInit, is marked at one index per method.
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

public abstract class LayoutDialogHeartBeatBinding extends ViewDataBinding {
    /**
     * Probe array shared by the constructor and the static methods; it stays null until the first
     * $jacocoInit call and is then reused.
     */
    private static transient boolean[] $jacocoData;

    @NonNull
    public final FrameLayout frameRoot;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final BoldTextView titleText;

    /**
     * Passes the component, root and local field count to the superclass, then stores the seven
     * views in parameter order before marking probe 0.
     */
    protected LayoutDialogHeartBeatBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, FrameLayout frameRoot, ImageView firstImage, ImageView secondImage,
                                           LinearLayout bottomLayout, TextView firstText, TextView secondText, BoldTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.frameRoot = frameRoot;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.bottomLayout = bottomLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.titleText = titleText;
        $jacocoInit[0] = true;
    }

    /**
     * Uses the default component; the parent and the attachToRoot flag pass through unchanged to
     * the four-argument overload.
     */
    @NonNull
    public static LayoutDialogHeartBeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        LayoutDialogHeartBeatBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @NonNull
    @Deprecated
    public static LayoutDialogHeartBeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The cast holds only if the binding built for layout_dialog_heart_beat is a
        // LayoutDialogHeartBeatBinding; otherwise it throws ClassCastException.
        LayoutDialogHeartBeatBinding inflate = (LayoutDialogHeartBeatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog_heart_beat, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return inflate;
    }

    @NonNull
    public static LayoutDialogHeartBeatBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        LayoutDialogHeartBeatBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    @Deprecated
    public static LayoutDialogHeartBeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Inflates with no parent and attachToRoot false, so the caller gets a root view not yet
        // added to any hierarchy.
        LayoutDialogHeartBeatBinding inflate = (LayoutDialogHeartBeatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog_heart_beat, null, false, component);
        $jacocoInit[4] = true;
        return inflate;
    }

    /**
     * Binds an existing view instead of inflating one; the view must come from
     * layout_dialog_heart_beat for the cast below to hold.
     */
    public static LayoutDialogHeartBeatBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        LayoutDialogHeartBeatBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @Deprecated
    public static LayoutDialogHeartBeatBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Uses the same layout id as inflate, so both paths produce the same binding type for this
        // layout.
        LayoutDialogHeartBeatBinding layoutDialogHeartBeatBinding = (LayoutDialogHeartBeatBinding) ViewDataBinding.bind(component, view, R.layout.layout_dialog_heart_beat);
        $jacocoInit[6] = true;
        return layoutDialogHeartBeatBinding;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        // 7 probes, indices 0 to 6: one for the constructor and one for each of the six static
        // methods. The array is cached in $jacocoData so later calls skip the lookup.
        boolean[] probes = Offline.getProbes(5098209296796897853L, "com/pelrotia/matchmaker/databinding/LayoutDialogHeartBeatBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
