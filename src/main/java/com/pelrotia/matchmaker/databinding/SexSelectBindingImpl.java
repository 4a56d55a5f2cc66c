/*
 * Binds a dialog layout whose root FrameLayout contains seven id'd views: a root LinearLayout, two
 * ImageViews, two more LinearLayouts and two TextViews. It binds no variables. The public
 * constructor has mapBindings fill an eight-slot array from sViewsWithIds. The private constructor
 * passes the root and those views to the superclass, then clears the root's tag through the
 * superclass's frameLayout field. mDirtyFlags under the this lock is the only state: construction
 * and invalidateAll mark it dirty, hasPendingBindings reports it, and executeBindings resets it
 * and sets no view.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class SexSelectBindingImpl extends FragmentSexSelectBinding {

    private static transient boolean[] $jacocoData;
    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block; each entry places one view id at one slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 0 when bound, and nonzero while a rebind is pending.
     */
    private long mDirtyFlags;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        // Slots 1 to 7 must match the casts in the private constructor; slot 0 is left for the
        // root, which is not listed here.
        sViewsWithIds.put(R.id.ll_dialog_root, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.iv_close, 2);
        $jacocoInit[21] = true;
        // Ids from two R classes are mixed, so each must resolve to the view in this layout.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_sex_title, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_avatar, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_content_two, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_confirm, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.ll_error, 7);
        $jacocoInit[26] = true;
    }

    public SexSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // Nothing is bound, so resetting the flag finishes the pass.
                this.mDirtyFlags = 0L;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Both the initial -1 and the 1 set by invalidateAll make this true.
                if (this.mDirtyFlags != 0L) {
                    $jacocoInit[10] = true;
                    return true;
                }
                $jacocoInit[9] = true;
            } catch (Throwable throwable) {
                $jacocoInit[11] = true;
                throw throwable;
            }
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        // No observable fields exist, so every change is ignored.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        $jacocoInit()[13] = true;
        // Any variable id is accepted and its value dropped.
        return true;
    }

    private SexSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike a separate root field, the root from slot 0 goes to the superclass first; the
        // remaining slots follow the superclass's order 4, 2, 6, 1, 7, 5, 3.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[7], (TextView) bindings[5], (TextView) bindings[3]);
        boolean[] $jacocoInit = $jacocoInit();
        // -1 sets all flag bits so the first pass counts as pending.
        this.mDirtyFlags = -1L;
        $jacocoInit[1] = true;
        // frameLayout is the superclass field just filled from slot 0, so this clears the root's
        // tag.
        this.frameLayout.setTag(null);
        $jacocoInit[2] = true;
        // Stores this binding on the root so the view can be mapped back to it.
        setRootTag(root);
        $jacocoInit[3] = true;
        // Triggers the initial rebind request.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                // Set under the same lock that hasPendingBindings and executeBindings use.
                this.mDirtyFlags = 1L;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        // Outside the lock, so the rebind scheduling never holds this monitor.
        requestRebind();
        $jacocoInit[7] = true;
    }

    // Lazily fetches this class's JaCoCo coverage probe array.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // 27 probes span indices 0 to 26, with 18 to 26 used by the static block.
        boolean[] probes = Offline.getProbes(-8249285778093785562L,
                "com/pelrotia/matchmaker/databinding/FragmentSexSelectBindingImpl", 27);
        $jacocoData = probes;
        return probes;
    }
}
