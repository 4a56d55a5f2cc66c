/*
 * Binds the voice match list activity layout, exposing its refresh layout, recycler view and
 * toolbar view as final fields and holding a bindable view model. Callers get an instance from the
 * static inflateView or bindView overloads. Those without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which ask
 * ViewDataBinding to inflate or bind R.layout.activity_voice_match_list and cast the result to
 * this type. Every method first fetches one shared static array of coverage probes and marks its
 * own slot in it.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceMatchListViewModel;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityVoiceMatchListBinding extends ViewDataBinding {
    /**
     * Shared by all instances: null until $jacocoInit first runs, then eight flags, one for each
     * index 0 through 7 written in this class.
     */
    private static transient boolean[] $jacocoData;
    /**
     * The three view fields are final and set only in the constructor, so a binding never switches
     * to views from another inflation.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolBarView toolBarView;
    /**
     * Read back by getViewModel; this class never assigns it, so only the concrete subclass's
     * setViewModel can store a model here.
     */
    @Bindable
    protected VoiceMatchListViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding as its local field count, the number of observable
     * fields the subclass tracks.
     */
    protected ActivityVoiceMatchListBinding(Object bindingComponent, View view, int localFieldCount, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, ToolBarView toolBarView) {
        // ViewDataBinding must be constructed before any field is set or any probe is written; the
        // constructor's probe is slot 0.
        super(bindingComponent, view, localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolBarView = toolBarView;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static ActivityVoiceMatchListBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityVoiceMatchListBinding binding = inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[4] = true;
        return binding;
    }

    /**
     * Wraps a view that is expected to be the root of activity_voice_match_list, using the default
     * component.
     */
    public static ActivityVoiceMatchListBinding bindView(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityVoiceMatchListBinding binding = bindView(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[6] = true;
        return binding;
    }

    @NonNull
    public static ActivityVoiceMatchListBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityVoiceMatchListBinding binding = inflateView(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[2] = true;
        return binding;
    }

    @Deprecated
    public static ActivityVoiceMatchListBinding bindView(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The layout id tells ViewDataBinding which binding to build for the view, and the cast
        // narrows that binding to this abstract type.
        ActivityVoiceMatchListBinding activityVoiceMatchListBinding = (ActivityVoiceMatchListBinding) ViewDataBinding.bind(component, view, R.layout.activity_voice_match_list);
        $jacocoInit[7] = true;
        return activityVoiceMatchListBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityVoiceMatchListBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // With attachToRoot true the inflated root is added to viewGroup. With attachToRoot false, viewGroup only
        // supplies layout parameters.
        ActivityVoiceMatchListBinding activityVoiceMatchListBinding = (ActivityVoiceMatchListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_voice_match_list, viewGroup, attachToRoot, component);
        $jacocoInit[3] = true;
        return activityVoiceMatchListBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityVoiceMatchListBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // With a null parent and attachToRoot false, the root comes back detached and no container
        // supplies its layout parameters.
        ActivityVoiceMatchListBinding activityVoiceMatchListBinding = (ActivityVoiceMatchListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_voice_match_list, null, false, component);
        $jacocoInit[5] = true;
        return activityVoiceMatchListBinding;
    }

    // Coverage probes, fetched lazily on first use
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        // After the first fetch every call returns this same array, so only the first call reaches
        // Offline.getProbes.
        if (cached != null) {
            return cached;
        }
        // The count of 8 covers the highest slot used here, 7, plus one.
        boolean[] probes = Offline.getProbes(3182574901855548108L, "com/pelrotia/matchmaker/databinding/ActivityVoiceMatchListBinding", 8);
        $jacocoData = probes;
        return probes;
    }

    /**
     * Returns the field as it stands, which is null until a model has been stored through the
     * subclass's setter.
     */
    @Nullable
    public VoiceMatchListViewModel getViewModel() {
        boolean[] $jacocoInit = $jacocoInit();
        VoiceMatchListViewModel voiceMatchListViewModel = this.mViewModel;
        $jacocoInit[1] = true;
        return voiceMatchListViewModel;
    }

    /**
     * Declared here and implemented by the concrete binding class; this class only reads the field
     * back in getViewModel.
     */
    public abstract void setViewModel(@Nullable VoiceMatchListViewModel voiceMatchListViewModel);
}
