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

/**
 * Binding whose close image forwards clicks to the CloseListener held as the view model. Bit 1
 * marks a new listener; bit 2 marks a full rebind.
 */
public class BeautyGirlSquareBinding extends ActivityBeautyGirlSquareBinding implements ClickDispatcher.ClickHandler {
    private static transient boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private final View.OnClickListener mboundView1androidViewViewOnClickListener;

    static {
        boolean[] probes = $jacocoInit();
        includedLayouts = null;
        probes[36] = true;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        probes[37] = true;
        sparseIntArray.put(R.id.refresh_list_beauty_square, 2);
        probes[38] = true;
        sparseIntArray.put(R.id.rv_list_beauty_square, 3);
        probes[39] = true;
    }

    public BeautyGirlSquareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
        $jacocoInit()[0] = true;
    }

    private BeautyGirlSquareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[2], (LinearLayout) bindings[0], (RecyclerView) bindings[3]);
        boolean[] probes = $jacocoInit();
        // Slot 1 is found by its binding tag. Slots 2 and 3 come from viewsWithIds, and slot 0 is
        // the root.
        this.mboundView1 = (ImageView) bindings[1];
        probes[1] = true;
        this.mboundView1.setTag(null);
        probes[2] = true;
        this.linearLayout.setTag(null);
        probes[3] = true;
        setRootTag(root);
        probes[4] = true;
        // One dispatcher is created per binding and reused. The id 1 reaches handleClick, which
        // does not look at it.
        this.mboundView1androidViewViewOnClickListener = new ClickDispatcher(this, 1);
        probes[5] = true;
        invalidateAll();
        probes[6] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] probes = $jacocoInit();
        synchronized (this) {
            try {
                probes[7] = true;
                // Only bit 2 lets executeBindings attach the click listener.
                this.mDirtyFlags = 2;
            } catch (Throwable throwable) {
                probes[8] = true;
                throw throwable;
            }
        }
        requestRebind();
        probes[9] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] probes = $jacocoInit();
        synchronized (this) {
            try {
                probes[10] = true;
                if (this.mDirtyFlags != 0) {
                    probes[12] = true;
                    return true;
                }
                probes[11] = true;
            } catch (Throwable throwable) {
                probes[13] = true;
                throw throwable;
            }
        }
        probes[14] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        boolean[] probes = $jacocoInit();
        // Only variable id 3 is accepted; other ids return false.
        if (3 == variableId) {
            probes[15] = true;
            setViewModel((BeautyGirlSquareActivity.CloseListener) variable);
            probes[16] = true;
            handled = true;
        } else {
            handled = false;
            probes[17] = true;
        }
        probes[18] = true;
        return handled;
    }

    @Override
    public void setViewModel(@Nullable BeautyGirlSquareActivity.CloseListener ViewModel) {
        boolean[] probes = $jacocoInit();
        this.mViewModel = ViewModel;
        synchronized (this) {
            try {
                probes[19] = true;
                // OR keeps a pending bit 2, so a listener change cannot cancel the initial rebind.
                this.mDirtyFlags |= 1;
            } catch (Throwable throwable) {
                probes[20] = true;
                throw throwable;
            }
        }
        notifyPropertyChanged(3);
        probes[21] = true;
        super.requestRebind();
        probes[22] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] probes = $jacocoInit();
        probes[23] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean[] probes = $jacocoInit();
        synchronized (this) {
            try {
                probes[24] = true;
                dirtyFlags = this.mDirtyFlags;
                // Reset under the lock, so a concurrent setViewModel's bit is not lost between
                // read and clear.
                this.mDirtyFlags = 0;
            } catch (Throwable throwable) {
                probes[25] = true;
                throw throwable;
            }
        }
        // Only bit 2 is tested, so the listener is attached once per full rebind. A new view model
        // (bit 1) needs no reattachment because handleClick reads mViewModel on every click.
        if ((dirtyFlags & 2) == 0) {
            probes[26] = true;
        } else {
            probes[27] = true;
            this.mboundView1.setOnClickListener(this.mboundView1androidViewViewOnClickListener);
            probes[28] = true;
        }
        probes[29] = true;
    }

    @Override
    public final void handleClick(int viewId, View view) {
        boolean hasListener;
        boolean[] probes = $jacocoInit();
        // Read at click time, so whichever listener was set last is the one called.
        BeautyGirlSquareActivity.CloseListener closeListener = this.mViewModel;
        if (closeListener != null) {
            probes[30] = true;
            hasListener = true;
        } else {
            hasListener = false;
            probes[31] = true;
        }
        // With no listener set, a click does nothing.
        if (!hasListener) {
            probes[32] = true;
        } else {
            probes[33] = true;
            closeListener.onClose();
            probes[34] = true;
        }
        probes[35] = true;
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
