/*
 * Binds a five-view confirm screen to a view model and a result handler. It shows the string held
 * in the view model's imagePath LiveData on a PhotoView, and it routes taps on three views to the
 * handler's onCancel and onConfirm. The setters and the LiveData change callback only set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later swaps those bits
 * out and updates only the views whose bits are set. The click listeners are ClickDispatcher
 * objects that call handleClick with a fixed source id, so the handler is read at tap time rather
 * than at bind time.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Implements ClickHandler so the three dispatchers built in the constructor can report taps back
 * to handleClick by their id.
 */
public class ActivityChatCameraSendConfirmBindingImpl extends ActivityChatCameraSendConfirmBinding implements com.pelrotia.matchmaker.callback.ClickDispatcher.ClickHandler {

    /**
     * Both tables stay null: mapBindings gets no table of included layouts and no table of views
     * mapped by id only.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] probes = initProbes();
        sIncludes = null;
        sViewsWithIds = null;
        probes[75] = true;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the imagePath string through setImageUrl in executeBindings.
     */
    @NonNull
    private final com.talvetra.momo.android.view.photoview.PhotoView mboundView1;
    /**
     * Tap source 1, which calls the handler's onCancel.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Tap source 2, which also calls onCancel.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Tap source 3, the only view whose tap calls onConfirm.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each dispatcher holds this binding and the id it passes to handleClick: mCallback1 passes 1,
     * mCallback2 passes 2 and mCallback3 passes 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityChatCameraSendConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 5 views and returns an array whose slots 0 to 4 the
        // private constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        boolean[] probes = initProbes();
        probes[0] = true;
    }
    private ActivityChatCameraSendConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the imagePath LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            );
        boolean[] probes = initProbes();
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        probes[1] = true;
        // Each view's tag is cleared once the view has been taken from the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.talvetra.momo.android.view.photoview.PhotoView) bindings[1];
        probes[2] = true;
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        probes[3] = true;
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        probes[4] = true;
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        probes[5] = true;
        this.mboundView4.setTag(null);
        probes[6] = true;
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        probes[7] = true;
        // The dispatchers must exist before invalidateAll, because the first executeBindings pass
        // attaches them.
        mCallback3 = new com.pelrotia.matchmaker.callback.ClickDispatcher(this, 3);
        probes[8] = true;
        mCallback1 = new com.pelrotia.matchmaker.callback.ClickDispatcher(this, 1);
        probes[9] = true;
        mCallback2 = new com.pelrotia.matchmaker.callback.ClickDispatcher(this, 2);
        probes[10] = true;
        // The 0x8 bit set here makes the first pass both load the image (mask 0xb) and attach the
        // click listeners (mask 0x8).
        invalidateAll();
        probes[11] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = initProbes();
        synchronized(this) {
                probes[12] = true;
                // Assigns rather than ORs. 0x8 alone already satisfies both masks in
                // executeBindings, so this also replaces the all-ones starting value of the field.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
        probes[14] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = initProbes();
        synchronized(this) {
            probes[15] = true;
            // A set bit means a setter, a LiveData change or invalidateAll has not yet been
            // applied by executeBindings.
            if (mDirtyFlags != 0) {
                probes[17] = true;
                return true;
            } else {
                probes[16] = true;
            }
        }
        probes[19] = true;
        return false;
    }

    // variable ids: 13 is the view model, 3 is the handler
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 13 or 3 returns false, so the caller can tell that the variable is not
        // part of this layout. A wrong type for either id fails the cast with ClassCastException.
        boolean variableSet = true;
        boolean[] probes = initProbes();
        if (13 == variableId) {
            probes[20] = true;
            setViewModel((com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmViewModel) variable);
            probes[21] = true;
        }
        else if (3 == variableId) {
            probes[22] = true;
            setHandler((com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmActivity.ResultListener) variable);
            probes[23] = true;
        }
        else {
            probes[24] = true;
            variableSet = false;
        }
        probes[25] = true;
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmViewModel ViewModel) {
        boolean[] probes = initProbes();
        // Bit 0x2 falls inside the image mask 0xb. Swapping the view model therefore re-reads
        // imagePath and moves the LiveData observation to the new model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
                probes[26] = true;
                mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable id 13 changed.
        notifyPropertyChanged(13);
        probes[28] = true;
        super.requestRebind();
        probes[29] = true;
    }
    @Override
    public void setHandler(@Nullable com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmActivity.ResultListener Handler) {
        boolean[] probes = initProbes();
        // Bit 0x4 is in neither mask used by executeBindings: 0x4 & 0xb = 0 and 0x4 & 0x8 = 0. A
        // new handler updates no view; handleClick simply reads mHandler on the next tap.
        this.mHandler = Handler;
        synchronized(this) {
                probes[30] = true;
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        probes[32] = true;
        super.requestRebind();
        probes[33] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] probes = initProbes();
        // Local field 0 is the only observed field, the LiveData registered by
        // updateLiveDataRegistration(0, ...). Any other id returns false, which asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                boolean result = onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                probes[34] = true;
                return result;
        }
        probes[35] = true;
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelData, int fieldId) {
        boolean[] probes = initProbes();
        // Only fieldId 0 sets bit 0x1, which the 0xb mask in executeBindings catches so that the
        // new string reaches the PhotoView.
        if (fieldId == 0) {
            synchronized(this) {
                    probes[36] = true;
                    mDirtyFlags |= 0x1L;
            }
            probes[38] = true;
            return true;
        }
        probes[39] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean[] probes = initProbes();
        // The flags are copied and cleared in one locked step, so bits set by a setter after this
        // point stay for the next pass instead of being lost.
        synchronized(this) {
            probes[40] = true;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelData = null;
        com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmViewModel viewModel = mViewModel;

        // The mask 0xb is 0x1 (LiveData value) plus 0x2 (view model) plus 0x8 (full rebind). For
        // example, after setViewModel alone dirtyFlags is 0x2, 0x2 & 0xb = 0x2, and imagePath is
        // read again.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.imagePath
                    probes[44] = true;
                    viewModelData = viewModel.getImagePath();
                    probes[45] = true;
                } else {
                    probes[43] = true;
                }
                // The call runs even when viewModelData is null, which stops observing the
                // previous model's LiveData. With a non-null LiveData, later value changes come
                // back through onFieldChange with local id 0.
                updateLiveDataRegistration(0, viewModelData);


                // A null view model or a null LiveData leaves the value null, and that null is
                // still handed to setImageUrl below.
                if (viewModelData != null) {
                    // read viewModel.imagePath.getValue()
                    probes[47] = true;
                    viewModelDataGetValue = viewModelData.getValue();
                    probes[48] = true;
                } else {
                    probes[46] = true;
                }
        } else {
            probes[42] = true;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            probes[50] = true;

            com.pelrotia.matchmaker.binding.adapter.ImageViewAdapterKt.setImageUrl(this.mboundView1, viewModelDataGetValue, null, null);
            probes[51] = true;
        } else {
            probes[49] = true;
        }
        // Listeners are set only on the 0x8 pass and never swapped later, because each dispatcher
        // reaches the handler through handleClick at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            probes[53] = true;

            this.mboundView2.setOnClickListener(mCallback1);
            probes[54] = true;
            this.mboundView3.setOnClickListener(mCallback2);
            probes[55] = true;
            this.mboundView4.setOnClickListener(mCallback3);
            probes[56] = true;
        } else {
            probes[52] = true;
        }
        probes[57] = true;
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        boolean[] probes = initProbes();
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmActivity.ResultListener handler = mHandler;
                if ((handler) != (null)) {
                    probes[64] = true;
                    handlerJavaLangObjectNull = true;
                } else {
                    probes[65] = true;
                }
                if (handlerJavaLangObjectNull) {
                    probes[67] = true;

                    handler.onCancel();
                    probes[68] = true;
                }
                else {
                    probes[66] = true;
                }
                break;
            }
            // Source 2 behaves exactly like source 1 and calls onCancel.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmActivity.ResultListener handler = mHandler;
                if ((handler) != (null)) {
                    probes[69] = true;
                    handlerJavaLangObjectNull = true;
                } else {
                    probes[70] = true;
                }
                if (handlerJavaLangObjectNull) {
                    probes[72] = true;

                    handler.onCancel();
                    probes[73] = true;
                }
                else {
                    probes[71] = true;
                }
                break;
            }
            // Source 3 is the confirm path.
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelrotia.matchmaker.hongniang.activity.chatcamera.ChatCameraSendConfirmActivity.ResultListener handler = mHandler;
                if ((handler) != (null)) {
                    probes[59] = true;
                    handlerJavaLangObjectNull = true;
                } else {
                    probes[60] = true;
                }
                if (handlerJavaLangObjectNull) {
                    probes[62] = true;

                    handler.onConfirm();
                    probes[63] = true;
                }
                else {
                    probes[61] = true;
                }
                break;
            }
            // The constructor creates dispatchers only for ids 1, 2 and 3; any other id is
            // ignored.
            default:
                probes[58] = true;
                break;
        }
        probes[74] = true;
    }

    private static boolean[] initProbes() {
        // The probe array is fetched once and cached in $jacocoData, and later calls return the
        // cached array.
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        // The 76 slots cover the probe indexes 0 to 75 used in this class.
        boolean[] probes = Offline.getProbes(-7302937725776225139L, "com/pelrotia/matchmaker/databinding/ActivityChatCameraSendConfirmBindingImpl", 76);
        $jacocoData = probes;
        return probes;
    }

    private static transient boolean[] $jacocoData;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
