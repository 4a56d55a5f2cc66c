/*
 * Binds a fixed view tree that has no variables and no binding expressions. The static table maps
 * five view ids to slots 1 to 5, and mapBindings collects the views into a six-slot array. The
 * private constructor hands those views to the superclass and keeps slot 0 as the root layout. The
 * only state is the dirty flag: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, while no view ever receives a value. JaCoCo offline coverage probes
 * are marked along each path.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class CallFeedbackTwoBindingImpl extends CallFeedbackTwoBinding {

    /**
     * No included layouts exist, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps a view id to its slot in the bindings array; every slot used here must stay below the
     * count of 6 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sparseIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    private static transient boolean[] $jacocoData;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        includes = null;
        $jacocoInit[18] = true;
        sparseIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sparseIds.put(R.id.rl_title, 1);
        $jacocoInit[20] = true;
        sparseIds.put(com.pelrotia.xinpei.R.id.iv_dialog_close, 2);
        $jacocoInit[21] = true;
        sparseIds.put(R.id.tv_select_notice, 3);
        $jacocoInit[22] = true;
        sparseIds.put(R.id.ll_feedback_no, 4);
        $jacocoInit[23] = true;
        sparseIds.put(R.id.ll_feedback_yes, 5);
        $jacocoInit[24] = true;
    }

    public CallFeedbackTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills six slots: slot 0 for the tagged root and slots 1 to 5
        // for the views whose ids sit in sparseIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sparseIds));
        $jacocoInit()[0] = true;
    }
    private CallFeedbackTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        boolean[] $jacocoInit = $jacocoInit();
        // Slot 0 is the root view that mapBindings found; its tag is cleared next because the tag
        // has served its purpose of locating the view.
        this.rootLayout = (RelativeLayout) bindings[0];
        $jacocoInit[1] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[2] = true;
        // Stores this binding as a tag on the root, so the root view can later be mapped back to
        // this binding.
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
                // Any set bit, including the initial all-ones value, means executeBindings has not
                // run since the last invalidation.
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
     * No variables exist here, so every id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
            return true;
    }

    /**
     * The constructor registered zero observable fields, so no field change ever asks for a
     * rebind.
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
                    // Clearing the flag is the whole rebind because no view takes a bound value;
                    // hasPendingBindings then returns false until invalidateAll runs again.
                    this.dirtyFlags = 0;
                
            }
        $jacocoInit[17] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = CallFeedbackTwoBindingImpl.$jacocoData;
        // Fetches the probe array from the offline runtime on first use and caches it in the
        // static field, so later calls skip the runtime lookup.
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(3340993347759084637L, "com/pelrotia/matchmaker/databinding/FragmentCallFeedbackTwoBindingImpl", 25);
            CallFeedbackTwoBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
