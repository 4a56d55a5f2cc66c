/*
 * Holds the views of a dialog layout whose root is a FrameLayout and passes them to the parent
 * class; no view is bound to data. With no variables or observables, setVariable accepts any id,
 * onFieldChange reports no change, and executeBindings only clears the dirty flag.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DialogFiveRmbBindingImpl extends DialogFiveRmbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    private static transient boolean[] $jacocoData;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new SparseIntArray();
        probes[19] = true;
        // Fills slots 1 to 4 of bindings, with slot 0 left to the root. ll_dialog_root and
        // iv_dialog_close come from the com.pelrotia.xinpei R class, and bt_go_income and
        // bt_cancel from com.pelrotia.matchmaker's.
        sViewsWithIds.put(R.id.ll_dialog_root, 1);
        probes[20] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.bt_go_income, 3);
        probes[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.bt_cancel, 4);
        probes[23] = true;
    }

    public DialogFiveRmbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private DialogFiveRmbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives 0 observable fields, then slot 4 (bt_cancel), slot 3 (bt_go_income),
        // the root FrameLayout from slot 0, slot 2 (iv_dialog_close) and slot 1 (ll_dialog_root),
        // in that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        boolean[] probes = $jacocoInit();
        probes[1] = true;
        // No root field is declared here, so the root's tag is cleared through the inherited
        // rootContainer field, which can be used only after the super call.
        this.rootContainer.setTag(null);
        probes[2] = true;
        setRootTag(root);
        probes[3] = true;
        // Marks bit 0x1 and schedules one pass, which only clears it again.
        invalidateAll();
        probes[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
                probes[5] = true;
                this.mDirtyFlags = 0x1L;
            }
        requestRebind();
        probes[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[8] = true;
            // Any non-zero value, which here can only be 0x1, counts as pending.
            if (this.mDirtyFlags == 0) {
                probes[9] = true;
                probes[12] = true;
                return false;
            }
        }
        probes[10] = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] probes = $jacocoInit();
        // Returns true for every id and keeps nothing.
        probes[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] probes = $jacocoInit();
        // No observable is ever registered, so every change is ignored.
        probes[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
                probes[15] = true;
                // The pass has nothing to write, so it only resets the flags, and
                // hasPendingBindings then stays false until invalidateAll runs again.
                this.mDirtyFlags = 0;
            }
        probes[17] = true;
    }

    /**
     * Fetches this class's 24-entry JaCoCo probe array on first use and caches it in $jacocoData
     * for later calls.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes;
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        probes = Offline.getProbes(5244216764654083932L, "com/pelrotia/matchmaker/databinding/DialogFiveRmbBindingImpl", 24);
        $jacocoData = probes;
        return probes;
    }
}
