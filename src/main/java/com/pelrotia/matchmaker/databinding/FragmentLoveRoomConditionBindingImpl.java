/*
 * Concrete binding for the love-room condition layout: a close icon, a title, a condition
 * container and a close button under a root LinearLayout. The static block assigns the four view
 * ids to slots 1 to 4. The public constructor has mapBindings fill a five-slot array, and the
 * private constructor casts those slots into the superclass fields. The only state is mDirtyFlags.
 * invalidateAll marks it dirty and schedules a rebind, hasPendingBindings tests it, and
 * executeBindings clears it without touching any view.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentLoveRoomConditionBindingImpl extends FragmentLoveRoomConditionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        // There are no included layouts to resolve, so null is passed through to mapBindings.
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_title, 2);
        $jacocoInit[21] = true;
        // These two ids are qualified with the matchmaker R class, while the two above use the
        // imported R class.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_condition, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close, 4);
        $jacocoInit[23] = true;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoveRoomConditionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 for the root LinearLayout plus slots 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private FragmentLoveRoomConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order rather than slot order: slot 3
        // (ll_condition) is passed second and slot 2 (tv_title) is passed last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        boolean[] $jacocoInit = $jacocoInit();
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        $jacocoInit[1] = true;
        // The root has no superclass field, so it is kept in mboundView0; its tag is cleared
        // before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // The mDirtyFlags initializer has already run after super, so this call overwrites
        // all-ones with 0x1 and schedules the first rebind.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[5] = true;
                // Any nonzero value reads as pending in hasPendingBindings, so 0x1 is enough to
                // mark the binding dirty.
                mDirtyFlags = 0x1L;
            }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            if (mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        // Reports success for every variableId without keeping the value.
        boolean variableSet = true;
            $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observable field count passed to super is 0, so no field change can arrive here.
        boolean[] $jacocoInit = $jacocoInit();
        boolean result = false;
        $jacocoInit[14] = true;
        return result;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // Reset under the lock so that a concurrent invalidateAll either happens before this clear
        // or stays pending after it.
        synchronized(this) {
            $jacocoInit[15] = true;
            // batch finished
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    private static transient boolean[] $jacocoData;

    /**
     * Lazily loads the 24-entry probe array and caches it in $jacocoData for every later call.
     */
    private static boolean[] $jacocoInit() {
        boolean[] result = $jacocoData;
        if (result == null) {
            result = Offline.getProbes(4270471183824153473L, "com/pelrotia/matchmaker/databinding/FragmentLoveRoomConditionBindingImpl", 24);
            $jacocoData = result;
        }
        return result;
    }
}
