/*
 * Abstract base binding for the activity_teenager_mode layout, holding two TextViews and a
 * ToolBarView, with no bindable variables. Its protected constructor stores the views a subclass
 * resolves. The static inflate overloads create the layout, and the bindView overloads attach a
 * binding to an existing view. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls ViewDataBinding and
 * casts the result to this type.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class TeenagerModeBinding extends ViewDataBinding {

    private static transient boolean[] $jacocoData;
    @NonNull
    public final TextView textLeft;
    @NonNull
    public final TextView textRight;
    @NonNull
    public final ToolBarView toolBar;

    /**
     * The order is positional: left text, right text, then toolbar; the two TextViews share a
     * type, so swapping them would go unnoticed at compile time.
     */
    protected TeenagerModeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textLeft, TextView textRight, ToolBarView toolBar) {
        // Sets up ViewDataBinding before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.toolBar = toolBar;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static TeenagerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // Uses the default component so callers need not pass one.
        TeenagerModeBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static TeenagerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // With attachToRoot true, the layout is added to root; otherwise root only supplies layout
        // params.
        TeenagerModeBinding teenagerModeBinding = (TeenagerModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_teenager_mode, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return teenagerModeBinding;
    }

    @NonNull
    public static TeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // Inflates with no parent, which suits content set directly on an activity.
        TeenagerModeBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static TeenagerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // A null root means the layout's own root params are not applied.
        TeenagerModeBinding teenagerModeBinding = (TeenagerModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_teenager_mode, null, false, component);
        $jacocoInit[4] = true;
        return teenagerModeBinding;
    }

    public static TeenagerModeBinding bindView(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // The view must already be inflated from activity_teenager_mode.
        TeenagerModeBinding bind = bindView(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return bind;
    }

    @Deprecated
    public static TeenagerModeBinding bindView(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Fails with ClassCastException when the view belongs to another layout's binding.
        TeenagerModeBinding teenagerModeBinding = (TeenagerModeBinding) ViewDataBinding.bind(component, view, R.layout.activity_teenager_mode);
        $jacocoInit[6] = true;
        return teenagerModeBinding;
    }

    // Lazily fetches this class's JaCoCo coverage probe array.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // Class id, class name and a probe count of 7, indices 0 to 6.
        boolean[] probes = Offline.getProbes(-2855055414170579611L,
                "com/pelrotia/matchmaker/databinding/ActivityTeenagerModeBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
