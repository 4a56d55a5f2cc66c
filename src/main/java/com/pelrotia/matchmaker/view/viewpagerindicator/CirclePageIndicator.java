/*
 * Draws one dot per adapter page of a bound ViewPager, plus a filled dot for the current page, and
 * registers itself as that pager's page change listener. onPageScrolled and onPageSelected update
 * mCurrentPage, mSnapPage and mPageOffset, redraw, and forward each call to the listener from
 * setOnPageChangeListener. drawIndicator spaces the dots by three radii plus spacing, and
 * onMeasure sizes the view from the same count, radius and spacing. Because of that,
 * notifyDataSetChanged is needed after the page count changes. In snap mode the filled dot jumps
 * between whole pages; otherwise it slides with the scroll offset.
 */
package com.pelrotia.matchmaker.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * VERTICAL swaps the long and short axes in both drawing and measuring.
     */
    protected static final int HORIZONTAL = 0;
    protected static final int VERTICAL = 1;

    /**
     * Fill for every page dot; skipped when its alpha is 0.
     */
    protected final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ring around each page dot, drawn only when its width is above 0; the default is width 0 and
     * transparent.
     */
    protected final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill for the current page's dot, drawn last over the others.
     */
    protected final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ViewPager mViewPager;
    protected ViewPager.OnPageChangeListener mListener;
    protected int mCurrentPage;
    /**
     * Page used in snap mode; it changes only on selection or setCurrentItem.
     */
    protected int mSnapPage;
    /**
     * Fraction from 0 to 1 of the way from mCurrentPage to the next page, taken from the last
     * scroll callback.
     */
    protected float mPageOffset;
    protected int mOrientation = HORIZONTAL;
    protected float mRadius;
    protected float mCircleSpacing;
    protected boolean mCentered = true;
    protected boolean mSnap = false;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // 3 dp, so 6 px at density 2; with spacing 0 the dots sit one radius apart, edge to edge.
        mRadius = 3 * density;
        mCircleSpacing = 0;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(0x66FFFFFF);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(0);
        mPaintStroke.setColor(Color.TRANSPARENT);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    public void setPageColor(int color) {
        mPaintPageFill.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        mPaintFill.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        mPaintStroke.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        mPaintStroke.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    public void setCircleSpacing(float spacing) {
        mCircleSpacing = spacing;
        invalidate();
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing, so no second registration is added.
        if (mViewPager == viewPager) {
            return;
        }
        // Unregisters from the old pager so it stops driving this view.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // Takes the pager's current page so the filled dot starts in the right place.
            mCurrentPage = viewPager.getCurrentItem();
            mSnapPage = mCurrentPage;
        }
        // Size depends on the page count, so a new layout pass is requested.
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            return;
        }
        // Moves the pager as well as the dot; the pager's resulting callbacks arrive here too.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        mSnapPage = item;
        invalidate();
    }

    /**
     * Receives each pager callback after this view has updated its own state.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Call after the adapter's page count changes, because both measured size and dot count come
     * from it.
     */
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    protected void drawIndicator(Canvas canvas) {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // A page past the end, for example after the adapter shrank, moves the pager and dot to
        // the last page, and the redraw this causes does the drawing. With 3 pages and page 4
        // current, both go to page 2.
        if (mCurrentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        if (mOrientation == HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }
        // Distance between dot centres: a diameter of 2r, a gap of r, and the spacing.
        float step = mRadius * 3 + mCircleSpacing;
        float shortOffset = shortPaddingBefore + mRadius;
        float longOffset = longPaddingBefore + mRadius;
        // Centres the row. Width 100 with no padding, radius 6, spacing 0 and 4 pages give step 18
        // and a first centre at 6 + 50 − 36 = 20, then 38, 56 and 74.
        if (mCentered) {
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * step) / 2.0f);
        }
        float fillRadius = mRadius;
        // Shrinks the fill by half the stroke so the fill ends where the ring's inner edge begins.
        if (mPaintStroke.getStrokeWidth() > 0) {
            fillRadius -= mPaintStroke.getStrokeWidth() / 2.0f;
        }
        for (int i = 0; i < count; i++) {
            float along = longOffset + i * step;
            float x = mOrientation == HORIZONTAL ? along : shortOffset;
            float y = mOrientation == HORIZONTAL ? shortOffset : along;
            if (mPaintPageFill.getAlpha() > 0) {
                canvas.drawCircle(x, y, fillRadius, mPaintPageFill);
            }
            // True only when a stroke width above 0 has shrunk the fill.
            if (fillRadius != mRadius) {
                canvas.drawCircle(x, y, mRadius, mPaintStroke);
            }
        }
        // Offset of the filled dot from the first dot: whole pages in snap mode, otherwise page
        // plus scroll fraction. Page 1 at offset 0.5 with step 18 gives 27.
        float current = (mSnap ? mSnapPage : mCurrentPage) * step;
        if (!mSnap) {
            current += mPageOffset * step;
        }
        float x = mOrientation == HORIZONTAL ? longOffset + current : shortOffset;
        float y = mOrientation == HORIZONTAL ? shortOffset : longOffset + current;
        canvas.drawCircle(x, y, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = (mViewPager != null && mViewPager.getAdapter() != null) ? mViewPager.getAdapter().getCount() : 0;
        // The long side spans count diameters and count − 1 gaps of radius plus spacing, plus 1
        // for rounding. 4 pages with radius 6 and spacing 0 give 48 + 18 + 1 = 67, plus padding.
        // With no pages the gap term is negative, and the width is floored at 0.
        int longSide = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * (mRadius + mCircleSpacing) + 1);
        int shortSide = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        int w = mOrientation == HORIZONTAL ? longSide : shortSide;
        int h = mOrientation == HORIZONTAL ? shortSide : longSide;
        // resolveSize takes the parent's exact size, or the smaller of the wanted size and the
        // limit under AT_MOST.
        setMeasuredDimension(resolveSize(Math.max(w, 0), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, so the dot follows the drag in non-snap mode.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // In non-snap mode mid-scroll, onPageScrolled already places the dot; otherwise selection
        // moves it directly.
        if (mSnap || mPageOffset == 0) {
            mCurrentPage = position;
            mSnapPage = position;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only forwarded; the scroll state does not change the drawing.
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
