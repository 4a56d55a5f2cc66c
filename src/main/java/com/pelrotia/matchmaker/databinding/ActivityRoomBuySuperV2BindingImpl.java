/*
 * Connects the room screen's inflated view tree to its generated binding superclass, using
 * AndroidX data binding. The static block fills sViewsWithIds, which maps each view id to a slot
 * in a 90-entry array. The public constructor has mapBindings fill that array from the root view.
 * The private constructor then passes each slot, cast to its view type, up to the superclass. No
 * layout variables or observable fields are bound, so the rebind cycle only sets and clears
 * mDirtyFlags. Every method first fetches a shared JaCoCo probe array and marks entries true as
 * each branch runs.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Binding with no variables, so its data-binding work is limited to view lookup and dirty-flag
 * bookkeeping.
 */
public class ActivityRoomBuySuperV2BindingImpl extends ActivityRoomBuySuperV2Binding  {

    /**
     * JaCoCo offline probe flags shared by all instances; it is filled lazily by $jacocoInit(),
     * and each entry turns true once its code point runs.
     */
    private static transient boolean[] $jacocoData;

    /**
     * Stays null because the layout has no included sub-layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot index in the bindings array that mapBindings fills and
     * the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The probe array must exist before the static block sets its first probe, so it is
        // fetched here ahead of any other work.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        // Slots run from 1 to 89 with no repeats, because slot 0 is kept for the root view. Adding
        // a view means giving it the next free slot and raising the array size passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        // Ids come from two resource classes, R and com.pelrotia.xinpei.R. Both keep the same slot
        // scheme, and each key must be a distinct id.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_have, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 3);
        $jacocoInit[22] = true;
        // Each slot number fixes which bindings[] index the private constructor reads, so
        // ll_bottom at slot 4 comes back as bindings[4] and is cast to LinearLayout there.
        sViewsWithIds.put(R.id.ll_bottom, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_apply_list, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(R.id.iv_cube, 8);
        $jacocoInit[27] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 10);
        $jacocoInit[29] = true;
        sViewsWithIds.put(R.id.rl_title_parent, 11);
        $jacocoInit[30] = true;
        sViewsWithIds.put(R.id.ri_header, 12);
        $jacocoInit[31] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 13);
        $jacocoInit[32] = true;
        sViewsWithIds.put(R.id.ll_group_name, 14);
        $jacocoInit[33] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 15);
        $jacocoInit[34] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_heart, 16);
        $jacocoInit[35] = true;
        sViewsWithIds.put(R.id.tv_attention_room, 17);
        $jacocoInit[36] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 18);
        $jacocoInit[37] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 19);
        $jacocoInit[38] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 20);
        $jacocoInit[39] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 21);
        $jacocoInit[40] = true;
        sViewsWithIds.put(R.id.rl_rank, 22);
        $jacocoInit[41] = true;
        sViewsWithIds.put(R.id.rl_banner_rank, 23);
        $jacocoInit[42] = true;
        sViewsWithIds.put(R.id.banner_rank, 24);
        $jacocoInit[43] = true;
        sViewsWithIds.put(R.id.cl_notice_family, 25);
        $jacocoInit[44] = true;
        sViewsWithIds.put(R.id.iv_rank_cpdd, 26);
        $jacocoInit[45] = true;
        sViewsWithIds.put(R.id.iv_match_list_default, 27);
        $jacocoInit[46] = true;
        sViewsWithIds.put(R.id.rl_sweet_love_list, 28);
        $jacocoInit[47] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_left, 29);
        $jacocoInit[48] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_right, 30);
        $jacocoInit[49] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_sweet_love_value, 31);
        $jacocoInit[50] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_left, 32);
        $jacocoInit[51] = true;
        sViewsWithIds.put(R.id.tv_sweet_name_left, 33);
        $jacocoInit[52] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_sweet_countdown, 34);
        $jacocoInit[53] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_right, 35);
        $jacocoInit[54] = true;
        sViewsWithIds.put(R.id.tv_sweet_name_right, 36);
        $jacocoInit[55] = true;
        sViewsWithIds.put(R.id.fl_vedio, 37);
        $jacocoInit[56] = true;
        sViewsWithIds.put(R.id.ll_parent_one_line, 38);
        $jacocoInit[57] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_zero, 39);
        $jacocoInit[58] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_one, 40);
        $jacocoInit[59] = true;
        sViewsWithIds.put(R.id.ll_parent_two_line, 41);
        $jacocoInit[60] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_two, 42);
        $jacocoInit[61] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_three, 43);
        $jacocoInit[62] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_four, 44);
        $jacocoInit[63] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_five, 45);
        $jacocoInit[64] = true;
        sViewsWithIds.put(R.id.ll_parent_three_line, 46);
        $jacocoInit[65] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_six, 47);
        $jacocoInit[66] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_seven, 48);
        $jacocoInit[67] = true;
        sViewsWithIds.put(R.id.friendview_eight, 49);
        $jacocoInit[68] = true;
        sViewsWithIds.put(R.id.friendview_nine, 50);
        $jacocoInit[69] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 51);
        $jacocoInit[70] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 52);
        $jacocoInit[71] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 53);
        $jacocoInit[72] = true;
        sViewsWithIds.put(R.id.iv_first_recharge1, 54);
        $jacocoInit[73] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 55);
        $jacocoInit[74] = true;
        sViewsWithIds.put(R.id.iv_apply_image, 56);
        $jacocoInit[75] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 57);
        $jacocoInit[76] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 58);
        $jacocoInit[77] = true;
        sViewsWithIds.put(R.id.apply_get, 59);
        $jacocoInit[78] = true;
        sViewsWithIds.put(R.id.pag_take_redbag, 60);
        $jacocoInit[79] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_relative_layout, 61);
        $jacocoInit[80] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_room_text, 62);
        $jacocoInit[81] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_sendMessage, 63);
        $jacocoInit[82] = true;
        sViewsWithIds.put(R.id.banner, 64);
        $jacocoInit[83] = true;
        sViewsWithIds.put(R.id.iv_first_recharge2, 65);
        $jacocoInit[84] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ff_effectArea, 66);
        $jacocoInit[85] = true;
        sViewsWithIds.put(R.id.svga_publish, 67);
        $jacocoInit[86] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_empty, 68);
        $jacocoInit[87] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 69);
        $jacocoInit[88] = true;
        sViewsWithIds.put(R.id.line_1, 70);
        $jacocoInit[89] = true;
        sViewsWithIds.put(R.id.tv_close, 71);
        $jacocoInit[90] = true;
        sViewsWithIds.put(R.id.tv_close_2, 72);
        $jacocoInit[91] = true;
        sViewsWithIds.put(R.id.line_view2, 73);
        $jacocoInit[92] = true;
        sViewsWithIds.put(R.id.fl_container_fragment, 74);
        $jacocoInit[93] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.empty_for_customer, 75);
        $jacocoInit[94] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_for_close, 76);
        $jacocoInit[95] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_name_for_close, 77);
        $jacocoInit[96] = true;
        sViewsWithIds.put(R.id.tv_title_for_close, 78);
        $jacocoInit[97] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_time_for_close, 79);
        $jacocoInit[98] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_person, 80);
        $jacocoInit[99] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_heart, 81);
        $jacocoInit[100] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_week, 82);
        $jacocoInit[101] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_complete, 83);
        $jacocoInit[102] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_parent_menu, 84);
        $jacocoInit[103] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name_modify, 85);
        $jacocoInit[104] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_report, 86);
        $jacocoInit[105] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_revert, 87);
        $jacocoInit[106] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_close, 88);
        $jacocoInit[107] = true;
        sViewsWithIds.put(R.id.tv_have_new_msg, 89);
        $jacocoInit[108] = true;
    }

    /**
     * Bit set of pending rebind work. It starts at -1L (all bits set) so hasPendingBindings
     * reports true even before the constructor's invalidateAll narrows it to 0x1. It is only read
     * or written inside synchronized(this).
     */
    private     long mDirtyFlags = -1L;

    /**
     * Entry point used after inflation. It collects the views by id, then hands them to the
     * private constructor.
     */
    public ActivityRoomBuySuperV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // The count 90 is the highest slot, 89, plus one for the root at slot 0. Any new slot must
        // stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    /**
     * Receives the array that mapBindings filled, where index n holds the view whose id was mapped
     * to slot n, or the root at index 0.
     */
    private     ActivityRoomBuySuperV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                  View root, Object[] bindings) {
        // The order of arguments must match the superclass constructor's parameter order, and each
        // cast must match the view class in the layout. For example, the first argument is
        // bindings[59], which is apply_get in the map, cast to TextView. The 0 is the count of
        // observed local fields, which matches onFieldChange never tracking one.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[59], (android.widget.TextView) bindings[58], (android.widget.TextView) bindings[57], (com.pelrotia.matchmaker.view.banner.LogBannerRoom) bindings[64], (com.pelrotia.matchmaker.view.banner.VerticalBannerRoom) bindings[24], (androidx.constraintlayout.widget.ConstraintLayout) bindings[55], (android.widget.ImageView) bindings[63], (com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView) bindings[25], (android.widget.RelativeLayout) bindings[61], (android.widget.EditText) bindings[62], (android.widget.RelativeLayout) bindings[75], (android.widget.FrameLayout) bindings[66], (android.widget.FrameLayout) bindings[74], (android.widget.LinearLayout) bindings[37], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[49], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[45], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[44], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[50], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[40], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[48], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[47], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[43], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[42], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[39], (android.widget.ImageView) bindings[56], (android.widget.ImageView) bindings[7], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[76], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[29], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[30], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[69], (android.widget.ImageView) bindings[21], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[54], (android.widget.ImageView) bindings[65], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[27], (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[26], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[20], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[13], (android.view.View) bindings[70], (android.view.View) bindings[73], (android.widget.FrameLayout) bindings[52], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[14], (android.widget.FrameLayout) bindings[84], (android.widget.LinearLayout) bindings[38], (android.widget.LinearLayout) bindings[46], (android.widget.LinearLayout) bindings[41], (org.libpag.PAGView) bindings[60], (android.widget.RelativeLayout) bindings[12], (com.talvetra.momo.android.view.RoundCornerLinearLayout) bindings[23], (android.widget.RelativeLayout) bindings[22], (android.widget.RelativeLayout) bindings[68], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[28], (android.widget.RelativeLayout) bindings[31], (android.widget.RelativeLayout) bindings[11], (android.widget.FrameLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[51], (androidx.recyclerview.widget.RecyclerView) bindings[18], (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[53], (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[67], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[32], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[35], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[71], (android.widget.TextView) bindings[72], (android.widget.TextView) bindings[83], (android.widget.TextView) bindings[89], (android.widget.TextView) bindings[16], (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[15], (android.widget.TextView) bindings[77], (android.widget.TextView) bindings[81], (android.widget.TextView) bindings[80], (android.widget.TextView) bindings[82], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[88], (android.widget.TextView) bindings[85], (android.widget.TextView) bindings[86], (android.widget.TextView) bindings[87], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[34], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[79], (android.widget.TextView) bindings[78]);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // rootLayout is not declared here, so it is the inherited field set from bindings[0]. Its
        // tag is cleared after mapBindings has used it to find the root.
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        $jacocoInit[3] = true;
        // Marks the binding dirty and schedules a first pass through executeBindings.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    /**
     * Resets the flags to the single bit 0x1 and asks the framework to rebind. The write is
     * synchronized so it cannot interleave with executeBindings clearing the flags on another
     * thread.
     */
    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                    $jacocoInit[5] = true;
                    mDirtyFlags = 0x1L;
                }
        // Called outside the lock, so the framework's scheduling does not run while this object's
        // monitor is held.
        requestRebind();
        $jacocoInit[7] = true;
    }

    /**
     * True while any dirty bit is set, meaning from construction or invalidateAll until
     * executeBindings next runs.
     */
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

    /**
     * Stores nothing and returns true for any variableId, so callers never get false from this
     * binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        return true;
    }

    /**
     * Always returns false, so a field change never marks the binding dirty; no observable fields
     * were registered with the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    /**
     * With no variables or expressions to evaluate, a rebind only clears the dirty bits under the
     * lock. After this, hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                    $jacocoInit[15] = true;
                    mDirtyFlags = 0l;
                }
        $jacocoInit[17] = true;
    }

    /**
     * Returns the cached probe array, creating it on first use. The static initializer can reach
     * this before any instance exists.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ActivityRoomBuySuperV2BindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // Asks the JaCoCo runtime for this class's 109 probe flags, keyed by the class id and
            // name. Indices 0 to 108 are the ones set across this class.
            $jacocoData = Offline.getProbes(-6098269811465735441L, "com/wemomo/matchmaker/databinding/ActivityRoomBuySuperV2BindingImpl", 109);
            ActivityRoomBuySuperV2BindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
