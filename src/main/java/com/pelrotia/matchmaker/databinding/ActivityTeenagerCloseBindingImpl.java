package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Has no variables and no observed fields. It only captures the views named in sViewsWithIds, so
 * executeBindings has nothing to write.
 */
public class ActivityTeenagerCloseBindingImpl extends ActivityTeenagerCloseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    private static transient boolean[] $jacocoData;
    static {
        boolean[] zArr = $jacocoInit();
        sIncludes = null;
        zArr[18] = true;
        // Maps each view id to its slot in bindings. Slots 1..4 are filled here, and slot 0 is the
        // root, which is why mapBindings is given 5.
        sViewsWithIds = new SparseIntArray();
        zArr[19] = true;
        sViewsWithIds.put(R.id.toolbar_blank, 1);
        zArr[20] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.view_password, 2);
        zArr[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.password_next, 3);
        zArr[22] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.forgot_password, 4);
        zArr[23] = true;
    }

    public ActivityTeenagerCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }
    private ActivityTeenagerCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The arguments follow the superclass constructor's parameter order,
        // not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[1]
            , (com.pelrotia.matchmaker.hongniang.view.PasswordView) bindings[2]
            );
        boolean[] zArr = $jacocoInit();
        this.rootLayout = (LinearLayout) bindings[0];
        zArr[1] = true;
        this.rootLayout.setTag(null);
        zArr[2] = true;
        setRootTag(root);
        zArr[3] = true;
        invalidateAll();
        zArr[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] zArr = $jacocoInit();
        synchronized(this) {
                zArr[5] = true;
                // 0x1 is the only flag this binding uses.
                this.mDirtyFlags = 0x1L;
            }
        requestRebind();
        zArr[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] zArr = $jacocoInit();
        synchronized(this) {
            zArr[8] = true;
            if (this.mDirtyFlags == 0) {
                zArr[9] = true;
                zArr[12] = true;
                return false;
            }
        }
        zArr[10] = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] zArr = $jacocoInit();
        // Accepts any variable id, stores nothing and returns true.
        zArr[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] zArr = $jacocoInit();
        zArr[14] = true;
        // There are no observed fields, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] zArr = $jacocoInit();
        synchronized(this) {
                zArr[15] = true;
                // Nothing is bound. Clearing the flags is what makes hasPendingBindings return
                // false after a pass.
                this.mDirtyFlags = 0;
            }
        zArr[17] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr;
        boolean[] zArr2 = $jacocoData;
        if (zArr2 != null) {
            return zArr2;
        }
        zArr = Offline.getProbes(-2607990899867363680L, "com/pelrotia/matchmaker/databinding/ActivityTeenagerCloseBindingImpl", 24);
        $jacocoData = zArr;
        return zArr;
    }
}
