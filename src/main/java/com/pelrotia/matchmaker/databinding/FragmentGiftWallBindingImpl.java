/*
 * Concrete binding for FragmentGiftWallBinding with no variables. The public constructor maps the
 * root and two id-tagged views, the private one passes them to the superclass and marks the
 * binding dirty. The layout binds no expressions, so executeBindings only clears mDirtyFlags,
 * setVariable accepts any id without storing it, and onFieldChange reports no change. mDirtyFlags
 * is the only per-instance state, and it is read and written under the instance lock.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentGiftWallBindingImpl extends FragmentGiftWallBinding {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.fl_gift_wall_root, 1);
        sViewsWithIds.put(R.id.view_close, 2);
        probes[20] = true;
    }

    /**
     * A nonzero value means a rebind is pending. The constructor sets it to -1, invalidateAll sets
     * 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags;

    /**
     * The array size of 3 covers slot 0 plus the two slots listed in sViewsWithIds.
     */
    public FragmentGiftWallBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // for the root at 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[15] = true;
            // The layout has nothing to push into views, so clearing the flag is the whole binding
            // pass.
            this.mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[8] = true;
            // For example, right after construction the flag is 1, so this returns true until
            // executeBindings runs.
            if (this.mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[5] = true;
            // The flag is set before requestRebind so that the scheduled pass finds the binding
            // dirty.
            this.mDirtyFlags = 1;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        // Returns true for every id and keeps nothing.
        $jacocoInit[13] = true;
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    private FragmentGiftWallBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[0], (FrameLayout) bindings[1], (View) bindings[2]);
        boolean[] $jacocoInit = $jacocoInit();
        // Starts out dirty. invalidateAll below replaces -1 with 1, and both values are nonzero.
        this.mDirtyFlags = -1;
        $jacocoInit[1] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        // Stores this binding on the root view, so that DataBindingUtil.getBinding can find it
        // from the view later.
        setRootTag(view);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // The 21 probes span indexes 0 to 20.
        boolean[] probes = Offline.getProbes(-3582642154121249220L, "com/pelrotia/matchmaker/databinding/FragmentGiftWallBindingImpl", 21);
        $jacocoData = probes;
        return probes;
    }
}
