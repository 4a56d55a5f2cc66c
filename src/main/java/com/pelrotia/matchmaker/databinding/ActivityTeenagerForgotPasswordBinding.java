/*
 * Gives typed access to the toolbar of the activity_teenager_forgot_password layout and creates
 * that binding through static inflate and bind factories. Overloads without a component argument
 * pass DataBindingUtil's default component to the ones that take it, and those hand the layout id
 * to ViewDataBinding. No bound variables are declared; the only field is the toolbar, set once in
 * the constructor.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityTeenagerForgotPasswordBinding extends ViewDataBinding {

    /**
     * Calls the ViewDataBinding constructor first and then stores the toolbar. Probe 0 marks a
     * completed constructor.
     */
    protected ActivityTeenagerForgotPasswordBinding(Object bindingComponent, View root, int localFieldCount
        , com.pelrotia.matchmaker.hongniang.view.ToolBarView toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.toolBar = toolBar;
        $jacocoInit[0] = true;
    }

    // Field for toolBar
    @NonNull
    public final com.pelrotia.matchmaker.hongniang.view.ToolBarView toolBar;

    /**
     * Delegates with the default component, so it behaves exactly like the four-argument overload.
     */
    @NonNull
    public static ActivityTeenagerForgotPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityTeenagerForgotPasswordBinding binding = inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    /**
     * Inflates the layout by id. root is attached to only when attachToRoot is true and root is
     * non-null; otherwise it only supplies layout parameters.
     */
    @Deprecated
    @NonNull
    public static ActivityTeenagerForgotPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityTeenagerForgotPasswordBinding activityTeenagerForgotPasswordBinding = androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_teenager_forgot_password, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return activityTeenagerForgotPasswordBinding;
    }

    /**
     * Goes through the two-argument overload with the default component.
     */
    @NonNull
    public static ActivityTeenagerForgotPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityTeenagerForgotPasswordBinding binding = inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    /**
     * A null root and attachToRoot false leave the returned view without a parent, so the caller
     * must place it.
     */
    @Deprecated
    @NonNull
    public static ActivityTeenagerForgotPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityTeenagerForgotPasswordBinding activityTeenagerForgotPasswordBinding = androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_teenager_forgot_password, null, false, component);
        $jacocoInit[4] = true;
        return activityTeenagerForgotPasswordBinding;
    }

    /**
     * Binds an existing view using the default component.
     */
    public static ActivityTeenagerForgotPasswordBinding bind(@NonNull android.view.View view) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityTeenagerForgotPasswordBinding binding = bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    /**
     * The cast to this type holds only for a view inflated from activity_teenager_forgot_password.
     */
    @Deprecated
    public static ActivityTeenagerForgotPasswordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityTeenagerForgotPasswordBinding activityTeenagerForgotPasswordBinding = (ActivityTeenagerForgotPasswordBinding)bind(component, view, R.layout.activity_teenager_forgot_password);
        $jacocoInit[6] = true;
        return activityTeenagerForgotPasswordBinding;
    }

    // JaCoCo offline-instrumentation probes for this class
    private static transient boolean[] $jacocoData;

    /**
     * Caches the probe array after the first call. Its length of 7 matches indices 0 to 6, used by
     * the constructor and the six factories.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoProbes = ActivityTeenagerForgotPasswordBinding.$jacocoData;
        if ($jacocoProbes != null) {
            return $jacocoProbes;
        }
        $jacocoProbes = Offline.getProbes(-7889817280520870563L, "com/pelrotia/matchmaker/databinding/ActivityTeenagerForgotPasswordBinding", 7);
        ActivityTeenagerForgotPasswordBinding.$jacocoData = $jacocoProbes;
        return $jacocoProbes;
    }
}
