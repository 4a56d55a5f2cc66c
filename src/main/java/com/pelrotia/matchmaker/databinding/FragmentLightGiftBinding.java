/*
 * Binds the fragment_light_gift layout, giving callers two image views, a text view and two bold
 * text views as final fields. It holds no view model. The static inflateView and bindView
 * overloads that take no component add DataBindingUtil's default component and call the deprecated
 * overloads. Those overloads hand the layout id to ViewDataBinding and cast what it returns. Each
 * method first fetches a shared static coverage probe array and sets its own slot, indices 0
 * through 6.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class FragmentLightGiftBinding extends ViewDataBinding {
    /**
     * Filled lazily: null before the first $jacocoInit call, then seven flags long.
     */
    private static transient boolean[] $jacocoData;
    /**
     * All five view fields are final and assigned only in the constructor, in the order the
     * parameters arrive.
     */
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final BoldTextView firstBoldTextView;
    @NonNull
    public final BoldTextView secondBoldTextView;

    /**
     * localFieldCount is the local field count handed to ViewDataBinding. The view arguments must arrive in the
     * order the fields are declared.
     */
    protected FragmentLightGiftBinding(Object bindingComponent, View view, int localFieldCount, ImageView firstImageView, ImageView secondImageView, TextView textView, BoldTextView firstBoldTextView, BoldTextView secondBoldTextView) {
        // The superclass must be constructed before any view field is assigned or the
        // constructor's probe, slot 0, is written.
        super(bindingComponent, view, localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.textView = textView;
        this.firstBoldTextView = firstBoldTextView;
        this.secondBoldTextView = secondBoldTextView;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static FragmentLightGiftBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentLightGiftBinding binding = inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    /**
     * Expects a view inflated from fragment_light_gift and delegates with the default component.
     */
    public static FragmentLightGiftBinding bindView(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentLightGiftBinding binding = bindView(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @NonNull
    public static FragmentLightGiftBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentLightGiftBinding binding = inflateView(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @Deprecated
    public static FragmentLightGiftBinding bindView(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The layout id tells ViewDataBinding which binding to create for the view, and the cast
        // narrows the result to this type.
        FragmentLightGiftBinding fragmentLightGiftBinding = (FragmentLightGiftBinding) ViewDataBinding.bind(component, view, R.layout.fragment_light_gift);
        $jacocoInit[6] = true;
        return fragmentLightGiftBinding;
    }

    @Deprecated
    @NonNull
    public static FragmentLightGiftBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // When attachToRoot is true the root is attached to viewGroup. When attachToRoot is false, viewGroup, if given,
        // only supplies layout parameters.
        FragmentLightGiftBinding fragmentLightGiftBinding = (FragmentLightGiftBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_light_gift, viewGroup, attachToRoot, component);
        $jacocoInit[2] = true;
        return fragmentLightGiftBinding;
    }

    @Deprecated
    @NonNull
    public static FragmentLightGiftBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Passing null as parent and false for attachToRoot returns a root that no container holds
        // yet.
        FragmentLightGiftBinding fragmentLightGiftBinding = (FragmentLightGiftBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_light_gift, null, false, component);
        $jacocoInit[4] = true;
        return fragmentLightGiftBinding;
    }

    // Coverage probes, fetched lazily on first use
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        // Once the array is cached, every later call returns it without another lookup.
        if (cached != null) {
            return cached;
        }
        // The count of 7 matches slots 0 to 6 used in this class; a write to index 7 would fall
        // outside the array.
        boolean[] probes = Offline.getProbes(8291172177374227738L, "com/pelrotia/matchmaker/databinding/FragmentLightGiftBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
