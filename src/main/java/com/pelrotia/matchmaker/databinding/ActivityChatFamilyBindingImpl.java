/*
 * Binds the family chat screen's layout to a view model and a toolbar listener. It keeps typed
 * references to the layout's views, copies three LiveData values (refreshing state, family name,
 * sign text) and the view model's refresh listener into those views, and sends four toolbar clicks
 * to the listener. Setters and LiveData change callbacks only set bits in mDirtyFlags under a lock
 * and request a rebind; executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. Clicks pass through ClickDispatcher objects that call handleClick with
 * a fixed source ID, while $jacocoData probes only record which branches ran.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Implements ClickDispatcher.ClickHandler so that one handleClick method serves all four click
 * callbacks, switching on the source ID each dispatcher was built with.
 */
public class ActivityChatFamilyBindingImpl extends ActivityChatFamilyBinding implements ClickDispatcher.ClickHandler {
    /**
     * JaCoCo coverage flags for this class, filled lazily by $jacocoInit(); each "$jacocoInit[n] =
     * true" only marks that a branch ran and has no effect on behavior.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;

    /**
     * Passed as null to mapBindings, so no included-layout bindings are resolved for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view IDs to slots in the bindings array for views found by ID; slots 8 to 37 are filled
     * this way and slots 0 to 7 are not.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The probe array is fetched first because this initializer marks probes 128 to 159 while
        // it fills sViewsWithIds.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[128] = true;
        // Slot numbers here must match the indexes the private constructor reads and casts. For
        // example, the ID put at slot 14 is read back as bindings[14] and cast to RecyclerView, so
        // renumbering only one side would pass a view of the wrong type to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[129] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.layout_title, 8);
        $jacocoInit[130] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_online_icon, 9);
        $jacocoInit[131] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.family_chat_guest_root, 10);
        $jacocoInit[132] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.family_chat_guest_text, 11);
        $jacocoInit[133] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.family_chat_guest_bu, 12);
        $jacocoInit[134] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.family_chat_member_root, 13);
        $jacocoInit[135] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.family_chat_recycle, 14);
        $jacocoInit[136] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.layout_root, 15);
        $jacocoInit[137] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.family_chat_award, 16);
        $jacocoInit[138] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_family_chat_task, 17);
        $jacocoInit[139] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.family_chat_task, 18);
        $jacocoInit[140] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_new_reward, 19);
        $jacocoInit[141] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.family_chat_treasury, 20);
        $jacocoInit[142] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_treasury_red_dot, 21);
        $jacocoInit[143] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_sign_content, 22);
        $jacocoInit[144] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sign_content, 23);
        $jacocoInit[145] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_reward_value, 24);
        $jacocoInit[146] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_family_sign, 25);
        $jacocoInit[147] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.family_chat_input_panel, 26);
        $jacocoInit[148] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_msg_content, 27);
        $jacocoInit[149] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.recyclerview_msglist, 28);
        $jacocoInit[150] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_redbag_downtime, 29);
        $jacocoInit[151] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.viewstub_audio_coverlayout, 30);
        $jacocoInit[152] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.gift_view, 31);
        $jacocoInit[153] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.svga_full_love_down, 32);
        $jacocoInit[154] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.svga_accost_view, 33);
        $jacocoInit[155] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.rl_family_active_enter, 34);
        $jacocoInit[156] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_family_active_value, 35);
        $jacocoInit[157] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_week_rank_value, 36);
        $jacocoInit[158] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_widget_entry, 37);
        $jacocoInit[159] = true;
    }

    // fields
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The four click listeners are built once in the constructor and attached in executeBindings
     * only on a full rebind (bit 32), so they stay the same objects for the life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mCallback1 goes to primaryIcon, 2 to secondaryIcon, 3 to tertiaryIcon and 4 to actionLayout;
     * the number is the source ID that handleClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // Bits: 1 refreshing, 2 family name, 4 sign text, 8 view model, 16 click handler, 32 rebind all
    private long mDirtyFlags;

    /**
     * mapBindings walks the inflated root and collects 38 views (slots 0 to 37) into an array,
     * using sViewsWithIds for slots 8 and up, then hands the array to the private constructor.
     */
    public ActivityChatFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    /**
     * The 3 passed to super is the count of observed local fields, matching the localFieldId
     * values 0, 1 and 2 that onFieldChange handles and executeBindings registers.
     */
    private ActivityChatFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.pelrotia.matchmaker.hongniang.view.inputpanel.FamilyInputPanel) bindings[26]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[27]
            , (com.talvetra.baseroom.gift.widget.GiftPlayWholeView) bindings[31]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.pelrotia.matchmaker.view.ResizeListenerLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.pelrotia.matchmaker.hongniang.view.ChatRecycleView) bindings[28]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[33]
            , (com.talvetra.svgaplayer.view.MomoSVGAImageView) bindings[32]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[36]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[30])
            );
        boolean[] $jacocoInit = $jacocoInit();
        // Starts with every bit set; invalidateAll at the end of the constructor overwrites this
        // with bit 32 before any binding pass runs.
        this.mDirtyFlags = -1L;
        $jacocoInit[1] = true;
        // The tags that mapBindings used to find the tagged views are cleared now that the views
        // are held in fields.
        this.actionLayout.setTag(null);
        $jacocoInit[2] = true;
        this.primaryIcon.setTag(null);
        $jacocoInit[3] = true;
        this.secondaryIcon.setTag(null);
        $jacocoInit[4] = true;
        this.tertiaryIcon.setTag(null);
        // Slot 0 holds the layout's root RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        $jacocoInit[5] = true;
        this.mboundView0.setTag(null);
        $jacocoInit[6] = true;
        this.refreshLayout.setTag(null);
        $jacocoInit[7] = true;
        this.familyNameView.setTag(null);
        $jacocoInit[8] = true;
        this.signTextView.setTag(null);
        $jacocoInit[9] = true;
        // Lets the stub's layout, once inflated, belong to this binding, so executeBindings can
        // run its bindings as well.
        this.audioCoverStub.setContainingBinding(this);
        $jacocoInit[10] = true;
        setRootTag(root);
        $jacocoInit[11] = true;
        // Each dispatcher carries this binding and a source ID. The ID, not the field name,
        // decides which ToolbarListener method handleClick calls; for example, 3 leads to
        // onTertiaryIconClick.
        this.mCallback3 = new ClickDispatcher(this, 3);
        $jacocoInit[12] = true;
        this.mCallback4 = new ClickDispatcher(this, 4);
        $jacocoInit[13] = true;
        this.mCallback1 = new ClickDispatcher(this, 1);
        $jacocoInit[14] = true;
        this.mCallback2 = new ClickDispatcher(this, 2);
        $jacocoInit[15] = true;
        // Schedules the first binding pass with bit 32, so listeners, text and refresh state are
        // applied once even if no variable is ever set. With no view model, that pass sets
        // refreshing to false and both texts to null.
        invalidateAll();
        $jacocoInit[16] = true;
    }

    /**
     * Assigns bit 32 instead of OR-ing it in. Every mask tested in executeBindings (47, 41, 42,
     * 40, 44, 32) contains 32, so this single bit forces every view update and earlier bits add
     * nothing.
     */
    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            try {
                $jacocoInit[17] = true;
                this.mDirtyFlags = 32;
            } catch (Throwable throwable) {
                $jacocoInit[18] = true;
                throw throwable;
            }
        }
        // requestRebind is called outside the lock, after the flag has been stored.
        requestRebind();
        $jacocoInit[19] = true;
    }

    /**
     * Any nonzero mask counts as pending, including bit 16 left by setClickHandler alone.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            try {
                $jacocoInit[20] = true;
                if (this.mDirtyFlags != 0) {
                    $jacocoInit[22] = true;
                    return true;
                }
                $jacocoInit[21] = true;
            } catch (Throwable throwable) {
                $jacocoInit[23] = true;
                throw throwable;
            }
        }
        $jacocoInit[24] = true;
        return false;
    }

    /**
     * Sends a variable ID to its setter: 13 to setViewModel and 3 to setClickHandler. The value is
     * cast without a check, so a wrong type for a known ID throws ClassCastException. An unknown
     * ID returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        if (13 == variableId) {
            $jacocoInit[25] = true;
            setViewModel((com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatViewModel) variable);
            $jacocoInit[26] = true;
        } else if (3 != variableId) {
            variableSet = false;
            $jacocoInit[29] = true;
        } else {
            $jacocoInit[27] = true;
            setClickHandler((com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity.ToolbarListener) variable);
            $jacocoInit[28] = true;
        }
        $jacocoInit[30] = true;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatViewModel ViewModel) {
        boolean[] $jacocoInit = $jacocoInit();
        // The field is replaced before the bit is set, so the pass triggered by that bit reads the
        // new view model. Bit 8 is in every view-model mask (40, 41, 42, 44), so a new view model
        // re-registers all three LiveData observers and reads the refresh listener again.
        this.viewModel = ViewModel;
        synchronized(this) {
            try {
                $jacocoInit[31] = true;
                this.mDirtyFlags |= 8;
            } catch (Throwable throwable) {
                $jacocoInit[32] = true;
                throw throwable;
            }
        }
        // Tells observers of this binding that variable 13 changed; the rebind itself is requested
        // separately just after.
        notifyPropertyChanged(13);
        $jacocoInit[33] = true;
        super.requestRebind();
        $jacocoInit[34] = true;
    }

    @Override
    public void setClickHandler(@Nullable com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity.ToolbarListener ClickHandler) {
        boolean[] $jacocoInit = $jacocoInit();
        // Bit 16 is in no mask in executeBindings, so no view is touched. The new listener takes
        // effect because handleClick reads toolbarListener at the moment of each click.
        this.toolbarListener = ClickHandler;
        synchronized(this) {
            try {
                $jacocoInit[35] = true;
                this.mDirtyFlags |= 16;
            } catch (Throwable throwable) {
                $jacocoInit[36] = true;
                throw throwable;
            }
        }
        notifyPropertyChanged(3);
        $jacocoInit[37] = true;
        super.requestRebind();
        $jacocoInit[38] = true;
    }

    /**
     * Called by the base class when an observed LiveData changes. localFieldId is the slot given
     * to updateLiveDataRegistration: 0 for refreshing, 1 for family name, 2 for sign text.
     * Returning true asks for a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeModelRefreshing;
        boolean[] $jacocoInit = $jacocoInit();
        switch (localFieldId) {
            case 0 :
                onChangeModelRefreshing = onChangeModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[39] = true;
                return onChangeModelRefreshing;
            case 1 :
                onChangeModelRefreshing = onChangeModelFamilyName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[40] = true;
                return onChangeModelRefreshing;
            case 2 :
                onChangeModelRefreshing = onChangeModelSignText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                $jacocoInit[41] = true;
                return onChangeModelRefreshing;
            default :
                $jacocoInit[42] = true;
                return false;
        }
    }
    /**
     * Only fieldId 0 sets bit 1 and returns true; any other fieldId leaves the flags alone and
     * returns false, so no rebind follows. The LiveData argument is not read here, because
     * executeBindings fetches its value.
     */
    private boolean onChangeModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelRefreshing, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                try {
                    $jacocoInit[43] = true;
                    this.mDirtyFlags |= 1;
                } catch (Throwable throwable) {
                    $jacocoInit[44] = true;
                    throw throwable;
                }
            }
            $jacocoInit[45] = true;
            return true;
        }
        $jacocoInit[46] = true;
        return false;
    }
    /**
     * Same rule as onChangeModelRefreshing, for bit 2 (family name).
     */
    private boolean onChangeModelFamilyName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFamilyName, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                try {
                    $jacocoInit[47] = true;
                    this.mDirtyFlags |= 2;
                } catch (Throwable throwable) {
                    $jacocoInit[48] = true;
                    throw throwable;
                }
            }
            $jacocoInit[49] = true;
            return true;
        }
        $jacocoInit[50] = true;
        return false;
    }
    /**
     * Same rule as onChangeModelRefreshing, for bit 4 (sign text).
     */
    private boolean onChangeModelSignText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSignText, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                try {
                    $jacocoInit[51] = true;
                    this.mDirtyFlags |= 4;
                } catch (Throwable throwable) {
                    $jacocoInit[52] = true;
                    throw throwable;
                }
            }
            $jacocoInit[53] = true;
            return true;
        }
        $jacocoInit[54] = true;
        return false;
    }

    /**
     * Applies pending changes to the views. Each value is read from the view model only when its
     * mask matches, and the same masks then decide which views are written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String familyName;
        String signText;
        SwipeRefreshLayout.OnRefreshListener onRefreshListener;
        boolean[] $jacocoInit = $jacocoInit();
        // The mask is copied and reset to zero inside the lock, so a change arriving while views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            try {
                $jacocoInit[55] = true;
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[56] = true;
                throw throwable;
            }
        }
        // Read once into a local so every step of this pass uses the same view model, even if
        // setViewModel runs during it.
        com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatViewModel viewModel = this.viewModel;
        boolean viewModelRefreshingBoolean = false;
        // 47 is the union of bits 1, 2, 4, 8 and 32. When none of them is set, for example when
        // only bit 16 from setClickHandler is set, the view model is not read and the locals stay
        // null. The view updates below test the same bits, so these nulls are never applied.
        if ((dirtyFlags & 47) == 0) {
            $jacocoInit[57] = true;
            signText = null;
            familyName = null;
            onRefreshListener = null;
        } else {
            // Mask 41 is bits 1, 8 and 32. Example: when only the refreshing LiveData fires, the
            // mask is 1. Then 1 & 41 = 1, so the value is read again, while 1 & 42 and 1 & 44 are
            // 0 and the text views keep their text.
            if ((dirtyFlags & 41) == 0) {
                $jacocoInit[58] = true;
            } else {
                LiveData<Boolean> refreshingData;
                if (viewModel == null) {
                    $jacocoInit[59] = true;
                    refreshingData = null;
                } else {
                    $jacocoInit[60] = true;
                    refreshingData = viewModel.getRefreshing();
                    $jacocoInit[61] = true;
                }
                // Moves the slot 0 observer onto the current LiveData and drops the one on a
                // replaced view model; passing null only unregisters. Without this step, changes
                // from a new view model would never reach onFieldChange.
                updateLiveDataRegistration(0, refreshingData);
                Boolean refreshing;
                if (refreshingData == null) {
                    $jacocoInit[62] = true;
                    refreshing = null;
                } else {
                    $jacocoInit[63] = true;
                    refreshing = refreshingData.getValue();
                    $jacocoInit[64] = true;
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData turns refreshing off instead of throwing.
                viewModelRefreshingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(refreshing);
                $jacocoInit[65] = true;
            }
            // Mask 42 is bits 2, 8 and 32; only then is slot 1 registered and the family name
            // read.
            if ((dirtyFlags & 42) == 0) {
                $jacocoInit[66] = true;
                familyName = null;
            } else {
                LiveData<String> familyNameData;
                if (viewModel == null) {
                    $jacocoInit[67] = true;
                    familyNameData = null;
                } else {
                    $jacocoInit[68] = true;
                    familyNameData = viewModel.getFamilyName();
                    $jacocoInit[69] = true;
                }
                updateLiveDataRegistration(1, familyNameData);
                if (familyNameData != null) {
                    $jacocoInit[71] = true;
                    familyName = familyNameData.getValue();
                    $jacocoInit[72] = true;
                } else {
                    $jacocoInit[70] = true;
                    familyName = null;
                }
            }
            // Mask 40 is bits 8 and 32 only. The refresh listener is a plain getter result, not
            // LiveData, so it is read again only when the view model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 40) == 0) {
                $jacocoInit[73] = true;
                onRefreshListener = null;
            } else if (viewModel != null) {
                $jacocoInit[75] = true;
                onRefreshListener = viewModel.getOnRefreshListener();
                $jacocoInit[76] = true;
            } else {
                $jacocoInit[74] = true;
                onRefreshListener = null;
            }
            // Mask 44 is bits 4, 8 and 32; the sign text is read from slot 2 the same way as the
            // family name.
            if ((dirtyFlags & 44) == 0) {
                $jacocoInit[77] = true;
                signText = null;
            } else {
                LiveData<String> signTextData;
                if (viewModel == null) {
                    $jacocoInit[78] = true;
                    signTextData = null;
                } else {
                    $jacocoInit[79] = true;
                    signTextData = viewModel.getSignText();
                    $jacocoInit[80] = true;
                }
                updateLiveDataRegistration(2, signTextData);
                if (signTextData != null) {
                    $jacocoInit[82] = true;
                    signText = signTextData.getValue();
                    $jacocoInit[83] = true;
                } else {
                    $jacocoInit[81] = true;
                    signText = null;
                }
            }
        }
        // Click listeners are attached only on a full rebind, since they never change after
        // construction.
        if ((dirtyFlags & 32) == 0) {
            $jacocoInit[84] = true;
        } else {
            $jacocoInit[85] = true;
            this.actionLayout.setOnClickListener(this.mCallback4);
            $jacocoInit[86] = true;
            this.primaryIcon.setOnClickListener(this.mCallback1);
            $jacocoInit[87] = true;
            this.secondaryIcon.setOnClickListener(this.mCallback2);
            $jacocoInit[88] = true;
            this.tertiaryIcon.setOnClickListener(this.mCallback3);
            $jacocoInit[89] = true;
        }
        // A null view model gives a null listener here, and that null is passed to the
        // SwipeRefreshLayout as is.
        if ((dirtyFlags & 40) == 0) {
            $jacocoInit[90] = true;
        } else {
            $jacocoInit[91] = true;
            this.refreshLayout.setOnRefreshListener(onRefreshListener);
            $jacocoInit[92] = true;
        }
        // Uses the same mask 41 as the read above, so viewModelRefreshingBoolean is applied only
        // in a pass that computed it, never its default false from a skipped read.
        if ((dirtyFlags & 41) == 0) {
            $jacocoInit[93] = true;
        } else {
            $jacocoInit[94] = true;
            this.refreshLayout.setRefreshing(viewModelRefreshingBoolean);
            $jacocoInit[95] = true;
        }
        // With no view model, familyName is null here and is handed to the adapter as null.
        if ((dirtyFlags & 42) == 0) {
            $jacocoInit[96] = true;
        } else {
            $jacocoInit[97] = true;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyNameView, familyName);
            $jacocoInit[98] = true;
        }
        if ((dirtyFlags & 44) == 0) {
            $jacocoInit[99] = true;
        } else {
            $jacocoInit[100] = true;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signTextView, signText);
            $jacocoInit[101] = true;
        }
        // The audio cover stub may never be inflated. Once it has a binding, that binding is
        // executed in this same pass, so its views stay in step with this layout.
        if (this.audioCoverStub.getBinding() == null) {
            $jacocoInit[102] = true;
        } else {
            $jacocoInit[103] = true;
            executeBindingsOn(this.audioCoverStub.getBinding());
            $jacocoInit[104] = true;
        }
        $jacocoInit[105] = true;
    }

    /**
     * Reads toolbarListener fresh for each click, so a handler set after the listeners were
     * attached still receives clicks, and a null handler makes the click do nothing. Source 1 is
     * the primary icon, 2 the secondary icon, 3 the tertiary icon and 4 the action layout; any
     * other ID does nothing.
     */
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean listenerSet = false;
        switch (sourceId) {
            case 1 :
                // Copied to a local so the same listener that passed the null check is the one
                // called.
                com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity.ToolbarListener toolbarListener = this.toolbarListener;
                if (toolbarListener != null) {
                    $jacocoInit[117] = true;
                    listenerSet = true;
                } else {
                    $jacocoInit[118] = true;
                }
                if (!listenerSet) {
                    $jacocoInit[119] = true;
                } else {
                    $jacocoInit[120] = true;
                    toolbarListener.onPrimaryIconClick();
                    $jacocoInit[121] = true;
                }
                break;
            case 2 :
                FamilyChatActivity.ToolbarListener toolbarListener2 = this.toolbarListener;
                if (toolbarListener2 != null) {
                    $jacocoInit[122] = true;
                    listenerSet = true;
                } else {
                    $jacocoInit[123] = true;
                }
                if (!listenerSet) {
                    $jacocoInit[124] = true;
                } else {
                    $jacocoInit[125] = true;
                    toolbarListener2.onSecondaryIconClick();
                    $jacocoInit[126] = true;
                }
                break;
            case 3 :
                com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity.ToolbarListener toolbarListener3 = this.toolbarListener;
                if (toolbarListener3 != null) {
                    $jacocoInit[107] = true;
                    listenerSet = true;
                } else {
                    $jacocoInit[108] = true;
                }
                if (!listenerSet) {
                    $jacocoInit[109] = true;
                } else {
                    $jacocoInit[110] = true;
                    toolbarListener3.onTertiaryIconClick();
                    $jacocoInit[111] = true;
                }
                break;
            case 4 :
                FamilyChatActivity.ToolbarListener toolbarListener4 = this.toolbarListener;
                if (toolbarListener4 != null) {
                    $jacocoInit[112] = true;
                    listenerSet = true;
                } else {
                    $jacocoInit[113] = true;
                }
                if (!listenerSet) {
                    $jacocoInit[114] = true;
                } else {
                    $jacocoInit[115] = true;
                    toolbarListener4.onActionLayoutClick();
                    $jacocoInit[116] = true;
                }
                break;
            default :
                $jacocoInit[106] = true;
                break;
        }
        $jacocoInit[127] = true;
    }

    /**
     * Returns the cached probe array. On first use it fetches an array of 160 flags from
     * Offline.getProbes using the class name, and stores it in $jacocoData for later calls.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-8730089579939536038L, "com/pelrotia/matchmaker/databinding/ActivityChatFamilyBindingImpl", 160);
        $jacocoData = probes;
        return probes;
    }
}
