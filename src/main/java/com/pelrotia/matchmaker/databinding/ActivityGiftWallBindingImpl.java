/*
 * Concrete binding for the gift wall layout: the public constructor asks
 * ViewDataBinding.mapBindings for a one-slot array, and slot 0 becomes rootLayout. The layout has
 * no variables or observed fields, so a rebind only clears mDirtyFlags. invalidateAll sets the
 * flag and requests a rebind, hasPendingBindings reports it, and executeBindings clears it, each
 * under the lock on this.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityGiftWallBindingImpl extends ActivityGiftWallBinding {
    private static transient boolean[] $jacocoData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings is true even before invalidateAll first runs and
     * until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        // No included layouts and no views mapped by id, so the one slot is filled from the
        // layout's tagged root.
        sIncludes = null;
        sViewsWithIds = null;
        $jacocoInit[18] = true;
    }

    public ActivityGiftWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the slot count; bindings[0] must be a RelativeLayout for the cast in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private ActivityGiftWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the tag mapBindings used to find this view; setRootTag then stores this binding
        // on root so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // There is nothing to evaluate, so clearing the flag is the whole rebind and turns
                // hasPendingBindings false; the catch only records a probe and rethrows.
                this.mDirtyFlags = 0;
            } catch (Throwable t) {
                $jacocoInit[16] = true;
                throw t;
            }
        }
        $jacocoInit[17] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Example: right after construction invalidateAll has left 1, so this returns true
                // until executeBindings stores 0.
                if (this.mDirtyFlags != 0) {
                    $jacocoInit[10] = true;
                    return true;
                }
                $jacocoInit[9] = true;
            } catch (Throwable t) {
                $jacocoInit[11] = true;
                throw t;
            }
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                this.mDirtyFlags = 1;
            } catch (Throwable t) {
                $jacocoInit[6] = true;
                throw t;
            }
        }
        // Runs after the lock is released, so the monitor is not held while the rebind is
        // requested.
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        // With a local field count of 0 nothing is observed, so no change ever marks this binding
        // dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        // Returns true for any variableId and stores nothing, so setting a variable never changes
        // the views.
        return true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        // 19 probes, indices 0 to 18; index 18 is marked in the static block.
        boolean[] probes = Offline.getProbes(2604995116696323836L, "com/pelrotia/matchmaker/databinding/ActivityGiftWallBindingImpl", 19);
        $jacocoData = probes;
        return probes;
    }
}
