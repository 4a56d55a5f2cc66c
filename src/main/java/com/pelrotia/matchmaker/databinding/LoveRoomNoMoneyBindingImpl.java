/*
 * Ties a layout with a LinearLayout root to the five view fields of
 * FragmentLoveRoomNoMoneyBinding, with no variables or expressions. The public constructor has
 * mapBindings fill a six-slot array from the id-to-slot table in the static block. The private
 * constructor casts those slots into the superclass, keeps slot 0 as the root, and ends in
 * invalidateAll. The rebind that follows calls executeBindings, which only clears mDirtyFlags, and
 * JaCoCo coverage probes are marked throughout.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LoveRoomNoMoneyBindingImpl extends FragmentLoveRoomNoMoneyBinding {

    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        // Slot 0 is kept for the root, so the five ids take slots 1 to 5, and mapBindings is sized
        // 6.
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_title, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.tv_desc, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go_chat, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go_videocall, 5);
        $jacocoInit[24] = true;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    public LoveRoomNoMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private LoveRoomNoMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: tv_title sits in slot 2 but is passed fifth, after
        // tv_desc from slot 3; a view of another type at any of these ids throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[4]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        boolean[] $jacocoInit = $jacocoInit();
        this.root = (android.widget.LinearLayout) bindings[0];
        $jacocoInit[1] = true;
        // Clears the root's plain tag; setRootTag then records this binding on the root view.
        this.root.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // The field initializer has already set mDirtyFlags to all ones; this narrows it to 0x1
        // and schedules the first rebind.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                mDirtyFlags = 0x1L;
            $jacocoInit[5] = true;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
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
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = LoveRoomNoMoneyBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // Size 25 covers probe indices 0 to 24; the long and the path are passed only as
            // identifiers.
            $jacocoData = Offline.getProbes(8176626366464523868L, "com/pelrotia/matchmaker/databinding/FragmentLoveRoomNoMoneyBindingImpl", 25);
            LoveRoomNoMoneyBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        // No variables exist, so any id is reported as set and the value is dropped.
        boolean variableSet = true;
        $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                // Clearing the flags is the whole bind; hasPendingBindings returns false
                // afterwards until invalidateAll runs again.
                mDirtyFlags = 0x0L;
            $jacocoInit[15] = true;
        }
        $jacocoInit[17] = true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean result = false;
        $jacocoInit[14] = true;
        return result;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
