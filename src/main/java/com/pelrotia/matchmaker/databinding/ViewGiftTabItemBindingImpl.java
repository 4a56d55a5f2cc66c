/*
 * Binds a layout that has several root views rather than one. The first root is handed to the
 * superclass, and five views are exposed as typed fields. mapBindings works over the roots array
 * into a five-slot array. Only slots 3 and 4 come from the id table. The private constructor
 * clears the tags of the indicator, container and pager, calls setRootTag on all roots, then
 * invalidateAll. A dirty flag under the instance lock tracks pending rebinds.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ViewGiftTabItemBindingImpl extends ViewGiftTabItemBinding  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the empty-state icon and text (slots 3 and 4) are listed. Slots 0 to 2 have no entry,
     * so mapBindings fills them by means other than this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[20] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        probes[21] = true;
        sViewsWithIds.put(R.id.iv_empty, 3);
        probes[22] = true;
        sViewsWithIds.put(R.id.tv_empty, 4);
        probes[23] = true;
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Takes an array of roots. The superclass receives roots[0], while setRootTag receives the
     * whole array.
     */
    public ViewGiftTabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private ViewGiftTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Superclass order is slots 2, 3, 0, 4, 1: indicator, empty icon, container, empty text,
        // pager.
        super(bindingComponent, roots[0], 0
            , (com.pelrotia.matchmaker.view.profileview.LoopCirclePageIndicator) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[4]
            , (androidx.viewpager.widget.BugFixViewPager) bindings[1]
            );
        boolean[] probes = $jacocoInit();
        probes[1] = true;
        // Tags are reset on the three views that the id table does not locate.
        this.indicator.setTag(null);
        probes[2] = true;
        this.container.setTag(null);
        probes[3] = true;
        this.pager.setTag(null);
        probes[4] = true;
        setRootTag(roots);
        probes[5] = true;
        invalidateAll();
        probes[6] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[7] = true;
                mDirtyFlags = 0x1L;
            }
        requestRebind();
        probes[9] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero, including the starting -1, means a rebind is still pending.
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[10] = true;
            if (mDirtyFlags != 0) {
                probes[12] = true;
                return true;
            }
            probes[11] = true;
        }
        probes[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        boolean[] probes = $jacocoInit();
        variableSet = true;
        probes[15] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[16] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[17] = true;
                mDirtyFlags = 0;
            }
        probes[19] = true;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // 24 flags for probe indices 0 to 23; the static block marks 20 to 23.
        boolean[] probes = Offline.getProbes(3703424970214011895L, "com/pelrotia/matchmaker/databinding/ViewGiftTabItemBindingImpl", 24);
        $jacocoData = probes;
        return probes;
    }
}
