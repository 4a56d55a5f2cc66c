/*
 * Concrete FragmentRedbagDetailLayoutBinding with no bindable variables. The public constructor
 * maps the root RelativeLayout and fourteen id-tagged views into one array. The private
 * constructor passes the views to the superclass by slot, keeps the root itself, and schedules a
 * binding pass. That pass only clears mDirtyFlags, because the layout binds no expressions.
 * setVariable accepts any id without storing it, and onFieldChange reports no change.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentRedbagDetailLayoutBindingImpl extends FragmentRedbagDetailLayoutBinding {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.tv_title, 1);
        probes[20] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ivAvatar, 3);
        probes[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_redbag_sender, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tvName, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_label, 6);
        probes[25] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.llSexy, 7);
        probes[26] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ivSexy, 8);
        probes[27] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tvAge, 9);
        probes[28] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_wealth, 10);
        probes[29] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_charm, 11);
        probes[30] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_icon_redbag, 12);
        probes[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_take_detail, 13);
        probes[32] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rv_redbad_detail_list, 14);
        probes[33] = true;
    }

    /**
     * A nonzero value means a binding pass is pending; it is guarded by the instance lock.
     */
    private long mDirtyFlags;
    /**
     * Root RelativeLayout taken from slot 0. It is kept here because the superclass receives only
     * slots 1 to 14.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentRedbagDetailLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size of 15 is the root slot plus the 14 entries of sViewsWithIds, so it is just
        // large enough for slot 14.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[15] = true;
            // No views depend on variables, so resetting the flag under the lock completes the
            // pass.
            this.mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[8] = true;
            // Returns true from construction until the first executeBindings, because the flag is
            // 1 until then.
            if (this.mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[5] = true;
            // The dirty flag is set before requestRebind, so the scheduled pass sees pending work.
            this.mDirtyFlags = 1;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        // With a localFieldCount of 0, no observable fields are registered, so the answer is
        // always false.
        return false;
    }

    private FragmentRedbagDetailLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // the avatar in slot 3 comes first and the title in slot 1 comes last.
        super(dataBindingComponent, view, 0, (RoundedImageView) bindings[3], (AppCompatImageView) bindings[11], (ImageView) bindings[2], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (RecyclerView) bindings[14], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[5], (TextView) bindings[13], (TextView) bindings[1]);
        boolean[] $jacocoInit = $jacocoInit();
        // Set to -1 so the binding is dirty from the start. invalidateAll below then sets it to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        $jacocoInit[1] = true;
        // Clears the tag on the root view that mapBindings read.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;
        // Records this binding on the root view, so DataBindingUtil.getBinding can return it from
        // the view.
        setRootTag(view);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // The 34 probes span indexes 0 to 33, the highest slot set in the static block.
        boolean[] probes = Offline.getProbes(5961184297316446265L, "com/pelrotia/matchmaker/databinding/FragmentRedbagDetailLayoutBindingImpl", 34);
        $jacocoData = probes;
        return probes;
    }
}
