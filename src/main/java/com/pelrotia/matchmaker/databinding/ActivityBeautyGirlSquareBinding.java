/*
 * Declares the binding for the activity_beauty_girl_square layout. It exposes a
 * SwipeRefreshLayout, a LinearLayout and a RecyclerView as final fields, plus a bindable
 * CloseListener held as the view model. The static bind and inflate overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which create or locate the concrete binding through ViewDataBinding. This class reads the
 * listener, while storing it is left to the subclass's setViewModel.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.BeautyGirlSquareActivity;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityBeautyGirlSquareBinding extends ViewDataBinding {
    /**
     * Fetches the 8-slot JaCoCo probe array once and caches it; the probe writes only record which
     * lines ran.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = probes;
        if (zArr != null) {
            return zArr;
        }
        boolean[] jacocoInit = Offline.getProbes(-7808410188910447740L, "com/pelrotia/matchmaker/databinding/ActivityBeautyGirlSquareBinding", 8);
        probes = jacocoInit;
        return jacocoInit;
    }

    private static transient boolean[] probes;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Bindable listener that getViewModel returns; subclasses assign it in setViewModel.
     */
    @Bindable
    protected BeautyGirlSquareActivity.CloseListener mViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Looks up or creates the binding for a view inflated from activity_beauty_girl_square and
     * casts it to this type.
     */
    @Deprecated
    public static ActivityBeautyGirlSquareBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityBeautyGirlSquareBinding activityBeautyGirlSquareBinding = (ActivityBeautyGirlSquareBinding) bind(component, view, R.layout.activity_beauty_girl_square);
        $jacocoInit[7] = true;
        return activityBeautyGirlSquareBinding;
    }

    @NonNull
    @Deprecated
    public static ActivityBeautyGirlSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityBeautyGirlSquareBinding activityBeautyGirlSquareBinding = (ActivityBeautyGirlSquareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_beauty_girl_square, root, attachToRoot, component);
        $jacocoInit[3] = true;
        return activityBeautyGirlSquareBinding;
    }

    @NonNull
    @Deprecated
    public static ActivityBeautyGirlSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityBeautyGirlSquareBinding activityBeautyGirlSquareBinding = (ActivityBeautyGirlSquareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_beauty_girl_square, null, false, component);
        $jacocoInit[5] = true;
        return activityBeautyGirlSquareBinding;
    }

    /**
     * Called by the concrete subclass with the views it mapped from the layout; _localFieldCount
     * is the number of observable fields that subclass tracks.
     */
    protected ActivityBeautyGirlSquareBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout swipeRefresh, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.swipeRefresh = swipeRefresh;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        $jacocoInit[0] = true;
    }

    /**
     * Uses the default binding component.
     */
    public static ActivityBeautyGirlSquareBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityBeautyGirlSquareBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[6] = true;
        return binding;
    }

    @NonNull
    public static ActivityBeautyGirlSquareBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityBeautyGirlSquareBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[4] = true;
        return binding;
    }

    @NonNull
    public static ActivityBeautyGirlSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityBeautyGirlSquareBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[2] = true;
        return binding;
    }

    @Nullable
    public BeautyGirlSquareActivity.CloseListener getViewModel() {
        $jacocoInit()[1] = true;
        return this.mViewModel;
    }

    /**
     * An implementation must assign Model to mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(@Nullable BeautyGirlSquareActivity.CloseListener Model);
}
