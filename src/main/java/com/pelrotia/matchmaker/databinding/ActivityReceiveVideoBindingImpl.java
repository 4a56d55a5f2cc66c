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
     * Bits: 1 is LiveData slot 0 (remoteName), 2 is slot 1 (remoteAddress), 4 is slot 2 (isFree),
     * 8 is callback, 16 is model, 32 is a full rebind.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the avatar has an id without a binding expression. It lands at index 6 of the 7
        // mapped views.
        sparseIntArray.put(R.id.iv_remote_avatar, 6);
    }

    public ActivityReceiveVideoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private boolean onChangeModelLoading(MutableLiveData<Boolean> mutableLiveData, int i2) {
        // Only field id 0, meaning the whole value changed, marks the slot dirty. Other ids are
        // ignored.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModelTitle(MutableLiveData<String> mutableLiveData, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeModelSubtitle(MutableLiveData<String> mutableLiveData, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // com.pelrotia.matchmaker.callback.ClickDispatcher.ClickHandler
    public final void handleClick(int i2, View view) {
        boolean z = false;
        if (i2 != 1) {
            if (i2 != 2) {
                return;
            }
            ReceiveVideoActivity.ReceiveActionListener receiveActionListener = this.mCallback;
            if (receiveActionListener != null) {
                z = true;
            }
            if (z) {
                receiveActionListener.onAgree();
                return;
            }
            return;
        }
        ReceiveVideoActivity.ReceiveActionListener receiveActionListener2 = this.mCallback;
        if (receiveActionListener2 != null) {
            z = true;
        }
        if (z) {
            receiveActionListener2.cancel();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j2;
        MutableLiveData<Boolean> mutableLiveData;
        MutableLiveData<String> mutableLiveData2;
        MutableLiveData<String> mutableLiveData3;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for the
        // next pass instead of being wiped.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReceiveVideoModel receiveVideoModel = this.mModel;
        boolean z = false;
        String str = null;
        String str2 = null;
        // 55 = 32|16|4|2|1: a full rebind, a new model, or any of the three LiveData changes.
        if ((55 & j2) != 0) {
            if ((j2 & 49) != 0) {
                if (receiveVideoModel != null) {
                    mutableLiveData2 = receiveVideoModel.getRemoteName();
                } else {
                    mutableLiveData2 = null;
                }
                // Re-registering moves the observer onto the current model's LiveData, or drops it
                // when the model is null.
                updateLiveDataRegistration(0, mutableLiveData2);
                if (mutableLiveData2 != null) {
                    str2 = mutableLiveData2.getValue();
                }
            }
            if ((j2 & 50) != 0) {
                if (receiveVideoModel != null) {
                    mutableLiveData3 = receiveVideoModel.getRemoteAddress();
                } else {
                    mutableLiveData3 = null;
                }
                updateLiveDataRegistration(1, mutableLiveData3);
                if (mutableLiveData3 != null) {
                    str = mutableLiveData3.getValue();
                }
            }
            if ((j2 & 52) != 0) {
                if (receiveVideoModel != null) {
                    mutableLiveData = receiveVideoModel.isFree();
                } else {
                    mutableLiveData = null;
                }
                updateLiveDataRegistration(2, mutableLiveData);
                Boolean bool = null;
                if (mutableLiveData != null) {
                    bool = mutableLiveData.getValue();
                }
                // A null isFree unboxes to false. So z is true, and iconFirst gets setGone(true),
                // unless isFree holds true.
                z = !ViewDataBinding.safeUnbox(bool);
            }
        }
        if ((52 & j2) != 0) {
            ViewAdapterKt.setGone(this.iconFirst, z);
        }
        // The listeners are final, so they are attached only on a full rebind (bit 32).
        if ((j2 & 32) != 0) {
            this.iconSecond.setOnClickListener(this.mCallback1);
            this.iconThird.setOnClickListener(this.mCallback2);
        }
        if ((j2 & 50) != 0) {
            // labelFirst shows remoteAddress (slot 1); labelSecond shows remoteName (slot 0).
            TextViewBindingAdapter.setText(this.labelFirst, str);
        }
        if ((j2 & 49) != 0) {
            TextViewBindingAdapter.setText(this.labelSecond, str2);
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
            // Assigns instead of ORing. Bit 32 is in every mask, so this alone refreshes every
            // view.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 sets bit 1, 1 sets bit 2, 2
        // sets bit 4.
        if (i2 == 0) {
            return onChangeModelSubtitle((MutableLiveData) obj, i3);
        }
        if (i2 == 1) {
            return onChangeModelTitle((MutableLiveData) obj, i3);
        }
        if (i2 != 2) {
            return false;
        }
        return onChangeModelLoading((MutableLiveData) obj, i3);
    }

    @Override // com.pelrotia.matchmaker.databinding.ReceiveVideoBinding
    public void setCallback(@Nullable ReceiveVideoActivity.ReceiveActionListener receiveActionListener) {
        this.mCallback = receiveActionListener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Bit 8 appears in no executeBindings mask. handleClick reads mCallback at click time, so
        // a new callback takes effect without touching the views.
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
    public boolean setVariable(int i2, @Nullable Object obj) {
        boolean z;
        // Variable ids 2 (callback) and 12 (model). Any other id returns false.
        if (2 == i2) {
            setCallback((ReceiveVideoActivity.ReceiveActionListener) obj);
            z = true;
        } else {
            z = false;
        }
        if (12 == i2) {
            setModel((ReceiveVideoModel) obj);
            return true;
        }
        return z;
    }

    private ActivityReceiveVideoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 3 is the number of LiveData slots. objArr follows mapBindings' numbering, with index 0
        // as the root.
        super(dataBindingComponent, view, 3, (ImageView) objArr[2], (ImageView) objArr[4], (ImageView) objArr[5], (ImageView) objArr[6], (TextView) objArr[3], (TextView) objArr[1]);
        this.mDirtyFlags = -1L;
        // Clearing tags removes the layout's binding markers from the bound views.
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickDispatcher(this, 1);
        this.mCallback2 = new ClickDispatcher(this, 2);
        // Schedules the first full bind. The -1 set above is replaced by 32 here.
        invalidateAll();
    }
}
