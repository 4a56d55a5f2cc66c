/*
 * Binds a small form layout with no variables: a close image, two text views, an edit field and a
 * root container. The static table maps four view ids to slots 1 to 4, and mapBindings builds a
 * five-slot array. The private constructor passes those five views to the superclass, with slot 0
 * as the root container. The dirty flag is the only state; invalidateAll and executeBindings set
 * and clear it, and no view is ever written. JaCoCo offline probes are marked along each path.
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

public class ModifyRelationBindingImpl extends ModifyRelationBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Each id maps to one slot from 1 to 4; the slot numbers fix which superclass argument a view
     * lands in.
     */
    @Nullable
    private static final SparseIntArray sparseIds;

    /**
     * Starts as all ones so hasPendingBindings is true until the first executeBindings; the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    private static transient boolean[] $jacocoData;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        includes = null;
        $jacocoInit[18] = true;
        sparseIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sparseIds.put(R.id.iv_dialog_close, 1);
        $jacocoInit[20] = true;
        sparseIds.put(com.pelrotia.matchmaker.R.id.tv_dialog_title, 2);
        $jacocoInit[21] = true;
        sparseIds.put(com.pelrotia.matchmaker.R.id.et_text, 3);
        $jacocoInit[22] = true;
        sparseIds.put(R.id.tv_commit, 4);
        $jacocoInit[23] = true;
    }

    public ModifyRelationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root container at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sparseIds));
        $jacocoInit()[0] = true;
    }
    private ModifyRelationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot order; for example,
        // slot 3 (the edit field) comes first.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (BoldTextView) bindings[4]
            , (BoldTextView) bindings[2]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the tag on the root container, which the superclass holds as container, after
        // mapBindings has used the tag.
        this.container.setTag(null);
        $jacocoInit[2] = true;
        // Lets the root view be mapped back to this binding later.
        setRootTag(root);
        $jacocoInit[3] = true;
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[5] = true;
                dirtyFlags = 0x1L;
            
        }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
                // Non-zero means an invalidation has not yet been processed by executeBindings.
                if (dirtyFlags != 0) {
                    $jacocoInit[10] = true;
                    return true;
                } else {
                    $jacocoInit[9] = true;
                }
            
        }
        $jacocoInit[12] = true;
        return false;
    }

    /**
     * No variables exist, so every id returns true and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
            return true;
    }

    /**
     * With zero observable fields registered, no field can report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
            synchronized(this) {
                $jacocoInit[15] = true;
                    // Clearing the flag completes the rebind; nothing else needs refreshing.
                    this.dirtyFlags = 0;
                
            }
        $jacocoInit[17] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ModifyRelationBindingImpl.$jacocoData;
        // Looks up the probe array once and caches it for every later probe mark.
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(2331650631758415141L, "com/pelrotia/matchmaker/databinding/FragmentModifyRelationBindingImpl", 24);
            ModifyRelationBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
