/*
 * Binds a layout rooted at a LinearLayout, passing its reward-value TextView and close
 * BoldTextView to the superclass constructor; it has no bindable variables. The only state is the
 * dirty flag. The constructor and invalidateAll set it and request a rebind, and executeBindings
 * clears it without writing to any view. Each method also marks entries in a shared JaCoCo probe
 * array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LoveRoomTakeSucessBindingImpl extends LoveRoomTakeSuccessBinding {
    /**
     * Filled lazily by coverageProbes and shared by every instance; each index marks one branch
     * point below.
     */
    private static transient boolean[] coverageData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Must run first because it assigns coverageData, which the later lines index directly.
        boolean[] probes = coverageProbes();
        sIncludes = null;
        probes[18] = true;
        // Reward value goes to slot 1 and close to slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        coverageData[19] = true;
        sViewsWithIds.put(R.id.tv_reward_value, 1);
        coverageData[20] = true;
        sViewsWithIds.put(R.id.tv_close, 2);
        coverageData[21] = true;
    }

    public LoveRoomTakeSucessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        boolean[] probes = coverageProbes();
        probes[0] = true;
    }

    private LoveRoomTakeSucessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be the BoldTextView and slot 1 the TextView, or these casts throw
        // ClassCastException.
        super(bindingComponent, root, 0, (BoldTextView) bindings[2], (TextView) bindings[1]);
        boolean[] probes = coverageProbes();
        // All bits stay set until invalidateAll below narrows the flag to 1.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        probes[1] = true;
        this.rootLayout.setTag((Object) null);
        probes[2] = true;
        setRootTag(root);
        probes[3] = true;
        invalidateAll();
        probes[4] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = coverageProbes();
        // Uses the same lock under which invalidateAll and executeBindings write the flag.
        synchronized (this) {
            try {
                probes[8] = true;
                if (this.mDirtyFlags != 0) {
                    probes[10] = true;
                    return true;
                }
                probes[9] = true;
            } catch (Throwable throwable) {
                // Marks the exception probe, then rethrows; the loop body runs at most once.
                while (true) {
                    probes[11] = true;
                    throw throwable;
                }
            }
        }
        probes[12] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = coverageProbes();
        synchronized (this) {
            try {
                probes[5] = true;
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                while (true) {
                    probes[6] = true;
                    throw throwable;
                }
            }
        }
        // The flag is already set, so hasPendingBindings reports true until the scheduled
        // executeBindings clears it.
        requestRebind();
        probes[7] = true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and nothing is stored, since there is nothing to bind.
        coverageProbes()[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never dirties this binding.
        coverageProbes()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] probes = coverageProbes();
        synchronized (this) {
            try {
                probes[15] = true;
                // Clearing the flag is the whole pass; the views keep what the layout gave them.
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                while (true) {
                    probes[16] = true;
                    throw throwable;
                }
            }
        }
        probes[17] = true;
    }

    private static boolean[] coverageProbes() {
        boolean[] data = coverageData;
        if (data != null) {
            return data;
        }
        // Probe array for this class with 22 entries, indices 0 to 21.
        boolean[] probes = Offline.getProbes(-6514263482456078413L, "com/pelrotia/matchmaker/databinding/FragmentLoveRoomTakeSucessBindingImpl", 22);
        coverageData = probes;
        return probes;
    }
}
