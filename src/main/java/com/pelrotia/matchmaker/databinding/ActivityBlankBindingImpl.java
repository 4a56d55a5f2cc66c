package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Each flag bit in mDirtyFlags marks one input as changed, and executeBindings rebinds only the
 * views whose mask shares a bit with it. Bit 0x40 is in every mask, so invalidateAll rebinds
 * everything.
 */
public class ActivityBlankBindingImpl extends ActivityBlankBinding  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] probes = jacocoInit();
        sIncludes = null;
        probes[117] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        probes[118] = true;
        // These two views are looked up by id into binding slots 7 and 8. The other slots come
        // from tags in the layout, and slot 7 and slot 8 must fit within the slot count of 9
        // passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar_blank, 7);
        probes[119] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_page_error, 8);
        probes[120] = true;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.pelrotia.matchmaker.view.HnProgressView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private ActivityBlankBindingImpl.OnRefreshListenerImpl mBlackViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ActivityBlankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 9 is the size of the bindings array, so slot indices run from 0 to 8.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        boolean[] probes = jacocoInit();
        probes[0] = true;
    }

    private ActivityBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        boolean[] probes = jacocoInit();
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        probes[1] = true;
        // Clearing the tags after mapping removes the binding markers from the views.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.pelrotia.matchmaker.view.HnProgressView) bindings[3];
        probes[2] = true;
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        probes[3] = true;
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        probes[4] = true;
        this.mboundView5.setTag(null);
        probes[5] = true;
        this.recyclerView.setTag(null);
        probes[6] = true;
        this.swipeRefresh.setTag(null);
        probes[7] = true;
        this.tvRight.setTag(null);
        probes[8] = true;
        setRootTag(root);
        probes[9] = true;
        // Every input starts out dirty, so the first executeBindings pass sets every view,
        // including those left at null or default values.
        invalidateAll();
        probes[10] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = jacocoInit();
        synchronized(this) {
                probes[11] = true;
                // This assignment replaces any finer bits, because 0x40 alone already matches
                // every mask.
                mDirtyFlags = 0x40L;
            }
        requestRebind();
        probes[13] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = jacocoInit();
        synchronized(this) {
            probes[14] = true;
            if (mDirtyFlags != 0) {
                probes[16] = true;
                return true;
            }
            probes[15] = true;
        }
        probes[18] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] probes = jacocoInit();
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged. An id not
        // listed here leaves every field unchanged and returns false.
        if (8 == variableId) {
            probes[19] = true;
            setClickListener((android.view.View.OnClickListener) variable);
            probes[20] = true;
        } else if (7 == variableId) {
            probes[21] = true;
            setState((java.lang.Integer) variable);
            probes[22] = true;
        } else if (1 == variableId) {
            probes[23] = true;
            setBlankAdapter((com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter) variable);
            probes[24] = true;
        } else if (11 != variableId) {
            variableSet = false;
            probes[27] = true;
        } else {
            probes[25] = true;
            setBlackViewModel((com.pelrotia.matchmaker.hongniang.blank.BlackViewModel) variable);
            probes[26] = true;
        }
        probes[28] = true;
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        boolean[] probes = jacocoInit();
        this.mClickListener = ClickListener;
        synchronized(this) {
            probes[29] = true;
            // Only the 0x44 mask includes this bit, so the next pass reapplies the click listener
            // and nothing else. The same holds for each of the setters below and its own single
            // mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        probes[31] = true;
        super.requestRebind();
        probes[32] = true;
    }
    @Override
    public void setState(@Nullable java.lang.Integer State) {
        boolean[] probes = jacocoInit();
        this.mState = State;
        synchronized(this) {
            probes[33] = true;
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        probes[35] = true;
        super.requestRebind();
        probes[36] = true;
    }
    @Override
    public void setBlankAdapter(@Nullable com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter BlankAdapter) {
        boolean[] probes = jacocoInit();
        this.mBlankAdapter = BlankAdapter;
        synchronized(this) {
            probes[37] = true;
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        probes[39] = true;
        super.requestRebind();
        probes[40] = true;
    }
    @Override
    public void setBlackViewModel(@Nullable com.pelrotia.matchmaker.hongniang.blank.BlackViewModel BlackViewModel) {
        boolean[] probes = jacocoInit();
        this.mBlackViewModel = BlackViewModel;
        synchronized(this) {
            probes[41] = true;
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        probes[43] = true;
        super.requestRebind();
        probes[44] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] probes = jacocoInit();
        // Local field ids 0 and 1 must match the ids given to updateLiveDataRegistration in
        // executeBindings. Any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :{
                boolean onChangeViewModelLoading = onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                probes[45] = true;
                return onChangeViewModelLoading;
            }
            case 1 :{
                boolean onChangeViewModelStatus = onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
                probes[46] = true;
                return onChangeViewModelStatus;
            }
        }
        probes[47] = true;
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        boolean[] probes = jacocoInit();
        boolean handled;
        // Only fieldId 0 marks the value dirty; other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    probes[48] = true;
                    mDirtyFlags |= 0x1L;
                }
            probes[50] = true;
            handled = true;
        } else {
            handled = false;
            probes[51] = true;
        }
        return handled;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStatus, int fieldId) {
        boolean[] probes = jacocoInit();
        boolean handled;
        if (fieldId == 0) {
            synchronized(this) {
                    probes[52] = true;
                    mDirtyFlags |= 0x2L;
                }
            probes[54] = true;
            handled = true;
        } else {
            handled = false;
            probes[55] = true;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        boolean[] probes = jacocoInit();
        long dirtyFlags = 0;
        android.view.View.OnClickListener clickListener;
        java.lang.Integer state;
        com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter blankAdapter;
        com.pelrotia.matchmaker.hongniang.blank.BlackViewModel blackViewModel;
        // The flags are copied and cleared under the lock, so a setter that runs while binding is
        // in progress sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            probes[56] = true;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        clickListener = mClickListener;
        state = mState;
        blankAdapter = mBlankAdapter;
        blackViewModel = mBlackViewModel;
        // This result is kept so the click-listener step near the end can reuse it.
        long clickListenerBits = dirtyFlags & 0x44L;
        if (clickListenerBits == 0) {
            probes[58] = true;
        } else {
            probes[59] = true;
        }
        if ((dirtyFlags & 0x48L) == 0) {
            probes[60] = true;
        } else {
            probes[61] = true;
        }
        if ((dirtyFlags & 0x50L) == 0) {
            probes[62] = true;
        } else {
            probes[63] = true;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        ActivityBlankBindingImpl.OnRefreshListenerImpl viewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelLoadingGet = false;
        java.lang.Integer viewModelStatusGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue = 0;
        boolean viewModelStatusGetValueEqViewModelStateLoading = false;
        boolean viewModelStatusGetValueEqViewModelStateEmpty = false;
        boolean viewModelStatusGetValueEqViewModelStateError = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatus = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelStatusGetValueEqViewModelStateContent = false;

        // 0x63 combines loading, status, the view model and invalidateAll. For example, when only
        // the status LiveData changes, the flags are 0x2, so the 0x63 and 0x62 blocks run while
        // the loading and listener blocks are skipped.
        if ((dirtyFlags & 0x63L) == 0) {
            probes[64] = true;
        } else {
            if ((dirtyFlags & 0x61L) == 0) {
                probes[65] = true;
            } else {
                if (blackViewModel == null) {
                    probes[66] = true;
                } else {
                    probes[67] = true;
                    viewModelLoading = blackViewModel.getLoading();
                    probes[68] = true;
                }
                // A null view model leaves viewModelLoading null, and that null is still passed
                // here for slot 0.
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading == null) {
                    probes[69] = true;
                } else {
                    probes[70] = true;
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                    probes[71] = true;
                }
                // A null view model or a null value unboxes to false, so the refresh spinner is
                // turned off.
                androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                probes[72] = true;
            }
            if ((dirtyFlags & 0x60L) == 0) {
                probes[73] = true;
            } else if (blackViewModel != null) {
                probes[75] = true;
                // A single listener instance is reused across passes; each pass only points it at
                // the current view model.
                if (mBlackViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) {
                    mBlackViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new ActivityBlankBindingImpl.OnRefreshListenerImpl();
                    probes[76] = true;
                } else {
                    probes[77] = true;
                }
                // setValue returns null for a null view model, so the layout then receives a null
                // refresh listener.
                viewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = mBlackViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener.setValue(blackViewModel);
                probes[78] = true;
            } else {
                probes[74] = true;
            }
            if ((dirtyFlags & 0x62L) == 0) {
                probes[79] = true;
            } else {
                if (blackViewModel == null) {
                    probes[80] = true;
                } else {
                    probes[81] = true;
                    viewModelStatus = blackViewModel.getStatus();
                    probes[82] = true;
                }
                updateLiveDataRegistration(1, viewModelStatus);
                if (viewModelStatus == null) {
                    probes[83] = true;
                } else {
                    probes[84] = true;
                    viewModelStatusGetValue = viewModelStatus.getValue();
                    probes[85] = true;
                }
                // A null status unboxes to 0.
                androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusGetValue);
                // Each flag is true when the status differs from one value: 3 for swipeRefresh, 2
                // for mboundView5, 0 for mboundView3 and 1 for mboundView4. For any status from 0
                // to 3, exactly one of the four views receives false. Any other value makes all
                // four true.
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue != 3) {
                    probes[86] = true;
                    viewModelStatusGetValueEqViewModelStateContent = true;
                } else {
                    probes[87] = true;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue != 2) {
                    probes[88] = true;
                    viewModelStatusGetValueEqViewModelStateError = true;
                } else {
                    probes[89] = true;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue != 0) {
                    probes[90] = true;
                    viewModelStatusGetValueEqViewModelStateLoading = true;
                } else {
                    probes[91] = true;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue != 1) {
                    probes[92] = true;
                    viewModelStatusGetValueEqViewModelStateEmpty = true;
                } else {
                    probes[93] = true;
                }
                probes[94] = true;
            }
        }
        // This runs even when the view model is null. With the default status 0, only mboundView3
        // receives false.
        if ((dirtyFlags & 0x62L) == 0) {
            probes[95] = true;
        } else {
            probes[96] = true;
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.mboundView3, viewModelStatusGetValueEqViewModelStateLoading);
            probes[97] = true;
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.mboundView4, viewModelStatusGetValueEqViewModelStateEmpty);
            probes[98] = true;
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.mboundView5, viewModelStatusGetValueEqViewModelStateError);
            probes[99] = true;
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.swipeRefresh, viewModelStatusGetValueEqViewModelStateContent);
            probes[100] = true;
        }
        if ((dirtyFlags & 0x50L) == 0) {
            probes[101] = true;
        } else {
            probes[102] = true;
            this.recyclerView.setAdapter(blankAdapter);
            probes[103] = true;
        }
        if ((dirtyFlags & 0x48L) == 0) {
            probes[104] = true;
        } else {
            probes[105] = true;
            com.pelrotia.matchmaker.binding.adapter.SwipeRefreshLayoutAdapterKt.setColorSchemeColor(this.swipeRefresh, state);
            probes[106] = true;
        }
        // The listener computed above is applied only when the view model or invalidateAll bit is
        // set; otherwise it stays null and this step is skipped.
        if ((0x60L & dirtyFlags) == 0) {
            probes[107] = true;
        } else {
            probes[108] = true;
            this.swipeRefresh.setOnRefreshListener(viewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
            probes[109] = true;
        }
        if ((dirtyFlags & 0x61L) == 0) {
            probes[110] = true;
        } else {
            probes[111] = true;
            this.swipeRefresh.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelLoadingGet);
            probes[112] = true;
        }
        if (clickListenerBits == 0) {
            probes[113] = true;
        } else {
            probes[114] = true;
            this.tvRight.setOnClickListener(clickListener);
            probes[115] = true;
        }
        probes[116] = true;
    }

    /**
     * The coverage probe array holds 121 entries and is fetched once, then cached in the static
     * field. The array writes throughout the class only record which branch ran and have no effect
     * on binding.
     */
    private static boolean[] jacocoInit() {
        boolean[] probes = ActivityBlankBindingImpl.$jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(7814149254182903358L, "com/pelrotia/matchmaker/databinding/ActivityBlankBindingImpl", 121);
            ActivityBlankBindingImpl.$jacocoData = probes;
        }
        return probes;
    }

    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private static transient boolean[] $jacocoData;
        private com.pelrotia.matchmaker.hongniang.blank.BlackViewModel value;

        public OnRefreshListenerImpl() {
            boolean[] probes = jacocoInit();
            probes[0] = true;
        }

        @Override
        public void onRefresh() {
            boolean[] probes = jacocoInit();
            // This is reached only through a listener that setValue returned, and setValue returns
            // this only for a non-null value.
            this.value.refresh();
            probes[4] = true;
        }

        public ActivityBlankBindingImpl.OnRefreshListenerImpl setValue(com.pelrotia.matchmaker.hongniang.blank.BlackViewModel value) {
            boolean[] probes = jacocoInit();
            this.value = value;
            ActivityBlankBindingImpl.OnRefreshListenerImpl listener = this;
            // The field is updated even for null, but null is returned so that no listener is
            // installed that would call refresh on a null view model.
            if (value == null) {
                probes[1] = true;
                listener = null;
            } else {
                probes[2] = true;
            }
            probes[3] = true;
            return listener;
        }
        private static boolean[] jacocoInit() {
            boolean[] probes = ActivityBlankBindingImpl.OnRefreshListenerImpl.$jacocoData;
            if (probes == null) {
                probes = Offline.getProbes(5579001370494748809L, "com/pelrotia/matchmaker/databinding/ActivityBlankBindingImpl$OnRefreshListenerImpl", 5);
                ActivityBlankBindingImpl.OnRefreshListenerImpl.$jacocoData = probes;
            }
            return probes;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): state
        flag 4 (0x10L): blankAdapter
        flag 5 (0x20L): blackViewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
