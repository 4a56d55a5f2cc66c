/*
 * Connects an inflated view tree to typed view fields, with nothing bound. mapBindings collects
 * four slots: slots 1–3 (a ToolBarView and two TextViews) go to the base class, and slot 0 is kept
 * as this class's rootLayout. The constructor clears the root's tag, attaches the binding to the
 * root and requests one rebind. That pass, like every later one, just zeroes the dirty flag.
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

import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class TeenagerModeBindingImpl extends TeenagerModeBinding  {

    private static transient /* synthetic */ boolean[] $jacocoData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three ids map to slots 1 to 3. Slot 0 is the root LinearLayout.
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
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.title_teenager, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.switch_teenager_mode, 3);
        $jacocoInit[22] = true;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TeenagerModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private TeenagerModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slot 3 comes first. No
        // observable fields are registered.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ToolBarView) bindings[1]
            );
        boolean[] $jacocoInit = $jacocoInit();
        this.rootLayout = (LinearLayout) bindings[0];
        $jacocoInit[1] = true;
        // The root's tag is cleared after mapping, then setRootTag attaches this binding to the
        // view passed in.
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Replaces the -1 start value with bit 0x1, so one pass is pending after construction.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[5] = true;
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[15] = true;
                mDirtyFlags = 0x0L;
            }
        $jacocoInit[17] = true;
    }

    /**
     * Creates the probe array on demand and caches it for later calls.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] $jacocoData = TeenagerModeBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(-5431275659634276883L, "com/pelrotia/matchmaker/databinding/ActivityTeenagerModeBindingImpl", 23);
            TeenagerModeBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
    //dirty flag
    private  long mDirtyFlags = -1L;
}
