/*
 * Concrete binding for activity_family_detail_new. A static table maps each view id in the layout
 * to a slot index, mapBindings walks the inflated tree to fill a 48-slot array, and the private
 * constructor casts those slots into the abstract class's fields. No variables are stored and no
 * fields are observed, so the rebind cycle tracks only a dirty flag: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view. Reads and writes of
 * the flag are guarded by the instance lock.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.family.R;

public  class ActivityFamilyDetailNewBindingImpl extends com.pelrotia.matchmaker.family.databinding.ActivityFamilyDetailNewBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for sIncludes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices into the bindings array; slot 0 is kept
        // for the root view, so the indices here run from 1 to 47.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_family_level_logo, 1);
        sViewsWithIds.put(R.id.family_detail_bar, 2);
        sViewsWithIds.put(R.id.family_detail_back, 3);
        sViewsWithIds.put(R.id.family_detail_setting, 4);
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.layout_collapse, 6);
        sViewsWithIds.put(R.id.family_detail_main, 7);
        sViewsWithIds.put(R.id.family_detail_name, 8);
        sViewsWithIds.put(R.id.iv_level_icon, 9);
        sViewsWithIds.put(R.id.tv_report_family, 10);
        sViewsWithIds.put(R.id.family_detail_percent, 11);
        sViewsWithIds.put(R.id.family_detail_total_num, 12);
        sViewsWithIds.put(R.id.family_detail_xy, 13);
        sViewsWithIds.put(R.id.family_detail_avatar, 14);
        sViewsWithIds.put(R.id.family_active, 15);
        sViewsWithIds.put(R.id.rl_family_members, 16);
        sViewsWithIds.put(R.id.tv_family_member, 17);
        sViewsWithIds.put(R.id.tv_family_member_desc, 18);
        sViewsWithIds.put(R.id.rl_active_rank, 19);
        sViewsWithIds.put(R.id.ll_active_rank, 20);
        sViewsWithIds.put(R.id.tv_active_rank, 21);
        sViewsWithIds.put(R.id.tv_active_rank_desc, 22);
        sViewsWithIds.put(R.id.rl_week_active_rank, 23);
        sViewsWithIds.put(R.id.ll_week_active_rank, 24);
        sViewsWithIds.put(R.id.tv_week_active_rank, 25);
        sViewsWithIds.put(R.id.tv_week_active_rank_desc, 26);
        sViewsWithIds.put(R.id.rl_family_bottom, 27);
        sViewsWithIds.put(R.id.cl_family_active_progress, 28);
        sViewsWithIds.put(R.id.iv_family_active_update, 29);
        sViewsWithIds.put(R.id.sb_family_active_progress, 30);
        sViewsWithIds.put(R.id.tv_family_active_level, 31);
        sViewsWithIds.put(R.id.tv_family_active_update_value, 32);
        sViewsWithIds.put(R.id.tv_family_active_value, 33);
        sViewsWithIds.put(R.id.tv_guest_family_member, 34);
        sViewsWithIds.put(R.id.family_detail_cy_root, 35);
        sViewsWithIds.put(R.id.family_detail_cy_recycle, 36);
        sViewsWithIds.put(R.id.family_detail_cy_im, 37);
        sViewsWithIds.put(R.id.fragment_container, 38);
        sViewsWithIds.put(R.id.rl_guest_navi, 39);
        sViewsWithIds.put(R.id.tv_join_family_tip, 40);
        sViewsWithIds.put(R.id.ll_join_family, 41);
        sViewsWithIds.put(R.id.tv_has_family, 42);
        sViewsWithIds.put(R.id.ll_guest_chat, 43);
        sViewsWithIds.put(R.id.ll_member_navi, 44);
        sViewsWithIds.put(R.id.iv_family_invite, 45);
        sViewsWithIds.put(R.id.iv_go_family_chat, 46);
        sViewsWithIds.put(R.id.iv_family_equity, 47);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityFamilyDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the root slot 0 plus the 47 id entries above; the array returned by mapBindings
        // goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, registers no observable local fields, which matches onFieldChange
        // always returning false. Each cast picks a slot from the table; for example, bindings[5]
        // is the view with id app_bar and becomes appBar. The casts follow the abstract
        // constructor's parameter order, not index order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.SeekBar) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        // Slot 0 holds the root RelativeLayout, which has no entry in sViewsWithIds.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty during construction so a first rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 1 while holding the lock; requestRebind is called after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set; after construction the flag stays 1 until
        // executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and keeps no reference to variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local fields were registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag and writes no view property, so views keep whatever calling
        // code has set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
