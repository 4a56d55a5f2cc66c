/*
 * Ties the large room layout, whose root slot holds a FrameLayout, to the view fields of
 * RoomVideoCallSuperBinding, without any variables or expressions. The static block maps 79 view
 * ids, drawn from two R classes, onto slots 1 to 79. The public constructor has mapBindings fill
 * an 80-slot array with those views plus slot 0, and the private constructor casts every slot into
 * the superclass. Construction ends in invalidateAll, so the scheduled rebind calls
 * executeBindings, which only clears mDirtyFlags. All methods also mark JaCoCo coverage probes.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class RoomVideoCallSuperBindingImpl extends RoomVideoCallSuperBinding {

    /**
     * Shared by every method through $jacocoInit(); it is null until the first call, then holds
     * the array from Offline.getProbes, which each method marks at fixed indices.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Must come first: the probe writes below index into the array it returns, and $jacocoData
        // is still null at class load.
        boolean[] $jacocoInit = $jacocoInit();
        // No included layouts, so mapBindings receives null here and maps only by view id.
        sIncludes = null;
        $jacocoInit[18] = true;
        // Keys are view ids and values are slot indices in the bindings array; mapBindings reads
        // this table to decide where each view it finds goes.
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[19] = true;
        // Ids come from both com.pelrotia.xinpei.R and com.pelrotia.matchmaker.R. The map keys on the
        // int value alone.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 1);
        $jacocoInit[20] = true;
        // Because of that, two ids of equal value from different R classes would leave one entry,
        // with SparseIntArray.put replacing the earlier slot with the later one.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_have, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 3);
        $jacocoInit[22] = true;
        // ll_bottom comes from the matchmaker R class and lands in slot 4, which the private
        // constructor passes as the 39th view argument, cast to LinearLayout.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_bottom, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_apply_list, 7);
        $jacocoInit[26] = true;
        // iv_cube is slot 8 and becomes the 28th view argument, cast to ImageView.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_cube, 8);
        $jacocoInit[27] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 10);
        $jacocoInit[29] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_title_parent, 11);
        $jacocoInit[30] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ri_header, 12);
        $jacocoInit[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_group_name, 13);
        $jacocoInit[32] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 14);
        $jacocoInit[33] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_heart, 15);
        $jacocoInit[34] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_attention_room, 16);
        $jacocoInit[35] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 17);
        $jacocoInit[36] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 18);
        $jacocoInit[37] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 19);
        $jacocoInit[38] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 20);
        $jacocoInit[39] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 21);
        $jacocoInit[40] = true;
        // rank_layout in slot 22 is cast to RoundCornerLinearLayout and passed 45th.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rank_layout, 22);
        $jacocoInit[41] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner_rank, 23);
        $jacocoInit[42] = true;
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
        // friendview_zero1 (matchmaker R, slot 31) and friendview_zero (xinpei R, slot 32) are
        // distinct entries; the constructor casts slot 31 to CardView and slot 32 to
        // VideoCallView, so swapping these values would throw ClassCastException.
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
        // rv_im_message takes slot 41 and rv_online slot 21; the constructor passes 41 before 21,
        // both as RecyclerView.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 41);
        $jacocoInit[60] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 42);
        $jacocoInit[61] = true;
        // svga_angel_come in slot 43 and svga_publish in slot 56 are the two MomoSVGAImageView
        // casts, passed 54th and 55th.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 43);
        $jacocoInit[62] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner, 44);
        $jacocoInit[63] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge1, 45);
        $jacocoInit[64] = true;
        // btn_applyupseat in slot 46 is cast to ConstraintLayout, so the view found at this id
        // must be of that class or construction fails.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 46);
        $jacocoInit[65] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_apply_image, 47);
        $jacocoInit[66] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 48);
        $jacocoInit[67] = true;
        // Slots are numbered by put order, not by argument order: apply_number in slot 49 becomes
        // the first view argument to super, and apply_title in slot 48 the second.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 49);
        $jacocoInit[68] = true;
        // pag_take_redbag, slot 50, is the one slot cast to PAGView, passed 44th.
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
        // rl_room_parent_empty in slot 57 and rl_room_parent_have in slot 2 are both cast to
        // RelativeLayout and passed 47th and 48th.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_empty, 57);
        $jacocoInit[76] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 58);
        $jacocoInit[77] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_1, 59);
        $jacocoInit[78] = true;
        // tv_close (slot 60) and tv_close_2 (slot 61) keep their order as the 59th and 60th view
        // arguments.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close, 60);
        $jacocoInit[79] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_close_2, 61);
        $jacocoInit[80] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.line_view2, 62);
        $jacocoInit[81] = true;
        // fl_container_fragment, slot 63, is cast to FrameLayout and passed 12th, right after
        // ff_effectArea from slot 55.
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
        // tv_num_person in slot 69 and tv_num_heart in slot 70 are passed in reverse: heart 66th,
        // then person 67th.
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
        // Highest slot, 79; mapBindings is sized 80 so that this index fits alongside slot 0.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_have_new_msg, 79);
        $jacocoInit[98] = true;
    }

    public RoomVideoCallSuperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 80 is the 79 table entries plus slot 0, so the highest index, 79, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private RoomVideoCallSuperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All 80 slots, 0 through 79, are passed exactly once, in an order fixed by the superclass
        // constructor, each behind a cast that throws ClassCastException if the found view has
        // another type; a slot that mapBindings left null passes through the cast as null.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (com.pelrotia.matchmaker.view.banner.LogBannerRoom) bindings[44]
            , (com.pelrotia.matchmaker.view.banner.VerticalBannerRoom) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.ImageView) bindings[53]
            , (com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView) bindings[24]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.EditText) bindings[52]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[63]
            , (com.pelrotia.matchmaker.view.VideoCallView) bindings[39]
            , (com.pelrotia.matchmaker.view.VideoCallView) bindings[38]
            , (com.pelrotia.matchmaker.view.VideoCallView) bindings[35]
            , (com.pelrotia.matchmaker.view.VideoCallView) bindings[40]
            , (com.pelrotia.matchmaker.view.VideoCallView) bindings[37]
            , (com.pelrotia.matchmaker.view.VideoCallView) bindings[36]
            , (com.pelrotia.matchmaker.view.VideoCallView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[7]
            , (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[65]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[17]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[62]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (org.libpag.PAGView) bindings[50]
            , (com.talvetra.momo.android.view.RoundCornerLinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[43]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[56]
            , (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[26]
            , (com.pelrotia.matchmaker.android.view.CircleImageView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[15]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[14]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // rootLayout is inherited rather than declared here; its plain tag is cleared before
        // setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        // setRootTag is given the constructor's root parameter, the view passed in, not the
        // rootLayout field.
        setRootTag(root);
        $jacocoInit[3] = true;
        // At this point the field initializer has already set mDirtyFlags to all ones;
        // invalidateAll narrows it to 0x1 and schedules the first rebind.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // Every access to mDirtyFlags in these methods happens under this object's monitor, which
        // keeps writes visible across threads without the field being volatile.
        synchronized(this) {
                mDirtyFlags = 0x1L;
            $jacocoInit[5] = true;
        }
        // Called after the lock is released, so the monitor is not held while the base class
        // schedules executeBindings.
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            // Any nonzero value counts as pending: it is 0x1 after invalidateAll and becomes 0
            // only once executeBindings has run.
            if (mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = RoomVideoCallSuperBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // Asks the agent for this class's probe array, with 99 slots for indices 0 to 98; the
            // long and the path are passed only as identifiers.
            $jacocoData = Offline.getProbes(-9016432427744939566L, "com/pelrotia/matchmaker/databinding/FragmentRoomVideoCallSuperBindingImpl", 99);
            RoomVideoCallSuperBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        // The layout declares no variables, so every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        $jacocoInit[13] = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                // Clearing the flags is the whole bind, as there are no values to push into views;
                // hasPendingBindings then returns false until invalidateAll runs again.
                mDirtyFlags = 0x0L;
            $jacocoInit[15] = true;
        }
        $jacocoInit[17] = true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        // No observable fields are registered, so changes never request a rebind.
        boolean result = false;
        $jacocoInit[14] = true;
        return result;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
