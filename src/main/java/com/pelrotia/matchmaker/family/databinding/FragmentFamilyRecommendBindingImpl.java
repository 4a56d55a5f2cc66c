/*
 * Concrete binding for the family-recommend layout. A static table assigns five view ids to slots
 * 1 to 5 of the array from mapBindings, with the root at slot 0. The private constructor casts the
 * slots into the superclass's parameter order and keeps the root itself. The layout has no
 * variables or observable fields, so the dirty flag only tracks the first binding pass: set in the
 * constructor, scheduled by invalidateAll, cleared by executeBindings. Each method marks a JaCoCo
 * probe in a shared array.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentFamilyRecommendBindingImpl extends FragmentFamilyRecommendBinding {
    /**
     * Probe array filled by $jacocoInit on first use and then shared.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Nonzero while a binding pass is pending. It is only touched under the instance lock.
     */
    private long mDirtyFlags;

    static {
        boolean[] $jacocoInit = FragmentFamilyRecommendBindingImpl.$jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        // Ids map to slots 1 through 5. mapBindings is given size 6 so slot 0 can hold the root,
        // and adding an id here requires raising that size.
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.iv_family_avatar, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.tv_family_name, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.layout_label, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(R.id.tv_cancel, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(R.id.tv_go_family, 5);
        $jacocoInit[24] = true;
    }

    public FragmentFamilyRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the root and the five id-mapped views into a six-slot array before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = FragmentFamilyRecommendBindingImpl.$jacocoInit();
        $jacocoInit[0] = true;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = FragmentFamilyRecommendBindingImpl.$jacocoInit();
        // No expressions, so a pass just resets the flag to 0.
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = FragmentFamilyRecommendBindingImpl.$jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Any nonzero flag, for example -1 after construction or 1 after invalidateAll,
                // reports pending work.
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
    public void invalidateAll() {
        boolean[] $jacocoInit = FragmentFamilyRecommendBindingImpl.$jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                // The flag is set before requestRebind so the scheduled pass finds it dirty.
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so no change ever reaches here.
        boolean[] $jacocoInit = FragmentFamilyRecommendBindingImpl.$jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and keeps nothing.
        boolean variableSet = true;
        boolean[] $jacocoInit = FragmentFamilyRecommendBindingImpl.$jacocoInit();
        $jacocoInit[13] = true;
        return variableSet;
    }

    private FragmentFamilyRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field names do not follow the ids. Slot 1 (iv_family_avatar) becomes imageView, slot
        // 3 (layout_label) llIdLabel, slot 4 tvCancel, slot 2 tvFamilyName and slot 5 tvGoFamily.
        // A type mismatch in the layout fails here with ClassCastException.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        boolean[] $jacocoInit = FragmentFamilyRecommendBindingImpl.$jacocoInit();
        // Starts fully dirty; invalidateAll narrows the flag to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        $jacocoInit[1] = true;
        // Clears the root's tag once mapBindings has read it. setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Schedules the first binding pass.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        // Returns cached probes, or fetches 25 of them, covering indices 0 to 24, and stores them.
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-8299880336795018514L, "com/pelrotia/matchmaker/family/databinding/FragmentFamilyRecommendBindingImpl", 25);
        $jacocoData = probes;
        return probes;
    }
}
