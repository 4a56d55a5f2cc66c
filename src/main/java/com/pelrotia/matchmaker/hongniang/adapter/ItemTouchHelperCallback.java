/*
 * Lets the user reorder photos in a RecyclerView by dragging, moving entries inside the given
 * photos list and telling the adapter about each move. Drag does not start on long press, so it
 * has to be started through the ItemTouchHelper. With a StaggeredGridLayoutManager, items drag in
 * all four directions and swipe is off. Under other layout managers the flags keep their last
 * values, which are zero if they were never set. A dragged item scales down when picked up and
 * back up when released.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.hongniang.utils.AnimUtils;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.Collections;
import java.util.List;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private PhotoPublishAdapter adapter;
    /**
     * List reordered in place by onMove. It is held by reference, so the caller's list sees every
     * move.
     */
    private List<PersonPhotoBean> photos;

    /**
     * Kept as fields, so getMovementFlags returns the last values even when the layout manager is
     * not a StaggeredGridLayoutManager.
     */
    private int dragFlags;
    private int swipeFlags;

    public ItemTouchHelperCallback(List<PersonPhotoBean> photos, PhotoPublishAdapter adapter) {
        this.adapter = adapter;
        this.photos = photos;
    }

    /**
     * Runs after the drop: the scale animation brings the item back from 0.95 to full size before
     * the default cleanup.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //恢复Item的状态
        AnimUtils.startScaleAnimation(viewHolder.itemView, 0.95f, 1f, 0.95f, 1f,
                50, true);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //当是StaggeredGridLayoutManager时，设置其可以上下左右移动
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when the drag ends, and in that case the method returns here
        // without calling super.
        if (viewHolder == null) return;
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            //拖动时缩小Item
            AnimUtils.startScaleAnimation(viewHolder.itemView, 1, 0.95f, 1f, 0.95f,
                    50, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe is reported as enabled, but with swipeFlags at 0 no direction is allowed, so
        // onSwiped never has work to do.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // The move is refused when the list is empty, when either position is -1 or out of range,
        // or when the target has an empty image URL, so such a slot can't take a dragged photo.
        if (ListUtil.isEmpty(photos))
            return false;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (fromPosition < 0) return false;
        else if (toPosition < 0) return false;
        else if (fromPosition >= photos.size()) return false;
        else if (toPosition >= photos.size()) return false;
        else if (StringUtils2.isEmpty(photos.get(toPosition).getImgUrl())) return false;

        //两个Item交换位置
        if (fromPosition >= toPosition) {
            // Adjacent swaps move the dragged item to toPosition and keep the others in order. For
            // example, with fromPosition=4 and toPosition=1, items at 1..3 each shift down by one. This matches
            // what notifyItemMoved(fromPosition, toPosition) reports.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(photos, i, i - 1);
            }
        } else {
            // Moving forward swaps one step at a time. For example, moving from 1 to 4 shifts
            // items 2..4 up by one each and lands the dragged item at 4.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(photos, i, i + 1);
            }
        }
        // Without an adapter the list is still reordered, but nothing is notified.
        if (null == adapter) return true;
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
