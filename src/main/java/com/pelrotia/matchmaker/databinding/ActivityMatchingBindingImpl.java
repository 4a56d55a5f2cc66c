/*
 * Binds the matching screen's views to a MatchingViewModel. Three LiveData string fields (content,
 * time tip and tip) fill three text views, a click on the image view calls viewModel.back(), and
 * two text views get opposite visibility flags from HiGameKit.isMan(). mDirtyFlags records what
 * changed: 0x1, 0x2 and 0x4 for the three LiveData, 0x8 for a new view model and 0x10 for a full
 * invalidate. Setters and field-change callbacks OR bits in and request a rebind. executeBindings
 * takes and clears the flags under the instance lock and refreshes only the views whose bits are
 * set, while every method also marks entries in a shared JaCoCo probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityMatchingBindingImpl extends ActivityMatchingBinding implements ClickDispatcher.ClickHandler {

    /**
     * Probe array shared by every method here, filled lazily by $jacocoInit() and cached for later
     * calls.
     */
    private static transient boolean[] $jacocoData;

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        boolean[] jacocoInit = $jacocoInit();
        includes = null;
        jacocoInit[89] = true;
        viewIdMap = new SparseIntArray();
        jacocoInit[90] = true;
        viewIdMap.put(R.id.svg_waiting, 5);
        jacocoInit[91] = true;
        viewIdMap.put(com.pelrotia.matchmaker.R.id.free_match, 6);
        jacocoInit[92] = true;
    }

    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityMatchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Asks for 7 slots: 0 to 4 for the directly bound views plus 5 and 6 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
        $jacocoInit()[0] = true;
    }

    private ActivityMatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 handled in
        // onFieldChange; slots 6 and 5 become the superclass's freeMatch and svgWaiting.
        super(bindingComponent, root, 3
        // freeMatch
                , (android.widget.TextView) bindings[6]
        // svgWaiting
                , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[5]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        $jacocoInit()[1] = true;
        // Clears the tag mapBindings used to locate this view, so the view keeps no binding marker
        // once it is stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        $jacocoInit()[2] = true;
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        $jacocoInit()[3] = true;
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        $jacocoInit()[4] = true;
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        $jacocoInit()[5] = true;
        this.mboundView4.setTag(null);
        $jacocoInit()[6] = true;
        // Links the root view to this binding instance.
        setRootTag(root);
        $jacocoInit()[7] = true;
        // listeners
        mCallback1 = new com.pelrotia.matchmaker.callback.ClickDispatcher(this, 1);
        $jacocoInit()[8] = true;
        // Marks everything dirty, so the first executeBindings sets listeners, visibility and all
        // three texts.
        invalidateAll();
        $jacocoInit()[9] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[10] = true;
            // Assigns rather than ORs 0x10. Every mask in executeBindings (0x19, 0x1a, 0x1c, 0x1f,
            // 0x10) includes 0x10, so a full invalidate runs every section.
            mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
        $jacocoInit[12] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[13] = true;
            // Any set bit, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                $jacocoInit[15] = true;
                return true;
            }
            $jacocoInit[14] = true;
        }
        $jacocoInit[17] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean handled = true;
        // 12 is the id for the viewModel variable, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id is rejected with false.
        if (12 == variableId) {
            $jacocoInit[18] = true;
            setViewModel((com.pelrotia.matchmaker.hongniang.activity.matching.MatchingViewModel) variable);
            $jacocoInit[19] = true;
        } else {
            handled = false;
            $jacocoInit[20] = true;
        }
        $jacocoInit[21] = true;
        return handled;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.matchmaker.hongniang.activity.matching.MatchingViewModel ViewModel) {
        boolean[] $jacocoInit = $jacocoInit();
        // The field is stored before the flag is set, so a rebind triggered by the flag reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            $jacocoInit[22] = true;
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model makes all three
            // LiveData sources be fetched and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        $jacocoInit[24] = true;
        super.requestRebind();
        $jacocoInit[25] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onTipDataChanged;
        boolean[] $jacocoInit = $jacocoInit();
        // localFieldId is the index passed to updateLiveDataRegistration: 0 for getContent(), 1
        // for getTimeTip(), 2 for getTip(). Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                onTipDataChanged = onTitleDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[26] = true;
                break;
            case 1:
                onTipDataChanged = onNameDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[27] = true;
                break;
            case 2:
                onTipDataChanged = onTipDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[28] = true;
                break;
            default:
                $jacocoInit[29] = true;
                onTipDataChanged = false;
                break;
        }
        return onTipDataChanged;
    }

    private boolean onTitleDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        // A fieldId of 0 means the whole LiveData value changed; only then is the bit set and true
        // returned, so the change leads to a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                $jacocoInit[30] = true;
                mDirtyFlags |= 0x1L;
            }
            $jacocoInit[32] = true;
            return true;
        }
        $jacocoInit[33] = true;
        return false;
    }
    private boolean onNameDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized (this) {
                $jacocoInit[34] = true;
                mDirtyFlags |= 0x2L;
            }
            $jacocoInit[36] = true;
            return true;
        }
        $jacocoInit[37] = true;
        return false;
    }
    private boolean onTipDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized (this) {
                $jacocoInit[38] = true;
                mDirtyFlags |= 0x4L;
            }
            $jacocoInit[40] = true;
            return true;
        }
        $jacocoInit[41] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean[] $jacocoInit = $jacocoInit();
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            $jacocoInit[42] = true;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelTipJavaLangStringViewModelTip = null;
        java.lang.String viewModelTitleValue = null;
        java.lang.String viewModelTipValue = null;
        com.pelrotia.matchmaker.hongniang.activity.matching.MatchingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTip = null;

        // 0x1f covers all five bits; with no bit set, no LiveData is read at all.
        if ((0x1fL & dirtyFlags) != 0) {

            // 0x19 is 0x1 | 0x8 | 0x10: the content value changed, the view model was replaced, or
            // a full invalidate ran. For example, flags 0x8 give 0x8 & 0x19 = 0x8, so the content
            // is read again.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    $jacocoInit[47] = true;
                    // read viewModelTitle
                    viewModelTitle = viewModel.getContent();
                    $jacocoInit[48] = true;
                } else {
                    $jacocoInit[46] = true;
                }
                // Makes the content LiveData the observed field 0, so its later changes return
                // through onFieldChange as localFieldId 0; with no view model the value stays
                // null.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    $jacocoInit[50] = true;

                    // read viewModelTitle.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                    $jacocoInit[51] = true;
                } else {
                    $jacocoInit[49] = true;
                }
            } else {
                $jacocoInit[45] = true;
            }
            // 0x1a is 0x2 | 0x8 | 0x10; getTimeTip() feeds viewModelName, whose value ends up in
            // mboundView4.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    $jacocoInit[54] = true;
                    // read viewModelName
                    viewModelName = viewModel.getTimeTip();
                    $jacocoInit[55] = true;
                } else {
                    $jacocoInit[53] = true;
                }
                updateLiveDataRegistration(1, viewModelName);
                if (viewModelName != null) {
                    $jacocoInit[57] = true;

                    // read viewModelName.getValue()
                    viewModelTipJavaLangStringViewModelTip = viewModelName.getValue();
                    $jacocoInit[58] = true;
                } else {
                    $jacocoInit[56] = true;
                }
            } else {
                $jacocoInit[52] = true;
            }
            // 0x1c is 0x4 | 0x8 | 0x10; the tip value ends up in mboundView2.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    $jacocoInit[61] = true;
                    // read viewModel.tip
                    viewModelTip = viewModel.getTip();
                    $jacocoInit[62] = true;
                } else {
                    $jacocoInit[60] = true;
                }
                updateLiveDataRegistration(2, viewModelTip);


                if (viewModelTip != null) {
                    $jacocoInit[64] = true;

                    // read viewModelTip.getValue()
                    viewModelTipValue = viewModelTip.getValue();
                    $jacocoInit[65] = true;
                } else {
                    $jacocoInit[63] = true;
                }
            } else {
                $jacocoInit[59] = true;
            }
        } else {
            $jacocoInit[44] = true;
        }

        // Only invalidateAll sets 0x10, so the click listener and the visibility flags are applied
        // on full invalidates but not when the view model or a LiveData changes.
        if ((dirtyFlags & 0x10L) != 0) {
            $jacocoInit[67] = true;

            this.mboundView1.setOnClickListener(mCallback1);
            $jacocoInit[68] = true;
            // mboundView3 gets isMan() and mboundView4 gets its negation from the branch below, so
            // the two views always receive opposite flags.
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.mboundView3, com.pelrotia.matchmaker.hongniang.HiGameKit.isMan());
            $jacocoInit[69] = true;
            boolean notMan;
            if (!com.pelrotia.matchmaker.hongniang.HiGameKit.isMan()) {
                $jacocoInit[70] = true;
                notMan = true;
            } else {
                $jacocoInit[71] = true;
                notMan = false;
            }
            com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt.setGone(this.mboundView4, notMan);
            $jacocoInit[72] = true;
        } else {
            $jacocoInit[66] = true;
        }
        // viewModelTipValue is null when there is no view model, no tip LiveData or no value yet,
        // and that null is passed to setText.
        if ((dirtyFlags & 0x1cL) != 0) {
            $jacocoInit[74] = true;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTipValue);
            $jacocoInit[75] = true;
        } else {
            $jacocoInit[73] = true;
        }
        // The content value goes to mboundView3, the same view whose visibility depends on
        // isMan().
        if ((dirtyFlags & 0x19L) != 0) {
            $jacocoInit[77] = true;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleValue);
            $jacocoInit[78] = true;
        } else {
            $jacocoInit[76] = true;
        }
        // The time tip value goes to mboundView4, the view that receives the opposite visibility
        // flag.
        if ((dirtyFlags & 0x1aL) != 0) {
            $jacocoInit[80] = true;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTipJavaLangStringViewModelTip);
            $jacocoInit[81] = true;
        } else {
            $jacocoInit[79] = true;
        }
        $jacocoInit[82] = true;
    }

    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Only one dispatcher exists here, so sourceId is not checked. mViewModel is read once
        // into a local, and a click with no view model set does nothing.
        boolean[] $jacocoInit = $jacocoInit();
        // viewModel
        com.pelrotia.matchmaker.hongniang.activity.matching.MatchingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        if ((viewModel) != (null)) {
            $jacocoInit[83] = true;
            viewModelJavaLangObjectNull = true;
        } else {
            $jacocoInit[84] = true;
        }
        if (viewModelJavaLangObjectNull) {

            $jacocoInit[86] = true;

            viewModel.back();
            $jacocoInit[87] = true;
        } else {
            $jacocoInit[85] = true;
        }
        $jacocoInit[88] = true;
    }

    /* jacoco data */ private static boolean[] $jacocoInit() {
        // Returns the cached array when present; otherwise Offline.getProbes supplies a 93-entry
        // array for this class id and name, which is then stored in $jacocoData.
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] Probes = Offline.getProbes(2711846399485696691L, "com/pelrotia/matchmaker/databinding/ActivityMatchingBindingImpl", 93);
        $jacocoData = Probes;
        return Probes;
    }
}
