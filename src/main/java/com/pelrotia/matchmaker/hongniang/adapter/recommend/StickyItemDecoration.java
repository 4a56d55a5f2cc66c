/*
 * Draws a floating copy of a section-header row over the top of a RecyclerView that uses a
 * LinearLayoutManager. On each frame onDrawOver finds the first visible child the StickyProvider
 * marks sticky and records its adapter position. It then binds a private header ViewHolder to the
 * header that should show, and draws it shifted up while the next header pushes into it. The
 * holder is created once from the adapter with the provider's sticky type and is rebound only when
 * the chosen position changes.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;// 画笔
    private int headerHeight; // 头布局的高度
    private int headerOffset;// 头布局偏移量
    private View headerView; // 顶部tag布局
    private RecyclerView.ViewHolder headerHolder;// 顶部tag的viewholder
    /**
     * Starts at -1, which no adapter position equals, so the first bindHeader call always binds.
     */
    private int currentPosition = -1; // 当前的position位置
    /**
     * Adapter positions of the sticky rows seen so far, in first-seen order and without
     * duplicates; the list grows while scrolling and is emptied only when the list shows its first
     * row.
     */
    private List<Integer> stickyPositions; // 粘性布局的position
    private boolean hasHeader; // 是否存在tagview布局

    private StickyProvider stickyProvider; // 用于提供粘性控件的相关设置
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private LinearLayoutManager layoutManager;

    public StickyItemDecoration() {
        stickyPositions = new ArrayList<>();
        stickyProvider = new LocationStickyView();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // An empty adapter draws nothing, not even a header bound earlier.
        if (parent.getAdapter().getItemCount() <= 0) {
            return;
        }
        // The cast requires a LinearLayoutManager, whose first visible position turns child
        // indexes into adapter positions.
        layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        hasHeader = false;
        clearStickyPositions();
        // 判断哪一个头布局需要悬浮在顶部
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (stickyProvider.isSticky(child)) {
                hasHeader = true;
                // 创建头view
                createHeader(parent);
                // 记录位置
                addStickyPosition(i);
                // 绑定
                if (child != null && child.getTop() <= 0) {
                    // 头布局位于item位置，所以要fistposition
                    bindHeader(layoutManager.findFirstVisibleItemPosition(), parent.getMeasuredWidth());
                } else if (stickyPositions.size() > 0) {
                    // 如果粘性头部的列表大于0
                    if (stickyPositions.size() == 1) {
                        // 该头部view在stickyPositions列表中只有一个值，即只有一个列表头部已经在屏幕顶部，不能再进行粘贴
                        // 则绑定该头部值
                        bindHeader(stickyPositions.get(0), parent.getMeasuredWidth());
                    } else {
                        // 获取当前可移动粘性头
                        int sticky = getStickyPosition(i);
                        // 查询该项目
                        int indexSticky = stickyPositions.lastIndexOf(sticky);
                        // Example: with positions [3, 12] and the sticky row at 12 still below the
                        // top, the index is 1, so header 3 stays shown until row 12 reaches the
                        // top; index 0 binds nothing.
                        if (indexSticky >= 1) {
                            // 获取在adapter中的位置
                            bindHeader(stickyPositions.get(indexSticky - 1), parent.getMeasuredWidth());
                        }
                    }

                }
                // The offset pushes the floating header up as the next sticky row enters its area:
                // with headerHeight 100 and the row's top at 40, the offset is 60, so the header's
                // bottom meets that row's top.
                headerOffset = 0;
                if (child != null && child.getTop() > 0 && child.getTop() <= headerHeight) {
                    headerOffset = headerHeight - child.getTop();
                }
                drawHeader(c);
                break;
            }
        }
        // No sticky row is visible, so the last bound header keeps floating without a shift.
        if (!hasHeader) {
            headerOffset = 0;
            // When the visible rows reach the adapter's end, the last recorded sticky position is
            // bound; for example, first visible 20 plus 5 children in a 25-item list.
            if (layoutManager.findFirstVisibleItemPosition() + parent.getChildCount() ==
                parent.getAdapter().getItemCount()) {
                if (stickyPositions.size() > 0) {
                    int position = stickyPositions.get(stickyPositions.size() - 1);
                    bindHeader(position, parent.getMeasuredWidth());
                }
            }
            drawHeader(c);
        }
    }

    private void drawHeader(Canvas c) {
        if (headerView == null) {
            return;
        }
        // Restoring to the saved count undoes the translate, so later drawing on this canvas is
        // not shifted.
        int save = c.save();
        c.translate(0, -headerOffset);
        headerView.draw(c);
        c.restoreToCount(save);
    }

    // 清除粘性数据
    private void clearStickyPositions() {
        // Positions are kept while the list is scrolled away from the top, so headers passed
        // earlier can be shown again when scrolling back.
        if (layoutManager.findFirstVisibleItemPosition() != 0) { return; }
        stickyPositions.clear();
    }

    // 生成头view
    private void createHeader(RecyclerView parent) {
        // Runs once; the same holder and view are reused for every later bind.
        if (adapter != null) {
            return;
        }
        adapter = parent.getAdapter();
        headerHolder = adapter.onCreateViewHolder(parent, stickyProvider.getStickyType());
        headerView = headerHolder.itemView;
    }

    // 获得粘性的position
    private int getStickyPosition(int i) {
        // Maps child index i to adapter position firstVisible + i; for example, child 2 with first
        // visible 10 gives 12.
        return layoutManager.findFirstVisibleItemPosition() + i;
    }

    /**
     * Description  : 数据绑定
     * adapter,bindViewHolder(holder,position);
     * holder:传入要绑定的ViewHolder,
     * position:传入要显示数据的位置
     *
     */
    private void bindHeader(int position, int measuredWidth) {
        // Rebinding the same position is skipped, so a header is bound and measured only when the
        // chosen section changes.
        if (currentPosition == position) {
            return;
        }
        if (headerHolder == null) {
            return;
        }
        currentPosition = position;
        adapter.onBindViewHolder(headerHolder, position);
        layoutHeader(measuredWidth);
        // This height comes from the fresh layout, and headerOffset is measured against it.
        headerHeight = headerHolder.itemView.getBottom() - headerHolder.itemView.getTop();

    }

    /**
     * Description  :
     * 将view重新显示。
     * 本来view就是measure过，layout过的，所有会显示。
     * 但是要保证width，height是相同的大小，所以需要再measure，layout一次。
     *
     */
    private void layoutHeader(int measuredWidth) {
        if (headerView == null) {
            return;
        }
        // Measuring runs only when the header view has a pending layout request; otherwise its
        // last size and position stay.
        if (headerView.isLayoutRequested()) {
            int widht = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
            int height = 0;

            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();

            if (layoutParams instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams mlp = (RecyclerView.LayoutParams) layoutParams;
                // With RecyclerView margins the width shrinks by the start and end margins; for
                // example, 1080 minus 16 and 16 gives exactly 1048.
                widht = measuredWidth - mlp.getMarginStart() - mlp.getMarginEnd();
                widht = View.MeasureSpec.makeMeasureSpec(widht, View.MeasureSpec.EXACTLY);
            }

            // A fixed positive height is kept exactly; any other height, or missing params, is
            // measured unconstrained so the content picks its own height.
            if (layoutParams == null) {
                height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            } else if (layoutParams.height > 0) {
                height = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            } else {
                height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            headerView.setLayoutParams(layoutParams);
            headerView.measure(widht, height);
            // Laid out at the origin, so drawHeader places it at the list's top-left before
            // applying the offset.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    /**
     * Description  :  记录可以悬浮在顶部的tag
     * 获取可以悬浮在顶部的tag的position位置
     * 判断该位置有没有记录过，没有，则将位置记录，有则不记录
     */
    private void addStickyPosition(int i) {
        int position = getStickyPosition(i);
        if (stickyPositions.contains(Integer.valueOf(position))) {
            return;
        }
        stickyPositions.add(position);
    }
}
