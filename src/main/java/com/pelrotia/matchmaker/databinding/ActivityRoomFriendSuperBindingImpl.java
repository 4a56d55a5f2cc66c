package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Holds the room screen's views in typed fields. No variables or expressions exist here, so
 * binding work is limited to dirty-flag bookkeeping.
 */
public class ActivityRoomFriendSuperBindingImpl extends ActivityRoomFriendSuperBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
     * at 1 and runs to 78.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // The probe array is fetched before any index is set. The static block uses indices 18 to
        // 97.
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        probes[19] = true;
        // Ids come from two resource classes, xinpei and matchmaker. Each must match the id on the
        // inflated view, or mapBindings leaves that slot null and the cast below yields a null
        // field.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 1);
        probes[20] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_have, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 3);
        probes[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_bottom, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 6);
        probes[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_apply_list, 7);
        probes[26] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_cube, 8);
        probes[27] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 9);
        probes[28] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 10);
        probes[29] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_title_parent, 11);
        probes[30] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 12);
        probes[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_group_name, 13);
        probes[32] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 14);
        probes[33] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name, 15);
        probes[34] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_attention_room, 16);
        probes[35] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 17);
        probes[36] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 18);
        probes[37] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_rank, 19);
        probes[38] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner_rank, 20);
        probes[39] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.cl_notice_family, 21);
        probes[40] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_sweet_love_value, 22);
        probes[41] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_left, 23);
        probes[42] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_left, 24);
        probes[43] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_sweet_countdown, 25);
        probes[44] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_right, 26);
        probes[45] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_right, 27);
        probes[46] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_parent_one_line, 28);
        probes[47] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_zero, 29);
        probes[48] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_one, 30);
        probes[49] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_two, 31);
        probes[50] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_three, 32);
        probes[51] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_parent_two_line, 33);
        probes[52] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_four, 34);
        probes[53] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_five, 35);
        probes[54] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_six, 36);
        probes[55] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_seven, 37);
        probes[56] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_online, 38);
        probes[57] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 39);
        probes[58] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_online_parent, 40);
        probes[59] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 41);
        probes[60] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 42);
        probes[61] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 43);
        probes[62] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 44);
        probes[63] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge1, 45);
        probes[64] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 46);
        probes[65] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 47);
        probes[66] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 48);
        probes[67] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.pag_take_redbag, 49);
        probes[68] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_relative_layout, 50);
        probes[69] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_room_text, 51);
        probes[70] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_sendMessage, 52);
        probes[71] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner, 53);
        probes[72] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge2, 54);
        probes[73] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ff_effectArea, 55);
        probes[74] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.svga_publish, 56);
        probes[75] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_empty, 57);
        probes[76] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 58);
        probes[77] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_1, 59);
        probes[78] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close, 60);
        probes[79] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close_2, 61);
        probes[80] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_view2, 62);
        probes[81] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_container_fragment, 63);
        probes[82] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.empty_for_customer, 64);
        probes[83] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_for_close, 65);
        probes[84] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_name_for_close, 66);
        probes[85] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_title_for_close, 67);
        probes[86] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_time_for_close, 68);
        probes[87] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_person, 69);
        probes[88] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_heart, 70);
        probes[89] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_num_week, 71);
        probes[90] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_complete, 72);
        probes[91] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_parent_menu, 73);
        probes[92] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name_modify, 74);
        probes[93] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_report, 75);
        probes[94] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_revert, 76);
        probes[95] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_close, 77);
        probes[96] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_have_new_msg, 78);
        probes[97] = true;
    }
    /**
     * All bits are set so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRoomFriendSuperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 79 is the highest slot (78) plus one. A new view needs a new sViewsWithIds entry, a
        // larger count here and a cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }
    /**
     * Each slot is cast to the type the superclass expects at that argument position. The order
     * follows the superclass parameters, not slot numbers, so a wrong index either throws
     * ClassCastException or silently wires the wrong view of the same type.
     */
    private ActivityRoomFriendSuperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (com.pelrotia.matchmaker.view.banner.LogBannerRoom) bindings[53]
            , (com.pelrotia.matchmaker.view.banner.VerticalBannerRoom) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.ImageView) bindings[52]
            , (com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView) bindings[21]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.EditText) bindings[51]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[63]
            , (com.pelrotia.matchmaker.view.FriendView) bindings[35]
            , (com.pelrotia.matchmaker.view.FriendView) bindings[34]
            , (com.pelrotia.matchmaker.view.FriendView) bindings[30]
            , (com.pelrotia.matchmaker.view.FriendView) bindings[37]
            , (com.pelrotia.matchmaker.view.FriendView) bindings[36]
            , (com.pelrotia.matchmaker.view.FriendView) bindings[32]
            , (com.pelrotia.matchmaker.view.FriendView) bindings[31]
            , (com.pelrotia.matchmaker.view.FriendView) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[65]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[12]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[62]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (com.talvetra.momo.android.view.RoundCornerLinearLayout) bindings[19]
            , (org.libpag.PAGView) bindings[49]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[44]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[56]
            , (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[23]
            , (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[78]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[14]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[77]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[15]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            );
        boolean[] probes = $jacocoInit();
        probes[1] = true;
        // rootLayout is slot 0, the root view. Its tag is cleared once the view is held in a
        // field.
        this.rootLayout.setTag(null);
        probes[2] = true;
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        probes[3] = true;
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
        probes[4] = true;
    }

    /**
     * Resets the flags to bit 0, the only flag defined here, and schedules a rebind. The lock
     * guards mDirtyFlags, which hasPendingBindings and executeBindings also touch. requestRebind
     * runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[5] = true;
            mDirtyFlags = 0x1L;
        }
        requestRebind();
        probes[7] = true;
    }

    /**
     * Returns true from construction until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[8] = true;
            if (mDirtyFlags != 0) {
                probes[10] = true;
                return true;
            }
            probes[9] = true;
        }
        probes[12] = true;
        return false;
    }

    /**
     * Accepts any id and stores nothing. The return value reports the variable as set whatever the
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        boolean[] probes = $jacocoInit();
        probes[13] = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] probes = $jacocoInit();
        probes[14] = true;
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only clears the flags, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[15] = true;
            mDirtyFlags = 0;
        }
        probes[17] = true;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private static transient boolean[] $jacocoData;
    
    /**
     * Fetches the coverage probe array once per class from Offline.getProbes, keyed by class id
     * and name. 98 is the array length and must exceed the highest probe index used here (97).
     */
    private static boolean[] $jacocoInit() {
        if (ActivityRoomFriendSuperBindingImpl.$jacocoData == null) {
            ActivityRoomFriendSuperBindingImpl.$jacocoData = Offline.getProbes(2351104437490509490L, "com/pelrotia/matchmaker/databinding/ActivityRoomFriendSuperBindingImpl", 98);
        }
        return ActivityRoomFriendSuperBindingImpl.$jacocoData;
    }
}
