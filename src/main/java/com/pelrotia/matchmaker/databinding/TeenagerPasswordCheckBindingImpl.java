/*
 * Binds a password-check layout whose LinearLayout root holds a ToolBarView, a PasswordView and a
 * TextView at slots 1 to 3. The constructor maps the views, passes them typed to the superclass,
 * clears the root's tag and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings then share one dirty-flag field under the object's monitor. No variables or
 * observable fields exist, so a binding pass only clears the flag.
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

import com.pelrotia.matchmaker.hongniang.view.PasswordView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class TeenagerPasswordCheckBindingImpl extends ActivityTeenagerPasswordCheckBinding  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized (this); it starts at -1, is set to 1 by invalidateAll and is cleared
     * to 0 by executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        // Slot 0 is the root and the three ids take slots 1 to 3, so mapBindings below needs an
        // array of 4.
        sViewsWithIds = new SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.toolbar_blank, 1);
        probes[20] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.view_password, 2);
        probes[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.password_next, 3);
        probes[22] = true;
    }

    public TeenagerPasswordCheckBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private TeenagerPasswordCheckBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: password_next at slot 3 is passed first, then
        // toolbar_blank at 1 and view_password at 2. The 0 declares no observable fields.
        super(dataBindingComponent, root, 0, (TextView) bindings[3], (ToolBarView) bindings[1], (PasswordView) bindings[2]);
        boolean[] probes = $jacocoInit();
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        probes[1] = true;
        // Clears the mapping tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        probes[2] = true;
        setRootTag(root);
        probes[3] = true;
        // Runs last so the first rebind is requested only after every field is set.
        invalidateAll();
        probes[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[5] = true;
                this.mDirtyFlags = 1;
            } catch (Throwable throwable) {
                $jacocoInit[6] = true;
                throw throwable;
            }
        }
        // Requested after the lock is released.
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[8] = true;
                // Any nonzero value, including the starting -1, counts as pending.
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
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // Marks the binding clean, since there are no expressions to evaluate.
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[16] = true;
                throw throwable;
            }
        }
        $jacocoInit[17] = true;
    }

    // Coverage probes, fetched once and cached.
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = TeenagerPasswordCheckBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // 23 probes, one for each index 0 to 22 used in this class.
            $jacocoData = Offline.getProbes(2160186686926049128L, "com/pelrotia/matchmaker/databinding/ActivityTeenagerPasswordCheckBindingImpl", 23);
            TeenagerPasswordCheckBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
