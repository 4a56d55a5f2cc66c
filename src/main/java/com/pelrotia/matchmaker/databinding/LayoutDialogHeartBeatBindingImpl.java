/*
 * Concrete LayoutDialogHeartBeatBinding that holds no variables. The public constructor maps the
 * root FrameLayout and six id-tagged views. The private one passes them to the superclass and
 * starts a binding pass that only resets mDirtyFlags. setVariable accepts any id without storing
 * it and onFieldChange never reports a change. Reads and writes of the dirty flag are synchronized
 * on the instance.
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

import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LayoutDialogHeartBeatBindingImpl extends LayoutDialogHeartBeatBinding {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 6 for the mapped ids. They must match the indexes cast in the private
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        sViewsWithIds = new SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.ll_dialog_root, 1);
        probes[20] = true;
        sViewsWithIds.put(R.id.iv_dialog_close, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_notice_title, 3);
        probes[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_avatar_recomment, 4);
        probes[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_last, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_go, 6);
        probes[25] = true;
    }

    /**
     * A nonzero value marks a pending binding pass. It is set at construction and by
     * invalidateAll, and cleared by executeBindings.
     */
    private long mDirtyFlags;

    public LayoutDialogHeartBeatBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size of 7 is slot 0 for the root plus the six ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[15] = true;
            // There are no expressions to evaluate, so the pass just marks the binding clean.
            this.mDirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[8] = true;
            // For example, right after construction the flag is 1, so this returns true until the
            // first pass runs.
            if (this.mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[5] = true;
            // Marked dirty before requestRebind so the scheduled executeBindings has work to
            // clear.
            this.mDirtyFlags = 1;
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        // No observed fields exist because localFieldCount is 0, so this reports no change.
        return false;
    }

    private LayoutDialogHeartBeatBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings indices follow sViewsWithIds, not the parameter order. The avatar is slot 4 yet
        // the second view argument, and the dialog root is slot 1.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (BoldTextView) bindings[3]);
        boolean[] $jacocoInit = $jacocoInit();
        // Starts dirty, and invalidateAll below replaces -1 with 1.
        this.mDirtyFlags = -1;
        $jacocoInit[1] = true;
        // frameRoot is a superclass field, and its tag is cleared before setRootTag attaches this
        // binding to the view.
        this.frameRoot.setTag(null);
        $jacocoInit[2] = true;
        // Lets DataBindingUtil.getBinding find this binding from the root view later.
        setRootTag(view);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // The 26 probes span indexes 0 to 25, the highest slot set in the static block.
        boolean[] probes = Offline.getProbes(-6383348006221799754L, "com/pelrotia/matchmaker/databinding/LayoutDialogHeartBeatBindingImpl", 26);
        $jacocoData = probes;
        return probes;
    }
}
