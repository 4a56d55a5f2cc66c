/*
 * Binds a FrameLayout-rooted screen. Its content and right TextViews follow two LiveData strings
 * from a ReciverManModel, and its left and right TextViews forward clicks to a
 * RecordAudioListener. setViewModel and setListener store their value, set a dirty bit and request
 * a rebind, and LiveData changes return through onFieldChange to set bit 1 or 2. executeBindings
 * snapshots and clears the flags under the lock, then rereads only the LiveData whose masks match
 * and writes only the views those masks cover. Clicks pass through two ClickDispatcher instances
 * into handleClick, which reads the listener at click time.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReciverManActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReciverManModel;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ReciverManActivityBindingImpl extends ActivityReciverManBinding implements ClickDispatcher.ClickHandler {
    /**
     * Shared by every instance and filled lazily by coverageProbes; 88 entries, one per branch
     * point below.
     */
    private static transient boolean[] coverageData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 1 of the bindings array; shows the view model's content LiveData.
     */
    @NonNull
    private final TextView content;
    /**
     * Slot 2; clicks go through dispatcher id 1 to onAgree.
     */
    @NonNull
    private final TextView left;
    /**
     * Slot 3; shows the right-content LiveData, and clicks go through dispatcher id 2 to onRefuse.
     */
    @NonNull
    private final TextView right;

    /**
     * Built once with source id 1, so handleClick can tell the two views apart.
     */
    @Nullable
    private final View.OnClickListener leftClickListener;

    @Nullable
    private final View.OnClickListener rightClickListener;

    // Dirty bits: 1 content data, 2 right data, 4 listener, 8 view model, 16 full rebind
    private long mDirtyFlags;

    static {
        // Must run before the direct coverageData reads below, because it is what assigns that
        // field.
        boolean[] probes = coverageProbes();
        sIncludes = null;
        probes[83] = true;
        // Registers ids for slots 4 to 6; the root in slot 0 and the TextViews in slots 1 to 3
        // have no entries here.
        sViewsWithIds = new SparseIntArray();
        coverageData[84] = true;
        sViewsWithIds.put(R.id.svg, 4);
        coverageData[85] = true;
        sViewsWithIds.put(R.id.iv_avatar, 5);
        coverageData[86] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.rl_widget_entry, 6);
        coverageData[87] = true;
    }

    public ReciverManActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the three bound TextViews and the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        boolean[] probes = coverageProbes();
        probes[0] = true;
    }

    private ReciverManActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two LiveData local field ids, 0 and 1, that executeBindings
        // registers.
        super(bindingComponent, root, 2, (CircleImageView) bindings[5], (RelativeLayout) bindings[6], (FrameLayout) bindings[0], (MomoSVGAImageView) bindings[4]);
        boolean[] probes = coverageProbes();
        // All bits stay set until invalidateAll below replaces them with 16.
        this.mDirtyFlags = -1;
        this.content = (TextView) bindings[1];
        probes[1] = true;
        this.content.setTag((Object) null);
        this.left = (TextView) bindings[2];
        probes[2] = true;
        this.left.setTag((Object) null);
        this.right = (TextView) bindings[3];
        probes[3] = true;
        this.right.setTag((Object) null);
        probes[4] = true;
        this.rootLayout.setTag((Object) null);
        probes[5] = true;
        setRootTag(root);
        probes[6] = true;
        // Both dispatchers exist before invalidateAll, so the first pass, which sees bit 16,
        // attaches non-null listeners.
        this.leftClickListener = new ClickDispatcher(this, 1);
        probes[7] = true;
        this.rightClickListener = new ClickDispatcher(this, 2);
        probes[8] = true;
        invalidateAll();
        probes[9] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = coverageProbes();
        synchronized (this) {
            try {
                probes[13] = true;
                if (this.mDirtyFlags != 0) {
                    probes[15] = true;
                    return true;
                }
                probes[14] = true;
            } catch (Throwable throwable) {
                while (true) {
                    probes[16] = true;
                    throw throwable;
                }
            }
        }
        probes[17] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = coverageProbes();
        synchronized (this) {
            try {
                probes[10] = true;
                // Only bit 16, but every view mask in executeBindings includes 16, so a full pass
                // rereads both LiveData values and attaches the click listeners.
                this.mDirtyFlags = 16;
            } catch (Throwable throwable) {
                while (true) {
                    probes[11] = true;
                    throw throwable;
                }
            }
        }
        requestRebind();
        probes[12] = true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] probes = coverageProbes();
        boolean variableSet = true;
        // Id 2 carries the listener and id 12 the view model; any other id leaves variableSet
        // false to show it was not handled.
        if (2 == variableId) {
            probes[18] = true;
            setListener((ReciverManActivity.RecordAudioListener) variable);
            probes[19] = true;
        } else if (12 != variableId) {
            variableSet = false;
            probes[22] = true;
        } else {
            probes[20] = true;
            setViewModel((ReciverManModel) variable);
            probes[21] = true;
        }
        probes[23] = true;
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ReciverManActivity.RecordAudioListener listener) {
        boolean[] probes = coverageProbes();
        // No mask in executeBindings tests bit 4, so the rebind this triggers only clears flags;
        // handleClick reads mListener on each click.
        this.mListener = listener;
        synchronized (this) {
            try {
                probes[24] = true;
                this.mDirtyFlags |= 4;
            } catch (Throwable throwable) {
                while (true) {
                    probes[25] = true;
                    throw throwable;
                }
            }
        }
        // Uses the same id 2 that setVariable routes here.
        notifyPropertyChanged(2);
        probes[26] = true;
        super.requestRebind();
        probes[27] = true;
    }

    @Override
    public void setViewModel(@Nullable ReciverManModel viewModel) {
        boolean[] probes = coverageProbes();
        // Bit 8 is in both masks 25 and 26, so the next pass looks up both LiveData objects on the
        // new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            try {
                probes[28] = true;
                this.mDirtyFlags |= 8;
            } catch (Throwable throwable) {
                while (true) {
                    probes[29] = true;
                    throw throwable;
                }
            }
        }
        notifyPropertyChanged(12);
        probes[30] = true;
        super.requestRebind();
        probes[31] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] probes = coverageProbes();
        // Local field 0 is the content LiveData and field 1 the right-content LiveData, matching
        // the registrations in executeBindings.
        switch (localFieldId) {
            case 0:
                boolean nameChanged = onChangeNameData((MutableLiveData) object, fieldId);
                probes[32] = true;
                return nameChanged;
            case 1:
                boolean labelChanged = onChangeLabelData((MutableLiveData) object, fieldId);
                probes[33] = true;
                return labelChanged;
            default:
                probes[34] = true;
                return false;
        }
    }

    private boolean onChangeNameData(MutableLiveData<String> data, int fieldId) {
        boolean[] probes = coverageProbes();
        // Only fieldId 0 marks the binding dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId != 0) {
            probes[38] = true;
            return false;
        }
        synchronized (this) {
            try {
                probes[35] = true;
                // Bit 1 is only in mask 25, so the next pass refreshes the content view and leaves
                // the right view untouched.
                this.mDirtyFlags |= 1;
            } catch (Throwable throwable) {
                while (true) {
                    probes[36] = true;
                    throw throwable;
                }
            }
        }
        probes[37] = true;
        return true;
    }

    private boolean onChangeLabelData(MutableLiveData<String> data, int fieldId) {
        boolean[] probes = coverageProbes();
        if (fieldId != 0) {
            probes[42] = true;
            return false;
        }
        synchronized (this) {
            try {
                probes[39] = true;
                // Bit 2 is only in mask 26, so only the right view is refreshed.
                this.mDirtyFlags |= 2;
            } catch (Throwable throwable) {
                while (true) {
                    probes[40] = true;
                    throw throwable;
                }
            }
        }
        probes[41] = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String rightText;
        String contentText;
        boolean[] probes = coverageProbes();
        synchronized (this) {
            try {
                probes[43] = true;
                // Snapshot and reset happen together under the lock, so a bit set after this point
                // stays for the next pass instead of being lost.
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                while (true) {
                    probes[44] = true;
                    throw throwable;
                }
            }
        }
        ReciverManModel viewModel = this.mViewModel;
        String text = null;
        // 27 is 16|8|2|1. Example: flags of 4 from setListener alone give 27&4 = 0, and masks 25,
        // 26 and 16 are also zero, so nothing is read or written.
        if ((27 & dirtyFlags) == 0) {
            probes[45] = true;
            rightText = null;
        } else {
            // 25 is 16|8|1: a full rebind, a new model or a content change. Example: flags of 1
            // enter here, while 26&1 = 0 skips the right lookup.
            if ((dirtyFlags & 25) == 0) {
                probes[46] = true;
                contentText = null;
            } else {
                LiveData contentLive;
                if (viewModel == null) {
                    probes[47] = true;
                    contentLive = null;
                } else {
                    probes[48] = true;
                    contentLive = viewModel.getContent();
                    probes[49] = true;
                }
                // Points local field 0 at the current content LiveData so its later changes reach
                // onFieldChange case 0.
                updateLiveDataRegistration(0, contentLive);
                if (contentLive != null) {
                    probes[51] = true;
                    contentText = (String) contentLive.getValue();
                    probes[52] = true;
                } else {
                    probes[50] = true;
                    // contentText stays null when there is no model or no LiveData.
                    contentText = null;
                }
            }
            // 26 is 16|8|2: a full rebind, a new model or a right-content change.
            if ((dirtyFlags & 26) == 0) {
                probes[53] = true;
            } else {
                LiveData rightLive;
                if (viewModel == null) {
                    probes[54] = true;
                    rightLive = null;
                } else {
                    probes[55] = true;
                    rightLive = viewModel.getRightContent();
                    probes[56] = true;
                }
                // Local field 1, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, rightLive);
                if (rightLive == null) {
                    probes[57] = true;
                } else {
                    probes[58] = true;
                    text = (String) rightLive.getValue();
                    probes[59] = true;
                }
            }
            // text held the right value; these lines move it into rightText and put the content
            // value into text for the content setter below.
            String rightValue = text;
            text = contentText;
            rightText = rightValue;
        }
        if ((dirtyFlags & 25) == 0) {
            probes[60] = true;
        } else {
            probes[61] = true;
            // Uses the same mask 25 as the lookup, so text here is always the value read in this
            // pass.
            TextViewBindingAdapter.setText(this.content, text);
            probes[62] = true;
        }
        if ((dirtyFlags & 16) == 0) {
            probes[63] = true;
        } else {
            probes[64] = true;
            // Attached only on a full rebind; the listener objects never change, so later passes
            // skip this.
            this.left.setOnClickListener(this.leftClickListener);
            probes[65] = true;
            this.right.setOnClickListener(this.rightClickListener);
            probes[66] = true;
        }
        if ((dirtyFlags & 26) == 0) {
            probes[67] = true;
        } else {
            probes[68] = true;
            // When 26 matches, 27 matched too, so rightText was assigned in this pass; it is null
            // if there was no model or LiveData.
            TextViewBindingAdapter.setText(this.right, rightText);
            probes[69] = true;
        }
        probes[70] = true;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        boolean hasListener;
        boolean[] probes = coverageProbes();
        // Source 1 is the left view and source 2 the right; any other id does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                probes[71] = true;
            } else {
                // Read once into a local, so the null check and the call use the same reference.
                ReciverManActivity.RecordAudioListener recordAudioListener = this.mListener;
                if (recordAudioListener != null) {
                    hasListener = true;
                    probes[77] = true;
                } else {
                    hasListener = false;
                    probes[78] = true;
                }
                // With no listener set, the click is dropped.
                if (!hasListener) {
                    probes[79] = true;
                } else {
                    probes[80] = true;
                    recordAudioListener.onRefuse();
                    probes[81] = true;
                }
            }
        } else {
            // Same pattern as the right view, but for onAgree.
            ReciverManActivity.RecordAudioListener recordAudioListener = this.mListener;
            if (recordAudioListener != null) {
                hasListener = true;
                probes[72] = true;
            } else {
                hasListener = false;
                probes[73] = true;
            }
            if (!hasListener) {
                probes[74] = true;
            } else {
                probes[75] = true;
                recordAudioListener.onAgree();
                probes[76] = true;
            }
        }
        probes[82] = true;
    }

    private static boolean[] coverageProbes() {
        boolean[] data = coverageData;
        if (data != null) {
            return data;
        }
        // Probe array for this class with 88 entries, indices 0 to 87.
        boolean[] probes = Offline.getProbes(-2950796137129033491L, "com/pelrotia/matchmaker/databinding/ActivityReciverManBindingImpl", 88);
        coverageData = probes;
        return probes;
    }
}
