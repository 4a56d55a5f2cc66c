/*
 * Concrete binding for the money-level dialog layout, whose root FrameLayout wraps a dialog
 * container, a rotating image, a close icon, a title and two text buttons. sViewsWithIds gives the
 * six child ids slots 1 to 6. The public constructor has mapBindings fill a seven-slot array, and
 * the private constructor passes every slot to the superclass, including the root in slot 0.
 * Unlike bindings that keep the root in a field of their own, this one clears the tag on the
 * inherited flRoot. The dirty flag is set by invalidateAll, tested by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LayoutDialogMoneyLevelBindingImpl extends LayoutDialogMoneyLevelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        // No included layouts, so mapBindings gets a null includes table.
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.ll_dialog_root, 1);
        $jacocoInit[20] = true;
        // Ids qualified with com.pelrotia.matchmaker.R and ids from the imported R class are mixed
        // in one table, which mapBindings reads as a single lookup.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_rotate, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_notice_title, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_last, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go, 6);
        $jacocoInit[25] = true;
    }

    public LayoutDialogMoneyLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root FrameLayout at 0 plus slots 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private LayoutDialogMoneyLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the first view argument, so the root is held by the superclass; the
        // rest follow its parameter order, for example slot 3 (iv_dialog_close) second and slot 2
        // (iv_rotate) third.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[4]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // flRoot is the same view as root, so its tag is cleared and setRootTag then attaches this
        // binding to it.
        flRoot.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // By now mDirtyFlags holds its all-ones initial value; this call lowers it to 0x1 and
        // schedules the first rebind.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[5] = true;
                // Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
            }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            // Checked under the same lock that invalidateAll and executeBindings use to write the
            // flag.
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
        // Returns true for any variableId; nothing is kept.
        boolean variableSet = true;
            $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to super, no field changes are tracked, so this always
        // returns false.
        boolean[] $jacocoInit = $jacocoInit();
        boolean result = false;
        $jacocoInit[14] = true;
        return result;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // The rebind only resets the flag to 0 under the lock, because no expressions feed these
        // views.
        synchronized(this) {
            $jacocoInit[15] = true;
            // batch finished
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    private static transient boolean[] $jacocoData;

    /**
     * Caches the 26-entry probe array after its first fetch, so the static block and the methods
     * all write into the same array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] result = $jacocoData;
        if (result == null) {
            result = Offline.getProbes(8780612028406106931L, "com/pelrotia/matchmaker/databinding/LayoutDialogMoneyLevelBindingImpl", 26);
            $jacocoData = result;
        }
        return result;
    }
}
