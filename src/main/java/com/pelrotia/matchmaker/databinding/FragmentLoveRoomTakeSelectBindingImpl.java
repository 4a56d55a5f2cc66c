/*
 * Binds a layout whose LinearLayout root holds six child views found by id, and exposes the six as
 * typed views through the superclass. It has no variables or watched fields. mapBindings fills a
 * seven-slot array. The private constructor passes slots 1 to 6 up, keeps slot 0 as the root,
 * clears its tag, calls setRootTag and then invalidateAll. Pending work is tracked only by a dirty
 * flag, read and written under the instance lock.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentLoveRoomTakeSelectBindingImpl extends FragmentLoveRoomTakeSelectBinding  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 6: close icon, reward value, reward type, double description, take and double
     * take. Slot 0 stays free for the root. The close id comes from a different R class than the
     * others.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 1);
        probes[20] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_reward_value, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_reward_type, 3);
        probes[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_double_desc, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_take, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_double_take, 6);
        probes[25] = true;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentLoveRoomTakeSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private FragmentLoveRoomTakeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here is by superclass parameter: slots 1, 3, 4, 6, 2, 5. Slots 6 and 5 are both
        // BoldTextView, so swapping them would still compile but exchange the double-take and take
        // views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[5]
            );
        boolean[] probes = $jacocoInit();
        // Slot 0 is the root LinearLayout; the cast fails if the layout's root has another type.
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
        synchronized(this) {
            probes[5] = true;
                // Any nonzero value means pending; 1 is simply the single bit in use.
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
        // 26 is the probe count, covering indices 0 to 25.
        boolean[] probes = Offline.getProbes(2266512440856432121L, "com/pelrotia/matchmaker/databinding/FragmentLoveRoomTakeSelectBindingImpl", 26);
        $jacocoData = probes;
        return probes;
    }
}
