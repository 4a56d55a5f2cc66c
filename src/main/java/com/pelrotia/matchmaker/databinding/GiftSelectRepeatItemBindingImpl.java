/*
 * Binds a layout whose root LinearLayout holds two TextViews and has no variables or expressions.
 * The public constructor has ViewDataBinding.mapBindings walk the root into a three-slot array,
 * using sViewsWithIds to place each id at its index. The private constructor then hands slots 2
 * and 1 to the superclass. The only instance state is mDirtyFlags, guarded by this: construction
 * and invalidateAll set it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view. The numbered $jacocoInit slots record JaCoCo coverage hits in one array per
 * class.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class GiftSelectRepeatItemBindingImpl extends ViewGiftSelectRepeatItemBinding {

    /**
     * Holds the coverage probe array, filled once by $jacocoInit and reused by every later call.
     */
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending, and 0 means it is up to date; -1 at construction sets
     * every bit.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        // The slot numbers must agree with the casts in the private constructor: slot 1 is cast to
        // TextView and slot 2 to TextView.
        sViewsWithIds.put(R.id.tv_repeat_num, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_repeat_label, 2);
        $jacocoInit[21] = true;
    }

    public GiftSelectRepeatItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root at 0 plus the two ids mapped above at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // With nothing to bind, clearing the flags is the whole pass, so the views keep
                // whatever the layout gave them.
                this.mDirtyFlags = 0L;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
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
                // True from construction or invalidateAll until executeBindings clears the flags.
                if (this.mDirtyFlags != 0L) {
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

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        // The local field count passed to the superclass is 0, so nothing is observed and no
        // change is ever reported as handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        $jacocoInit()[13] = true;
        // Reports every variableId as accepted while storing nothing.
        return true;
    }

    private GiftSelectRepeatItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 2 before slot 1, matching its own parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        boolean[] $jacocoInit = $jacocoInit();
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        $jacocoInit[1] = true;
        // Clears the root's tag after mapping, and setRootTag then stores this binding on the root
        // so later lookups of the view find it.
        linearLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                this.mDirtyFlags = 1L;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        // requestRebind runs outside the lock, after the flag is set, so a scheduled pass sees it
        // dirty.
        requestRebind();
        $jacocoInit[7] = true;
    }

    // Lazily fetches this class's JaCoCo coverage probe array.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // Passes the class id, the class name and a probe count of 22, covering indices 0 through
        // 21.
        boolean[] probes = Offline.getProbes(923236822535691736L,
                "com/pelrotia/matchmaker/databinding/ViewGiftSelectRepeatItemBindingImpl", 22);
        $jacocoData = probes;
        return probes;
    }
}
