/*
 * Concrete binding for activity_create_famliy_befor that wires the positive button to the view
 * model. Construction maps the layout's four views, stores them, builds one click listener and
 * marks everything dirty, and the next executeBindings attaches that listener. mDirtyFlags,
 * guarded by synchronized(this), is shared between the setters and executeBindings: bit 0x1 means
 * the view model changed and 0x2 means a full rebind. A click on the positive button ends in
 * onItemClick, which calls isHavePermisson on whichever view model is set at that moment.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.family.BR;
import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.family.click.PositionClickListener;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityCreateFamliyBeforBindingImpl extends ActivityCreateFamliyBeforBinding implements PositionClickListener.ItemClickCallback  {

    private static transient boolean[] $jacocoData;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[36] = true;
        sViewsWithIds = new android.util.SparseIntArray();
        $jacocoInit[37] = true;
        sViewsWithIds.put(R.id.toolbar_befor_create_famliy, 2);
        $jacocoInit[38] = true;
        sViewsWithIds.put(R.id.tv_btn_negtive, 3);
        $jacocoInit[39] = true;
    }
    // dirty flags of the pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    /**
     * mapBindings walks root and fills an array of 4 views, which the private constructor then
     * hands out.
     */
    public ActivityCreateFamliyBeforBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private ActivityCreateFamliyBeforBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes toolbar, bindings[3] becomes negativeButton and bindings[1] becomes
        // positiveButton, matching the id map above. 0 observed fields are passed because
        // onFieldChange tracks none.
        super(bindingComponent, root, 0
            , (com.pelrotia.matchmaker.hongniang.view.ToolBarView) bindings[2]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[3]
            , (com.pelrotia.matchmaker.hongniang.view.BoldTextView) bindings[1]
            );
        boolean[] $jacocoInit = $jacocoInit();
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        $jacocoInit[1] = true;
        // Clears the tags on the root and the positive button after mapping. setRootTag then sets
        // the root's tag again.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;
        this.positiveButton.setTag(null);
        $jacocoInit[3] = true;
        // Lets a later bind on this root view find this binding.
        setRootTag(root);
        $jacocoInit[4] = true;
        // listeners
        this.mCallback0 = new PositionClickListener(this, 1);
        $jacocoInit[5] = true;
        // Sets the full-rebind bit and requests a rebind, so the click listener gets attached on
        // the first executeBindings.
        invalidateAll();
        $jacocoInit[6] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[7] = true;
            // Assigns instead of ORing, so a pending 0x1 bit is dropped. That has no effect,
            // because executeBindings acts only on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
        $jacocoInit[9] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[10] = true;
            if (mDirtyFlags != 0) {
                $jacocoInit[12] = true;
                return true;
            }
            $jacocoInit[11] = true;
        }
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            $jacocoInit[15] = true;
            setViewModel((com.pelrotia.matchmaker.hongniang.activity.createfamliy.BeforCreateFamliyViewModel) variable);
            $jacocoInit[16] = true;
        }
        else {
            variableSet = false;
            $jacocoInit[17] = true;
        }
        $jacocoInit[18] = true;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.matchmaker.hongniang.activity.createfamliy.BeforCreateFamliyViewModel Viewmodel) {
        boolean[] $jacocoInit = $jacocoInit();
        this.viewModel = Viewmodel;
        synchronized(this) {
                $jacocoInit[19] = true;
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of the @Bindable viewModel, and requestRebind
        // schedules executeBindings. For bit 0x1 alone, executeBindings changes no view, because
        // the click callback reads the field at click time.
        notifyPropertyChanged(BR.viewModel);
        $jacocoInit[21] = true;
        super.requestRebind();
        $jacocoInit[22] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[23] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        long dirtyFlags = 0;
        synchronized(this) {
            $jacocoInit[24] = true;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) == 0) {
            $jacocoInit[26] = true;
        } else {
            $jacocoInit[27] = true;
            this.positiveButton.setOnClickListener(mCallback0);
            $jacocoInit[28] = true;
        }
        $jacocoInit[29] = true;
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean viewModelJavaLangObjectNull = false;
        com.pelrotia.matchmaker.hongniang.activity.createfamliy.BeforCreateFamliyViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            $jacocoInit[30] = true;
            viewModelJavaLangObjectNull = true;
        } else {
            $jacocoInit[31] = true;
        }
        if (!viewModelJavaLangObjectNull) {
            $jacocoInit[32] = true;
        } else {
            // viewmodel != null
            $jacocoInit[33] = true;
            // viewModel.isHavePermisson
            viewModel.isHavePermisson();
            $jacocoInit[34] = true;
        }
        $jacocoInit[35] = true;
    }

    /**
     * Same lazy probe lookup as the base class, but with 40 slots. This class keeps its own array,
     * separate from its parent's.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ActivityCreateFamliyBeforBindingImpl.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        $jacocoData = Offline.getProbes(8477150609118187573L, "com/pelrotia/matchmaker/family/databinding/ActivityCreateFamliyBeforBindingImpl", 40);
        ActivityCreateFamliyBeforBindingImpl.$jacocoData = $jacocoData;
        return $jacocoData;
    }
}
