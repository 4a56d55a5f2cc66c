/*
 * Binds a settings screen of eleven on/off switches and one extra section to a PrivateViewModel
 * whose settings are MutableLiveData<Boolean> fields, in both directions. From model to view,
 * setViewModel, invalidateAll or a LiveData change (through onFieldChange and the markFieldDirty
 * helpers) sets bits in mDirtyFlags. executeBindings later takes and clears those bits, re-reads
 * only the dirty fields, re-registers their observers and sets each switch. From view to model,
 * the constructor builds one InverseBindingListener per switch, a full rebind attaches them, and
 * each writes the switch's new state back into its LiveData. mDirtyFlags is shared state guarded
 * by synchronized(this), and JaCoCo probe arrays record coverage without changing behaviour.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Holds the unnamed views and the listeners for this layout. The base class holds the named views
 * passed to its constructor (toolbar, settings layouts, layoutFourth, text views) and the
 * mViewModel field that every method here reads. Each switch has a LiveData local field id (0 to
 * 10) and a dirty bit (1 << id). Bit 11 (0x800) means a new viewModel and bit 12 (0x1000) means a
 * full rebind.
 */
public class ActivityPrivateBindingImpl extends ActivityPrivateBinding  {
    /**
     * Coverage probe array for this class, filled on first use by $jacocoInit. Its entries only
     * record which branches ran and are never read by the binding logic.
     */
    private static transient boolean[] $jacocoData;

    /**
     * Returns the cached probe array and asks JaCoCo's offline runtime for it only when the static
     * field is still null. Every method and initializer here fetches it first and then sets one
     * entry to true per branch passed. The highest index used in this class is 282, inside the 283
     * slots requested below.
     */
    private static boolean[] $jacocoInit() {
        boolean[] existing = $jacocoData;
        if (existing != null) {
            return existing;
        }
        // The array is requested with a class id, the class name and a slot count, then stored so
        // that later calls skip the lookup.
        boolean[] probes = Offline.getProbes(-376704952372669681L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl", 283);
        $jacocoData = probes;
        return probes;
    }

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array, slots 13
     * to 37. Slots 0 to 12 hold the views with expressions and are not listed. The private
     * constructor casts every slot to a fixed type, so a slot number changed here must change
     * there too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Probes 256 to 282 trace the static initializer, one per step.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[256] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[257] = true;
        // Example: R.id.hn_toolbar goes to slot 13, which the private constructor casts to
        // ToolBarView. R.id.layout_set_distance goes to slot 27, cast to ConstraintLayout.
        sViewsWithIds.put(R.id.hn_toolbar, 13);
        $jacocoInit[258] = true;
        sViewsWithIds.put(R.id.tv_level_title, 14);
        $jacocoInit[259] = true;
        sViewsWithIds.put(R.id.tv_level_content, 15);
        $jacocoInit[260] = true;
        sViewsWithIds.put(R.id.tv_level_title_curml, 16);
        $jacocoInit[261] = true;
        sViewsWithIds.put(R.id.tv_level_content_curml, 17);
        $jacocoInit[262] = true;
        sViewsWithIds.put(R.id.tv_level_title_guard, 18);
        $jacocoInit[263] = true;
        sViewsWithIds.put(R.id.tv_level_content_guard, 19);
        $jacocoInit[264] = true;
        sViewsWithIds.put(R.id.tv_title_profile_gift, 20);
        $jacocoInit[265] = true;
        sViewsWithIds.put(R.id.tv_profile_gift_content, 21);
        $jacocoInit[266] = true;
        sViewsWithIds.put(R.id.tv_title_room_gift, 22);
        $jacocoInit[267] = true;
        sViewsWithIds.put(R.id.tv_room_gift_content, 23);
        $jacocoInit[268] = true;
        sViewsWithIds.put(R.id.tv_title_auction, 24);
        $jacocoInit[269] = true;
        sViewsWithIds.put(R.id.tv_auction_content, 25);
        $jacocoInit[270] = true;
        sViewsWithIds.put(R.id.tv_auction_content_relation, 26);
        $jacocoInit[271] = true;
        // The three set layouts take slots 27, 30 and 33, each followed by its title and content
        // text views.
        sViewsWithIds.put(R.id.layout_set_distance, 27);
        $jacocoInit[272] = true;
        sViewsWithIds.put(R.id.tv_title_distance, 28);
        $jacocoInit[273] = true;
        sViewsWithIds.put(R.id.tv_room_distance_content, 29);
        $jacocoInit[274] = true;
        sViewsWithIds.put(R.id.layout_set_ip_address, 30);
        $jacocoInit[275] = true;
        sViewsWithIds.put(R.id.tv_title_ip_address, 31);
        $jacocoInit[276] = true;
        sViewsWithIds.put(R.id.tv_room_ip_address, 32);
        $jacocoInit[277] = true;
        sViewsWithIds.put(R.id.layout_set_intimacy_setting, 33);
        $jacocoInit[278] = true;
        sViewsWithIds.put(R.id.tv_title_intimacy_setting, 34);
        $jacocoInit[279] = true;
        sViewsWithIds.put(R.id.tv_room_intimacy_setting, 35);
        $jacocoInit[280] = true;
        sViewsWithIds.put(R.id.tv_title_videoguide_setting, 36);
        $jacocoInit[281] = true;
        sViewsWithIds.put(R.id.tv_room_videoguide_setting, 37);
        $jacocoInit[282] = true;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The number after mboundView is the bindings slot, not the LiveData id. Slot 1 is bound to
     * viewModel.money, local field 5, dirty bit 0x20.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView1;
    /**
     * Slot 10 is bound to reminderStatus, local field 6, bit 0x40.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView10;
    /**
     * Slot 12 is bound to popupVideoStatus, local field 3, bit 0x8. Slot 11 in between is
     * layoutFourth, held by the base class.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView12;
    /**
     * Slot 2 is bound to charm, local field 10, bit 0x400.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView2;
    /**
     * Slot 3 is bound to guard, local field 8, bit 0x100.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView3;
    /**
     * Slot 4 is bound to profileGift, local field 9, bit 0x200.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView4;
    /**
     * Slot 5 is bound to roomGift, local field 0, bit 0x1.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView5;
    /**
     * Slot 6 is bound to roomAuction, local field 2, bit 0x4.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView6;
    /**
     * Slot 7 is bound to roomAuctionRelation, local field 7, bit 0x80.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView7;
    /**
     * Slot 8 is bound to showDistance, read through isShowDistance(), local field 4, bit 0x10.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView8;
    /**
     * Slot 9 is bound to ipAddressLocation, local field 1, bit 0x2.
     */
    @NonNull
    private final com.talvetra.momo.android.view.MomoSwitchButton mboundView9;
    // listeners
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged;
    /**
     * Each listener field is assigned once in the constructor. It is handed to its switch only
     * when executeBindings sees the full-rebind bit 0x1000, so a listener left unassigned would be
     * attached as null.
     */
    private androidx.databinding.InverseBindingListener mboundView10androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView12androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView7androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView8androidCheckedAttrChanged;
    private androidx.databinding.InverseBindingListener mboundView9androidCheckedAttrChanged;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Finds the layout's views under root with mapBindings into a 38-entry array, slots 0 to 37,
     * and hands it to the private constructor. The probe is recorded after the this(...) call
     * because Java requires that call to come first.
     */
    public ActivityPrivateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 has to exceed the highest slot used, 37. The private constructor reads bindings[37],
        // which would throw on a shorter array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    /**
     * Gives the base class the count of observed local fields and the typed named views. It then
     * stores and untags the unnamed views, builds the eleven inverse listeners and requests the
     * first full bind. A slot holding a view of another type fails here with ClassCastException
     * while the layout is bound.
     */
    private ActivityPrivateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of LiveData local fields, ids 0 to 10, matching the eleven
        // updateLiveDataRegistration calls in executeBindings. The argument order must follow the
        // base constructor's parameters, and slot 11 is layoutFourth.
        super(bindingComponent, root, 11
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[36]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the tag that mapBindings used to locate this view with an expression, after it
        // has served its purpose. layoutFourth is the base-class view in this group.
        this.layoutFourth.setTag(null);
        // Slot 0 is the root LinearLayout. It is kept in a field but only untagged here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        $jacocoInit[13] = true;
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[1];
        $jacocoInit[14] = true;
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[10];
        $jacocoInit[15] = true;
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[12];
        $jacocoInit[16] = true;
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[2];
        $jacocoInit[17] = true;
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[3];
        $jacocoInit[18] = true;
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[4];
        $jacocoInit[19] = true;
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[5];
        $jacocoInit[20] = true;
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[6];
        $jacocoInit[21] = true;
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[7];
        $jacocoInit[22] = true;
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[8];
        $jacocoInit[23] = true;
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.talvetra.momo.android.view.MomoSwitchButton) bindings[9];
        $jacocoInit[24] = true;
        this.mboundView9.setTag(null);
        $jacocoInit[25] = true;
        // Attaches this binding to the root view through the library's tag so that the binding can
        // be found again from that view.
        setRootTag(root);
        $jacocoInit[26] = true;
        // listeners
        mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
            // Each anonymous listener class has its own probe array of 11 slots, requested under
            // the outer class name with its own $ suffix. Indices 0 to 10 are all used.
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(-6293017757670888726L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$1", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                // Reads the check state first, then walks from mViewModel to its money LiveData.
                // Either step may be null.
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.money
                boolean checked = mboundView1.isChecked();
                // localize variables for thread safety
                // viewModel.money
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMoney = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.money != null
                boolean viewModelMoneyJavaLangObjectNull = false;

                // With no model set, because setViewModel was not called yet or was given null,
                // the toggle is dropped: the switch keeps the user's state and nothing is stored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelMoney = viewModel.getMoney();

                    // A null money LiveData is skipped the same way, with no error.
                    viewModelMoneyJavaLangObjectNull = (viewModelMoney) != (null);
                    if (viewModelMoneyJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        // Stores the new state. If a lifecycle owner was given to the binding, the
                        // observer registered in executeBindings reports the change as local field
                        // 5, bit 0x20, and the next pass calls setChecked with the value the
                        // switch already shows, which changes nothing. LiveData.setValue must run
                        // on the main thread, where touch events arrive.
                        viewModelMoney.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[2] = true;
        // Same pattern for mboundView10 and viewModel.getReminderStatus(). A change fed back
        // through the observer arrives as local field 6 and sets bit 0x40.
        mboundView10androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(-207131738725530388L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$2", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.reminderStatus
                boolean checked = mboundView10.isChecked();
                // localize variables for thread safety
                // viewModel.reminderStatus
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReminderStatus = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.reminderStatus != null
                boolean viewModelReminderStatusJavaLangObjectNull = false;

                // A null model or a null reminderStatus leaves the model unchanged while the
                // switch keeps its new state.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelReminderStatus = viewModel.getReminderStatus();

                    viewModelReminderStatusJavaLangObjectNull = (viewModelReminderStatus) != (null);
                    if (viewModelReminderStatusJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelReminderStatus.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[3] = true;
        // Same pattern for mboundView12 and viewModel.getPopupVideoStatus(), observed as local
        // field 3 with bit 0x8.
        mboundView12androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(1795537647212740350L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$3", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.popupVideoStatus
                boolean checked = mboundView12.isChecked();
                // localize variables for thread safety
                // viewModel.popupVideoStatus
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPopupVideoStatus = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.popupVideoStatus != null
                boolean viewModelPopupVideoStatusJavaLangObjectNull = false;

                // Null checks as above: no model or no LiveData means the toggle is not stored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelPopupVideoStatus = viewModel.getPopupVideoStatus();

                    viewModelPopupVideoStatusJavaLangObjectNull = (viewModelPopupVideoStatus) != (null);
                    if (viewModelPopupVideoStatusJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelPopupVideoStatus.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[4] = true;
        // Same pattern for mboundView2 and viewModel.getCharm(), observed as local field 10 with
        // bit 0x400.
        mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(-2162982622810643726L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$4", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.charm
                boolean checked = mboundView2.isChecked();
                // localize variables for thread safety
                // viewModel.charm
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCharm = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.charm != null
                boolean viewModelCharmJavaLangObjectNull = false;

                // The value is stored only when both the model and its charm LiveData are present.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelCharm = viewModel.getCharm();

                    viewModelCharmJavaLangObjectNull = (viewModelCharm) != (null);
                    if (viewModelCharmJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelCharm.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[5] = true;
        // Same pattern for mboundView3 and viewModel.getGuard(), observed as local field 8 with
        // bit 0x100.
        mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(5829646444664507320L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$5", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.guard
                boolean checked = mboundView3.isChecked();
                // localize variables for thread safety
                // viewModel.guard
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGuard = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.guard != null
                boolean viewModelGuardJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelGuard = viewModel.getGuard();

                    viewModelGuardJavaLangObjectNull = (viewModelGuard) != (null);
                    if (viewModelGuardJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelGuard.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[6] = true;
        // Same pattern for mboundView4 and viewModel.getProfileGift(), observed as local field 9
        // with bit 0x200.
        mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(4303661401264528148L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$6", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.profileGift
                boolean checked = mboundView4.isChecked();
                // localize variables for thread safety
                // viewModel.profileGift
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProfileGift = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.profileGift != null
                boolean viewModelProfileGiftJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelProfileGift = viewModel.getProfileGift();

                    viewModelProfileGiftJavaLangObjectNull = (viewModelProfileGift) != (null);
                    if (viewModelProfileGiftJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelProfileGift.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[7] = true;
        // Same pattern for mboundView5 and viewModel.getRoomGift(), observed as local field 0 with
        // bit 0x1.
        mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(2514092229736624321L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$7", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.roomGift
                boolean checked = mboundView5.isChecked();
                // localize variables for thread safety
                // viewModel.roomGift
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoomGift = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.roomGift != null
                boolean viewModelRoomGiftJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelRoomGift = viewModel.getRoomGift();

                    viewModelRoomGiftJavaLangObjectNull = (viewModelRoomGift) != (null);
                    if (viewModelRoomGiftJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelRoomGift.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[8] = true;
        // Same pattern for mboundView6 and viewModel.getRoomAuction(), observed as local field 2
        // with bit 0x4.
        mboundView6androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(7029310119699621582L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$8", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.roomAuction
                boolean checked = mboundView6.isChecked();
                // localize variables for thread safety
                // viewModel.roomAuction
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoomAuction = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.roomAuction != null
                boolean viewModelRoomAuctionJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelRoomAuction = viewModel.getRoomAuction();

                    viewModelRoomAuctionJavaLangObjectNull = (viewModelRoomAuction) != (null);
                    if (viewModelRoomAuctionJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelRoomAuction.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[9] = true;
        // Same pattern for mboundView7 and viewModel.getRoomAuctionRelation(), observed as local
        // field 7 with bit 0x80.
        mboundView7androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(-5482358263379081891L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$9", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.roomAuctionRelation
                boolean checked = mboundView7.isChecked();
                // localize variables for thread safety
                // viewModel.roomAuctionRelation
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoomAuctionRelation = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.roomAuctionRelation != null
                boolean viewModelRoomAuctionRelationJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelRoomAuctionRelation = viewModel.getRoomAuctionRelation();

                    viewModelRoomAuctionRelationJavaLangObjectNull = (viewModelRoomAuctionRelation) != (null);
                    if (viewModelRoomAuctionRelationJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelRoomAuctionRelation.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[10] = true;
        // Same pattern for mboundView8 and showDistance, observed as local field 4 with bit 0x10.
        mboundView8androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(2041159843640619014L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$10", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.showDistance
                boolean checked = mboundView8.isChecked();
                // localize variables for thread safety
                // viewModel.showDistance
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowDistance = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.showDistance != null
                boolean viewModelShowDistanceJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    // The getter here is isShowDistance(), the same one executeBindings uses for
                    // local field 4. The round trip works only while both return the same
                    // LiveData.
                    viewModelShowDistance = viewModel.isShowDistance();

                    viewModelShowDistanceJavaLangObjectNull = (viewModelShowDistance) != (null);
                    if (viewModelShowDistanceJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelShowDistance.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[11] = true;
        // Same pattern for mboundView9 and viewModel.getIpAddressLocation(), observed as local
        // field 1 with bit 0x2.
        mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] existing = $jacocoData;
                if (existing != null) {
                    return existing;
                }
                boolean[] probes = Offline.getProbes(-264826578244999471L, "com/pelrotia/matchmaker/databinding/ActivityPrivateBindingImpl$11", 11);
                $jacocoData = probes;
                return probes;
            }

            @Override
            public void onChange() {
                boolean[] $jacocoInit = $jacocoInit();
                // Inverse of viewModel.ipAddressLocation
                boolean checked = mboundView9.isChecked();
                // localize variables for thread safety
                // viewModel.ipAddressLocation
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIpAddressLocation = null;
                // viewModel
                com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = ActivityPrivateBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.ipAddressLocation != null
                boolean viewModelIpAddressLocationJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[1] = true;
                    $jacocoInit[4] = true;
                    viewModelIpAddressLocation = viewModel.getIpAddressLocation();

                    viewModelIpAddressLocationJavaLangObjectNull = (viewModelIpAddressLocation) != (null);
                    if (viewModelIpAddressLocationJavaLangObjectNull) {
                        $jacocoInit[5] = true;
                        $jacocoInit[8] = true;
                        viewModelIpAddressLocation.setValue(((java.lang.Boolean) (checked)));
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[6] = true;
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[2] = true;
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        $jacocoInit[12] = true;
        // Ends construction with a full-rebind request. The first executeBindings therefore sets
        // every switch, registers every LiveData and attaches all eleven inverse listeners. This
        // also replaces the all-ones starting value of mDirtyFlags before any pass reads it.
        invalidateAll();
        $jacocoInit[27] = true;
    }

    /**
     * Sets the flags to exactly 0x1000 instead of OR-ing it in. Every mask tested in
     * executeBindings contains 0x1000, so this one bit already forces every read and every view
     * update, and any other bits would add nothing. It is also the only bit under which the
     * inverse listeners are attached. requestRebind then schedules the pass.
     */
    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[28] = true;
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
        $jacocoInit[30] = true;
    }

    /**
     * Returns true while any dirty bit is set, that is, between a mark from setViewModel,
     * invalidateAll or a LiveData change and the executeBindings that takes and zeroes the flags.
     * Only this binding's own flags are checked, since sIncludes is null.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[31] = true;
            if (mDirtyFlags != 0) {
                $jacocoInit[33] = true;
                return true;
            }
            $jacocoInit[32] = true;
        }
        $jacocoInit[35] = true;
        return false;
    }

    /**
     * Entry point for setting a layout variable by id. Id 11 is the viewModel variable, and the
     * cast throws ClassCastException for any object that is neither a PrivateViewModel nor null.
     * Any other id leaves everything unchanged and returns false, so the caller can tell that the
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        // 11 is the id of the viewModel variable
        if (11 == variableId) {
            $jacocoInit[36] = true;
            setViewModel((com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel) variable);
            $jacocoInit[37] = true;
        }
        else {
            variableSet = false;
            $jacocoInit[38] = true;
        }
        $jacocoInit[39] = true;
        return variableSet;
    }

    /**
     * Replacing the model sets bit 0x800, which every field mask contains, so the next pass
     * re-reads all eleven LiveData fields and isHideVideoSwitch and moves each observer from the
     * old LiveData to the new one. The listeners are not reattached, and need not be, because each
     * onChange reads mViewModel when the toggle happens. Passing null unchecks every switch, since
     * each value unboxes to false.
     */
    @Override
    public void setViewModel(@Nullable com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel ViewModel) {
        boolean[] $jacocoInit = $jacocoInit();
        // The field is written before the dirty bit is set, so a pass triggered by that bit
        // already reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            $jacocoInit[40] = true;
                mDirtyFlags |= 0x800L;
        }
        // Reports the viewModel variable, id 11, as changed to anything observing this binding,
        // and then asks for a rebind.
        notifyPropertyChanged(11);
        $jacocoInit[42] = true;
        super.requestRebind();
        $jacocoInit[43] = true;
    }

    /**
     * Called by the library when an observed LiveData changes. localFieldId is the id that
     * executeBindings passed to updateLiveDataRegistration for it, and the switch picks the
     * matching markFieldDirty helper. Example: a change to viewModel.guard, registered as id 8,
     * reaches markFieldDirty8 and sets 0x100. A true result tells the base class to schedule a
     * rebind, and an id outside 0 to 10 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean roomGiftChanged = false;
        boolean ipAddressLocationChanged = false;
        boolean roomAuctionChanged = false;
        boolean popupVideoStatusChanged = false;
        boolean showDistanceChanged = false;
        boolean moneyChanged = false;
        boolean reminderStatusChanged = false;
        boolean roomAuctionRelationChanged = false;
        boolean guardChanged = false;
        boolean profileGiftChanged = false;
        boolean charmChanged = false;
        switch (localFieldId) {
            case 0 :
                roomGiftChanged = markFieldDirty0((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[44] = true;
                return roomGiftChanged;
            case 1 :
                ipAddressLocationChanged = markFieldDirty1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[45] = true;
                return ipAddressLocationChanged;
            case 2 :
                roomAuctionChanged = markFieldDirty2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[46] = true;
                return roomAuctionChanged;
            case 3 :
                popupVideoStatusChanged = markFieldDirty3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[47] = true;
                return popupVideoStatusChanged;
            case 4 :
                showDistanceChanged = markFieldDirty4((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[48] = true;
                return showDistanceChanged;
            case 5 :
                moneyChanged = markFieldDirty5((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[49] = true;
                return moneyChanged;
            case 6 :
                reminderStatusChanged = markFieldDirty6((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[50] = true;
                return reminderStatusChanged;
            case 7 :
                roomAuctionRelationChanged = markFieldDirty7((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[51] = true;
                return roomAuctionRelationChanged;
            case 8 :
                guardChanged = markFieldDirty8((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[52] = true;
                return guardChanged;
            case 9 :
                profileGiftChanged = markFieldDirty9((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[53] = true;
                return profileGiftChanged;
            case 10 :
                charmChanged = markFieldDirty10((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                $jacocoInit[54] = true;
                return charmChanged;
        }
        $jacocoInit[55] = true;
        return false;
    }
    /**
     * Sets bit 0x1 (roomGift) only when fieldId is 0, the value the LiveData observer passes for a
     * whole-value change. Any other fieldId leaves the flags untouched and returns false, so no
     * rebind follows.
     */
    private boolean markFieldDirty0(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                $jacocoInit[56] = true;
            }
            $jacocoInit[58] = true;
            return true;
        }
        $jacocoInit[59] = true;
        return false;
    }
    /**
     * Sets bit 0x2 for ipAddressLocation under the same fieldId 0 rule.
     */
    private boolean markFieldDirty1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                $jacocoInit[60] = true;
            }
            $jacocoInit[62] = true;
            return true;
        }
        $jacocoInit[63] = true;
        return false;
    }
    /**
     * Sets bit 0x4 for roomAuction under the same fieldId 0 rule.
     */
    private boolean markFieldDirty2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                $jacocoInit[64] = true;
            }
            $jacocoInit[66] = true;
            return true;
        }
        $jacocoInit[67] = true;
        return false;
    }
    /**
     * Sets bit 0x8 for popupVideoStatus under the same fieldId 0 rule.
     */
    private boolean markFieldDirty3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                $jacocoInit[68] = true;
            }
            $jacocoInit[70] = true;
            return true;
        }
        $jacocoInit[71] = true;
        return false;
    }
    /**
     * Sets bit 0x10 for showDistance under the same fieldId 0 rule.
     */
    private boolean markFieldDirty4(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                $jacocoInit[72] = true;
            }
            $jacocoInit[74] = true;
            return true;
        }
        $jacocoInit[75] = true;
        return false;
    }
    /**
     * Sets bit 0x20 for money under the same fieldId 0 rule.
     */
    private boolean markFieldDirty5(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                $jacocoInit[76] = true;
            }
            $jacocoInit[78] = true;
            return true;
        }
        $jacocoInit[79] = true;
        return false;
    }
    /**
     * Sets bit 0x40 for reminderStatus under the same fieldId 0 rule.
     */
    private boolean markFieldDirty6(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                $jacocoInit[80] = true;
            }
            $jacocoInit[82] = true;
            return true;
        }
        $jacocoInit[83] = true;
        return false;
    }
    /**
     * Sets bit 0x80 for roomAuctionRelation under the same fieldId 0 rule.
     */
    private boolean markFieldDirty7(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                $jacocoInit[84] = true;
            }
            $jacocoInit[86] = true;
            return true;
        }
        $jacocoInit[87] = true;
        return false;
    }
    /**
     * Sets bit 0x100 for guard under the same fieldId 0 rule.
     */
    private boolean markFieldDirty8(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                $jacocoInit[88] = true;
            }
            $jacocoInit[90] = true;
            return true;
        }
        $jacocoInit[91] = true;
        return false;
    }
    /**
     * Sets bit 0x200 for profileGift under the same fieldId 0 rule.
     */
    private boolean markFieldDirty9(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                $jacocoInit[92] = true;
            }
            $jacocoInit[94] = true;
            return true;
        }
        $jacocoInit[95] = true;
        return false;
    }
    /**
     * Sets bit 0x400 for charm, the highest field bit. Bits 11 and 12 are set only by setViewModel
     * and invalidateAll.
     */
    private boolean markFieldDirty10(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                $jacocoInit[96] = true;
            }
            $jacocoInit[98] = true;
            return true;
        }
        $jacocoInit[99] = true;
        return false;
    }

    /**
     * Runs one binding pass in two phases. First, each field whose mask matches is read from the
     * current model, its observer is re-registered and its value is unboxed. Then each view whose
     * mask matched is written. Every mask is the field's own bit OR 0x800 (new model) OR 0x1000
     * (full rebind), and the read test and the write test for a field use the same mask.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A change marked while the pass runs
        // therefore sets fresh bits and gets its own later pass instead of being cleared by this
        // one.
        synchronized(this) {
            $jacocoInit[100] = true;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateViewModel viewModel = mViewModel;
        // viewModel.isHideVideoSwitch()
        boolean viewModelIsHideVideoSwitch = false;
        // viewModel.roomGift
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoomGift = null;
        // Each field has three locals: the LiveData, its value that may be null, and the unboxed
        // boolean that defaults to false. A field that is not dirty keeps these defaults, but its
        // view is not written either, because the same mask guards the write.
        java.lang.Boolean viewModelRoomGiftValue = null;
        boolean safeUnboxViewModelRoomGift = false;
        // viewModel.ipAddressLocation
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIpAddressLocation = null;
        java.lang.Boolean viewModelIpAddressLocationValue = null;
        boolean safeUnboxViewModelIpAddressLocation = false;
        // viewModel.roomAuction
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoomAuction = null;
        java.lang.Boolean viewModelRoomAuctionValue = null;
        boolean safeUnboxViewModelRoomAuction = false;
        // viewModel.popupVideoStatus
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPopupVideoStatus = null;
        java.lang.Boolean viewModelPopupVideoStatusValue = null;
        boolean safeUnboxViewModelPopupVideoStatus = false;
        // viewModel.showDistance
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowDistance = null;
        java.lang.Boolean viewModelShowDistanceValue = null;
        boolean safeUnboxViewModelShowDistance = false;
        // viewModel.money
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMoney = null;
        java.lang.Boolean viewModelMoneyValue = null;
        boolean safeUnboxViewModelMoney = false;
        // viewModel.reminderStatus
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReminderStatus = null;
        java.lang.Boolean viewModelReminderStatusValue = null;
        boolean safeUnboxViewModelReminderStatus = false;
        // viewModel.roomAuctionRelation
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoomAuctionRelation = null;
        java.lang.Boolean viewModelRoomAuctionRelationValue = null;
        boolean safeUnboxViewModelRoomAuctionRelation = false;
        // viewModel.guard
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGuard = null;
        java.lang.Boolean viewModelGuardValue = null;
        boolean safeUnboxViewModelGuard = false;
        // viewModel.profileGift
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProfileGift = null;
        java.lang.Boolean viewModelProfileGiftValue = null;
        boolean safeUnboxViewModelProfileGift = false;
        // viewModel.charm
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCharm = null;
        java.lang.Boolean viewModelCharmValue = null;
        boolean safeUnboxViewModelCharm = false;

        // 0x1fff covers bits 0 to 12, every flag this class defines. With none set, all the read
        // blocks are skipped and every write test below fails too.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // 0x1801 = 0x1000 | 0x800 | 0x1, so roomGift is re-read on a full rebind, a new model
            // or its own change. Example: if only money changed, dirtyFlags is 0x20, this test
            // gives 0 and roomGift and mboundView5 are left alone.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[105] = true;
                    // read viewModel.roomGift
                    viewModelRoomGift = viewModel.getRoomGift();
                    $jacocoInit[106] = true;
                } else {
                    $jacocoInit[104] = true;
                }
                // Runs even when the LiveData is null. It binds local field 0 to the current
                // LiveData and drops any observer on a previous one, so only the current model's
                // roomGift can mark field 0 dirty.
                updateLiveDataRegistration(0, viewModelRoomGift);
                // With no model or no LiveData the value stays null. safeUnbox turns null into
                // false, so the switch then shows unchecked.
                if (viewModelRoomGift != null) {
                    $jacocoInit[108] = true;
                    // read viewModel.roomGift.getValue()
                    viewModelRoomGiftValue = viewModelRoomGift.getValue();
                    $jacocoInit[109] = true;
                } else {
                    $jacocoInit[107] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.roomGift.getValue())
                safeUnboxViewModelRoomGift = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRoomGiftValue);
                $jacocoInit[110] = true;
            } else {
                $jacocoInit[103] = true;
            }
            // 0x1802 for ipAddressLocation, registered as local field 1, with the same read,
            // register and unbox steps.
            if ((dirtyFlags & 0x1802L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[113] = true;
                    // read viewModel.ipAddressLocation
                    viewModelIpAddressLocation = viewModel.getIpAddressLocation();
                    $jacocoInit[114] = true;
                } else {
                    $jacocoInit[112] = true;
                }
                updateLiveDataRegistration(1, viewModelIpAddressLocation);
                if (viewModelIpAddressLocation != null) {
                    $jacocoInit[116] = true;
                    // read viewModel.ipAddressLocation.getValue()
                    viewModelIpAddressLocationValue = viewModelIpAddressLocation.getValue();
                    $jacocoInit[117] = true;
                } else {
                    $jacocoInit[115] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ipAddressLocation.getValue())
                safeUnboxViewModelIpAddressLocation = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIpAddressLocationValue);
                $jacocoInit[118] = true;
            } else {
                $jacocoInit[111] = true;
            }
            // 0x1804 for roomAuction, registered as local field 2.
            if ((dirtyFlags & 0x1804L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[121] = true;
                    // read viewModel.roomAuction
                    viewModelRoomAuction = viewModel.getRoomAuction();
                    $jacocoInit[122] = true;
                } else {
                    $jacocoInit[120] = true;
                }
                updateLiveDataRegistration(2, viewModelRoomAuction);
                if (viewModelRoomAuction != null) {
                    $jacocoInit[124] = true;
                    // read viewModel.roomAuction.getValue()
                    viewModelRoomAuctionValue = viewModelRoomAuction.getValue();
                    $jacocoInit[125] = true;
                } else {
                    $jacocoInit[123] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.roomAuction.getValue())
                safeUnboxViewModelRoomAuction = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRoomAuctionValue);
                $jacocoInit[126] = true;
            } else {
                $jacocoInit[119] = true;
            }
            // 0x1808 for popupVideoStatus, registered as local field 3.
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[129] = true;
                    // read viewModel.popupVideoStatus
                    viewModelPopupVideoStatus = viewModel.getPopupVideoStatus();
                    $jacocoInit[130] = true;
                } else {
                    $jacocoInit[128] = true;
                }
                updateLiveDataRegistration(3, viewModelPopupVideoStatus);
                if (viewModelPopupVideoStatus != null) {
                    $jacocoInit[132] = true;
                    // read viewModel.popupVideoStatus.getValue()
                    viewModelPopupVideoStatusValue = viewModelPopupVideoStatus.getValue();
                    $jacocoInit[133] = true;
                } else {
                    $jacocoInit[131] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.popupVideoStatus.getValue())
                safeUnboxViewModelPopupVideoStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPopupVideoStatusValue);
                $jacocoInit[134] = true;
            } else {
                $jacocoInit[127] = true;
            }
            // 0x1810 for showDistance, read through isShowDistance() and registered as local field
            // 4.
            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[137] = true;
                    // read viewModel.showDistance
                    viewModelShowDistance = viewModel.isShowDistance();
                    $jacocoInit[138] = true;
                } else {
                    $jacocoInit[136] = true;
                }
                updateLiveDataRegistration(4, viewModelShowDistance);
                if (viewModelShowDistance != null) {
                    $jacocoInit[140] = true;
                    // read viewModel.showDistance.getValue()
                    viewModelShowDistanceValue = viewModelShowDistance.getValue();
                    $jacocoInit[141] = true;
                } else {
                    $jacocoInit[139] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDistance.getValue())
                safeUnboxViewModelShowDistance = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDistanceValue);
                $jacocoInit[142] = true;
            } else {
                $jacocoInit[135] = true;
            }
            // 0x1820 for money, registered as local field 5. Example: after the money listener
            // stores true, dirtyFlags is 0x20 and this is the only read block that runs.
            if ((dirtyFlags & 0x1820L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[145] = true;
                    // read viewModel.money
                    viewModelMoney = viewModel.getMoney();
                    $jacocoInit[146] = true;
                } else {
                    $jacocoInit[144] = true;
                }
                updateLiveDataRegistration(5, viewModelMoney);
                if (viewModelMoney != null) {
                    $jacocoInit[148] = true;
                    // read viewModel.money.getValue()
                    viewModelMoneyValue = viewModelMoney.getValue();
                    $jacocoInit[149] = true;
                } else {
                    $jacocoInit[147] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.money.getValue())
                safeUnboxViewModelMoney = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMoneyValue);
                $jacocoInit[150] = true;
            } else {
                $jacocoInit[143] = true;
            }
            // 0x1840 for reminderStatus, registered as local field 6.
            if ((dirtyFlags & 0x1840L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[153] = true;
                    // read viewModel.reminderStatus
                    viewModelReminderStatus = viewModel.getReminderStatus();
                    $jacocoInit[154] = true;
                } else {
                    $jacocoInit[152] = true;
                }
                updateLiveDataRegistration(6, viewModelReminderStatus);
                if (viewModelReminderStatus != null) {
                    $jacocoInit[156] = true;
                    // read viewModel.reminderStatus.getValue()
                    viewModelReminderStatusValue = viewModelReminderStatus.getValue();
                    $jacocoInit[157] = true;
                } else {
                    $jacocoInit[155] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.reminderStatus.getValue())
                safeUnboxViewModelReminderStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReminderStatusValue);
                $jacocoInit[158] = true;
            } else {
                $jacocoInit[151] = true;
            }
            // 0x1880 for roomAuctionRelation, registered as local field 7.
            if ((dirtyFlags & 0x1880L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[161] = true;
                    // read viewModel.roomAuctionRelation
                    viewModelRoomAuctionRelation = viewModel.getRoomAuctionRelation();
                    $jacocoInit[162] = true;
                } else {
                    $jacocoInit[160] = true;
                }
                updateLiveDataRegistration(7, viewModelRoomAuctionRelation);
                if (viewModelRoomAuctionRelation != null) {
                    $jacocoInit[164] = true;
                    // read viewModel.roomAuctionRelation.getValue()
                    viewModelRoomAuctionRelationValue = viewModelRoomAuctionRelation.getValue();
                    $jacocoInit[165] = true;
                } else {
                    $jacocoInit[163] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.roomAuctionRelation.getValue())
                safeUnboxViewModelRoomAuctionRelation = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRoomAuctionRelationValue);
                $jacocoInit[166] = true;
            } else {
                $jacocoInit[159] = true;
            }
            // 0x1900 for guard, registered as local field 8.
            if ((dirtyFlags & 0x1900L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[169] = true;
                    // read viewModel.guard
                    viewModelGuard = viewModel.getGuard();
                    $jacocoInit[170] = true;
                } else {
                    $jacocoInit[168] = true;
                }
                updateLiveDataRegistration(8, viewModelGuard);
                if (viewModelGuard != null) {
                    $jacocoInit[172] = true;
                    // read viewModel.guard.getValue()
                    viewModelGuardValue = viewModelGuard.getValue();
                    $jacocoInit[173] = true;
                } else {
                    $jacocoInit[171] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.guard.getValue())
                safeUnboxViewModelGuard = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGuardValue);
                $jacocoInit[174] = true;
            } else {
                $jacocoInit[167] = true;
            }
            // 0x1a00 for profileGift, registered as local field 9.
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[177] = true;
                    // read viewModel.profileGift
                    viewModelProfileGift = viewModel.getProfileGift();
                    $jacocoInit[178] = true;
                } else {
                    $jacocoInit[176] = true;
                }
                updateLiveDataRegistration(9, viewModelProfileGift);
                if (viewModelProfileGift != null) {
                    $jacocoInit[180] = true;
                    // read viewModel.profileGift.getValue()
                    viewModelProfileGiftValue = viewModelProfileGift.getValue();
                    $jacocoInit[181] = true;
                } else {
                    $jacocoInit[179] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.profileGift.getValue())
                safeUnboxViewModelProfileGift = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProfileGiftValue);
                $jacocoInit[182] = true;
            } else {
                $jacocoInit[175] = true;
            }
            // isHideVideoSwitch() returns a plain boolean, so it has no field bit and no observer.
            // It is read only under 0x1800, a full rebind or a new model. If its result changes
            // later, layoutFourth keeps the old setting until one of those happens. A null model
            // gives false.
            if ((dirtyFlags & 0x1800L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[185] = true;
                    // read viewModel.isHideVideoSwitch()
                    viewModelIsHideVideoSwitch = viewModel.isHideVideoSwitch();
                    $jacocoInit[186] = true;
                } else {
                    $jacocoInit[184] = true;
                }
            } else {
                $jacocoInit[183] = true;
            }
            // 0x1c00 = 0x1000 | 0x800 | 0x400 for charm, registered as local field 10.
            if ((dirtyFlags & 0x1c00L) != 0) {
                if (viewModel != null) {
                    $jacocoInit[189] = true;
                    // read viewModel.charm
                    viewModelCharm = viewModel.getCharm();
                    $jacocoInit[190] = true;
                } else {
                    $jacocoInit[188] = true;
                }
                updateLiveDataRegistration(10, viewModelCharm);
                if (viewModelCharm != null) {
                    $jacocoInit[192] = true;
                    // read viewModel.charm.getValue()
                    viewModelCharmValue = viewModelCharm.getValue();
                    $jacocoInit[193] = true;
                } else {
                    $jacocoInit[191] = true;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.charm.getValue())
                safeUnboxViewModelCharm = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCharmValue);
                $jacocoInit[194] = true;
            } else {
                $jacocoInit[187] = true;
            }
        } else {

            $jacocoInit[102] = true;
        }
        // batch finished
        if ((dirtyFlags & 0x1800L) != 0) {
            $jacocoInit[196] = true;

            // Write phase. layoutFourth receives the isHideVideoSwitch result through
            // ViewAdapterKt.setGone, under the same 0x1800 test as the read.
            ViewAdapterKt.setGone(this.layoutFourth, viewModelIsHideVideoSwitch);
            $jacocoInit[197] = true;
        } else {

            $jacocoInit[195] = true;
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            $jacocoInit[199] = true;

            // mboundView1 shows money. CompoundButtonBindingAdapter.setChecked leaves the button
            // alone when it already has that state, so a toggle stored by the inverse listener
            // does not loop back into another change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, safeUnboxViewModelMoney);
            $jacocoInit[200] = true;
        } else {

            $jacocoInit[198] = true;
        }
        // Listeners are attached only on a full rebind, which follows construction or
        // invalidateAll. A pass caused only by a LiveData change or a new model does not touch
        // them.
        if ((dirtyFlags & 0x1000L) != 0) {
            $jacocoInit[202] = true;
            // setListeners gives the switch a checked-change listener that calls the inverse
            // listener's onChange. The null first listener means there is no other checked-change
            // callback to chain, and its cast selects the parameter type.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            $jacocoInit[203] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView10, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView10androidCheckedAttrChanged);
            $jacocoInit[204] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView12androidCheckedAttrChanged);
            $jacocoInit[205] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            $jacocoInit[206] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            $jacocoInit[207] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            $jacocoInit[208] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            $jacocoInit[209] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
            $jacocoInit[210] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
            $jacocoInit[211] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
            $jacocoInit[212] = true;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
            $jacocoInit[213] = true;
        } else {
            $jacocoInit[201] = true;
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            $jacocoInit[215] = true;

            // mboundView10 shows reminderStatus, written only when 0x1840 matched the read above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, safeUnboxViewModelReminderStatus);
            $jacocoInit[216] = true;
        } else {

            $jacocoInit[214] = true;
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            $jacocoInit[218] = true;

            // mboundView12 shows popupVideoStatus under mask 0x1808.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, safeUnboxViewModelPopupVideoStatus);
            $jacocoInit[219] = true;
        } else {

            $jacocoInit[217] = true;
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            $jacocoInit[221] = true;

            // mboundView2 shows charm under mask 0x1c00.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, safeUnboxViewModelCharm);
            $jacocoInit[222] = true;
        } else {

            $jacocoInit[220] = true;
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            $jacocoInit[224] = true;

            // mboundView3 shows guard under mask 0x1900.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, safeUnboxViewModelGuard);
            $jacocoInit[225] = true;
        } else {

            $jacocoInit[223] = true;
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            $jacocoInit[227] = true;

            // mboundView4 shows profileGift under mask 0x1a00.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, safeUnboxViewModelProfileGift);
            $jacocoInit[228] = true;
        } else {

            $jacocoInit[226] = true;
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            $jacocoInit[230] = true;

            // mboundView5 shows roomGift under mask 0x1801.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, safeUnboxViewModelRoomGift);
            $jacocoInit[231] = true;
        } else {

            $jacocoInit[229] = true;
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            $jacocoInit[233] = true;

            // mboundView6 shows roomAuction under mask 0x1804.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, safeUnboxViewModelRoomAuction);
            $jacocoInit[234] = true;
        } else {

            $jacocoInit[232] = true;
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            $jacocoInit[236] = true;

            // mboundView7 shows roomAuctionRelation under mask 0x1880.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, safeUnboxViewModelRoomAuctionRelation);
            $jacocoInit[237] = true;
        } else {

            $jacocoInit[235] = true;
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            $jacocoInit[239] = true;

            // mboundView8 shows showDistance under mask 0x1810.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, safeUnboxViewModelShowDistance);
            $jacocoInit[240] = true;
        } else {

            $jacocoInit[238] = true;
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            $jacocoInit[242] = true;

            // mboundView9 shows ipAddressLocation under mask 0x1802. A pass with only bit 0x2 set
            // writes this switch and no other view.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, safeUnboxViewModelIpAddressLocation);
            $jacocoInit[243] = true;
        } else {

            $jacocoInit[241] = true;
        }
        $jacocoInit[244] = true;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.roomGift
        flag 1 (0x2L): viewModel.ipAddressLocation
        flag 2 (0x4L): viewModel.roomAuction
        flag 3 (0x8L): viewModel.popupVideoStatus
        flag 4 (0x10L): viewModel.showDistance
        flag 5 (0x20L): viewModel.money
        flag 6 (0x40L): viewModel.reminderStatus
        flag 7 (0x80L): viewModel.roomAuctionRelation
        flag 8 (0x100L): viewModel.guard
        flag 9 (0x200L): viewModel.profileGift
        flag 10 (0x400L): viewModel.charm
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
