/*
 * Binds a layout whose root is a LinearLayout and whose six child views are found by id. It has no
 * bound variables and watches no fields. The public constructor has mapBindings fill a seven-slot
 * array from the id table. The private constructor passes slots 1 to 6 up, keeps slot 0 as the
 * root and calls invalidateAll. A dirty flag, read and written under the instance lock, tracks
 * pending rebinds: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityTeenagerModeCheckBindingImpl extends ActivityTeenagerModeCheckBinding  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot. Slot 0 is the root, so six ids need a seven-entry
     * array. The ids come from two different R classes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.toolbar_blank, 1);
        probes[20] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_info_title, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_info, 3);
        probes[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.view_password, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.password_next, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.forgot_password, 6);
        probes[25] = true;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityTeenagerModeCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    /**
     * Arguments follow the superclass parameter order, not slot order: slot 6, forgot_password,
     * comes first. A view whose type differs from its cast throws ClassCastException here.
     */
    private ActivityTeenagerModeCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.pelrotia.matchmaker.hongniang.view.PasswordView) bindings[4]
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
        // The flag is set under the lock, and requestRebind is called after leaving it, so
        // scheduling never runs while this monitor is held.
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
        // Requests 26 flags, one for each probe index from 0 to 25. Later calls return the cached
        // array.
        boolean[] probes = Offline.getProbes(-7564728736143059366L, "com/pelrotia/matchmaker/databinding/ActivityTeenagerModeCheckBindingImpl", 26);
        $jacocoData = probes;
        return probes;
    }
}
