/*
 * Connects the video playback screen's ConstraintLayout root and its thirteen child views to the
 * generated binding superclass. Construction follows the same path as the other bindings: the
 * static slot map, then mapBindings with 14 entries, then typed casts up to the superclass. The
 * only layout variable is a VideoPlayModel, which setVariable accepts under id 12 and which
 * setVideoPlayModel stores. That store neither sets a dirty bit nor requests a rebind, and
 * executeBindings reads nothing. JaCoCo probe marking runs through every method.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding  {

    private static transient boolean[] $jacocoData;

    /**
     * Null because the layout includes no sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[22] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[23] = true;
        // Slots 1 to 13 are used here, and slot 0 is the root. That is why mapBindings is given a
        // size of 14.
        sViewsWithIds.put(R.id.view_player, 1);
        $jacocoInit[24] = true;
        sViewsWithIds.put(R.id.remote_info_layout, 2);
        $jacocoInit[25] = true;
        sViewsWithIds.put(R.id.iv_avatar, 3);
        $jacocoInit[26] = true;
        sViewsWithIds.put(R.id.ll_base_info, 4);
        $jacocoInit[27] = true;
        sViewsWithIds.put(R.id.tv_name, 5);
        $jacocoInit[28] = true;
        sViewsWithIds.put(R.id.tv_sex_age, 6);
        $jacocoInit[29] = true;
        sViewsWithIds.put(R.id.icon_realperson, 7);
        $jacocoInit[30] = true;
        sViewsWithIds.put(R.id.icon_realname, 8);
        $jacocoInit[31] = true;
        sViewsWithIds.put(R.id.tv_follow, 9);
        $jacocoInit[32] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 10);
        $jacocoInit[33] = true;
        sViewsWithIds.put(R.id.button_bottom_layout, 11);
        $jacocoInit[34] = true;
        sViewsWithIds.put(R.id.tv_btn_chat, 12);
        $jacocoInit[35] = true;
        sViewsWithIds.put(R.id.tv_btn_call_video, 13);
        $jacocoInit[36] = true;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces it with 0x2.
     */
    private     long mDirtyFlags = -1L;

    public ActivityVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // Uses 14 slots, which is the highest slot 13 plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private     ActivityVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        // Each cast must match the layout's view class and the superclass parameter order. For
        // example, the last argument is bindings[1], which is view_player, cast to PlayerView.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[11], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[7], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[3], (android.widget.ImageView) bindings[10], (android.widget.LinearLayout) bindings[4], (android.widget.RelativeLayout) bindings[2], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (androidx.media3.ui.PlayerView) bindings[1]);
        boolean[] $jacocoInit = $jacocoInit();
        // This class keeps its own final reference to slot 0 because the superclass constructor is
        // not given the root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        $jacocoInit[1] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                    $jacocoInit[5] = true;
                    // Sets bit 0x2 rather than 0x1, so the flag layout differs from the room
                    // binding. Any non-zero value still makes hasPendingBindings return true until
                    // executeBindings clears it.
                    mDirtyFlags = 0x2L;
                }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            if (mDirtyFlags != 0L) {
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
        // Only id 12 is routed to setVideoPlayModel. An object of the wrong type under that id
        // fails the cast with ClassCastException, while null passes the cast and is stored.
        if (12 == variableId) {
            $jacocoInit[13] = true;
            setVideoPlayModel((com.pelrotia.matchmaker.hongniang.activity.VideoPlayModel) variable);
            $jacocoInit[14] = true;
        }
        else {
            // Any other id returns false, telling the caller that this binding does not use that
            // variable.
            variableSet = false;
            $jacocoInit[15] = true;
        }
        $jacocoInit[16] = true;
        return variableSet;
    }

    /**
     * Keeps the model in the inherited mVideoPlayModel field only. Because no flag changes and no
     * rebind is requested, views are not refreshed by this call.
     */
    @Override
    public void setVideoPlayModel(@Nullable com.pelrotia.matchmaker.hongniang.activity.VideoPlayModel VideoPlayModel) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mVideoPlayModel = VideoPlayModel;
        $jacocoInit[17] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[18] = true;
        return false;
    }

    /**
     * Clears all dirty bits under the lock without reading mVideoPlayModel or updating any view.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                    $jacocoInit[19] = true;
                    mDirtyFlags = 0l;
                }
        $jacocoInit[21] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ActivityVideoPlayBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // Requests 37 probe flags for this class. The highest index it sets is 36.
            $jacocoData = Offline.getProbes(-4924854898729354184L, "com/pelrotia/matchmaker/databinding/ActivityVideoPlayBindingImpl", 37);
            ActivityVideoPlayBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
