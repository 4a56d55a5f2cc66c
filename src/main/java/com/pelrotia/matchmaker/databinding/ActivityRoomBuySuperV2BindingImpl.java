package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Binding for the buy-super room screen. It declares no variables and observes no fields, so its
 * only job is to look up about ninety views once and hand them to the base class.
 */
public class ActivityRoomBuySuperV2BindingImpl extends ActivityRoomBuySuperV2Binding  {

    /**
     * JaCoCo coverage probe array. It is filled lazily by $jacocoInit() and sized 109, so every
     * index written in this class must stay within 0..108.
     */
    private static transient boolean[] $jacocoData;

    /**
     * Stays null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and the views take
     * slots 1..89. Two ids mapped to the same slot would make one view overwrite the other in the
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Runs before any put, because every following step records a probe in the array this
        // returns.
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        probes[19] = true;
        // Ids come from two resource classes, R and com.pelrotia.xinpei.R. Both keep the same slot
        // scheme, and each key must be a distinct id.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 1);
        probes[20] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_have, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 3);
        probes[22] = true;
        sViewsWithIds.put(R.id.ll_bottom, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 6);
        probes[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_apply_list, 7);
        probes[26] = true;
        sViewsWithIds.put(R.id.iv_cube, 8);
        probes[27] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 9);
        probes[28] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 10);
        probes[29] = true;
        sViewsWithIds.put(R.id.rl_title_parent, 11);
        probes[30] = true;
        sViewsWithIds.put(R.id.ri_header, 12);
        probes[31] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 13);
        probes[32] = true;
        sViewsWithIds.put(R.id.ll_group_name, 14);
        probes[33] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 15);
        probes[34] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_heart, 16);
        probes[35] = true;
        sViewsWithIds.put(R.id.tv_attention_room, 17);
        probes[36] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 18);
        probes[37] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 19);
        probes[38] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 20);
        probes[39] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 21);
        probes[40] = true;
        sViewsWithIds.put(R.id.rl_rank, 22);
        probes[41] = true;
        sViewsWithIds.put(R.id.rl_banner_rank, 23);
        probes[42] = true;
        sViewsWithIds.put(R.id.banner_rank, 24);
        probes[43] = true;
        sViewsWithIds.put(R.id.cl_notice_family, 25);
        probes[44] = true;
        sViewsWithIds.put(R.id.iv_rank_cpdd, 26);
        probes[45] = true;
        sViewsWithIds.put(R.id.iv_match_list_default, 27);
        probes[46] = true;
        sViewsWithIds.put(R.id.rl_sweet_love_list, 28);
        probes[47] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_left, 29);
        probes[48] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_right, 30);
        probes[49] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_sweet_love_value, 31);
        probes[50] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_left, 32);
        probes[51] = true;
        sViewsWithIds.put(R.id.tv_sweet_name_left, 33);
        probes[52] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_sweet_countdown, 34);
        probes[53] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_right, 35);
        probes[54] = true;
        sViewsWithIds.put(R.id.tv_sweet_name_right, 36);
        probes[55] = true;
        sViewsWithIds.put(R.id.fl_vedio, 37);
        probes[56] = true;
        sViewsWithIds.put(R.id.ll_parent_one_line, 38);
        probes[57] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_zero, 39);
        probes[58] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_one, 40);
        probes[59] = true;
        sViewsWithIds.put(R.id.ll_parent_two_line, 41);
        probes[60] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_two, 42);
        probes[61] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_three, 43);
        probes[62] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_four, 44);
        probes[63] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_five, 45);
        probes[64] = true;
        sViewsWithIds.put(R.id.ll_parent_three_line, 46);
        probes[65] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_six, 47);
        probes[66] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_seven, 48);
        probes[67] = true;
        sViewsWithIds.put(R.id.friendview_eight, 49);
        probes[68] = true;
        sViewsWithIds.put(R.id.friendview_nine, 50);
        probes[69] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 51);
        probes[70] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 52);
        probes[71] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 53);
        probes[72] = true;
        sViewsWithIds.put(R.id.iv_first_recharge1, 54);
        probes[73] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 55);
        probes[74] = true;
        sViewsWithIds.put(R.id.iv_apply_image, 56);
        probes[75] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 57);
        probes[76] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 58);
        probes[77] = true;
        sViewsWithIds.put(R.id.apply_get, 59);
        probes[78] = true;
        sViewsWithIds.put(R.id.pag_take_redbag, 60);
        probes[79] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_relative_layout, 61);
        probes[80] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_room_text, 62);
        probes[81] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_sendMessage, 63);
        probes[82] = true;
        sViewsWithIds.put(R.id.banner, 64);
        probes[83] = true;
        sViewsWithIds.put(R.id.iv_first_recharge2, 65);
        probes[84] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ff_effectArea, 66);
        probes[85] = true;
        sViewsWithIds.put(R.id.svga_publish, 67);
        probes[86] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_empty, 68);
        probes[87] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 69);
        probes[88] = true;
        sViewsWithIds.put(R.id.line_1, 70);
        probes[89] = true;
        sViewsWithIds.put(R.id.tv_close, 71);
        probes[90] = true;
        sViewsWithIds.put(R.id.tv_close_2, 72);
        probes[91] = true;
        sViewsWithIds.put(R.id.line_view2, 73);
        probes[92] = true;
        sViewsWithIds.put(R.id.fl_container_fragment, 74);
        probes[93] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.empty_for_customer, 75);
        probes[94] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_for_close, 76);
        probes[95] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_name_for_close, 77);
        probes[96] = true;
        sViewsWithIds.put(R.id.tv_title_for_close, 78);
        probes[97] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_time_for_close, 79);
        probes[98] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_person, 80);
        probes[99] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_heart, 81);
        probes[100] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_week, 82);
        probes[101] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_complete, 83);
        probes[102] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_parent_menu, 84);
        probes[103] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name_modify, 85);
        probes[104] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_report, 86);
        probes[105] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_revert, 87);
        probes[106] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_close, 88);
        probes[107] = true;
        sViewsWithIds.put(R.id.tv_have_new_msg, 89);
        probes[108] = true;
    }

    /**
     * Starts with all bits set, so hasPendingBindings() reports true even before the constructor's
     * invalidateAll() narrows the flags to 0x1.
     */
    private     long mDirtyFlags = -1L;

    /**
     * Public entry point. It maps the inflated tree into a 90-slot array and passes that to the
     * private constructor.
     */
    public ActivityRoomBuySuperV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // The 90 must be one more than the highest slot in sViewsWithIds (89). If it is smaller,
        // mapBindings has no room for the high-numbered views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }
    /**
     * Takes the already mapped array. Every index cast below must refer to a slot of the matching
     * view type.
     */
    private     ActivityRoomBuySuperV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                  View root, Object[] bindings) {
        // The argument order must match the base constructor's parameter order exactly, because
        // the slots are not in id order. bindings[0] is the root FrameLayout. Changing a view's
        // type in the layout makes its cast here throw ClassCastException.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[59], (android.widget.TextView) bindings[58], (android.widget.TextView) bindings[57], (com.pelrotia.matchmaker.view.banner.LogBannerRoom) bindings[64], (com.pelrotia.matchmaker.view.banner.VerticalBannerRoom) bindings[24], (androidx.constraintlayout.widget.ConstraintLayout) bindings[55], (android.widget.ImageView) bindings[63], (com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView) bindings[25], (android.widget.RelativeLayout) bindings[61], (android.widget.EditText) bindings[62], (android.widget.RelativeLayout) bindings[75], (android.widget.FrameLayout) bindings[66], (android.widget.FrameLayout) bindings[74], (android.widget.LinearLayout) bindings[37], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[49], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[45], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[44], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[50], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[40], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[48], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[47], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[43], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[42], (com.pelrotia.matchmaker.view.RoomBuyV2View) bindings[39], (android.widget.ImageView) bindings[56], (android.widget.ImageView) bindings[7], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[76], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[29], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[30], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[69], (android.widget.ImageView) bindings[21], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[54], (android.widget.ImageView) bindings[65], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[27], (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[26], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[20], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[13], (android.view.View) bindings[70], (android.view.View) bindings[73], (android.widget.FrameLayout) bindings[52], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[14], (android.widget.FrameLayout) bindings[84], (android.widget.LinearLayout) bindings[38], (android.widget.LinearLayout) bindings[46], (android.widget.LinearLayout) bindings[41], (org.libpag.PAGView) bindings[60], (android.widget.RelativeLayout) bindings[12], (com.talvetra.momo.android.view.RoundCornerLinearLayout) bindings[23], (android.widget.RelativeLayout) bindings[22], (android.widget.RelativeLayout) bindings[68], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[28], (android.widget.RelativeLayout) bindings[31], (android.widget.RelativeLayout) bindings[11], (android.widget.FrameLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[51], (androidx.recyclerview.widget.RecyclerView) bindings[18], (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[53], (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[67], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[32], (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[35], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[71], (android.widget.TextView) bindings[72], (android.widget.TextView) bindings[83], (android.widget.TextView) bindings[89], (android.widget.TextView) bindings[16], (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[15], (android.widget.TextView) bindings[77], (android.widget.TextView) bindings[81], (android.widget.TextView) bindings[80], (android.widget.TextView) bindings[82], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[88], (android.widget.TextView) bindings[85], (android.widget.TextView) bindings[86], (android.widget.TextView) bindings[87], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[34], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[79], (android.widget.TextView) bindings[78]);
        boolean[] probes = $jacocoInit();
        probes[1] = true;
        // Clears the tag on the root before setRootTag() links this binding to the root view.
        this.rootLayout.setTag(null);
        probes[2] = true;
        setRootTag(root);
        probes[3] = true;
        // Marks the binding dirty and schedules the first pass of executeBindings().
        invalidateAll();
        probes[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
                    probes[5] = true;
                    mDirtyFlags = 0x1L;
                }
        // Runs outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
        probes[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[8] = true;
            if (mDirtyFlags != 0L) {
                probes[10] = true;
                return true;
            }
            probes[9] = true;
        }
        probes[12] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] probes = $jacocoInit();
        probes[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] probes = $jacocoInit();
        probes[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
                    probes[15] = true;
                    mDirtyFlags = 0l;
                }
        probes[17] = true;
    }

    /**
     * Fetches the probe array on first use and caches it in $jacocoData. The 109 passed here
     * bounds every probe index used in the class.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ActivityRoomBuySuperV2BindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(-6098269811465735441L, "com/wemomo/matchmaker/databinding/ActivityRoomBuySuperV2BindingImpl", 109);
            ActivityRoomBuySuperV2BindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
