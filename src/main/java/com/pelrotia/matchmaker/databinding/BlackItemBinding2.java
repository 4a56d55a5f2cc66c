/*
 * Fills one row layout from a BlackDataInfo: the avatar URL goes to the RoundedImageView through
 * ImageViewAdapterKt.setImageUrl, the user name goes to tvName, and a string resource followed by
 * the record's time goes to title. setBlackDataInfo stores the object and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings, under the same lock on this, takes and clears the
 * flags and pushes all three values whenever either bit is set. No fields are observed, so edits
 * made inside a BlackDataInfo after it is set show only once it is set again or the binding is
 * invalidated.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BlackDataInfo;
import com.pelrotia.matchmaker.binding.adapter.ImageViewAdapterKt;
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class BlackItemBinding2 extends ItemBlackABinding {
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set so the binding reads as pending until the constructor's
     * invalidateAll resets it to 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        includedLayouts = null;
        $jacocoInit[40] = true;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        $jacocoInit[41] = true;
        // Slots 4 and 5 are found by id; the remaining slots 0 to 3 come from binding tags on the
        // views.
        sparseIntArray.put(R.id.ll_name_title, 4);
        $jacocoInit[42] = true;
        sparseIntArray.put(R.id.tv_apply_content, 5);
        $jacocoInit[43] = true;
    }

    public BlackItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with slot 0 holding the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
        $jacocoInit()[0] = true;
    }

    private BlackItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 1 as icon and slots 4, 5, 3 and 2 as the remaining views,
        // in that order; the 0 means no observed fields.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Each tag-mapped view has its binding tag cleared after mapping; the two id-mapped views
        // are left untouched.
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        $jacocoInit[2] = true;
        this.mboundView0.setTag(null);
        $jacocoInit[3] = true;
        this.title.setTag(null);
        $jacocoInit[4] = true;
        this.tvName.setTag(null);
        $jacocoInit[5] = true;
        setRootTag(root);
        $jacocoInit[6] = true;
        // Ends construction with a pending full bind, so the views are filled on the first
        // executeBindings even if no record is ever set.
        invalidateAll();
        $jacocoInit[7] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Sets bit 2 alone. executeBindings tests dirtyFlags & 3, so this still triggers a full
                // rebind.
                this.mDirtyFlags = 2;
            } catch (Throwable throwable) {
                $jacocoInit[9] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[10] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[11] = true;
                // True whenever either bit is set, including the initial -1.
                if (this.mDirtyFlags != 0) {
                    $jacocoInit[13] = true;
                    return true;
                }
                $jacocoInit[12] = true;
            } catch (Throwable throwable) {
                $jacocoInit[14] = true;
                throw throwable;
            }
        }
        $jacocoInit[15] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        boolean[] $jacocoInit = $jacocoInit();
        // Id 6 is the only variable; any other id returns false to tell the caller it was not
        // consumed, and a value of the wrong type fails the cast.
        if (6 == variableId) {
            $jacocoInit[16] = true;
            setBlackDataInfo((BlackDataInfo) variable);
            $jacocoInit[17] = true;
            handled = true;
        } else {
            handled = false;
            $jacocoInit[18] = true;
        }
        $jacocoInit[19] = true;
        return handled;
    }

    @Override
    public void setBlackDataInfo(@Nullable BlackDataInfo BlackDataInfo) {
        boolean[] $jacocoInit = $jacocoInit();
        // Stored before bit 1 is raised, so the rebind requested below reads this object.
        this.mBlackDataInfo = BlackDataInfo;
        synchronized (this) {
            try {
                $jacocoInit[20] = true;
                this.mDirtyFlags |= 1;
            } catch (Throwable throwable) {
                $jacocoInit[21] = true;
                throw throwable;
            }
        }
        // Notifies observers of property 6 first, then asks for a rebind.
        notifyPropertyChanged(6);
        $jacocoInit[22] = true;
        super.requestRebind();
        $jacocoInit[23] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[24] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String titleText;
        String userName;
        String avatar;
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[25] = true;
                // Copy and clear under the lock, so a bit set while the views are being updated
                // triggers a later pass.
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[26] = true;
                throw throwable;
            }
        }
        // Read once after the flags are taken, so all three views are filled from the same record.
        BlackDataInfo blackDataInfo = this.mBlackDataInfo;
        // Either bit counts. After invalidateAll dirtyFlags is 2, after setBlackDataInfo it is 1, and both
        // 2 & 3 and 1 & 3 are non-zero.
        long changedBits = dirtyFlags & 3;
        if (changedBits == 0) {
            $jacocoInit[27] = true;
            titleText = null;
            avatar = null;
            userName = null;
        } else {
            String time;
            // A null record gives a null avatar, name and time, and those nulls are passed on to
            // the image adapter and the text setters below.
            if (blackDataInfo == null) {
                $jacocoInit[28] = true;
                time = null;
                avatar = null;
                userName = null;
            } else {
                $jacocoInit[29] = true;
                avatar = blackDataInfo.getAvatar();
                $jacocoInit[30] = true;
                userName = blackDataInfo.getUserName();
                $jacocoInit[31] = true;
                time = blackDataInfo.getTime();
                $jacocoInit[32] = true;
            }
            // The title is the balck resource text with the time appended directly; no separator
            // is added here.
            titleText = this.title.getResources().getString(R.string.balck) + time;
            $jacocoInit[33] = true;
        }
        if (changedBits == 0) {
            $jacocoInit[34] = true;
        } else {
            $jacocoInit[35] = true;
            // All three views are updated together, even when only one of the values changed.
            ImageViewAdapterKt.setImageUrl(this.icon, avatar, null, null);
            $jacocoInit[36] = true;
            TextViewBindingAdapter.setText(this.title, titleText);
            $jacocoInit[37] = true;
            TextViewBindingAdapter.setText(this.tvName, userName);
            $jacocoInit[38] = true;
        }
        $jacocoInit[39] = true;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] probes = Offline.getProbes(2175240941950261769L,
                "com/pelrotia/matchmaker/databinding/ItemBlackABindingImpl", 44);
        $jacocoData = probes;
        return probes;
    }
}
