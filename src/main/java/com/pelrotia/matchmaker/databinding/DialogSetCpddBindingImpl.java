/*
 * Binds a dialog layout whose RelativeLayout root and eight child views are handed to the
 * superclass as typed views. It has no bound variables or watched fields. The public constructor
 * has mapBindings fill a nine-slot array from the id table. The private constructor passes all
 * slots, root included, clears the root layout's tag, calls setRootTag and then invalidateAll.
 * Under the instance lock, a dirty flag records a pending rebind: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DialogSetCpddBindingImpl extends DialogSetCpddBinding  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds slots 1 to 8. Slot 0 is the root, which is why mapBindings is asked for 9 entries. Ids
     * are read from both com.pelrotia.xinpei.R and com.pelrotia.matchmaker.R.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.iv_back, 1);
        probes[20] = true;
        sViewsWithIds.put(R.id.tv_title, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_explain, 3);
        probes[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_cpdd_type_title, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_chat_type, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_chat_time, 6);
        probes[25] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_chat_gift, 7);
        probes[26] = true;
        sViewsWithIds.put(R.id.tv_commit, 8);
        probes[27] = true;
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public DialogSetCpddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private DialogSetCpddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three RecyclerViews go in as slots 7, 6 and 5 (gift, time, then type). All share one
        // type, so a mismatch with the superclass parameter order would swap them with no compile
        // error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[2]
            );
        boolean[] probes = $jacocoInit();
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
            // True both for the initial -1 and for 1 after invalidateAll. Only executeBindings
            // brings the flag to 0.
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
        // The 28 flags cover probe indices 0 to 27; the static block marks 18 to 27.
        boolean[] probes = Offline.getProbes(-5080082187991376512L, "com/pelrotia/matchmaker/databinding/DialogSetCpddBindingImpl", 28);
        $jacocoData = probes;
        return probes;
    }
}
