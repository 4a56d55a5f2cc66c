/*
 * Binds a large layout with a FrameLayout root and seventy-one child views, among them ImageViews,
 * TextViews, two RecyclerViews, an EditText, banner views, SVGA and PAG animation views and
 * several containers. The constructor resolves all seventy-two slots in one pass over the inflated
 * tree, casts each to its widget type and hands them to the superclass. It then clears the tags on
 * rlContainer and flRoot and requests a first rebind. One dirty-flag field, guarded by the
 * object's monitor, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings. With no variables or observable fields, binding does nothing more, and every
 * method also flips a coverage probe.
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
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.view.banner.VerticalBannerRoom;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.libpag.PAGView;

public class RoomAuctionSuperBindingImpl extends RoomAuctionSuperBinding  {

    /**
     * Probe array shared by all instances of this class; it stays null until $jacocoInit loads it.
     */
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 (every bit set) when field initializers run, after the superclass constructor
     * returns; the invalidateAll call in the constructor then lowers it to 1. Guarded by
     * synchronized (this), and nonzero means a rebind is pending.
     */
    private long dirtyFlags = -1L;
    static {
        // Runs once before any instance exists, so probes 19 to 90 are set before the
        // constructor's probes 0 to 5.
        boolean[] probes = $jacocoInit();
        // No included sub-layouts, so mapBindings gets no include table.
        sIncludes = null;
        probes[19] = true;
        // Maps each view id to a slot in the bindings array. The 70 entries fill slots 2 to 71;
        // slots 0 and 1 are not listed, so mapBindings fills them from the views' binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        probes[20] = true;
        // Ids come from two resource classes, but only the int value is compared, and a slot whose
        // id is not found in the inflated tree is left null.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_auction_content, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 3);
        probes[22] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_bottom, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 6);
        probes[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 7);
        probes[26] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_video, 8);
        probes[27] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_apply_list, 9);
        probes[28] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_cube, 10);
        probes[29] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 11);
        probes[30] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 12);
        probes[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_title_parent, 13);
        probes[32] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 14);
        probes[33] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_group_name, 15);
        probes[34] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 16);
        probes[35] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name, 17);
        probes[36] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_attention_room, 18);
        probes[37] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 19);
        probes[38] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 20);
        probes[39] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_rank, 21);
        probes[40] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner_rank, 22);
        probes[41] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_auction_rank, 23);
        probes[42] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.cl_notice_family, 24);
        probes[43] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_sweet_love_value, 25);
        probes[44] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_left, 26);
        probes[45] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_left, 27);
        probes[46] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_sweet_countdown, 28);
        probes[47] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_right, 29);
        probes[48] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_right, 30);
        probes[49] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_weekstar_bg, 31);
        probes[50] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_online, 32);
        probes[51] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 33);
        probes[52] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_online_parent, 34);
        probes[53] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 35);
        probes[54] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 36);
        probes[55] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 37);
        probes[56] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 38);
        probes[57] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge1, 39);
        probes[58] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 40);
        probes[59] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 41);
        probes[60] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 42);
        probes[61] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.pag_take_redbag, 43);
        probes[62] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_relative_layout, 44);
        probes[63] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_room_text, 45);
        probes[64] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_sendMessage, 46);
        probes[65] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner, 47);
        probes[66] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ff_effectArea, 48);
        probes[67] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.svga_publish, 49);
        probes[68] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_empty, 50);
        probes[69] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 51);
        probes[70] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_1, 52);
        probes[71] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close, 53);
        probes[72] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close_2, 54);
        probes[73] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_view2, 55);
        probes[74] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_container_fragment, 56);
        probes[75] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.empty_for_customer, 57);
        probes[76] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_for_close, 58);
        probes[77] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_name_for_close, 59);
        probes[78] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_title_for_close, 60);
        probes[79] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_time_for_close, 61);
        probes[80] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_person, 62);
        probes[81] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_heart, 63);
        probes[82] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_week, 64);
        probes[83] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_complete, 65);
        probes[84] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_parent_menu, 66);
        probes[85] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name_modify, 67);
        probes[86] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_report, 68);
        probes[87] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_revert, 69);
        probes[88] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_close, 70);
        probes[89] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_have_new_msg, 71);
        probes[90] = true;
    }

    public RoomAuctionSuperBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 72 is the array size, one past the highest slot 71; e.g. the view with id
        // tv_have_new_msg lands at index 71 and is later passed on as a TextView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 72, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private RoomAuctionSuperBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: apply_number at slot 42
        // comes first, apply_title at 41 second, and the root at slot 0 appears midway as a
        // FrameLayout. The 0 declares no observable fields. Swapping two arguments of the same
        // type still compiles but hands the wrong view to a field, while a wrong type throws
        // ClassCastException here.
        super(dataBindingComponent, root, 0, (TextView) bindings[42], (TextView) bindings[41], (LogBannerRoom) bindings[47], (VerticalBannerRoom) bindings[22], (ConstraintLayout) bindings[40], (ImageView) bindings[46], (NoticeAndFamilyView) bindings[24], (RelativeLayout) bindings[44], (EditText) bindings[45], (RelativeLayout) bindings[57], (FrameLayout) bindings[48], (FrameLayout) bindings[56], (ImageView) bindings[9], (CircleImageView) bindings[58], (ImageView) bindings[3], (ImageView) bindings[11], (ImageView) bindings[51], (ImageView) bindings[20], (ImageView) bindings[10], (ImageView) bindings[39], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[12], (ImageView) bindings[19], (CircleImageView) bindings[14], (ImageView) bindings[31], (View) bindings[52], (View) bindings[55], (FrameLayout) bindings[37], (View) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[15], (LinearLayout) bindings[32], (LinearLayout) bindings[34], (FrameLayout) bindings[66], (RoundCornerLinearLayout) bindings[21], (PAGView) bindings[43], (LinearLayout) bindings[23], (RelativeLayout) bindings[50], (RelativeLayout) bindings[1], (RelativeLayout) bindings[25], (RelativeLayout) bindings[13], (FrameLayout) bindings[0], (RecyclerView) bindings[36], (RecyclerView) bindings[33], (MomoSVGAImageView) bindings[38], (MomoSVGAImageView) bindings[49], (CircleImageView) bindings[26], (CircleImageView) bindings[29], (TextView) bindings[18], (TextView) bindings[53], (TextView) bindings[54], (TextView) bindings[65], (TextView) bindings[71], (BoldTextView) bindings[16], (TextView) bindings[59], (TextView) bindings[63], (TextView) bindings[62], (TextView) bindings[64], (TextView) bindings[35], (TextView) bindings[70], (BoldTextView) bindings[17], (TextView) bindings[67], (TextView) bindings[68], (TextView) bindings[69], (TextView) bindings[6], (TextView) bindings[28], (TextView) bindings[27], (TextView) bindings[30], (TextView) bindings[61], (TextView) bindings[60]);
        boolean[] probes = $jacocoInit();
        probes[1] = true;
        // Clears the tags these two views carried for mapping before setRootTag records this
        // binding on root.
        this.rlContainer.setTag(null);
        probes[2] = true;
        this.flRoot.setTag(null);
        probes[3] = true;
        setRootTag(root);
        probes[4] = true;
        // Requests the first binding pass only once every field above is set.
        invalidateAll();
        probes[5] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[6] = true;
                // Written under the lock, which makes the 64-bit write atomic and visible to
                // threads that later call hasPendingBindings or executeBindings.
                this.dirtyFlags = 1L;
            } catch (Throwable throwable) {
                // Reached only if the block throws; it records a probe and rethrows the same
                // throwable, so failures propagate unchanged.
                $jacocoInit[7] = true;
                throw throwable;
            }
        }
        // Called after the lock is released, so scheduling the pass does not hold this object's
        // monitor.
        requestRebind();
        $jacocoInit[8] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[9] = true;
                // Any nonzero value, including the starting -1, means pending; it is read under
                // the same lock that guards every write.
                if (this.dirtyFlags != 0) {
                    $jacocoInit[11] = true;
                    return true;
                }
                $jacocoInit[10] = true;
            } catch (Throwable throwable) {
                $jacocoInit[12] = true;
                throw throwable;
            }
        }
        $jacocoInit[13] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        // Returns true for every id without storing the value; no view here reads a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[15] = true;
        // Returning false tells the framework no rebind is needed, since nothing observable is
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[16] = true;
                // With no expressions to evaluate, a pass only marks the binding clean, and
                // hasPendingBindings returns false until invalidateAll runs again.
                this.dirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[17] = true;
                throw throwable;
            }
        }
        $jacocoInit[18] = true;
    }

    // Coverage probes, fetched once and cached.
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = RoomAuctionSuperBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // 91 probes, one for each index 0 to 90 used in this class.
            $jacocoData = Offline.getProbes(-8444467077172241656L, "com/pelrotia/matchmaker/databinding/ActivityRoomAuctionSuperBindingImpl", 91);
            RoomAuctionSuperBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
