/*
 * Concrete binding for a layout whose root is a LinearLayout with four identified text views and
 * no bound expressions. A static table assigns each view id a slot, mapBindings fills a five-slot
 * array from the inflated tree, and the private constructor casts the slots into the types
 * FragmentLoveRoomPiggybankUpdateLevelBinding expects. One dirty flag drives rebinding:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it, with no view
 * to update.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LoveRoomPiggybankUpdateLevelBindingImpl extends FragmentLoveRoomPiggybankUpdateLevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots start at 1 because slot 0 is the root. tv_title takes slot 1 and tv_ok slot 4,
        // which is the highest slot. Nothing is included, so sIncludes stays null.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.tv_title, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_extra_reward, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_extra_top, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_ok, 4);
        $jacocoInit[23] = true;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags; non-zero means bindings are pending
    private long mDirtyFlags = -1L;

    /**
     * The 5 passed to mapBindings is the root slot plus four ids. It must exceed the highest slot
     * number, 4.
     */
    public LoveRoomPiggybankUpdateLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Arguments follow the parent's parameter order: slots 2, 3 and 4 come first, and slot 1
     * (tv_title) comes last. Slot 4 is cast to BoldTextView. No observable fields are watched, so
     * the count is 0.
     */
    private LoveRoomPiggybankUpdateLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        boolean[] $jacocoInit = $jacocoInit();
        // The root in slot 0 has its tag cleared, and setRootTag then records this binding on
        // root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        $jacocoInit[1] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Marks the binding dirty and schedules a first rebind.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // The flag is written under the binding's lock before requestRebind is called.
        synchronized(this) {
            $jacocoInit[5] = true;
            mDirtyFlags = 0x1L;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // True from construction until executeBindings resets the flags.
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
        // The layout declares no variables; every id is answered with true and the value is
        // dropped.
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // Clearing the flags is all that happens; there are no expressions to evaluate.
        synchronized(this) {
            $jacocoInit[15] = true;
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }

    // JaCoCo offline-instrumentation probes for this class
    private static transient boolean[] $jacocoData;

    /**
     * Caches the probe array. Its 24 slots match indices 0 to 23, the highest set in the static
     * block.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoProbes = LoveRoomPiggybankUpdateLevelBindingImpl.$jacocoData;
        if ($jacocoProbes != null) {
            return $jacocoProbes;
        }
        $jacocoProbes = Offline.getProbes(2016371740955836469L, "com/pelrotia/matchmaker/databinding/FragmentLoveRoomPiggybankUpdateLevelBindingImpl", 24);
        LoveRoomPiggybankUpdateLevelBindingImpl.$jacocoData = $jacocoProbes;
        return $jacocoProbes;
    }
}
