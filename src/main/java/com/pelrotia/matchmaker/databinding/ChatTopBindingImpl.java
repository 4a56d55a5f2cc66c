/*
 * Binds a chat header view tree with no data values to bind. The static table assigns nineteen
 * view ids to slots 1–19 of a 20-slot array. The public constructor has mapBindings fill that
 * array from the inflated root, and the private constructor casts each slot to the view type
 * ChatTopBinding expects. Pending work is one long flag guarded by the instance lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports whether it is nonzero,
 * and executeBindings clears it without touching any view. A static boolean array, fetched once
 * from JaCoCo's Offline runtime, marks each step as it runs.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ChatTopBindingImpl extends ChatTopBinding {

    /**
     * Shared by every instance and null until $jacocoInit first runs; each step sets its own index
     * to true.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array mapBindings returns. Index 0 belongs to the
     * root, so ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        // With no included layouts, mapBindings resolves only the ids in sViewsWithIds.
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.cl_background, 1);
        $jacocoInit[20] = true;
        sViewsWithIds.put(R.id.ll_sign, 2);
        $jacocoInit[21] = true;
        // The ids come from more than one R class, and each key is whichever id the named class
        // holds. If a view with that id is absent from the inflated root, its slot stays null, and
        // the cast below passes the null through unchanged.
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.tv_time, 3);
        $jacocoInit[22] = true;
        sViewsWithIds.put(R.id.ll_answer, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(R.id.iv_tip, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(R.id.tv_tip, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_close, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(R.id.tv_name, 8);
        $jacocoInit[27] = true;
        sViewsWithIds.put(R.id.iv_avatar_me, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(R.id.iv_avatar_remote, 10);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.layout_top, 11);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.layout_call, 12);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.layout_call_bg, 13);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_call_icon, 14);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_call, 15);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_content, 16);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_title, 17);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_my_avatar, 18);
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_remote_avatar, 19);
        $jacocoInit[29] = true;
    }

    public ChatTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the array length: the root plus the 19 mapped ids. It must stay one more than
        // the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private ChatTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the table above. For example, bindings[3] is the view with id tv_time,
        // passed as a TextView, and bindings[0] is the root, passed as a LinearLayout. The
        // argument order must match the ChatTopBinding constructor.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.talvetra.momo.android.view.CircleImageView) bindings[9]
            , (com.talvetra.momo.android.view.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.rootView.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Replaces the all-ones value from the field initializer with a single pending bit, so the
        // first pass has work to do.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // The same monitor guards every read and write of dirtyFlags, here, in hasPendingBindings
        // and in executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
            $jacocoInit[5] = true;
        }
        // Runs after the flag is set and outside the lock, so the pass it schedules finds pending
        // work.
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (dirtyFlags != 0L) {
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
        $jacocoInit[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // No expressions are bound, so clearing the flag is the whole pass. hasPendingBindings
        // then returns false until the next invalidateAll.
        synchronized(this) {
            $jacocoInit[15] = true;
            this.dirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Fetches the 30-slot probe array for the given id and class name on the first call and caches
     * it in $jacocoData. Later calls return that cached array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(8874999686361460752L, "com/pelrotia/matchmaker/databinding/FragmentChatTopBindingImpl", 30);
        $jacocoData = probes;
        return probes;
    }
}
