/*
 * Binds a layout holding a toolbar, a swipe-refresh container and a recycler list to a
 * VoiceMatchListViewModel, though no view reads any model value. The constructor maps the views
 * into the superclass fields, setViewModel only stores the model, and executeBindings just clears
 * the dirty flags. Most steps also set entries in a JaCoCo coverage probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceMatchListViewModel;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public  class ActivityVoiceMatchListBindingImpl extends ActivityVoiceMatchListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;


    private static transient boolean[] $jacocoData;
    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll replaces it with 2, and
     * only zero counts as no pending work.
     */
    private long mDirtyFlags = -1L;


    @NonNull
    private final LinearLayout mboundView0;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[22] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[23] = true;
        // Slots 1 to 3 hold the toolbar, refresh layout and list by id, with slot 0 the tagged
        // root; the refresh layout's id comes from the com.pelrotia.xinpei R class.
        sViewsWithIds.put(R.id.toolbar_voice_match, 1);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.xinpei.R.id.refresh_list_recommend_home, 2);
        $jacocoInit[25] = true;
        sViewsWithIds.put(R.id.rv_list_voice_match, 3);
        $jacocoInit[26] = true;
    }


    @SuppressWarnings("unchecked")
    public ActivityVoiceMatchListBindingImpl(
            @Nullable
                    DataBindingComponent bindingComponent,
            @NonNull
                    View root) {
        // Maps the root tree into a 4-slot array: the root and the three id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }


    private ActivityVoiceMatchListBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange never has a slot to
        // handle.
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (ToolBarView) bindings[1]
        );
        boolean[] $jacocoInit = $jacocoInit();
        this.mboundView0 = (LinearLayout) bindings[0];
        $jacocoInit[1] = true;
        // Clears the layout tag by which mapBindings found the root.
        this.mboundView0.setTag(null);
        $jacocoInit[2] = true;

        setRootTag(root);
        $jacocoInit[3] = true;

        // Marks the binding dirty and schedules one pass, which only resets the flags.
        invalidateAll();
        $jacocoInit[4] = true;


    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[5] = true;
            this.mDirtyFlags = 2L;

        }
        requestRebind();
        $jacocoInit[7] = true;


    }


    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[8] = true;
            if (this.mDirtyFlags != 0) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;

    }


    /**
     * Accepts only id 12; any other id returns false and the object is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        if (12 == variableId) {
            $jacocoInit[13] = true;
            setViewModel((VoiceMatchListViewModel) variable);
            $jacocoInit[14] = true;
        } else {
            variableSet = false;
            $jacocoInit[15] = true;
        }
        $jacocoInit[16] = true;
        return variableSet;

    }

    /**
     * Stores the model without setting a dirty bit, notifying or requesting a rebind, since no
     * view reads from it.
     */
    @Override
    public void setViewModel(@Nullable VoiceMatchListViewModel ViewModel) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mViewModel = ViewModel;
        $jacocoInit[17] = true;
    }

    /**
     * No fields are registered, so every call returns false and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[18] = true;
        return false;
    }

    /**
     * Resets the flags under the lock so hasPendingBindings turns false; there are no view values
     * to update.
     */
    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[19] = true;
            this.mDirtyFlags = 0;

        }
        $jacocoInit[21] = true;
    }

    /**
     * Loads and caches the 27-entry probe array for this class on first call.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = ActivityVoiceMatchListBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(6908195531563710291L, "com/pelrotia/matchmaker/databinding/ActivityVoiceMatchListBindingImpl", 27);
            ActivityVoiceMatchListBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
