/*
 * Concrete binding for the want-person layout: it finds the layout's views once, hands them to the
 * superclass, and tracks pending rebinds in a single dirty-flag word. The static block fills
 * sViewsWithIds, mapping seven view ids to slots 1 to 7. The public constructor has mapBindings
 * walk the root and fill an eight-element array, in which slot 0 is the root RelativeLayout. The
 * private constructor casts each slot to its view type and calls invalidateAll, which sets the
 * flag and schedules executeBindings. executeBindings only clears the flag, because no values are
 * pushed into the views.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityWantPersonBindingImpl extends ActivityWantPersonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = ActivityWantPersonBindingImpl.$jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        // The number stored with each id is that view's slot in the bindings array; for example,
        // tv_btn_next gets slot 7, and the private constructor casts slot 7 to BoldTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.toolbar_want_person, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.ll_content, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.tv_self_want_max_tip, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(R.id.tv_self_hoob_num, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(R.id.tv_self_want_sum, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(R.id.flexbox_hoob_profile, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(R.id.tv_btn_next, 7);
        $jacocoInit[26] = true;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWantPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slot 0 for the root plus slots 1 to 7 from the static map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private ActivityWantPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the observable field count matches onFieldChange, which never reports a
        // change; the view arguments follow the superclass parameter order, so slot 6 comes first.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[1]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The all-ones initializer of mDirtyFlags runs after super returns and before this body,
        // so invalidateAll below replaces it with 0x1.
        boolean[] $jacocoInit = $jacocoInit();
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        $jacocoInit[1] = true;
        // Clears the root view's tag now that its slot is mapped; setRootTag then stores this
        // binding on the root so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Must come after the views are assigned, because the rebind it schedules runs
        // executeBindings on this instance.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[5] = true;
                // Any nonzero value counts as pending, and 0x1 is the only value this class sets
                // besides the initial all-ones and zero.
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
            // Read under the same lock the writers hold, so a flag set on another thread is seen
            // here.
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
        // Returns true for any variableId and does not store the value anywhere.
        boolean variableSet = true;
            $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Clearing the flag under the lock makes hasPendingBindings return false once this batch
        // has run.
        synchronized(this) {
            $jacocoInit[15] = true;
            // batch finished
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    private static transient boolean[] $jacocoData;

    /**
     * Fetches the 27-entry probe array once and caches it; the static block uses entries 18 to 26
     * and the methods use the lower ones.
     */
    private static boolean[] $jacocoInit() {
        boolean[] result = $jacocoData;
        if (result == null) {
            result = Offline.getProbes(-4792097510380897617L, "com/pelrotia/matchmaker/databinding/ActivityWantPersonBindingImpl", 27);
            $jacocoData = result;
        }
        return result;
    }
}
