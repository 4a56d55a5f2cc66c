/*
 * Binds a large room layout of 80 views, with no variables or binding expressions. The constructor
 * collects the views into binding slots 0 to 79 using sViewsWithIds and hands every one, cast to
 * its view type, to RoomViewDataBindingBase, which holds them as fields. After that the binding
 * does almost nothing: invalidateAll sets one dirty bit and requests a rebind, and executeBindings
 * only clears that bit. setVariable accepts every id without storing anything. Each method marks
 * entries in one shared coverage probe array.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.view.FriendVedioView;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.view.banner.VerticalBannerRoom;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.libpag.PAGView;

public class ActivityRoomVideoFriendSuperBinding extends RoomViewDataBindingBase {
    /**
     * Coverage probe array with 99 entries (indices 0 to 98), filled lazily by $jacocoInit and
     * shared by every method.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its binding slot, 1 to 79. Slot 0 has no entry and is passed to the
     * base class as a FrameLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set), so pending work is reported until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled, but nothing is stored and no flag is set, so
        // calling this neither changes a view nor schedules a rebind.
        $jacocoInit()[13] = true;
        return true;
    }

    public ActivityRoomVideoFriendSuperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighty slots, 0 to 79: the 79 map entries plus the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }

    static {
        // Entries are registered in slot order, and each slot must match the index the private
        // constructor reads. For example, ed_room_text is put at 52 and read back as (EditText)
        // bindings[52].
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        // Ids come from two resource classes, com.pelrotia.xinpei.R and com.pelrotia.matchmaker.R,
        // mixed entry by entry; both must hold ids for views in this layout.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_have, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_bottom, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_video, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_cube, 8);
        $jacocoInit[27] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 10);
        $jacocoInit[29] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_title_parent, 11);
        $jacocoInit[30] = true;
        // ri_header, slot 12, is cast to RelativeLayout in the constructor, so the layout view
        // must be a RelativeLayout or a subclass of it.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ri_header, 12);
        $jacocoInit[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_group_name, 13);
        $jacocoInit[32] = true;
        // tv_hn_name, slot 14, is the one slot cast to BoldTextView; the other text slots are cast
        // to plain TextView.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 14);
        $jacocoInit[33] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_heart, 15);
        $jacocoInit[34] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_attention_room, 16);
        $jacocoInit[35] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 17);
        $jacocoInit[36] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 18);
        $jacocoInit[37] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 19);
        $jacocoInit[38] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 20);
        $jacocoInit[39] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 21);
        $jacocoInit[40] = true;
        // rank_layout, slot 22, is cast to RoundCornerLinearLayout, and banner_rank, slot 23, to
        // VerticalBannerRoom.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rank_layout, 22);
        $jacocoInit[41] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner_rank, 23);
        $jacocoInit[42] = true;
        // cl_notice_family, slot 24, is cast to NoticeAndFamilyView.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.cl_notice_family, 24);
        $jacocoInit[43] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_sweet_love_value, 25);
        $jacocoInit[44] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_left, 26);
        $jacocoInit[45] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_left, 27);
        $jacocoInit[46] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_sweet_countdown, 28);
        $jacocoInit[47] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_right, 29);
        $jacocoInit[48] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_right, 30);
        $jacocoInit[49] = true;
        // Slots 31 to 40 form the friend view block: 31 and 33 are cast to CardView, 34 to
        // LinearLayout, and 32 plus 35 to 40 to FriendVedioView, seven of those in all.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.friendview_zero1, 31);
        $jacocoInit[50] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_zero, 32);
        $jacocoInit[51] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_parent_two_line, 33);
        $jacocoInit[52] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_parent_one_line, 34);
        $jacocoInit[53] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_one, 35);
        $jacocoInit[54] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_two, 36);
        $jacocoInit[55] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_three, 37);
        $jacocoInit[56] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_four, 38);
        $jacocoInit[57] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_five, 39);
        $jacocoInit[58] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_six, 40);
        $jacocoInit[59] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 41);
        $jacocoInit[60] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 42);
        $jacocoInit[61] = true;
        // svga_angel_come, slot 43, and svga_publish, slot 56, are both cast to MomoSVGAImageView.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 43);
        $jacocoInit[62] = true;
        // banner, slot 44, is cast to LogBannerRoom, a different type from the VerticalBannerRoom
        // at slot 23.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner, 44);
        $jacocoInit[63] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge1, 45);
        $jacocoInit[64] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 46);
        $jacocoInit[65] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_apply_image, 47);
        $jacocoInit[66] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 48);
        $jacocoInit[67] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 49);
        $jacocoInit[68] = true;
        // pag_take_redbag, slot 50, is cast to PAGView.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.pag_take_redbag, 50);
        $jacocoInit[69] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_relative_layout, 51);
        $jacocoInit[70] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_room_text, 52);
        $jacocoInit[71] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_sendMessage, 53);
        $jacocoInit[72] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge2, 54);
        $jacocoInit[73] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ff_effectArea, 55);
        $jacocoInit[74] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.svga_publish, 56);
        $jacocoInit[75] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_empty, 57);
        $jacocoInit[76] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 58);
        $jacocoInit[77] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_1, 59);
        $jacocoInit[78] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close, 60);
        $jacocoInit[79] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close_2, 61);
        $jacocoInit[80] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_view2, 62);
        $jacocoInit[81] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_container_fragment, 63);
        $jacocoInit[82] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.empty_for_customer, 64);
        $jacocoInit[83] = true;
        // iv_avatar_for_close, slot 65, is cast to CircleImageView, as are slots 17, 26 and 29.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_for_close, 65);
        $jacocoInit[84] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_name_for_close, 66);
        $jacocoInit[85] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_title_for_close, 67);
        $jacocoInit[86] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_time_for_close, 68);
        $jacocoInit[87] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_person, 69);
        $jacocoInit[88] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_heart, 70);
        $jacocoInit[89] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_week, 71);
        $jacocoInit[90] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_week_tip, 72);
        $jacocoInit[91] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_complete, 73);
        $jacocoInit[92] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_parent_menu, 74);
        $jacocoInit[93] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name_modify2, 75);
        $jacocoInit[94] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_report, 76);
        $jacocoInit[95] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_revert, 77);
        $jacocoInit[96] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_close, 78);
        $jacocoInit[97] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_have_new_msg, 79);
        $jacocoInit[98] = true;
    }

    private ActivityRoomVideoFriendSuperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The first is
        // bindings[49] (apply_number) and the second bindings[48] (apply_title). Each cast must
        // match the real view type in the layout, or construction fails with ClassCastException.
        // Every slot from 0 to 79 is passed exactly once.
        super(bindingComponent, root, 0, (TextView) bindings[49], (TextView) bindings[48], (LogBannerRoom) bindings[44], (VerticalBannerRoom) bindings[23], (ConstraintLayout) bindings[46], (ImageView) bindings[53], (NoticeAndFamilyView) bindings[24], (RelativeLayout) bindings[51], (EditText) bindings[52], (RelativeLayout) bindings[64], (FrameLayout) bindings[55], (FrameLayout) bindings[63], (FriendVedioView) bindings[39], (FriendVedioView) bindings[38], (FriendVedioView) bindings[35], (FriendVedioView) bindings[40], (FriendVedioView) bindings[37], (FriendVedioView) bindings[36], (FriendVedioView) bindings[32], (CardView) bindings[31], (ImageView) bindings[47], (CircleImageView) bindings[65], (ImageView) bindings[1], (ImageView) bindings[9], (ImageView) bindings[58], (ImageView) bindings[21], (ImageView) bindings[8], (ImageView) bindings[45], (ImageView) bindings[54], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[10], (ImageView) bindings[20], (CircleImageView) bindings[17], (View) bindings[59], (View) bindings[62], (FrameLayout) bindings[42], (LinearLayout) bindings[4], (LinearLayout) bindings[13], (FrameLayout) bindings[74], (LinearLayout) bindings[34], (CardView) bindings[33], (PAGView) bindings[50], (RoundCornerLinearLayout) bindings[22], (RelativeLayout) bindings[12], (RelativeLayout) bindings[57], (RelativeLayout) bindings[2], (RelativeLayout) bindings[25], (RelativeLayout) bindings[11], (FrameLayout) bindings[0], (RecyclerView) bindings[41], (RecyclerView) bindings[18], (MomoSVGAImageView) bindings[43], (MomoSVGAImageView) bindings[56], (CircleImageView) bindings[26], (CircleImageView) bindings[29], (TextView) bindings[16], (TextView) bindings[60], (TextView) bindings[61], (TextView) bindings[73], (TextView) bindings[79], (TextView) bindings[15], (BoldTextView) bindings[14], (TextView) bindings[66], (TextView) bindings[70], (TextView) bindings[69], (TextView) bindings[71], (TextView) bindings[72], (TextView) bindings[19], (TextView) bindings[78], (TextView) bindings[75], (TextView) bindings[76], (TextView) bindings[77], (TextView) bindings[5], (TextView) bindings[28], (TextView) bindings[27], (TextView) bindings[30], (TextView) bindings[68], (TextView) bindings[67]);
        $jacocoInit()[1] = true;
        // Only rootLayout's tag is cleared here; the other views keep theirs.
        this.rootLayout.setTag(null);
        $jacocoInit()[2] = true;
        setRootTag(root);
        $jacocoInit()[3] = true;
        // Sets the single dirty bit and requests a rebind, so the first pass runs after the views
        // are in place.
        invalidateAll();
        $jacocoInit()[4] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                // Value 1 is the only bit this binding uses, and no other method sets it.
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // True from construction until executeBindings resets the flags, and again after
                // each invalidateAll.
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

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        $jacocoInit()[14] = true;
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // Nothing is applied to views; the flags are only reset, which makes
                // hasPendingBindings return false after each pass.
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    /**
     * Returns the cached probe array, or fetches it once by the id and class name given and caches
     * it in $jacocoData.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(8925071394528579087L, "com/pelrotia/matchmaker/databinding/ActivityRoomVideoFriendSuperBindingImpl", 99);
        $jacocoData = probes;
        return probes;
    }
}
