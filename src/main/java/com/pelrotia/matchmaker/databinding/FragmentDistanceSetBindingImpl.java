/*
 * Binds a distance settings fragment layout. Four ids map to slots 1 to 4, and mapBindings fills a
 * five-slot array. The private constructor hands a TextView, a MomoSwitchButton, a second TextView
 * and a LinearLayout to the superclass, while keeping the root ConstraintLayout in its own field.
 * With no variables, invalidateAll sets the dirty flag to 0x1 and executeBindings resets it to 0
 * without any view update.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentDistanceSetBindingImpl extends FragmentDistanceSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        // titleLayout is slot 1, distanceToggle slot 2, distanceDes slot 3 and submit slot 4. The
        // root takes slot 0, which is why the constructor asks for 5 slots.
        sViewsWithIds.put(R.id.titleLayout, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.distanceToggle, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.distanceDes, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(R.id.submit, 4);
        $jacocoInit[23] = true;
    }
    /**
     * All bits are set until invalidateAll narrows the value to 0x1. Only synchronized code in the
     * methods below touches it afterwards.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The inflated root is mapped into 5 slots and then delegated. A missing view leaves its slot
     * null.
     */
    public FragmentDistanceSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    /**
     * Slots are passed in the superclass parameter order: distanceDes (slot 3) first and
     * titleLayout (slot 1) last. A wrong cast type throws during construction.
     */
    private FragmentDistanceSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.talvetra.momo.android.view.MomoSwitchButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        boolean[] $jacocoInit = $jacocoInit();
        // Slot 0 is not given to the superclass, so this class keeps it in its own final field.
        // The field must be assigned here, before the next step clears its tag.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        $jacocoInit[1] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        $jacocoInit[3] = true;
        // Runs after every field is set, so the rebind it requests sees a complete binding.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    /**
     * Replaces the flags with 0x1, then requests a rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[5] = true;
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            // True from construction until executeBindings has run, false afterwards.
            if (this.mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }

    /**
     * Ignores the id and value, stores nothing, and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    /**
     * Resets the flags only, since there is nothing to apply, and hasPendingBindings then returns
     * false.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[15] = true;
            this.mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private static transient boolean[] $jacocoData;
    
    private static boolean[] $jacocoInit() {
        if (FragmentDistanceSetBindingImpl.$jacocoData == null) {
            // Creates the 24-probe array once and caches it for all later calls.
            FragmentDistanceSetBindingImpl.$jacocoData = Offline.getProbes(-7345330646134086462L, "com/pelrotia/matchmaker/databinding/FragmentDistanceSetBindingImpl", 24);
        }
        return FragmentDistanceSetBindingImpl.$jacocoData;
    }
}
