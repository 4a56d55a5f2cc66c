/*
 * Concrete binding for a layout whose root is a RelativeLayout with eight identified child views
 * and no bound expressions. A static table maps each view id to a slot, mapBindings fills a
 * nine-slot array from the inflated tree, and the private constructor casts each slot to the view
 * type SendRedbagBinding expects. A single dirty flag drives rebinding: invalidateAll sets it and
 * asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view, because nothing is bound.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentSendRedbagBindingImpl extends SendRedbagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0. For example,
        // tv_submit is slot 8, the last of nine slots, and is cast to BoldTextView below.
        // sIncludes is null because no other layouts are included.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.iv_dialog_back, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_dialog_close, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.rv_condition_list, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(R.id.tv_love_count, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(R.id.et_love_num, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(R.id.tv_redbag_num, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(R.id.et_bag_num, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(R.id.tv_submit, 8);
        $jacocoInit[27] = true;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flags; non-zero means bindings are pending
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns nine entries: slot 0 plus the eight ids above. The count
     * must stay one more than the highest slot number, or the highest slot falls outside the
     * array.
     */
    public FragmentSendRedbagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * The super arguments follow the parent's parameter order, not slot order. Slot 7 (et_bag_num)
     * comes first and slot 5 (et_love_num) second. The local field count is 0 because no
     * observable fields are watched.
     */
    private FragmentSendRedbagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[8]
        );
        boolean[] $jacocoInit = $jacocoInit();
        // The root is in slot 0. Its tag is cleared once mapBindings has used it, and setRootTag
        // then records this binding on root.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        $jacocoInit[1] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Sets the dirty flag and schedules a rebind as soon as the binding exists.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // The flag is set under the binding's lock before requestRebind, so a rebind that reads
        // the flags finds them set.
        synchronized(this) {
            $jacocoInit[5] = true;
            mDirtyFlags = 0x1L;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // Reads under the same lock. The result is true from construction (initial -1, then 1)
        // until executeBindings clears the flag.
        synchronized(this) {
            $jacocoInit[8] = true;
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
        $jacocoInit[13] = true;
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // Only resets the flags to 0; with no bound expressions there is no view to update.
        synchronized(this) {
            $jacocoInit[15] = true;
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }

    // JaCoCo offline-instrumentation probes for this class
    private static transient boolean[] $jacocoData;

    /**
     * Caches the probe array on first use. Its 28 slots cover indices 0 to 27, including 18 to 27
     * set by the static block.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoProbes = FragmentSendRedbagBindingImpl.$jacocoData;
        if ($jacocoProbes != null) {
            return $jacocoProbes;
        }
        $jacocoProbes = Offline.getProbes(8961474985254088168L, "com/pelrotia/matchmaker/databinding/FragmentSendRedbagBindingImpl", 28);
        FragmentSendRedbagBindingImpl.$jacocoData = $jacocoProbes;
        return $jacocoProbes;
    }
}
