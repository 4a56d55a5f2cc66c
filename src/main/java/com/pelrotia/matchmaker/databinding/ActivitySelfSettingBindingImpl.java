/*
 * Binding for the self-setting screen that has no variables and no observed fields. It locates the
 * root and 15 views by id, hands those 15 to the superclass as fields, and clears the root's tag.
 * Its dirty flag only ever holds the invalidate bit, and executeBindings just clears it without
 * touching any view, so all work happens in the constructor. Each method marks entries in a JaCoCo
 * probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivitySelfSettingBindingImpl extends ActivitySelfSettingBinding {

    private static transient boolean[] $jacocoData;

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        boolean[] jacocoInit = $jacocoInit();
        includes = null;
        jacocoInit[18] = true;
        viewIdMap = new SparseIntArray();
        jacocoInit[19] = true;
        // Maps each view id to its slot in the bindings array. Slots 1 to 15 come from this map;
        // slot 0 is the root.
        viewIdMap.put(R.id.toolbar_self_hood, 1);
        jacocoInit[20] = true;
        viewIdMap.put(R.id.ll_content, 2);
        jacocoInit[21] = true;
        viewIdMap.put(R.id.tv_self_max_tip, 3);
        jacocoInit[22] = true;
        viewIdMap.put(R.id.tv_self_hoob_num, 4);
        jacocoInit[23] = true;
        viewIdMap.put(R.id.tv_self_hoob_sum, 5);
        jacocoInit[24] = true;
        viewIdMap.put(R.id.flexbox_hoob_profile, 6);
        jacocoInit[25] = true;
        viewIdMap.put(R.id.tv_interest_max_tip, 7);
        jacocoInit[26] = true;
        viewIdMap.put(R.id.tv_self_interest_num, 8);
        jacocoInit[27] = true;
        viewIdMap.put(R.id.tv_self_interest_sum, 9);
        jacocoInit[28] = true;
        viewIdMap.put(R.id.flexbox_interest_profile, 10);
        jacocoInit[29] = true;
        viewIdMap.put(R.id.tv_loving_max_tip, 11);
        jacocoInit[30] = true;
        viewIdMap.put(R.id.tv_self_loving_num, 12);
        jacocoInit[31] = true;
        viewIdMap.put(R.id.tv_self_loving_sum, 13);
        jacocoInit[32] = true;
        viewIdMap.put(R.id.flexbox_loving_profile, 14);
        jacocoInit[33] = true;
        viewIdMap.put(R.id.tv_btn_next, 15);
        jacocoInit[34] = true;
    }

    // dirty flag
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySelfSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // 16 slots: the root at 0 plus the 15 ids from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdMap));
        $jacocoInit()[0] = true;
    }

    private ActivitySelfSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has a field to report; the 15 casts must match
        // the view types in the layout, or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
        // flexboxHoobProfile
                , (com.google.android.flexbox.FlexboxLayout) bindings[6]
        // flexboxInterestProfile
                , (com.google.android.flexbox.FlexboxLayout) bindings[10]
        // flexboxLovingProfile
                , (com.google.android.flexbox.FlexboxLayout) bindings[14]
        // llContent
                , (android.widget.ScrollView) bindings[2]
        // toolbarSelfHood
                , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[1]
        // tvBtnNext
                , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[15]
        // tvInterestMaxTip
                , (android.widget.TextView) bindings[7]
        // tvLovingMaxTip
                , (android.widget.TextView) bindings[11]
        // tvSelfHoobNum
                , (android.widget.TextView) bindings[4]
        // tvSelfHoobSum
                , (android.widget.TextView) bindings[5]
        // tvSelfInterestNum
                , (android.widget.TextView) bindings[8]
        // tvSelfInterestSum
                , (android.widget.TextView) bindings[9]
        // tvSelfLovingNum
                , (android.widget.TextView) bindings[12]
        // tvSelfLovingSum
                , (android.widget.TextView) bindings[13]
        // tvSelfMaxTip
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is the root, the only view this class stores itself.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        $jacocoInit()[1] = true;
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        $jacocoInit()[2] = true;
        setRootTag(root);
        $jacocoInit()[3] = true;
        // Sets the dirty flag so the first executeBindings runs, even though it updates nothing.
        invalidateAll();
        $jacocoInit()[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[5] = true;
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[8] = true;
            // True between an invalidate and the next executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is answered with true and the value is not stored anywhere.
        boolean variableSet = true;
        boolean[] $jacocoInit = $jacocoInit();
        // The probe slot is written with the returned value, which is always true here.
        $jacocoInit[13] = variableSet;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        // With zero observed fields there is never a change to report.
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // Clearing the flag is all this does; no view depends on a variable.
        synchronized (this) {
            $jacocoInit[15] = true;
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }

    /* jacoco data */ private static boolean[] $jacocoInit() {
        // Loads the 35-entry probe array on first use and caches it in $jacocoData.
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] Probes = Offline.getProbes(8698507827034051492L, "com/pelrotia/matchmaker/databinding/ActivitySelfSettingBindingImpl", 35);
        $jacocoData = Probes;
        return Probes;
    }
}
