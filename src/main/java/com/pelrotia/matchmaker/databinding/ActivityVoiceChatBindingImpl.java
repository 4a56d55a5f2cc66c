/*
 * Binds a voice chat screen's views to a view model's LiveData values and sends eight click
 * targets to a call action listener. The constructor finds views with mapBindings, clears their
 * tags and builds one click dispatcher per target. invalidateAll then forces a full first pass.
 * Each observed LiveData change, and each view model or callback change, sets one bit in a shared
 * dirty mask under the object lock. executeBindings takes and clears that mask, re-reads only the
 * groups whose bits are set, and writes text, images and visibility to the views, while
 * handleClick reads the current callback only when a click arrives.
 */
package com.pelrotia.matchmaker.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelrotia.matchmaker.binding.adapter.ImageViewAdapterKt;
import com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceViewModel;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Implements ClickDispatcher.ClickHandler so the eight dispatchers built in the constructor can
 * hand clicks back to handleClick. The view fields it writes, such as avatarImage and
 * stopVoiceButton, and mViewModel and mChatCallback are not declared here, so they come from
 * ActivityVoiceChatBinding.
 */
public class ActivityVoiceChatBindingImpl extends ActivityVoiceChatBinding
        implements ClickDispatcher.ClickHandler {

    /**
     * Coverage array shared by every instance and filled lazily by $jacocoInit. Each write of true
     * to one of its entries only records that a branch ran; none of them changes what is bound.
     */
    private static transient boolean[] $jacocoData;
    /**
     * Stays null, which tells mapBindings that this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to fixed slots 21 to 34 of the bindings array. Slots 0 to 20 are not
     * listed here, and the private constructor reads every slot by these same numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Filled from slot 14. executeBindings passes it the boxed newbie flag through setGone
     * together with three other views.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Filled from slot 16. Its setGone argument is notMuted, so only the muted LiveData and full
     * passes change it.
     */
    @NonNull
    private final RelativeLayout mboundView16;

    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener wraps this binding with a fixed index from 1 to 8, and that index picks the
     * case in handleClick. They are created once in the constructor and only attached on a full
     * pass. This one, index 8, goes on panelActionText and ends in onPanelActionClick; mCallback4,
     * declared above, goes on stopVoiceButton and ends in onStopVoiceClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Index 3, attached to thirdActionLayout and routed to onThirdActionClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Index 2, attached to secondActionLayout and routed to onSecondActionClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Index 6, attached to extraActionText, whose visibility depends on both the newbie flag and
     * the hot gift flag; routed to onExtraActionClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Index 1, attached to firstActionLayout and routed to onFirstActionClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Index 7, attached to sideActionText and routed to onSideActionClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Index 5, attached to cancelChatButton and routed to the listener's cancel method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;


    static {
        // Builds the id-to-slot table once per class load, before any instance exists. Each slot
        // number here must agree with the cast the private constructor applies to that slot. For
        // example, fragment_gift_container goes to slot 31, which the constructor casts to
        // FrameLayout for its first view argument. The ids come from both the matchmaker and the
        // xinpei R classes, and each of slots 21 to 34 is used once.
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[374] = true;
        sViewsWithIds = new SparseIntArray();
        probes[375] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_intimacy, 21);
        probes[376] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_warn_root, 22);
        probes[377] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_marquee_text, 23);
        probes[378] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_warning, 24);
        probes[379] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_mic_status, 25);
        probes[380] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_canel, 26);
        probes[381] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_hot_gift, 27);
        probes[382] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.task_banner, 28);
        probes[383] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_money_detail, 29);
        probes[384] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.svg_coin, 30);
        probes[385] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.fragment_gift_container, 31);
        probes[386] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_shadow, 32);
        probes[387] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.recharge_view, 33);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_voice_icon, 34);
        probes[388] = true;
    }

    /**
     * The 35 passed to mapBindings is the array length, which covers slots 0 to 34 inclusive.
     */
    public ActivityVoiceChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Lets mapBindings walk the root view tree once into a 35-slot array and hands that array
        // to the private constructor, which reads views out of it by slot. bindingComponent is
        // passed through unchanged both times.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    /**
     * The 15 given to the superclass is the number of observed LiveData fields, matching local ids
     * 0 to 14 used by onFieldChange and updateLiveDataRegistration. Each cast fixes a slot's view
     * type, so a layout edit that moves a view to another slot or changes its class throws
     * ClassCastException here at inflation time.
     */
    private ActivityVoiceChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (android.widget.FrameLayout) bindings[31]
            , (com.talvetra.momo.android.view.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (com.talvetra.momo.android.view.RoundCornerLinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelrotia.matchmaker.view.RechargeView) bindings[33]
            , (android.view.View) bindings[21]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[0]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[30]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[19]
            , (com.pelrotia.matchmaker.view.banner.TextBanner) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[34]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the tag of every view that has a binding expression once mapBindings has placed
        // it. Views that only appear in sViewsWithIds, such as the recharge view or the gift
        // container, are left as they are.
        this.avatarImage.setTag(null);
        $jacocoInit[2] = true;
        this.cancelChatButton.setTag(null);
        $jacocoInit[3] = true;
        this.sideActionText.setTag(null);
        $jacocoInit[4] = true;
        this.stopVoiceButton.setTag(null);
        $jacocoInit[5] = true;
        this.headerImage.setTag(null);
        $jacocoInit[6] = true;
        this.extraActionText.setTag(null);
        $jacocoInit[7] = true;
        this.micLayout.setTag(null);
        $jacocoInit[8] = true;
        this.thirdActionLayout.setTag(null);
        $jacocoInit[9] = true;
        this.secondActionLayout.setTag(null);
        $jacocoInit[10] = true;
        this.firstActionLayout.setTag(null);
        // mboundView0 is taken from slot 1 and mboundView1 from slot 14, so these field names do
        // not follow slot numbers. rootLayout is the view in slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        $jacocoInit[11] = true;
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[14];
        $jacocoInit[12] = true;
        this.mboundView1.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        $jacocoInit[13] = true;
        this.mboundView16.setTag(null);
        $jacocoInit[14] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[15] = true;
        this.svgaAnimation.setTag(null);
        $jacocoInit[16] = true;
        this.subtitleText.setTag(null);
        $jacocoInit[17] = true;
        this.nicknameText.setTag(null);
        $jacocoInit[18] = true;
        this.newbieTextView.setTag(null);
        $jacocoInit[19] = true;
        this.panelActionText.setTag(null);
        $jacocoInit[20] = true;
        this.statusTextView.setTag(null);
        $jacocoInit[21] = true;
        this.warningTextView.setTag(null);
        $jacocoInit[22] = true;
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        $jacocoInit[23] = true;
        // The listener fields are final, so they must be set here, and they have to exist before
        // the first binding pass attaches them under bit 0x20000.
        mCallback4 = new ClickDispatcher(this, 4);
        $jacocoInit[24] = true;
        mCallback8 = new ClickDispatcher(this, 8);
        $jacocoInit[25] = true;
        mCallback3 = new ClickDispatcher(this, 3);
        $jacocoInit[26] = true;
        mCallback2 = new ClickDispatcher(this, 2);
        $jacocoInit[27] = true;
        mCallback6 = new ClickDispatcher(this, 6);
        $jacocoInit[28] = true;
        mCallback1 = new ClickDispatcher(this, 1);
        $jacocoInit[29] = true;
        mCallback7 = new ClickDispatcher(this, 7);
        $jacocoInit[30] = true;
        mCallback5 = new ClickDispatcher(this, 5);
        $jacocoInit[31] = true;
        // Replaces the all-ones starting value of mDirtyFlags with bit 0x20000 alone and schedules
        // the first pass, in which every group's mask matches, so each view receives its initial
        // state and its listener.
        invalidateAll();
        $jacocoInit[32] = true;
    }

    /**
     * Reads the mask under the lock, so a bit set by a concurrent setter is seen. Any set bit
     * counts as pending, including 0x10000 from setChatCallback alone, even though executeBindings
     * then finds no view to update for that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[36] = true;
            if (mDirtyFlags != 0) {
                $jacocoInit[38] = true;
                return true;
            }
            $jacocoInit[37] = true;
        }
        $jacocoInit[40] = true;
        return false;
    }

    /**
     * Assigns rather than ORs, so per-field bits already pending are dropped. That loses nothing,
     * because every group mask in executeBindings also contains 0x20000. requestRebind runs
     * outside the lock so the scheduling call does not hold this object.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[33] = true;
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
        $jacocoInit()[35] = true;
    }

    /**
     * localFieldId is the id that was given to updateLiveDataRegistration: 0 header text, 1
     * intimacy, 2 nickname, 3 mic enabled, 4 status text, 5 voice open, 6 newbie flag, 7 subtitle,
     * 8 muted, 9 coin count, 10 newbie text, 11 hot gift, 12 warning text, 13 can recharge, 14
     * avatar url. The result tells the base class whether a rebind is needed; an id outside 0 to
     * 14 gives false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        switch (localFieldId) {
            case 0 :
                boolean onChangeHeaderText = onChangeHeaderText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[55] = true;
                return onChangeHeaderText;
            case 1 :
                boolean onChangeIntimacyValue = onChangeIntimacyValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
                $jacocoInit[56] = true;
                return onChangeIntimacyValue;
            case 2 :
                boolean onChangeNickname = onChangeNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[57] = true;
                return onChangeNickname;
            case 3 :
                boolean onChangeMicEnabled = onChangeMicEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[58] = true;
                return onChangeMicEnabled;
            case 4 :
                boolean onChangeStatusText = onChangeStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[59] = true;
                return onChangeStatusText;
            case 5 :
                boolean onChangeVoiceOpen = onChangeVoiceOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[60] = true;
                return onChangeVoiceOpen;
            case 6 :
                boolean onChangeNewbieFlag = onChangeNewbieFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[61] = true;
                return onChangeNewbieFlag;
            case 7 :
                boolean onChangeSubtitle = onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[62] = true;
                return onChangeSubtitle;
            case 8 :
                boolean onChangeMuted = onChangeMuted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[63] = true;
                return onChangeMuted;
            case 9 :
                boolean onChangeCoinCount = onChangeCoinCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
                $jacocoInit[64] = true;
                return onChangeCoinCount;
            case 10 :
                boolean onChangeNewbieText = onChangeNewbieText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[65] = true;
                return onChangeNewbieText;
            case 11 :
                boolean onChangeHasHotGift = onChangeHasHotGift((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[66] = true;
                return onChangeHasHotGift;
            case 12 :
                boolean onChangeWarningText = onChangeWarningText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[67] = true;
                return onChangeWarningText;
            case 13 :
                boolean onChangeCanRecharge = onChangeCanRecharge((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[68] = true;
                return onChangeCanRecharge;
            case 14 :
                boolean onChangeAvatarUrl = onChangeAvatarUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[69] = true;
                return onChangeAvatarUrl;
        }
        $jacocoInit[70] = true;
        return false;
    }

    /**
     * Each onChange helper sets bit 1 << localFieldId, here 0x1, and returns true only when
     * fieldId is 0, meaning the LiveData value itself changed. Any other fieldId leaves the mask
     * untouched and returns false. For example, id 14 for avatar url sets 0x4000.
     */
    private boolean onChangeHeaderText(androidx.lifecycle.MutableLiveData<String> HeaderText, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[71] = true;
                mDirtyFlags |= 0x1L;
            }
            $jacocoInit[73] = true;
            return true;
        }
        $jacocoInit[74] = true;
        return false;
    }
    /**
     * Bit 0x2 shares the 0x2c002 group with avatar url, so a new intimacy value also calls
     * setImageUrl again on avatarImage with the current url.
     */
    private boolean onChangeIntimacyValue(androidx.lifecycle.MutableLiveData<Integer> IntimacyValue, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[75] = true;
                mDirtyFlags |= 0x2L;
            }
            $jacocoInit[77] = true;
            return true;
        }
        $jacocoInit[78] = true;
        return false;
    }
    /**
     * Bit 0x4 only leads to nicknameText being set again.
     */
    private boolean onChangeNickname(androidx.lifecycle.MutableLiveData<String> Nickname, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[79] = true;
                mDirtyFlags |= 0x4L;
            }
            $jacocoInit[81] = true;
            return true;
        }
        $jacocoInit[82] = true;
        return false;
    }
    /**
     * Bit 0x8 recomputes micLayout's visibility, which is VISIBLE for true and GONE for false or
     * null.
     */
    private boolean onChangeMicEnabled(androidx.lifecycle.MutableLiveData<Boolean> MicEnabled, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[83] = true;
                mDirtyFlags |= 0x8L;
            }
            $jacocoInit[85] = true;
            return true;
        }
        $jacocoInit[86] = true;
        return false;
    }
    /**
     * Bit 0x10 only leads to statusTextView being set again.
     */
    private boolean onChangeStatusText(androidx.lifecycle.MutableLiveData<String> StatusText, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[87] = true;
                mDirtyFlags |= 0x10L;
            }
            $jacocoInit[89] = true;
            return true;
        }
        $jacocoInit[90] = true;
        return false;
    }
    /**
     * Bit 0x20 recomputes both the text and the top drawable of stopVoiceButton.
     */
    private boolean onChangeVoiceOpen(androidx.lifecycle.MutableLiveData<Boolean> VoiceOpen, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[91] = true;
                mDirtyFlags |= 0x20L;
            }
            $jacocoInit[93] = true;
            return true;
        }
        $jacocoInit[94] = true;
        return false;
    }
    /**
     * Bit 0x40 has the widest reach: it changes cancelChatButton's text, the setGone calls on five
     * views, and extraActionText's visibility.
     */
    private boolean onChangeNewbieFlag(androidx.lifecycle.MutableLiveData<Boolean> NewbieFlag, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[95] = true;
                mDirtyFlags |= 0x40L;
            }
            $jacocoInit[97] = true;
            return true;
        }
        $jacocoInit[98] = true;
        return false;
    }
    /**
     * Bit 0x80 only leads to subtitleText being set again.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<String> Subtitle, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[99] = true;
                mDirtyFlags |= 0x80L;
            }
            $jacocoInit[101] = true;
            return true;
        }
        $jacocoInit[102] = true;
        return false;
    }
    /**
     * Bit 0x100 recomputes notMuted, which drives mboundView16 alone.
     */
    private boolean onChangeMuted(androidx.lifecycle.MutableLiveData<Boolean> Muted, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[103] = true;
                mDirtyFlags |= 0x100L;
            }
            $jacocoInit[105] = true;
            return true;
        }
        $jacocoInit[106] = true;
        return false;
    }
    /**
     * Bit 0x200 lies in the 0x28201 group, so both header text and coin count are re-read and
     * re-registered when either one changes.
     */
    private boolean onChangeCoinCount(androidx.lifecycle.MutableLiveData<Integer> CoinCount, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[107] = true;
                mDirtyFlags |= 0x200L;
            }
            $jacocoInit[109] = true;
            return true;
        }
        $jacocoInit[110] = true;
        return false;
    }
    /**
     * Bit 0x400 only leads to newbieTextView being set again.
     */
    private boolean onChangeNewbieText(androidx.lifecycle.MutableLiveData<String> NewbieText, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[111] = true;
                mDirtyFlags |= 0x400L;
            }
            $jacocoInit[113] = true;
            return true;
        }
        $jacocoInit[114] = true;
        return false;
    }
    /**
     * Bit 0x800 falls inside the 0x28840 mask, so the newbie flag is re-read and extraActionText
     * is reapplied. It is outside 0x28040, so cancel text and the other five setGone calls are
     * skipped.
     */
    private boolean onChangeHasHotGift(androidx.lifecycle.MutableLiveData<Boolean> HasHotGift, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[115] = true;
                mDirtyFlags |= 0x800L;
            }
            $jacocoInit[117] = true;
            return true;
        }
        $jacocoInit[118] = true;
        return false;
    }
    /**
     * Bit 0x1000 only leads to warningTextView being set again.
     */
    private boolean onChangeWarningText(androidx.lifecycle.MutableLiveData<String> WarningText, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[119] = true;
                mDirtyFlags |= 0x1000L;
            }
            $jacocoInit[121] = true;
            return true;
        }
        $jacocoInit[122] = true;
        return false;
    }
    /**
     * Bit 0x2000 feeds the boxed can-recharge value to setGone on mboundView0.
     */
    private boolean onChangeCanRecharge(androidx.lifecycle.MutableLiveData<Boolean> CanRecharge, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[123] = true;
                mDirtyFlags |= 0x2000L;
            }
            $jacocoInit[125] = true;
            return true;
        }
        $jacocoInit[126] = true;
        return false;
    }
    /**
     * Bit 0x4000 shares the 0x2c002 group with intimacy, so both values go to setImageUrl again.
     */
    private boolean onChangeAvatarUrl(androidx.lifecycle.MutableLiveData<String> AvatarUrl, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                $jacocoInit[127] = true;
                mDirtyFlags |= 0x4000L;
            }
            $jacocoInit[129] = true;
            return true;
        }
        $jacocoInit[130] = true;
        return false;
    }

    /**
     * mViewModel is stored before the bit is set, so a pass that clears 0x8000 reads the new
     * model. Bit 0x8000 is in every group mask, so each group re-fetches its LiveData and
     * re-registers its id, replacing observers on the old model. Hot gift is the exception: it is
     * fetched only if the new newbie flag is true. With null, every getter is skipped,
     * registrations are cleared and values fall back to null or false. Id 12 matches setVariable.
     */
    @Override
    public void setViewModel(@Nullable VoiceViewModel ViewModel) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mViewModel = ViewModel;
        synchronized(this) {
            $jacocoInit[47] = true;
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(12);
        $jacocoInit[49] = true;
        super.requestRebind();
        $jacocoInit[50] = true;
    }
    /**
     * Bit 0x10000 lies outside every mask in executeBindings, so setting the callback updates no
     * view. handleClick reads mChatCallback when a click arrives, so a new listener, or null,
     * takes effect on the next click. Id 3 matches setVariable.
     */
    @Override
    public void setChatCallback(@Nullable VoiceChatActivity.CallActionListener ChatCallback) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mChatCallback = ChatCallback;
        synchronized (this) {
            $jacocoInit[51] = true;
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(3);
        $jacocoInit[53] = true;
        super.requestRebind();
        $jacocoInit[54] = true;
    }

    /**
     * Variable id 12 routes to setViewModel and id 3 to setChatCallback. Any other id returns
     * false and changes nothing. An object of the wrong type for 12 or 3 throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        if (12 == variableId) {
            $jacocoInit[41] = true;
            setViewModel((VoiceViewModel) variable);
            $jacocoInit[42] = true;
        } else if (3 != variableId) {
            variableSet = false;
            $jacocoInit[45] = true;
        } else {
            $jacocoInit[43] = true;
            setChatCallback((VoiceChatActivity.CallActionListener) variable);
            $jacocoInit[44] = true;
        }
        $jacocoInit[46] = true;
        return variableSet;
    }

    /**
     * The mask is copied and cleared under the lock, so a change that lands during this pass sets
     * a fresh bit and leads to another pass instead of being lost. All later tests use the local
     * copy. The high bits this method ORs in, 0x40000 and above, never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        long dirtyFlags;
        synchronized(this) {
            $jacocoInit[131] = true;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceViewModel viewModel = mViewModel;
        boolean notMuted;
        java.lang.Integer intimacyValueValue;
        java.lang.String stopVoiceText;
        java.lang.String cancelChatText;
        boolean notNewbieFlag;
        java.lang.String warningTextValue;
        java.lang.String headerTextValue;
        java.lang.String avatarUrlValue;
        Drawable stopVoiceDrawable;
        java.lang.String newbieTextValue;
        java.lang.String nicknameValue;
        boolean newbieFlagValue;
        int micLayoutVisibility;
        java.lang.Integer coinCountValue;
        java.lang.String statusTextValue;
        java.lang.Boolean newbieFlagBoxed;
        java.lang.String subtitleValue;
        java.lang.Boolean canRechargeValue;
        // 0x2ffff covers the fifteen field bits, the view model bit 0x8000 and the full-pass bit
        // 0x20000, but not the callback bit 0x10000. With none of those set, every value keeps its
        // default and no block below writes a view.
        if ((dirtyFlags & 0x2ffffL) == 0) {
            $jacocoInit[133] = true;
            micLayoutVisibility = 0;
            newbieFlagValue = false;
            notNewbieFlag = false;
            notMuted = false;
            cancelChatText = null;
            subtitleValue = null;
            avatarUrlValue = null;
            intimacyValueValue = null;
            stopVoiceDrawable = null;
            stopVoiceText = null;
            headerTextValue = null;
            canRechargeValue = null;
            coinCountValue = null;
            newbieFlagBoxed = null;
            warningTextValue = null;
            statusTextValue = null;
            newbieTextValue = null;
            nicknameValue = null;
        } else {
            // Each group mask is 0x28000, the full-pass and view model bits, ORed with its own
            // field bits. Header text and coin count form one group, so a dirty mask of 0x200
            // fetches both and re-registers ids 0 and 9.
            if ((dirtyFlags & 0x28201L) == 0) {
                $jacocoInit[134] = true;
                headerTextValue = null;
                coinCountValue = null;
            } else {
                LiveData<java.lang.String> headerText;
                LiveData<java.lang.Integer> coinCount;
                // With no view model both references stay null. Registering null for an id removes
                // any earlier observer on it, and the read values fall back to null.
                if (viewModel == null) {
                    $jacocoInit[135] = true;
                    headerText = null;
                    coinCount = null;
                } else {
                    $jacocoInit[136] = true;
                    headerText = viewModel.getHeaderText();
                    $jacocoInit[137] = true;
                    coinCount = viewModel.getCoinCount();
                    $jacocoInit[138] = true;
                }
                // Registration comes before getValue, so any later change to these LiveData
                // reaches onFieldChange with ids 0 and 9.
                updateLiveDataRegistration(0, headerText);
                $jacocoInit[139] = true;
                updateLiveDataRegistration(9, coinCount);
                if (headerText == null) {
                    $jacocoInit[140] = true;
                    headerTextValue = null;
                } else {
                    $jacocoInit[141] = true;
                    headerTextValue = headerText.getValue();
                    $jacocoInit[142] = true;
                }
                if (coinCount != null) {
                    $jacocoInit[144] = true;
                    coinCountValue = coinCount.getValue();
                    $jacocoInit[145] = true;
                } else {
                    $jacocoInit[143] = true;
                    coinCountValue = null;
                }
            }
            // Intimacy and avatar url are read together, so setImageUrl on avatarImage always
            // receives both current values in the same call.
            if ((dirtyFlags & 0x2c002L) == 0) {
                $jacocoInit[146] = true;
                avatarUrlValue = null;
                intimacyValueValue = null;
            } else {
                LiveData<java.lang.Integer> intimacyValue;
                LiveData<java.lang.String> avatarUrl;
                if (viewModel == null) {
                    $jacocoInit[147] = true;
                    avatarUrl = null;
                    intimacyValue = null;
                } else {
                    $jacocoInit[148] = true;
                    intimacyValue = viewModel.getIntimacyValue();
                    $jacocoInit[149] = true;
                    avatarUrl = viewModel.getAvatarUrl();
                    $jacocoInit[150] = true;
                }
                updateLiveDataRegistration(1, intimacyValue);
                $jacocoInit[151] = true;
                updateLiveDataRegistration(14, avatarUrl);
                if (intimacyValue == null) {
                    $jacocoInit[152] = true;
                    intimacyValueValue = null;
                } else {
                    $jacocoInit[153] = true;
                    intimacyValueValue = intimacyValue.getValue();
                    $jacocoInit[154] = true;
                }
                if (avatarUrl == null) {
                    $jacocoInit[155] = true;
                    avatarUrlValue = null;
                } else {
                    $jacocoInit[156] = true;
                    avatarUrlValue = avatarUrl.getValue();
                    $jacocoInit[157] = true;
                }
            }
            // Nickname is its own group, bit 0x4, so a nickname change fetches nothing else.
            if ((dirtyFlags & 0x28004L) == 0) {
                $jacocoInit[158] = true;
                nicknameValue = null;
            } else {
                LiveData<java.lang.String> nickname;
                if (viewModel == null) {
                    $jacocoInit[159] = true;
                    nickname = null;
                } else {
                    $jacocoInit[160] = true;
                    nickname = viewModel.getNickname();
                    $jacocoInit[161] = true;
                }
                updateLiveDataRegistration(2, nickname);
                if (nickname != null) {
                    $jacocoInit[163] = true;
                    nicknameValue = nickname.getValue();
                    $jacocoInit[164] = true;
                } else {
                    $jacocoInit[162] = true;
                    nicknameValue = null;
                }
            }
            // The mic group's mask is kept in a local so the fetch here and the visibility it
            // yields are decided by one test.
            long micEnabledDirty = dirtyFlags & 0x28008L;
            if (micEnabledDirty == 0) {
                $jacocoInit[165] = true;
                micLayoutVisibility = 0;
            } else {
                LiveData<java.lang.Boolean> micEnabled;
                if (viewModel == null) {
                    $jacocoInit[166] = true;
                    micEnabled = null;
                } else {
                    $jacocoInit[167] = true;
                    micEnabled = viewModel.getMicEnabled();
                    $jacocoInit[168] = true;
                }
                updateLiveDataRegistration(3, micEnabled);
                java.lang.Boolean micEnabledValue;
                if (micEnabled == null) {
                    $jacocoInit[169] = true;
                    micEnabledValue = null;
                } else {
                    $jacocoInit[170] = true;
                    micEnabledValue = micEnabled.getValue();
                    $jacocoInit[171] = true;
                }
                // safeUnbox turns a null Boolean into false, so a mic value that is missing or
                // unset hides micLayout.
                boolean micEnabledUnboxed = ViewDataBinding.safeUnbox(micEnabledValue);
                if (micEnabledDirty == 0) {
                    $jacocoInit[172] = true;
                } else if (micEnabledUnboxed) {
                    dirtyFlags |= 0x800000L;
                    $jacocoInit[173] = true;
                } else {
                    dirtyFlags |= 0x400000L;
                    $jacocoInit[174] = true;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. The default of 0 used when this group is
                // clean never reaches the view, because the apply block tests the same 0x28008
                // mask.
                if (micEnabledUnboxed) {
                    $jacocoInit[175] = true;
                    micLayoutVisibility = 0;
                } else {
                    $jacocoInit[176] = true;
                    micLayoutVisibility = 8;
                }
                $jacocoInit[177] = true;
            }
            // Status text is its own group, bit 0x10, re-read only on its own change or a full or
            // view model pass.
            if ((dirtyFlags & 0x28010L) == 0) {
                $jacocoInit[178] = true;
                statusTextValue = null;
            } else {
                LiveData<java.lang.String> statusText;
                if (viewModel == null) {
                    $jacocoInit[179] = true;
                    statusText = null;
                } else {
                    $jacocoInit[180] = true;
                    statusText = viewModel.getStatusText();
                    $jacocoInit[181] = true;
                }
                updateLiveDataRegistration(4, statusText);
                if (statusText != null) {
                    $jacocoInit[183] = true;
                    statusTextValue = statusText.getValue();
                    $jacocoInit[184] = true;
                } else {
                    $jacocoInit[182] = true;
                    statusTextValue = null;
                }
            }
            // Voice open is id 5 (0x20). Text and drawable both come from the same flag and are
            // applied together under the same mask.
            long voiceOpenDirty = dirtyFlags & 0x28020L;
            if (voiceOpenDirty == 0) {
                $jacocoInit[185] = true;
                stopVoiceDrawable = null;
                stopVoiceText = null;
            } else {
                LiveData<java.lang.Boolean> voiceOpen;
                if (viewModel == null) {
                    $jacocoInit[186] = true;
                    voiceOpen = null;
                } else {
                    $jacocoInit[187] = true;
                    voiceOpen = viewModel.getVoiceOpen();
                    $jacocoInit[188] = true;
                }
                updateLiveDataRegistration(5, voiceOpen);
                java.lang.Boolean voiceOpenValue;
                if (voiceOpen == null) {
                    $jacocoInit[189] = true;
                    voiceOpenValue = null;
                } else {
                    $jacocoInit[190] = true;
                    voiceOpenValue = voiceOpen.getValue();
                    $jacocoInit[191] = true;
                }
                // A null or false voice value counts as closed, giving the stop_canel_voice text
                // and the bg_closeed_voice drawable. Only true gives stop_voice and bg_voice_stop.
                boolean open;
                if (ViewDataBinding.safeUnbox(voiceOpenValue)) {
                    $jacocoInit[192] = true;
                    open = true;
                } else {
                    $jacocoInit[193] = true;
                    open = false;
                }
                if (voiceOpenDirty == 0) {
                    $jacocoInit[194] = true;
                } else if (open) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x8000000L;
                    $jacocoInit[195] = true;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x4000000L;
                    $jacocoInit[196] = true;
                }
                // Strings and the drawable are loaded through stopVoiceButton's own resources and
                // context, the view that will show them.
                Resources resources = this.stopVoiceButton.getResources();
                if (open) {
                    stopVoiceText = resources.getString(com.pelrotia.matchmaker.R.string.stop_voice);
                    $jacocoInit[197] = true;
                } else {
                    stopVoiceText = resources.getString(com.pelrotia.matchmaker.R.string.stop_canel_voice);
                    $jacocoInit[198] = true;
                }
                $jacocoInit[199] = true;
                if (open) {
                    stopVoiceDrawable = AppCompatResources.getDrawable(this.stopVoiceButton.getContext(),
                            com.pelrotia.matchmaker.R.drawable.bg_voice_stop);
                    $jacocoInit[200] = true;
                } else {
                    stopVoiceDrawable = AppCompatResources.getDrawable(this.stopVoiceButton.getContext(),
                            com.pelrotia.matchmaker.R.drawable.bg_closeed_voice);
                    $jacocoInit[201] = true;
                }
                $jacocoInit[202] = true;
            }
            // The mask includes the hot gift bit 0x800 because extraActionText's visibility
            // depends on both flags, so the newbie flag is re-read whenever either one changes.
            if ((dirtyFlags & 0x28840L) == 0) {
                $jacocoInit[203] = true;
                cancelChatText = null;
                newbieFlagValue = false;
                notNewbieFlag = false;
                newbieFlagBoxed = null;
            } else {
                LiveData<java.lang.Boolean> newbieFlag;
                if (viewModel == null) {
                    $jacocoInit[204] = true;
                    newbieFlag = null;
                } else {
                    $jacocoInit[205] = true;
                    newbieFlag = viewModel.getNewbieFlag();
                    $jacocoInit[206] = true;
                }
                updateLiveDataRegistration(6, newbieFlag);
                if (newbieFlag == null) {
                    $jacocoInit[207] = true;
                    newbieFlagBoxed = null;
                } else {
                    $jacocoInit[208] = true;
                    newbieFlagBoxed = newbieFlag.getValue();
                    $jacocoInit[209] = true;
                }
                // A missing flag unboxes to false, so the newbie-dependent views take their false
                // branch, except the four setGone calls below, which receive the boxed value, null
                // included.
                newbieFlagValue = ViewDataBinding.safeUnbox(newbieFlagBoxed);
                // The narrower 0x28040 test separates the work that depends only on the newbie
                // flag from the wider 0x28840 group.
                if ((dirtyFlags & 0x28040L) == 0) {
                    $jacocoInit[210] = true;
                } else if (newbieFlagValue) {
                    dirtyFlags |= 0x80000L;
                    $jacocoInit[211] = true;
                } else {
                    dirtyFlags |= 0x40000L;
                    $jacocoInit[212] = true;
                }
                // 0x2000000 is set only here, when this group is dirty and the flag is true, and
                // it is the sole trigger for reading hasHotGift below. For example, with the flag
                // false, a hot gift change sets 0x1000000 instead, and the hot gift LiveData is
                // not fetched.
                if ((dirtyFlags & 0x28840L) == 0) {
                    $jacocoInit[213] = true;
                } else if (newbieFlagValue) {
                    dirtyFlags |= 0x2000000L;
                    $jacocoInit[214] = true;
                } else {
                    dirtyFlags |= 0x1000000L;
                    $jacocoInit[215] = true;
                }
                // When only the hot gift bit 0x800 is dirty, this branch leaves cancelChatText
                // null. The apply block tests the same 0x28040 mask and is skipped, so the button
                // keeps its previous text.
                if ((dirtyFlags & 0x28040L) == 0) {
                    $jacocoInit[216] = true;
                    cancelChatText = null;
                    notNewbieFlag = false;
                } else {
                    if (!newbieFlagValue) {
                        $jacocoInit[217] = true;
                        notNewbieFlag = true;
                    } else {
                        $jacocoInit[218] = true;
                        notNewbieFlag = false;
                    }
                    $jacocoInit[219] = true;
                    // Flag true gives cancel_chat. Flag false or missing gives stop_chat, because
                    // a null flag has already been unboxed to false.
                    if (newbieFlagValue) {
                        cancelChatText = this.cancelChatButton.getResources().getString(com.pelrotia.matchmaker.R.string.cancel_chat);
                        $jacocoInit[220] = true;
                    } else {
                        cancelChatText = this.cancelChatButton.getResources().getString(com.pelrotia.matchmaker.R.string.stop_chat);
                        $jacocoInit[221] = true;
                    }
                    $jacocoInit[222] = true;
                }
            }
            // Subtitle is its own group, bit 0x80, and is set to subtitleText unchanged, null
            // included.
            if ((dirtyFlags & 0x28080L) == 0) {
                $jacocoInit[223] = true;
                subtitleValue = null;
            } else {
                LiveData<java.lang.String> subtitle;
                if (viewModel == null) {
                    $jacocoInit[224] = true;
                    subtitle = null;
                } else {
                    $jacocoInit[225] = true;
                    subtitle = viewModel.getSubtitle();
                    $jacocoInit[226] = true;
                }
                updateLiveDataRegistration(7, subtitle);
                if (subtitle != null) {
                    $jacocoInit[228] = true;
                    subtitleValue = subtitle.getValue();
                    $jacocoInit[229] = true;
                } else {
                    $jacocoInit[227] = true;
                    subtitleValue = null;
                }
            }
            // With the group clean, notMuted stays false but is not applied, since the apply block
            // tests the same 0x28100 mask.
            if ((dirtyFlags & 0x28100L) == 0) {
                $jacocoInit[230] = true;
                notMuted = false;
            } else {
                LiveData<java.lang.Boolean> muted;
                if (viewModel == null) {
                    $jacocoInit[231] = true;
                    muted = null;
                } else {
                    $jacocoInit[232] = true;
                    muted = viewModel.getMuted();
                    $jacocoInit[233] = true;
                }
                updateLiveDataRegistration(8, muted);
                java.lang.Boolean mutedValue;
                if (muted == null) {
                    $jacocoInit[234] = true;
                    mutedValue = null;
                } else {
                    $jacocoInit[235] = true;
                    mutedValue = muted.getValue();
                    $jacocoInit[236] = true;
                }
                // A null muted value unboxes to false, so notMuted becomes true. Only a true muted
                // value makes it false.
                if (!ViewDataBinding.safeUnbox(mutedValue)) {
                    $jacocoInit[237] = true;
                    notMuted = true;
                } else {
                    $jacocoInit[238] = true;
                    notMuted = false;
                }
                $jacocoInit[239] = true;
            }
            // Newbie text is its own group, bit 0x400, and is read independently of the newbie
            // flag.
            if ((dirtyFlags & 0x28400L) == 0) {
                $jacocoInit[240] = true;
                newbieTextValue = null;
            } else {
                LiveData<java.lang.String> newbieText;
                if (viewModel == null) {
                    $jacocoInit[241] = true;
                    newbieText = null;
                } else {
                    $jacocoInit[242] = true;
                    newbieText = viewModel.getNewbieText();
                    $jacocoInit[243] = true;
                }
                updateLiveDataRegistration(10, newbieText);
                if (newbieText != null) {
                    $jacocoInit[245] = true;
                    newbieTextValue = newbieText.getValue();
                    $jacocoInit[246] = true;
                } else {
                    $jacocoInit[244] = true;
                    newbieTextValue = null;
                }
            }
            // Warning text is its own group, bit 0x1000, and is written to warningTextView as
            // read, null included.
            if ((dirtyFlags & 0x29000L) == 0) {
                $jacocoInit[247] = true;
                warningTextValue = null;
            } else {
                LiveData<java.lang.String> warningText;
                if (viewModel == null) {
                    $jacocoInit[248] = true;
                    warningText = null;
                } else {
                    $jacocoInit[249] = true;
                    warningText = viewModel.getWarningText();
                    $jacocoInit[250] = true;
                }
                updateLiveDataRegistration(12, warningText);
                if (warningText != null) {
                    $jacocoInit[252] = true;
                    warningTextValue = warningText.getValue();
                    $jacocoInit[253] = true;
                } else {
                    $jacocoInit[251] = true;
                    warningTextValue = null;
                }
            }
            // The boxed value is kept rather than unboxed, because setGone on mboundView0 receives
            // the Boolean as it is, null included.
            if ((dirtyFlags & 0x2a000L) == 0) {
                $jacocoInit[254] = true;
                canRechargeValue = null;
            } else {
                LiveData<java.lang.Boolean> canRecharge;
                if (viewModel == null) {
                    $jacocoInit[255] = true;
                    canRecharge = null;
                } else {
                    $jacocoInit[256] = true;
                    canRecharge = viewModel.getCanRecharge();
                    $jacocoInit[257] = true;
                }
                updateLiveDataRegistration(13, canRecharge);
                if (canRecharge != null) {
                    $jacocoInit[259] = true;
                    canRechargeValue = canRecharge.getValue();
                    $jacocoInit[260] = true;
                } else {
                    $jacocoInit[258] = true;
                    canRechargeValue = null;
                }
            }
        }
        java.lang.Boolean hasHotGiftValue;
        // Tests a bit that only this pass can set, when the newbie group is dirty and the flag is
        // true. It is never present in mDirtyFlags itself.
        if ((dirtyFlags & 0x2000000L) == 0) {
            $jacocoInit[261] = true;
            hasHotGiftValue = null;
        } else {
            LiveData<java.lang.Boolean> hasHotGift;
            if (viewModel == null) {
                $jacocoInit[262] = true;
                hasHotGift = null;
            } else {
                $jacocoInit[263] = true;
                hasHotGift = viewModel.getHasHotGift();
                $jacocoInit[264] = true;
            }
            // Registers id 11 only on this path, so the hot gift observer is refreshed only in
            // passes where the newbie flag is true. With no view model, the registration for id 11
            // is cleared.
            updateLiveDataRegistration(11, hasHotGift);
            if (hasHotGift != null) {
                $jacocoInit[266] = true;
                hasHotGiftValue = hasHotGift.getValue();
                $jacocoInit[267] = true;
            } else {
                $jacocoInit[265] = true;
                hasHotGiftValue = null;
            }
        }
        // notNewbieWithHotGift hides the gift control: while the call waits (newbie flag true) it
        // shows only with a hot gift, and once the call talks (flag false) it always shows.
        long newbieFlagDirty = dirtyFlags & 0x28840L;
        boolean notNewbieWithHotGift;
        if (newbieFlagDirty == 0) {
            $jacocoInit[268] = true;
            notNewbieWithHotGift = false;
        } else {
            $jacocoInit[269] = true;
            java.lang.Boolean newbieWithHotGift;
            // Trace: flag true with hot gift true gives newbieWithHotGift true and
            // notNewbieWithHotGift false. Flag true with hot gift false or null gives
            // notNewbieWithHotGift true. Flag false gives true, then false, whatever the hot gift
            // value.
            if (newbieFlagValue) {
                // kept boxed so a missing value is handled by safeUnbox below
                newbieWithHotGift = hasHotGiftValue;
                $jacocoInit[270] = true;
            } else {
                $jacocoInit[271] = true;
                newbieWithHotGift = true;
            }
            $jacocoInit[272] = true;
            if (!ViewDataBinding.safeUnbox(newbieWithHotGift)) {
                $jacocoInit[273] = true;
                notNewbieWithHotGift = true;
            } else {
                $jacocoInit[274] = true;
                notNewbieWithHotGift = false;
            }
            $jacocoInit[275] = true;
        }
        // avatarImage gets the url with null in the third argument and the intimacy value in the
        // fourth. headerImage, below, gets null in both.
        if ((dirtyFlags & 0x2c002L) == 0) {
            $jacocoInit[276] = true;
        } else {
            $jacocoInit[277] = true;
            ImageViewAdapterKt.setImageUrl(this.avatarImage, avatarUrlValue, null, intimacyValueValue);
            $jacocoInit[278] = true;
        }
        // Listeners are attached only on a full pass (0x20000), which the constructor's
        // invalidateAll triggers. Later view model or field changes never attach them again, and
        // since the dispatchers are final the same objects stay in place.
        if ((dirtyFlags & 0x20000L) == 0) {
            $jacocoInit[279] = true;
        } else {
            $jacocoInit[280] = true;
            this.cancelChatButton.setOnClickListener(mCallback5);
            $jacocoInit[281] = true;
            this.sideActionText.setOnClickListener(mCallback7);
            $jacocoInit[282] = true;
            this.stopVoiceButton.setOnClickListener(mCallback4);
            $jacocoInit[283] = true;
            this.extraActionText.setOnClickListener(mCallback6);
            $jacocoInit[284] = true;
            this.thirdActionLayout.setOnClickListener(mCallback3);
            $jacocoInit[285] = true;
            this.secondActionLayout.setOnClickListener(mCallback2);
            $jacocoInit[286] = true;
            this.firstActionLayout.setOnClickListener(mCallback1);
            $jacocoInit[287] = true;
            this.panelActionText.setOnClickListener(mCallback8);
            $jacocoInit[288] = true;
        }
        // The four layouts receive the boxed flag, while svgaAnimation receives its primitive
        // inverse. With a null flag, setGone gets null for the four, and svgaAnimation gets true
        // because safeUnbox turned null into false.
        if ((dirtyFlags & 0x28040L) == 0) {
            $jacocoInit[289] = true;
        } else {
            $jacocoInit[290] = true;
            TextViewBindingAdapter.setText(this.cancelChatButton, cancelChatText);
            $jacocoInit[291] = true;
            ViewAdapterKt.setGone(this.stopVoiceButton, newbieFlagBoxed);
            $jacocoInit[292] = true;
            ViewAdapterKt.setGone(this.thirdActionLayout, newbieFlagBoxed);
            $jacocoInit[293] = true;
            ViewAdapterKt.setGone(this.secondActionLayout, newbieFlagBoxed);
            $jacocoInit[294] = true;
            ViewAdapterKt.setGone(this.mboundView1, newbieFlagBoxed);
            $jacocoInit[295] = true;
            ViewAdapterKt.setGone(this.svgaAnimation, notNewbieFlag);
            $jacocoInit[296] = true;
        }
        // The top drawable and the text come from the same branch of the voice flag, so the button
        // never shows the open text with the closed drawable.
        if ((dirtyFlags & 0x28020L) == 0) {
            $jacocoInit[297] = true;
        } else {
            $jacocoInit[298] = true;
            TextViewBindingAdapter.setDrawableTop(this.stopVoiceButton, stopVoiceDrawable);
            $jacocoInit[299] = true;
            TextViewBindingAdapter.setText(this.stopVoiceButton, stopVoiceText);
            $jacocoInit[300] = true;
        }
        // The header image gets headerTextValue as its URL, under mask 0x28001; a coin count
        // change alone does not reload it.
        if ((dirtyFlags & 0x28001L) == 0) {
            $jacocoInit[301] = true;
        } else {
            $jacocoInit[302] = true;
            ImageViewAdapterKt.setImageUrl(this.headerImage, headerTextValue, null, null);
            $jacocoInit[303] = true;
        }
        // Uses the wider 0x28840 mask saved earlier, so a hot gift change alone still reaches
        // extraActionText without touching the other newbie-dependent views.
        if (newbieFlagDirty == 0) {
            $jacocoInit[304] = true;
        } else {
            $jacocoInit[305] = true;
            ViewAdapterKt.setGone(this.extraActionText, notNewbieWithHotGift);
            $jacocoInit[306] = true;
        }
        // Applies 0 (VISIBLE) or 8 (GONE) directly through setVisibility, unlike the other
        // visibility changes, which go through setGone.
        if ((dirtyFlags & 0x28008L) == 0) {
            $jacocoInit[307] = true;
        } else {
            $jacocoInit[308] = true;
            this.micLayout.setVisibility(micLayoutVisibility);
            $jacocoInit[309] = true;
        }
        // mboundView0, the view in slot 1, receives the boxed can-recharge value, which may be
        // null when the view model or its LiveData is absent.
        if ((dirtyFlags & 0x2a000L) == 0) {
            $jacocoInit[310] = true;
        } else {
            $jacocoInit[311] = true;
            ViewAdapterKt.setGone(this.mboundView0, canRechargeValue);
            $jacocoInit[312] = true;
        }
        // mboundView16 receives notMuted, which is true for a muted value of false or null.
        if ((dirtyFlags & 0x28100L) == 0) {
            $jacocoInit[313] = true;
        } else {
            $jacocoInit[314] = true;
            ViewAdapterKt.setGone(this.mboundView16, notMuted);
            $jacocoInit[315] = true;
        }
        // TextViewBindingAdapter.setText leaves the TextView alone when the new text equals the
        // current one, so repeated full passes do not reset unchanged labels.
        if ((dirtyFlags & 0x28080L) == 0) {
            $jacocoInit[316] = true;
        } else {
            $jacocoInit[317] = true;
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
            $jacocoInit[318] = true;
        }
        // A null nickname from a missing view model or LiveData is passed through as null text.
        if ((dirtyFlags & 0x28004L) == 0) {
            $jacocoInit[319] = true;
        } else {
            $jacocoInit[320] = true;
            TextViewBindingAdapter.setText(this.nicknameText, nicknameValue);
            $jacocoInit[321] = true;
        }
        if ((dirtyFlags & 0x28400L) == 0) {
            $jacocoInit[322] = true;
        } else {
            $jacocoInit[323] = true;
            TextViewBindingAdapter.setText(this.newbieTextView, newbieTextValue);
            $jacocoInit[324] = true;
        }
        // Status text follows the same rule: null text is passed through when the source is
        // missing.
        if ((dirtyFlags & 0x28010L) == 0) {
            $jacocoInit[325] = true;
        } else {
            $jacocoInit[326] = true;
            TextViewBindingAdapter.setText(this.statusTextView, statusTextValue);
            $jacocoInit[327] = true;
        }
        if ((dirtyFlags & 0x29000L) == 0) {
            $jacocoInit[328] = true;
        } else {
            $jacocoInit[329] = true;
            TextViewBindingAdapter.setText(this.warningTextView, warningTextValue);
            $jacocoInit[330] = true;
        }
        $jacocoInit[331] = true;
    }

    /**
     * index is the number each dispatcher was built with in the constructor, from 1 to 8. Each
     * case copies mChatCallback into a local once, so the null check and the call see the same
     * object even if setChatCallback runs at the same time. A null callback or an unknown index
     * makes the click do nothing.
     */
    @Override
    public final void handleClick(int index, android.view.View callbackArg_0) {
        boolean[] $jacocoInit = $jacocoInit();
        switch (index) {
            // Index 1 comes from firstActionLayout.
            case 1: {
                VoiceChatActivity.CallActionListener chatCallback = mChatCallback;
                boolean androidLangObjectNull1 = chatCallback != null;
                if (androidLangObjectNull1) {
                    $jacocoInit[358] = true;
                    $jacocoInit[361] = true;
                    chatCallback.onFirstActionClick();
                    $jacocoInit[362] = true;
                } else {
                    $jacocoInit[359] = true;
                    $jacocoInit[360] = true;
                }
                break;
            }
            // Index 2 comes from secondActionLayout.
            case 2: {
                VoiceChatActivity.CallActionListener chatCallback = mChatCallback;
                boolean androidLangObjectNull2 = chatCallback != null;
                if (androidLangObjectNull2) {
                    $jacocoInit[348] = true;
                    $jacocoInit[351] = true;
                    chatCallback.onSecondActionClick();
                    $jacocoInit[352] = true;
                } else {
                    $jacocoInit[349] = true;
                    $jacocoInit[350] = true;
                }
                break;
            }
            // Index 3 comes from thirdActionLayout, which is one of the views hidden or shown by
            // the newbie flag.
            case 3: {
                VoiceChatActivity.CallActionListener chatCallback = mChatCallback;
                boolean androidLangObjectNull2 = chatCallback != null;
                if (androidLangObjectNull2) {
                    $jacocoInit[343] = true;
                    $jacocoInit[346] = true;
                    chatCallback.onThirdActionClick();
                    $jacocoInit[347] = true;
                } else {
                    $jacocoInit[344] = true;
                    $jacocoInit[345] = true;
                }
                break;
            }
            // Index 4 comes from stopVoiceButton, whose label and drawable follow the voice open
            // state.
            case 4: {
                VoiceChatActivity.CallActionListener chatCallback = mChatCallback;
                boolean androidLangObjectNull3 = chatCallback != null;
                if (androidLangObjectNull3) {
                    $jacocoInit[333] = true;
                    $jacocoInit[336] = true;
                    chatCallback.onStopVoiceClick();
                    $jacocoInit[337] = true;
                } else {
                    $jacocoInit[334] = true;
                    $jacocoInit[335] = true;
                }
                break;
            }
            // Index 5 comes from cancelChatButton. It calls cancel whether the button currently
            // reads cancel_chat or stop_chat.
            case 5: {
                VoiceChatActivity.CallActionListener chatCallback = mChatCallback;
                boolean androidLangObjectNull4 = chatCallback != null;
                if (androidLangObjectNull4) {
                    $jacocoInit[368] = true;
                    $jacocoInit[371] = true;
                    chatCallback.cancel();
                    $jacocoInit[372] = true;
                } else {
                    $jacocoInit[369] = true;
                    $jacocoInit[370] = true;
                }
                break;
            }
            // Index 6 comes from extraActionText, whose visibility depends on both the newbie and
            // hot gift flags.
            case 6: {
                VoiceChatActivity.CallActionListener chatCallback = mChatCallback;
                boolean androidLangObjectNull2 = chatCallback != null;
                if (androidLangObjectNull2) {
                    $jacocoInit[353] = true;
                    $jacocoInit[356] = true;
                    chatCallback.onExtraActionClick();
                    $jacocoInit[357] = true;
                } else {
                    $jacocoInit[354] = true;
                    $jacocoInit[355] = true;
                }
                break;
            }
            // Index 7 comes from sideActionText.
            case 7: {
                VoiceChatActivity.CallActionListener chatCallback = mChatCallback;
                boolean androidLangObjectNull5 = chatCallback != null;
                if (androidLangObjectNull5) {
                    $jacocoInit[363] = true;
                    $jacocoInit[366] = true;
                    chatCallback.onSideActionClick();
                    $jacocoInit[367] = true;
                } else {
                    $jacocoInit[364] = true;
                    $jacocoInit[365] = true;
                }
                break;
            }
            // Index 8 comes from panelActionText.
            case 8: {
                VoiceChatActivity.CallActionListener chatCallback = mChatCallback;
                boolean androidLangObjectNull6 = chatCallback != null;
                if (androidLangObjectNull6) {
                    $jacocoInit[338] = true;
                    $jacocoInit[341] = true;
                    chatCallback.onPanelActionClick();
                    $jacocoInit[342] = true;
                } else {
                    $jacocoInit[339] = true;
                    $jacocoInit[340] = true;
                }
                break;
            }
            default:
                $jacocoInit[332] = true;
                break;
        }
        $jacocoInit[373] = true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns the cached coverage array. On the first call it asks the JaCoCo offline runtime for
     * a 389-entry array keyed by a fixed class id and this class's internal name, then stores it
     * in the static field. The static initializer makes that first call, so constructors and
     * binding passes normally find the array already cached.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ActivityVoiceChatBindingImpl.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] probes = Offline.getProbes(3497634202231630539L, "com/pelrotia/matchmaker/databinding/ActivityVoiceChatBindingImpl", 389);
        ActivityVoiceChatBindingImpl.$jacocoData = probes;
        return probes;
    }
}
