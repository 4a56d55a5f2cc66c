/*
 * Binds a video list layout to three typed views. Two ids map to slots 1 and 2, and the root in
 * slot 0 makes three slots. The private constructor passes a RecyclerView, an SVGA image view and
 * the VideoListRootView root to the superclass. No variables are bound, so invalidateAll sets the
 * dirty flag to 0x1 and executeBindings clears it without touching views, while coverage probes
 * are marked along the way.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityVideoPlayListBindingImpl extends ActivityVideoPlayListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        // rv_video_list goes to slot 1 and svga_swipe_guide to slot 2. mapBindings is asked for 3
        // slots so that index 2 fits.
        sViewsWithIds.put(R.id.rv_video_list, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.svga_swipe_guide, 2);
        $jacocoInit[21] = true;
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1. Every
     * access goes through synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVideoPlayListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    /**
     * The root, bindings[0], is passed last, after slots 1 and 2. Each cast must match the real
     * view type, or construction throws ClassCastException.
     */
    private ActivityVideoPlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[2]
            , (com.pelrotia.matchmaker.hongniang.view.VideoListRootView) bindings[0]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // rootView is a superclass field. Its tag is cleared after mapBindings has read it, and
        // then setRootTag stores this binding on the root.
        this.rootView.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    /**
     * Overwrites the flags with 0x1 and requests a rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[5] = true;
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            if (this.mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }

    /**
     * Holds no variables, so it ignores the id and value and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    /**
     * Nothing is bound, so this only resets the flags to 0, which makes hasPendingBindings return
     * false.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[15] = true;
            this.mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private static transient boolean[] $jacocoData;
    
    /**
     * Creates the 22-probe array once and caches it for every later call.
     */
    private static boolean[] $jacocoInit() {
        if (ActivityVideoPlayListBindingImpl.$jacocoData == null) {
            ActivityVideoPlayListBindingImpl.$jacocoData = Offline.getProbes(-5702501659771541018L, "com/pelrotia/matchmaker/databinding/ActivityVideoPlayListBindingImpl", 22);
        }
        return ActivityVideoPlayListBindingImpl.$jacocoData;
    }
}
