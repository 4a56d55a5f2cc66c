/*
 * Shows an auto-advancing banner of rank views driven by vertical swipes, by hosting a
 * BannerViewPager and remapping touches into the horizontal motion the pager handles. setRank is
 * the entry point: it builds four page views once, writes the rank label, then attaches the
 * adapter and starts the timed loop. Pager indexes 1 and 2 are the real pages, while 0 and 3
 * repeat them. The timer task, the page listener and getRealPosition share currentPosition so they
 * can jump silently between a copy and its original.
 */
package com.pelrotia.matchmaker.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.view.banner.transformer.DefaultPageTransformer;
import com.pelrotia.matchmaker.view.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VerticalBannerRoom extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Delay between automatic advances. Auto-scroll also waits this long before resuming after a
     * touch ends.
     */
    private int intervalMillis = 5000;
    /**
     * Read only once, in initScroller, when the injected scroller is set up.
     */
    private int scrollDuration = 800;
    /**
     * Number of distinct pages. items holds pageCount + 2 views: index 0 mirrors index pageCount,
     * and index pageCount + 1 mirrors index 1.
     */
    private int pageCount = 2;
    private com.pelrotia.matchmaker.view.banner.listener.BannerClickListener clickListener;
    private TaskScheduler scheduler = new TaskScheduler();
    private int currentPosition;
    private BannerViewPager viewPager;
    private BannerScroller scroller;
    private BannerPagerAdapter adapter;
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (pageCount <= 1) {
                return;
            }
            // For pageCount 2 this cycles 1, 2, 3, 1: from 2, 2 % 3 + 1 gives 3, and from 3, 3 % 3
            // + 1 gives 1. The timer never targets index 0.
            currentPosition = currentPosition % (pageCount + 1) + 1;
            // Index 3 has the same day-rank layout and text as index 1, so the return to 1 is an
            // unanimated jump. Reposting at once makes the animated step to 2 follow without a
            // full interval's pause.
            if (currentPosition == 1) {
                viewPager.setCurrentItem(currentPosition, false);
                scheduler.post(autoScrollTask);
            } else {
                viewPager.setCurrentItem(currentPosition);
                scheduler.postDelayed(autoScrollTask, intervalMillis);
            }
        }
    };
    private List<View> items;
    private View dayRankViewFirst;
    private View dayRankViewSecond;

    public VerticalBannerRoom(Context context) {
        this(context, null);
    }

    public VerticalBannerRoom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBannerRoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the pages only on the first call, in the order room, day, room, day. Later calls
     * only rewrite the label on both day-rank views. Ranks 1 to 99 show the number; anything above
     * 99 or below 1, including 0, shows 99+.
     */
    private void updateRankViews(int position) {
        if (items.isEmpty()) {
            dayRankViewFirst = LayoutInflater.from(getContext()).inflate(R.layout.item_rank_day_layout, null);
            dayRankViewSecond = LayoutInflater.from(getContext()).inflate(R.layout.item_rank_day_layout, null);
            roomRankViewFirst = LayoutInflater.from(getContext()).inflate(R.layout.item_room_rank_layout, null);
            roomRankViewSecond = LayoutInflater.from(getContext()).inflate(R.layout.item_room_rank_layout, null);
            items.add(roomRankViewFirst);
            items.add(dayRankViewFirst);
            items.add(roomRankViewSecond);
            items.add(dayRankViewSecond);
        }

        for (int i = 0; i < 2; i++) {
            TextView tvRank = (i == 0) ? dayRankViewFirst.findViewById(R.id.tv_rank_position) : dayRankViewSecond.findViewById(R.id.tv_rank_position);
            if (position > 99) {
                tvRank.setText(String.format("日榜第%s名", "99+"));
            } else if (position >= 1) {
                tvRank.setText(String.format("日榜第%s名", position));
            } else {
                tvRank.setText(String.format("日榜第%s名", "99+"));
            }
        }
    }


    private void initViews(Context context) {
        items = new ArrayList<>();
        viewPager = new BannerViewPager(context);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(viewPager, params);
        initScroller();
        viewPager.setPageTransformer(true, new DefaultPageTransformer());
        viewPager.setFocusable(true);
        viewPager.setScrollable(true);
    }


    private void initScroller() {
        try {
            // Puts a BannerScroller into the pager's private scroller field so animated page
            // changes use scrollDuration. If the lookup or the write fails, the trace is printed
            // and the pager keeps its own scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            this.scroller = new BannerScroller(viewPager.getContext());
            this.scroller.setDuration(scrollDuration);
            scroller.set(viewPager, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdapter() {
        // Only the first call wires the adapter and listener, selects index 1 and starts
        // auto-scroll. Later calls refresh the existing pages.
        if (adapter == null) {
            currentPosition = 1;
            adapter = new BannerPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
            startAutoScroll();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 启动轮播
     */
    private void startAutoScroll() {
        // Removing the task first keeps repeated touch-ups from stacking pending advances.
        scheduler.removeCallbacks(autoScrollTask);
        scheduler.postDelayed(autoScrollTask, intervalMillis);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses auto-scroll; up, cancel or outside restarts it with a fresh
        // interval.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                startAutoScroll();
                break;
            default:
                break;
        }
        float width = getWidth();
        float height = getHeight();

        // Maps each axis onto the other in proportion to the view's size, so a vertical drag
        // reaches the pager as a horizontal one. For a 400×200 view, a touch at (100, 150) becomes
        // (300, 50).
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        ev.setLocation(swappedX, swappedY);

        boolean intercepted = super.dispatchTouchEvent(ev);

        return intercepted;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                // A drag that starts on a copy first jumps, without animation, to its original (0
                // to pageCount, pageCount + 1 to 1), so dragging can continue either way.
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(pageCount, false);
                } else if (currentPosition == pageCount + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;

            case ViewPager.SCROLL_STATE_IDLE:
                // Settling on a copy makes the same silent jump, so the visible content does not
                // change.
                if (currentPosition == pageCount + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    viewPager.setCurrentItem(pageCount, false);
                }
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the timer counting from the page actually shown after swipes and jumps.
        currentPosition = position;
    }

    /**
     * Returns this for chaining. Pages built before this call get no click handler until they are
     * instantiated again.
     */
    public VerticalBannerRoom setOnBannerClickListener(com.pelrotia.matchmaker.view.banner.listener.BannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    private View roomRankViewFirst, roomRankViewSecond;


    public void stopAutoScroll() {
        scheduler.removeCallbacks(autoScrollTask);
    }

    /**
     * 转换真实的下标
     */
    public int getRealPosition(int position) {
        // With pageCount 2, index 1 gives 0, index 2 gives 1, index 3 gives 0, and index 0 gives
        // -1, which becomes 1 after adding pageCount.
        int realPosition = pageCount == 0 ? 0 : (position - 1) % pageCount;
        if (realPosition < 0)
            realPosition += pageCount;
        return realPosition;
    }


    /**
     * 初始化
     */
    public void setRank(int rank) {
        // Views are built before the adapter attaches, so its first count already sees all four.
        updateRankViews(rank);
        setupAdapter();
    }


    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The same view objects are reused. destroyItem detaches them, but they stay in items.
            View view = items.get(position);
            container.addView(view);
            if (clickListener == null) {
                return view;
            }

            // Clicks report the real page index, not the pager index.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onBannerClick(getRealPosition(position));
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
