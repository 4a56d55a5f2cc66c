/*
 * Connects an inflated view tree to typed view fields without binding any data. mapBindings fills
 * six slots: slots 1–5 go to the base class as an ImageView, three TextViews and a BoldTextView,
 * and slot 0 becomes this class's own rootLayout field. After construction one rebind is
 * requested; with no variables, that pass only clears the dirty flag. Coverage probes are recorded
 * in a cached static array.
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

public class LoveRoomTakeConditionBindingImpl extends FragmentLoveRoomTakeConditionBinding  {

    private static transient /* synthetic */ boolean[] $jacocoData;

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the five view ids to slots 1 through 5. Slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_title, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.tv_desc, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_giveup, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go_videocall, 5);
        $jacocoInit[24] = true;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public LoveRoomTakeConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root plus five ids. Raising an index above 5 in sViewsWithIds would need a
        // larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private LoveRoomTakeConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class to watch no observable fields. Argument order must match the
        // base constructor, because each slot is cast to the type that parameter expects.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (BoldTextView) bindings[4]
            , (BoldTextView) bindings[5]
            , (TextView) bindings[2]
            );
        boolean[] $jacocoInit = $jacocoInit();
        // The root LinearLayout is held here rather than in the base class, and its tag is cleared
        // once mapping is done.
        this.rootLayout = (LinearLayout) bindings[0];
        $jacocoInit[1] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Overwrites the -1 start value with bit 0x1, so the first pass is pending until
        // executeBindings runs.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[5] = true;
                // Bit 0x1 is the only flag this class ever sets.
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
     * Lazily loads the probe array once and stores it for every later call.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] $jacocoData = LoveRoomTakeConditionBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(-55394185419977949L, "com/pelrotia/matchmaker/databinding/FragmentLoveRoomTakeConditionBindingImpl", 25);
            LoveRoomTakeConditionBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
    //dirty flag
    private  long mDirtyFlags = -1L;
}
