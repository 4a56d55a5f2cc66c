/*
 * Binds a small layout whose views sit in four binding slots and whose one variable is a close
 * listener set through setItem. Clicking the image in slot 1 goes through the ClickDispatcher to
 * handleClick, which calls onClose on whichever listener mItem holds at that moment. mDirtyFlags
 * uses two bits: value 1 marks a new listener and value 2 marks a full invalidation.
 * executeBindings acts only on bit 2, which is set once the constructor calls invalidateAll, so
 * the click listener is attached on the first binding pass. Each method marks entries in one
 * shared coverage probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.callback.ClickDispatcher.ClickHandler;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomListActivity;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityLoveRoomListBinding2 extends ActivityLoveRoomListBinding implements ClickHandler {
    /**
     * Coverage probe array shared by every method, filled lazily by $jacocoInit with 40 entries
     * (indices 0 to 39).
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set) so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Created once in the constructor and attached to the image in executeBindings; final, so the
     * same dispatcher serves every rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityLoveRoomListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 image, 2 tool layout, 3 list; the private constructor reads
        // exactly these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        $jacocoInit()[0] = true;
    }

    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[36] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[37] = true;
        sViewsWithIds.put(R.id.rl_tool_layout, 2);
        $jacocoInit[38] = true;
        sViewsWithIds.put(R.id.rv_love_room_list, 3);
        $jacocoInit[39] = true;
    }

    private ActivityLoveRoomListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (RelativeLayout) bindings[2], (RecyclerView) bindings[3]);
        this.mboundView1 = (ImageView) bindings[1];
        $jacocoInit()[1] = true;
        // Tags are cleared after mapBindings has collected the views into the bindings array.
        this.mboundView1.setTag(null);
        $jacocoInit()[2] = true;
        this.headerLayout.setTag(null);
        $jacocoInit()[3] = true;
        setRootTag(root);
        $jacocoInit()[4] = true;
        // Index 1 is what handleClick receives; with only one callback, handleClick ignores it.
        this.mCallback3 = new ClickDispatcher(this, 1);
        $jacocoInit()[5] = true;
        // Runs last so mboundView1 and mCallback3 are assigned before a rebind can be scheduled.
        invalidateAll();
        $jacocoInit()[6] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // The lock guards mDirtyFlags, which setItem and executeBindings also change; the catch
        // only marks a probe and rethrows.
        synchronized (this) {
            try {
                $jacocoInit[7] = true;
                // Plain assignment, not OR, so a pending bit 1 is dropped; that is harmless
                // because executeBindings never reads bit 1.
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
                // Any set bit counts, so a value of 1 left by setItem alone still reports pending
                // work.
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
        boolean[] $jacocoInit = $jacocoInit();
        boolean handled;
        // Only id 3 is accepted; any other id returns false and changes nothing, while a value
        // that is not a CloseListener throws ClassCastException.
        if (3 == variableId) {
            $jacocoInit[15] = true;
            setItem((LoveRoomListActivity.CloseListener) variable);
            $jacocoInit[16] = true;
            handled = true;
        } else {
            $jacocoInit[17] = true;
            handled = false;
        }
        $jacocoInit[18] = true;
        return handled;
    }

    @Override // com.pelrotia.matchmaker.databinding.ActivityLoveRoomListBinding
    public void setItem(@Nullable LoveRoomListActivity.CloseListener Item) {
        boolean[] $jacocoInit = $jacocoInit();
        // Stored before the lock, and handleClick reads mItem directly, so the next click uses the
        // new listener even before any rebind runs.
        this.mItem = Item;
        synchronized (this) {
            try {
                $jacocoInit[19] = true;
                // OR keeps a pending invalidation: flags 2 become 3, and executeBindings still
                // attaches the click listener.
                this.mDirtyFlags |= 1;
            } catch (Throwable throwable) {
                $jacocoInit[20] = true;
                throw throwable;
            }
        }
        notifyPropertyChanged(3);
        $jacocoInit()[21] = true;
        super.requestRebind();
        $jacocoInit()[22] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[23] = true;
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            try {
                // Flags are copied and cleared under the lock, so bits set by another thread
                // afterwards wait for the next pass.
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
                $jacocoInit[24] = true;
            } catch (Throwable throwable) {
                $jacocoInit[25] = true;
                throw throwable;
            }
        }
        // Only bit 2 matters: a snapshot of 1 (setItem alone) skips the work, while 2 or 3
        // reattach mCallback3.
        if ((dirtyFlags & 2) == 0) {
            $jacocoInit[26] = true;
        } else {
            $jacocoInit[27] = true;
            this.mboundView1.setOnClickListener(this.mCallback3);
            $jacocoInit[28] = true;
        }
        $jacocoInit[29] = true;
    }

    @Override // com.pelrotia.matchmaker.callback.ClickDispatcher.ClickHandler
    public final void handleClick(int index, View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Read into a local once so the null check and the onClose call use the same reference.
        LoveRoomListActivity.CloseListener loveRoomListActivityCloseListener = this.mItem;
        boolean hasListener;
        if (loveRoomListActivityCloseListener != null) {
            $jacocoInit[30] = true;
            hasListener = true;
        } else {
            $jacocoInit[31] = true;
            hasListener = false;
        }
        // With no listener set, the click is ignored.
        if (!hasListener) {
            $jacocoInit[32] = true;
        } else {
            $jacocoInit[33] = true;
            loveRoomListActivityCloseListener.onClose();
            $jacocoInit[34] = true;
        }
        $jacocoInit[35] = true;
    }

    /**
     * Returns the cached probe array, or fetches it once by the id and class name given and caches
     * it in $jacocoData.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-3179204862195086579L, "com/pelrotia/matchmaker/databinding/ActivityLoveRoomListBindingImpl", 40);
        $jacocoData = probes;
        return probes;
    }
}
