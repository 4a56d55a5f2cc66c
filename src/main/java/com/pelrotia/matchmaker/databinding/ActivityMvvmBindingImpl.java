/*
 * Binds a FriendRoomViewModel and two CommandHolder variables to a LinearLayout holding four
 * buttons and two text views. Each setter stores its variable, sets that variable's bit in
 * mDirtyFlags and requests a rebind. onFieldChange sets bits 0x1, 0x2 and 0x4 when one of the view
 * model's registered observables reports a change. executeBindings takes and clears the flags
 * under the lock, re-reads only the values whose masks overlap the taken flags, re-registers the
 * observables it read, and pushes the results into the views. invalidateAll sets bit 0x40, which
 * lies inside every mask, so the first pass after construction updates every view.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt;
import com.pelrotia.matchmaker.bind.MyUserData;
import com.pelrotia.matchmaker.command.CommandHolder;
import com.pelrotia.matchmaker.hongniang.friendroom.FriendRoomViewModel;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityMvvmBindingImpl extends ActivityMvvmBinding {

    /**
     * Both tables stay null (see the static block), so no included layouts and no extra id-mapped
     * views take part in mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x40; every
     * later read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    // views
    @NonNull
    private final Button buttonFirst;
    @NonNull
    private final Button buttonSecond;
    @NonNull
    private final Button buttonThird;
    @NonNull
    private final Button buttonFourth;
    @NonNull
    private final TextView textViewTitle;
    @NonNull
    private final TextView textViewStatus;

    // [7] flag mapping
    //   flag 0 (0x1L): viewModel.visible
    //   flag 1 (0x2L): viewModel.userInfo
    //   flag 2 (0x4L): viewModel.textStatus
    //   flag 3 (0x8L): roomStatus
    //   flag 4 (0x10L): userInfo
    //   flag 5 (0x20L): viewModel
    //   flag 6 (0x40L): null
    // flag mapping end

    private static transient boolean[] $jacocoData;
    static {
        // Neither table is filled, so all seven slots of bindings are the views this class keeps,
        // with the root in slot 0.
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        sViewsWithIds = null;
        probes[102] = true;
    }

    public ActivityMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 7 views from root; the private constructor casts slots 0 to 6 to the root
        // layout, four buttons and two text views, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private ActivityMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of local observable ids this binding uses: ids 0, 1 and 2, the same ones
        // passed to the registration calls in executeBindings and switched on in onFieldChange.
        super(bindingComponent, root, 3
            );
        boolean[] probes = $jacocoInit();
        this.rootLayout = (LinearLayout) bindings[0];
        probes[1] = true;
        this.rootLayout.setTag(null);
        this.buttonFirst = (Button) bindings[1];
        probes[2] = true;
        this.buttonFirst.setTag(null);
        this.buttonSecond = (Button) bindings[2];
        probes[3] = true;
        this.buttonSecond.setTag(null);
        this.buttonThird = (Button) bindings[3];
        probes[4] = true;
        this.buttonThird.setTag(null);
        this.buttonFourth = (Button) bindings[4];
        probes[5] = true;
        this.buttonFourth.setTag(null);
        this.textViewTitle = (TextView) bindings[5];
        probes[6] = true;
        this.textViewTitle.setTag(null);
        this.textViewStatus = (TextView) bindings[6];
        probes[7] = true;
        this.textViewStatus.setTag(null);
        probes[8] = true;
        // Ties this binding to root so it can be found again from the view.
        setRootTag(root);
        probes[9] = true;
        // Runs last, after every view field is assigned, because the pass it schedules writes to
        // those views.
        invalidateAll();
        probes[10] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
                probes[11] = true;
                // Assigns rather than ORs: 0x40 alone overlaps every mask in executeBindings
                // (0x48, 0x50, 0x67 and its parts 0x61, 0x62, 0x64), so any earlier bits would add
                // nothing.
                this.mDirtyFlags = 0x40L;
            }
        requestRebind();
        probes[13] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[14] = true;
            // Any set bit counts as pending, whether a variable bit (0x8 to 0x20), an observable
            // bit (0x1 to 0x4) or 0x40; only executeBindings resets it to 0.
            if (this.mDirtyFlags == 0) {
                probes[15] = true;
                probes[18] = true;
                return false;
            }
        }
        probes[16] = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean handled;
        boolean[] probes = $jacocoInit();
        // Ids 5, 4 and 11 select roomStatus, userInfo and viewModel; the unchecked casts throw
        // ClassCastException for an object of another type, and any other id returns false without
        // touching state.
        if (5 == variableId) {
            probes[19] = true;
            setRoomStatus((com.pelrotia.matchmaker.command.CommandHolder) variable);
            probes[20] = true;
            handled = true;
        } else if (4 == variableId) {
            probes[21] = true;
            setUserInfo((com.pelrotia.matchmaker.command.CommandHolder) variable);
            probes[22] = true;
            handled = true;
        } else if (11 == variableId) {
            probes[23] = true;
            setViewModel((com.pelrotia.matchmaker.hongniang.friendroom.FriendRoomViewModel) variable);
            probes[24] = true;
            handled = true;
        } else {
            handled = false;
            probes[25] = true;
        }
        probes[26] = true;
        return handled;
    }

    @Override
    public void setRoomStatus(@Nullable com.pelrotia.matchmaker.command.CommandHolder RoomStatus) {
        boolean[] probes = $jacocoInit();
        // Stores the value, null included, then marks bit 0x8 and notifies property 5, the same id
        // setVariable maps to roomStatus.
        this.roomStatus = RoomStatus;
        synchronized(this) {
            probes[27] = true;
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        probes[29] = true;
        super.requestRebind();
        probes[30] = true;
    }
    @Override
    public void setUserInfo(@Nullable com.pelrotia.matchmaker.command.CommandHolder UserInfo) {
        boolean[] probes = $jacocoInit();
        // Same pattern as setRoomStatus, with bit 0x10 and property id 4.
        this.userInfo = UserInfo;
        synchronized(this) {
            probes[31] = true;
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        probes[33] = true;
        super.requestRebind();
        probes[34] = true;
    }
    @Override
    public void setViewModel(@Nullable com.pelrotia.matchmaker.hongniang.friendroom.FriendRoomViewModel ViewModel) {
        boolean[] probes = $jacocoInit();
        // Uses bit 0x20 and property id 11; since 0x20 lies in 0x67, a new view model makes the
        // next pass re-read and re-register all three of its observables.
        this.viewModel = ViewModel;
        synchronized(this) {
            probes[35] = true;
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        probes[37] = true;
        super.requestRebind();
        probes[38] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        boolean[] probes = $jacocoInit();
        // localFieldId is the index given when registering in executeBindings: 0 is
        // viewModel.visible, 1 the userInfo LiveData, 2 textStatus. The result reports whether a
        // dirty bit was set.
        switch (localFieldId) {
            case 0 :
                handled = onChangeBooleanField((androidx.databinding.ObservableBoolean) object, fieldId);
                probes[39] = true;
                break;
            case 1 :
                handled = onChangeLiveDataField((androidx.lifecycle.MutableLiveData<com.pelrotia.matchmaker.bind.MyUserData>) object, fieldId);
                probes[40] = true;
                break;
            case 2 :
                handled = onChangeTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
                probes[41] = true;
                break;
            default:
                probes[42] = true;
                handled = false;
                break;
        }
        return handled;
    }
    // field id 0 means that all properties of the observable changed
    private boolean onChangeBooleanField(ObservableBoolean BooleanField
            , int fieldId) {
        // Only a whole-object change (fieldId 0) marks bit 0x1; any other fieldId is ignored and
        // returns false.
        boolean[] probes = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    probes[43] = true;
                    mDirtyFlags |= 0x1L;
                }
            probes[45] = true;
            return true;
        } else {
            probes[46] = true;
            return false;
        }
    }
    private boolean onChangeLiveDataField(MutableLiveData<com.pelrotia.matchmaker.bind.MyUserData> LiveDataField
            , int fieldId) {
        // Same rule as onChangeBooleanField, marking bit 0x2 for the userInfo LiveData.
        boolean[] probes = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    probes[47] = true;
                    mDirtyFlags |= 0x2L;
                }
            probes[49] = true;
            return true;
        } else {
            probes[50] = true;
            return false;
        }
    }
    private boolean onChangeTextField(ObservableField<String> TextField
            , int fieldId) {
        // Same rule again, marking bit 0x4 for textStatus.
        boolean[] probes = $jacocoInit();
        if (fieldId == 0) {
            synchronized(this) {
                    probes[51] = true;
                    mDirtyFlags |= 0x4L;
                }
            probes[53] = true;
            return true;
        } else {
            probes[54] = true;
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        MyUserData myUserDataValue;
        boolean userInfoVisible;
        boolean buttonThirdGone;
        ObservableField<String> observableFieldValue;
        boolean statusGone;
        String stringValue;
        boolean userInfoEnabled;
        boolean booleanValue;
        boolean[] probes = $jacocoInit();
        long flag = 0;
        // Copying and zeroing happen in one locked step. A setter or observable change that
        // arrives during this pass therefore sets fresh bits and requests another pass instead of
        // being lost.
        synchronized(this) {
            probes[55] = true;
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Variables are read once into locals, so the whole pass works from one set of values.
        CommandHolder roomStatus = this.roomStatus;
        CommandHolder userInfo = this.userInfo;
        FriendRoomViewModel viewModel = this.viewModel;
        // 0x48 is roomStatus (0x8) plus the full-refresh bit 0x40. Example: after only
        // setRoomStatus, flag is 0x8, so this gives 0x8 and buttonSecond is rebound, while 0x50 &
        // 0x8 and 0x67 & 0x8 are both 0 and nothing else is touched.
        long roomStatusBits = 0x48 & flag;
        if (roomStatusBits == 0) {
            probes[57] = true;
        } else {
            probes[58] = true;
        }
        // 0x50 is userInfo (0x10) plus 0x40; it guards only buttonFirst's click binding.
        long userInfoBits = 0x50 & flag;
        if (userInfoBits == 0) {
            probes[59] = true;
        } else {
            probes[60] = true;
        }
        // 0x67 combines the three observable bits, viewModel (0x20) and 0x40. When it is 0, the
        // defaults below are never read, because each view update further down is guarded by 0x61,
        // 0x62 or 0x64, all subsets of 0x67.
        long viewModelBits = 0x67 & flag;
        if (viewModelBits == 0) {
            probes[61] = true;
            statusGone = false;
            stringValue = null;
            userInfoVisible = false;
            buttonThirdGone = false;
        } else {
            // 0x61 overlaps when visible changed, the view model was replaced, or a full refresh
            // was asked for.
            long visibleBits = 0x61 & flag;
            if (visibleBits == 0) {
                probes[62] = true;
                booleanValue = false;
            } else {
                androidx.databinding.ObservableBoolean androidxDataBindingObservableBooleanViewModelVisible = null;
                if (viewModel == null) {
                    probes[63] = true;
                } else {
                    probes[64] = true;
                    androidxDataBindingObservableBooleanViewModelVisible = viewModel.getVisible();
                    probes[65] = true;
                }
                // Registering again on every such pass keeps local id 0 watching the current view
                // model's ObservableBoolean, so its later changes come back through
                // onChangeBooleanField.
                updateRegistration(0, androidxDataBindingObservableBooleanViewModelVisible);
                // A missing view model or missing ObservableBoolean reads as false.
                if (androidxDataBindingObservableBooleanViewModelVisible != null) {
                    probes[67] = true;
                    booleanValue = androidxDataBindingObservableBooleanViewModelVisible.get();
                    probes[68] = true;
                } else {
                    probes[66] = true;
                    booleanValue = false;
                }
            }
            // 0x62 overlaps on a new LiveData value (0x2), a new view model or a full refresh.
            long userDataBits = 0x62 & flag;
            if (userDataBits == 0) {
                probes[69] = true;
                myUserDataValue = null;
                userInfoEnabled = false;
                userInfoVisible = false;
            } else {
                LiveData liveData = null;
                if (viewModel == null) {
                    probes[70] = true;
                } else {
                    probes[71] = true;
                    liveData = viewModel.getUserInfo();
                    probes[72] = true;
                }
                // The LiveData variant is used so that changes arrive through
                // onChangeLiveDataField under local id 1.
                updateLiveDataRegistration(1, liveData);
                if (liveData == null) {
                    probes[73] = true;
                    myUserDataValue = null;
                } else {
                    probes[74] = true;
                    myUserDataValue = (MyUserData) liveData.getValue();
                    probes[75] = true;
                }
                // A null MyUserData, from a missing view model, a missing LiveData or an unset
                // value, gives false for both flags.
                if (myUserDataValue != null) {
                    userInfoEnabled = myUserDataValue.enabled;
                    userInfoVisible = myUserDataValue.visible;
                    probes[77] = true;
                } else {
                    probes[76] = true;
                    userInfoEnabled = false;
                    userInfoVisible = false;
                }
            }
            // 0x64 overlaps when textStatus changed (0x4), the view model was replaced, or a full
            // refresh was asked for.
            long textStatusBits = 0x64 & flag;
            if (textStatusBits == 0) {
                probes[78] = true;
                // statusGone carries viewModel.visible through to textViewStatus. It is used only when a
                // 0x61 bit is set, which is also the only case where booleanValue was computed.
                statusGone = booleanValue;
                stringValue = null;
            } else {
                if (viewModel == null) {
                    probes[79] = true;
                    observableFieldValue = null;
                } else {
                    probes[80] = true;
                    observableFieldValue = viewModel.getTextStatus();
                    probes[81] = true;
                }
                // Registers textStatus under local id 2, which onFieldChange routes to
                // onChangeTextField.
                updateRegistration(2, observableFieldValue);
                if (observableFieldValue != null) {
                    probes[83] = true;
                    // The string may itself be null; it is passed on to setText as read.
                    stringValue = observableFieldValue.get();
                    probes[84] = true;
                    statusGone = booleanValue;
                } else {
                    probes[82] = true;
                    statusGone = booleanValue;
                    stringValue = null;
                }
            }
            // Reached only when 0x67 overlaps. Outside a 0x62 pass, userInfoEnabled is false, but
            // buttonThirdGone then goes unused because its view update needs 0x62.
            buttonThirdGone = userInfoEnabled;
        }
        if (userInfoBits == 0) {
            probes[85] = true;
        } else {
            probes[86] = true;
            // userInfo is passed as stored, so clearing the variable to null rebinds buttonFirst
            // with null.
            ViewAdapterKt.setSingleClick(this.buttonFirst, userInfo);
            probes[87] = true;
        }
        if (roomStatusBits == 0) {
            probes[88] = true;
        } else {
            probes[89] = true;
            // buttonSecond gets roomStatus under the same rule.
            ViewAdapterKt.setSingleClick(this.buttonSecond, roomStatus);
            probes[90] = true;
        }
        // This is the same 0x62 mask under which buttonThirdGone and userInfoVisible were computed.
        if ((0x62 & flag) == 0) {
            probes[91] = true;
        } else {
            probes[92] = true;
            // buttonThird takes MyUserData.enabled and buttonFourth takes MyUserData.visible as
            // the setGone argument.
            ViewAdapterKt.setGone(this.buttonThird, buttonThirdGone);
            probes[93] = true;
            ViewAdapterKt.setGone(this.buttonFourth, userInfoVisible);
            probes[94] = true;
        }
        if ((0x64 & flag) == 0) {
            probes[95] = true;
        } else {
            probes[96] = true;
            // The textStatus string is written to textViewTitle.
            TextViewBindingAdapter.setText(this.textViewTitle, stringValue);
            probes[97] = true;
        }
        if ((0x61 & flag) == 0) {
            probes[98] = true;
        } else {
            probes[99] = true;
            ViewAdapterKt.setGone(this.textViewStatus, statusGone);
            probes[100] = true;
        }
        probes[101] = true;
    }

    /**
     * Fetches this class's 103-entry JaCoCo probe array on first use and caches it in $jacocoData;
     * each probes[n] = true in the class marks that point as reached.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes;
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        probes = Offline.getProbes(-1078676891483113827L, "com/pelrotia/matchmaker/databinding/ActivityMvvmBindingImpl", 103);
        $jacocoData = probes;
        return probes;
    }
}
