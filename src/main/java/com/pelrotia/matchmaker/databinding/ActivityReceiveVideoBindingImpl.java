/*
 * Keeps the incoming-video screen's views in step with a ReceiveVideoModel and sends two icon
 * clicks to a ReceiveActionListener. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits, re-reads the affected
 * LiveData values and writes them to the views. The model's remote name, remote address and isFree
 * LiveData are registered in slots 0, 1 and 2, so onFieldChange can tell which one changed. Clicks
 * pass from ClickDispatcher instances into handleClick, which reads the current listener at that
 * moment.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoModel;

public class ActivityReceiveVideoBindingImpl extends ReceiveVideoBinding implements ClickDispatcher.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bits 1, 2 and 4 mark LiveData slots 0, 1 and 2 as changed, 8 marks the callback, 16 the
     * model, and 32 a full rebind from invalidateAll. Every read and write happens under the
     * instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_remote_avatar, 6);
    }

    public ActivityReceiveVideoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots cover the root and six child views, indices 0 to 6.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Handles slot 2, the isFree LiveData. Only fieldId 0 sets bit 4; any other fieldId returns
     * false, so no rebind is requested.
     */
    private boolean onChangeModelLoading(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 1, the remote address LiveData, by setting bit 2.
     */
    private boolean onChangeModelTitle(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 0, the remote name LiveData, by setting bit 1.
     */
    private boolean onChangeModelSubtitle(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Source id 1 is the id given to mCallback1, which is set on iconSecond, and it calls cancel.
     * Id 2 belongs to mCallback2 on iconThird and calls onAgree. Any other id, or a null listener,
     * does nothing.
     */
    @Override // com.pelrotia.matchmaker.callback.ClickDispatcher.ClickHandler
    public final void handleClick(int sourceId, View view) {
        boolean hasListener = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            ReceiveVideoActivity.ReceiveActionListener listener = this.mCallback;
            if (listener != null) {
                hasListener = true;
            }
            if (hasListener) {
                listener.onAgree();
                return;
            }
            return;
        }
        ReceiveVideoActivity.ReceiveActionListener listener = this.mCallback;
        if (listener != null) {
            hasListener = true;
        }
        if (hasListener) {
            listener.cancel();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        MutableLiveData<Boolean> isFreeData;
        MutableLiveData<String> remoteNameData;
        MutableLiveData<String> remoteAddressData;
        // Copying and clearing the flags under the lock means a change that arrives mid-bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReceiveVideoModel receiveVideoModel = this.mModel;
        boolean iconFirstGone = false;
        String remoteAddress = null;
        String remoteName = null;
        // 55 is 32|16|4|2|1, so any full rebind, model change or LiveData change needs values
        // read. Bit 8 from setCallback is in no mask here, because handleClick reads mCallback at
        // click time.
        if ((55 & dirtyFlags) != 0) {
            // 49 is 32|16|1. Example: a remote name change sets only bit 1, so only this branch
            // and labelSecond run. A new model sets bit 16, and all three branches run.
            if ((dirtyFlags & 49) != 0) {
                if (receiveVideoModel != null) {
                    remoteNameData = receiveVideoModel.getRemoteName();
                } else {
                    remoteNameData = null;
                }
                // Re-registering slot 0 replaces the observer on any earlier LiveData, so a new
                // model's values are followed. A null model registers null and leaves remoteName
                // null.
                updateLiveDataRegistration(0, remoteNameData);
                if (remoteNameData != null) {
                    remoteName = remoteNameData.getValue();
                }
            }
            // 50 is 32|16|2, covering the remote address in slot 1.
            if ((dirtyFlags & 50) != 0) {
                if (receiveVideoModel != null) {
                    remoteAddressData = receiveVideoModel.getRemoteAddress();
                } else {
                    remoteAddressData = null;
                }
                updateLiveDataRegistration(1, remoteAddressData);
                if (remoteAddressData != null) {
                    remoteAddress = remoteAddressData.getValue();
                }
            }
            // 52 is 32|16|4, covering isFree in slot 2.
            if ((dirtyFlags & 52) != 0) {
                if (receiveVideoModel != null) {
                    isFreeData = receiveVideoModel.isFree();
                } else {
                    isFreeData = null;
                }
                updateLiveDataRegistration(2, isFreeData);
                Boolean isFree = null;
                if (isFreeData != null) {
                    isFree = isFreeData.getValue();
                }
                // A null isFree unboxes to false. So iconFirstGone is true, and iconFirst gets setGone(true),
                // unless isFree holds true.
                iconFirstGone = !ViewDataBinding.safeUnbox(isFree);
            }
        }
        if ((52 & dirtyFlags) != 0) {
            ViewAdapterKt.setGone(this.iconFirst, iconFirstGone);
        }
        // The click listeners are fixed dispatchers, so they are set only on a full rebind (bit
        // 32).
        if ((dirtyFlags & 32) != 0) {
            this.iconSecond.setOnClickListener(this.mCallback1);
            this.iconThird.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 50) != 0) {
            // remoteAddress stays null when the model or its LiveData is null, and that null is
            // passed on as the text.
            TextViewBindingAdapter.setText(this.labelFirst, remoteAddress);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.labelSecond, remoteName);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeModelSubtitle((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeModelTitle((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeModelLoading((MutableLiveData) object, fieldId);
    }

    @Override // com.pelrotia.matchmaker.databinding.ReceiveVideoBinding
    public void setCallback(@Nullable ReceiveVideoActivity.ReceiveActionListener receiveActionListener) {
        this.mCallback = receiveActionListener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // com.pelrotia.matchmaker.databinding.ReceiveVideoBinding
    public void setModel(@Nullable ReceiveVideoModel receiveVideoModel) {
        this.mModel = receiveVideoModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (2 == variableId) {
            setCallback((ReceiveVideoActivity.ReceiveActionListener) variable);
            handled = true;
        } else {
            handled = false;
        }
        if (12 == variableId) {
            setModel((ReceiveVideoModel) variable);
            return true;
        }
        return handled;
    }

    private ActivityReceiveVideoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 3 is the number of LiveData slots. bindings follows mapBindings' numbering, with index 0
        // as the root.
        super(dataBindingComponent, view, 3, (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // The tags were needed only by mapBindings to locate these views, and clearing them
        // removes those markers.
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        // Links the root view back to this binding.
        setRootTag(view);
        // Ids 1 and 2 here are the source ids that handleClick switches on.
        this.mCallback1 = new ClickDispatcher(this, 1);
        this.mCallback2 = new ClickDispatcher(this, 2);
        // Schedules the first full bind with flags set to 32.
        invalidateAll();
    }
}
