/*
 * Binds a layout whose LinearLayout root holds seven child views found by id, all through
 * com.pelrotia.matchmaker.R, and has no variables or watched fields. mapBindings fills an
 * eight-slot array. The private constructor passes slots 1 to 7 as typed views, keeps slot 0 as
 * the root, resets its tag, calls setRootTag and then invalidateAll. A dirty flag under the
 * instance lock records whether a rebind is pending: invalidateAll sets it, executeBindings clears
 * it.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentTakeRedbagLayoutBindingImpl extends FragmentTakeRedbagLayoutBinding  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Seven ids map to slots 1 to 7, so with the root at slot 0 the array has 8 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.iv_heart_count, 1);
        probes[20] = true;
        sViewsWithIds.put(R.id.tv_take_condition, 2);
        probes[21] = true;
        sViewsWithIds.put(R.id.tv_condition_tip, 3);
        probes[22] = true;
        sViewsWithIds.put(R.id.rl_redbag_take_status, 4);
        probes[23] = true;
        sViewsWithIds.put(R.id.tv_take_status, 5);
        probes[24] = true;
        sViewsWithIds.put(R.id.tv_redbag_detail, 6);
        probes[25] = true;
        sViewsWithIds.put(R.id.iv_pic_close, 7);
        probes[26] = true;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentTakeRedbagLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private FragmentTakeRedbagLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots arrive in superclass order: 1, 7, 4, 3, 6, 2, 5. Five of them are TextViews
        // (slots 1, 3, 6, 2, 5), so a wrong order compiles but binds the wrong text views. Slot 4
        // must be a RoundCornerRelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.talvetra.momo.android.view.RoundCornerRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        boolean[] probes = $jacocoInit();
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        probes[1] = true;
        this.rootLayout.setTag(null);
        probes[2] = true;
        setRootTag(root);
        probes[3] = true;
        invalidateAll();
        probes[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        // Lock held only for the flag write; requestRebind runs outside it.
        synchronized(this) {
            probes[5] = true;
                mDirtyFlags = 0x1L;
            }
        requestRebind();
        probes[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[8] = true;
            // True from construction until executeBindings first runs.
            if (mDirtyFlags != 0) {
                probes[10] = true;
                return true;
            }
            probes[9] = true;
        }
        probes[12] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        boolean[] probes = $jacocoInit();
        variableSet = true;
        probes[13] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[15] = true;
                mDirtyFlags = 0;
            }
        probes[17] = true;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // 27 flags for probe indices 0 to 26.
        boolean[] probes = Offline.getProbes(1906984719157563243L, "com/pelrotia/matchmaker/databinding/FragmentTakeRedbagLayoutBindingImpl", 27);
        $jacocoData = probes;
        return probes;
    }
}
