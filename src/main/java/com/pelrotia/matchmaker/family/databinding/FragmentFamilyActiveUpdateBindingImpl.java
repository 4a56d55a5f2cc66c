/*
 * Concrete binding for the family-active-update layout. A static table assigns six view ids to
 * slots 1 to 6 of the array that mapBindings fills, with the root at slot 0. The private
 * constructor casts each slot and passes it to the superclass in that class's parameter order.
 * With no variables or observable fields, the dirty flag only tracks whether the first binding
 * pass has run: set at construction, rebind requested by invalidateAll, cleared by
 * executeBindings. Every method marks a JaCoCo probe from a shared array.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.matchmaker.family.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentFamilyActiveUpdateBindingImpl extends FragmentFamilyActiveUpdateBinding {
    /**
     * Probe array shared across the class, filled by $jacocoInit on first use.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Nonzero means a binding pass is pending. It is guarded by the instance lock in every method
     * that touches it.
     */
    private long mDirtyFlags;

    static {
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBindingImpl.$jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        // Maps ids to slots 1 through 6. mapBindings receives a size of 7 so that slot 0 can hold
        // the root, and any id added here needs a matching size increase.
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.rl_root_view, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_current_level, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.iv_update_equity, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(R.id.rl_close, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(R.id.btn_update, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(R.id.iv_level_logo, 6);
        $jacocoInit[25] = true;
    }

    public FragmentFamilyActiveUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the seven-slot array from the root's tree before delegating to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBindingImpl.$jacocoInit();
        $jacocoInit[0] = true;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBindingImpl.$jacocoInit();
        // No expressions exist, so a pass only resets the flag to 0 under the lock.
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBindingImpl.$jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Reports true for any nonzero flag, for example -1 right after construction or 1
                // after invalidateAll.
                if (this.mDirtyFlags != 0) {
                    $jacocoInit[10] = true;
                    return true;
                }
                $jacocoInit[9] = true;
            } catch (Throwable throwable) {
                $jacocoInit[11] = true;
                throw throwable;
            }
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBindingImpl.$jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                // Marks dirty before requestRebind so the scheduled pass sees pending work.
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so nothing is ever handled here.
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBindingImpl.$jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId, returning true without keeping the value.
        boolean variableSet = true;
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBindingImpl.$jacocoInit();
        $jacocoInit[13] = true;
        return variableSet;
    }

    private FragmentFamilyActiveUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameters: 5 becomes btnUpdate, 6 ivLevelLogo, 3
        // ivUpdateEquity, 4 rlClose, 0 rlRootLayout, 1 rlRootView and 2 tvCurrentLevel. This
        // matches btn_update, iv_level_logo, iv_update_equity, rl_close, rl_root_view and
        // tv_current_level in the table.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[3], (RoundCornerLinearLayout) bindings[4], (RelativeLayout) bindings[0], (RoundCornerRelativeLayout) bindings[1], (TextView) bindings[2]);
        boolean[] $jacocoInit = FragmentFamilyActiveUpdateBindingImpl.$jacocoInit();
        // All bits start dirty; invalidateAll below narrows the flag to 1.
        this.mDirtyFlags = -1;
        $jacocoInit[1] = true;
        // The root is held only as rlRootLayout, so its tag is cleared through that field.
        // setRootTag then attaches this binding to the root view.
        this.rlRootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Requests the first binding pass.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        // Returns the cached probes, or fetches 26 of them, covering indices 0 to 25, and caches
        // them.
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(2300023495855754399L, "com/pelrotia/matchmaker/family/databinding/FragmentFamilyActiveUpdateBindingImpl", 26);
        $jacocoData = probes;
        return probes;
    }
}
