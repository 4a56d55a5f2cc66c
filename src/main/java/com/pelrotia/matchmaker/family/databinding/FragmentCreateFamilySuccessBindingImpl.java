/*
 * Binds the create-family-success layout. A static table maps three view ids to slots in the array
 * that mapBindings fills, and the private constructor casts those views and hands them to the
 * superclass. The layout has no variables or observable fields, so the dirty flag only records
 * whether the first binding pass has run: the constructor sets it, invalidateAll schedules a
 * rebind, and executeBindings clears it. Each method first fetches a shared JaCoCo probe array and
 * marks the branch it took.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.matchmaker.family.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentCreateFamilySuccessBindingImpl extends FragmentCreateFamilySuccessBinding {
    /**
     * Probe array from the JaCoCo offline agent. It is loaded once by $jacocoInit and then shared
     * by every method and the static block.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Nonzero while a binding pass is pending. It is read and written only under the instance
     * lock.
     */
    private long mDirtyFlags;

    static {
        boolean[] $jacocoInit = FragmentCreateFamilySuccessBindingImpl.$jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        // Slot numbers start at 1 because mapBindings puts the root at index 0. The array it
        // builds has four entries, so the ids here must map into 1 to 3.
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.tv_title, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_content, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.rl_close, 3);
        $jacocoInit[22] = true;
    }

    public FragmentCreateFamilySuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and the three id-mapped views into a four-slot array before the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = FragmentCreateFamilySuccessBindingImpl.$jacocoInit();
        $jacocoInit[0] = true;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = FragmentCreateFamilySuccessBindingImpl.$jacocoInit();
        // With no expressions to evaluate, a pass only clears the pending flag. It takes the same
        // lock as hasPendingBindings and invalidateAll.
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
        boolean[] $jacocoInit = FragmentCreateFamilySuccessBindingImpl.$jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Any nonzero value counts as pending, so both the constructor's -1 and
                // invalidateAll's 1 report true until executeBindings runs.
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
        boolean[] $jacocoInit = FragmentCreateFamilySuccessBindingImpl.$jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                // The flag is set under the lock before requestRebind, so the scheduled pass sees
                // work pending.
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
        boolean[] $jacocoInit = FragmentCreateFamilySuccessBindingImpl.$jacocoInit();
        // The superclass was given zero observable fields, so there is never a change to handle.
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        boolean[] $jacocoInit = FragmentCreateFamilySuccessBindingImpl.$jacocoInit();
        $jacocoInit[13] = true;
        return variableSet;
    }

    private FragmentCreateFamilySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to RoundCornerLinearLayout and slots 2 and 1 to TextView, following
        // rl_close, tv_content and tv_title in the static table. A layout whose views have other
        // types fails here with ClassCastException.
        super(bindingComponent, root, 0, (RoundCornerLinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        boolean[] $jacocoInit = FragmentCreateFamilySuccessBindingImpl.$jacocoInit();
        // Starts all bits dirty until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        $jacocoInit[1] = true;
        // Clears the root's tag after mapBindings has read it. setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Schedules the first binding pass.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        // Returns the cached array once it is loaded. Otherwise it asks the agent for 23 probes,
        // keyed by class id and name, which covers indices 0 to 22 used above, and caches them.
        boolean[] data = FragmentCreateFamilySuccessBindingImpl.$jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(1249379274258219506L, "com/pelrotia/matchmaker/family/databinding/FragmentCreateFamilySuccessBindingImpl", 23);
        $jacocoData = probes;
        return probes;
    }
}
