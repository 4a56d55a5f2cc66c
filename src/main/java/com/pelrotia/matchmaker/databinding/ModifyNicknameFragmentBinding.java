/*
 * Binds a layout that declares no data variables. The root LinearLayout becomes llContent, and
 * four views found by id (an EditText, an ImageView and two BoldTextViews) fill the remaining
 * superclass fields. With nothing to bind, the dirty flag only records whether a pass is pending:
 * invalidateAll sets it to 1 and hasPendingBindings reports it. executeBindings simply clears it
 * under the lock on this.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ModifyNicknameFragmentBinding extends FragmentModifyNicknameBinding {
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        includedLayouts = null;
        $jacocoInit[18] = true;
        viewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        // Every child the binding exposes is looked up by id into slots 1 to 4; only the root is
        // reached through a binding tag.
        viewsWithIds.put(R.id.iv_dialog_close, 1);
        $jacocoInit[20] = true;
        viewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_dialog_title, 2);
        $jacocoInit[21] = true;
        viewsWithIds.put(com.pelrotia.matchmaker.R.id.et_text, 3);
        $jacocoInit[22] = true;
        viewsWithIds.put(R.id.tv_commit, 4);
        $jacocoInit[23] = true;
    }

    public ModifyNicknameFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, with slot 0 holding the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
        $jacocoInit()[0] = true;
    }

    private ModifyNicknameFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 3 as the EditText, 1 as the ImageView, 0 as the
        // LinearLayout, and 4 and 2 as the BoldTextViews; the 0 means no observed fields.
        super(bindingComponent, root, 0, (EditText) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[0], (BoldTextView) bindings[4], (BoldTextView) bindings[2]);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Only the root is tag-mapped, so only its binding tag is cleared.
        this.llContent.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                // Bit 1 is the only bit this binding uses.
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // True from construction until the first executeBindings clears the flag.
                if (this.mDirtyFlags != 0) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        // Returns true for every id and stores nothing, so a caller setting any variable is told
        // it was handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        // No fields are observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // There is nothing to apply, so a pass only clears the flag, and
                // hasPendingBindings reads false until the next invalidateAll.
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] probes = Offline.getProbes(3997636417160537950L,
                "com/pelrotia/matchmaker/databinding/FragmentModifyNicknameBindingImpl", 24);
        $jacocoData = probes;
        return probes;
    }
}
