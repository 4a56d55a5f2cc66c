/*
 * Binds the love room screen's inflated layout to the fields of ActivityLoveRoomBinding and routes
 * taps on five of its views to a LoveRoomActivity.ClickProxy held as the view model. The
 * constructors map 35 view slots from the root, create five ClickDispatcher listeners with ids 1
 * to 5, and call invalidateAll. That sets dirty bit 2 and requests a rebind, so executeBindings
 * attaches the listeners once. Taps reach handleClick, which reads mViewModel at click time, so
 * swapping the proxy needs no listener rebind. mDirtyFlags is read and written only under
 * synchronized (this), and every branch records a JaCoCo coverage probe in a shared boolean array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomActivity;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityLoveRoomBindingImpl extends ActivityLoveRoomBinding  implements ClickDispatcher.ClickHandler {
    /**
     * Per-class JaCoCo probe array, filled lazily by $jacocoInit. Each entry is set true once its
     * code path has run.
     */
    private static transient boolean[] $jacocoData;

    /**
     * Each callback is created once in the constructor and never replaced. It carries the id that
     * handleClick switches on: 1 chat, 2 more, 3 save rule, 4 withdraw, 5 upgrade.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view resource ids to their slots in the bindings array. Slots 0 to 5 are absent here;
     * the constructor clears the tags on those views once they are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 (value 1) marks a view model change and bit 2 (value 2) a full invalidate. Only bit 2
     * causes work in executeBindings. It starts as all ones and is overwritten with 2 by
     * invalidateAll at the end of construction.
     */
    private long mDirtyFlags = -1L;
    /**
     * Bound to slot 1; its taps dispatch source id 1, which calls onChatClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    /**
     * Bound to slot 2; its taps dispatch source id 2, which calls onMoreClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;

    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[69] = true;
        // Slot numbers run 6 through 34 with no gaps, which together with slots 0 to 5 fills the
        // 35 slots requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        probes[70] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_lover_room_list_enter, 6);
        probes[71] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_love_length, 7);
        probes[72] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_love_duration_day, 8);
        probes[73] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_love_duration_hour, 9);
        probes[74] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_love_duration_min, 10);
        probes[75] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_love_duration_sec, 11);
        probes[76] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.cl_avatar, 12);
        probes[77] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_love_length_icon, 13);
        probes[78] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_avatar_left, 14);
        probes[79] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_bg_left, 15);
        probes[80] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_left, 16);
        probes[81] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_avatar_right, 17);
        probes[82] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_bg_right, 18);
        probes[83] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_avatar_right, 19);
        probes[84] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_call_time, 20);
        probes[85] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_message_count, 21);
        probes[86] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_rewards, 22);
        probes[87] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_woman_take, 23);
        probes[88] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_woman_reward_take, 24);
        probes[89] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_woman_today, 25);
        probes[90] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_woman_reward_today, 26);
        probes[91] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.ll_man_love_count, 27);
        probes[92] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_man_love_count, 28);
        probes[93] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_piggybank_level, 29);
        probes[94] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_wish_list_enter, 30);
        probes[95] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_bottom_button, 31);
        probes[96] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_take_money, 32);
        probes[97] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_room_notice, 33);
        probes[98] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_user_guide, 34);
        probes[99] = true;
    }

    public ActivityLoveRoomBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 35 is the size of the bindings array, one slot per view index 0 to 34. The private
        // constructor then casts each slot to its view type.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 35, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }

    /**
     * Runs on a tap, with the id of the ClickDispatcher that fired. A null view model or an
     * unknown id makes the tap a no-op, so taps before setViewModel are silently dropped.
     */
    @Override
    public final void handleClick(int sourceId, View view) {
        boolean hasProxy;
        boolean[] $jacocoInit = $jacocoInit();
        LoveRoomActivity.ClickProxy proxy;
        switch (sourceId) {
            case 1:
                // The proxy is read at tap time rather than captured when the listener was
                // attached, so the latest setViewModel value is used.
                proxy = this.mViewModel;
                if (proxy != null) {
                    $jacocoInit[63] = true;
                    hasProxy = true;
                } else {
                    hasProxy = false;
                    $jacocoInit[64] = true;
                }
                if (!hasProxy) {
                    $jacocoInit[65] = true;
                    break;
                } else {
                    $jacocoInit[66] = true;
                    proxy.onChatClick();
                    $jacocoInit[67] = true;
                    break;
                }
            case 2:
                proxy = this.mViewModel;
                if (proxy != null) {
                    $jacocoInit[48] = true;
                    hasProxy = true;
                } else {
                    hasProxy = false;
                    $jacocoInit[49] = true;
                }
                if (!hasProxy) {
                    $jacocoInit[50] = true;
                    break;
                } else {
                    $jacocoInit[51] = true;
                    proxy.onMoreClick();
                    $jacocoInit[52] = true;
                    break;
                }
            case 3:
                proxy = this.mViewModel;
                if (proxy != null) {
                    $jacocoInit[58] = true;
                    hasProxy = true;
                } else {
                    hasProxy = false;
                    $jacocoInit[59] = true;
                }
                if (!hasProxy) {
                    $jacocoInit[60] = true;
                    break;
                } else {
                    $jacocoInit[61] = true;
                    proxy.onSaveRuleClick();
                    $jacocoInit[62] = true;
                    break;
                }
            case 4:
                proxy = this.mViewModel;
                if (proxy != null) {
                    $jacocoInit[43] = true;
                    hasProxy = true;
                } else {
                    hasProxy = false;
                    $jacocoInit[44] = true;
                }
                if (!hasProxy) {
                    $jacocoInit[45] = true;
                    break;
                } else {
                    $jacocoInit[46] = true;
                    proxy.onWithdrawClick();
                    $jacocoInit[47] = true;
                    break;
                }
            case 5:
                proxy = this.mViewModel;
                if (proxy != null) {
                    $jacocoInit[53] = true;
                    hasProxy = true;
                } else {
                    hasProxy = false;
                    $jacocoInit[54] = true;
                }
                if (!hasProxy) {
                    $jacocoInit[55] = true;
                    break;
                } else {
                    $jacocoInit[56] = true;
                    proxy.onUpgradeClick();
                    $jacocoInit[57] = true;
                    break;
                }
            // Only ids 1 to 5 are ever handed out by the constructor, so this branch only records
            // its probe.
            default:
                $jacocoInit[42] = true;
                break;
        }
        $jacocoInit[68] = true;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        long dirtyFlags = 0;
        synchronized (this) {
            try {
                $jacocoInit[32] = true;
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[33] = true;
                throw throwable;
            }
        }
        // Only a full invalidate (bit 2) reattaches listeners. For example, after setViewModel
        // alone the flags are 1, 1 & 2 is 0, and nothing is rebound, because handleClick reads the
        // proxy itself.
        if ((dirtyFlags & 2) == 0) {
            $jacocoInit[34] = true;
        } else {
            $jacocoInit[35] = true;
            // Each view gets the callback whose id matches its action: center 5 upgrade, seat one
            // 3 save rule, seat two 4 withdraw, slots 1 and 2 chat and more.
            this.centerContainer.setOnClickListener(this.mCallback5);
            $jacocoInit[36] = true;
            this.seatContainerOne.setOnClickListener(this.mCallback3);
            $jacocoInit[37] = true;
            this.seatContainerTwo.setOnClickListener(this.mCallback4);
            $jacocoInit[38] = true;
            this.mboundView1.setOnClickListener(this.mCallback1);
            $jacocoInit[39] = true;
            this.mboundView2.setOnClickListener(this.mCallback2);
            $jacocoInit[40] = true;
        }
        $jacocoInit[41] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[18] = true;
                if (this.mDirtyFlags == 0) {
                    $jacocoInit[19] = true;
                } else {
                    $jacocoInit[20] = true;
                    return true;
                }
            } catch (Throwable throwable) {
                $jacocoInit[21] = true;
                throw throwable;
            }
        }
        $jacocoInit[22] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // Assigns rather than ORs, so a pending bit 1 is replaced by 2. Nothing is lost,
                // because bit 2 alone triggers the full listener pass.
                this.mDirtyFlags = 2;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[17] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[31] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean handled = true;
        if (3 == variableId) {
            $jacocoInit[23] = true;
            setViewModel((LoveRoomActivity.ClickProxy) variable);
            $jacocoInit[24] = true;
        } else {
            handled = false;
            $jacocoInit[25] = true;
        }
        $jacocoInit[26] = true;
        return handled;
    }

    /**
     * The casts must follow the parameter order of the ActivityLoveRoomBinding constructor; a
     * mismatch fails with ClassCastException or binds the wrong view. bindings[0] is the root
     * RelativeLayout.
     */
    private ActivityLoveRoomBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The third argument 0 is the number of observable local fields. The private fields
        // mboundView1 and mboundView2 are assigned below, after super, because the superclass has
        // no parameters for them.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[12], (ImageView) bindings[15], (ImageView) bindings[18], (CircleImageView) bindings[16], (CircleImageView) bindings[19], (ImageView) bindings[13], (ImageView) bindings[6], (ImageView) bindings[29], (ImageView) bindings[34], (ImageView) bindings[30], (LinearLayout) bindings[31], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[27], (LinearLayout) bindings[22], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[23], (LinearLayout) bindings[25], (RelativeLayout) bindings[14], (RelativeLayout) bindings[17], (RelativeLayout) bindings[0], (TextView) bindings[20], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[28], (TextView) bindings[21], (TextView) bindings[33], (TextView) bindings[32], (TextView) bindings[24], (TextView) bindings[26]);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clearing the tags on views mapped by tag keeps those tags from being mistaken for
        // binding markers later.
        this.centerContainer.setTag(null);
        $jacocoInit[2] = true;
        this.seatContainerOne.setTag(null);
        $jacocoInit[3] = true;
        this.seatContainerTwo.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        $jacocoInit[4] = true;
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        $jacocoInit[5] = true;
        this.mboundView2.setTag(null);
        $jacocoInit[6] = true;
        this.seatLayoutThree.setTag(null);
        $jacocoInit[7] = true;
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(view);
        $jacocoInit[8] = true;
        // Each dispatcher receives this binding as handler, so every tap funnels into handleClick
        // with the given id.
        this.mCallback4 = new ClickDispatcher(this, 4);
        $jacocoInit[9] = true;
        this.mCallback2 = new ClickDispatcher(this, 2);
        $jacocoInit[10] = true;
        this.mCallback5 = new ClickDispatcher(this, 5);
        $jacocoInit[11] = true;
        this.mCallback3 = new ClickDispatcher(this, 3);
        $jacocoInit[12] = true;
        this.mCallback1 = new ClickDispatcher(this, 1);
        $jacocoInit[13] = true;
        // Called last, after all callbacks exist, because the first executeBindings attaches them
        // and would otherwise set null listeners.
        invalidateAll();
        $jacocoInit[14] = true;
    }

    @Override
    public void setViewModel(@Nullable LoveRoomActivity.ClickProxy proxy) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mViewModel = proxy;
        synchronized (this) {
            try {
                $jacocoInit[27] = true;
                this.mDirtyFlags |= 1;
            } catch (Throwable throwable) {
                $jacocoInit[28] = true;
                throw throwable;
            }
        }
        notifyPropertyChanged(3);
        $jacocoInit[29] = true;
        super.requestRebind();
        $jacocoInit[30] = true;
    }

    /**
     * Fetches the probe array once per class from the JaCoCo runtime, keyed by the class id and
     * name with 100 probes, and caches it. Later calls return the cached array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(8936672790518392367L,
                    "com/pelrotia/matchmaker/databinding/ActivityLoveRoomBindingImpl", 100);
            $jacocoData = probes;
        }
        return probes;
    }
}
