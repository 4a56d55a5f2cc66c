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

/**
 * Binding for a layout with no variables. Its root is a RelativeLayout held by the superclass as
 * rootLayout.
 */
public class DialogSendGiftBindingImpl extends SendGiftBinding  {

    private static transient /* synthetic */ boolean[] $jacocoData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        // Slot 0 is the root, so the ids take slots 1 to 8. Each slot must line up with the cast
        // at the same index in the constructor.
        sViewsWithIds = new SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.tv_title, 1);
        probes[20] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_explain, 2);
        probes[21] = true;
        sViewsWithIds.put(R.id.iv_avatar_left, 3);
        probes[22] = true;
        sViewsWithIds.put(R.id.iv_avatar_right, 4);
        probes[23] = true;
        sViewsWithIds.put(R.id.tv_time, 5);
        probes[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_gift, 6);
        probes[25] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_money, 7);
        probes[26] = true;
        sViewsWithIds.put(R.id.tv_commit, 8);
        probes[27] = true;
    }

    public DialogSendGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must be one above the largest slot (8) in sViewsWithIds. Adding a view means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }
    private DialogSendGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at bindings[0] is handed to the superclass. That is why rootLayout can be used
        // below without an assignment here.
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
        boolean[] probes = $jacocoInit();
        probes[1] = true;
        this.rootLayout.setTag(null);
        probes[2] = true;
        setRootTag(root);
        probes[3] = true;
        // Sets the flags to 1 so the first rebind pass runs without any variable being set.
        invalidateAll();
        probes[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        // Every read and write of mDirtyFlags happens under this object's lock.
        synchronized(this) {
                probes[5] = true;
                mDirtyFlags = 0x1L;
            }
        requestRebind();
        probes[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = $jacocoInit();
        synchronized(this) {
                probes[8] = true;
                if (mDirtyFlags != 0) {
                    probes[10] = true;
                    return true;
                }
                probes[9] = true;
            }
        probes[12] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] probes = $jacocoInit();
        boolean variableSet = true;
        probes[13] = true;
        return variableSet;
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
                mDirtyFlags = 0x0L;
            }
        probes[17] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] $jacocoData = DialogSendGiftBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // The probe count 28 covers indexes 0 to 27, the highest used in this class.
            $jacocoData = Offline.getProbes(-1971113323084380669L, "com/pelrotia/matchmaker/databinding/DialogSendGiftBindingImpl", 28);
            DialogSendGiftBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
    //dirty flag
    private  long mDirtyFlags = -1L;
}
