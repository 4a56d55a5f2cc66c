/*
 * Binds a blank-page activity layout to a view model, an adapter, a click listener and an integer
 * state by pushing their values into nine looked-up views. Each setter sets a bit in mDirtyFlags
 * and asks for a rebind, and changes to the view model's loading and status LiveData arrive
 * through onFieldChange and set their own bits. executeBindings then takes and clears the bits
 * under the lock, updates only the views whose masks share a bit with them, and re-registers the
 * two LiveData observers as it goes. The constructor calls invalidateAll, so the first pass
 * updates every view. A static boolean array from the JaCoCo Offline runtime is marked at each
 * branch to record coverage and plays no part in binding.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityBlankBindingImpl extends ActivityBlankBinding  {

    /**
     * Coverage probe array shared by all instances, filled lazily by jacocoInit; each
     * $jacocoInit[n] = true below only records that a branch ran.
     */
    private static transient boolean[] $jacocoData;
    /**
     * Null because the layout has no included layouts to resolve during mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to their slots in the bindings array: the
     * toolbar goes to slot 7 and the page error text to slot 8, which the private constructor
     * hands to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = jacocoInit();
        sIncludes = null;
        $jacocoInit[117] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[118] = true;
        sViewsWithIds.put(R.id.toolbar_blank, 7);
        $jacocoInit[119] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_page_error, 8);
        $jacocoInit[120] = true;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 3; in executeBindings it receives the flag that is true whenever the status value is
     * not 0.
     */
    @NonNull
    private final com.pelrotia.matchmaker.view.HnProgressView mboundView3;
    /**
     * Slot 4; it receives the flag that is true whenever the status value is not 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Slot 5; it receives the flag that is true whenever the status value is not 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private ActivityBlankBindingImpl.OnRefreshListenerImpl mBlackViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root and fills a 9-slot array, where slots 0 to 6
     * come from tagged views and slots 7 and 8 come from sViewsWithIds, and then delegates to the
     * private constructor.
     */
    public ActivityBlankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * The 2 passed to super is the number of local observable fields, and it matches the two
     * LiveData slots that executeBindings registers and onFieldChange handles. The remaining
     * arguments are the views the superclass exposes by name.
     */
    private ActivityBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        boolean[] $jacocoInit = jacocoInit();
        // setTag(null) on each bound view clears the binding tag the layout placed there, so only
        // the root keeps a tag, and setRootTag ties that tag to this binding. Calling
        // invalidateAll last schedules the first full pass once every view field is set.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        $jacocoInit[1] = true;
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.pelrotia.matchmaker.view.HnProgressView) bindings[3];
        $jacocoInit[2] = true;
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        $jacocoInit[3] = true;
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        $jacocoInit[4] = true;
        this.mboundView5.setTag(null);
        $jacocoInit[5] = true;
        this.recyclerView.setTag(null);
        $jacocoInit[6] = true;
        this.swipeRefresh.setTag(null);
        $jacocoInit[7] = true;
        this.tvRight.setTag(null);
        $jacocoInit[8] = true;
        setRootTag(root);
        $jacocoInit[9] = true;
        invalidateAll();
        $jacocoInit[10] = true;
    }

    /**
     * Assigns rather than ORs 0x40 because the invalidate bit is in every mask that
     * executeBindings tests, so it alone forces every branch to run. It also replaces the -1 the
     * field starts with.
     */
    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = jacocoInit();
        synchronized(this) {
                $jacocoInit[11] = true;
                mDirtyFlags = 0x40L;
            }
        requestRebind();
        $jacocoInit[13] = true;
    }

    /**
     * Reports true while any bit is still set, meaning a setter or LiveData change has not yet
     * been applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = jacocoInit();
        synchronized(this) {
            $jacocoInit[14] = true;
            if (mDirtyFlags != 0) {
                $jacocoInit[16] = true;
                return true;
            }
            $jacocoInit[15] = true;
        }
        $jacocoInit[18] = true;
        return false;
    }

    /**
     * Dispatches a generic variable id to the typed setter whose notifyPropertyChanged uses the
     * same id: 8 for the click listener, 7 for state, 1 for the adapter and 11 for the view model.
     * Any other id leaves everything unchanged and returns false, and a value of the wrong type
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = jacocoInit();
        boolean variableSet = true;
        if (8 == variableId) {
            $jacocoInit[19] = true;
            setClickListener((android.view.View.OnClickListener) variable);
            $jacocoInit[20] = true;
        } else if (7 == variableId) {
            $jacocoInit[21] = true;
            setState((java.lang.Integer) variable);
            $jacocoInit[22] = true;
        } else if (1 == variableId) {
            $jacocoInit[23] = true;
            setBlankAdapter((com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter) variable);
            $jacocoInit[24] = true;
        } else if (11 != variableId) {
            variableSet = false;
            $jacocoInit[27] = true;
        } else {
            $jacocoInit[25] = true;
            setBlackViewModel((com.pelrotia.matchmaker.hongniang.blank.BlackViewModel) variable);
            $jacocoInit[26] = true;
        }
        $jacocoInit[28] = true;
        return variableSet;
    }

    /**
     * Each setter follows the same pattern: store the value, OR its own dirty bit under the lock,
     * notify observers of the property id, then request a rebind. The click listener's bit is 0x4,
     * so only the 0x44 mask in executeBindings reacts to it.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        boolean[] $jacocoInit = jacocoInit();
        this.mClickListener = ClickListener;
        synchronized(this) {
            $jacocoInit[29] = true;
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        $jacocoInit[31] = true;
        super.requestRebind();
        $jacocoInit[32] = true;
    }
    /**
     * Bit 0x8 reaches only the 0x48 mask, which passes the Integer unchanged, and possibly null,
     * to setColorSchemeColor on the swipe layout.
     */
    @Override
    public void setState(@Nullable java.lang.Integer State) {
        boolean[] $jacocoInit = jacocoInit();
        this.mState = State;
        synchronized(this) {
            $jacocoInit[33] = true;
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        $jacocoInit[35] = true;
        super.requestRebind();
        $jacocoInit[36] = true;
    }
    /**
     * Bit 0x10 reaches only the 0x50 mask, which sets this adapter on the RecyclerView. A null
     * adapter is passed through as is.
     */
    @Override
    public void setBlankAdapter(@Nullable com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter BlankAdapter) {
        boolean[] $jacocoInit = jacocoInit();
        this.mBlankAdapter = BlankAdapter;
        synchronized(this) {
            $jacocoInit[37] = true;
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        $jacocoInit[39] = true;
        super.requestRebind();
        $jacocoInit[40] = true;
    }
    /**
     * Bit 0x20 is in the 0x60, 0x61, 0x62 and 0x63 masks, so a new view model re-reads loading and
     * status, re-registers both observers and rebuilds the refresh listener.
     */
    @Override
    public void setBlackViewModel(@Nullable com.pelrotia.matchmaker.hongniang.blank.BlackViewModel BlackViewModel) {
        boolean[] $jacocoInit = jacocoInit();
        this.mBlackViewModel = BlackViewModel;
        synchronized(this) {
            $jacocoInit[41] = true;
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        $jacocoInit[43] = true;
        super.requestRebind();
        $jacocoInit[44] = true;
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration, 0 for loading and 1 for status. Any other slot returns false,
     * which means no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = jacocoInit();
        switch (localFieldId) {
            case 0 :{
                boolean onChangeViewModelLoading = onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[45] = true;
                return onChangeViewModelLoading;
            }
            case 1 :{
                boolean onChangeViewModelStatus = onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
                $jacocoInit[46] = true;
                return onChangeViewModelStatus;
            }
        }
        $jacocoInit[47] = true;
        return false;
    }
    /**
     * Only fieldId 0 is treated as a change: it sets bit 0x1, which the 0x61 mask turns into a new
     * setRefreshing call. Other field ids return false and mark nothing.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        boolean[] $jacocoInit = jacocoInit();
        boolean handled;
        if (fieldId == 0) {
            synchronized(this) {
                    $jacocoInit[48] = true;
                    mDirtyFlags |= 0x1L;
                }
            $jacocoInit[50] = true;
            handled = true;
        } else {
            handled = false;
            $jacocoInit[51] = true;
        }
        return handled;
    }
    /**
     * Like the loading handler, but it sets bit 0x2, which the 0x62 mask turns into new visibility
     * flags for the four status views.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStatus, int fieldId) {
        boolean[] $jacocoInit = jacocoInit();
        boolean handled;
        if (fieldId == 0) {
            synchronized(this) {
                    $jacocoInit[52] = true;
                    mDirtyFlags |= 0x2L;
                }
            $jacocoInit[54] = true;
            handled = true;
        } else {
            handled = false;
            $jacocoInit[55] = true;
        }
        return handled;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change that arrives during this pass
     * sets fresh bits for the next pass instead of being lost. The four variables are then read
     * once into locals so the whole pass uses one consistent snapshot.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = jacocoInit();
        long dirtyFlags = 0;
        android.view.View.OnClickListener clickListener;
        java.lang.Integer state;
        com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter blankAdapter;
        com.pelrotia.matchmaker.hongniang.blank.BlackViewModel blackViewModel;
        synchronized(this) {
            $jacocoInit[56] = true;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        clickListener = mClickListener;
        state = mState;
        blankAdapter = mBlankAdapter;
        blackViewModel = mBlackViewModel;
        // The click listener bits are kept in a local and tested again at the end. The three empty
        // if/else blocks here only mark coverage probes and change no state.
        long clickListenerBits = dirtyFlags & 0x44L;
        if (clickListenerBits == 0) {
            $jacocoInit[58] = true;
        } else {
            $jacocoInit[59] = true;
        }
        if ((dirtyFlags & 0x48L) == 0) {
            $jacocoInit[60] = true;
        } else {
            $jacocoInit[61] = true;
        }
        if ((dirtyFlags & 0x50L) == 0) {
            $jacocoInit[62] = true;
        } else {
            $jacocoInit[63] = true;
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

        // 0x63 joins the loading, status, view model and invalidate bits, so the view model is
        // only read when one of them changed.
        if ((dirtyFlags & 0x63L) == 0) {
            $jacocoInit[64] = true;
        } else {
            if ((dirtyFlags & 0x61L) == 0) {
                $jacocoInit[65] = true;
            } else {
                // A null view model leaves viewModelLoading null. Registering null in slot 0 drops
                // any earlier observation, and safeUnbox of the null value yields false, so
                // setRefreshing(false) follows.
                if (blackViewModel == null) {
                    $jacocoInit[66] = true;
                } else {
                    $jacocoInit[67] = true;
                    viewModelLoading = blackViewModel.getLoading();
                    $jacocoInit[68] = true;
                }
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading == null) {
                    $jacocoInit[69] = true;
                } else {
                    $jacocoInit[70] = true;
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                    $jacocoInit[71] = true;
                }
                androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                $jacocoInit[72] = true;
            }
            // A single listener instance is created once and reused, and setValue points it at the
            // current view model. When the view model is null this branch is skipped and the local
            // stays null, so setOnRefreshListener below receives null.
            if ((dirtyFlags & 0x60L) == 0) {
                $jacocoInit[73] = true;
            } else if (blackViewModel != null) {
                $jacocoInit[75] = true;
                if (mBlackViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) {
                    mBlackViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new ActivityBlankBindingImpl.OnRefreshListenerImpl();
                    $jacocoInit[76] = true;
                } else {
                    $jacocoInit[77] = true;
                }
                viewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = mBlackViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener.setValue(blackViewModel);
                $jacocoInit[78] = true;
            } else {
                $jacocoInit[74] = true;
            }
            if ((dirtyFlags & 0x62L) == 0) {
                $jacocoInit[79] = true;
            } else {
                if (blackViewModel == null) {
                    $jacocoInit[80] = true;
                } else {
                    $jacocoInit[81] = true;
                    viewModelStatus = blackViewModel.getStatus();
                    $jacocoInit[82] = true;
                }
                // Registering slot 1 makes later status changes call onFieldChange with
                // localFieldId 1. A null LiveData or null value unboxes to 0.
                updateLiveDataRegistration(1, viewModelStatus);
                if (viewModelStatus == null) {
                    $jacocoInit[83] = true;
                } else {
                    $jacocoInit[84] = true;
                    viewModelStatusGetValue = viewModelStatus.getValue();
                    $jacocoInit[85] = true;
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusGetValue);
                // Each flag is true when the status differs from its number: 3 for the swipe
                // layout, 2 for the error layout, 0 for the progress view and 1 for the empty
                // layout. For example, status 2 sets the content, loading and empty flags to true
                // and the error flag to false. A null status, read as 0, makes only the loading
                // flag false.
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue != 3) {
                    $jacocoInit[86] = true;
                    viewModelStatusGetValueEqViewModelStateContent = true;
                } else {
                    $jacocoInit[87] = true;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue != 2) {
                    $jacocoInit[88] = true;
                    viewModelStatusGetValueEqViewModelStateError = true;
                } else {
                    $jacocoInit[89] = true;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue != 0) {
                    $jacocoInit[90] = true;
                    viewModelStatusGetValueEqViewModelStateLoading = true;
                } else {
                    $jacocoInit[91] = true;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelStatusGetValue != 1) {
                    $jacocoInit[92] = true;
                    viewModelStatusGetValueEqViewModelStateEmpty = true;
                } else {
                    $jacocoInit[93] = true;
                }
                $jacocoInit[94] = true;
            }
        }
        // All four setGone calls run together whenever the status, view model or invalidate bit is
        // set, so the four views always reflect the same status value.
        if ((dirtyFlags & 0x62L) == 0) {
            $jacocoInit[95] = true;
        } else {
            $jacocoInit[96] = true;
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.mboundView3, viewModelStatusGetValueEqViewModelStateLoading);
            $jacocoInit[97] = true;
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.mboundView4, viewModelStatusGetValueEqViewModelStateEmpty);
            $jacocoInit[98] = true;
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.mboundView5, viewModelStatusGetValueEqViewModelStateError);
            $jacocoInit[99] = true;
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.swipeRefresh, viewModelStatusGetValueEqViewModelStateContent);
            $jacocoInit[100] = true;
        }
        if ((dirtyFlags & 0x50L) == 0) {
            $jacocoInit[101] = true;
        } else {
            $jacocoInit[102] = true;
            this.recyclerView.setAdapter(blankAdapter);
            $jacocoInit[103] = true;
        }
        if ((dirtyFlags & 0x48L) == 0) {
            $jacocoInit[104] = true;
        } else {
            $jacocoInit[105] = true;
            com.pelrotia.matchmaker.binding.adapter.SwipeRefreshLayoutAdapterKt.setColorSchemeColor(this.swipeRefresh, state);
            $jacocoInit[106] = true;
        }
        // A null listener here comes from a missing view model, as set up in the listener branch
        // above.
        if ((0x60L & dirtyFlags) == 0) {
            $jacocoInit[107] = true;
        } else {
            $jacocoInit[108] = true;
            this.swipeRefresh.setOnRefreshListener(viewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
            $jacocoInit[109] = true;
        }
        // The value comes from the loading branch, or stays false when the view model or its
        // loading value is null.
        if ((dirtyFlags & 0x61L) == 0) {
            $jacocoInit[110] = true;
        } else {
            $jacocoInit[111] = true;
            this.swipeRefresh.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelLoadingGet);
            $jacocoInit[112] = true;
        }
        // Reuses the mask result computed before the bindings ran. The listener is applied to
        // tvRight, which is slot 6 of the bindings array.
        if (clickListenerBits == 0) {
            $jacocoInit[113] = true;
        } else {
            $jacocoInit[114] = true;
            this.tvRight.setOnClickListener(clickListener);
            $jacocoInit[115] = true;
        }
        $jacocoInit[116] = true;
    }

    /**
     * Returns the shared probe array, fetching it from Offline.getProbes on first use and caching
     * it in the static field for later calls.
     */
    private static boolean[] jacocoInit() {
        boolean[] $jacocoData = ActivityBlankBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(7814149254182903358L, "com/pelrotia/matchmaker/databinding/ActivityBlankBindingImpl", 121);
            ActivityBlankBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }

    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private static transient boolean[] $jacocoData;
        /**
         * The view model that onRefresh forwards to, replaced on each binding pass through
         * setValue.
         */
        private com.pelrotia.matchmaker.hongniang.blank.BlackViewModel value;

        public OnRefreshListenerImpl() {
            boolean[] $jacocoInit = jacocoInit();
            $jacocoInit[0] = true;
        }

        /**
         * Calls refresh on the stored view model. It is only attached to the swipe layout when
         * setValue received a non-null view model, because a null value makes setValue return
         * null.
         */
        @Override
        public void onRefresh() {
            boolean[] $jacocoInit = jacocoInit();
            this.value.refresh();
            $jacocoInit[4] = true;
        }

        /**
         * Stores the value and returns this listener, or returns null when the value is null so
         * that the swipe layout ends up with no listener instead of one that would call refresh on
         * null.
         */
        public ActivityBlankBindingImpl.OnRefreshListenerImpl setValue(com.pelrotia.matchmaker.hongniang.blank.BlackViewModel value) {
            boolean[] $jacocoInit = jacocoInit();
            this.value = value;
            ActivityBlankBindingImpl.OnRefreshListenerImpl listener = this;
            if (value == null) {
                $jacocoInit[1] = true;
                listener = null;
            } else {
                $jacocoInit[2] = true;
            }
            $jacocoInit[3] = true;
            return listener;
        }
        /**
         * Same lazy probe lookup as the outer class, but with a separate cached array for this
         * nested class.
         */
        private static boolean[] jacocoInit() {
            boolean[] $jacocoData = ActivityBlankBindingImpl.OnRefreshListenerImpl.$jacocoData;
            if ($jacocoData == null) {
                $jacocoData = Offline.getProbes(5579001370494748809L, "com/pelrotia/matchmaker/databinding/ActivityBlankBindingImpl$OnRefreshListenerImpl", 5);
                ActivityBlankBindingImpl.OnRefreshListenerImpl.$jacocoData = $jacocoData;
            }
            return $jacocoData;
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
