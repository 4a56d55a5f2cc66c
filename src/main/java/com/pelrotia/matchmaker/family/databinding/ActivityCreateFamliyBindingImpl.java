/*
 * Binds the create-family screen layout to a CreateFamliyViewModel and a click presenter. Five
 * MutableLiveData fields of the view model drive the texts and the submit button's label and
 * background, and two EditTexts write their text back into two of those fields. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and touches only the views whose bits are set. Three
 * PositionClickListener instances route taps on the avatar, the hint text and the submit button to
 * onItemClick, which forwards them to the presenter.
 */
package com.pelrotia.matchmaker.family.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.family.BindingIds;
import com.pelrotia.matchmaker.family.R;

/**
 * Implements ItemClickCallback so the three PositionClickListener fields can call back into this
 * binding with their position number.
 */
public class ActivityCreateFamliyBindingImpl extends ActivityCreateFamliyBinding implements com.pelrotia.matchmaker.family.click.PositionClickListener.ItemClickCallback {

@Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
static {
        // The layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // These views have ids but no binding expressions. Each id maps to its slot in the
        // bindings array, after the six tagged views held in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_create_famliy, 6);
        sViewsWithIds.put(R.id.iv_repalce, 7);
        sViewsWithIds.put(R.id.progressbar_upload, 8);
        sViewsWithIds.put(R.id.ll_nickname_a, 9);
        sViewsWithIds.put(R.id.ll_address, 10);
        sViewsWithIds.put(R.id.create_family_text, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The three click listeners are built once in the constructor with the positions that
     * onItemClick switches on: mCallback1 goes to avatarImage, mCallback2 to hintText and
     * mCallback3 to submitButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionListener;
    /**
     * Each inverse listener becomes the text watcher's callback in executeBindings and copies an
     * EditText's current text into a view model LiveData.
     */
    private androidx.databinding.InverseBindingListener nameListener;
    // dirty flag
    private long mDirtyFlags;

    public ActivityCreateFamliyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Fills a 12-slot array: tagged views land at slots 0 to 5, and the views listed in
        // sViewsWithIds land at 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCreateFamliyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 5 is the count of observable field slots, matching localFieldId 0 to 4 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[11]
            , (com.talvetra.momo.android.view.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[6]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        // Runs after each text change in nameInput and stores that text into famliyDes. If the
        // view model or its famliyDes is null, the text is dropped.
        this.descriptionListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.famliyDes.getValue()
                //         is viewModel.famliyDes.setValue((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
                // localize variables for thread safety
                // viewModel.famliyDes
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFamliyDes = null;
                com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamliyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.famliyDes != null
                boolean viewModelFamliyDesJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelFamliyDes = viewModel.getFamliyDes();
                    viewModelFamliyDesJavaLangObjectNull = (viewModelFamliyDes) != (null);
                    if (viewModelFamliyDesJavaLangObjectNull) {


                        viewModelFamliyDes.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Mirror of descriptionListener: copies descriptionInput's text into familyName, again
        // ignoring it when the view model or that field is null.
        this.nameListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.familyName.getValue()
                //         is viewModel.familyName.setValue((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
                // localize variables for thread safety
                // viewModel.familyName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
                com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamliyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.familyName != null
                boolean viewModelNameJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelName = viewModel.getFamilyName();
                    viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                    if (viewModelNameJavaLangObjectNull) {


                        viewModelName.setValue(callbackArg_0);
                    }
                }
            }
        };
        // All bits stay set until invalidateAll below narrows the flags to 0x80, which every mask
        // in executeBindings includes.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings read from the layout to find these views.
        this.avatarImage.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.hintText.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.pelrotia.matchmaker.family.click.PositionClickListener(this, 2);
        mCallback3 = new com.pelrotia.matchmaker.family.click.PositionClickListener(this, 3);
        mCallback1 = new com.pelrotia.matchmaker.family.click.PositionClickListener(this, 1);
        // Schedules the first full bind, which attaches the listeners and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x80 alone makes every block of executeBindings
                // run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the view model bit and the presenter
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        // Returns true only for the presenter and view model ids. Any other id leaves the binding
        // unchanged and returns false.
        if (BindingIds.PRESENTER == variableId) {


            setPresenter((com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity.CreateFamilyClickListener) variable);
        }
        else if (BindingIds.VIEW_MODEL == variableId) {


            setViewModel((com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamliyViewModel) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity.CreateFamilyClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
                // Bit 0x20 is in none of the masks in executeBindings, because onItemClick reads
                // mPresenter only when a tap happens, so this rebind request has no view work to
                // do.
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.PRESENTER);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamliyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                // Bit 0x40 is in every mask, so a new view model makes the next pass re-read all
                // five LiveData fields and move their observers to the new instances.
                mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 famliyDes, 1
        // familyAddress, 2 btContent, 3 btEnable, 4 familyName. Each case sets its own dirty bit,
        // 0x1 through 0x10, and returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFamliyDes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFamilyAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBtContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBtEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFamilyName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots are ignored and cause no rebind.
        return false;
    }
    private boolean onChangeViewModelFamliyDes(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFamliyDes, int fieldId) {
        // LiveData changes arrive with BindingIds.ALL; any other field id is not counted as a
        // change here.
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFamilyAddress(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFamilyAddress, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtContent(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBtContent, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBtEnable, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFamilyName(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFamilyName, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that lands during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFamliyDesGetValue = null;
        // mViewModel is read once, and every block below uses this same local.
        com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamliyViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFamliyDes = null;
        android.graphics.drawable.Drawable submitButtonViewModelBtEnableSubmitButtonButtonBgEnableViewModelBtEnableButtonSubmitButtonGetContextDrawableButtonBgFamilyNoEnableViewModelBtEnableButton = null;
        java.lang.String viewModelFamilyAddressGetValue = null;
        java.lang.String viewModelBtContentGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        java.lang.Boolean viewModelBtEnableGetValue = null;
        int viewModelBtEnableButtonBgEnableViewModelBtEnableButtonButtonBgFamilyNoEnable = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFamilyAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBtContent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBtEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        boolean viewModelBtEnableGetValueBoolean0 = false;

        // 0xdf is every bit except the presenter's 0x20, so a presenter change alone skips all
        // view model reads.
        if ((dirtyFlags & 0xdfL) != 0) {



            // 0xc1 combines full refresh 0x80, new view model 0x40 and famliyDes change 0x1. The
            // 0xc2, 0xc4, 0xc8 and 0xd0 blocks follow the same pattern with their own field bit.
            if ((dirtyFlags & 0xc1L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.famliyDes
                        viewModelFamliyDes = viewModel.getFamliyDes();
                    }
                // Re-registers slot 0 on the current famliyDes so later setValue calls reach
                // onFieldChange. It runs even when the view model is null, in which case it passes
                // null.
                updateLiveDataRegistration(0, viewModelFamliyDes);


                    if (viewModelFamliyDes != null) {
                        // read viewModel.famliyDes.getValue()
                        viewModelFamliyDesGetValue = viewModelFamliyDes.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.familyAddress
                        viewModelFamilyAddress = viewModel.getFamilyAddress();
                    }
                updateLiveDataRegistration(1, viewModelFamilyAddress);


                    if (viewModelFamilyAddress != null) {
                        // read viewModel.familyAddress.getValue()
                        viewModelFamilyAddressGetValue = viewModelFamilyAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.btContent
                        viewModelBtContent = viewModel.getBtContent();
                    }
                updateLiveDataRegistration(2, viewModelBtContent);


                    if (viewModelBtContent != null) {
                        // read viewModel.btContent.getValue()
                        viewModelBtContentGetValue = viewModelBtContent.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.btEnable
                        viewModelBtEnable = viewModel.getBtEnable();
                    }
                updateLiveDataRegistration(3, viewModelBtEnable);


                    if (viewModelBtEnable != null) {
                        // read viewModel.btEnable.getValue()
                        viewModelBtEnableGetValue = viewModelBtEnable.getValue();
                    }


                // A null btEnable value unboxes to false, so the button shows the disabled
                // background until the view model sets the value.
                viewModelBtEnableGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtEnableGetValue);
                // Records which branch of the drawable choice was taken in bits 0x200 (true) and
                // 0x100 (false). These bits go into the local copy only, never into mDirtyFlags.
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModelBtEnableGetValueBoolean0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // viewModel.btEnable ? @drawable/button_bg_enable : @drawable/button_bg_family_no_enable
                    viewModelBtEnableButtonBgEnableViewModelBtEnableButtonButtonBgFamilyNoEnable = ((viewModelBtEnableGetValueBoolean0) ? (R.drawable.button_bg_enable) : (R.drawable.button_bg_family_no_enable));
                    // Example: setting btEnable to true sets bit 0x8, so the 0xc8 test passes. The
                    // ternary then picks button_bg_enable, and AppCompatResources loads it with
                    // the button's own context for the background set below.
                    submitButtonViewModelBtEnableSubmitButtonButtonBgEnableViewModelBtEnableButtonSubmitButtonGetContextDrawableButtonBgFamilyNoEnableViewModelBtEnableButton = androidx.appcompat.content.res.AppCompatResources.getDrawable(submitButton.getContext(), viewModelBtEnableButtonBgEnableViewModelBtEnableButtonButtonBgFamilyNoEnable);
            }
            if ((dirtyFlags & 0xd0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.familyName
                        viewModelName = viewModel.getFamilyName();
                    }
                // Slot 4 feeds onChangeViewModelFamilyName, which sets bit 0x10, so only this
                // block and the descriptionInput write rerun.
                updateLiveDataRegistration(4, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.familyName.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {


            // Listeners are attached only on a full refresh (bit 0x80), since they depend on no
            // variable value.
            this.avatarImage.setOnClickListener(mCallback1);


            this.submitButton.setOnClickListener(mCallback3);


            this.hintText.setOnClickListener(mCallback2);
                // The watcher calls descriptionListener after each edit of nameInput, which feeds
                // famliyDes. The setText call at the end writes famliyDes back to nameInput, but
                // TextViewBindingAdapter.setText leaves the field untouched when the text is
                // already equal, so the round trip stops there.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, descriptionListener);
                // The same pairing runs the other way: descriptionInput edits go to familyName
                // through nameListener, and familyName is shown again in descriptionInput at the
                // end of this method.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, nameListener);
        }
        // Each view write below reuses the mask that guarded its read, so a view is set only when
        // its source may have changed.
        if ((dirtyFlags & 0xc8L) != 0) {


            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submitButton, submitButtonViewModelBtEnableSubmitButtonButtonBgEnableViewModelBtEnableButtonSubmitButtonGetContextDrawableButtonBgFamilyNoEnableViewModelBtEnableButton);
        }
        if ((dirtyFlags & 0xc4L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelBtContentGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {


            // hintText shows familyAddress. It has no text watcher, so this binding runs one way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelFamilyAddressGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelFamliyDesGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int viewNum, android.view.View clicked) {
        // localize variables for thread safety
        // presenter
        com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity.CreateFamilyClickListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // viewNum is the position given to each PositionClickListener in the constructor: 1
        // avatarImage, 2 hintText, 3 submitButton. Taps are dropped while no presenter is set,
        // because the local copy is checked before each call.
        switch(viewNum) {
            case 1: {


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onAvatarClick();
                }
                break;
            }
            case 2: {


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // A tap on hintText, which shows familyAddress, is forwarded as an area click.
                    presenter.onAreaClick();
                }
                break;
            }
            case 3: {


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onSubmitClick();
                }
                break;
            }
        }
    }
}
