/*
 * Binds a dialog layout rooted in a LinearLayout that has six id'd children: a close ImageView, a
 * title TextView, an extra-reward TextView, a condition LinearLayout and two BoldTextViews. It
 * binds no variables. The public constructor lets mapBindings fill a seven-slot array from
 * sViewsWithIds, and the private constructor casts each slot to its view type and passes them on
 * to the superclass. mDirtyFlags, guarded by this, is the only instance state. Construction and
 * invalidateAll mark it dirty, hasPendingBindings reports it, and executeBindings only resets it.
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

public class LoveRoomSaveMoneyBindingImpl extends FragmentLoveRoomSaveMoneyBinding {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 0 means no rebind is pending; the constructor starts at -1 and invalidateAll sets 1, and
     * both count as pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        // Ids come from two R classes, and each id sits at a distinct slot from 1 to 6, because
        // mapBindings stores a view by its slot index.
        sViewsWithIds.put(R.id.iv_dialog_close, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_title, 2);
        $jacocoInit[21] = true;
        // Slots 3 to 6 must stay in step with the casts in the private constructor: TextView,
        // LinearLayout, BoldTextView and BoldTextView.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_extra_reward, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_condition, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go_chat, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go_videocall, 6);
        $jacocoInit[25] = true;
    }

    public LoveRoomSaveMoneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // Uses the same monitor as invalidateAll and hasPendingBindings, so reads and writes of
        // mDirtyFlags do not interleave.
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // Clearing the flags is all the work, since no bound expressions exist.
                this.mDirtyFlags = 0L;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Any nonzero value, whether -1 or 1, counts as pending.
                if (this.mDirtyFlags != 0L) {
                    $jacocoInit[10] = true;
                    return true;
                }
                $jacocoInit[9] = true;
            } catch (Throwable throwable) {
                $jacocoInit[11] = true;
                throw throwable;
            }
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        // Returns false for every field, since no observables are registered.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        $jacocoInit()[13] = true;
        // Accepts any variable id without storing the value.
        return true;
    }

    private LoveRoomSaveMoneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the superclass's parameter order, 1, 4, 3, 5, 6, 2, and not in slot
        // order; a view of the wrong type in a slot fails here with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[3], (BoldTextView) bindings[5], (BoldTextView) bindings[6], (TextView) bindings[2]);
        boolean[] $jacocoInit = $jacocoInit();
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        $jacocoInit[1] = true;
        // Clears the root's tag after mapping, and setRootTag then ties this binding to the root
        // view.
        linearLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Queues the first binding pass.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                // Uses 1 rather than -1, but any nonzero value reads as pending.
                this.mDirtyFlags = 1L;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        // Called after leaving the synchronized block, so scheduling never holds this lock.
        requestRebind();
        $jacocoInit[7] = true;
    }

    // Lazily fetches this class's JaCoCo coverage probe array.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // The probe count of 26 covers indices 0 to 25, which include the four used by the static
        // block.
        boolean[] probes = Offline.getProbes(-1697708032381979293L,
                "com/pelrotia/matchmaker/databinding/FragmentLoveRoomSaveMoneyBindingImpl", 26);
        $jacocoData = probes;
        return probes;
    }
}
