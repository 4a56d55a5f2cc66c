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

/**
 * Binding with no variables. The container LinearLayout in slot 0 is the root, so no separate root
 * field is kept.
 */
public class ModifyRelationBindingImpl extends ModifyRelationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseIds;

    /**
     * Only bit 0x1 is used. Starting at all ones keeps a pass pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    private static transient boolean[] $jacocoData;

    static {
        boolean[] probes = $jacocoInit();
        includes = null;
        probes[18] = true;
        sparseIds = new SparseIntArray();
        probes[19] = true;
        // Slots 1 to 4 come from these ids. With the root in slot 0, mapBindings gets a count of
        // 5.
        sparseIds.put(R.id.iv_dialog_close, 1);
        probes[20] = true;
        sparseIds.put(com.pelrotia.matchmaker.R.id.tv_dialog_title, 2);
        probes[21] = true;
        sparseIds.put(com.pelrotia.matchmaker.R.id.et_text, 3);
        probes[22] = true;
        sparseIds.put(R.id.tv_commit, 4);
        probes[23] = true;
    }

    public ModifyRelationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sparseIds));
        $jacocoInit()[0] = true;
    }
    private ModifyRelationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (BoldTextView) bindings[4]
            , (BoldTextView) bindings[2]
            );
        boolean[] probes = $jacocoInit();
        probes[1] = true;
        // container is the root itself, so its tag is cleared before setRootTag stores this
        // binding there.
        this.container.setTag(null);
        probes[2] = true;
        setRootTag(root);
        probes[3] = true;
        // Requests one pass, which only clears the flags since nothing is bound.
        invalidateAll();
        probes[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[5] = true;
                dirtyFlags = 0x1L;
            
        }
        requestRebind();
        probes[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
            probes[8] = true;
                if (dirtyFlags != 0) {
                    probes[10] = true;
                    return true;
                } else {
                    probes[9] = true;
                }
            
        }
        probes[12] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] probes = $jacocoInit();
        probes[13] = true;
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] probes = $jacocoInit();
            synchronized(this) {
                probes[15] = true;
                    // Clearing the flags is the whole pass; hasPendingBindings returns false
                    // afterwards.
                    this.dirtyFlags = 0;
                
            }
        probes[17] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ModifyRelationBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // 24 probe slots cover indices 0 to 23, the highest used in this class.
            $jacocoData = Offline.getProbes(2331650631758415141L, "com/pelrotia/matchmaker/databinding/FragmentModifyRelationBindingImpl", 24);
            ModifyRelationBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
