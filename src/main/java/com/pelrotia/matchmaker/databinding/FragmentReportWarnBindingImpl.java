/*
 * Binds the report warning fragment layout, whose root linear layout holds two mapped text views.
 * The constructor builds a three-slot bindings array and passes the countdown and warning views to
 * the superclass. It then clears the root's tag, registers itself on the root and calls
 * invalidateAll. From then on dirtyFlags is the only state: invalidateAll marks it,
 * hasPendingBindings tests it and executeBindings resets it, all inside synchronized(this).
 * Coverage probes are recorded throughout.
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

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentReportWarnBindingImpl extends FragmentReportWarnBinding {

    // JaCoCo coverage probes
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
          // Probe slots 18 to 21 are spent here at class load, after the instance methods' slots 0
          // to 17.
          boolean[] zArr = getProbes();
          includes = null;
          zArr[18] = true;
          viewIdMap = new SparseIntArray();
          zArr[19] = true;
          // tv_warn_info lands in bindings[1] and tv_countdown in bindings[2]; index 0 is the
          // root.
          viewIdMap.put(R.id.tv_warn_info, 1);
          zArr[20] = true;
          viewIdMap.put(R.id.tv_countdown, 2);
          zArr[21] = true;
      }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentReportWarnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root plus two ids; a new mapped view needs both a viewIdMap entry and a
        // larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
          boolean[] zArr = getProbes();
          zArr[0] = true;
    }
    private FragmentReportWarnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The countdown view (bindings[2], a BoldTextView) goes before the warning text
        // (bindings[1], a plain TextView), matching the superclass parameter order rather than id
        // order.
        super(bindingComponent, root, 0
            , (BoldTextView) bindings[2]
            , (TextView) bindings[1]
            );
        boolean[] zArr = getProbes();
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
         boolean[] zArr = getProbes();
        try {
            synchronized(this) {
                    zArr[5] = true;
                    dirtyFlags = 0x1L;
                }
        } catch (Throwable e) {
                    zArr[6] = true;
                    throw e;
                }
        requestRebind();
        zArr[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] zArr = getProbes();
        try {
            synchronized(this) {
                    zArr[8] = true;
                    if (dirtyFlags != 0) {
                            zArr[10] = true;
                            return true;
                        }
                    zArr[9] = true;
                }
            } catch (Throwable e) {
                zArr[11] = true;
                throw e;
            }
        zArr[12] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] zArr = getProbes();
        zArr[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] zArr = getProbes();
        zArr[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
         boolean[] zArr = getProbes();
        try {
            synchronized(this) {
                    zArr[15] = true;
                    // Reset dirty flags.
                    dirtyFlags = 0;
                }
        } catch (Throwable e) {
                zArr[16] = true;
                throw e;
            }
        zArr[17] = true;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Lazily caches the probe array; 22 slots match indices 0 to 21.
     */
    private static boolean[] getProbes() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(3675912409811271988L, "com/pelrotia/matchmaker/databinding/FragmentReportWarnBindingImpl", 22);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
