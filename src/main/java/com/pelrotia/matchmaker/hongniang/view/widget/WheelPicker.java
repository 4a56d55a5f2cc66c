/*
 * Abstract View that draws a vertical wheel whose position is one pixel offset, scrollOffsetY.
 * Item i sits centered when the offset equals i times itemHeight. Moves change the offset
 * directly. On release, a tap, fling or slow drag becomes a 250 ms OverScroller animation toward
 * one item, which computeScroll advances frame by frame until settle snaps the offset, stores
 * selectedPosition and reports it. Items come from an ArrayWheelAdapter. Subclasses receive
 * onItemScrolled and onItemSelected calls, and listeners get offsets, the item nearest the center
 * and the final pick.
 */
package com.pelrotia.matchmaker.hongniang.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Vertical wheel of items: drag or fling to turn it; it settles with one item in the middle,
 * which is the selected one.
 */
public abstract class WheelPicker extends View {

    /**
     * Values passed to onWheelScrollStateChanged.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /**
     * All methods are empty by default. onWheelScrolled gets the raw pixel offset on every change,
     * and onScrolling gets a position only when the nearest item changes. settle calls
     * onWheelSelected, onItemSelected and onScrollFinished together, in that order, with the same
     * position.
     */
    public interface OnWheelChangeListener {
        default void onWheelScrolled(int offset) {
        }

        default void onWheelSelected(int position) {
        }

        default void onWheelScrollStateChanged(int state) {
        }

        default void onScrolling(int position) {
        }

        default void onItemSelected(int position) {
        }

        default void onScrollFinished(int position) {
        }
    }

    /**
     * Copies the given list into its own, so a change to the caller's list needs setData and then
     * refresh on the picker.
     */
    public static class ArrayWheelAdapter {

        private final List<Object> items = new ArrayList<>();

        public ArrayWheelAdapter() {
        }

        public ArrayWheelAdapter(List<?> data) {
            setData(data);
        }

        public void setData(List<?> data) {
            items.clear();
            // A null list leaves the adapter empty.
            if (data != null) {
                items.addAll(data);
            }
        }

        public void setItems(List<?> data) {
            setData(data);
        }

        public int getItemCount() {
            return items.size();
        }

        public Object getItem(int position) {
            if (items.isEmpty()) {
                return null;
            }
            // Out-of-range positions are clamped to the nearest end, so -3 gives the first item
            // and count + 5 the last; only an empty adapter returns null.
            int index = Math.max(0, Math.min(items.size() - 1, position));
            return items.get(index);
        }

        public String getItemText(int position) {
            Object item = getItem(position);
            // An empty adapter or a null item gives an empty string; anything else is drawn as its
            // String.valueOf text.
            return item == null ? "" : String.valueOf(item);
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs the after-release animation and estimates where a fling would stop; computeScroll
     * copies its current Y into scrollOffsetY.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * Never null, because setAdapter replaces null with an empty adapter.
     */
    private ArrayWheelAdapter adapter = new ArrayWheelAdapter();
    private OnWheelChangeListener wheelChangeListener;
    /**
     * Sets the measured height and limits which items onDraw considers.
     */
    private int visibleItemCount = 5;
    /**
     * Pixel height of one row, 44dp; every conversion between position and offset multiplies or
     * divides by it.
     */
    private int itemHeight;
    /**
     * Pixels scrolled since item 0 was centered; kept between 0 and maxOffset, and an exact
     * multiple of itemHeight after settle.
     */
    private int scrollOffsetY;
    /**
     * Last settled item; it changes only in settle, setSelectedItemPosition and refresh, never
     * during a drag.
     */
    private int selectedPosition;
    /**
     * Starts at -1, so the first offset change always reports an item.
     */
    private int lastScrolledPosition = -1;
    private int textColor = Color.parseColor("#A8ACBD");
    private int selectedTextColor = Color.parseColor("#34384C");
    /**
     * When true, onDraw fades and vertically shrinks items the farther they are from the center.
     */
    private boolean curved;
    /**
     * Becomes true only once a move passes touchSlop; until then the gesture counts as a tap.
     */
    private boolean dragging;
    /**
     * Y of the previous event, used for the delta of each move.
     */
    private float lastY;
    /**
     * Y of the down, used for the slop test.
     */
    private float downY;
    private int scrollState = SCROLL_STATE_IDLE;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size uses scaledDensity, so it follows the user's font scale, while the row height
        // uses density and does not.
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        itemHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
    }

    protected abstract String formatItem(Object item);

    protected abstract void onItemSelected(int position, Object item);

    protected abstract void onItemScrolled(int position, Object item);

    public abstract int getDefaultItemPosition();

    protected Locale getCurrentLocale() {
        // From API 24 this is the first configured locale; before that, the single legacy locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        }
        return getResources().getConfiguration().locale;
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter != null ? adapter : new ArrayWheelAdapter();
        // refresh pulls the selection back into range for the new items.
        refresh();
    }

    public ArrayWheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.wheelChangeListener = listener;
    }

    public void setVisibleItemCount(int count) {
        // Counts below 1 are raised to 1; requestLayout follows because the count sets the
        // measured height.
        this.visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    public void setItemTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setItemTextSize(float px) {
        paint.setTextSize(px);
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    /**
     * Jumps without animation, with the position clamped to the items. Example: with 10 items, 15
     * becomes 9 and the offset becomes 9 times itemHeight.
     */
    public void setSelectedItemPosition(int position) {
        int count = adapter.getItemCount();
        // With no items, the selection and offset reset to 0.
        if (count == 0) {
            selectedPosition = 0;
            scrollOffsetY = 0;
            invalidate();
            return;
        }
        // Stopping the scroller keeps a running animation from overwriting the new offset. If an
        // animation was running, the state is still SCROLLING, so the next computeScroll settles
        // on this position and reports it.
        scroller.forceFinished(true);
        selectedPosition = Math.max(0, Math.min(count - 1, position));
        scrollOffsetY = selectedPosition * itemHeight;
        invalidate();
    }

    /**
     * Redraws after the adapter's items changed, keeping the selection in range.
     */
    public void refresh() {
        int count = adapter.getItemCount();
        // Only a selection past the end is pulled back; with an empty adapter it becomes 0.
        if (selectedPosition >= count) {
            selectedPosition = Math.max(0, count - 1);
        }
        // This also drops any partial scroll, snapping the wheel to the selection.
        scrollOffsetY = selectedPosition * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly visibleItemCount rows plus padding; the width takes the suggested
        // minimum unless the parent sets it. Example: 44dp rows at density 2 with 5 rows give 440
        // px before padding.
        int desiredHeight = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter.getItemCount();
        // The itemHeight check keeps the integer divisions below from dividing by zero.
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The range covers the item nearest the offset, half the visible count on each side, and
        // one spare at each end. Example: offset 300, rows of 100 and 5 visible give items 0 to 6.
        int first = Math.max(0, scrollOffsetY / itemHeight - visibleItemCount / 2 - 1);
        int last = Math.min(count - 1, scrollOffsetY / itemHeight + visibleItemCount / 2 + 1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this shift puts the text's vertical middle on itemCenter.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = first; i <= last; i++) {
            // Item i sits i rows below the center and is moved up by the offset; at offset 300
            // with rows of 100, item 3 lands exactly on centerY.
            float itemCenter = centerY + i * itemHeight - scrollOffsetY;
            // 0 at the center and 1 at the edge of the visible rows. Example: 5 rows of 100 give a
            // span of 250, so an item 200 px away has distance 0.8; items beyond 1 are skipped.
            float distance = Math.abs(itemCenter - centerY) / (itemHeight * (visibleItemCount / 2f + 0.5f));
            if (distance > 1f) {
                continue;
            }
            // An item within half a row of the center gets the selected color, even mid-scroll and
            // regardless of selectedPosition.
            boolean selected = Math.abs(itemCenter - centerY) < itemHeight / 2f;
            paint.setColor(selected ? selectedTextColor : textColor);
            // setAlpha after setColor replaces the color's own alpha. In curved mode an item at
            // the edge, distance 1, gets 255 times 0.3, which is 76.
            paint.setAlpha(curved ? (int) (255 * (1f - distance * 0.7f)) : 255);
            int save = canvas.save();
            if (curved) {
                // Squashes the item to as little as 75% height at the edge, around its own center
                // so it does not shift.
                float scale = 1f - distance * 0.25f;
                canvas.scale(1f, scale, centerX, itemCenter);
            }
            canvas.drawText(adapter.getItemText(i), centerX, itemCenter + baselineShift, paint);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter.getItemCount() == 0) {
            // Returning false lets the touch go to parent views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event, the down included, goes into the tracker, so the release velocity covers
        // the whole gesture.
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the gesture once the wheel has the
                    // down.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch stops any running animation at its current offset.
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement within touchSlop of the down is ignored, so a tap does not nudge the
                // wheel.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    // A finger moving up makes y smaller, giving a positive delta that raises the
                    // offset and brings later items toward the center.
                    scrollBy((int) (lastY - y));
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap picks the row under the finger, relative to the selection. Example:
                    // height 500 and rows of 100; a tap at y = 380 gives floor(180 / 100) = 1, the
                    // next item, and a tap at y = 200 gives 0, no change.
                    int tapped = (int) Math.floor((event.getY() - getHeight() / 2f + itemHeight / 2f) / itemHeight);
                    smoothScrollTo(selectedPosition + tapped);
                } else {
                    // Velocity in pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The fling, within 0 to maxOffset, is used only to find where the wheel
                        // would stop. The velocity is negated because the offset grows as the
                        // finger moves up. startScroll then replaces the fling with the 250 ms
                        // move to the rounded item.
                        scroller.fling(0, scrollOffsetY, 0, -velocity, 0, 0, 0, maxOffset());
                        smoothScrollTo(Math.round((float) scroller.getFinalY() / itemHeight));
                    } else {
                        // A slow release snaps to the nearest item; for example, offset 260 with
                        // rows of 100 rounds to item 3.
                        smoothScrollTo(Math.round((float) scrollOffsetY / itemHeight));
                    }
                }
                releaseVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to the nearest item, as a slow release does.
                smoothScrollTo(Math.round((float) scrollOffsetY / itemHeight));
                releaseVelocityTracker();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int maxOffset() {
        // The offset that centers the last item; it is 0 for zero or one item.
        return Math.max(0, (adapter.getItemCount() - 1) * itemHeight);
    }

    private void scrollBy(int dy) {
        // Clamped, so dragging past either end stops at the first or last item with no overscroll.
        scrollOffsetY = Math.max(0, Math.min(maxOffset(), scrollOffsetY + dy));
        onOffsetChanged();
        invalidate();
    }

    private void smoothScrollTo(int position) {
        int count = adapter.getItemCount();
        int target = Math.max(0, Math.min(count - 1, position)) * itemHeight;
        // The duration is a fixed 250 ms whatever the distance; the listener hears SCROLLING
        // before the first frame.
        setScrollState(SCROLL_STATE_SCROLLING);
        scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, 250);
        // The requested frame leads to computeScroll, which advances the animation.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame copies the scroller's Y into the offset and asks for another frame until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            onOffsetChanged();
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SCROLLING) {
            settle();
        }
    }

    private void onOffsetChanged() {
        // The item nearest the center, rounding at half a row. Example: with rows of 100, offset
        // 149 gives 1 and 150 gives 2.
        int position = Math.max(0, Math.min(adapter.getItemCount() - 1, Math.round((float) scrollOffsetY / itemHeight)));
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelScrolled(scrollOffsetY);
        }
        // onItemScrolled and onScrolling fire only when the nearest item changes, not on every
        // pixel.
        if (position != lastScrolledPosition) {
            lastScrolledPosition = position;
            onItemScrolled(position, adapter.getItem(position));
            if (wheelChangeListener != null) {
                wheelChangeListener.onScrolling(position);
            }
        }
    }

    private void settle() {
        int position = Math.max(0, Math.min(adapter.getItemCount() - 1, Math.round((float) scrollOffsetY / itemHeight)));
        // Removes any pixels left over from the animation, so the offset at rest is an exact
        // multiple of itemHeight.
        scrollOffsetY = position * itemHeight;
        selectedPosition = position;
        // The state becomes IDLE before the callbacks, so listeners see the wheel at rest.
        setScrollState(SCROLL_STATE_IDLE);
        invalidate();
        // The subclass hook runs before the listener's three calls.
        onItemSelected(position, adapter.getItem(position));
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelSelected(position);
            wheelChangeListener.onItemSelected(position);
            wheelChangeListener.onScrollFinished(position);
        }
    }

    private void setScrollState(int state) {
        // A repeated state is dropped, so each change is reported once.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelScrollStateChanged(state);
        }
    }
}
