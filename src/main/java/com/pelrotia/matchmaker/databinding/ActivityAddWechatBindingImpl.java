/*
 * Binds an EditText on the add-wechat screen in both directions to the view model's wechat
 * MutableLiveData; the EditText sits in a ScrollView with a ToolBarView. Setting the view model, a
 * change in that LiveData, or invalidateAll each sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later reads and clears those bits under the instance lock, re-registers the
 * LiveData observer and copies its value into the EditText; on a full invalidate it also attaches
 * the text watcher. Edits flow back through the inverse listener, which writes the text into the
 * same LiveData, and every method also marks JaCoCo coverage probes.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pelrotia.matchmaker.hongniang.activity.addwechat.AddWechatViewModel;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityAddWechatBindingImpl extends ActivityAddWechatBinding  {
    /**
     * Fetches the JaCoCo probe array for this class (48 slots) once and caches it in probes. Each
     * later "[n] = true" line only records that a branch ran and does not change binding behavior.
     */
    static final boolean[] $jacocoInit() {
        boolean[] zArr = probes;
        if (zArr != null) {
            return zArr;
        }
        boolean[] jacocoInit = Offline.getProbes(-4400257380210854675L, "com/pelrotia/matchmaker/databinding/ActivityAddWechatBindingImpl", 48);
        probes = jacocoInit;
        return jacocoInit;
    }

    /**
     * Cached probe array, null until the first $jacocoInit call.
     */
    private static transient boolean[] probes;
    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the toolbar_add view id to slot 2 of the bindings array; slots 0 and 1 are filled from
     * views found through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Inverse listener for etWechat; it is created once in the constructor and installed by
     * executeBindings.
     */
    private InverseBindingListener etWechattandroidTextAttrChanged;
    /**
     * Bit set of pending work: 1 means the wechat LiveData changed, 2 means a new view model was
     * set, 4 means a full rebind; zero means nothing is pending.
     */
    private long mDirtyFlags;
    /**
     * Root of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final ScrollView scrollView;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[45] = true;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        $jacocoInit[46] = true;
        sparseIntArray.put(R.id.toolbar_add, 2);
        $jacocoInit[47] = true;
    }

    /**
     * mapBindings walks root and fills a three-slot array (0 ScrollView, 1 EditText, 2
     * ToolBarView), which the private constructor unpacks.
     */
    public ActivityAddWechatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }

    /**
     * The 1 passed to super is the number of observable local fields; slot 0 is the wechat
     * LiveData that executeBindings registers.
     */
    private ActivityAddWechatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (EditText) bindings[1], (ToolBarView) bindings[2]);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Writes the edited text back into the view model's wechat value
        this.etWechattandroidTextAttrChanged = new InverseBindingListener() {
            private static transient boolean[] probes;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            static final boolean[] $jacocoInit() {
                boolean[] zArr = probes;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] jacocoInit = Offline.getProbes(2579154221594809135L, "com/pelrotia/matchmaker/databinding/ActivityAddWechatBindingImpl$1", 11);
                probes = jacocoInit;
                return jacocoInit;
            }

            // Runs on each text change once the watcher is installed. If either the view model or
            // getWechat() is null, the edit is discarded without error. A successful setValue
            // reaches onFieldChange through the LiveData registration, which sets bit 1 and
            // schedules a rebind.
            @Override
            public void onChange() {
                boolean hasViewModel;
                boolean hasWechat = false;
                boolean[] $jacocoInit = $jacocoInit();
                String textString = TextViewBindingAdapter.getTextString(ActivityAddWechatBindingImpl.this.etWechat);
                AddWechatViewModel addWechatViewModel = ActivityAddWechatBindingImpl.this.mViewModel;
                if (addWechatViewModel == null) {
                    $jacocoInit[2] = true;
                    hasViewModel = false;
                } else {
                    $jacocoInit[1] = true;
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    $jacocoInit[4] = true;
                    MutableLiveData<String> wechat = addWechatViewModel.getWechat();
                    if (wechat == null) {
                        $jacocoInit[6] = true;
                    } else {
                        $jacocoInit[5] = true;
                        hasWechat = true;
                    }
                    if (hasWechat) {
                        $jacocoInit[8] = true;
                        wechat.setValue(textString);
                        $jacocoInit[9] = true;
                    } else {
                        $jacocoInit[7] = true;
                    }
                } else {
                    $jacocoInit[3] = true;
                }
                $jacocoInit[10] = true;
            }
        };
        // Starts with all bits set; invalidateAll below immediately replaces this with 4.
        this.mDirtyFlags = -1;
        $jacocoInit[2] = true;
        // Clears the tag that was used to locate this view during mapping.
        this.etWechat.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        $jacocoInit[3] = true;
        this.scrollView.setTag(null);
        $jacocoInit[4] = true;
        // Links the root view to this binding so a later lookup on the same view finds it.
        setRootTag(root);
        $jacocoInit[5] = true;
        // The initial full invalidate makes the first executeBindings set the text and attach the
        // watcher.
        invalidateAll();
        $jacocoInit[6] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[7] = true;
                this.mDirtyFlags = 4L;
            } catch (Throwable throwable) {
                $jacocoInit[8] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[9] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[10] = true;
                if (this.mDirtyFlags != 0) {
                    $jacocoInit[12] = true;
                    return true;
                }
                $jacocoInit[11] = true;
            } catch (Throwable throwable) {
                $jacocoInit[13] = true;
                throw throwable;
            }
        }
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        boolean[] $jacocoInit = $jacocoInit();
        if (12 == variableId) {
            $jacocoInit[15] = true;
            setViewModel((AddWechatViewModel) variable);
            $jacocoInit[16] = true;
            handled = true;
        } else {
            handled = false;
            $jacocoInit[17] = true;
        }
        $jacocoInit[18] = true;
        return handled;
    }

    @Override
    public void setViewModel(@Nullable AddWechatViewModel Model) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mViewModel = Model;
        synchronized (this) {
            try {
                $jacocoInit[19] = true;
                this.mDirtyFlags |= 2;
            } catch (Throwable throwable) {
                $jacocoInit[20] = true;
                throw throwable;
            }
        }
        notifyPropertyChanged(12);
        $jacocoInit[21] = true;
        super.requestRebind();
        $jacocoInit[22] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        boolean[] $jacocoInit = $jacocoInit();
        switch (localFieldId) {
            case 0:
                handled = onViewModelTextChanged((MutableLiveData) object, fieldId);
                $jacocoInit[23] = true;
                break;
            default:
                handled = false;
                $jacocoInit[24] = true;
                break;
        }
        return handled;
    }

    /**
     * For fieldId 0 this sets bit 1 and returns true, so the change counts as handled and a rebind
     * follows. Other field ids are ignored.
     */
    private boolean onViewModelTextChanged(MutableLiveData<String> Text, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    try {
                        $jacocoInit[25] = true;
                        this.mDirtyFlags |= 1;
                    } catch (Throwable throwable) {
                        $jacocoInit[26] = true;
                        throw throwable;
                    }
                }
                $jacocoInit[27] = true;
                return true;
            default:
                $jacocoInit[28] = true;
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flag;
        String wechatText;
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[29] = true;
                flag = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[30] = true;
                throw throwable;
            }
        }
        AddWechatViewModel viewModel = this.mViewModel;
        // Mask 7 tests all three bits, since any of them can leave the text stale. Example: a
        // LiveData change gives flag 1, and 1 & 7 is 1, so the value is read again and written.
        if ((flag & 7) == 0) {
            $jacocoInit[31] = true;
            wechatText = null;
        } else {
            MutableLiveData<String> wechat;
            if (viewModel == null) {
                $jacocoInit[32] = true;
                wechat = null;
            } else {
                $jacocoInit[33] = true;
                wechat = viewModel.getWechat();
                $jacocoInit[34] = true;
            }
            // Re-registers slot 0 on the current LiveData, or unregisters it when that is null, so
            // a replaced view model's old LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, wechat);
            if (wechat == null) {
                $jacocoInit[35] = true;
                wechatText = null;
            } else {
                $jacocoInit[36] = true;
                wechatText = wechat.getValue();
                $jacocoInit[37] = true;
            }
        }
        if ((flag & 7) == 0) {
            $jacocoInit[38] = true;
        } else {
            $jacocoInit[39] = true;
            // A null wechatText is passed straight to setText; it comes from a null view model, a
            // null LiveData or an unset value.
            TextViewBindingAdapter.setText(this.etWechat, wechatText);
            $jacocoInit[40] = true;
        }
        // The watcher is attached only on a full invalidate (bit 4), so passes triggered by bits 1
        // or 2 leave it unchanged.
        if ((flag & 4) == 0) {
            $jacocoInit[41] = true;
        } else {
            $jacocoInit[42] = true;
            TextViewBindingAdapter.setTextWatcher(this.etWechat, null, null, null, this.etWechattandroidTextAttrChanged);
            $jacocoInit[43] = true;
        }
        $jacocoInit[44] = true;
    }
}
