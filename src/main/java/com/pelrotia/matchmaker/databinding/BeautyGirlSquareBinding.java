/*
 * Binds an activity layout: the root LinearLayout, one ImageView found by its binding tag, and a
 * SwipeRefreshLayout and RecyclerView found by id are passed to the superclass, and a single click
 * listener is attached to the ImageView. That listener is a ClickDispatcher built around this
 * object, and handleClick forwards each click to whatever CloseListener mViewModel holds at that
 * moment. mDirtyFlags is guarded by synchronizing on this. invalidateAll sets bit 2 and
 * setViewModel sets bit 1. executeBindings reads and clears both bits, but only bit 2 leads to
 * view work. Because clicks read mViewModel lazily, swapping the view model needs no rebind.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.BeautyGirlSquareActivity;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class BeautyGirlSquareBinding extends ActivityBeautyGirlSquareBinding implements ClickDispatcher.ClickHandler {
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, so the binding already counts as pending while fields initialise;
     * the constructor's invalidateAll then narrows it to 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Created once in the constructor and reused on every rebind, so the ImageView always gets the
     * same listener instance.
     */
    @Nullable
    private final View.OnClickListener mboundView1androidViewViewOnClickListener;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        includedLayouts = null;
        $jacocoInit[36] = true;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        $jacocoInit[37] = true;
        // These two views are located by id rather than by tag: the SwipeRefreshLayout goes to
        // slot 2 and the RecyclerView to slot 3 of the array that mapBindings fills.
        sparseIntArray.put(R.id.refresh_list_beauty_square, 2);
        $jacocoInit[38] = true;
        sparseIntArray.put(R.id.rv_list_beauty_square, 3);
        $jacocoInit[39] = true;
    }

    public BeautyGirlSquareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 is the ImageView filled from its binding tag, and 2 and 3
        // come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
        $jacocoInit()[0] = true;
    }

    private BeautyGirlSquareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which matches onFieldChange returning false for
        // everything.
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[2], (LinearLayout) bindings[0], (RecyclerView) bindings[3]);
        boolean[] $jacocoInit = $jacocoInit();
        this.mboundView1 = (ImageView) bindings[1];
        $jacocoInit[1] = true;
        // Binding tags are cleared once the views are mapped; setRootTag then links the root view
        // back to this binding.
        this.mboundView1.setTag(null);
        $jacocoInit[2] = true;
        this.linearLayout.setTag(null);
        $jacocoInit[3] = true;
        setRootTag(root);
        $jacocoInit[4] = true;
        // The dispatcher gets this binding and id 1; handleClick ignores the id, so every click it
        // routes ends up in the same place.
        this.mboundView1androidViewViewOnClickListener = new ClickDispatcher(this, 1);
        $jacocoInit[5] = true;
        // Leaves the flags at 2, so the first executeBindings attaches the click listener.
        invalidateAll();
        $jacocoInit[6] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[7] = true;
                // Assigns rather than ORs, so a pending bit 1 is dropped; that is harmless because
                // executeBindings never acts on bit 1.
                this.mDirtyFlags = 2;
            } catch (Throwable throwable) {
                $jacocoInit[8] = true;
                throw throwable;
            }
        }
        requestRebind();
        $jacocoInit[9] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[10] = true;
                if (this.mDirtyFlags != 0) {
                    $jacocoInit[12] = true;
                    return true;
                }
                $jacocoInit[11] = true;
            } catch (Throwable throwable) {
                $jacocoInit[13] = true;
                throw throwable;
            }
        }
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        boolean[] $jacocoInit = $jacocoInit();
        // Id 3 is the only variable accepted. A value of another type fails the cast with
        // ClassCastException, while null is accepted and makes later clicks do nothing.
        if (3 == variableId) {
            $jacocoInit[15] = true;
            setViewModel((BeautyGirlSquareActivity.CloseListener) variable);
            $jacocoInit[16] = true;
            handled = true;
        } else {
            handled = false;
            $jacocoInit[17] = true;
        }
        $jacocoInit[18] = true;
        return handled;
    }

    @Override
    public void setViewModel(@Nullable BeautyGirlSquareActivity.CloseListener ViewModel) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mViewModel = ViewModel;
        synchronized (this) {
            try {
                $jacocoInit[19] = true;
                // Bit 1 alone never reaches the listener step in executeBindings (1 & 2 is 0).
                // That is enough, because handleClick reads mViewModel on each click.
                this.mDirtyFlags |= 1;
            } catch (Throwable throwable) {
                $jacocoInit[20] = true;
                throw throwable;
            }
        }
        notifyPropertyChanged(3);
        $jacocoInit[21] = true;
        super.requestRebind();
        $jacocoInit[22] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[23] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                $jacocoInit[24] = true;
                // Copy and clear under the lock, so a bit set by another thread during the view
                // work below lands in the next pass instead of being lost.
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                $jacocoInit[25] = true;
                throw throwable;
            }
        }
        // After construction dirtyFlags is 2, and 2 & 2 is non-zero, so the listener is set. After
        // only setViewModel it is 1, and 1 & 2 is 0, so this step is skipped.
        if ((dirtyFlags & 2) == 0) {
            $jacocoInit[26] = true;
        } else {
            $jacocoInit[27] = true;
            this.mboundView1.setOnClickListener(this.mboundView1androidViewViewOnClickListener);
            $jacocoInit[28] = true;
        }
        $jacocoInit[29] = true;
    }

    @Override
    public final void handleClick(int viewId, View view) {
        boolean hasListener;
        boolean[] $jacocoInit = $jacocoInit();
        // Read into a local once, so the null check and the onClose call use the same reference
        // even if setViewModel runs in between.
        BeautyGirlSquareActivity.CloseListener closeListener = this.mViewModel;
        if (closeListener != null) {
            $jacocoInit[30] = true;
            hasListener = true;
        } else {
            hasListener = false;
            $jacocoInit[31] = true;
        }
        // With no listener stored the click is dropped silently.
        if (!hasListener) {
            $jacocoInit[32] = true;
        } else {
            $jacocoInit[33] = true;
            closeListener.onClose();
            $jacocoInit[34] = true;
        }
        $jacocoInit[35] = true;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] probes = Offline.getProbes(1024094965519479123L,
                "com/pelrotia/matchmaker/databinding/ActivityBeautyGirlSquareBindingImpl", 40);
        $jacocoData = probes;
        return probes;
    }
}
