/*
 * Concrete binding for the red-bag list layout, whose root RelativeLayout holds a close icon and a
 * RecyclerView. sViewsWithIds gives these two views slots 1 and 2. mapBindings fills a three-slot
 * array, and the private constructor casts the slots into the superclass fields, keeping the root
 * for itself. A single dirty-flag word records whether a rebind is pending. invalidateAll sets it
 * and schedules executeBindings, which only clears it, since the layout pushes no values into its
 * views.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentRoomRedbagListLayoutBindingImpl extends FragmentRoomRedbagListLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        // No included layouts exist in this layout, so the includes table stays null.
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 1);
        $jacocoInit[20] = true;
        // The RecyclerView id is taken from the matchmaker R class, while the close icon id comes
        // from the imported R class.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rv_redbad_detail_list, 2);
        $jacocoInit[21] = true;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRoomRedbagListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root RelativeLayout at 0, the close icon at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private FragmentRoomRedbagListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observable fields means onFieldChange is never given anything to track.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        boolean[] $jacocoInit = $jacocoInit();
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        $jacocoInit[1] = true;
        // Only the root is kept here because the superclass has no field for it; clearing its tag
        // and then calling setRootTag leaves this binding retrievable from the root view.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing that value
        // with 0x1 and scheduling the first rebind.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[5] = true;
                // Written inside synchronized(this), the same monitor used by hasPendingBindings
                // and executeBindings.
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
            // True from construction until executeBindings has run once, and again after each
            // invalidateAll.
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
        // Accepts every variableId and discards the value.
        boolean variableSet = true;
            $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean result = false;
        $jacocoInit[14] = true;
        return result;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // This is the whole rebind: clearing the flag is the only effect, since no view values
        // depend on data here.
        synchronized(this) {
            $jacocoInit[15] = true;
            // batch finished
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    private static transient boolean[] $jacocoData;

    /**
     * On first call obtains the 22-entry probe array from Offline and caches it, so every later
     * call returns the same array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] result = $jacocoData;
        if (result == null) {
            result = Offline.getProbes(5646529191970032644L, "com/pelrotia/matchmaker/databinding/FragmentRoomRedbagListLayoutBindingImpl", 22);
            $jacocoData = result;
        }
        return result;
    }
}
