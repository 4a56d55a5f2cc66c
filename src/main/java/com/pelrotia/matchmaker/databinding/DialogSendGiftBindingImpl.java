/*
 * Connects an inflated view tree to typed view fields and binds no data. The public constructor
 * lets mapBindings collect the views into a nine-slot array. The private constructor then passes
 * slot 0 (the root RelativeLayout) and slots 1–8 to the base class, clears the root's tag and
 * requests one rebind. Because no variable is bound, that pass only resets the dirty flag. Each
 * method also marks JaCoCo coverage probes in a static array shared by all instances.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DialogSendGiftBindingImpl extends SendGiftBinding  {

    /**
     * JaCoCo probe array, created on first use by $jacocoInit and then reused. Each $jacocoInit[n]
     * = true only records that a branch ran and does not change the binding's behaviour.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, 1 through 8. Slot 0 is left for the
     * root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // $jacocoInit runs first so the probe array exists before the static block sets probes 18
        // to 27.
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.tv_title, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_explain, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(R.id.iv_avatar_left, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(R.id.iv_avatar_right, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(R.id.tv_time, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_gift, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_money, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(R.id.tv_commit, 8);
        $jacocoInit[27] = true;
    }

    public DialogSendGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root at slot 0 plus the eight ids mapped above. Every slot
        // index used by the private constructor must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private DialogSendGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, so onFieldChange never has a change to handle.
        // Each cast must match the view's real class at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[3]
            , (CircleImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (BoldTextView) bindings[1]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the plain tag that mapBindings used to locate the root view.
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Replaces the field's -1 start value with the single full-rebind bit, so a new binding
        // reports pending work until its first executeBindings.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // mDirtyFlags is only read or written inside a lock on this binding, so hasPendingBindings
        // and executeBindings see a consistent value.
        synchronized(this) {
                $jacocoInit[5] = true;
                mDirtyFlags = 0x1L;
            }
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[8] = true;
                if (mDirtyFlags != 0) {
                    $jacocoInit[10] = true;
                    return true;
                }
                $jacocoInit[9] = true;
            }
        $jacocoInit[12] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        $jacocoInit[13] = true;
        return variableSet;
    }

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
                mDirtyFlags = 0x0L;
            }
        $jacocoInit[17] = true;
    }

    /**
     * Fetches the probe array on the first call and caches it in the static field. Later calls
     * return that same array.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] $jacocoData = DialogSendGiftBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(-1971113323084380669L, "com/pelrotia/matchmaker/databinding/DialogSendGiftBindingImpl", 28);
            DialogSendGiftBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
    //dirty flag
    private  long mDirtyFlags = -1L;
}
