/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding a FrameLayout (vg_repeat)
 * and a RecyclerView (rv_repeat). It has no variables and no observed fields, so binding reduces
 * to one dirty flag. The constructor maps the view tree into a three-slot array and passes the two
 * child views to ViewGiftSelectRepeatViewBinding. It then marks the binding dirty, so the first
 * rebind runs executeBindings, which only clears the flag.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;

public class ViewGiftSelectRepeatViewBindingImpl extends ViewGiftSelectRepeatViewBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their index in the bindings array
    static {
        // A null value tells mapBindings that this layout has no include tags to resolve.
        includedLayouts = null;
        // Index 0 is left for the root view, so the two child ids take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vg_repeat, 1);
        sViewsWithIds.put(R.id.rv_repeat, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public ViewGiftSelectRepeatViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots: the root plus the two ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private ViewGiftSelectRepeatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor expects the RecyclerView before the FrameLayout, so slot 2 is
        // passed ahead of slot 1. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (FrameLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 is the only dirty state this binding uses. requestRebind then
            // schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1 set in the
            // constructor.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing, because this binding holds no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a binding pass only resets the flags, and
            // hasPendingBindings then returns false.
            this.mDirtyFlags = 0L;
        }
    }
}
