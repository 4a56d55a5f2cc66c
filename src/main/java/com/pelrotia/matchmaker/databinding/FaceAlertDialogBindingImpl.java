/*
 * Binds a dialog view tree with no data values to bind. Three view ids map to slots 1–3 of a
 * 4-slot array that mapBindings fills from the root, and the private constructor passes the slots,
 * cast, to LayoutDialogFaceAlertBinding. A single long flag, guarded by the instance lock, tracks
 * pending work: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching any view. A static boolean array from JaCoCo's Offline runtime is fetched once and
 * marks each step as it runs.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FaceAlertDialogBindingImpl extends LayoutDialogFaceAlertBinding  {

    /**
     * Null until $jacocoInit first runs, and then shared by every instance.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots; slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        // There are no included layouts, so only the mapped ids are resolved.
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.ll_dialog_root, 1);
        $jacocoInit[20] = true;
        // The ids come from two R classes. A view whose id is not found under root leaves its slot
        // null.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_notice_content, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go, 3);
        $jacocoInit[22] = true;
    }

    public FaceAlertDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the root plus the three mapped ids, one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private FaceAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, passed as the FrameLayout. The two TextViews go in slot order 3
        // then 2, so tv_go precedes tv_notice_content in the superclass arguments.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the root's tag, then setRootTag links root to this binding.
        this.frameContainer.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Narrows the all-ones initial flag to one pending bit, so the first pass has work.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                dirtyFlags = 0x1L;
            $jacocoInit[5] = true;
        }
        // Called after the lock is released, once the flag is set, so the scheduled pass sees it.
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            // True until executeBindings zeroes the flag.
            if (dirtyFlags != 0) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change requests a rebind.
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // With nothing bound, zeroing the flag under the shared lock is all a pass does.
        synchronized(this) {
            $jacocoInit[15] = true;
            this.dirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Creates the 23-slot probe array once and caches it. Every later call returns the cached
     * array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(8496663650278209597L, "com/pelrotia/matchmaker/databinding/LayoutDialogFaceAlertBindingImpl", 23);
        $jacocoData = probes;
        return probes;
    }
}
