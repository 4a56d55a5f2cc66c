/*
 * Holds typed references to the rounded container and the two text views of the create-family
 * success fragment layout, and offers entry points that inflate or bind that layout. The inflate
 * and bind overloads delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_create_family_success, supplying the default DataBindingComponent when the
 * caller gives none. No view model variable is declared, so a concrete subclass only has to pass
 * the three views to the protected constructor.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.matchmaker.family.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class FragmentCreateFamilySuccessBinding extends ViewDataBinding {
    /**
     * Coverage flags fetched once by getProbes and cached; each method marks its own index.
     */
    private static transient boolean[] probes;
    @NonNull
    public final RoundCornerLinearLayout roundCornerLayout;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static FragmentCreateFamilySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] b = getProbes();
        // Inflates with no parent, so the view is not attached and gets no parent layout params.
        FragmentCreateFamilySuccessBinding binding = inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
        b[3] = true;
        return binding;
    }

    @NonNull
    public static FragmentCreateFamilySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] b = getProbes();
        // When attachToRoot is true and root is given, the new view is added to root; otherwise
        // root only supplies layout params.
        FragmentCreateFamilySuccessBinding binding = inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        b[1] = true;
        return binding;
    }

    @NonNull
    @Deprecated
    public static FragmentCreateFamilySuccessBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] b = getProbes();
        // The layout id selects the binding class the framework builds; the cast holds because
        // that layout maps to this type.
        FragmentCreateFamilySuccessBinding binding = (FragmentCreateFamilySuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_family_success, root, attachToRoot, component);
        b[2] = true;
        return binding;
    }

    @NonNull
    @Deprecated
    public static FragmentCreateFamilySuccessBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] b = getProbes();
        // A null parent and false mean the view is returned unattached.
        FragmentCreateFamilySuccessBinding binding = (FragmentCreateFamilySuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_family_success, (ViewGroup) null, false, component);
        b[4] = true;
        return binding;
    }

    public static FragmentCreateFamilySuccessBinding bind(@NonNull View view) {
        boolean[] b = getProbes();
        // For a view already inflated from this layout, using the default component.
        FragmentCreateFamilySuccessBinding binding = bindWithComponent(view, DataBindingUtil.getDefaultComponent());
        b[5] = true;
        return binding;
    }

    @Deprecated
    public static FragmentCreateFamilySuccessBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        boolean[] b = getProbes();
        // Looks up or creates the binding for an existing view tree of
        // fragment_create_family_success.
        FragmentCreateFamilySuccessBinding binding = (FragmentCreateFamilySuccessBinding) ViewDataBinding.bind(component, root, R.layout.fragment_create_family_success);
        b[6] = true;
        return binding;
    }

    protected FragmentCreateFamilySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundCornerLinearLayout roundCornerLayout, TextView tvSubtitle, TextView tvTitle) {
        // _localFieldCount tells the superclass how many observable fields a subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] b = getProbes();
        this.roundCornerLayout = roundCornerLayout;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        b[0] = true;
    }

    private static boolean[] getProbes() {
        boolean[] b = probes;
        if (b != null) {
            return b;
        }
        // On first use fetches this class's 7 flags from the JaCoCo offline runtime and caches
        // them.
        boolean[] b2 = Offline.getProbes(-9073635071873098912L, "com/pelrotia/matchmaker/family/databinding/FragmentCreateFamilySuccessBinding", 7);
        probes = b2;
        return b2;
    }
}
