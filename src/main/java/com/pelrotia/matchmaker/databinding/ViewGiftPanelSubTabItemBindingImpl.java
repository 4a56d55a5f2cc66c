/*
 * Ties a layout with a FrameLayout root and one TextView to ViewGiftPanelSubTabItemBinding, with
 * no variables or expressions. mapBindings fills a two-slot array from the single-entry id table.
 * The private constructor casts slot 1 into the superclass and keeps slot 0 as the root.
 * invalidateAll then schedules a rebind whose executeBindings only clears mDirtyFlags, and JaCoCo
 * probes are marked throughout.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ViewGiftPanelSubTabItemBindingImpl extends ViewGiftPanelSubTabItemBinding {

    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        // tv_tab_name takes slot 1; slot 0 belongs to the root, hence the array size of 2 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.tv_tab_name, 1);
        $jacocoInit[20] = true;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout root;

    public ViewGiftPanelSubTabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private ViewGiftPanelSubTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view with id tv_tab_name is not a TextView, this cast throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        boolean[] $jacocoInit = $jacocoInit();
        // Slot 0 must hold the FrameLayout root; the field keeps it for the tag clearing below.
        this.root = (android.widget.FrameLayout) bindings[0];
        $jacocoInit[1] = true;
        this.root.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                // 0x1 is the only flag bit used; the constructor's call here replaces the all-ones
                // value from the field initializer.
                mDirtyFlags = 0x1L;
            $jacocoInit[5] = true;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // flag set on another thread is seen here.
            if (mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ViewGiftPanelSubTabItemBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(7811208603156933465L, "com/pelrotia/matchmaker/databinding/ViewGiftPanelSubTabItemBindingImpl", 21);
            ViewGiftPanelSubTabItemBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        // With no variables, any id reports true and the value is discarded.
        boolean variableSet = true;
        $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                mDirtyFlags = 0x0L;
            $jacocoInit[15] = true;
        }
        $jacocoInit[17] = true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        // Nothing is observed, so field changes never cause a rebind.
        boolean result = false;
        $jacocoInit[14] = true;
        return result;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
