/*
 * Concrete binding for a tab-item layout whose root is a FrameLayout holding an image, a plain
 * view and a BoldTextView, with no bound expressions. The static id-to-slot table lets mapBindings
 * fill a four-slot array, and the private constructor casts each slot for
 * ViewGiftPanelTabItemBinding. A single dirty flag, set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, is the only state that changes after
 * construction.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ViewGiftPanelTabItemBindingImpl extends ViewGiftPanelTabItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root occupies slot 0, so ids start at 1: icon_packsack 1, tab_one_ed 2, tv_tab_one
        // 3. No layouts are included.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.icon_packsack, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tab_one_ed, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.tv_tab_one, 3);
        $jacocoInit[22] = true;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // dirty flags; non-zero means bindings are pending
    private long mDirtyFlags = -1L;

    /**
     * The 4 passed to mapBindings is the root slot plus three ids, one more than the highest slot.
     */
    public ViewGiftPanelTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Here the parent's parameter order matches slot order 1, 2, 3. Slot 2 is passed as a plain
     * View rather than a narrower type.
     */
    private ViewGiftPanelTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[2]
                , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[3]
        );
        boolean[] $jacocoInit = $jacocoInit();
        // Slot 0 is the root; its tag is cleared, and then setRootTag records this binding on
        // root.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        $jacocoInit[1] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Sets the dirty flag so a rebind is scheduled immediately.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // The flag is set under the binding's lock, the same lock hasPendingBindings and
        // executeBindings use.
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
        // Remains true from construction until executeBindings runs.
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
        // Only resets the flags, since no expression touches a view.
        synchronized(this) {
            $jacocoInit[15] = true;
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }

    // JaCoCo offline-instrumentation probes for this class
    private static transient boolean[] $jacocoData;

    /**
     * Caches the probe array. Its 23 slots cover indices 0 to 22, the last being set by the static
     * block.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoProbes = ViewGiftPanelTabItemBindingImpl.$jacocoData;
        if ($jacocoProbes != null) {
            return $jacocoProbes;
        }
        $jacocoProbes = Offline.getProbes(-8733569784473142122L, "com/pelrotia/matchmaker/databinding/ViewGiftPanelTabItemBindingImpl", 23);
        ViewGiftPanelTabItemBindingImpl.$jacocoData = $jacocoProbes;
        return $jacocoProbes;
    }
}
