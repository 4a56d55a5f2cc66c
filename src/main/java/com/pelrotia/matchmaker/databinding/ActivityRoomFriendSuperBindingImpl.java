/*
 * Binds a room screen's layout to typed view fields. The static block maps 78 view ids to slots 1
 * to 78, and mapBindings walks the inflated tree into a 79-slot array whose slot 0 holds the root.
 * The private constructor then casts each slot and hands it to the superclass constructor. No
 * variables or observable fields are bound, so the dirty-flag cycle is just invalidateAll setting
 * bit 0x1 and executeBindings clearing it to 0 without touching any view. The public constructor
 * must run mapBindings before the private one casts the slots, and invalidateAll runs last. The
 * static block, both constructors and each override also mark JaCoCo coverage probes in one shared
 * static boolean array.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityRoomFriendSuperBindingImpl extends ActivityRoomFriendSuperBinding  {

    /**
     * No included-layout table is set, so mapBindings is passed null for it next to sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot of the bindings array that mapBindings fills with that view.
     * Slots run from 1 to 78; slot 0 is not listed here because the constructor reads the root
     * from it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // The first call to $jacocoInit creates the shared probe array if it is absent. The static
        // block uses probe indices 18 to 97, setting one after each step.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        // The map must be complete before any constructor runs, because mapBindings reads it on
        // every inflation. A static initializer guarantees that ordering.
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        // Example: the view with id iv_bg lands in slot 1, and the private constructor passes
        // bindings[1], cast to ImageView, to the superclass.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_have, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 3);
        $jacocoInit[22] = true;
        // Ids here come from two different R classes, matchmaker and xinpei. SparseIntArray.put
        // replaces the value on a repeated key, so if two ids were equal, the earlier slot would
        // never be filled.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_bottom, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_apply_list, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_cube, 8);
        $jacocoInit[27] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 10);
        $jacocoInit[29] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_title_parent, 11);
        $jacocoInit[30] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 12);
        $jacocoInit[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_group_name, 13);
        $jacocoInit[32] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 14);
        $jacocoInit[33] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name, 15);
        $jacocoInit[34] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_attention_room, 16);
        $jacocoInit[35] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 17);
        $jacocoInit[36] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 18);
        $jacocoInit[37] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_rank, 19);
        $jacocoInit[38] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner_rank, 20);
        $jacocoInit[39] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.cl_notice_family, 21);
        $jacocoInit[40] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_sweet_love_value, 22);
        $jacocoInit[41] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_left, 23);
        $jacocoInit[42] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_left, 24);
        $jacocoInit[43] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_sweet_countdown, 25);
        $jacocoInit[44] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_right, 26);
        $jacocoInit[45] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_right, 27);
        $jacocoInit[46] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_parent_one_line, 28);
        $jacocoInit[47] = true;
        // The eight FriendView slots are 29 to 32 and 34 to 37. The superclass receives them in a
        // different order, starting with slot 35, so a slot number cannot be read off the argument
        // position.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_zero, 29);
        $jacocoInit[48] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_one, 30);
        $jacocoInit[49] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_two, 31);
        $jacocoInit[50] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_three, 32);
        $jacocoInit[51] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_parent_two_line, 33);
        $jacocoInit[52] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_four, 34);
        $jacocoInit[53] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_five, 35);
        $jacocoInit[54] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_six, 36);
        $jacocoInit[55] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_seven, 37);
        $jacocoInit[56] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_online, 38);
        $jacocoInit[57] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 39);
        $jacocoInit[58] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_online_parent, 40);
        $jacocoInit[59] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 41);
        $jacocoInit[60] = true;
        // Slot 42 (rv_im_message) and slot 39 (rv_online) are both RecyclerViews. The constructor
        // passes 42 before 39, so swapping these two entries here would silently swap the two
        // superclass fields.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 42);
        $jacocoInit[61] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 43);
        $jacocoInit[62] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 44);
        $jacocoInit[63] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge1, 45);
        $jacocoInit[64] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 46);
        $jacocoInit[65] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 47);
        $jacocoInit[66] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 48);
        $jacocoInit[67] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.pag_take_redbag, 49);
        $jacocoInit[68] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_relative_layout, 50);
        $jacocoInit[69] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ed_room_text, 51);
        $jacocoInit[70] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_sendMessage, 52);
        $jacocoInit[71] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner, 53);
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
        // Slot 63 becomes a FrameLayout in the constructor, and the cast there must match the real
        // view type in the layout.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_container_fragment, 63);
        $jacocoInit[82] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.empty_for_customer, 64);
        $jacocoInit[83] = true;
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
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_complete, 72);
        $jacocoInit[91] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_parent_menu, 73);
        $jacocoInit[92] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_name_modify, 74);
        $jacocoInit[93] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_report, 75);
        $jacocoInit[94] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_revert, 76);
        $jacocoInit[95] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_close, 77);
        $jacocoInit[96] = true;
        // Slot 78 is the highest index, which is why the public constructor asks mapBindings for
        // 79 slots (0 through 78). Adding an id means raising that count.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_have_new_msg, 78);
        $jacocoInit[97] = true;
    }
    /**
     * Starts with all 64 bits set, so the binding already counts as pending before the
     * constructor's invalidateAll narrows it to 0x1. Every method that reads or writes it does so
     * inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The root is walked by mapBindings into an Object array of 79 slots, and the work is then
     * delegated to the private constructor. A listed id not found in the tree leaves its slot
     * null, and that null is what the matching superclass field receives.
     */
    public ActivityRoomFriendSuperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    /**
     * Casts every slot to its declared view type and passes them in the superclass parameter
     * order, not slot order. For example, bindings[48] comes first, and bindings[0], the root
     * FrameLayout, sits near the end. A view of another type at any slot makes its cast throw
     * ClassCastException during construction.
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
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // rootLayout is a superclass field. Its tag is cleared only now, after mapBindings has
        // finished reading tags from the tree.
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        // Records this binding on the root view so the binding can be found from that view later,
        // for example through DataBindingUtil.getBinding.
        setRootTag(root);
        $jacocoInit[3] = true;
        // Runs last, so the rebind it requests only sees fully assigned view fields. It also
        // changes mDirtyFlags from all ones to 0x1.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    /**
     * Overwrites any dirty bits with the single bit 0x1 rather than OR-ing into them.
     * requestRebind is called after the synchronized block, so the lock is not held while the
     * rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[5] = true;
            // Going from all ones to 0x1 still leaves the flags nonzero, so hasPendingBindings
            // keeps returning true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    /**
     * Returns true while any dirty bit is set, for example 0x1 right after invalidateAll. It
     * returns false once executeBindings has reset the flags to 0. Reading under the same lock as
     * the writers avoids seeing a stale value.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            if (mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }

    /**
     * No variable fields exist in this class, so both the id and the value are ignored and nothing
     * is stored. Every call returns true, whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        return variableSet;
    }

    /**
     * No observable fields are registered by this class, so this method reports no change and
     * triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    /**
     * Only clears the dirty flags. With no variables there is nothing to write into the views, so
     * after this call hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[15] = true;
            // Reset under the same lock that invalidateAll uses. A concurrent invalidateAll either
            // lands before this line and is cleared, or lands after it and stays pending.
            mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private static transient boolean[] $jacocoData;
    
    /**
     * Fetches this class's probe array from Offline.getProbes on first use and caches it in
     * $jacocoData. Every later call, including the one in the static block, gets the same array,
     * and setting an index to true records that the code after it ran.
     */
    private static boolean[] $jacocoInit() {
        if (ActivityRoomFriendSuperBindingImpl.$jacocoData == null) {
            // The array holds 98 probes, and the indices set in this class lie within 0 to 97.
            ActivityRoomFriendSuperBindingImpl.$jacocoData = Offline.getProbes(2351104437490509490L, "com/pelrotia/matchmaker/databinding/ActivityRoomFriendSuperBindingImpl", 98);
        }
        return ActivityRoomFriendSuperBindingImpl.$jacocoData;
    }
}
