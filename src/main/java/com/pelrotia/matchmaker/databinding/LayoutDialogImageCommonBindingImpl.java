/*
 * Binds the common image dialog layout, whose root frame layout is kept by the superclass in
 * frameLayout rather than in a private field. The constructor maps seven views by id and hands all
 * of them, root included, to the superclass. It then clears the root's tag, registers the binding
 * on the root view and marks everything dirty. No variables are bound, and executeBindings only
 * resets dirtyFlags. dirtyFlags is read and written only under synchronized(this), and each step
 * records a coverage probe.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LayoutDialogImageCommonBindingImpl extends LayoutDialogImageCommonBinding {

    // JaCoCo coverage probes
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
          // Static setup uses probe slots 18 to 25; includes stays null, so mapBindings has no
          // included layouts to resolve.
          boolean[] zArr = getProbes();
          includes = null;
          zArr[18] = true;
          viewIdMap = new android.util.SparseIntArray();
          zArr[19] = true;
          // ll_dialog_root is the inner linear layout at index 1, distinct from the frame layout
          // at index 0.
          viewIdMap.put(R.id.ll_dialog_root, 1);
          zArr[20] = true;
          viewIdMap.put(R.id.iv_dialog_close, 2);
          zArr[21] = true;
          viewIdMap.put(com.pelrotia.matchmaker.R.id.tv_notice_title, 3);
          zArr[22] = true;
          // iv_avatar_recomment goes to bindings[4], which the constructor passes second, right
          // after the root.
          viewIdMap.put(com.pelrotia.matchmaker.R.id.iv_avatar_recomment, 4);
          zArr[23] = true;
          viewIdMap.put(com.pelrotia.matchmaker.R.id.tv_notice_content, 5);
          zArr[24] = true;
          viewIdMap.put(com.pelrotia.matchmaker.R.id.tv_go, 6);
          zArr[25] = true;
      }

    public LayoutDialogImageCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the frame layout root at 0 and the six mapped ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
          boolean[] zArr = getProbes();
          zArr[0] = true;
    }
    private LayoutDialogImageCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: [0] frame, [4] avatar, [2] close, [1] inner
        // layout, [6] go, [5] content, [3] title; reordering a cast here would feed a view to the
        // wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[3]
            );
        boolean[] zArr = getProbes();
        zArr[1] = true;
        // Uses the superclass field set from bindings[0], so the root's tag can only be cleared
        // after super() has stored it.
        this.frameLayout.setTag(null);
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
     * Caches the Offline probe array on first call; 26 covers slots 0 to 25, and the top slot is
     * the tv_go map entry.
     */
    private static boolean[] getProbes() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(367496676719762240L, "com/pelrotia/matchmaker/databinding/LayoutDialogImageCommonBindingImpl", 26);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
