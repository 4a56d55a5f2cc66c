/*
 * Binds a SweetRoomEndViewModel and a SweetRoomEndActivity.ClickProxy to an inflated layout. The
 * model's avatar, default-avatar, name, time and earning LiveData feed one image and three text
 * views, and two views forward taps to the proxy. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags under this object's lock and request a rebind. executeBindings then takes and clears
 * those bits, re-reads just the values whose bits are set, re-registers their observers and writes
 * them to the views. Most steps also set entries in a JaCoCo coverage probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.binding.adapter.ImageViewAdapterKt;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomEndActivity;
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomEndViewModel;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Acts as its own ClickDispatcher.ClickHandler, so both click listeners route through handleClick
 * and the proxy is looked up only when a tap arrives.
 */
public  class ActivityRoomSweetEndBindingImpl extends ActivityRoomSweetEndBinding implements ClickDispatcher.ClickHandler {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that carry ids but no bound expressions; mapBindings puts them in slots 7 to 9 of its
     * result array, after the seven tagged views in slots 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    /**
     * Coverage probes shared by every instance, loaded on first use by $jacocoInit; each index is
     * set true when the path it marks runs.
     */
    private static transient boolean[] $jacocoData;
    // bits 0-4: view model live data, 5: activity handler, 6: view model, 7: full rebind
    private long mDirtyFlags = -1L;


    /**
     * Root layout in slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;


    /**
     * Receives the text of the view model's getEarning LiveData.
     */
    @NonNull
    private final BoldTextView mboundView4;


    /**
     * Receives the text of the getName LiveData.
     */
    @NonNull
    private final BoldTextView mboundView5;


    /**
     * Has no bound text; it only gets the second click listener.
     */
    @NonNull
    private final BoldTextView mboundView6;


    /**
     * Dispatches with id 1 and is attached to closeImage on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback3;


    /**
     * Dispatches with id 2 and is attached to mboundView6.
     */
    @Nullable
    private final View.OnClickListener mCallback4;

    static {
        // Runs once per class load, so the id table exists before any constructor hands it to
        // mapBindings.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[126] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[127] = true;
        sViewsWithIds.put(R.id.tv_title, 7);
        $jacocoInit[128] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_tip, 8);
        $jacocoInit[129] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_time_tip, 9);
        $jacocoInit[130] = true;
    }


    @SuppressWarnings("unchecked")
    public ActivityRoomSweetEndBindingImpl(
            @Nullable
                    DataBindingComponent bindingComponent,
            @NonNull
                    View root) {
        // Walks the root view tree once into a 10-slot array (seven tagged views plus the three
        // ids above) and passes it to the private constructor, which casts each slot to its view
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }


    private ActivityRoomSweetEndBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 5 is the number of LiveData observer slots the base class keeps, matching
        // localFieldId 0 to 4 in onFieldChange; the other arguments fill the superclass view
        // fields by slot index.
        super(bindingComponent, root, 5
                , (CircleImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[9]
                , (BoldTextView) bindings[3]
                , (BoldTextView) bindings[8]
                , (BoldTextView) bindings[7]
        );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clearing each bound view's tag removes the layout tag by which mapBindings found it.
        this.avatarImage.setTag(null);
        $jacocoInit[2] = true;

        this.closeImage.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        $jacocoInit[3] = true;
        this.mboundView0.setTag(null);

        this.mboundView4 = (BoldTextView) bindings[4];
        $jacocoInit[4] = true;
        this.mboundView4.setTag(null);

        this.mboundView5 = (BoldTextView) bindings[5];
        $jacocoInit[5] = true;
        this.mboundView5.setTag(null);

        this.mboundView6 = (BoldTextView) bindings[6];
        $jacocoInit[6] = true;
        this.mboundView6.setTag(null);
        $jacocoInit[7] = true;

        this.nameText.setTag(null);
        $jacocoInit[8] = true;

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        $jacocoInit[9] = true;

        this.mCallback3 = new ClickDispatcher(this, 1);
        $jacocoInit[10] = true;

        this.mCallback4 = new ClickDispatcher(this, 2);
        $jacocoInit[11] = true;

        // Replaces the starting value of -1, which has every bit set, with the single full-rebind
        // bit and schedules the first executeBindings pass, which fills every view and attaches
        // the listeners.
        invalidateAll();
        $jacocoInit[12] = true;


    }

    /**
     * Assigns rather than ORs bit 128: every mask in executeBindings includes 128, so other
     * pending bits are covered by the next pass.
     */
    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[13] = true;
            this.mDirtyFlags = 128L;

        }
        requestRebind();
        $jacocoInit[15] = true;


    }


    /**
     * Reads the flags under the same lock the setters and executeBindings use; any nonzero value,
     * including the handler-only bit 32, reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[16] = true;
            if (this.mDirtyFlags != 0) {
                $jacocoInit[18] = true;
                return true;
            }
            $jacocoInit[17] = true;
        }
        $jacocoInit[20] = true;
        return false;

    }


    /**
     * Id 3 goes to setActivityHandler and id 12 to setViewModel, the same ids those setters pass
     * to notifyPropertyChanged; any other id returns false and changes nothing, and a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        if (3 == variableId) {
            $jacocoInit[21] = true;
            setActivityHandler((SweetRoomEndActivity.ClickProxy) variable);
            $jacocoInit[22] = true;
        } else if (12 == variableId) {
            $jacocoInit[23] = true;
            setViewModel((SweetRoomEndViewModel) variable);
            $jacocoInit[24] = true;
        } else {
            variableSet = false;
            $jacocoInit[25] = true;
        }
        $jacocoInit[26] = true;
        return variableSet;

    }


    /**
     * Bit 32 is in none of the masks in executeBindings, so a new handler alone redraws nothing;
     * it still takes effect because handleClick reads mActivityHandler at tap time.
     */
    @Override
    public void setActivityHandler(@Nullable SweetRoomEndActivity.ClickProxy ActivityHandler) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mActivityHandler = ActivityHandler;
        synchronized (this) {
            $jacocoInit[27] = true;
            this.mDirtyFlags |= 32L;

        }
        notifyPropertyChanged(3);
        $jacocoInit[29] = true;
        super.requestRebind();
        $jacocoInit[30] = true;


    }


    /**
     * Bit 64 is in every value mask, so the next pass re-reads all five LiveData from the new
     * model and moves each observer slot to it; a null model clears the slots and writes null to
     * the texts and image.
     */
    @Override
    public void setViewModel(@Nullable SweetRoomEndViewModel ViewModel) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mViewModel = ViewModel;
        synchronized (this) {
            $jacocoInit[31] = true;
            this.mDirtyFlags |= 64L;

        }
        notifyPropertyChanged(12);
        $jacocoInit[33] = true;
        super.requestRebind();
        $jacocoInit[34] = true;


    }

    /**
     * Maps an observer slot to its handler: 0 avatar, 1 name (held as subtitle), 2 time, 3 default
     * avatar resource, 4 earning, matching the updateLiveDataRegistration calls; an unknown slot
     * returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        switch (localFieldId) {
            case 0: {
                boolean result = onChangeViewModelAvatar((MutableLiveData<String>) object, fieldId);
                $jacocoInit[35] = true;
                return result;
            }
            case 1: {
                boolean result = onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
                $jacocoInit[36] = true;
                return result;
            }
            case 2: {
                boolean result = onChangeViewModelTime((MutableLiveData<String>) object, fieldId);
                $jacocoInit[37] = true;
                return result;
            }
            case 3: {
                boolean result = onChangeViewModelDefaultAvatarRes((MutableLiveData<Integer>) object, fieldId);
                $jacocoInit[38] = true;
                return result;
            }
            case 4: {
                boolean result = onChangeViewModelTip((MutableLiveData<String>) object, fieldId);
                $jacocoInit[39] = true;
                return result;
            }
        }
        $jacocoInit[40] = true;
        return false;

    }

    /**
     * LiveData changes arrive with field id 0; any other id returns false and sets no bit, while
     * true makes the framework schedule a rebind.
     */
    private boolean onChangeViewModelAvatar(MutableLiveData<String> ViewModelAvatar, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized (this) {
                $jacocoInit[41] = true;
                this.mDirtyFlags |= 1L;

            }
            $jacocoInit[43] = true;
            return true;

        }
        $jacocoInit[44] = true;
        return false;
    }

    /**
     * Bit 8 shares mask 201 with the avatar URL, so a new default resource also re-reads and
     * re-sends the URL.
     */
    private boolean onChangeViewModelDefaultAvatarRes(MutableLiveData<Integer> ViewModelDefaultAvatarRes, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized (this) {
                $jacocoInit[53] = true;
                this.mDirtyFlags |= 8L;

            }
            $jacocoInit[55] = true;
            return true;

        }
        $jacocoInit[56] = true;
        return false;
    }

    /**
     * Bit 2 is read through mask 194 into mboundView5.
     */
    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized (this) {
                $jacocoInit[45] = true;
                this.mDirtyFlags |= 2L;

            }
            $jacocoInit[47] = true;
            return true;

        }
        $jacocoInit[48] = true;
        return false;
    }

    /**
     * Bit 4 is read through mask 196 into nameText.
     */
    private boolean onChangeViewModelTime(MutableLiveData<String> ViewModelTime, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized (this) {
                $jacocoInit[49] = true;
                this.mDirtyFlags |= 4L;

            }
            $jacocoInit[51] = true;
            return true;

        }
        $jacocoInit[52] = true;
        return false;
    }

    /**
     * Bit 16 is read through mask 208 into mboundView4.
     */
    private boolean onChangeViewModelTip(MutableLiveData<String> ViewModelTip, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (fieldId == 0) {
            synchronized (this) {
                $jacocoInit[57] = true;
                this.mDirtyFlags |= 16L;

            }
            $jacocoInit[59] = true;
            return true;

        }
        $jacocoInit[60] = true;
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock before reading any value, so a LiveData change
     * that lands during this pass sets fresh bits for another pass instead of being erased.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        long dirtyFlags;
        synchronized (this) {
            $jacocoInit[61] = true;
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;

        }
        SweetRoomEndViewModel viewModel = this.mViewModel;
        String viewModelAvatarGetValue;
        Integer viewModelDefaultAvatarResGetValue;
        String viewModelSubtitleGetValue;
        String viewModelTimeGetValue;
        String viewModelTipGetValue;
        // 223 is every bit except 32. With flags 32 alone, from setActivityHandler, this branch
        // nulls all values, and every view update below is skipped too, since none of their masks
        // holds 32.
        if ((dirtyFlags & 223) == 0) {
            $jacocoInit[63] = true;
            viewModelTipGetValue = null;
            viewModelAvatarGetValue = null;
            viewModelDefaultAvatarResGetValue = null;
            viewModelSubtitleGetValue = null;
            viewModelTimeGetValue = null;
        } else {
            // Mask 201 covers bits 0 and 3 plus the model and full-rebind bits; URL and default
            // resource are read together because setImageUrl takes both.
            if ((dirtyFlags & 201) == 0) {
                $jacocoInit[64] = true;
                viewModelAvatarGetValue = null;
                viewModelDefaultAvatarResGetValue = null;
            } else {
                LiveData<String> viewModelAvatar;
                LiveData<Integer> viewModelDefaultAvatarRes;
                if (viewModel == null) {
                    $jacocoInit[65] = true;
                    viewModelAvatar = null;
                    viewModelDefaultAvatarRes = null;
                } else {
                    $jacocoInit[66] = true;
                    viewModelAvatar = viewModel.getAvatar();
                    $jacocoInit[67] = true;
                    viewModelDefaultAvatarRes = viewModel.getDefaultAvatarRes();
                    $jacocoInit[68] = true;
                }
                // Each pass re-points slots 0 and 3 at the model's current LiveData; passing null,
                // when there is no model, drops the old observer.
                updateLiveDataRegistration(0, viewModelAvatar);
                $jacocoInit[69] = true;
                updateLiveDataRegistration(3, viewModelDefaultAvatarRes);

                if (viewModelAvatar == null) {
                    $jacocoInit[70] = true;
                    viewModelAvatarGetValue = null;
                } else {
                    $jacocoInit[71] = true;
                    viewModelAvatarGetValue = viewModelAvatar.getValue();
                    $jacocoInit[72] = true;
                }
                if (viewModelDefaultAvatarRes != null) {
                    $jacocoInit[74] = true;
                    viewModelDefaultAvatarResGetValue = viewModelDefaultAvatarRes.getValue();
                    $jacocoInit[75] = true;
                } else {
                    $jacocoInit[73] = true;
                    viewModelDefaultAvatarResGetValue = null;
                }
            }
            // Mask 194 is bit 2 with the model and rebind bits; the name LiveData uses slot 1.
            if ((dirtyFlags & 194) == 0) {
                $jacocoInit[76] = true;
                viewModelSubtitleGetValue = null;
            } else {
                LiveData<String> viewModelSubtitle;
                if (viewModel == null) {
                    $jacocoInit[77] = true;
                    viewModelSubtitle = null;
                } else {
                    $jacocoInit[78] = true;
                    viewModelSubtitle = viewModel.getName();
                    $jacocoInit[79] = true;
                }
                updateLiveDataRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    $jacocoInit[81] = true;
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    $jacocoInit[82] = true;
                } else {
                    $jacocoInit[80] = true;
                    viewModelSubtitleGetValue = null;
                }
            }
            // Worked case: if only the time LiveData fires, flags are 4; 4 & 223 is 4, so this
            // branch runs, 4 & 201, 4 & 194 and 4 & 208 are 0, and 4 & 196 is 4, so only getTime
            // is re-read and below only nameText is written.
            if ((dirtyFlags & 196) == 0) {
                $jacocoInit[83] = true;
                viewModelTimeGetValue = null;
            } else {
                LiveData<String> viewModelTime;
                if (viewModel == null) {
                    $jacocoInit[84] = true;
                    viewModelTime = null;
                } else {
                    $jacocoInit[85] = true;
                    viewModelTime = viewModel.getTime();
                    $jacocoInit[86] = true;
                }
                updateLiveDataRegistration(2, viewModelTime);

                if (viewModelTime != null) {
                    $jacocoInit[88] = true;
                    viewModelTimeGetValue = viewModelTime.getValue();
                    $jacocoInit[89] = true;
                } else {
                    $jacocoInit[87] = true;
                    viewModelTimeGetValue = null;
                }
            }
            // Mask 208 holds bit 16; the earning LiveData uses slot 4 and its value feeds
            // mboundView4.
            if ((dirtyFlags & 208) == 0) {
                $jacocoInit[90] = true;
                viewModelTipGetValue = null;
            } else {
                LiveData<String> viewModelTip;
                if (viewModel == null) {
                    $jacocoInit[91] = true;
                    viewModelTip = null;
                } else {
                    $jacocoInit[92] = true;
                    viewModelTip = viewModel.getEarning();
                    $jacocoInit[93] = true;
                }
                updateLiveDataRegistration(4, viewModelTip);

                if (viewModelTip != null) {
                    $jacocoInit[95] = true;
                    viewModelTipGetValue = viewModelTip.getValue();
                    $jacocoInit[96] = true;
                } else {
                    $jacocoInit[94] = true;
                    viewModelTipGetValue = null;
                }
            }
        }
        // The URL and resource go to setImageUrl as read, null included.
        if ((dirtyFlags & 201) == 0) {
            $jacocoInit[97] = true;
        } else {
            $jacocoInit[98] = true;

            ImageViewAdapterKt.setImageUrl(this.avatarImage, viewModelAvatarGetValue, null, viewModelDefaultAvatarResGetValue);
            $jacocoInit[99] = true;
        }
        // Only the full-rebind bit attaches the listeners, since the callback fields are final and
        // never change.
        if ((dirtyFlags & 128) == 0) {
            $jacocoInit[100] = true;
        } else {
            $jacocoInit[101] = true;
            this.closeImage.setOnClickListener(mCallback3);
            $jacocoInit[102] = true;
            this.mboundView6.setOnClickListener(mCallback4);
            $jacocoInit[103] = true;
        }
        // Each text write uses the same mask as its read above, so a value left null by a skipped
        // read is never written.
        if ((dirtyFlags & 208) == 0) {
            $jacocoInit[104] = true;
        } else {
            $jacocoInit[105] = true;
            TextViewBindingAdapter.setText(this.mboundView4, viewModelTipGetValue);
            $jacocoInit[106] = true;
        }
        if ((dirtyFlags & 194) == 0) {
            $jacocoInit[107] = true;
        } else {
            $jacocoInit[108] = true;
            TextViewBindingAdapter.setText(this.mboundView5, viewModelSubtitleGetValue);
            $jacocoInit[109] = true;
        }
        // The time value, not the name, is what nameText receives.
        if ((dirtyFlags & 196) == 0) {
            $jacocoInit[110] = true;
        } else {
            $jacocoInit[111] = true;
            TextViewBindingAdapter.setText(this.nameText, viewModelTimeGetValue);
            $jacocoInit[112] = true;
        }
        $jacocoInit[113] = true;

    }


    /**
     * Ids 1 and 2 both call the same no-argument onClick on the proxy; with no proxy set a tap
     * does nothing, and any other id falls to default and is ignored.
     */
    @Override
    public final void handleClick(int viewId, View mineView) {
        boolean[] $jacocoInit = $jacocoInit();
        switch (viewId) {
            case 1: {
                SweetRoomEndActivity.ClickProxy activityHandler = this.mActivityHandler;

                if (activityHandler != null) {
                    $jacocoInit[115] = true;
                } else {
                    $jacocoInit[116] = true;
                }
                boolean activityHandlerJavaLangObjectNullActivityHandlerNull = (activityHandler != null);
                if (activityHandlerJavaLangObjectNullActivityHandlerNull) {
                    $jacocoInit[118] = true;

                    activityHandler.onClick();
                    $jacocoInit[119] = true;
                } else {
                    $jacocoInit[117] = true;
                }
                break;
            }
            case 2: {
                SweetRoomEndActivity.ClickProxy activityHandler = this.mActivityHandler;

                if (activityHandler != null) {
                    $jacocoInit[120] = true;
                } else {
                    $jacocoInit[121] = true;
                }
                boolean activityHandlerJavaLangObjectNullActivityHandlerNull = (activityHandler != null);
                if (activityHandlerJavaLangObjectNullActivityHandlerNull) {
                    $jacocoInit[123] = true;

                    activityHandler.onClick();
                    $jacocoInit[124] = true;
                } else {
                    $jacocoInit[122] = true;
                }
                break;
            }
            default:
                $jacocoInit[114] = true;
        }
        $jacocoInit[125] = true;

    }

    /**
     * Fetches the 131-entry probe array for this class once and caches it in the static field; the
     * long id and class path identify the class to the agent.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ActivityRoomSweetEndBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(-5285396996659833955L, "com/pelrotia/matchmaker/databinding/ActivityRoomSweetEndBindingImpl", 131);
            ActivityRoomSweetEndBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
