/*
 * Binds a layout made of a LinearLayout root, a toolbar and a RecyclerView to a
 * FamilyNumberChoiceViewModel without pushing any value into those views. The constructor maps the
 * root's views through viewIds into a three-slot array, hands slots 1 and 2 to the superclass and
 * ends with invalidateAll, which requests a rebind. executeBindings then only clears dirtyFlags.
 * That field is the shared state, guarded by synchronized(this): invalidateAll and executeBindings
 * write it and hasPendingBindings reads it.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.family.BindingIds;
import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.hongniang.activity.familynumberchoice.FamilyNumberChoiceViewModel;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityFamilyNumberChoiceBindingImpl extends ActivityFamilyNumberChoiceBinding {
    /**
     * Coverage flags fetched once by getProbes and cached here; each code path sets its own index
     * to record that it ran.
     */
    private static transient boolean[] probes;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        boolean[] b = getProbes();
        includedLayouts = null;
        b[22] = true;
        // Maps layout view ids to slots of the array built by mapBindings; slot 0 is left for the
        // root layout.
        viewIds = new SparseIntArray();
        b[23] = true;
        viewIds.put(R.id.toolbar_famliy, 1);
        b[24] = true;
        viewIds.put(R.id.recycle_choice, 2);
        b[25] = true;
    }

    public ActivityFamilyNumberChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root in slot 0 plus the toolbar and list in slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
        getProbes()[0] = true;
    }

    @Override
    protected void executeBindings() {
        boolean[] b = getProbes();
        synchronized (this) {
            b[19] = true;
            // No view reads the view model, so the only work is resetting the flags, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
        b[21] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] b = getProbes();
        synchronized (this) {
            b[8] = true;
            if (this.dirtyFlags != 0) {
                b[10] = true;
                return true;
            }
            b[9] = true;
        }
        b[12] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] b = getProbes();
        synchronized (this) {
            b[5] = true;
            // Any nonzero value counts as pending; bit 2 is the only flag this binding uses.
            this.dirtyFlags = 2L;
        }
        requestRebind();
        b[7] = true;
    }

    @Override
    public void setViewModel(@Nullable FamilyNumberChoiceViewModel Viewmodel) {
        boolean[] b = getProbes();
        // Only stores the model; dirtyFlags is not touched and no rebind is requested, because no
        // view depends on it.
        this.mViewModel = Viewmodel;
        b[17] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object associatedObject, int fieldId) {
        // No observable fields are registered (the superclass gets a count of 0), so field changes
        // never trigger a rebind.
        getProbes()[18] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object associatedObject) {
        boolean[] b = getProbes();
        // Only the view-model id is handled; any other id returns false to tell the caller the
        // variable does not belong to this layout.
        if (BindingIds.VIEW_MODEL == variableId) {
            b[13] = true;
            setViewModel((FamilyNumberChoiceViewModel) associatedObject);
            b[14] = true;
            b[16] = true;
            return true;
        }
        b[15] = true;
        b[16] = true;
        return false;
    }

    private ActivityFamilyNumberChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ToolBarView) bindings[1]);
        boolean[] b = getProbes();
        this.rootLayout = (LinearLayout) bindings[0];
        b[1] = true;
        // Clears the tag the inflated root carried for view mapping, now that mapBindings has read
        // it.
        this.rootLayout.setTag(null);
        b[2] = true;
        setRootTag(root);
        b[3] = true;
        // Called last so every field is assigned before the first rebind is requested.
        invalidateAll();
        b[4] = true;
    }

    private static boolean[] getProbes() {
        boolean[] b = probes;
        if (b != null) {
            return b;
        }
        // On first use asks the JaCoCo offline runtime for this class's 26 flags by class id and
        // name, then caches them in probes.
        boolean[] b2 = Offline.getProbes(1310945553910769786L, "com/pelrotia/matchmaker/family/databinding/ActivityFamilyNumberChoiceBindingImpl", 26);
        probes = b2;
        return b2;
    }
}
