/*
 * Binds the views of a notice layout to fields so callers reach them without lookups; it declares
 * no data variables. The public constructor maps the view tree into a seven-slot array. The
 * private one passes the slots to the base class, tags the root and calls invalidateAll, which
 * marks the binding dirty and requests a rebind. executeBindings only clears that flag, and each
 * method also marks a slot in a JaCoCo probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentRandomtaskNoticeBindingImpl
extends FragmentRandomtaskNoticeBinding {
    /**
     * Filled lazily by $jacocoInit; each index turns true when its point in the code runs.
     */
    private static transient boolean[] probes;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending before the first executeBindings; afterwards
     * only 1 or 0 is stored.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        boolean[] arrbl = FragmentRandomtaskNoticeBindingImpl.$jacocoInit();
        includes = null;
        arrbl[18] = true;
        // Maps view ids to slots 1 to 6 of the mapBindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        arrbl[19] = true;
        FragmentRandomtaskNoticeBindingImpl.sViewsWithIds.put(R.id.iv_dialog_close, 1);
        arrbl[20] = true;
        FragmentRandomtaskNoticeBindingImpl.sViewsWithIds.put(R.id.tv_title, 2);
        arrbl[21] = true;
        FragmentRandomtaskNoticeBindingImpl.sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_condition, 3);
        arrbl[22] = true;
        FragmentRandomtaskNoticeBindingImpl.sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task_two, 4);
        arrbl[23] = true;
        FragmentRandomtaskNoticeBindingImpl.sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task_four, 5);
        arrbl[24] = true;
        FragmentRandomtaskNoticeBindingImpl.sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_ok, 6);
        arrbl[25] = true;
    }

    public FragmentRandomtaskNoticeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // A count of 7 holds the root plus the six ids registered above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includes, sViewsWithIds));
        boolean[] arrbl = FragmentRandomtaskNoticeBindingImpl.$jacocoInit();
        arrbl[0] = true;
    }

    private FragmentRandomtaskNoticeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots feed the base in the order 1, 3, 6, 5, 4, 2; slot 6 is cast to BoldTextView, so
        // that view in the layout must be one.
        super(dataBindingComponent, view, 0, (ImageView)bindings[1], (LinearLayout)bindings[3], (BoldTextView)bindings[6], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[2]);
        boolean[] arrbl = FragmentRandomtaskNoticeBindingImpl.$jacocoInit();
        this.mboundView0 = (LinearLayout)bindings[0];
        arrbl[1] = true;
        this.mboundView0.setTag(null);
        arrbl[2] = true;
        this.setRootTag(view);
        arrbl[3] = true;
        // Leaves the binding dirty and schedules its first rebind.
        this.invalidateAll();
        arrbl[4] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] arrbl;
        boolean[] arrbl2 = probes;
        if (arrbl2 != null) {
            return arrbl2;
        }
        probes = arrbl = Offline.getProbes(-8796209558432620050L, "com/pelrotia/matchmaker/databinding/FragmentRandomtaskNoticeBindingImpl", 26);
        return arrbl;
    }

    @Override
    protected void executeBindings() {
        boolean[] arrbl = FragmentRandomtaskNoticeBindingImpl.$jacocoInit();
        synchronized (this) {
            arrbl[15] = true;
            // With no variables, a rebind updates no views and just marks the binding clean.
            this.mDirtyFlags = 0L;
        }
        arrbl[17] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] arrbl = FragmentRandomtaskNoticeBindingImpl.$jacocoInit();
        synchronized (this) {
            arrbl[8] = true;
            // Any nonzero value, including the starting -1, means a rebind is due.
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
        boolean[] arrbl = FragmentRandomtaskNoticeBindingImpl.$jacocoInit();
        synchronized (this) {
            arrbl[5] = true;
            // Set under the lock before requestRebind, so the scheduled executeBindings finds the
            // binding dirty.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
        arrbl[7] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        FragmentRandomtaskNoticeBindingImpl.$jacocoInit()[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled without storing the value.
        FragmentRandomtaskNoticeBindingImpl.$jacocoInit()[13] = true;
        return true;
    }
}
