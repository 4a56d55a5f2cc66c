/*
 * Binds a number-choice row: it loads the session's avatar with a placeholder from the view model,
 * shows the session's name, and wires a click on the root. The setters record which input changed
 * as a bit in mDirtyFlags and request a rebind. executeBindings takes a snapshot of the bits and
 * clears them, then reapplies only the views those bits affect. A click on the root goes through
 * PositionClickListener back to onItemClick. onItemClick reads the current fields and passes the
 * session to the view model's selectItem.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.binding.adapter.ImageViewAdapterKt;
import com.pelrotia.matchmaker.family.BR;
import com.pelrotia.matchmaker.family.click.PositionClickListener;
import com.pelrotia.matchmaker.hongniang.activity.familynumberchoice.FamilyNumberChoiceViewModel;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ItemFamilyNumberChoiceBindingImpl extends ItemFamilyNumberChoiceBinding implements PositionClickListener.ItemClickCallback {

    /**
     * One listener created in the constructor and set on the root during a full rebind; it calls
     * back into onItemClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameView;
    /**
     * Bits: 1 session changed, 2 view model changed, 4 everything invalid; -1 only during
     * construction.
     */
    private long mDirtyFlags;

    static {
        boolean[] $jacocoInit = probes();
        // No id map: the three views are found by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
        $jacocoInit[58] = true;
    }

    public ItemFamilyNumberChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 root, 1 avatar, 2 name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = probes();
        $jacocoInit[0] = true;
    }

    private ItemFamilyNumberChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircleImageView) bindings[1]);
        boolean[] $jacocoInit = probes();
        this.mDirtyFlags = -1;
        $jacocoInit[1] = true;
        // Clears the mapping tag, as for the other two views below.
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        $jacocoInit[2] = true;
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[2];
        $jacocoInit[3] = true;
        this.nameView.setTag(null);
        $jacocoInit[4] = true;
        setRootTag(root);
        $jacocoInit[5] = true;
        // Passes position 1; onItemClick does not read the position.
        this.mCallback1 = new PositionClickListener(this, 1);
        $jacocoInit[6] = true;
        // Sets bit 4 so the first pass applies the avatar, name and click listener.
        invalidateAll();
        $jacocoInit[7] = true;
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean[] $jacocoInit = probes();
        // Reads the fields at click time, so the latest session is used; a null view model makes
        // the click a no-op, while a null session is passed on as is.
        Session session = this.session;
        FamilyNumberChoiceViewModel viewModel = this.viewModel;
        boolean hasViewModel = false;
        if (viewModel != null) {
            $jacocoInit[52] = true;
            hasViewModel = true;
        } else {
            $jacocoInit[53] = true;
        }
        if (!hasViewModel) {
            $jacocoInit[54] = true;
        } else {
            $jacocoInit[55] = true;
            viewModel.selectItem(session);
            $jacocoInit[56] = true;
        }
        $jacocoInit[57] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = probes();
        synchronized (this) {
            try {
                // Bit 4 is inside every mask in executeBindings (7, 4 and 5), so one invalidation
                // redoes all three view updates.
                this.mDirtyFlags = 4;
                $jacocoInit[8] = true;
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
        boolean pending;
        boolean[] $jacocoInit = probes();
        synchronized (this) {
            try {
                $jacocoInit[11] = true;
                if (this.mDirtyFlags != 0) {
                    pending = true;
                    $jacocoInit[13] = true;
                } else {
                    $jacocoInit[12] = true;
                    pending = false;
                    $jacocoInit[15] = true;
                }
                return pending;
            } catch (Throwable throwable) {
                $jacocoInit[14] = true;
                throw throwable;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = probes();
        boolean handled = true;
        // Unknown ids return false so the caller knows the variable was not applied.
        if (BR.session == variableId) {
            $jacocoInit[16] = true;
            setSession((Session) variable);
            $jacocoInit[17] = true;
        } else if (BR.viewModel == variableId) {
            $jacocoInit[18] = true;
            setViewModel((FamilyNumberChoiceViewModel) variable);
            $jacocoInit[19] = true;
        } else {
            $jacocoInit[20] = true;
            handled = false;
        }
        $jacocoInit[21] = true;
        return handled;
    }

    @Override
    public void setSession(@Nullable Session Session) {
        boolean[] $jacocoInit = probes();
        // The field is written before the lock; only the dirty bit is updated under it.
        this.session = Session;
        synchronized (this) {
            try {
                // Bit 1 affects the avatar (mask 7) and name (mask 5) but not the click listener
                // (mask 4).
                this.mDirtyFlags |= 1;
                $jacocoInit[22] = true;
            } catch (Throwable throwable) {
                $jacocoInit[23] = true;
                throw throwable;
            }
        }
        // Tells observers of this binding that the session property changed.
        notifyPropertyChanged(BR.session);
        $jacocoInit[24] = true;
        super.requestRebind();
        $jacocoInit[25] = true;
    }

    @Override
    public void setViewModel(@Nullable FamilyNumberChoiceViewModel ViewModel) {
        boolean[] $jacocoInit = probes();
        this.viewModel = ViewModel;
        synchronized (this) {
            try {
                // Bit 2 affects only the avatar (mask 7), because the placeholder depends on the
                // view model and the name does not.
                this.mDirtyFlags |= 2;
                $jacocoInit[26] = true;
            } catch (Throwable throwable) {
                $jacocoInit[27] = true;
                throw throwable;
            }
        }
        notifyPropertyChanged(BR.viewModel);
        $jacocoInit[28] = true;
        super.requestRebind();
        $jacocoInit[29] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = probes();
        // No observable fields are registered, so nothing here triggers a rebind.
        $jacocoInit[30] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean[] $jacocoInit = probes();
        synchronized (this) {
            try {
                $jacocoInit[31] = true;
                // Snapshot and clear under the lock: a setter that runs during this pass sets
                // fresh bits and causes another pass instead of being lost.
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[32] = true;
                throw throwable;
            }
        }
        Session session = this.session;
        // Stays 0 when the view model is null.
        int placeholder = 0;
        FamilyNumberChoiceViewModel viewModel = this.viewModel;
        String avatar;
        String name;
        // Any of bits 1, 2 or 4 means the avatar inputs may have changed.
        if ((7 & dirtyFlags) == 0) {
            $jacocoInit[33] = true;
            name = null;
            avatar = null;
        } else {
            String sex;
            if (session == null) {
                $jacocoInit[34] = true;
                avatar = null;
                sex = null;
            } else {
                avatar = session.avatar;
                sex = session.sex;
                $jacocoInit[35] = true;
            }
            if (viewModel == null) {
                $jacocoInit[36] = true;
            } else {
                $jacocoInit[37] = true;
                // The session's sex, possibly null, picks the placeholder resource.
                placeholder = viewModel.getAvatar(sex);
                $jacocoInit[38] = true;
            }
            // The name is computed only for bits 1 or 4; for dirtyFlags 2, 2 & 7 is 2 so the
            // avatar is redone, but 2 & 5 is 0 so the name is left untouched.
            if ((5 & dirtyFlags) == 0) {
                $jacocoInit[39] = true;
                name = null;
            } else if (session != null) {
                name = session.name;
                $jacocoInit[41] = true;
            } else {
                $jacocoInit[40] = true;
                name = null;
            }
        }
        if ((7 & dirtyFlags) == 0) {
            $jacocoInit[42] = true;
        } else {
            $jacocoInit[43] = true;
            // Loads the avatar URL with no second option and the resource from the view model as
            // placeholder.
            ImageViewAdapterKt.setImageUrl(this.avatarView, avatar, null, placeholder);
            $jacocoInit[44] = true;
        }
        // The listener is fixed for the binding's lifetime, so it is set only on a full
        // invalidation.
        if ((4 & dirtyFlags) == 0) {
            $jacocoInit[45] = true;
        } else {
            $jacocoInit[46] = true;
            this.rootLayout.setOnClickListener(this.mCallback1);
            $jacocoInit[47] = true;
        }
        if ((dirtyFlags & 5) == 0) {
            $jacocoInit[48] = true;
        } else {
            $jacocoInit[49] = true;
            // A null name, from a null session, is passed straight to setText.
            TextViewBindingAdapter.setText(this.nameView, name);
            $jacocoInit[50] = true;
        }
        $jacocoInit[51] = true;
    }

    // Lazily fetches the coverage probe array for this class
    private static /* synthetic */ boolean[] probes() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        // 59 probes, indices 0 to 58.
        boolean[] probeArray = Offline.getProbes(-2363533865409624864L, "com/pelrotia/matchmaker/family/databinding/ItemFamilyNumberChoiceBindingImpl", 59);
        $jacocoData = probeArray;
        return probeArray;
    }
}
