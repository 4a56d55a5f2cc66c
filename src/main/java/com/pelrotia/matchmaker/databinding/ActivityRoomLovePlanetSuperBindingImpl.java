/*
 * Binds the love planet room layout. The static block builds sViewsWithIds, a map from view id to
 * slot, and the public constructor passes it to ViewDataBinding.mapBindings, which fills a 72-slot
 * array in one walk of the view tree. The private constructor casts each slot to its view class
 * and hands them all to the superclass. There are no variables or observed fields: invalidateAll
 * sets the dirty flag, hasPendingBindings reports it and executeBindings clears it, each under the
 * lock on this.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.view.SuperLoveMatchAniView;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.view.banner.VerticalBannerRoom;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.libpag.PAGView;

public class ActivityRoomLovePlanetSuperBindingImpl extends ActivityRoomLovePlanetSuperBinding {
    private static transient boolean[] $jacocoData;

    /**
     * Null because the layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Each entry maps a view id to its index in the array returned by mapBindings; indices 2 to 71
     * are used, so slots 0 and 1 are filled only from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[19] = true;
        // Filled in one pass with 70 entries; the probe marked after each put, indices 21 to 90,
        // records how far the block has run.
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[20] = true;
        // Ids come from both com.pelrotia.matchmaker.R and com.pelrotia.xinpei.R. If an id names no
        // view in this layout, its slot stays null.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_planet_content, 2);
        $jacocoInit[21] = true;
        // Example: the id iv_bg maps to slot 3, and the private constructor passes (ImageView)
        // bindings[3] to the superclass.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_bottom, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_apply_list, 8);
        $jacocoInit[27] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_cube, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 10);
        $jacocoInit[29] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 11);
        $jacocoInit[30] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_title_parent, 12);
        $jacocoInit[31] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 13);
        $jacocoInit[32] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_group_name, 14);
        $jacocoInit[33] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 15);
        $jacocoInit[34] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name, 16);
        $jacocoInit[35] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_attention_room, 17);
        $jacocoInit[36] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 18);
        $jacocoInit[37] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 19);
        $jacocoInit[38] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_rank, 20);
        $jacocoInit[39] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner_rank, 21);
        $jacocoInit[40] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.cl_notice_family, 22);
        $jacocoInit[41] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_sweet_love_value, 23);
        $jacocoInit[42] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_left, 24);
        $jacocoInit[43] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_left, 25);
        $jacocoInit[44] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_sweet_countdown, 26);
        $jacocoInit[45] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_right, 27);
        $jacocoInit[46] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_right, 28);
        $jacocoInit[47] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_online, 29);
        $jacocoInit[48] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 30);
        $jacocoInit[49] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_online_parent, 31);
        $jacocoInit[50] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 32);
        $jacocoInit[51] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 33);
        $jacocoInit[52] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.view_match_animator, 34);
        $jacocoInit[53] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_match_fail_result, 35);
        $jacocoInit[54] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 36);
        $jacocoInit[55] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 37);
        $jacocoInit[56] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge1, 38);
        $jacocoInit[57] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 39);
        $jacocoInit[58] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 40);
        $jacocoInit[59] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 41);
        $jacocoInit[60] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.pag_take_redbag, 42);
        $jacocoInit[61] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_relative_layout, 43);
        $jacocoInit[62] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_room_text, 44);
        $jacocoInit[63] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_sendMessage, 45);
        $jacocoInit[64] = true;
        // Slot 46 is the one the private constructor casts to LogBannerRoom, so the view with this
        // id must be of that class.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner, 46);
        $jacocoInit[65] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge2, 47);
        $jacocoInit[66] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ff_effectArea, 48);
        $jacocoInit[67] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.svga_publish, 49);
        $jacocoInit[68] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_empty, 50);
        $jacocoInit[69] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 51);
        $jacocoInit[70] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_1, 52);
        $jacocoInit[71] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close, 53);
        $jacocoInit[72] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close_2, 54);
        $jacocoInit[73] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_view2, 55);
        $jacocoInit[74] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_container_fragment, 56);
        $jacocoInit[75] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.empty_for_customer, 57);
        $jacocoInit[76] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_for_close, 58);
        $jacocoInit[77] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_name_for_close, 59);
        $jacocoInit[78] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_title_for_close, 60);
        $jacocoInit[79] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_time_for_close, 61);
        $jacocoInit[80] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_person, 62);
        $jacocoInit[81] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_heart, 63);
        $jacocoInit[82] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_week, 64);
        $jacocoInit[83] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_complete, 65);
        $jacocoInit[84] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_parent_menu, 66);
        $jacocoInit[85] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name_modify, 67);
        $jacocoInit[86] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_report, 68);
        $jacocoInit[87] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_revert, 69);
        $jacocoInit[88] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_close, 70);
        $jacocoInit[89] = true;
        // Highest slot; with indices 0 to 71 the array needs 72 entries, the count passed to
        // mapBindings below.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_have_new_msg, 71);
        $jacocoInit[90] = true;
    }

    public ActivityRoomLovePlanetSuperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 72 must stay one more than the largest slot in sViewsWithIds, because a slot past the
        // end would fall outside the array mapBindings fills.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private ActivityRoomLovePlanetSuperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 41 comes first
        // as a TextView and slot 34 comes last as a SuperLoveMatchAniView. A slot holding a view
        // of a different class throws ClassCastException here, while a null slot passes the cast
        // as null.
        super(bindingComponent, root, 0, (TextView) bindings[41], (TextView) bindings[40], (LogBannerRoom) bindings[46], (VerticalBannerRoom) bindings[21], (ConstraintLayout) bindings[39], (ImageView) bindings[45], (NoticeAndFamilyView) bindings[22], (RelativeLayout) bindings[43], (EditText) bindings[44], (RelativeLayout) bindings[57], (FrameLayout) bindings[48], (FrameLayout) bindings[56], (ImageView) bindings[8], (CircleImageView) bindings[58], (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[51], (ImageView) bindings[19], (ImageView) bindings[9], (ImageView) bindings[38], (ImageView) bindings[47], (ImageView) bindings[4], (ImageView) bindings[35], (ImageView) bindings[7], (ImageView) bindings[11], (ImageView) bindings[18], (CircleImageView) bindings[13], (View) bindings[52], (View) bindings[55], (FrameLayout) bindings[36], (LinearLayout) bindings[5], (LinearLayout) bindings[14], (LinearLayout) bindings[29], (LinearLayout) bindings[31], (FrameLayout) bindings[66], (View) bindings[2], (RoundCornerLinearLayout) bindings[20], (PAGView) bindings[42], (RelativeLayout) bindings[50], (RelativeLayout) bindings[1], (RelativeLayout) bindings[23], (RelativeLayout) bindings[12], (FrameLayout) bindings[0], (RecyclerView) bindings[33], (RecyclerView) bindings[30], (MomoSVGAImageView) bindings[37], (MomoSVGAImageView) bindings[49], (CircleImageView) bindings[24], (CircleImageView) bindings[27], (TextView) bindings[17], (TextView) bindings[53], (TextView) bindings[54], (TextView) bindings[65], (TextView) bindings[71], (BoldTextView) bindings[15], (TextView) bindings[59], (TextView) bindings[63], (TextView) bindings[62], (TextView) bindings[64], (TextView) bindings[32], (TextView) bindings[70], (BoldTextView) bindings[16], (TextView) bindings[67], (TextView) bindings[68], (TextView) bindings[69], (TextView) bindings[6], (TextView) bindings[26], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[61], (TextView) bindings[60], (SuperLoveMatchAniView) bindings[34]);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the tags on roomContentLayout and rootLayout so the layout tags do not stay on
        // those views once mapping is done.
        this.roomContentLayout.setTag(null);
        $jacocoInit[2] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[3] = true;
        // Stores this binding on the root view so a later bind call on that view can return it.
        setRootTag(root);
        $jacocoInit[4] = true;
        // Sets the dirty flag and requests the first executeBindings.
        invalidateAll();
        $jacocoInit[5] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[16] = true;
                // The layout has no binding expressions, so clearing the flag is the whole rebind;
                // the catch only records a probe and rethrows.
                this.mDirtyFlags = 0;
            } catch (Throwable t) {
                $jacocoInit[17] = true;
                throw t;
            }
        }
        $jacocoInit[18] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[9] = true;
                // True from construction (-1, then 1 after invalidateAll) until executeBindings
                // stores 0.
                if (this.mDirtyFlags != 0) {
                    $jacocoInit[11] = true;
                    return true;
                }
                $jacocoInit[10] = true;
            } catch (Throwable t) {
                $jacocoInit[12] = true;
                throw t;
            }
        }
        $jacocoInit[13] = true;
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[6] = true;
                // Writes 1 whatever the earlier value was; any nonzero value makes
                // hasPendingBindings true.
                this.mDirtyFlags = 1;
            } catch (Throwable t) {
                $jacocoInit[7] = true;
                throw t;
            }
        }
        // Runs after the lock is released, so the monitor is not held while the rebind is
        // requested.
        requestRebind();
        $jacocoInit[8] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        // With zero local fields nothing is observed, so no change makes this binding dirty.
        $jacocoInit[15] = true;
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        // Accepts every variableId and stores nothing, so no variable ever changes the views.
        $jacocoInit[14] = true;
        return true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        // 91 probes, indices 0 to 90: the constructors and overrides use 0 to 18, and the static
        // block uses 19 to 90.
        boolean[] probes = Offline.getProbes(539678190177388882L, "com/pelrotia/matchmaker/databinding/ActivityRoomLovePlanetSuperBindingImpl", 91);
        $jacocoData = probes;
        return probes;
    }
}
