/*
 * Binds the family-task reward fragment layout to its view fields, and binds no data. mapBindings
 * fills 20 slots: slot 0 is the root and slots 1 to 19 are the ids registered in the static block.
 * The private constructor hands those slots to the parent binding. Because the binding has no
 * variables, mDirtyFlags only moves between "pending" and 0. executeBindings then clears it and
 * touches no view.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.matchmaker.family.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentFamilyTaskRewardBindingImpl extends FragmentFamilyTaskRewardBinding  {

    /**
     * Null because the layout embeds no other binding layouts that need their own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Coverage probe array, filled on first use by probes().
     */
    private static transient /* synthetic */ boolean[] $jacocoData;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero means a rebind is pending: -1 while constructing, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;

    // Maps the layout's view ids to their binding indices
    static {
        boolean[] $jacocoInit = probes();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.rl_root_layout, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_title, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.ll_gift_content, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(R.id.iv_gift_first, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(R.id.tv_gift_first_name, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(R.id.tv_gift_first_price, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(R.id.rl_gift_content_second, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(R.id.iv_gift_second, 8);
        $jacocoInit[27] = true;
        sViewsWithIds.put(R.id.tv_gift_second_name, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(R.id.tv_gift_second_price, 10);
        $jacocoInit[29] = true;
        sViewsWithIds.put(R.id.rl_gift_content_third, 11);
        $jacocoInit[30] = true;
        sViewsWithIds.put(R.id.iv_gift_third, 12);
        $jacocoInit[31] = true;
        sViewsWithIds.put(R.id.tv_gift_third_name, 13);
        $jacocoInit[32] = true;
        sViewsWithIds.put(R.id.tv_gift_third_price, 14);
        $jacocoInit[33] = true;
        sViewsWithIds.put(R.id.ll_reward_condition, 15);
        $jacocoInit[34] = true;
        sViewsWithIds.put(R.id.tv_family_condition, 16);
        $jacocoInit[35] = true;
        sViewsWithIds.put(R.id.tv_person_condition, 17);
        $jacocoInit[36] = true;
        sViewsWithIds.put(R.id.rl_close, 18);
        $jacocoInit[37] = true;
        sViewsWithIds.put(R.id.btn_dismiss, 19);
        $jacocoInit[38] = true;
    }

    public FragmentFamilyTaskRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, which is 19 registered ids plus the root in slot 0; mapBindings
        // must run before this(...) because super needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = probes();
        $jacocoInit[0] = true;
    }

    private FragmentFamilyTaskRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match each view's type in the layout, or construction throws
        // ClassCastException; 0 means no observed fields.
        super(bindingComponent, root, 0, (TextView) bindings[19], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[12], (LinearLayout) bindings[3], (LinearLayout) bindings[15], (RoundCornerLinearLayout) bindings[18], (RelativeLayout) bindings[7], (RelativeLayout) bindings[11], (RelativeLayout) bindings[0], (RoundCornerRelativeLayout) bindings[1], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[2]);
        boolean[] $jacocoInit = probes();
        this.mDirtyFlags = -1;
        $jacocoInit[1] = true;
        // Clears the tag this view carried for mapping, so later tag lookups don't mistake it for
        // a binding marker.
        this.rlRewardThree.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Schedules the first binding pass so hasPendingBindings reports true until it runs.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = probes();
        // The lock guards mDirtyFlags against concurrent setters and executeBindings; the catch
        // only records a probe and rethrows.
        synchronized (this) {
            try {
                // Plain assignment rather than OR, since this binding has only the one
                // "everything" bit.
                this.mDirtyFlags = 1;
                $jacocoInit[5] = true;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        // Asks ViewDataBinding to run executeBindings on its next frame.
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, for example right after construction; false once
        // executeBindings has cleared it.
        boolean pending;
        boolean[] $jacocoInit = probes();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                if (this.mDirtyFlags != 0) {
                    pending = true;
                    $jacocoInit[10] = true;
                } else {
                    $jacocoInit[9] = true;
                    pending = false;
                    $jacocoInit[12] = true;
                }
                return pending;
            } catch (Throwable throwable) {
                $jacocoInit[11] = true;
                throw throwable;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled without storing anything, because this layout
        // declares no variables.
        boolean[] $jacocoInit = probes();
        $jacocoInit[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        boolean[] $jacocoInit = probes();
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = probes();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // Resetting to 0 is the whole binding pass: no view depends on data.
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    // Lazily fetches the coverage probe array for this class
    private static /* synthetic */ boolean[] probes() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        // 39 is the probe count, matching indices 0 to 38 used across this class.
        boolean[] probeArray = Offline.getProbes(1457746874090440017L, "com/pelrotia/matchmaker/family/databinding/FragmentFamilyTaskRewardBindingImpl", 39);
        $jacocoData = probeArray;
        return probeArray;
    }
}
