/*
 * Binds the forgot-password screen's layout to a typed object. A static table gives the toolbar
 * view slot 1, and the constructor takes the top LinearLayout and that toolbar from the array
 * mapBindings fills. One dirty flag tracks whether a rebind is pending. No variables or observable
 * fields are bound, so executeBindings only clears that flag. The constructors and binding methods
 * record coverage by setting flags in a static probe array fetched on first use.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityTeenagerForgotPasswordBindingImpl extends ActivityTeenagerForgotPasswordBinding  {

    /**
     * Cached probe array; null until the first $jacocoInit call, which the static initializer
     * below makes when the class loads.
     */
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array mapBindings returns; each slot number is the index the
     * private constructor casts from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.toolbar_blank, 1);
        $jacocoInit[20] = true;
    }

    /**
     * After construction only 1 (rebind pending) and 0 (bindings current) are written here.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTeenagerForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 for the LinearLayout kept as mboundView0, and slot 1 for the toolbar
        // placed there by sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private ActivityTeenagerForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[1]
            );
        boolean[] $jacocoInit = $jacocoInit();
        // All bits set, so the binding counts as dirty even before invalidateAll narrows the value
        // to 1 below.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        $jacocoInit[1] = true;
        // Clears the view's tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            try {
                $jacocoInit[5] = true;
                // The lock keeps this write from interleaving with the reset in executeBindings;
                // requestRebind runs after the lock is released.
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                // Only marks the exceptional exit in the probe array, then rethrows the same
                // throwable unchanged.
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            try {
                $jacocoInit[8] = true;
                // Example: right after construction the flags are 1, so this returns true; once
                // executeBindings sets 0 it returns false.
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
        // Reports every variable id as accepted without storing anything, since no variables are
        // bound.
        $jacocoInit()[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field because none are observed; the local field count passed to
        // super is 0.
        $jacocoInit()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            try {
                $jacocoInit[15] = true;
                // There is nothing to evaluate, so a rebind only marks the binding clean.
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
            // The last argument is the probe count, 21, covering indices 0 through 20 used in this
            // class.
            probes = Offline.getProbes(-6779919050509673648L, "com/pelrotia/matchmaker/databinding/ActivityTeenagerForgotPasswordBindingImpl", 21);
            $jacocoData = probes;
        }
        return probes;
    }
}
