/*
 * Concrete binding for ActivityRoomBuySuperBinding. It maps 84 views that carry ids, plus the
 * root, into one array and passes the elements, each cast to its view type, to the superclass
 * constructor. The static table turns resource ids into array slots, and mapBindings walks the
 * inflated tree to fill the array by those slots. Slot 0, which no table entry uses, becomes the
 * root FrameLayout. No variables or observable fields are bound, so the dirty-flag cycle
 * (invalidateAll, hasPendingBindings, executeBindings) only sets and clears a single flag under
 * this object's lock.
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
import com.pelrotia.matchmaker.view.RoomBuyView;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.view.banner.VerticalBannerRoom;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.libpag.PAGView;

public class ActivityRoomBuySuperBindingImpl
        extends ActivityRoomBuySuperBinding {

    /**
     * Probe flags for this class, with 98 slots. The constructors and binding methods mark 0 to
     * 17, and the static initializer marks 18 to 97.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;

    /**
     * Left null, so mapBindings builds no nested bindings; every view slot comes from
     * sViewsWithIds or is the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slots 1 to 84 are taken, and
     * slot 0 stays free for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending. Starting at -1 makes hasPendingBindings true
     * before anything runs; invalidateAll later sets 1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        // The ids come from both com.pelrotia.xinpei.R and com.pelrotia.matchmaker.R.
        // SparseIntArray.put replaces an earlier entry with the same key, so two entries sharing
        // one id would leave only the later slot mapped.
        sViewsWithIds = new SparseIntArray();
        probes[19] = true;
        // Example: the view with id iv_bg is stored at bindings[1], which the private constructor
        // casts to ImageView.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_bg, 1);
        probes[20] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_room_parent_have, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 3);
        probes[22] = true;
        // Example: ll_bottom goes to slot 4, and the constructor passes bindings[4] on as a
        // LinearLayout.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_bottom, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_text2, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_open_close_mic, 6);
        probes[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_apply_list, 7);
        probes[26] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_carnie, 8);
        probes[27] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_box, 9);
        probes[28] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_title_parent, 10);
        probes[29] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ri_header, 11);
        probes[30] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_title_avatar, 12);
        probes[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_group_name, 13);
        probes[32] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_hn_name, 14);
        probes[33] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_heart, 15);
        probes[34] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_attention_room, 16);
        probes[35] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_online, 17);
        probes[36] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_online_num_friend, 18);
        probes[37] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_room_share, 19);
        probes[38] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close_room, 20);
        probes[39] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_rank, 21);
        probes[40] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_banner_rank, 22);
        probes[41] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.banner_rank, 23);
        probes[42] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.cl_notice_family, 24);
        probes[43] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_rank_cpdd, 25);
        probes[44] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_sweet_love_value, 26);
        probes[45] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_left, 27);
        probes[46] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_left, 28);
        probes[47] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_sweet_countdown, 29);
        probes[48] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.sweet_love_right, 30);
        probes[49] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sweet_name_right, 31);
        probes[50] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_vedio, 32);
        probes[51] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_parent_one_line, 33);
        probes[52] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_zero, 34);
        probes[53] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_parent_two_line, 35);
        probes[54] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_one, 36);
        probes[55] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_two, 37);
        probes[56] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_three, 38);
        probes[57] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.friendview_four, 39);
        probes[58] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rv_im_message, 40);
        probes[59] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_angel_comming_parent, 41);
        probes[60] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.svga_angel_come, 42);
        probes[61] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_first_recharge1, 43);
        probes[62] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.btn_applyupseat, 44);
        probes[63] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_apply_image, 45);
        probes[64] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_title, 46);
        probes[65] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.apply_number, 47);
        probes[66] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.apply_get, 48);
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
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.apply_text, 79);
        // Slots 79 to 84 finish the table without probe marks. Slot 84 is the highest, one below
        // the array size of 85 passed to mapBindings.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.apply_tips, 80);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.end_layout, 81);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_close_room, 82);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_content, 83);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_star_value, 84);
    }

    /**
     * Entry point for an inflated layout. mapBindings walks root's view tree and returns an array
     * of 85 slots (the 84 table slots plus slot 0 for the root), filled through sViewsWithIds. The
     * private constructor then unpacks that array.
     */
    public ActivityRoomBuySuperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // in the table needs this count raised, or its index falls outside the bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 85,
                sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }

    /**
     * Each argument's position must match the superclass constructor's parameter order, and each
     * cast must match the view actually found at that slot. For example, bindings[48], the
     * apply_get view, is the first view argument and is cast to TextView. A wrong type throws
     * ClassCastException here, while a wrong order quietly wires views to the wrong fields. The 0
     * means no observable fields are registered.
     */
    private ActivityRoomBuySuperBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[48]
                , (TextView) bindings[47]
                , (TextView) bindings[46]
                , (LogBannerRoom) bindings[53]
                , (VerticalBannerRoom) bindings[23]
                , (ConstraintLayout) bindings[44]
                , (ImageView) bindings[52]
                , (NoticeAndFamilyView) bindings[24]
                , (RelativeLayout) bindings[50]
                , (EditText) bindings[51]
                , (RelativeLayout) bindings[64]
                , (FrameLayout) bindings[55]
                , (FrameLayout) bindings[63]
                , (LinearLayout) bindings[32]
                , (RoomBuyView) bindings[39]
                , (RoomBuyView) bindings[36]
                , (RoomBuyView) bindings[38]
                , (RoomBuyView) bindings[37]
                , (RoomBuyView) bindings[34]
                , (ImageView) bindings[45]
                , (ImageView) bindings[7]
                , (CircleImageView) bindings[65]
                , (ImageView) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[58]
                , (ImageView) bindings[20]
                , (ImageView) bindings[43]
                , (ImageView) bindings[54]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[25]
                , (ImageView) bindings[9]
                , (ImageView) bindings[19]
                , (CircleImageView) bindings[12]
                , (View) bindings[59]
                , (View) bindings[62]
                , (FrameLayout) bindings[41]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[13]
                , (FrameLayout) bindings[73]
                , (FrameLayout) bindings[33]
                , (LinearLayout) bindings[35]
                , (PAGView) bindings[49]
                , (RelativeLayout) bindings[11]
                , (RoundCornerLinearLayout) bindings[22]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[57]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[10]
                , (FrameLayout) bindings[0]
                , (RecyclerView) bindings[40]
                , (RecyclerView) bindings[17]
                , (MomoSVGAImageView) bindings[42]
                , (MomoSVGAImageView) bindings[56]
                , (CircleImageView) bindings[27]
                , (CircleImageView) bindings[30]
                , (TextView) bindings[16]
                , (TextView) bindings[60]
                , (TextView) bindings[61]
                , (TextView) bindings[72]
                , (TextView) bindings[78]
                , (TextView) bindings[15]
                , (BoldTextView) bindings[14]
                , (TextView) bindings[66]
                , (TextView) bindings[70]
                , (TextView) bindings[69]
                , (TextView) bindings[71]
                , (TextView) bindings[18]
                , (TextView) bindings[77]
                , (TextView) bindings[74]
                , (TextView) bindings[75]
                , (TextView) bindings[76]
                , (TextView) bindings[5]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[31]
                , (TextView) bindings[68]
                , (TextView) bindings[67]
                , (TextView) bindings[79]
                , (TextView) bindings[80]
                , (RelativeLayout) bindings[81]
                , (RelativeLayout) bindings[82]
                , (RelativeLayout) bindings[83]
                , (TextView) bindings[84]
        );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the view tag on the root container after mapBindings has read it.
        this.rootContainer.setTag(null);
        $jacocoInit[2] = true;
        // Stores this binding on root so that later lookups from the view, such as
        // DataBindingUtil.getBinding, return this instance.
        setRootTag(root);
        $jacocoInit[3] = true;
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // The flag write is locked so it cannot interleave with the read in hasPendingBindings or
        // the clear in executeBindings on another thread. requestRebind runs only after the lock
        // is released.
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Example: right after construction invalidateAll has set the flag to 1, so this
                // returns true until executeBindings sets it to 0.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so nothing is stored, and the method reports
        // true for every id.
        $jacocoInit()[13] = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // Only the flag is cleared; with no variables or expressions, nothing is pushed
                // into the views.
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a change to report.
        $jacocoInit()[14] = true;
        return false;
    }

    // Lazily fetches the coverage probe array for this class.
    private static /* synthetic */ boolean[] $jacocoInit() {
        // Later calls reuse the cached array. Its size of 98 covers slots 0 to 97 used in this
        // class.
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] $jacocoInit = Offline.getProbes(6452411988574230146L, "com/pelrotia/matchmaker/databinding/ActivityRoomBuySuperBindingImpl", 98);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }
}
