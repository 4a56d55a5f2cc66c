/*
 * Binds the activity_blank layout to a list, a pull-to-refresh container, a top bar and two text
 * views. It also declares four data variables (adapter, click listener, view model, state) whose
 * setters a concrete subclass supplies. Static factories either inflate the layout or bind a view
 * that is already inflated. Each short form fills in DataBindingUtil's default component, then
 * reaches ViewDataBinding, whose result for R.layout.activity_blank is cast back to this type.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter;
import com.pelrotia.matchmaker.hongniang.blank.BlackViewModel;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityBlankBinding extends ViewDataBinding {
    /**
     * Probe flags for this class, filled on first use by $jacocoInit. Each method marks its own
     * slot before returning: the constructor uses 0, the getters 1 to 4, inflate 5 to 8 and bind 9
     * and 10.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    /**
     * These backing fields start null and the getters below read them directly, so each getter
     * returns null until the subclass assigns the field.
     */
    @Bindable
    protected BlankAdapter mBlankAdapter;
    @Bindable
    protected OnClickListener mClickListener;
    @Bindable
    protected BlackViewModel mBlackViewModel;
    @Bindable
    protected Integer mState;
    /**
     * The view references come straight from the constructor arguments and are fixed from then on.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tv;
    @NonNull
    public final ToolBarView widgetTopBar;

    /**
     * Callers must pass views in this order: list, refresh layout, top bar, tv, tvRight. This
     * differs from field declaration order. Swapping the two TextViews still compiles but wires
     * each to the wrong field.
     */
    protected ActivityBlankBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ToolBarView widgetTopBar, TextView tv, TextView tvRight) {
        // The superclass is set up first; _localFieldCount sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.widgetTopBar = widgetTopBar;
        this.tv = tv;
        this.tvRight = tvRight;
        $jacocoInit[0] = true;
    }

    /**
     * Each setter is abstract, so the concrete binding decides how the value is stored and when
     * the layout is rebound; all four accept null.
     */
    public abstract void setBlankAdapter(@Nullable BlankAdapter blankAdapter);

    public abstract void setClickListener(@Nullable OnClickListener onClickListener);

    public abstract void setBlackViewModel(@Nullable BlackViewModel blackViewModel);

    public abstract void setState(@Nullable Integer num);

    @Nullable
    public BlankAdapter getBlankAdapter() {
        boolean[] $jacocoInit = $jacocoInit();
        BlankAdapter blankAdapter = this.mBlankAdapter;
        $jacocoInit[4] = true;
        return blankAdapter;
    }

    @Nullable
    public Integer getState() {
        boolean[] $jacocoInit = $jacocoInit();
        Integer num = this.mState;
        $jacocoInit[1] = true;
        return num;
    }

    @Nullable
    public OnClickListener getClickListener() {
        boolean[] $jacocoInit = $jacocoInit();
        OnClickListener onClickListener = this.mClickListener;
        $jacocoInit[2] = true;
        return onClickListener;
    }

    @Nullable
    public BlackViewModel getBlackViewModel() {
        boolean[] $jacocoInit = $jacocoInit();
        BlackViewModel blackViewModel = this.mBlackViewModel;
        $jacocoInit[3] = true;
        return blackViewModel;
    }

    @NonNull
    public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // Shortcut with no parent: it adds the default component and goes through the two-argument
        // variant below. That variant inflates with a null root and attachToRoot false, so the
        // caller must place the returned root view itself.
        ActivityBlankBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[7] = true;
        return binding;
    }

    @NonNull
    public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // When attachToRoot is true the inflated layout is added to root; when it is false, root
        // only supplies layout parameters.
        ActivityBlankBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // inflateInternal inflates R.layout.activity_blank and returns the binding built for it.
        // The cast narrows the general ViewDataBinding result to this type.
        ActivityBlankBinding activityBlankBinding = (ActivityBlankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_blank, root, attachToRoot, component);
        $jacocoInit[6] = true;
        return activityBlankBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityBlankBinding activityBlankBinding = (ActivityBlankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_blank, null, false, component);
        $jacocoInit[8] = true;
        return activityBlankBinding;
    }

    public static ActivityBlankBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Binds a view already inflated from activity_blank, using the default component.
        ActivityBlankBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[9] = true;
        return binding;
    }

    @Deprecated
    public static ActivityBlankBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // ViewDataBinding.bind builds the binding registered for R.layout.activity_blank over the
        // given view; the cast narrows its general result.
        ActivityBlankBinding activityBlankBinding = (ActivityBlankBinding) ViewDataBinding.bind(component, view, R.layout.activity_blank);
        $jacocoInit[10] = true;
        return activityBlankBinding;
    }

    // Lazily fetches the coverage probe array for this class.
    private static /* synthetic */ boolean[] $jacocoInit() {
        // Later calls reuse the cached array, so Offline.getProbes normally runs once. Its size of
        // 11 covers slots 0 to 10 used in this class.
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] $jacocoInit = Offline.getProbes(-5381484262876958630L, "com/pelrotia/matchmaker/databinding/ActivityBlankBinding", 11);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }
}
