/*
 * Lays out a model list as pages of rowCount by columnCount cells in a horizontal RecyclerView
 * grid and keeps scrolling snapped to page boundaries. Models go in through replaceItemModel,
 * which pads and reorders them so each page starts at adapter position page * rowCount *
 * columnCount. The idle-scroll listener and the fling listener share currentPage: one snaps to the
 * nearest page when scrolling stops, the other moves one page per fast fling. Both report the page
 * to the optional PageChangedListener. pageCount is set only by the padding step.
 */
package com.talvetra.baseroom.gift.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.baseroom.R;
import com.talvetra.baseroom.utils.math.MathUtil;
import com.talvetra.framework.cement.BaseCementAdapter;
import com.talvetra.framework.cement.CementModel;
import com.talvetra.framework.cement.CementViewHolder;
import com.talvetra.framework.cement.CementAdapter;
import com.talvetra.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页logic
 * <p>
 * 该类实现了页面间的对齐逻辑，以及RecyclerView的对齐逻辑
 */
public abstract class Pager {

    private static final float DEFAULT_SCROLL_TIME_FACTOR = 1.5f;
    /**
     * In dp; the fling handler converts it to pixels with DisplayUtils.dpToPxRaw before comparing
     * it with the horizontal velocity.
     */
    private static final int MIN_FLING_VELOCITY = 400; //最小滑动速度

    protected final int columnCount;                // 列数
    protected final int rowCount;                   // 行数

    protected CementAdapter adapter;                               // 适配器
    private final RecyclerView recyclerView;        // recyclerView引用
    /**
     * Height divided by width for placeholder cells, so the default 4/3 makes a 270 px wide cell
     * 360 px tall; a change only affects placeholders built by later replaceItemModel calls.
     */
    private float itemHeightWidthRatio = 4f / 3;    // 宽高比
    private PageChangedListener pageChangedListener;
    /**
     * Written by both the idle snap and the fling handler; the fling handler reads it to pick the
     * neighbouring page.
     */
    int currentPage = 0;               // 当前页面顺序，从0开始
    int pageCount;                 // 页面总数

    /**
     * @param rowCount     矩阵行数
     * @param columnCount  矩阵列数
     * @param recyclerView
     */
    public Pager(RecyclerView recyclerView, final int rowCount, final int columnCount) {
        this(recyclerView, rowCount, columnCount, DEFAULT_SCROLL_TIME_FACTOR);
    }

    public Pager(RecyclerView recyclerView, final int rowCount, final int columnCount, final float scrollTimeFactor) {
        this.recyclerView = recyclerView;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.adapter = new CementAdapter();
        // Runs before the layout manager and listeners are set up; a subclass override runs before
        // that subclass's own field initialisers and constructor body, so it must not rely on
        // them.
        onAdapterPostCreated(adapter);

        Context context = recyclerView.getContext();
        // The span count is rowCount because spans are rows in a horizontal grid: adapter
        // positions fill each column top to bottom, then move right.
        final GridLayoutManagerWithSmoothScroller manager = new GridLayoutManagerWithSmoothScroller(context, rowCount, GridLayoutManager.HORIZONTAL, false);
        manager.setScrollTimeFactor(scrollTimeFactor); // 设置滑动速度系数

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // 监听滚动状态，自动停靠到指定页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 找到第一个完整可视Item位置
                    int firstVisiblePos = manager.findFirstCompletelyVisibleItemPosition();
                    int pageSize = rowCount * columnCount;
                    int page = firstVisiblePos / pageSize;
                    // Rounds to the nearer page: with pageSize 8, position 10 leaves remainder 2
                    // and stays on page 1, while position 13 leaves 5, which exceeds 4, so it
                    // snaps to page 2.
                    if (firstVisiblePos % pageSize > pageSize / 2) {
                        page++;
                    }
                    page = MathUtil.clamp(page, 0, pageCount - 1);
                    currentPage = page;
                    // 滚动到对齐位置
                    recyclerView.smoothScrollToPosition(page * rowCount * columnCount);
                    onPageChanged(page);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onPagerScroll(dx, dy);
            }
        });

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A fast fling moves exactly one page in its direction, whatever its speed.
                // Returning true consumes it so the default fling scroll does not run; slower
                // flings return false and are left to the idle snap.
                if (Math.abs(velocityX) > DisplayUtils.dpToPxRaw(MIN_FLING_VELOCITY)) {
                    int page = velocityX > 0 ? currentPage + 1 : currentPage - 1;
                    page = MathUtil.clamp(page, 0, pageCount - 1);
                    currentPage = page;
                    // 滚动到对齐位置
                    recyclerView.smoothScrollToPosition(page * rowCount * columnCount);
                    onPageChanged(page);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both notifications are dropped when no listener is set.
     */
    final void onPageChanged(int page) {
        if (pageChangedListener == null) {
            return;
        }
        pageChangedListener.onPageChanged(page);
    }

    final void onPagerScroll(int dx, int dy) {
        if (pageChangedListener == null) return;
        pageChangedListener.onPagerScroll(dx, dy);
    }

    /**
     * 由子类重写
     */
    protected abstract void onAdapterPostCreated(CementAdapter cementAdapter);

    /**
     * 填充占位Item以对齐页面
     */
    private List<CementModel<?>> paddingForPageAlign(List<CementModel<?>> models) {
        // pageCount is the ceiling of size / pageSize; for example, 10 models on 2x4 pages give 2
        // pages, 16 entries and 6 placeholders.
        final int pageSize = rowCount * columnCount;
        pageCount = models.size() / pageSize;
        if (models.size() % pageSize > 0) {
            pageCount++;
        }

        // 生成占位ViewHolder
        final int screenWith;
        int temp = recyclerView.getWidth();
        // The width is 0 before the first layout pass, so the screen width is used for the cell
        // size instead; 1080 px over 4 columns gives 270 px cells.
        if (temp == 0) {
            screenWith = DisplayUtils.getScreenWidth();
        } else {
            screenWith = temp;
        }
        final int viewWidth = screenWith / columnCount;
        final int viewHeight = (int) (viewWidth * itemHeightWidthRatio);

        List<CementModel<?>> result = new ArrayList<>(pageCount * pageSize);
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            for (int column = 0; column < columnCount; column++) {
                for (int row = 0; row < rowCount; row++) {
                    // Input is read row by row within a page but emitted column by column to match
                    // the grid's fill order: for 2 rows and 4 columns, page 0 is emitted as 0, 4,
                    // 1, 5, 2, 6, 3, 7, so the top row shows 0 to 3 and the bottom row shows 4 to
                    // 7.
                    int index = pageIndex * pageSize + columnCount * row + column;
                    // Only the last page can reach indices past the end of the input, so
                    // placeholders appear only there.
                    if (index >= models.size()) {
                        // 填充占位Item
                        PlaceHolderModel emptyModel = new PlaceHolderModel(viewWidth, viewHeight);
                        result.add(emptyModel);
                    } else {
                        result.add(models.get(index));
                    }
                }
            }
        }
        return result;
    }

    //<editor-fold desc="public function">

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void removeAllModels() {
        adapter.removeAllModels();
    }

    /**
     * 重置Item的数据
     */
    public void replaceItemModel(List<CementModel<?>> list) {
        List<CementModel<?>> models;
        models = adapter.getModels();
        // Counts placeholders so that only real models are compared with the new list.
        int l = 0;
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i) instanceof PlaceHolderModel) {
                    l++;
                }
            }
        }
        // The rebuild is skipped when the adapter already holds the same number of real models and
        // contains every new one, regardless of order; a null list is rebuilt as empty.
        if (models == null || list == null || models.size() - l != list.size()
                || !models.containsAll(list)) {
            adapter.replaceAllModels(paddingForPageAlign(list != null ? list : new ArrayList<CementModel<?>>()), false);
            adapter.refresh();
        }
        // Page 0 is reported whether or not the models were rebuilt.
        onPageChanged(0);
    }

    public void setItemHeightWidthRatio(float ratio) {
        itemHeightWidthRatio = ratio;
    }

    public void setPageChangedListener(PageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }
    //</editor-fold>

    public interface PageChangedListener {

        void onPageChanged(int page);

        void onPagerScroll(int dx, int dy);
    }

    /**
     * 占位ViewHolder
     */
    public static class PlaceHolderViewHolder extends CementViewHolder {

        /**
         * Writes the size straight into the view's existing layout params, so the inflated view
         * must already carry them.
         */
        public PlaceHolderViewHolder(View view, int emptyWidth, int emptyHeight) {
            super(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = emptyWidth;
            params.height = emptyHeight;
        }

        public PlaceHolderViewHolder(View view, int columnCount, float heightWidthRatio) {
            super(view);
            // Sizes from the full screen width rather than the RecyclerView width: 1080 px over 4
            // columns with ratio 4/3 gives 270 by 360.
            int viewWidth = DisplayUtils.getScreenWidth() / columnCount;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = viewWidth;
            params.height = (int) (viewWidth * heightWidthRatio);
        }
    }

    /**
     * 占位Model
     */
    public static class PlaceHolderModel extends CementModel<PlaceHolderViewHolder> {

        private int itemWidth;
        private int itemHeight;

        public PlaceHolderModel(int itemWidth, int itemHeight) {
            this.itemWidth = itemWidth;
            this.itemHeight = itemHeight;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.layout_empty_view;
        }

        @NonNull
        @Override
        public BaseCementAdapter.ViewHolderCreator<PlaceHolderViewHolder> getViewHolderCreator() {
            return new BaseCementAdapter.ViewHolderCreator<PlaceHolderViewHolder>() {
                @NonNull
                @Override
                public PlaceHolderViewHolder create(@NonNull View view) {
                    // The holder gets the size that was captured when paddingForPageAlign created
                    // this model.
                    return new PlaceHolderViewHolder(view, itemWidth, itemHeight);
                }
            };
        }
    }
}
