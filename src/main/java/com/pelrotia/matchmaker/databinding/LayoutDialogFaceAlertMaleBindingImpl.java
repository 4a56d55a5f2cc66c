/*
 * Binds the views of a dialog layout to fields so callers reach them without lookups; it declares
 * no data variables. The public constructor maps the view tree into a six-slot array with the
 * FrameLayout root in slot 0. The private one passes the slots to the base class, tags the root
 * and calls invalidateAll to mark the binding dirty and request a rebind. executeBindings only
 * clears that flag, and a JaCoCo probe array records which points ran.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LayoutDialogFaceAlertMaleBindingImpl
extends LayoutDialogFaceAlertMaleBinding {
    /**
     * Fetched once by $jacocoInit with 25 entries, then returned from this field on each later
     * call.
     */
    private static transient boolean[] probes;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings; invalidateAll stores 1 and
     * executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    static {
        boolean[] arrbl = LayoutDialogFaceAlertMaleBindingImpl.$jacocoInit();
        includes = null;
        arrbl[18] = true;
        // Slots 1 to 5 hold these ids; ll_dialog_root comes from a different R class than the
        // rest.
        sViewsWithIds = new SparseIntArray();
        arrbl[19] = true;
        LayoutDialogFaceAlertMaleBindingImpl.sViewsWithIds.put(R.id.ll_dialog_root, 1);
        arrbl[20] = true;
        LayoutDialogFaceAlertMaleBindingImpl.sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_notice_content, 2);
        arrbl[21] = true;
        LayoutDialogFaceAlertMaleBindingImpl.sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_dialog_cancel, 3);
        arrbl[22] = true;
        LayoutDialogFaceAlertMaleBindingImpl.sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go, 4);
        arrbl[23] = true;
        LayoutDialogFaceAlertMaleBindingImpl.sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_notice_content_2, 5);
        arrbl[24] = true;
    }

    public LayoutDialogFaceAlertMaleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: the root plus the five ids registered above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includes, sViewsWithIds));
        boolean[] arrbl = LayoutDialogFaceAlertMaleBindingImpl.$jacocoInit();
        arrbl[0] = true;
    }

    private LayoutDialogFaceAlertMaleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root FrameLayout given to the base, read back below as flRoot; the
        // TextViews go in the order 3, 4, 2, 5.
        super(dataBindingComponent, view, 0, (FrameLayout)bindings[0], (LinearLayout)bindings[1], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[5]);
        boolean[] arrbl = LayoutDialogFaceAlertMaleBindingImpl.$jacocoInit();
        arrbl[1] = true;
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.flRoot.setTag(null);
        arrbl[2] = true;
        this.setRootTag(view);
        arrbl[3] = true;
        this.invalidateAll();
        arrbl[4] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] arrbl;
        boolean[] arrbl2 = probes;
        if (arrbl2 != null) {
            return arrbl2;
        }
        probes = arrbl = Offline.getProbes(2075330507179525743L, "com/pelrotia/matchmaker/databinding/LayoutDialogFaceAlertMaleBindingImpl", 25);
        return arrbl;
    }

    @Override
    protected void executeBindings() {
        boolean[] arrbl = LayoutDialogFaceAlertMaleBindingImpl.$jacocoInit();
        synchronized (this) {
            arrbl[15] = true;
            // No variables exist, so there is nothing to push into views before clearing the flag.
            this.mDirtyFlags = 0L;
        }
        arrbl[17] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] arrbl = LayoutDialogFaceAlertMaleBindingImpl.$jacocoInit();
        synchronized (this) {
            arrbl[8] = true;
            if (this.mDirtyFlags != 0L) {
                arrbl[10] = true;
                return true;
            }
            arrbl[9] = true;
        }
        arrbl[12] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] arrbl = LayoutDialogFaceAlertMaleBindingImpl.$jacocoInit();
        synchronized (this) {
            arrbl[5] = true;
            // Written under the lock so hasPendingBindings on another thread sees it before
            // requestRebind runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
        arrbl[7] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        LayoutDialogFaceAlertMaleBindingImpl.$jacocoInit()[14] = true;
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        LayoutDialogFaceAlertMaleBindingImpl.$jacocoInit()[13] = true;
        return true;
    }
}
