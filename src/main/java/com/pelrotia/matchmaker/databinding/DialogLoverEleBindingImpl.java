/*
 * Concrete binding for dialog_lover_ele. A static table assigns fourteen view ids to slots 1
 * through 14. The public constructor has ViewDataBinding.mapBindings fill a 15-slot array from the
 * view tree. The private constructor then casts each slot into the matching field of
 * DialogLoverEleBinding. Slot 0 is absent from the table and becomes the RelativeLayout exposed as
 * avatarPart. There are no variables or observed fields, so the only state is a dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under
 * this object's lock.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DialogLoverEleBindingImpl extends DialogLoverEleBinding  {

    private static transient boolean[] $jacocoData;
    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        // This id resolves through the imported com.pelrotia.xinpei.R; the ids after it are
        // qualified with com.pelrotia.matchmaker.R.
        sViewsWithIds.put(R.id.iv_back, 1);
        $jacocoInit[20] = true;
        // Slot numbers are what the constructor indexes. For example, fl_avatar goes to slot 2,
        // which the constructor casts to FrameLayout and passes as flAvatar.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_avatar, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_avatar, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_label, 4);
        $jacocoInit[23] = true;
        // rl_avatar goes to slot 5, which the constructor casts to BoldTextView and passes as
        // avatarLabel. The slot order here does not follow the parameter order of the super
        // constructor.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_avatar, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_lable, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_part, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_avatar, 8);
        $jacocoInit[27] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_part1, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_approve, 10);
        $jacocoInit[29] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_part2, 11);
        $jacocoInit[30] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_lable_core, 12);
        $jacocoInit[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_lable, 13);
        $jacocoInit[32] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_tip, 14);
        $jacocoInit[33] = true;
    }

    /**
     * After construction only 1 (pending) and 0 (clean) are written.
     */
    private long mDirtyFlags;

    public DialogLoverEleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot in sViewsWithIds (14), leaving slot 0 for the view
        // the constructor keeps as avatarPart.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private DialogLoverEleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order of DialogLoverEleBinding, so slots are read out of
        // order. For example, backImage comes from slot 1, avatarText from slot 8 and approveText
        // from slot 10; the 0 is the observable field count.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.talvetra.momo.android.view.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        boolean[] $jacocoInit = $jacocoInit();
        // All bits set marks the binding dirty until invalidateAll below narrows the value to 1.
        this.mDirtyFlags = -1L;
        $jacocoInit[1] = true;
        // avatarPart is the slot 0 view; its tag is cleared now that the field holds it.
        this.avatarPart.setTag(null);
        $jacocoInit[2] = true;
        // Tags the root with this binding so the binding can be recovered from that view.
        setRootTag(root);
        $jacocoInit[3] = true;
        // Leaves a rebind requested, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            try {
                $jacocoInit[5] = true;
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        // Called after the lock is released, so the rebind request does not hold this object's
        // monitor.
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            try {
                $jacocoInit[8] = true;
                // Any nonzero value counts as pending, including the -1 set in the constructor.
                if (this.mDirtyFlags != 0) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since there are no variables to set.
        $jacocoInit()[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can call for a rebind.
        $jacocoInit()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            try {
                $jacocoInit[15] = true;
                // There are no expressions to apply; clearing the flag is the whole rebind.
                this.mDirtyFlags = 0L;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // 34 probes cover indices 0 through 33; the static initializer alone uses 18 through
            // 33.
            probes = Offline.getProbes(-1742314667492503516L, "com/pelrotia/matchmaker/databinding/DialogLoverEleBindingImpl", 34);
            $jacocoData = probes;
        }
        return probes;
    }
}
