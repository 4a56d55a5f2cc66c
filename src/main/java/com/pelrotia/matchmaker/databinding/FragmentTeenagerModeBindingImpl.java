/*
 * Connects a layout to its binding superclass; the layout's root is a FrameLayout holding two
 * LinearLayouts and a TextView, and the binding has no variables and no observed fields. The
 * constructor maps the four views, clears the root's tag and requests one binding pass.
 * executeBindings only clears the dirty flags, because there is nothing to write into the views.
 * As a result, the only lasting effect is the view references held in the superclass fields.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentTeenagerModeBindingImpl extends FragmentTeenagerModeBinding  {
    /**
     * Fetches the 23-slot JaCoCo probe array once and caches it; the probe writes only record
     * which lines ran.
     */
    static final boolean[] $jacocoInit() {
        boolean[] zArr = probes;
        if (zArr != null) {
            return zArr;
        }
        boolean[] jacocoInit = Offline.getProbes(4456059121312542120L, "com/pelrotia/matchmaker/databinding/FragmentTeenagerModeBindingImpl", 23);
        probes = jacocoInit;
        return jacocoInit;
    }

    private static transient boolean[] probes;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns ids to slots 1 to 3 of the four-slot bindings array; slot 0, the root FrameLayout,
     * is found through its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only the value 1 is used, meaning a rebind is pending.
     */
    private long mDirtyFlags;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        $jacocoInit[19] = true;
        sparseIntArray.put(R.id.ll_dialog_root, 1);
        $jacocoInit[20] = true;
        // These ids are read from a different R class than ll_dialog_root; mapping uses whatever
        // integer each one holds.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_open_young, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close, 3);
        $jacocoInit[22] = true;
    }

    public FragmentTeenagerModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }

    private FragmentTeenagerModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The casts rely on the slot order: 0 FrameLayout, 1 and
        // 2 LinearLayout, 3 TextView.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3]);
        $jacocoInit()[1] = true;
        this.mDirtyFlags = -1;
        // Clears the tag that located the root FrameLayout during mapping.
        this.frameLayout.setTag(null);
        $jacocoInit()[2] = true;
        setRootTag(root);
        $jacocoInit()[3] = true;
        // Marks a pending pass so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
        $jacocoInit()[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                // Sets the single pending bit and schedules a pass.
                this.mDirtyFlags = 1L;
            } catch (Throwable throwable) {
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
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        $jacocoInit()[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                this.mDirtyFlags = 0L;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }
}
