/*
 * Connects the light gift fragment layout to its superclass fields. The constructor locates six
 * views by id, hands five of them to the superclass and keeps the root linear layout itself. No
 * variables or observable fields take part, so the only state is dirtyFlags. invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under a lock on this
 * instance. Every step also records a slot in a shared coverage probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentLightGiftBindingImpl extends FragmentLightGiftBinding {

    // JaCoCo coverage probes
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
          // Runs once at class load; the id-to-index map decides where mapBindings puts each view,
          // and index 0 is left for the root.
          boolean[] zArr = getProbes();
          includes = null;
          zArr[18] = true;
          viewIdMap = new android.util.SparseIntArray();
          zArr[19] = true;
          // For example, iv_dialog_close maps to 1, so mapBindings stores that ImageView in
          // bindings[1], which the private constructor passes first to the superclass.
          viewIdMap.put(R.id.iv_dialog_close, 1);
          zArr[20] = true;
          viewIdMap.put(com.pelrotia.matchmaker.R.id.iv_gift_icon, 2);
          zArr[21] = true;
          viewIdMap.put(com.pelrotia.matchmaker.R.id.tv_gift_name, 3);
          zArr[22] = true;
          viewIdMap.put(com.pelrotia.matchmaker.R.id.tv_gift_info, 4);
          zArr[23] = true;
          viewIdMap.put(com.pelrotia.matchmaker.R.id.tv_light, 5);
          zArr[24] = true;
      }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * The 6 passed to mapBindings sizes the bindings array for the root plus the five mapped ids,
     * indices 0 to 5.
     */
    public FragmentLightGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
          boolean[] zArr = getProbes();
          zArr[0] = true;
    }
    private FragmentLightGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is not the id order: bindings[4] (tv_gift_info) comes before
        // bindings[3] (tv_gift_name), so reordering the map or this list would hand a view to the
        // wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[3]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[5]
            );
        boolean[] zArr = getProbes();
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        zArr[1] = true;
        // Clears the tag the root layout held while the views were being mapped.
        this.rootLayout.setTag(null);
        zArr[2] = true;
        // Stores this binding on the root view, so later lookups from that view return this
        // instance.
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
     * Probe count 25 covers slots 0 to 24; the highest slot is the last viewIdMap entry in the
     * static block.
     */
    private static boolean[] getProbes() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(-4290339263518104809L, "com/pelrotia/matchmaker/databinding/FragmentLightGiftBindingImpl", 25);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
