/*
 * Binds a feedback layout with a RelativeLayout root that holds two ImageViews, a TextView, a
 * FlexboxLayout and a BoldTextView. The constructor finds each view once through the id table,
 * passes them typed to the superclass, then marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag field under the object's monitor. No
 * variables or observable fields exist, so a binding pass only clears that flag.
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

import com.google.android.flexbox.FlexboxLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FragmentCallFeedbackBindingImpl extends CallFeedbackBinding  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized (this); nonzero means a rebind is pending and zero means bound. The
     * constructor starts it at -1 and invalidateAll narrows it to 1.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    static {
        boolean[] probes = $jacocoInit();
        sIncludes = null;
        probes[18] = true;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // entries run from 1 to 5.
        sViewsWithIds = new SparseIntArray();
        probes[19] = true;
        sViewsWithIds.put(R.id.iv_dialog_back, 1);
        probes[20] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.iv_dialog_close, 2);
        probes[21] = true;
        sViewsWithIds.put(R.id.tv_select_notice, 3);
        probes[22] = true;
        sViewsWithIds.put(R.id.flexbox_feedback_item, 4);
        probes[23] = true;
        sViewsWithIds.put(R.id.tv_submit, 5);
        probes[24] = true;
    }

    public FragmentCallFeedbackBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots cover the root plus the five ids; e.g. the view with id tv_submit is stored at
        // slot 5 and later cast to BoldTextView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private FragmentCallFeedbackBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields; each cast must match the widget at that slot, or
        // construction fails with ClassCastException.
        super(dataBindingComponent, root, 0, (FlexboxLayout) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (BoldTextView) bindings[5]);
        boolean[] probes = $jacocoInit();
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        probes[1] = true;
        // Clears the tag used during mapping before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        probes[2] = true;
        setRootTag(root);
        probes[3] = true;
        // Runs last so the first rebind is requested only after every field above is set.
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
        // Reports success for any id and stores nothing; no view here reads a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[15] = true;
                // With no expressions to evaluate, a pass only marks the binding clean, and
                // hasPendingBindings returns false until invalidateAll runs again.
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
        boolean[] $jacocoData = FragmentCallFeedbackBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            // 25 probes, one for each index 0 to 24 used in this class.
            $jacocoData = Offline.getProbes(-7507712761007724139L, "com/pelrotia/matchmaker/databinding/FragmentCallFeedbackBindingImpl", 25);
            FragmentCallFeedbackBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
